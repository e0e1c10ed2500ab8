/*
 * Plays an ice cream gift animation: a centred bitmap that grows and fades in, then reverses, over
 * a cloud of small dot bitmaps that fade in and are replaced one by one. init loads the bitmaps
 * and builds two 2500 ms animators whose listeners only write the shared scale and alpha fields.
 * start plays both together in animatorSet, and draw reads those fields, fills dotsList on demand
 * and calls invalidate to keep redrawing. Each dot owns an animator that raises its alpha and,
 * when it ends, swaps the dot for a new one while iceCreamBitmap is non-null. recycler cancels
 * everything, recycles the bitmaps and clears the list, and init must run again before the view is
 * reused.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

import com.bf.get.future.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 冰激淋礼物动画
 *
 */
public class TelderoIceCreamView extends TelderoBaseGiftView implements Runnable {

    private Bitmap iceCreamBitmap;
    private List<Dots> dotsList;
    private ValueAnimator iceCreamScaleAnim,iceCreamAlphaAnim;
    private AnimatorSet animatorSet;

    /**
     * Starts at the scale animator's first value. draw scales the canvas by twice this, so 0.3
     * draws at 0.6x and 1.0 draws at 2x.
     */
    private float scale = 0.3f;
    /**
     * Alpha of the main bitmap, 0–255, written by iceCreamAlphaAnim and applied to mPaint on each
     * frame.
     */
    private int alpha = 50;

    private Bitmap dotBitmap1,dotBitmap2,dotBitmap3;
    private Paint mPaint;
    private boolean isFirst = true;
    /**
     * paint and matrix are shared by all dots in draw and reset for each one, so nothing is
     * allocated per dot per frame.
     */
    private Paint paint = new Paint();
    private Matrix matrix = new Matrix();



    public TelderoIceCreamView(Context context) {
        super(context);
    }

    public TelderoIceCreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoIceCreamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        dotsList = new ArrayList<>();
        animatorSet = new AnimatorSet();
        animatorSet.addListener(this);

        // Bitmaps load only when null, so a repeated init keeps loaded ones and reloads only those
        // that recycler nulled.
        if (iceCreamBitmap==null){
            iceCreamBitmap = createBitmap(R.mipmap.gift_ice_cream);
        }
        if (dotBitmap1==null){
            dotBitmap1 = createBitmap(R.mipmap.gift_ice_dot1);
        }
        if (dotBitmap2==null){
            dotBitmap2 = createBitmap(R.mipmap.gift_ice_dot2);
        }
        if (dotBitmap3 == null) {
            dotBitmap3 = createBitmap(R.mipmap.gift_ice_dot3);
        }

        //初始化冰激淋的scale动画
        if (iceCreamScaleAnim == null) {
            // Goes 0.3 to 1.0 and, with one REVERSE repeat, back to 0.3, for 5000 ms in all. The
            // overshoot interpolator briefly pushes past 1.0 on the way up.
            iceCreamScaleAnim = ValueAnimator.ofFloat(0.3f,1.0f);
            iceCreamScaleAnim.setDuration(2500);
            iceCreamScaleAnim.setRepeatCount(1);
            iceCreamScaleAnim.setInterpolator(new OvershootInterpolator());
            iceCreamScaleAnim.setRepeatMode(ValueAnimator.REVERSE);
            iceCreamScaleAnim.setEvaluator(new FloatEvaluator());
            iceCreamScaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (Float) animation.getAnimatedValue();
                }
            });
        }

        //初始化冰激淋的alpha动画
        if (iceCreamAlphaAnim == null) {
            // Fades 0→255→0 over the same 5000 ms, in step with the scale animator.
            iceCreamAlphaAnim = ValueAnimator.ofInt(0,255);
            iceCreamAlphaAnim.setDuration(2500);
            iceCreamAlphaAnim.setRepeatCount(1);
            iceCreamAlphaAnim.setRepeatMode(ValueAnimator.REVERSE);
            iceCreamAlphaAnim.setEvaluator(new IntEvaluator());
            iceCreamAlphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alpha = (int) animation.getAnimatedValue();
                }
            });
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setAlpha(alpha);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The listeners only store values, so the current alpha is copied into the paint here on
        // each frame.
        mPaint.setAlpha(alpha);
        // Dots are built lazily here because makeStar sizes its spawn area from getWidth and
        // getHeight. The list is refilled whenever it has been emptied.
        if (dotsList == null || dotsList.size()==0){
            resetDots();
        }

        canvas.save();
        // Scales dots and the main bitmap together around the view centre. For example, at scale
        // 0.5 everything is drawn at 1x size.
        canvas.scale(scale*2,scale*2,getWidth()/2,getHeight()/2);
        for (Dots dot : dotsList) {
            paint.setAlpha(dot.alpha);
            matrix.reset();
            // The dot is scaled about its own top-left corner, then moved to (x, y). Its scale
            // comes from nextFloat, so every dot is drawn at less than full size.
            matrix.postScale(dot.scale,dot.scale);
            matrix.postTranslate(dot.x,dot.y);
            // Type 1 and 2 pick their bitmaps, and any other type falls through to dotBitmap3.
            if (dot.dotType == 1) {
                canvas.drawBitmap(dotBitmap1,matrix,paint);
            } else if (dot.dotType == 2) {
                canvas.drawBitmap(dotBitmap2,matrix,paint);
            } else {
                canvas.drawBitmap(dotBitmap3,matrix,paint);
            }

        }

        // Centred with integer division before the canvas scale applies, so the bitmap grows
        // around the view centre.
        canvas.drawBitmap(iceCreamBitmap, (getWidth()-iceCreamBitmap.getWidth())/2, (getHeight()-iceCreamBitmap.getHeight())/2, mPaint);
        canvas.restore();
        // Asks for another frame from inside draw, so the view redraws continuously and picks up
        // new values without the listeners calling invalidate.
        invalidate();
    }

    @Override
    public void start() {
        // The listener is removed while a running set is cancelled, because cancel reports an end
        // to listeners, and this view's onAnimationEnd would then recycle the bitmaps. It is
        // re-added for the new run.
        if (animatorSet.isRunning()){
            animatorSet.removeListener(this);
            animatorSet.cancel();
            animatorSet.addListener(this);
        }
        animatorSet.playTogether(iceCreamAlphaAnim,iceCreamScaleAnim);
        animatorSet.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Stops the repeating run callback, drops the set and frees all resources. start cannot
        // run again until init has created a new set.
        super.onAnimationEnd(animation);
        removeCallbacks(this);
        animatorSet = null;
        recycler();
        if (null != mAnimEndListener) {
            mAnimEndListener.onAnimEnd();
        }

    }
    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
        animatorSet = null;
        recycler();
        if (null != mAnimEndListener) {
            mAnimEndListener.onAnimEnd();
        }
    }

    /**
     * Cancels the set, then recycles and nulls the bitmaps before cancelling the dot animators.
     * Because iceCreamBitmap is already null, the end listeners fired by those cancels do not
     * spawn replacement dots during the loop.
     */
    @Override
    public void recycler() {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        recycleBitmap(iceCreamBitmap);
        iceCreamBitmap = null;
        recycleBitmap(dotBitmap1);
        dotBitmap1 = null;
        recycleBitmap(dotBitmap2);
        dotBitmap2 = null;
        recycleBitmap(dotBitmap3);
        dotBitmap3 = null;
        synchronized (dotsList) {
            for (Dots dots : dotsList) {
                if (dots.valueAnimator!=null && dots.valueAnimator.isRunning()) {
                    dots.valueAnimator.cancel();
                }
            }
        }
        if (dotsList!=null){
            dotsList.clear();
        }
    }


    /**
     * 生成一批彩点
     */
    private void resetDots(){
        // Indexes 0–29 give type 1, 30–59 type 2 and 60–89 type 3, so a batch has 30 of each.
        for (int i = 0; i < 90; i++) {
            makeStar(i);
        }
    }


    /**
     * 生成新的彩点
     */
    private void makeStar(int index) {
        // Spawn area origin and size. For a 1080-wide view and a 400-wide bitmap, left = 680 / 2.8
        // ≈ 242 and x falls in 242–841. nextInt needs a positive bound, so the bitmap must have
        // non-zero size.
        int left = (int) ((getWidth()-iceCreamBitmap.getWidth())/2.8f);
        int top = (int) ((getHeight()-iceCreamBitmap.getHeight())/2.5f);
        int ranX = left + new Random().nextInt((int)(iceCreamBitmap.getWidth()*1.5f));
        int ranY = top + new Random().nextInt((int)(iceCreamBitmap.getHeight()*1.2f));
        int dotType = 1;
        Dots dot;

        if (index < 30) {
            dotType = 1;
            // Scale is random in [0, 1), and alpha starts at 0 until the animator raises it.
            dot = new Dots(ranX,ranY,new Random().nextFloat(),0,dotType);
        } else if (20<=index && index<60) {
            dotType = 2;
            dot = new Dots(ranX,ranY,new Random().nextFloat(),0,dotType);
        } else {
            dotType = 3;
            dot = new Dots(ranX,ranY,new Random().nextFloat(),0,dotType);
        }
        // Fades the dot in over 600 ms after a random delay of 10–809 ms, so the dots in a batch
        // appear at staggered times.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0,255);
        valueAnimator.setDuration(600);
        valueAnimator.setStartDelay(new Random().nextInt(800) + 10);
        final Dots dot1 = dot;
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                dot1.alpha = (int) animation.getAnimatedValue();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A faded-in dot is replaced by a new one with a random index from 0–99. That
                // gives type 1 for 0–29, type 2 for 30–59 and type 3 for 60–99, so replacements
                // are 40% type 3.
                if (iceCreamBitmap!=null) {
                    dotsList.remove(dot1);
                    makeStar(new Random().nextInt(100));
                }
            }
        });
        dot.valueAnimator = valueAnimator;
        dotsList.add(dot);
        valueAnimator.start();
    }


    @Override
    public void run() {
        // Each run adds a batch of 90 dots and posts itself again one second later. The
        // removeCallbacks call in onAnimationEnd stops the cycle.
        resetDots();
        postDelayed(this,1000);
    }


    /**
     * 彩点数据
     */
    class Dots {
        int x;
        int y;
        float scale;
        int alpha;
        int dotType;
        ValueAnimator valueAnimator;

        public Dots(){}

        public Dots(int x, int y, float scale, int alpha, int dotType) {
            this.x = x;
            this.y = y;
            this.scale = scale;
            this.alpha = alpha;
            this.dotType = dotType;
        }
    }

}
