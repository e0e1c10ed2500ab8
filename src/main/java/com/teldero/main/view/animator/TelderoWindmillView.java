/*
 * Draws a windmill gift animation: a centred stick with a blade bitmap rotated about the stick's
 * top. init loads both bitmaps, builds the rotation animator and registers this class as its
 * listener, and start plays it. draw reads the shared rotate value and invalidates every frame.
 * When the animator ends, onAnimationEnd recycles and nulls the bitmaps and notifies
 * mAnimEndListener. init has to run again before a later start, because the animator is nulled at
 * the end.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.bf.get.future.R;

/**
 * 风车动画
 */
public class TelderoWindmillView extends TelderoBaseGiftView {

    private ValueAnimator mEnterAnimator;
    private Bitmap mWindmillBitmap;
    private Bitmap mStickBitmap;

    /**
     * Blade angle in degrees, written by mEnterAnimator's update listener and read by draw.
     */
    private float rotate = 0;

    public TelderoWindmillView(Context context) {
        super(context);
    }

    public TelderoWindmillView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoWindmillView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        if (mWindmillBitmap == null) {
            mWindmillBitmap = createBitmap(R.mipmap.gift_fengche_yezi);
        }
        if (mStickBitmap == null) {
            mStickBitmap = createBitmap(R.mipmap.gift_fengche_gunzi);
        }

        if (mEnterAnimator == null) {
            // The angle falls from 360 to 0, and Canvas.rotate turns clockwise for positive
            // angles, so the blades turn counterclockwise.
            mEnterAnimator = ValueAnimator.ofFloat(360, 0);
            mEnterAnimator.setDuration(800);
            mEnterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rotate = (float) animation.getAnimatedValue();
                }
            });
            mEnterAnimator.setInterpolator(new LinearInterpolator());
            // Four repeats means five runs of 800 ms, so the windmill makes five turns over 4 s.
            mEnterAnimator.setRepeatCount(4);
            mEnterAnimator.setRepeatMode(ValueAnimator.RESTART);
        }

        mEnterAnimator.addListener(this);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mWindmillBitmap == null || mStickBitmap == null)
            return;

        int centerLeft = (getWidth() - mWindmillBitmap.getWidth()) / 2;
        // Centres the blade and stick stacked together, so the blade sits just above the centred
        // stick.
        int centerTop = (getHeight() - mWindmillBitmap.getHeight()-mStickBitmap.getHeight()) / 2;

        canvas.drawBitmap(mStickBitmap,(getWidth() - mStickBitmap.getWidth()) / 2,(getHeight() - mStickBitmap.getHeight()) / 2, null);

        canvas.save();
        // The pivot is the horizontal centre at the stick's top edge, where the blade image is
        // spun.
        canvas.rotate(rotate, getWidth() / 2, (getHeight() - mStickBitmap.getHeight()) / 2);
        canvas.drawBitmap(mWindmillBitmap, centerLeft, centerTop, null);
        canvas.restore();

        // Asking for another frame keeps the blades moving, since the update listener only sets
        // rotate.
        invalidate();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Nulled before recycler so the animator that just ended is not cancelled again; init
        // builds a new one.
        mEnterAnimator = null;
        recycler();
        if (mAnimEndListener != null) {
            mAnimEndListener.onAnimEnd();
        }
    }

    @Override
    public void start() {
        // The listener is removed around cancel so the end reported by cancel does not recycle the
        // bitmaps during a restart.
        if (mEnterAnimator.isRunning()) {
            mEnterAnimator.removeListener(this);
            mEnterAnimator.cancel();
            mEnterAnimator.addListener(this);
        }
        mEnterAnimator.start();
    }

    @Override
    public void recycler() {
        if (mEnterAnimator != null && mEnterAnimator.isRunning()) {
            mEnterAnimator.cancel();
        }
        recycleBitmap(mWindmillBitmap);
        recycleBitmap(mStickBitmap);
        // Nulling makes draw's guard skip the recycled bitmaps and makes init reload them.
        mWindmillBitmap = null;
        mStickBitmap = null;
    }

}
