/*
 * Animates three balloon bitmaps rising from the lower part of the screen toward the top over five
 * seconds while they pulse in size. init computes each balloon's route from the screen size, loads
 * the bitmaps and builds the animators, and start plays them all together in one AnimatorSet. The
 * update listeners only write the shared current points and the scale field, and draw reads those
 * fields each frame to place and size the bitmaps. When the set ends the view recycles its bitmaps
 * and then notifies mAnimEndListener, so init has to run again before another start.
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

/**
 * 礼物动画：五彩缤纷
 */
public class TelderoColorfulBalloonView extends TelderoBaseGiftView {

    public TelderoColorfulBalloonView(Context context) {
        super(context);
    }

    public TelderoColorfulBalloonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoColorfulBalloonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created anew by each init with this view as its listener, so onAnimationEnd below runs once
     * every balloon has finished; it is set to null at the end.
     */
    private AnimatorSet animatorSet;
    //右侧气球上升
    private Point mRightStartPoint;
    /**
     * The right route is two quadratic segments joined at mRightEndPoint1, each segment with its
     * own control point.
     */
    private Point mRightEndPoint1,mRightEndPoint2;
    private Point mRightControlPoint, mRightControlPoint2;
    private Path mRightPath;
    /**
     * Written by the right animator's update listener and read by draw as the bitmap's top-left
     * corner.
     */
    private Point mRightCurPoint;
    /**
     * Receives the x, y position that PathMeasure.getPosTan returns for the current distance along
     * the path.
     */
    private float[] mRightPointF = new float[2];
    private ValueAnimator mRightAnimator;
    private PathMeasure mRightMeasure;
    private Bitmap mRightBitmap;

    //左侧气球上升
    private Point mLeftCurPoint;
    /**
     * The left balloon follows a single quadratic curve computed by BezierEvaluator instead of a
     * PathMeasure.
     */
    private Point mLeftControlPoint;
    private Point mLeftEndPoint;
    private Point mLeftStartPoint;
    private Path mLeftPath;
    private ValueAnimator mLeftAnimator;
    private Bitmap mLeftBitmap;

    //中间气球上升
    private Point mMiddleStartPoint;
    /**
     * Like the right route, two quadratic segments meeting at mMiddleEndPoint1.
     */
    private Point mMiddleControlPoint, mMiddleControlPoint2;
    private Point mMiddleEndPoint1, mMiddleEndPoint2;
    private Path mMiddlePath;
    private Point mMiddleCurPoint;
    private float[] mMiddlePointF = new float[2];
    private ValueAnimator mMiddleAnimator;
    private PathMeasure mMiddleMeasure;
    private Bitmap mMiddleBitmap;

    //贝塞尔估值器
    public class BezierEvaluator implements TypeEvaluator<Point> {
        /**
         * Fixed middle point of the curve; the start and end points come from the animator's
         * values.
         */
        private Point controlPoint;
        public BezierEvaluator(Point controlPoint) {
            this.controlPoint = controlPoint;
        }
        /**
         * Evaluates a quadratic Bezier at fraction t. For example, with start x 0, control x 100,
         * end x 200 and t 0.5, x = 0.25*0 + 0.5*100 + 0.25*200 = 100. Results are truncated to
         * int.
         */
        @Override
        public Point evaluate(float t, Point startValue, Point endValue) {
            // (1-t)^2*p0+2*(1-t)*t*p1+t^2*p2
            int x = (int) ((1 - t) * (1 - t) * startValue.x + 2 * t * (1 - t) * controlPoint.x + t * t * endValue.x);
            int y = (int) ((1 - t) * (1 - t) * startValue.y + 2 * t * (1 - t) * controlPoint.y + t * t * endValue.y);
            return new Point(x, y);
        }
    }


    /**
     * Shared size factor for all three balloons; it stays 0.7 until the scale animator first
     * updates it.
     */
    private float scale = 0.7f;
    private ValueAnimator mScaleAnimator;

    @Override
    public void init() {
        animatorSet = new AnimatorSet();
        animatorSet.addListener(this);

        // With a 1080 x 1920 screen the left route runs from (10, 1476) through control (432, 768)
        // to (207, 213); the other points are derived from the screen size in the same way.
        int width = TelderoScreenUtils.getScreenWidth(getContext());
        int height = TelderoScreenUtils.getScreenHeight(getContext());
        //mLeftBitmap
        mLeftCurPoint = new Point(10,(int)(height/1.3));
        mLeftStartPoint = new Point(10,(int)(height/1.3));
        mLeftControlPoint = new Point((int)(width/2.5),(int)(height/2.5));
        mLeftEndPoint = new Point((int)(width/5.2f),height/9);

        //mRightBitmap
        mRightCurPoint = new Point((int)(width/1.2),(int)(height/1.5));
        mRightStartPoint = new Point((int)(width/1.2),(int)(height/1.5));
        mRightControlPoint = new Point((int)(width/1.5),(int)(height/1.8));
        mRightEndPoint1 = new Point((int)(width/1.3), (int)(height/2.5));
        mRightControlPoint2 = new Point((int)(width/1.2),height/5);
        mRightEndPoint2 = new Point((int)(width/1.5),height/19);

        //mMiddleBitmap
        mMiddleCurPoint = new Point((int)(width/1.5), (int)(height/1.3));
        mMiddleStartPoint = new Point((int)(width/1.5), (int)(height/1.3));
        mMiddleControlPoint = new Point((int)(width/3f),(int)(height/1.8));
        mMiddleEndPoint1 = new Point((int)(width/1.8f),(int)(height/2.6));

        mMiddleControlPoint2= new Point((int)(width/1.3f),height/6);
        mMiddleEndPoint2 = new Point((int)(width/2.2f),height/12);

        // Bitmaps load only when missing or recycled, so a repeated init does not decode live ones
        // again.
        if (null == mRightBitmap || mRightBitmap.isRecycled()) {
            mRightBitmap= createBitmap(R.mipmap.teldero_img_balloon_top, 0.8f, 0.8f);
        }
        if (null == mLeftBitmap || mLeftBitmap.isRecycled()) {
            mLeftBitmap= createBitmap(R.mipmap.teldero_img_balloon_middle, 0.7f, 0.7f);
        }
        if (null == mMiddleBitmap || mMiddleBitmap.isRecycled()) {
            mMiddleBitmap= createBitmap(R.mipmap.teldero_img_balloon_bottom);
        }

        //均速缩放动画
        if (null == mScaleAnimator) {
            // Runs from 0.8 to 1.0 in 800 ms. Three reversing repeats give four runs (up, down,
            // up, down), so it ends at 0.8 after 3200 ms.
            mScaleAnimator = ValueAnimator.ofFloat(0.8f,1.0f);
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
        //mLeftBitmap贝塞尔动画
        if (null == mLeftAnimator) {
            // A linear interpolator here means equal steps in t, not equal distances along the
            // curve.
            mLeftAnimator = ValueAnimator.ofObject(new BezierEvaluator(mLeftControlPoint),mLeftStartPoint,mLeftEndPoint);
            mLeftAnimator.setDuration(5000);
            mLeftAnimator.setInterpolator(new LinearInterpolator());
            mLeftAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    Point point = (Point)valueAnimator.getAnimatedValue();
                    mLeftCurPoint.x = point.x;
                    mLeftCurPoint.y = point.y;
                }
            });
        }
        //         mLeftPath
        mLeftPath = new Path();
        mLeftPath.moveTo(mLeftStartPoint.x, mLeftStartPoint.y);
        mLeftPath.quadTo(mLeftControlPoint.x, mLeftControlPoint.y, mLeftEndPoint.x, mLeftEndPoint.y);
        //mRightBitmap路径
        mRightPath = new Path();
        mRightPath.moveTo(mRightStartPoint.x, mRightStartPoint.y);
        mRightPath.quadTo(mRightControlPoint.x, mRightControlPoint.y, mRightEndPoint1.x, mRightEndPoint1.y);
        mRightPath.quadTo(mRightControlPoint2.x, mRightControlPoint2.y, mRightEndPoint2.x, mRightEndPoint2.y);
        // With forceClosed false the path is measured as drawn, so getLength covers both joined
        // segments.
        mRightMeasure = new PathMeasure(mRightPath, false);
        //mRightBitmap
        if (null == mRightAnimator) {
            // Animating the distance travelled with a linear interpolator moves the balloon at a
            // constant speed across both segments.
            mRightAnimator = ValueAnimator.ofFloat(0, mRightMeasure.getLength());
            mRightAnimator.setDuration(5000);
            mRightAnimator.setInterpolator(new LinearInterpolator());
            mRightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    // Passing null skips the tangent output, since only the position is needed.
                    mRightMeasure.getPosTan(value, mRightPointF, null);
                    mRightCurPoint.x = (int) mRightPointF[0];
                    mRightCurPoint.y = (int) mRightPointF[1];
                }
            });
        }

        //mMiddleBitmap
        mMiddlePath = new Path();
        mMiddlePath.moveTo(mMiddleStartPoint.x, mMiddleStartPoint.y);
        mMiddlePath.quadTo(mMiddleControlPoint.x, mMiddleControlPoint.y, mMiddleEndPoint1.x, mMiddleEndPoint1.y);
        mMiddlePath.quadTo(mMiddleControlPoint2.x, mMiddleControlPoint2.y, mMiddleEndPoint2.x, mMiddleEndPoint2.y);
        mMiddleMeasure = new PathMeasure(mMiddlePath, false);
        // Uses the same distance-based scheme as the right balloon.
        if (null == mMiddleAnimator) {
            mMiddleAnimator = ValueAnimator.ofFloat(0, mMiddleMeasure.getLength());
            mMiddleAnimator.setDuration(5000);
            mMiddleAnimator.setInterpolator(new LinearInterpolator());
            mMiddleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float value = (float) valueAnimator.getAnimatedValue();
                    mMiddleMeasure.getPosTan(value, mMiddlePointF, null);
                    mMiddleCurPoint.x = (int) mMiddlePointF[0];
                    mMiddleCurPoint.y = (int) mMiddlePointF[1];

                }
            });
        }
        //mPaint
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

    private Paint mPaint,mTestPaint;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only logs the new width; the routes stay based on the screen size that init read.
        super.onSizeChanged(w, h, oldw, oldh);
        Log.i("adasdas", "onSizeChanged,"+w);
    }

    private Matrix mRightMatrix = new Matrix(), mLeftMatrix = new Matrix(), mMiddleMatrix = new Matrix();

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Each matrix is reset, scaled about the origin and then moved so the bitmap's top-left
        // corner lands on the current point. Calling postScale before postTranslate keeps the
        // translation itself unscaled.
        mRightMatrix.reset();
        // The right and left balloons draw at twice the shared scale, between 1.6 and 2.0 during
        // the pulse, while the middle one uses the plain scale.
        mRightMatrix.postScale(scale*2,scale*2);
        mRightMatrix.postTranslate(mRightCurPoint.x, mRightCurPoint.y);
        canvas.drawBitmap(mRightBitmap,mRightMatrix,null);

        mMiddleMatrix.reset();
        mMiddleMatrix.postScale(scale,scale);
        mMiddleMatrix.postTranslate(mMiddleCurPoint.x, mMiddleCurPoint.y);
        canvas.drawBitmap(mMiddleBitmap,mMiddleMatrix,null);

        mLeftMatrix.reset();
        mLeftMatrix.postScale(scale*2,scale*2);
        mLeftMatrix.postTranslate(mLeftCurPoint.x, mLeftCurPoint.y);
        canvas.drawBitmap(mLeftBitmap,mLeftMatrix,null);

        // Each frame schedules the next; the update listeners never invalidate the view
        // themselves.
        invalidate();
    }

    @Override
    public void start() {
        // Cancelling a running set calls onAnimationEnd on its listeners. This view is removed
        // first so that a restart does not recycle the bitmaps or clear animatorSet.
        if (animatorSet.isRunning()) {
            animatorSet.removeListener(this);
            animatorSet.cancel();
            animatorSet.addListener(this);
        }
        // Returns when init has not yet built these animators.
        if (null == mLeftAnimator || null == mRightAnimator) {
            return;
        }
        // The set ends when its longest child does, the 5000 ms routes; the 3200 ms scale pulse
        // has stopped by then.
        animatorSet.playTogether(mLeftAnimator,
                mRightAnimator,
                mMiddleAnimator,mScaleAnimator
        );
        animatorSet.start();
    }

    @Override
    public void recycler() {
        // The null check covers a call made after onAnimationEnd has cleared animatorSet.
        if (null != animatorSet && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        // The fields keep the recycled bitmaps, and init checks isRecycled to load them again.
        recycleBitmap(mMiddleBitmap);
        recycleBitmap(mLeftBitmap);
        recycleBitmap(mRightBitmap);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cleared before recycler so the cancel inside it is skipped; the end listener is notified
        // only after the bitmaps are released.
        animatorSet = null;
        recycler();
        if (null != mAnimEndListener) {
            mAnimEndListener.onAnimEnd();
        }
    }

}
