/*
 * Plays a three-second gift effect in which a centred background image and a microphone image fade
 * in and out together while two star images flash during fixed time windows. Afterwards it frees
 * the images and reports the stop. init decodes the four bitmaps and takes the screen size as the
 * drawing area. startAnimator runs an alpha animator and a timeline animator together; their
 * update listeners write alphaAll, showStar1 and showStar2 and call invalidate, and onDraw reads
 * those fields. When the set ends, the bitmaps are recycled and animatorStopListener is notified.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoMicrophoneView extends TelderoAnimatorView {

    /**
     * Filled from the screen size, not the measured view size, so images are centred within a
     * screen-sized area starting at the view's origin.
     */
    private int viewWidth;
    private int viewHeight;

    private Paint paintAll;

    private Bitmap bitmapMajor;
    private Bitmap bitmapBackground;
    private Bitmap bitmapStar1;
    private Bitmap bitmapStar2;

    /**
     * One alpha shared by all four images; starting at 0 keeps everything invisible until the
     * first update arrives.
     */
    private int alphaAll = 0;

    /**
     * One-shot flags: the timeline listener sets them and the next onDraw consumes them.
     */
    private boolean showStar1 = false;
    private boolean showStar2 = false;

    private AnimatorSet animatorSet;

    public TelderoMicrophoneView(Context context) {
        super(context);
        init(context);
    }

    public TelderoMicrophoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TelderoMicrophoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paintAll.setAlpha(alphaAll);

        // Centring uses integer division: for a 1080-wide screen and a 300-wide bitmap the left
        // edge is (1080-300)/2 = 390.
        canvas.drawBitmap(bitmapBackground, (viewWidth-bitmapBackground.getWidth())/2, (viewHeight-bitmapBackground.getHeight())/2, paintAll);
        canvas.drawBitmap(bitmapMajor, (viewWidth-bitmapMajor.getWidth())/2, (viewHeight-bitmapMajor.getHeight())/2, paintAll);
        if(showStar1) {
            // The flag is cleared as the star is drawn, so the star stays visible only while the
            // timeline listener keeps setting it on each update.
            showStar1 = false;
            canvas.drawBitmap(bitmapStar1, (viewWidth - bitmapStar1.getWidth()) / 2, (viewHeight - bitmapStar1.getHeight()) / 2, paintAll);
        }
        if(showStar2){
            showStar2 = false;
            canvas.drawBitmap(bitmapStar2, (viewWidth-bitmapStar2.getWidth())/2, (viewHeight-bitmapStar2.getHeight())/2, paintAll);
        }
    }

    /**
     * Each call builds a fresh set, and the same 3000 ms is given to both children.
     */
    public void startAnimator() {
        animatorSet = new AnimatorSet();
        Animator animatorAllAlpha = getAllAlphaAnimator(3000);
        Animator animatorStar = getStarDrawableAnimator(3000);

        animatorSet.playTogether(animatorAllAlpha, animatorStar);

        // A duration set on an AnimatorSet is applied to every child, so it must match the value
        // passed to the builders or the star windows drift.
        animatorSet.setDuration(3000);
        animatorSet.addListener(new AnimatorStopListener());
        animatorSet.start();
    }

    /**
     * init
     */
    private void init(Context context){
        paintAll = new Paint();

        viewWidth = TelderoScreenUtils.getScreenWidth(context);
        viewHeight = TelderoScreenUtils.getScreenHeight(context);

        Resources resources = getResources();
        bitmapMajor = BitmapFactory.decodeResource(resources, R.mipmap.gift_microphone_major);
        bitmapBackground = BitmapFactory.decodeResource(resources, R.mipmap.gift_microphone_background);
        bitmapStar1 = BitmapFactory.decodeResource(resources, R.mipmap.gift_microphone_star_1);
        bitmapStar2 = BitmapFactory.decodeResource(resources, R.mipmap.gift_microphone_star_2);
    }

    /**
     * 图片透明度Animator
     */
    private Animator getAllAlphaAnimator(int duration){
        // Linear 0→255→0, so with 3000 ms the images are fully opaque at 1500 ms and transparent
        // again at the end.
        ValueAnimator animator = ValueAnimator.ofInt(0, 255, 0);
        animator.addUpdateListener(new AllAlphaUpdateListener());
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        return animator;
    }

    /**
     * 星星Animator
     */
    private Animator getStarDrawableAnimator(int duration){
        // Range 0..duration with a linear interpolator over duration ms makes the animated value
        // equal to the elapsed milliseconds.
        ValueAnimator animator = ValueAnimator.ofInt(0, duration);
        animator.addUpdateListener(new StarDrawableUpdateListener(duration));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        return animator;
    }

    private class AllAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener{
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            alphaAll = (int) animation.getAnimatedValue();
            invalidate();
        }
    }

    private class StarDrawableUpdateListener implements ValueAnimator.AnimatorUpdateListener{

        private int duration;

        public StarDrawableUpdateListener(int duration){
            this.duration = duration;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if(isShowStar1((int)animation.getAnimatedValue())) {
                showStar1 = true;
                invalidate();
            }

            if(isShowStar2((int)animation.getAnimatedValue())) {
                showStar2 = true;
                invalidate();
            }
        }

        private boolean isShowStar1(int value){
            // With 3000 ms, duration/8 is 375, so star 1 shows strictly between 375 and 1125 ms;
            // star 2 (below) shows between 1875 and 2625 ms.
            return value > duration / 8 && value < (duration / 8 * 3);
        }

        private boolean isShowStar2(int value){
            return value > duration / 8 * 5 && value < (duration / 8 * 7);
        }
    }

    private class AnimatorStopListener implements Animator.AnimatorListener{

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // init runs only from the constructors, so once the bitmaps are recycled here they are
            // never decoded again.
            recycleBitmap();

            animatorStopListener.onAnimatorStop();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * The null and isRecycled checks make a second call do nothing.
     */
    private void recycleBitmap(){
        if(bitmapMajor != null && !bitmapMajor.isRecycled()){
            bitmapMajor.recycle();
        }

        if(bitmapBackground != null && !bitmapBackground.isRecycled()){
            bitmapBackground.recycle();
        }

        if(bitmapStar1 != null && !bitmapStar1.isRecycled()){
            bitmapStar1.recycle();
        }

        if(bitmapStar2 != null && !bitmapStar2.isRecycled()){
            bitmapStar2.recycle();
        }
    }
}
