/*
 * Shows a diamond bitmap with three star bitmaps twinkling on top. The whole picture grows from
 * the view's centre and ends after about five seconds. The constructor calls initAnimator while
 * starList is still empty, which starts only the scale-in and the end timer. The first onDraw
 * builds the elements and calls initAnimator again, now starting one alpha loop per star. The
 * scaleAndTimerStarted flag keeps that second call from starting the scale and timer twice. When
 * the timer ends it calls the finish listener, cancels the star loops and recycles every bitmap.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

import com.bf.get.future.R;

import java.util.ArrayList;
import java.util.Random;

public class TelderoZuanShiView extends TelderoBaseAnimationView {

    private Bitmap zuanShi;
    private Bitmap star1;
    private Bitmap star2;
    private Bitmap star3;
    /**
     * The three star elements, filled on the first draw. Until then initAnimator's loop has
     * nothing to animate.
     */
    private ArrayList<Element> starList = new ArrayList<>();
    private Paint paint = new Paint();
    private int viewWidth;
    private int viewHeight;
    private Element bgElement;
    /**
     * Starts at 0, so nothing is visible until the scale animator's first update.
     */
    private float scaleValue;
    /**
     * Set on the first initAnimator call, so the scale-in and the end timer start only once.
     */
    private boolean scaleAndTimerStarted;


    public TelderoZuanShiView(Context context) {
        super(context);
        init();
    }

    public TelderoZuanShiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        zuanShi = BitmapFactory.decodeResource(getResources(), R.mipmap.teldero_gift_zuanshi);
        star1 = BitmapFactory.decodeResource(getResources(), R.mipmap.teldero_gift_xing1);
        star2 = BitmapFactory.decodeResource(getResources(), R.mipmap.teldero_gift_xing2);
        star3 = BitmapFactory.decodeResource(getResources(), R.mipmap.teldero_gift_xing3);

        initAnimator();
    }

    /**
     * Recycles the four decoded bitmaps and clears their fields. Elements keep their own
     * references, which is why onDraw checks isRecycled.
     */
    private void destoryAll() {
        if (zuanShi != null) {
            zuanShi.recycle();
            zuanShi = null;
        }
        if (star1 != null) {
            star1.recycle();
            star1 = null;
        }
        if (star2 != null) {
            star2.recycle();
            star2 = null;
        }
        if (star3 != null) {
            star3.recycle();
            star3 = null;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initElement();
        // Scales about the view's centre. The OvershootInterpolator briefly pushes scaleValue past
        // 1 before it settles.
        canvas.scale(scaleValue, scaleValue, viewWidth / 2, viewHeight / 2);
        // Once the end timer has recycled the bitmaps, this check makes onDraw draw nothing.
        if (bgElement.bitmap != null && !bgElement.bitmap.isRecycled()) {
            // The paint is shared, so its alpha is reset after the last frame's star alphas.
            paint.setAlpha(255);
            canvas.drawBitmap(bgElement.bitmap, bgElement.x, bgElement.y, paint);
            for (Element item : starList) {
                paint.setAlpha(item.alpha);
                if (item.bitmap != null && !item.bitmap.isRecycled()) {
                    canvas.drawBitmap(item.bitmap, item.x, item.y, paint);
                }
            }
        }
    }

    /**
     * Runs its body only on the first draw, when bgElement is still null. It caches the view size
     * and centres each bitmap in the view.
     */
    private void initElement() {
        if (bgElement == null) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            bgElement = new Element();
            bgElement.bitmap = zuanShi;
            // Integer centring: a width of 1080 and a 300 px bitmap give (1080 - 300) / 2 = 390.
            bgElement.x = (viewWidth - bgElement.bitmap.getWidth()) / 2;
            bgElement.y = (viewHeight - bgElement.bitmap.getHeight()) / 2;

            Element element1 = new Element();
            element1.bitmap = star1;
            element1.x = (viewWidth - star1.getWidth()) / 2;
            element1.y = (viewHeight - star1.getHeight()) / 2;
            starList.add(element1);

            Element element2 = new Element();
            element2.bitmap = star2;
            element2.x = (viewWidth - star2.getWidth()) / 2;
            element2.y = (viewHeight - star2.getHeight()) / 2;
            starList.add(element2);

            Element element3 = new Element();
            element3.bitmap = star3;
            element3.x = (viewWidth - star3.getWidth()) / 2;
            element3.y = (viewHeight - star3.getHeight()) / 2;
            starList.add(element3);

            initAnimator();
        }
    }

    /**
     * May be called more than once. Each call starts a twinkle loop for every current star, and
     * the scale and timer part runs only on the first call.
     */
    private void initAnimator() {
        for (Element item : starList) {
            // Alpha goes from 0 to 255 and back every 400 ms, forever. A random delay of up to 999
            // ms keeps the stars out of step, and a star's alpha stays 0 until its loop starts.
            ValueAnimator va1 = ValueAnimator.ofInt(0, 255);
            va1.setDuration(400);
            va1.setRepeatCount(ValueAnimator.INFINITE);
            va1.setStartDelay(new Random().nextInt(1000));
            va1.setRepeatMode(ValueAnimator.REVERSE);
            va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    item.alpha = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            item.valueAnimator = va1;
            va1.start();
        }
        if (scaleAndTimerStarted) {
            return;
        }
        scaleAndTimerStarted = true;
        ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.setDuration(500);
        va.setInterpolator(new OvershootInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                scaleValue = (float) animator.getAnimatedValue();
                invalidate();
            }
        });
        va.start();

        // Finishes the whole animation after a fixed delay
        ValueAnimator va2 = ValueAnimator.ofFloat(0, 1);
        va2.setDuration(1);
        // The end comes 5000 ms after start, plus a 1 ms run.
        va2.setStartDelay(5000);
        va2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (viewAnimationFinishListener != null) {
                    viewAnimationFinishListener.onViewAnimationFinishListener(TelderoZuanShiView.this);
                }
                // The loops are cancelled before the recycle so their updates stop redrawing.
                for (Element item : starList) {
                    if (item.valueAnimator != null) {
                        item.valueAnimator.cancel();
                        item.valueAnimator = null;
                    }
                }
                destoryAll();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        va2.start();
    }

    /**
     * One drawable layer: a bitmap at a top-left position, with its alpha and the twinkle animator
     * that drives it.
     */
    class Element {
        Bitmap bitmap;
        int alpha;
        float x;
        float y;
        ValueAnimator valueAnimator;
    }
}
