/*
 * Shows a lips gift: a bitmap drawn at the view centre, sized by the scale field. init() prepares
 * the bitmap, the animators and a fresh AnimatorSet. start() plays a grow-in, then after a pause a
 * shrink. The end callback frees the bitmap and notifies the end listener, so init() must run
 * again before the next start().
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.bf.get.future.R;

public class TelderoRedLipsView extends TelderoBaseGiftView {

    private AnimatorSet animatorSet;
    private Bitmap mLipsBitmap;
    private ValueAnimator mEnterAnimator;
    private ValueAnimator mExitAnimator;
    /**
     * The drawn factor is scale × 2, so 0.5 is natural size, the enter peak of 1.0 is twice that
     * size, and the exit floor of 0.3 is 0.6 times it.
     */
    private float scale = 0.5f;

    public TelderoRedLipsView(Context context) {
        super(context);
    }

    public TelderoRedLipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoRedLipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mLipsBitmap == null) {
            return;
        }
        // Centres the bitmap, then scales around the view centre so it grows in place. Nothing is
        // drawn until init() sets mLipsBitmap, nor after recycler() frees it.
        float dx = (getWidth() - mLipsBitmap.getWidth()) / 2;
        float dy = (getHeight() - mLipsBitmap.getHeight()) / 2;
        canvas.save();
        canvas.scale(scale * 2, scale * 2, getWidth() / 2, getHeight() / 2);
        canvas.drawBitmap(mLipsBitmap, dx, dy, null);
        canvas.restore();
        // Invalidating on every draw keeps frames coming, which is why the update listeners never
        // call invalidate themselves.
        invalidate();
    }

    @Override
    public void init() {
        // The animators are built once and reused, the bitmap whenever recycler() has freed it. The
        // AnimatorSet is made fresh on every call because onAnimationEnd clears it.
        if (mLipsBitmap == null) {
            mLipsBitmap = createBitmap(R.mipmap.gift_lips,0.6f,0.6f);
        }
        if (mEnterAnimator == null) {
            mEnterAnimator = ValueAnimator.ofFloat(0.3f, 1.0f);
            mEnterAnimator.setInterpolator(new OvershootInterpolator());
            mEnterAnimator.setDuration(800);
            mEnterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                }
            });
        }
        if (mExitAnimator == null) {
            mExitAnimator = ValueAnimator.ofFloat(1.0f, 0.3f);
            mExitAnimator.setEvaluator(new FloatEvaluator());
            mExitAnimator.setInterpolator(new AccelerateInterpolator());
            mExitAnimator.setDuration(800);
            // Holds at full size for 1.5 s before shrinking.
            mExitAnimator.setStartDelay(1500);
            mExitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    TelderoRedLipsView.this.scale = (float) animation.getAnimatedValue();
                }
            });
        }
        animatorSet = new AnimatorSet();
        animatorSet.addListener(this);
    }

    @Override
    public void start() {
        scale = 0.5f;
        if (animatorSet.isRunning()) {
            // The listener is removed before cancelling because cancelling also ends the set.
            // Otherwise onAnimationEnd would null animatorSet and free the bitmap just before the
            // restart.
            animatorSet.removeListener(this);
            animatorSet.cancel();
            animatorSet.addListener(this);
        }

        // Sequences the shrink after the grow-in.
        animatorSet.play(mEnterAnimator).before(mExitAnimator);
        animatorSet.start();

    }

    @Override
    public void recycler() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        recycleBitmap(mLipsBitmap);
        mLipsBitmap = null;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Nulling the set makes recycler skip its cancel step and forces init() to build a new set
        // before the next start().
        animatorSet = null;
        recycler();
        if (mAnimEndListener != null) {
            mAnimEndListener.onAnimEnd();
        }
    }
}
