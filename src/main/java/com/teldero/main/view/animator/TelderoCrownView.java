/*
 * Plays a crown gift animation in which the crown and its background grow from 0.3 to full size
 * with an overshoot, and star bitmaps then blink in one after another. init loads five bitmaps and
 * builds two animators whose update listeners write the scale and alpha fields, which draw reads
 * each frame. start chains the crown animator before the star animator in one set. When the set
 * ends the bitmaps are recycled and set to null, so init has to run again before a later start.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.bf.get.future.R;

/**
 * 礼物动画：皇冠
 */
public class TelderoCrownView extends TelderoBaseGiftView {

    public TelderoCrownView(Context context) {
        super(context);
    }

    public TelderoCrownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoCrownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private AnimatorSet animatorSet;
    private ValueAnimator starAnim1;
    private float alpha = 0;
    private ValueAnimator crownAnim;
    private float scale = 0.3f;
    private Bitmap mCrownBitmap, mCrownBackground;
    private Bitmap mStarBitmap1, mStarBitmap2, mStarBitmap3;
    private Paint mPaint;
    /**
     * Counts star blinks, starting at 1 and rising by one on each repeat; draw picks which star to
     * show from this value.
     */
    private int curRepeatCount = 1;

    @Override
    public void init() {
        Log.i("ads", "init-start");
        if (null == mCrownBitmap) {
            mCrownBitmap = createBitmap(R.mipmap.gift_crown);
        }
        if (null == mCrownBackground) {
            mCrownBackground = createBitmap(R.mipmap.teldero_gift_bg_crown);
        }
        if (null == mStarBitmap1) {
            mStarBitmap1 = createBitmap(R.mipmap.gift_crown_star1);
        }
        if (null == mStarBitmap2) {
            mStarBitmap2 = createBitmap(R.mipmap.gift_crown_star2);
        }
        if (null == mStarBitmap3) {
            mStarBitmap3 = createBitmap(R.mipmap.gift_crown_star3);
        }
        if (null == starAnim1) {
            // Each 1000 ms run fades from 0 up to 1 and back to 0. Four repeats give five runs, so
            // curRepeatCount reaches 5, a value for which draw shows no star.
            starAnim1 = ValueAnimator.ofFloat(0, 1, 0);
            starAnim1.setEvaluator(new FloatEvaluator());
            starAnim1.setInterpolator(new LinearInterpolator());
            starAnim1.setDuration(1000);
            starAnim1.setRepeatCount(4);
            starAnim1.setRepeatMode(ValueAnimator.RESTART);
            starAnim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alpha = (float) animation.getAnimatedValue();
                }
            });
            starAnim1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    super.onAnimationRepeat(animation);
                    curRepeatCount += 1;

                }
            });
        }
        if (null == crownAnim) {
            crownAnim = ValueAnimator.ofFloat(0.3f, 1.0f);
            crownAnim.setEvaluator(new FloatEvaluator());
            // The overshoot lets scale pass 1.0 briefly before it settles at 1.0.
            crownAnim.setInterpolator(new OvershootInterpolator());
            crownAnim.setDuration(1500);
            crownAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                }
            });
        }
        animatorSet = new AnimatorSet();
        animatorSet.addListener(this);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setAlpha((int) (255 * alpha));
        Log.i("ads", "init-end");
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // After recycler the bitmaps are null, so draw keeps requesting frames but paints nothing
        // until init reloads them.
        if (null == mCrownBitmap
                || null == mStarBitmap1
                || null == mStarBitmap2
                || null == mStarBitmap3
                || null == mCrownBackground) {
            invalidate();
            return;
        }
        int left = (getWidth() - mCrownBitmap.getWidth()) / 2;
        int top = (getHeight() - mCrownBitmap.getHeight()) / 2;
        canvas.save();
        // Scaling about the view centre makes both centred bitmaps grow from the middle.
        canvas.scale(scale, scale, getWidth() / 2, getHeight() / 2);
        canvas.drawBitmap(mCrownBitmap, left, top, null);
        canvas.drawBitmap(mCrownBackground,
                (getWidth() - mCrownBackground.getWidth()) / 2,
                (getHeight() - mCrownBackground.getHeight()) / 2, null);
        canvas.restore();
        // An alpha of 0.5 gives a paint alpha of 127.
        mPaint.setAlpha((int) (255 * alpha));
        // Runs 1 and 3 show the third star 30 px left of and 40 px above centre. Run 2 shows the
        // second star starting 90 px beyond the left edge, and run 4 shows the first star centred.
        if (curRepeatCount == 1 || curRepeatCount == 3) {
            int left2 = (getWidth() - mStarBitmap3.getWidth() - 60) / 2;
            int top2 = (getHeight() - mStarBitmap3.getHeight() - 80) / 2;
            canvas.drawBitmap(mStarBitmap3, left2, top2, mPaint);
        } else if (curRepeatCount == 2) {
            int left1 = -90;
            int top1 = (getHeight() - mStarBitmap2.getHeight() + 60) / 2;
            canvas.drawBitmap(mStarBitmap2, left1, top1, mPaint);
        } else if (curRepeatCount == 4) {
            int left3 = (getWidth() - mStarBitmap1.getWidth()) / 2;
            int top3 = (getHeight() - mStarBitmap1.getHeight()) / 2;
            canvas.drawBitmap(mStarBitmap1, left3, top3, mPaint);
        }
        invalidate();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Cleared before recycler so recycler skips its cancel.
        animatorSet = null;
        recycler();
        if (null != mAnimEndListener) {
            mAnimEndListener.onAnimEnd();
        }
    }

    @Override
    public void start() {
        // Cancelling would call onAnimationEnd and recycle the bitmaps, so this view is detached
        // from the set during the cancel.
        if (animatorSet.isRunning()) {
            animatorSet.removeListener(this);
            animatorSet.cancel();
            animatorSet.addListener(this);
        }
        // Reset so that each play starts with the first star.
        curRepeatCount = 1;
        // The stars begin only after the 1500 ms crown animation, so the whole set lasts 1500 + 5
        // × 1000 = 6500 ms.
        animatorSet.play(crownAnim).before(starAnim1);
        animatorSet.start();
    }

    @Override
    public void recycler() {
        if (null != animatorSet && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        recycleBitmap(mCrownBitmap);
        recycleBitmap(mCrownBackground);
        recycleBitmap(mStarBitmap1);
        recycleBitmap(mStarBitmap2);
        recycleBitmap(mStarBitmap3);
        // Nulling the fields makes init's null checks load fresh bitmaps and makes draw take its
        // early return.
        mCrownBitmap = mCrownBackground = mStarBitmap1 = mStarBitmap2 = mStarBitmap3 = null;
    }
}
