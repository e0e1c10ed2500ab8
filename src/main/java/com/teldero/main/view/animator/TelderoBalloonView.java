/*
 * Animates three balloon bitmaps rising up the screen along curves while all three pulse in size.
 * init runs from the base constructor: it places the curve points as fractions of the screen size,
 * loads the scaled bitmaps and builds four animators whose listeners write into shared
 * current-point fields and the shared scale. start plays them together in one AnimatorSet, and
 * draw reads those fields on every frame and keeps invalidating. When the set ends, the bitmaps
 * are recycled and the AnimEndListener is notified.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoBalloonView extends TelderoBaseGiftView {

    /**
     * Top-left position of the right balloon; mRightAnimator updates it in place and draw reads
     * it.
     */
    private Point mRightCurPoint;
    private Bitmap mRightBitmap;
    private Path mRightPath;
    private Point mRightStartPoint;
    private Point mRightControlPoint;
    private Point mRightEndPoint1;
    private Point mRightControlPoint2;
    private Point mRightEndPoint2;
    private PathMeasure mRightMeasure;
    private ValueAnimator mRightAnimator;
    /**
     * Buffer that getPosTan fills with the right balloon's x/y position, reused on each update.
     */
    private float[] mRightPointF = new float[2];
    private Paint mPaint;
    private float[] mMiddlePointF = new float[2];

    private Point mMiddleCurPoint;
    private Bitmap mMiddleBitmap;
    private Path mMiddlePath;
    private Point mMiddleStartPoint;
    private Point mMiddleControlPoint;
    private Point mMiddleControlPoint2;
    private Point mMiddleEndPoint1;
    private Point mMiddleEndPoint2;
    private PathMeasure mMiddleMeasure;
    private ValueAnimator mMiddleAnimator;

    private Point mLeftCurPoint;
    private Bitmap mLeftBitmap;
    private Path mLeftPath;
    private Point mLeftStartPoint;
    private Point mLeftControlPoint;
    private Point mLeftEndPoint;
    private ValueAnimator mLeftAnimator;

    /**
     * Scale shared by all three balloons and driven between 0.8 and 1 by mScaleAnimator. This
     * initializer runs after init, so the value is 0.7 until the first update.
     */
    private float scale = 0.7f;

    private Paint mTestPaint;

    /**
     * One matrix per balloon, reset and rebuilt on every draw.
     */
    private Matrix mRightMatrix = new Matrix(), mLeftMatrix = new Matrix(), mMiddleMatrix = new Matrix();

    /**
     * Plays the four animators together. This view is its listener, so its end reaches
     * onAnimationEnd, which sets it to null.
     */
    private AnimatorSet animatorSet;
    private ValueAnimator mScaleAnimator;

    public TelderoBalloonView(Context context) {
        super(context);
    }

    public TelderoBalloonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoBalloonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs from the TelderoBaseGiftView constructors, before this class's field initializers, so
     * scale, the point arrays and the matrices are assigned afterwards; the listeners and draw
     * read them only later. A throw here is caught and printed by the base constructor.
     */
    @Override
    public void init() {

        animatorSet = new AnimatorSet();
        animatorSet.addListener(this);

        int screenWidth = TelderoScreenUtils.getScreenWidth(getContext());
        int screenHeight = TelderoScreenUtils.getScreenHeight(getContext());

        // On a 1080x1920 screen the left curve is start (10, 1476), control (432, 768), end (207,
        // 213), because the int casts truncate. The current point is a separate object from the
        // start point, because the listener changes it while the animator keeps the start value.
        mLeftCurPoint = new Point(10, (int) (screenHeight / 1.3));
        mLeftStartPoint = new Point(10, (int) (screenHeight / 1.3));
        mLeftControlPoint = new Point((int) (screenWidth / 2.5), (int) (screenHeight / 2.5));
        mLeftEndPoint = new Point((int) (screenWidth / 5.2f), screenHeight / 9);

        // The right and middle curves each have two quadratic segments: start to EndPoint1 through
        // ControlPoint, then to EndPoint2 through ControlPoint2.
        mRightCurPoint = new Point((int) (screenWidth / 1.2), (int) (screenHeight / 1.5));
        mRightStartPoint = new Point((int) (screenWidth / 1.2), (int) (screenHeight / 1.5));
        mRightControlPoint = new Point((int) (screenWidth / 1.5), (int) (screenHeight / 1.8));
        mRightEndPoint1 = new Point((int) (screenWidth / 1.3), (int) (screenHeight / 2.5));
        mRightControlPoint2 = new Point((int) (screenWidth / 1.2), screenHeight / 5);
        mRightEndPoint2 = new Point((int) (screenWidth / 1.5), screenHeight / 19);

        mMiddleCurPoint = new Point((int) (screenWidth / 1.5), (int) ( screenHeight / 1.3));
        mMiddleStartPoint = new Point((int) (screenWidth / 1.5), (int) ( screenHeight / 1.3));
        mMiddleControlPoint = new Point((int) (screenWidth / 3.0f), (int) (screenHeight / 1.8));
        mMiddleEndPoint1 = new Point((int) (screenWidth / 1.8f), (int) (screenHeight / 2.6));
        mMiddleControlPoint2 = new Point((int) (screenWidth / 1.3f), screenHeight / 6);
        mMiddleEndPoint2 = new Point((int) (screenWidth / 2.2f), screenHeight / 12);

        // Animators are created only once per instance, bitmaps again only once recycled. Paths and
        // measures are rebuilt on every call.
        if (mRightBitmap == null || mRightBitmap.isRecycled()) {
            mRightBitmap = createBitmap(R.mipmap.teldero_img_balloon_top, 0.3f, 0.3f);
        }

        if (mLeftBitmap == null || mLeftBitmap.isRecycled()) {
            mLeftBitmap = createBitmap(R.mipmap.teldero_img_balloon_middle, 0.4f, 0.4f);
        }

        if (mMiddleBitmap == null || mMiddleBitmap.isRecycled()) {
            mMiddleBitmap = createBitmap(R.mipmap.teldero_img_balloon_bottom, 0.3f, 0.3f);
        }

        // Each pass takes 800 ms, and repeat count 3 gives four passes (0.8→1→0.8→1→0.8), so this
        // child lasts 3200 ms, longer than any path animator, and ends at 0.8.
        if (mScaleAnimator == null) {
            mScaleAnimator = ValueAnimator.ofFloat(0.8f, 1f);
            mScaleAnimator.setDuration(800);
            mScaleAnimator.setRepeatCount(3);
            mScaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mScaleAnimator.setInterpolator(new LinearInterpolator());
            mScaleAnimator.setEvaluator(new FloatEvaluator());
            mScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                }
            });
        }

        // The left balloon follows the Bezier parameter t rather than distance, so its speed along
        // the curve varies. The evaluator keeps the Point objects from the first init call.
        if (mLeftAnimator == null) {
            mLeftAnimator = ValueAnimator.ofObject(new BezierEvaluator(mLeftControlPoint), mLeftStartPoint, mLeftEndPoint);
            mLeftAnimator.setDuration(3000);
            mLeftAnimator.setInterpolator(new LinearInterpolator());
            mLeftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // The evaluator returns a new Point each frame, so its coordinates are copied
                    // into the mLeftCurPoint that draw reads.
                    Point point = (Point) animation.getAnimatedValue();
                    mLeftCurPoint.x = point.x;
                    mLeftCurPoint.y = point.y;
                }
            });
        }

        mLeftPath = new Path();
        mLeftPath.moveTo(mLeftStartPoint.x, mLeftStartPoint.y);
        mLeftPath.quadTo(mLeftControlPoint.x, mLeftControlPoint.y, mLeftEndPoint.x, mLeftEndPoint.y);

        mRightPath = new Path();
        mRightPath.moveTo(mRightStartPoint.x, mRightStartPoint.y);
        mRightPath.quadTo(mRightControlPoint.x, mRightControlPoint.y, mRightEndPoint1.x, mRightEndPoint1.y);
        mRightPath.quadTo(mRightControlPoint2.x, mRightControlPoint2.y, mRightEndPoint2.x, mRightEndPoint2.y);

        mRightMeasure = new PathMeasure(mRightPath, false);

        if (mRightAnimator == null) {
            // Animates distance along the path, so with the linear interpolator the balloon moves
            // at constant speed. The length comes from the first init's path, but the listener
            // reads whichever mRightMeasure is current.
            mRightAnimator = ValueAnimator.ofFloat(0, mRightMeasure.getLength());
            mRightAnimator.setDuration(3000);
            mRightAnimator.setInterpolator(new LinearInterpolator());
            mRightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Turns the distance into an x/y point; no tangent is needed, so null is
                    // passed. The coordinates are truncated to ints.
                    mRightMeasure.getPosTan(value, mRightPointF, null);
                    mRightCurPoint.x = (int) mRightPointF[0];
                    mRightCurPoint.y = (int) mRightPointF[1];
                }
            });
        }

        mMiddlePath = new Path();
        mMiddlePath.moveTo(mMiddleStartPoint.x, mMiddleStartPoint.y);
        mMiddlePath.quadTo(mMiddleControlPoint.x, mMiddleControlPoint.y, mMiddleEndPoint1.x, mMiddleEndPoint1.y);
        mMiddlePath.quadTo(mMiddleControlPoint2.x, mMiddleControlPoint2.y, mMiddleEndPoint2.x, mMiddleEndPoint2.y);
        mMiddleMeasure = new PathMeasure(mMiddlePath, false);

        // Same distance-based scheme as the right balloon, over the middle path.
        if (mMiddleAnimator == null) {
            mMiddleAnimator = ValueAnimator.ofFloat(0, mMiddleMeasure.getLength());
            mMiddleAnimator.setDuration(3000);
            mMiddleAnimator.setInterpolator(new LinearInterpolator());
            mMiddleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mMiddleMeasure.getPosTan(value, mMiddlePointF, null);
                    mMiddleCurPoint.x = (int) mMiddlePointF[0];
                    mMiddleCurPoint.y = (int) mMiddlePointF[1];
                }
            });
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);
        mPaint.setStrokeWidth(5);

        mTestPaint = new Paint();
        mTestPaint.setColor(Color.BLUE);
        mTestPaint.setStrokeWidth(15);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only logs. Positions come from the screen size taken in init, not from this view's size.
        Log.i("adasdas", "onSizeChanged," + w);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Scaling before translating shrinks the bitmap about its top-left corner and then places
        // that corner at the current point, so the point is the balloon's top-left, not its
        // center.
        mRightMatrix.reset();
        mRightMatrix.postScale(scale, scale);
        mRightMatrix.postTranslate(mRightCurPoint.x, mRightCurPoint.y);
        canvas.drawBitmap(mRightBitmap, mRightMatrix, null);

        mMiddleMatrix.reset();
        mMiddleMatrix.postScale(scale, scale);
        mMiddleMatrix.postTranslate(mMiddleCurPoint.x, mMiddleCurPoint.y);
        canvas.drawBitmap(mMiddleBitmap, mMiddleMatrix, null);

        mLeftMatrix.reset();
        mLeftMatrix.postScale(scale, scale);
        mLeftMatrix.postTranslate(mLeftCurPoint.x, mLeftCurPoint.y);
        canvas.drawBitmap(mLeftBitmap, mLeftMatrix, null);
        // Requests the next frame on every draw, so the view redraws continuously with whatever
        // the animators last wrote.
        invalidate();
    }

    /**
     * Quadratic Bezier with a fixed control point. At fraction 0.5 with start (10,1476), control
     * (432,768) and end (207,213), x = 0.25·10 + 0.5·432 + 0.25·207 = 270.25, which becomes 270,
     * and y = 369 + 384 + 53.25 = 806.25, which becomes 806.
     */
    public class BezierEvaluator implements TypeEvaluator<Point> {

        private Point controlPoint;

        public BezierEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }

        /**
         * 二阶贝塞尔  S = (1-t)^2 * A + 2t(1-t) * B + t^2 * C
         * A起始点，B控制点，C结束点
         */
        @Override
        public Point evaluate(float fraction, Point startValue, Point endValue) {
            float tScale = 1 - fraction;
            float _x = tScale * tScale * startValue.x + 2 * fraction * tScale * controlPoint.x + fraction * fraction * endValue.x;
            float _y = tScale * tScale * startValue.y + 2 * fraction * tScale * controlPoint.y + fraction * fraction * endValue.y;
            Point point = new Point((int) _x, (int) _y);
            return point;
        }
    }

    @Override
    public void start() {
        // Cancelling an AnimatorSet also calls onAnimationEnd on its listeners. Detaching this
        // view first keeps a restart from nulling the set and recycling the bitmaps; the view is
        // reattached for the new run.
        if (animatorSet.isRunning()) {
            animatorSet.removeListener(this);
            animatorSet.cancel();
            animatorSet.addListener(this);
        }
        if (mLeftAnimator != null && mRightAnimator != null) {
            animatorSet.playTogether(mLeftAnimator, mRightAnimator, mMiddleAnimator, mScaleAnimator);
            animatorSet.start();
        }
    }

    @Override
    public void recycler() {
        // Cancelling a running set calls onAnimationEnd, which nulls animatorSet and calls
        // recycler again. The isRecycled checks in recycleBitmap make the second pass over the
        // bitmaps do nothing.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        recycleBitmap(mMiddleBitmap);
        recycleBitmap(mLeftBitmap);
        recycleBitmap(mRightBitmap);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Set to null before recycler, so the nested call skips the cancel branch.
        animatorSet = null;
        recycler();
        // Notified last, after the bitmaps are recycled.
        if(mAnimEndListener != null) {
            mAnimEndListener.onAnimEnd();
        }
    }

}
