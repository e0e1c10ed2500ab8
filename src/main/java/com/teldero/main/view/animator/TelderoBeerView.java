/*
 * Draws a full-screen gift animation: a centred background, two major bitmaps that slide
 * horizontally and tilt, and three ray bitmaps that flash in turn. Every constructor calls init,
 * which sizes the view from the screen and decodes all six bitmaps. startAnimator builds one
 * AnimatorSet. Its update listeners write position, rotation and ray flags into fields and call
 * invalidate, and onDraw repaints from those fields. When the set ends, all bitmaps are recycled
 * and the inherited animatorStopListener is notified.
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
import android.view.animation.LinearInterpolator;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoScreenUtils;

public class TelderoBeerView extends TelderoAnimatorView {
    /**
     * Screen size, not the measured view size; every position in onDraw and startAnimator is
     * computed from these two values.
     */
    private int viewWidth;
    private int viewHeight;
    private Paint paintAll;
    private AnimatorSet animatorSet;
    private Bitmap bitmapMajor1;
    private Bitmap bitmapMajor2;
    private Bitmap bitmapBackground;
    private Bitmap bitmapRay1;
    private Bitmap bitmapRay2;
    private Bitmap bitmapRay3;

    /**
     * Left x of each major bitmap. init sets them to the phase-one start values, and the
     * translation listeners overwrite them on each frame.
     */
    private int translationMajor1X;
    private int translationMajor2X;
    /**
     * Degrees, applied around each bitmap's horizontal centre; animated from 0 to -15 for major1
     * and from 0 to 15 for major2.
     */
    private int rotationMajor1 = 0;
    private int rotationMajor2 = 0;

    /**
     * One-frame flags: RayDrawableUpdateListener sets them and onDraw clears each as soon as its
     * ray is drawn, so a ray stays visible only while updates keep setting it.
     */
    private boolean showRay1 = false;
    private boolean showRay2 = false;
    private boolean showRay3 = false;

    public TelderoBeerView(Context context) {
        super(context);
        init(context);
    }

    public TelderoBeerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TelderoBeerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After recycleBitmap has run, drawing stops here before any bitmap is touched.
        if (bitmapBackground.isRecycled()) {
            return;
        }
        canvas.drawBitmap(bitmapBackground, (viewWidth - bitmapBackground.getWidth()) / 2, (viewHeight - bitmapBackground.getHeight()) / 2, paintAll);


        canvas.save();
        // The pivot is the bitmap's horizontal centre at mid-height shifted 15 px down, matching
        // the 15 px downward offset used to draw it; major2 below mirrors this with 15 px up.
        canvas.rotate(rotationMajor1, translationMajor1X + bitmapMajor1.getWidth() / 2, viewHeight / 2 + 15);
        canvas.drawBitmap(bitmapMajor1, translationMajor1X, (viewHeight - bitmapMajor1.getHeight()) / 2 + 15, paintAll);
        canvas.restore();

        canvas.save();
        canvas.rotate(rotationMajor2, translationMajor2X + bitmapMajor2.getWidth() / 2, viewHeight / 2 - 15);
        canvas.drawBitmap(bitmapMajor2, translationMajor2X, (viewHeight - bitmapMajor2.getHeight()) / 2 - 15, paintAll);
        canvas.restore();

        if (showRay1) {
            // Cleared before drawing, so the next frame leaves the ray out unless the listener
            // sets the flag again.
            showRay1 = false;
            canvas.drawBitmap(bitmapRay1, (viewWidth - bitmapRay1.getWidth()) / 2, (viewHeight - bitmapRay1.getHeight()) / 2, paintAll);
        }
        if (showRay2) {
            showRay2 = false;
            canvas.drawBitmap(bitmapRay2, (viewWidth - bitmapRay2.getWidth()) / 2, (viewHeight - bitmapRay2.getHeight()) / 2, paintAll);
        }
        if (showRay3) {
            showRay3 = false;
            canvas.drawBitmap(bitmapRay3, (viewWidth - bitmapRay3.getWidth()) / 2, (viewHeight - bitmapRay3.getHeight()) / 2, paintAll);
        }
    }

    public void startAnimator() {
        animatorSet = new AnimatorSet();
        // Worked example with viewWidth 1080 and both majors 200 wide: animator1 runs
        // (1080-400+25)/2=352 to (1080-400+50+50)/2=390, and animator2 runs
        // (1080+200-200-25)/2=527 to (1080-50-50)/2=490, so the two slide toward each other.
        Animator animator1 = getMajor1TranslationXAnimator(1875, (viewWidth - bitmapMajor1.getWidth() - bitmapMajor2.getWidth() + 25) / 2, (viewWidth - bitmapMajor1.getWidth() - bitmapMajor2.getWidth() + bitmapMajor1.getWidth() / 4 + bitmapMajor2.getWidth() / 4) / 2);
        Animator animator2 = getMajor2TranslationXAnimator(1875, (viewWidth + bitmapMajor1.getWidth() - bitmapMajor2.getWidth() - 25) / 2, (viewWidth + bitmapMajor1.getWidth() - bitmapMajor2.getWidth() - bitmapMajor1.getWidth() / 4 - bitmapMajor2.getWidth() / 4) / 2);
        Animator animator3 = getMajor1RotationAnimator(1125);
        Animator animator4 = getMajor2RotationAnimator(1125);
        Animator animator5 = getRayDrawableAnimator(1125);
        // Continuing the example: animator6 runs 390 to (1080-400+50)/2=365 and animator7 runs 490
        // to (1080-50)/2=515, so the pair spread apart again.
        Animator animator6 = getMajor1TranslationXAnimator(1125, (viewWidth - bitmapMajor1.getWidth() - bitmapMajor2.getWidth() + bitmapMajor1.getWidth() / 4 + bitmapMajor2.getWidth() / 4) / 2, (viewWidth - bitmapMajor1.getWidth() - bitmapMajor2.getWidth() + 50) / 2);
        Animator animator7 = getMajor2TranslationXAnimator(1125, (viewWidth + bitmapMajor1.getWidth() - bitmapMajor2.getWidth() - bitmapMajor1.getWidth() / 4 - bitmapMajor2.getWidth() / 4) / 2, (viewWidth + bitmapMajor1.getWidth() - bitmapMajor2.getWidth() - 50) / 2);

        // The builders group 1 with 2, and then 6, 7, 3, 4 and 5; playSequentially makes 6 start
        // after 1 ends. Phase one (1875 ms) only slides; phase two (1125 ms) slides apart while
        // rotating and flashing rays, for 3000 ms in all.
        animatorSet.playTogether(animator1, animator2);
        animatorSet.playTogether(animator6, animator7, animator3, animator4, animator5);
        animatorSet.playSequentially(animator1, animator6);
        // The end callback recycles the bitmaps, so no frame can draw from them after this set
        // finishes.
        animatorSet.addListener(new AnimatorStopListener());
        animatorSet.start();

    }

    private void init(Context context) {
        paintAll = new Paint();
        viewWidth = TelderoScreenUtils.getScreenWidth(context);
        viewHeight = TelderoScreenUtils.getScreenHeight(context);

        bitmapMajor1 = BitmapFactory.decodeResource(getResources(), R.mipmap.teldero_gift_beer_major_1);
        bitmapMajor2 = BitmapFactory.decodeResource(getResources(), R.mipmap.teldero_gift_beer_major_2);
        bitmapBackground = BitmapFactory.decodeResource(getResources(), R.mipmap.teldero_gift_beer_background);
        bitmapRay1 = BitmapFactory.decodeResource(getResources(), R.mipmap.teldero_gift_beer_ray_1);
        bitmapRay2 = BitmapFactory.decodeResource(getResources(), R.mipmap.teldero_gift_beer_ray_2);
        bitmapRay3 = BitmapFactory.decodeResource(getResources(), R.mipmap.teldero_gift_beer_ray_3);

        // These match the start values of animator1 and animator2, so frames drawn before the set
        // starts agree with phase one.
        translationMajor1X = (viewWidth - bitmapMajor1.getWidth() - bitmapMajor2.getWidth() + 25) / 2;
        translationMajor2X = (viewWidth + bitmapMajor1.getWidth() - bitmapMajor2.getWidth() - 25) / 2;
    }

    private Animator getRayDrawableAnimator(int duration) {
        // Animates elapsed milliseconds linearly from 0 to duration, so the listener can compare
        // values against fractions of the duration.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, duration);
        valueAnimator.addUpdateListener(new RayDrawableUpdateListener(duration));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(duration);
        return valueAnimator;
    }

    private Animator getMajor1TranslationXAnimator(int duration, int startValue, int endValue) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.addUpdateListener(new Major1TranslationXUpdateListener());
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(duration);
        return valueAnimator;
    }

    private Animator getMajor2TranslationXAnimator(int duration, int startValue, int endValue) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startValue, endValue);
        valueAnimator.addUpdateListener(new Major2TranslationXUpdateListener());
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(duration);
        return valueAnimator;
    }

    private Animator getMajor1RotationAnimator(int duration) {
        // Negative degrees turn the canvas counter-clockwise, so major1 tilts one way and major2,
        // animated to +15, tilts the other.
        ValueAnimator rotationValueAnimator = ValueAnimator.ofInt(0, -15);
        rotationValueAnimator.addUpdateListener(new Major1RotationUpdateListener());
        rotationValueAnimator.setInterpolator(new LinearInterpolator());
        rotationValueAnimator.setDuration(duration);
        return rotationValueAnimator;
    }

    private Animator getMajor2RotationAnimator(int duration) {
        ValueAnimator rotationValueAnimator = ValueAnimator.ofInt(0, 15);
        rotationValueAnimator.addUpdateListener(new Major2RotationUpdateListener());
        rotationValueAnimator.setInterpolator(new LinearInterpolator());
        rotationValueAnimator.setDuration(duration);
        return rotationValueAnimator;
    }

    /**
     * The null and isRecycled checks make repeated calls harmless.
     */
    private void recycleBitmap() {
        if (bitmapMajor1 != null && !bitmapMajor1.isRecycled()) {
            bitmapMajor1.recycle();
        }
        if (bitmapMajor2 != null && !bitmapMajor2.isRecycled()) {
            bitmapMajor2.recycle();
        }
        if (bitmapBackground != null && !bitmapBackground.isRecycled()) {
            bitmapBackground.recycle();
        }
        if (bitmapRay1 != null && !bitmapRay1.isRecycled()) {
            bitmapRay1.recycle();
        }
        if (bitmapRay2 != null && !bitmapRay2.isRecycled()) {
            bitmapRay2.recycle();
        }
        if (bitmapRay3 != null && !bitmapRay3.isRecycled()) {
            bitmapRay3.recycle();
        }
    }

    private class RayDrawableUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private int duration;

        public RayDrawableUpdateListener(int duration) {
            this.duration = duration;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each check may set its flag on every update inside its window, which keeps the ray
            // drawn across those frames.
            if (isShowRay1((int) animation.getAnimatedValue())) {
                showRay1 = true;
                invalidate();
            }
            if (isShowRay2((int) animation.getAnimatedValue())) {
                showRay2 = true;
                invalidate();
            }
            if (isShowRay3((int) animation.getAnimatedValue())) {
                showRay3 = true;
                invalidate();
            }
        }

        private boolean isShowRay1(int animation) {
            // With duration 1125, duration/12 is 93 after integer division. The windows are 93 to
            // 279, 465 to 651 and 837 to 1023, all exclusive, with gaps between them where no ray
            // shows.
            return animation > duration / 12 && animation < duration / 12 * 3;
        }

        private boolean isShowRay2(int animation) {
            return animation > duration / 12 * 5 && animation < duration / 12 * 7;
        }

        private boolean isShowRay3(int animation) {
            return animation > duration / 12 * 9 && animation < duration / 12 * 11;
        }
    }

    private class AnimatorStopListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The bitmaps are recycled before listeners are told, and onDraw's isRecycled check
            // stops further drawing.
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

    private class Major1TranslationXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Each of the four listeners below stores one animated int and requests a redraw;
            // onDraw reads all fields together.
            translationMajor1X = (int) animation.getAnimatedValue();
            invalidate();
        }
    }

    private class Major2TranslationXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            translationMajor2X = (int) animation.getAnimatedValue();
            invalidate();
        }
    }

    private class Major1RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            rotationMajor1 = (int) animation.getAnimatedValue();
            invalidate();
        }
    }

    private class Major2RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            rotationMajor2 = (int) animation.getAnimatedValue();
            invalidate();
        }
    }
}
