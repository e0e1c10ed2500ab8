/*
 * Draws a candy gift animation: a stick, a candy spun about a point above the stick, and nine
 * blinking decorations. init loads the four bitmaps and a rotation animator, and start plays that
 * animator inside an AnimatorSet that reports to this class. draw reads the shared rotate value
 * and each decoration's alpha, both written by animator callbacks, and calls invalidate so every
 * frame is redrawn. When the set ends, onAnimationEnd cancels the animators, recycles and nulls
 * the bitmaps, and notifies mAnimEndListener. init has to run before start and draw, and again
 * before any later start.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.bf.get.future.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 糖果动画
 */
public class TelderoSweetsView extends TelderoBaseGiftView {
    private Bitmap mSweetBitmap;
    private Bitmap mStickBitmap;
    private Bitmap mFlowerBitmap;
    private Bitmap mShavingsBitmap;

    private ValueAnimator mRotateAnimator;

    /**
     * Candy angle in degrees, written by mRotateAnimator's update listener and read by draw.
     */
    private float rotate = 0;

    private int alpha = 0;
    private Paint mPaint;
    /**
     * Starts empty in init and is filled by resetFlowers on the first draw, when the view's size
     * is known.
     */
    private List<Flower> flowers;
    private AnimatorSet animatorSet;

    public TelderoSweetsView(Context context) {
        super(context);
    }

    public TelderoSweetsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoSweetsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        flowers = new ArrayList<>();
        if (mSweetBitmap == null) {
            mSweetBitmap = createBitmap(R.mipmap.gift_sweet);
        }
        if (mStickBitmap == null) {
            mStickBitmap = createBitmap(R.mipmap.gift_sweet_stick);
        }
        if (mFlowerBitmap == null) {
            mFlowerBitmap = createBitmap(R.mipmap.gift_flower);
        }
        if (mShavingsBitmap == null) {
            mShavingsBitmap = createBitmap(R.mipmap.gift_shaving);
        }
        // Only built when null; onAnimationEnd nulls it, so the next init builds a fresh one.
        if (mRotateAnimator == null) {
            mRotateAnimator = ValueAnimator.ofFloat(0, 360);
            mRotateAnimator.setDuration(1000);
            mRotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rotate = (float) animation.getAnimatedValue();
                }
            });
            mRotateAnimator.setInterpolator(new LinearInterpolator());
            // Five repeats means six runs of 1000 ms, so the candy makes six full turns over 6 s
            // before the set ends.
            mRotateAnimator.setRepeatCount(5);
            mRotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        }
        // A new set is made on each init, and this class is its listener so onAnimationEnd runs
        // when the rotation finishes.
        animatorSet = new AnimatorSet();
        animatorSet.addListener(this);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setAlpha(alpha);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i("onMeasure", getMeasuredWidth() + "," + getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Builds the decorations on the first draw only; later draws find the list non-empty and
        // leave it alone.
        resetFlowers();
        if (mSweetBitmap == null || mStickBitmap == null || mFlowerBitmap == null || mShavingsBitmap == null) {
            return;
        }
        // centerLeft centres the candy horizontally, and centerTop centres the candy and stick
        // stacked together. For a 1080 px wide view and a 200 px candy, centerLeft = (1080 - 200)
        // / 2 = 440.
        int centerLeft = (getWidth() - mSweetBitmap.getWidth()) / 2;
        int centerTop = (getHeight() - mSweetBitmap.getHeight()-mStickBitmap.getHeight()) / 2;

        // The stick is drawn 20 px right of and 100 px below its centred position, with a null
        // paint so it is fully opaque.
        canvas.drawBitmap(mStickBitmap,(getWidth() - mStickBitmap.getWidth()) / 2 + 20,(getHeight() - mStickBitmap.getHeight()) / 2 + 100, null);

        canvas.save();
        // The pivot is the horizontal centre at the top edge of a vertically centred stick, so the
        // candy spins about that point.
        canvas.rotate(rotate, getWidth() / 2, (getHeight() - mStickBitmap.getHeight()) / 2);
        canvas.drawBitmap(mSweetBitmap, centerLeft, centerTop - 5, null);
        canvas.restore();

        for (Flower flower : flowers) {
            canvas.save();
            // Alpha comes from the decoration's own animator, which moves between 0 and 255.
            mPaint.setAlpha(Float.valueOf(flower.alpha).intValue());
            // type true draws mFlowerBitmap and false draws mShavingsBitmap, each tilted by its
            // fixed angle about its own centre.
            if (flower.type) {
                canvas.rotate(flower.rotate, flower.x + mFlowerBitmap.getWidth() / 2, flower.y + mFlowerBitmap.getHeight() / 2);
                canvas.drawBitmap(mFlowerBitmap, flower.x, flower.y, mPaint);
            } else {
                canvas.rotate(flower.rotate, flower.x + mShavingsBitmap.getWidth() / 2, flower.y + mShavingsBitmap.getHeight() / 2);
                canvas.drawBitmap(mShavingsBitmap, flower.x, flower.y, mPaint);
            }
            canvas.restore();
        }

        // Asking for another frame here keeps the animation moving, since the update listeners
        // only change fields and do not invalidate.
        invalidate();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Nulled before recycler so recycler skips cancelling an animator that has already ended.
        mRotateAnimator = null;
        recycler();
        if (mAnimEndListener != null) {
            mAnimEndListener.onAnimEnd();
        }
    }

    @Override
    public void start() {
        // The listener is removed around cancel because cancel also reports an end, which would
        // otherwise recycle the bitmaps in onAnimationEnd during a restart.
        if (animatorSet.isRunning()) {
            animatorSet.removeListener(this);
            animatorSet.cancel();
            animatorSet.addListener(this);
        }
        animatorSet.playTogether(mRotateAnimator);
        animatorSet.start();
    }

    @Override
    public void recycler() {
        if (mRotateAnimator != null && mRotateAnimator.isRunning()) {
            mRotateAnimator.cancel();
        }
        // Decoration animators repeat forever, so they keep running unless cancelled here.
        for (Flower flower : flowers) {
            if (flower.valueAnimator.isRunning()) {
                flower.valueAnimator.cancel();
            }
        }
        recycleBitmap(mSweetBitmap);
        recycleBitmap(mStickBitmap);
        recycleBitmap(mFlowerBitmap);
        recycleBitmap(mShavingsBitmap);
        // Nulling makes draw's guard skip the recycled bitmaps and makes init reload them.
        mSweetBitmap = null;
        mStickBitmap = null;
        mFlowerBitmap = null;
        mShavingsBitmap = null;
    }

    private void resetFlowers() {
        // Four flower items (type true, upright) and five shaving items (type false, tilted) are
        // placed relative to the candy. For width 1080 and candy 200, the first x is 880 / 3.5 ≈
        // 251.4. The int-only divisors truncate before conversion to float.
        if (flowers.size() == 0) {
            makeFlower((getWidth() - mSweetBitmap.getWidth()) / 3.5f, (getHeight() - mSweetBitmap.getHeight()) / 2.5f, 0, true, 0f);
            makeFlower((getWidth() - mSweetBitmap.getWidth()) / 2, (getHeight() - mSweetBitmap.getHeight()) / 1.3f, 0, true, 0f);
            makeFlower((getWidth() + mSweetBitmap.getWidth()) / 1.8f, (getHeight() - mSweetBitmap.getHeight()) / 2.f, 0, true, 0f);
            makeFlower((getWidth() + mSweetBitmap.getWidth()) / 2.2f, (getHeight() - mSweetBitmap.getHeight()) / 1.15f, 0, true, 0f);

            makeFlower((getWidth() - mSweetBitmap.getWidth()) / 5, (getHeight() - mSweetBitmap.getHeight()) / 2.f, 0, false, -60f);
            makeFlower((getWidth() + mSweetBitmap.getWidth()) / 1.8f, (getHeight() - mSweetBitmap.getHeight()) / 3.2f, 0, false, 40f);
            makeFlower((getWidth() - mSweetBitmap.getWidth()) / 2.5f, (getHeight() - mSweetBitmap.getHeight()) / 1.5f, 0, false, -30f);
            makeFlower((getWidth() - mSweetBitmap.getWidth()) / 1.9f, (getHeight() - mSweetBitmap.getHeight()) / 3.8f, 0, false, 0f);
            makeFlower((getWidth() + mSweetBitmap.getWidth()) / 2, (getHeight() - mSweetBitmap.getHeight()) / 1.5f, 0, false, 20f);
        }
    }

    /**
     * Each item gets its own animator that ramps alpha from 0 to 255 and back without end. The
     * duration is 400 to 499 ms, because abs(nextInt() % 100) falls in 0..99, and the start delay
     * is 0 to 49 ms, so the items blink out of step.
     */
    private void makeFlower(float x, float y, int alpha, boolean type, float rotate) {
        final Flower flower = new Flower(x, y, alpha, type, rotate);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 255);
        valueAnimator.setDuration(400 + Math.abs(new Random().nextInt() % 100));
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setStartDelay(Math.abs(new Random().nextInt() % 50));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                flower.alpha = (int) animation.getAnimatedValue();
            }
        });
        flower.valueAnimator = valueAnimator;
        flowers.add(flower);
        valueAnimator.start();
    }

    /**
     * One decoration: its position, fixed tilt, current alpha, the animator driving that alpha,
     * and type, which picks the bitmap.
     */
    class Flower {
        public Flower(){

        }
        public Flower(float x, float y, int alpha, boolean type, float rotate) {
            this.x = x;
            this.y = y;
            this.alpha = alpha;
            this.type = type;
            this.rotate = rotate;
        }

        float x, y, rotate;
        int alpha;
        ValueAnimator valueAnimator;
        boolean type;
    }
}
