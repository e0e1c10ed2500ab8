/*
 * Shows a high-heeled shoe bitmap centred in the view, with star bitmaps blinking around it. One
 * ValueAnimator fades alpha from 0 to 1 to 0 over 700 ms and repeats four times, five passes in
 * all; onAnimationRepeat advances curRepeatCount, and draw picks the star to paint from that count
 * using the current alpha. When the animator ends it is dropped, every bitmap recycled and nulled
 * and mAnimEndListener told, so init must run again before the next start.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import com.bf.get.future.R;

/**
 * describe 高跟鞋礼物动画 显示
 */
public class TelderoHighHeeledShoesView extends TelderoBaseGiftView {
    private Bitmap shoesBitmap;//高跟鞋
    private Bitmap mShoesStarBitmap1;//星星1
    private Bitmap mShoesStarBitmap2;//星星2
    private Bitmap mShoesStarBitmap3;//星星3
    private ValueAnimator starAnim;
    private float alpha = 0;

    /**
     * Counts passes from 1 to 5; draw maps 1 and 3 to star 1, 2 to star 2, 4 to star 3, and 5 to
     * no star.
     */
    private int curRepeatCount = 1;

    private Paint mPaint;//画笔

    public TelderoHighHeeledShoesView(Context context) {
        super(context);
    }

    public TelderoHighHeeledShoesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoHighHeeledShoesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void init() {
        // Each bitmap is loaded only while null; recycler nulls them, so init after an ended run
        // reloads all four.
        if (shoesBitmap == null) {
            shoesBitmap = createBitmap(R.mipmap.gift_high_heeled_shoes);
        }

        //初始化星星
        if (mShoesStarBitmap1 == null) {
            mShoesStarBitmap1 = createBitmap(R.mipmap.gift_shoes_star1);
        }
        if (mShoesStarBitmap2 == null) {
            mShoesStarBitmap2 = createBitmap(R.mipmap.gift_shoes_star2);
        }
        if (mShoesStarBitmap3 == null) {
            mShoesStarBitmap3 = createBitmap(R.mipmap.gift_shoes_star3);
        }

        //初始化星星闪烁动画
        if (starAnim == null) {
            // Keyframes 0, 1, 0 make each 700 ms pass fade in and then out; a repeat count of 4
            // gives five passes, 3500 ms in total.
            starAnim = ValueAnimator.ofFloat(0, 1, 0);
            starAnim.setEvaluator(new FloatEvaluator());
            starAnim.setInterpolator(new LinearInterpolator());
            starAnim.setDuration(700);
            starAnim.setRepeatCount(4);
            starAnim.setRepeatMode(ValueAnimator.RESTART);
            starAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alpha = (float) animation.getAnimatedValue();
                }
            });
            starAnim.addListener(this);
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setAlpha((int) (alpha * 255));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Until all four bitmaps are loaded, only invalidate runs.
        if (shoesBitmap != null && mShoesStarBitmap1 != null && mShoesStarBitmap2 != null && mShoesStarBitmap3 != null) {
            //高跟鞋绘制
            int shoesX = (getWidth() - shoesBitmap.getWidth()) / 2;
            int shoesY = (getHeight() - shoesBitmap.getHeight()) / 2;
            canvas.drawBitmap(shoesBitmap, shoesX, shoesY, null);

            Log.i("adadasdasd", "draw");

            //按当前重复次数显示对应的星星
            mPaint.setAlpha((int) (alpha * 255));
            if (curRepeatCount == 1 || curRepeatCount == 3) {//显示星星1
                // Star 1 sits 30 px left of and 125 px above the centred spot, because the 60 and
                // 250 offsets are halved.
                int star1X = (getWidth() - mShoesStarBitmap1.getWidth() - 60) / 2;
                int star1Y = (getHeight() - mShoesStarBitmap1.getHeight() - 250) / 2;
                canvas.drawBitmap(mShoesStarBitmap1, star1X, star1Y, mPaint);
            } else if (curRepeatCount == 2) {//显示星星2
                // Star 2 is at x 50, 50 px above vertical centre after the 100 offset is halved.
                int star2X = 50;
                int star2Y = (getHeight() - mShoesStarBitmap2.getHeight() - 100) / 2;
                canvas.drawBitmap(mShoesStarBitmap2, star2X, star2Y, mPaint);
            } else if (curRepeatCount == 4) {//显示星星3
                int star3X = 0;
                // Star 3 touches the left edge, 110 px above vertical centre, since this offset is
                // applied after halving.
                int star3Y = (getHeight() - mShoesStarBitmap3.getHeight()) / 2 - 110;
                canvas.drawBitmap(mShoesStarBitmap3, star3X, star3Y, mPaint);
            }
        }
        // Redraws every frame, since the alpha listener never invalidates.
        invalidate();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        ++curRepeatCount;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Log.i("adadasdasd", "onAnimationEnd");
        // Nulled before recycler, so recycler does not cancel the animator that has just ended.
        starAnim = null;
        recycler();
        if (mAnimEndListener != null) {
            mAnimEndListener.onAnimEnd();
        }
    }

    @Override
    public void start() {

        // The listener is removed around cancel so its end callback does not recycle the bitmaps
        // during a restart; the count resets so each start begins with star 1.
        if (starAnim.isRunning()) {
            starAnim.removeListener(this);
            starAnim.cancel();
            starAnim.addListener(this);
        }
        curRepeatCount = 1;
        starAnim.start();
    }

    @Override
    public void recycler() {
        if (starAnim != null && starAnim.isRunning()) {
            starAnim.cancel();
        }
        recycleBitmap(mShoesStarBitmap1);
        recycleBitmap(mShoesStarBitmap2);
        recycleBitmap(mShoesStarBitmap3);
        recycleBitmap(shoesBitmap);
        mShoesStarBitmap1 = null;
        mShoesStarBitmap2 = null;
        mShoesStarBitmap3 = null;
        shoesBitmap = null;
    }
}
