/*
 * Plays a cake gift: a cherry bitmap falls along a quadratic Bezier curve with a bouncing
 * interpolator while tilting, drawn between the cake's background and foreground bitmaps. init
 * decodes the bitmaps, derives the curve points from the screen size and builds or re-targets two
 * animators. start plays them together in one AnimatorSet. The update listeners write
 * mCherryCurPoint and rotation, which draw reads each frame. When the set ends, the view recycles
 * its bitmaps and notifies mAnimEndListener; because animatorSet is then null, init must run again
 * before another start.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoBezierEvaluator;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoCakeView extends TelderoBaseGiftView {

    private Bitmap mCakeBgBitmap;
    private Bitmap mCakeFgBitmap;
    private Bitmap mCherryBitmap;
    private Paint mPaint;
    private Path mCherryPath;
    private Point mCherryStartPoint;
    private Point mCherryControlPoint;
    private Point mCherryEndPoint;
    private Point mCherryCurPoint;
    private ValueAnimator mCherryAnimator;
    private ValueAnimator mRotateAnimator;
    private AnimatorSet animatorSet;
    private Matrix matrix;
    /**
     * Cherry tilt in degrees, animated linearly from 0 to -80 over 1500 ms.
     */
    private float rotation = 0;

    public TelderoCakeView(Context context) {
        super(context);
        matrix = new Matrix();
    }

    public TelderoCakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
    }

    public TelderoCakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        matrix = new Matrix();
    }

    @Override
    public void init() {
        // A fresh set on each call; start depends on init having created it.
        animatorSet = new AnimatorSet();
        animatorSet.addListener(TelderoCakeView.this);
        // Bitmaps are decoded only while null or recycled, so later init calls reuse live ones.
        if (mCakeBgBitmap == null || mCakeBgBitmap.isRecycled()) {
            mCakeBgBitmap = createBitmap(R.mipmap.teldero_gift_cake_bg);
        }
        if (mCakeFgBitmap == null || mCakeFgBitmap.isRecycled()) {
            mCakeFgBitmap = createBitmap(R.mipmap.teldero_gift_cake_fg);
        }
        if (mCherryBitmap == null || mCherryBitmap.isRecycled()) {
            mCherryBitmap = createBitmap(R.mipmap.teldero_gift_cherry);
        }

        int screenWidth = TelderoScreenUtils.getScreenWidth(getContext());
        int screenHeight = TelderoScreenUtils.getScreenHeight(getContext());
        int cakeBgLeft = (screenWidth - mCakeBgBitmap.getWidth()) / 2;
        int cakeBgTop = (screenHeight - mCakeBgBitmap.getHeight()) / 2;
        // Kept as a separate Point from the start point because the cherry listener mutates it in
        // place; it begins equal to the start, so the first frame shows the cherry above the cake.
        mCherryCurPoint = new Point((int) (cakeBgLeft + mCakeBgBitmap.getWidth() / 3f),
                cakeBgTop - mCherryBitmap.getHeight());
        mCherryStartPoint = new Point((int) (cakeBgLeft + mCakeBgBitmap.getWidth() / 3f),
                cakeBgTop - mCherryBitmap.getHeight());
        // The end lies directly below the control point, one cake height lower than the start,
        // which places it at the cake's top edge minus the cherry height.
        mCherryControlPoint = new Point(screenWidth / 9, screenHeight / 6);
        mCherryEndPoint = new Point(mCherryControlPoint.x,
                cakeBgTop - mCherryBitmap.getHeight() + mCakeBgBitmap.getHeight());

        // Built only once. Later init calls compute new points and hand this animator the new
        // start, control and end.
        if (mCherryAnimator == null) {
            mCherryAnimator = ValueAnimator.ofObject(new TelderoBezierEvaluator(mCherryControlPoint),
                    mCherryStartPoint, mCherryEndPoint);
            mCherryAnimator.setDuration(2000);
            mCherryAnimator.setInterpolator(new BounceInterpolator());
            mCherryAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Copied into the existing point rather than replacing it. This listener does
                    // not invalidate; draw's own invalidate loop picks up the change.
                    Point point = (Point) animation.getAnimatedValue();
                    mCherryCurPoint.x = point.x;
                    mCherryCurPoint.y = point.y;
                }
            });
        } else {
            mCherryAnimator.setObjectValues(mCherryStartPoint, mCherryEndPoint);
            mCherryAnimator.setEvaluator(new TelderoBezierEvaluator(mCherryControlPoint));
        }

        if (mRotateAnimator == null) {
            mRotateAnimator = ValueAnimator.ofFloat(0, -80);
            mRotateAnimator.setDuration(1500);
            mRotateAnimator.setInterpolator(new LinearInterpolator());
            mRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rotation = (float) animation.getAnimatedValue();
                }
            });
        }

        mCherryPath = new Path();
        mCherryPath.moveTo(mCherryStartPoint.x, mCherryStartPoint.y);
        mCherryPath.quadTo(mCherryControlPoint.x, mCherryControlPoint.y
                , mCherryEndPoint.x, mCherryEndPoint.y);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLUE);
        mPaint.setStrokeWidth(15);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The cake is centred in the measured view size, while the cherry points come from the
        // screen size.
        int cakeBgLeft = (getWidth() - mCakeBgBitmap.getWidth()) / 2;
        int cakeBgTop = (getHeight() - mCakeBgBitmap.getHeight()) / 2;
        canvas.drawBitmap(mCakeBgBitmap, cakeBgLeft, cakeBgTop, null);
        // Rotation is about the bitmap's top-left corner, and that corner is then moved to the
        // current curve point.
        matrix.reset();
        matrix.postRotate(rotation);
        matrix.postTranslate(mCherryCurPoint.x, mCherryCurPoint.y);
        canvas.drawBitmap(mCherryBitmap, matrix, null);
        // The foreground is drawn after the cherry, so it covers the cherry's lower part.
        canvas.drawBitmap(mCakeFgBitmap, cakeBgLeft, cakeBgTop, null);
        // Requests another frame on every draw, so the view keeps redrawing while it is attached.
        invalidate();
    }

    @Override
    public void start() {
        if (animatorSet.isRunning()) {
            // The listener is removed around cancel so that cancelling does not fire
            // onAnimationEnd, which would recycle the bitmaps and null the set.
            animatorSet.removeListener(TelderoCakeView.this);
            animatorSet.cancel();
            animatorSet.addListener(TelderoCakeView.this);
        }
        if (mCherryAnimator != null && mRotateAnimator != null) {
            animatorSet.playTogether(mCherryAnimator, mRotateAnimator);
            animatorSet.start();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Set to null before recycler, so recycler skips its cancel step for a set that has
        // already ended.
        animatorSet = null;
        recycler();
        if (mAnimEndListener != null) {
            mAnimEndListener.onAnimEnd();
        }
    }

    @Override
    public void recycler() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        recycleBitmap(mCakeFgBitmap);
        recycleBitmap(mCakeBgBitmap);
        recycleBitmap(mCherryBitmap);
    }
}
