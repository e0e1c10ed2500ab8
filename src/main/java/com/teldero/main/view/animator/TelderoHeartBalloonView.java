/*
 * Draws a heart balloon bitmap that grows while it travels along a curve from the right side of
 * the screen up past the top edge. init builds the points, the movement and scale animators and an
 * AnimatorSet that reports to this view's own listener callbacks. start plays both animators
 * together; their listeners write curPoint and scale, and draw places the bitmap from those
 * fields. When the set ends it is dropped, the bitmap recycled and mAnimEndListener told, so init
 * must run again before another start.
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
import android.util.Log;
import android.view.animation.AccelerateInterpolator;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoBezierEvaluator;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoHeartBalloonView extends TelderoBaseGiftView {

    private AnimatorSet animatorSet;
    private Paint mPaint;
    private Path mPath;
    private Bitmap heartBalloonBitmap;
    private Matrix matrix;
    private Point startPoint, endPoint, controlPoint, curPoint;
    private ValueAnimator transAnim, scaleAnim;
    private float scale = 1.0f;

    public TelderoHeartBalloonView(Context context) {
        super(context);
    }

    public TelderoHeartBalloonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoHeartBalloonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        animatorSet = new AnimatorSet();
        animatorSet.addListener(this);
        // Reloads the bitmap when a previous run has recycled it.
        if (heartBalloonBitmap == null || heartBalloonBitmap.isRecycled()) {
            heartBalloonBitmap = createBitmap(R.mipmap.gift_heart_balloon);
        }
        int screenWith = TelderoScreenUtils.getScreenWidth(this.getContext());
        int screenHeight = TelderoScreenUtils.getScreenHeight(this.getContext());

        // Points are screen fractions truncated to int, e.g. 1080x1920 gives start (900, 548) and
        // control (77, 1371); the end lies one bitmap height above the top, so the balloon leaves
        // the screen fully.
        startPoint = new Point((int)(screenWith / 1.2f), (int) (screenHeight / 3.5f));
        endPoint = new Point((int)(screenWith / 15.0f), -heartBalloonBitmap.getHeight());
        // curPoint starts at startPoint, so frames drawn before the first update show the balloon
        // at the start.
        curPoint = new Point((int) (screenWith / 1.2f), (int) (screenHeight / 3.5f));
        controlPoint = new Point((int)(screenWith / 14.0f), (int) (screenHeight / 1.4f));
        //创建路径和画笔
        mPath = new Path();
        mPath.moveTo(startPoint.x, startPoint.y);
        mPath.quadTo(controlPoint.x, controlPoint.y, endPoint.x, endPoint.y);
        mPaint = new Paint();

        mPaint.setStrokeWidth(15);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);


        // Both animators are built only once per instance, so later init calls keep the points
        // captured here.
        if (transAnim == null) {
            //创建属性动画
            transAnim = ValueAnimator.ofObject(new TelderoBezierEvaluator(controlPoint), startPoint, endPoint);
            transAnim.setEvaluator(new TelderoBezierEvaluator(controlPoint));
            transAnim.setDuration(3000);
            transAnim.setInterpolator(new AccelerateInterpolator());
            transAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Copies the coordinates into curPoint rather than keeping the animated Point.
                    Point point = (Point) animation.getAnimatedValue();
                    curPoint.x = point.x;
                    curPoint.y = point.y;
                }
            });
        }

        if (scaleAnim == null) {
            // Scale reaches 1.0 after 2000 ms while the movement runs 3000 ms, so the balloon
            // holds full size for the last second.
            scaleAnim = ValueAnimator.ofFloat(0.4f, 1.f);
            scaleAnim.setDuration(2000);
            scaleAnim.setInterpolator(new AccelerateInterpolator());
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                    Log.i("adas", scale + "");
                }
            });
        }

        matrix = new Matrix();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        matrix.reset();
        // Scaling first and translating second puts the bitmap's top-left corner on curPoint at
        // twice the animated scale, from 0.8x up to 2x its size.
        matrix.postScale(scale * 2, scale * 2);
        matrix.postTranslate(curPoint.x, curPoint.y);
        canvas.drawBitmap(heartBalloonBitmap, matrix, null);
        // Requests the next frame from every draw, since the update listeners only change fields
        // and never invalidate.
        invalidate();
    }

    @Override
    public void start() {
        // Removing the listener around cancel keeps the cancel's end callback from running
        // onAnimationEnd's cleanup during a restart.
        if (animatorSet.isRunning()) {
            animatorSet.removeListener(this);
            animatorSet.cancel();
            animatorSet.addListener(this);
        }

        if (transAnim != null && scaleAnim != null) {
            animatorSet.playTogether(transAnim, scaleAnim);
            animatorSet.start();
        }
    }

    @Override
    public void recycler() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        recycleBitmap(heartBalloonBitmap);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cleared first, so recycler skips its cancel and only recycles the bitmap.
        animatorSet = null;
        recycler();
        if (mAnimEndListener != null) {
            mAnimEndListener.onAnimEnd();
        }
    }
}
