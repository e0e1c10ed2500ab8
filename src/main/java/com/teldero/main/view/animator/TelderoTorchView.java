/*
 * Draws a torch gift animation. The torch grows and brightens, holds, then shrinks and fades, and
 * five star bitmaps are scattered over its area and moved every sixth frame. init loads the
 * bitmaps and builds two animators that both write the shared scale field: an enter animator and
 * an exit animator delayed by 2 s. start plays them in sequence in an AnimatorSet reporting to
 * this class. onDraw reads scale each frame and keeps invalidating. When the set ends, the bitmaps
 * are recycled and mAnimEndListener is notified.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.bf.get.future.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * 火把动画
 */
public class TelderoTorchView extends TelderoBaseGiftView {
    private Bitmap mTorchBitmap;
    private Bitmap mStarBitmap;
    /**
     * The torch is drawn at twice this size with alpha scale * 255; start resets it to 0.5.
     */
    private float scale = 0.5f;
    /**
     * Frame counter used by onDraw to pick new star positions every sixth draw.
     */
    private int times = 1;
    private AnimatorSet animatorSet;
    private ValueAnimator mTorchAnimator;
    private ValueAnimator mExitAnimator;
    private Paint mPaint;
    private ArrayList<Star> starList;

    public TelderoTorchView(Context context) {
        super(context);
    }

    public TelderoTorchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoTorchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        starList = new ArrayList<>();
        // The isRecycled check is needed because recycler recycles these bitmaps without nulling
        // them.
        if (mTorchBitmap == null || mTorchBitmap.isRecycled()) {
            mTorchBitmap = createBitmap(R.mipmap.gift_torch);
        }
        if (mStarBitmap == null || mStarBitmap.isRecycled()) {
            mStarBitmap = createBitmap(R.mipmap.gift_torch_star);
        }

        if (mTorchAnimator == null) {
            // Going from 0.4 to 1 means a drawn size of 0.8x to 2x and an alpha of 102 to 255.
            mTorchAnimator = ValueAnimator.ofFloat(0.4f, 1);
            mTorchAnimator.setEvaluator(new FloatEvaluator());
            mTorchAnimator.setInterpolator(new LinearInterpolator());
            mTorchAnimator.setDuration(1000);
            mTorchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                }
            });
        }

        if (mExitAnimator == null) {
            mExitAnimator = ValueAnimator.ofFloat(1, 0.4f);
            mExitAnimator.setEvaluator(new FloatEvaluator());
            mExitAnimator.setInterpolator(new LinearInterpolator());
            mExitAnimator.setDuration(1000);
            // Inside the set this delay counts from the end of the enter animator, so the torch
            // holds at full size for 2 s. The whole sequence lasts 4 s.
            mExitAnimator.setStartDelay(2000);
            mExitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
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
        // Overwritten on every draw by scale * 255.
        mPaint.setAlpha(100);
        // Must come after the bitmaps load, because star offsets are drawn from the torch bitmap's
        // size.
        resetStars();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mTorchBitmap == null || mStarBitmap == null) {
            return;
        }

        // Integer division happens before the conversion to float, so odd differences lose half a
        // pixel.
        float centerLeft = (getWidth() - mTorchBitmap.getWidth()) / 2;
        float centerTop = (getHeight() - mTorchBitmap.getHeight()) / 2;

        canvas.save();
        // Scaling about the view centre by scale * 2: at scale 0.5 the torch is drawn at its
        // natural size with alpha 127.
        canvas.scale(scale * 2, scale * 2, getWidth() / 2, getHeight() / 2);
        mPaint.setAlpha((int) (scale * 255));
        canvas.drawBitmap(mTorchBitmap, centerLeft, centerTop, mPaint);
        canvas.restore();

        for (Star star : starList) {
            canvas.save();
            // Scaling about the canvas origin shrinks each star's drawn position toward the
            // top-left as well as its size.
            canvas.scale(star.scale, star.scale);
            canvas.drawBitmap(mStarBitmap, star.x + centerLeft, star.y + centerTop, null);
            canvas.restore();
        }

        // times starts at 1 and is incremented before the test, so the sixth draw makes it 7,
        // which resets it and repositions the stars.
        if (++times > 6) {
            times = 1;
            resetStars();
        }

        invalidate();
    }

    @Override
    public void start() {
        // Resetting before the first animator update means a restart begins from natural size.
        scale = 0.5f;
        if (animatorSet.isRunning()) {
            animatorSet.removeListener(this);
            animatorSet.cancel();
            animatorSet.addListener(this);
        }
        animatorSet.play(mTorchAnimator).before(mExitAnimator);
        animatorSet.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Nulled before recycler so the set that just ended is not cancelled again. init has to
        // run again before the next start.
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
        recycleBitmap(mTorchBitmap);
        recycleBitmap(mStarBitmap);
    }


    /**
     * A star's offset inside the torch bitmap's bounds and its scale factor; alpha is set but not
     * read when drawing.
     */
    class Star {
        int x, y, alpha;
        float scale;
    }

    private void resetStars() {
        // The first five Star objects are reused, and new ones are created only while the list is
        // short, so the list holds five stars.
        for (int i = 0; i < 5; i++) {
            Star star;
            if (i < starList.size()) {
                star = starList.get(i);
            } else {
                star = new Star();
                starList.add(star);
            }
            // abs(nextInt() % width) gives an offset in 0..width-1, so each star starts inside the
            // torch's unscaled bounds.
            int x = Math.abs(new Random().nextInt() % mTorchBitmap.getWidth());

            int y = Math.abs(new Random().nextInt() % mTorchBitmap.getHeight());

            star.x = x;
            star.y = y;
            star.alpha = 0;
            // Scale is in [0, 1), so stars are drawn no larger than the bitmap.
            star.scale = (float) Math.random();
        }
    }
}
