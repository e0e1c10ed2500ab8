/*
 * Plays a gold-gift animation drawn straight onto the canvas: two main bitmaps fall from above
 * while the second one is squeezed horizontally, and then three star bitmaps flash in turn.
 * startAnimator builds one AnimatorSet whose update listeners write the shared offset and scale
 * fields and call invalidate, and onDraw reads those fields on each frame. The star listener sets
 * one-shot flags that onDraw clears after drawing, so a star appears only on frames requested
 * inside its time window. Bitmaps are decoded once by the constructors and recycled when the set
 * ends.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoGoldView extends TelderoAnimatorView
{
    /**
     * Shared paint for every bitmap; it is created once in init and never configured, so all draws
     * use default paint settings.
     */
    private Paint paintAll;
    /************************************************************************/
    //所有主体的宽度
    private int viewWidth;
    //所有主体的高度
    private int viewHeight;
    /************************************************************************/
    //控制第一块主体Y轴移动
    private int translationMajor1Y;
    //控制第二块主体Y轴移动
    private int translationMajor2Y;
    //控制第二块主题X轴缩放
    private float scaleMajor2X;

    /************************************************************************/
    //第一块主体图片
    private Bitmap bitmapMajor1;
    //第二块主体图片
    private Bitmap bitmapMajor2;
    //第一颗星星图片
    private Bitmap bitmapStar1;
    //第二颗星星图片
    private Bitmap bitmapStar2;
    //第三颗星星图片
    private Bitmap bitmapStar3;
    
    /**
     * Each constructor runs init after the superclass constructor, so bitmaps and start positions
     * are ready before the first onDraw.
     */
    public TelderoGoldView(Context context)
    {
        super(context);
        init(context);
    }

    public TelderoGoldView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public TelderoGoldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.save();
        // Scales only X, by scaleMajor2X (1.0 down to 0.8), about the point (viewWidth,
        // viewHeight), so the squeeze is anchored at the right edge of the screen-sized area; save
        // and restore keep this scale off the first bitmap and the stars drawn after it.
        canvas.scale(scaleMajor2X, 1.0f, viewWidth, viewHeight);
        // Centres the second bitmap horizontally by integer division, e.g. viewWidth 1080 and
        // bitmap width 400 give x 340, with its top at the animated translationMajor2Y.
        canvas.drawBitmap(bitmapMajor2, (viewWidth - bitmapMajor2.getWidth()) / 2, translationMajor2Y, paintAll);
        canvas.restore();
        // The first bitmap is drawn after the second, so it sits on top where they overlap.
        canvas.drawBitmap(bitmapMajor1, (viewWidth - bitmapMajor1.getWidth()) / 2, translationMajor1Y, paintAll);
        // Each star is drawn at the first bitmap's top-left corner, so it moves with that bitmap;
        // the flag is cleared here, so the star shows again only if the star listener sets it
        // before the next frame.
        if (showStar1)
        {
            showStar1 = false;
            canvas.drawBitmap(bitmapStar1, (viewWidth - bitmapMajor1.getWidth()) / 2, translationMajor1Y, paintAll);
        }
        if (showStar2)
        {
            showStar2 = false;
            canvas.drawBitmap(bitmapStar2, (viewWidth - bitmapMajor1.getWidth()) / 2, translationMajor1Y, paintAll);
        }
        if (showStar3)
        {
            showStar3 = false;
            canvas.drawBitmap(bitmapStar3, (viewWidth - bitmapMajor1.getWidth()) / 2, translationMajor1Y, paintAll);
        }
    }

    private AnimatorSet animatorSet;
    
    public void startAnimator()
    {
        // A new set is built on every call; the three 2250 ms animators run together from time
        // zero.
        animatorSet = new AnimatorSet();
        Animator major1TranslationYAnimator = getMajor1TranslationYAnimator(2250);
        Animator major2TranslationYAnimator = getMajor2TranslationYAnimator(2250);
        Animator major2ScaleXAnimator = getMajor2ScaleXAnimator(2250);

        // 2250 / 3 is integer division, giving a 750 ms star phase.
        Animator starDrawableAnimator = getStarDrawableAnimator(2250 / 3);

        animatorSet.playTogether(major1TranslationYAnimator, major2TranslationYAnimator, major2ScaleXAnimator);
        // Chaining the star animator after major2ScaleXAnimator makes the stars begin when the
        // scale ends at 2250 ms, so the whole set lasts 3000 ms and finishes with the star phase.
        animatorSet.playSequentially(major2ScaleXAnimator, starDrawableAnimator);
        
        animatorSet.addListener(new AnimatorStopListener());
        
        animatorSet.start();
    }

    private class AnimatorStopListener implements Animator.AnimatorListener
    {

        @Override
        public void onAnimationStart(Animator animation)
        {
        }

        @Override
        public void onAnimationEnd(Animator animation)
        {
            recycleBitmap();
            animatorStopListener.onAnimatorStop();
        }

        @Override
        public void onAnimationCancel(Animator animation)
        {

        }

        @Override
        public void onAnimationRepeat(Animator animation)
        {

        }
    }

    //是使否显示第一颗星星
    private boolean showStar1 = false;
    //是否显示第二颗星星
    private boolean showStar2 = false;
    //是否显示第三颗星星
    private boolean showStar3 = false;

    /**
     * 星星动画监听，按进度决定显示哪颗星星
     */
    private class StarDrawableUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
        /**
         * Length of the star phase in ms; the animated value runs from 0 to this, and every window
         * is measured in twelfths of it.
         */
        private int duration;

        public StarDrawableUpdateListener(int duration)
        {
            this.duration = duration;
        }

        /**
         * Called on every frame of the star phase; a value inside a window sets that star's flag
         * and requests a redraw, while values outside leave the flags for onDraw to clear.
         */
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            if (isShowStar1((int) animation.getAnimatedValue()))
            {
                showStar1 = true;
                invalidate();
            }
            if (isShowStar2((int) animation.getAnimatedValue()))
            {
                showStar2 = true;
                invalidate();
            }
            if (isShowStar3((int) animation.getAnimatedValue()))
            {
                showStar3 = true;
                invalidate();
            }
        }

        /**
         * Windows are open intervals two twelfths wide with gaps between them; duration / 12
         * truncates first, so with duration 750 it is 62, and star 1 shows for values 63 to 185,
         * star 2 for 311 to 433 and star 3 for 559 to 681.
         */
        private boolean isShowStar1(int value)
        {
            return value > duration / 12 && value < duration / 12 * 3;
        }

        private boolean isShowStar2(int value)
        {
            return value > duration / 12 * 5 && value < duration / 12 * 7;
        }

        private boolean isShowStar3(int value)
        {
            return value > duration / 12 * 9 && value < duration / 12 * 11;
        }
    }

    /**
     * 第二个主体图片X轴缩放动画监听
     */
    private class Major2ScaleXUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            scaleMajor2X = (float) animation.getAnimatedValue();
            invalidate();
        }
    }

    /**
     * 第二个主体图片Y轴移动动画监听
     */
    private class Major2TranslationYUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            translationMajor2Y = (int) animation.getAnimatedValue();
            invalidate();
        }
    }

    /**
     * 第一个主体图片Y轴移动动画监听
     */
    private class Major1TranslationYUpdateListener implements ValueAnimator.AnimatorUpdateListener
    {
        @Override
        public void onAnimationUpdate(ValueAnimator animation)
        {
            translationMajor1Y = (int) animation.getAnimatedValue();
            invalidate();
        }
    }

    /**
     * 初始化所需参数
     */
    private void init(Context context)
    {
        paintAll = new Paint();

        // viewWidth and viewHeight are the screen size, not this view's measured size, so every
        // position assumes the view covers the screen.
        viewWidth = TelderoScreenUtils.getScreenWidth(context);
        viewHeight = TelderoScreenUtils.getScreenHeight(context);

        // Bitmaps are decoded here once per instance; recycleBitmap releases them when the set
        // ends, and nothing shown decodes them again.
        bitmapMajor1 = BitmapFactory.decodeResource(getResources(), R.mipmap.gift_gold_major_1);
        bitmapMajor2 = BitmapFactory.decodeResource(getResources(), R.mipmap.gift_gold_major_2);
        bitmapStar1 = BitmapFactory.decodeResource(getResources(), R.mipmap.gift_gold_star_1);
        bitmapStar2 = BitmapFactory.decodeResource(getResources(), R.mipmap.gift_gold_star_2);
        bitmapStar3 = BitmapFactory.decodeResource(getResources(), R.mipmap.gift_gold_star_3);

        //第一个主体图片的起始值
        translationMajor1Y = -(bitmapMajor1.getHeight() * 3 / 2);
        //第二个主体图片的起始值
        translationMajor2Y = 0;
        //第二个主体图片的起始X轴缩放
        scaleMajor2X = 1.0f;
    }

    /**
     *
     * @param duration 时长
     * @return 第一个主体图片Y轴移动动画
     */
    private Animator getMajor1TranslationYAnimator(int duration)
    {
        // Starts one and a half bitmap heights above the top, the same value init sets, so the
        // first frame does not jump; ends with its bottom 50 px below the second bitmap's final
        // top, e.g. viewHeight 1920 and heights 200 and 100 give -300 to 1670.
        ValueAnimator translationMajor1YAnimator = ValueAnimator.ofInt(-(bitmapMajor1.getHeight() * 3 / 2), viewHeight - bitmapMajor1 .getHeight()- bitmapMajor2.getHeight() + 50);
        translationMajor1YAnimator.addUpdateListener(new Major1TranslationYUpdateListener());
        // AccelerateInterpolator makes the fall speed up toward the end.
        translationMajor1YAnimator.setInterpolator(new AccelerateInterpolator());
        translationMajor1YAnimator.setDuration(duration);
        return translationMajor1YAnimator;
    }

    /**
     *
     * @param duration 时长
     * @return 第二个主体图片Y轴移动放动画
     */
    private Animator getMajor2TranslationYAnimator(int duration)
    {
        // Moves the second bitmap from the top edge down until its bottom meets viewHeight.
        ValueAnimator translationMajor2YAnimator = ValueAnimator.ofInt(0, viewHeight - bitmapMajor2.getHeight());
        translationMajor2YAnimator.addUpdateListener(new Major2TranslationYUpdateListener());
        translationMajor2YAnimator.setInterpolator(new AccelerateInterpolator());
        translationMajor2YAnimator.setDuration(duration);
        return translationMajor2YAnimator;
    }

    /**
     * 第二个主体X轴缩放功能
     *
     * @param duration 时长
     * @return 第二个主体图片X轴缩放动画
     */
    private Animator getMajor2ScaleXAnimator(int duration)
    {
        // A linear squeeze from 1.0 to 0.8 over the same 2250 ms, so it ends together with both
        // falls.
        ValueAnimator scaleMajor2XAnimator = ValueAnimator.ofFloat(1.0f, 0.8f);
        scaleMajor2XAnimator.addUpdateListener(new Major2ScaleXUpdateListener());
        scaleMajor2XAnimator.setInterpolator(new LinearInterpolator());
        scaleMajor2XAnimator.setDuration(duration);
        return scaleMajor2XAnimator;
    }

    /**
     * @param duration 时长
     * @return 1、2、3颗星星动画
     */
    private Animator getStarDrawableAnimator(int duration)
    {
        // Under the linear interpolator the animated value equals elapsed ms, the unit the
        // listener's windows use.
        ValueAnimator starDrawableAnimator = ValueAnimator.ofInt(0, duration);
        starDrawableAnimator.addUpdateListener(new StarDrawableUpdateListener(duration));
        starDrawableAnimator.setInterpolator(new LinearInterpolator());
        starDrawableAnimator.setDuration(duration);
        return starDrawableAnimator;
    }

    /**
     * Each bitmap is skipped if null or already recycled, so a second call does not recycle
     * anything twice.
     */
    private void recycleBitmap()
    {
        if (bitmapMajor1 != null && !bitmapMajor1.isRecycled()) bitmapMajor1.recycle();
        if (bitmapMajor2 != null && !bitmapMajor2.isRecycled()) bitmapMajor2.recycle();
        if (bitmapStar1 != null && !bitmapStar1.isRecycled()) bitmapStar1.recycle();
        if (bitmapStar2 != null && !bitmapStar2.isRecycled()) bitmapStar2.recycle();
        if (bitmapStar3 != null && !bitmapStar3.isRecycled()) bitmapStar3.recycle();
    }
}
