/*
 * Plays a one-shot hot-air-balloon scene across the whole screen: two balloon bitmaps rise from
 * below the bottom edge to above the top while swaying sideways, and star sprites drift upward,
 * swell in scale and slide off to the left or right. Construction decodes the bitmaps and then at
 * once starts every animator. Each animator listener writes into a view field or a Star object and
 * calls invalidate, and onDraw paints whatever values are current. When the second balloon clears
 * the top, the state becomes finished and the finish listener is told; the bitmaps are recycled
 * only when such a listener is set.
 */
package com.teldero.main.view.animator;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.animation.OvershootInterpolator;

import com.bf.get.future.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * DESC : 热气球动画
 */
public class TelderoReQiQiuView extends TelderoBaseAnimationView {

    private static final String TAG = "ReQiQiuView";

    private Bitmap qiQiu1Bitmap;
    private Bitmap qiQiu2Bitmap;
    /**
     * star2 is decoded and recycled like the others, but only star1 is drawn.
     */
    private Bitmap star1, star2;

    /**
     * Pixel positions, with Y as the bitmap's top edge; qiQiu1X is the first balloon's horizontal
     * centre, while qiQiu2X is the second balloon's left edge.
     */
    private float qiQiu1X, qiQiu1Y;
    private float qiQiu2X, qiQiu2Y;
    private int width;
    private int height;

    /**
     * Direction of the last star made; makeStar flips it on each call, so consecutive stars drift
     * opposite ways.
     */
    private int preStarDis;
    private final int LEFT = 1;
    private final int RIGHT = 2;


    /**
     * Live stars: makeStar adds them, the Y listener removes one once it is fully above the top,
     * and drawQiQiu paints the rest.
     */
    private ArrayList<Star> starList = new ArrayList<>();

    public TelderoReQiQiuView(Context context) {
        super(context);
        init();
    }

    public TelderoReQiQiuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * initBitmap must come first because initAnimation reads the bitmap heights and widths.
     */
    private void init() {
        initBitmap();
        initAnimation();
    }

    private void initBitmap() {
        qiQiu1Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.reqiqiu_1);
        qiQiu2Bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.reqiqiu_2);
        star1 = BitmapFactory.decodeResource(getResources(), R.mipmap.qiqiu_aixin1);
        star2 = BitmapFactory.decodeResource(getResources(), R.mipmap.qiqiu_aixin2);
        starList.clear();
    }

    /**
     * Fields are nulled after recycling so drawQiQiu skips them instead of drawing a recycled
     * bitmap.
     */
    private void destoryAll() {
        if (qiQiu1Bitmap != null && !qiQiu1Bitmap.isRecycled()) {
            qiQiu1Bitmap.recycle();
            qiQiu1Bitmap = null;
        }
        if (qiQiu2Bitmap != null && !qiQiu2Bitmap.isRecycled()) {
            qiQiu2Bitmap.recycle();
            qiQiu2Bitmap = null;
        }
        if (star1 != null && !star1.isRecycled()) {
            star1.recycle();
            star1 = null;
        }
        if (star2 != null && !star2.isRecycled()) {
            star2.recycle();
            star2 = null;
        }
    }

    private void initAnimation() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Uses the display size, not the view size, so the scene assumes the view fills the
        // screen.
        width = displayMetrics.widthPixels;
        height = displayMetrics.heightPixels;

        // Starting at the bottom edge keeps both balloons off screen until their animators first
        // update; the second one waits 1.5 s.
        qiQiu1Y = height;
        qiQiu2Y = height;

        //气球1
        ValueAnimator qiQiu1Y = ValueAnimator.ofFloat(height, -qiQiu1Bitmap.getHeight());
        qiQiu1Y.setDuration(10000);
        qiQiu1Y.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The local animator named qiQiu1Y hides the field, so the field is written
                // through TelderoReQiQiuView.this.
                TelderoReQiQiuView.this.qiQiu1Y = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        qiQiu1Y.start();

        // Sways between a quarter and half the screen width, for example 270 to 540 px on a 1080
        // px screen; 20 repeats give 21 legs of 2 s, outlasting the 10 s rise.
        ValueAnimator qiQiu1X = ValueAnimator.ofFloat(width / 4, width / 2);
        qiQiu1X.setDuration(2000);
        qiQiu1X.setRepeatMode(ValueAnimator.REVERSE);
        qiQiu1X.setRepeatCount(20);
        qiQiu1X.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TelderoReQiQiuView.this.qiQiu1X = (float) animation.getAnimatedValue();
                invalidate();
            }
        });

        qiQiu1X.start();

        //气球2
        ValueAnimator qiQiu2Y = ValueAnimator.ofFloat(height, -qiQiu2Bitmap.getHeight());
        qiQiu2Y.setDuration(10000);
        // Delayed so the second balloon trails the first; this animator's final value is what ends
        // the whole scene.
        qiQiu2Y.setStartDelay(1500);
        qiQiu2Y.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TelderoReQiQiuView.this.qiQiu2Y = (float) animation.getAnimatedValue();
                invalidate();
                // The end value is exactly the negative bitmap height, so this fires on the last
                // frame.
                if(qiQiu2Bitmap!=null&&TelderoReQiQiuView.this.qiQiu2Y<=-qiQiu2Bitmap.getHeight()){
                    currentAnimationState = STATE_FINISHED;
                    if (viewAnimationFinishListener != null) {
                        viewAnimationFinishListener.onViewAnimationFinishListener(TelderoReQiQiuView.this);
                        destoryAll();
                    }
                }
            }
        });
        qiQiu2Y.start();

        // For example 540 to 810 px on a 1080 px screen.
        ValueAnimator qiQiu2X = ValueAnimator.ofFloat(width / 2, width / 4 * 3);
        qiQiu2X.setDuration(2000);
        qiQiu2X.setRepeatMode(ValueAnimator.REVERSE);
        qiQiu2X.setRepeatCount(20);
        qiQiu2X.setStartDelay(1500);
        qiQiu2X.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TelderoReQiQiuView.this.qiQiu2X = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        qiQiu2X.start();

        //星星
        preStarDis = LEFT;
        // Seeds ten stars; every later star is spawned from a star's scale listener.
        for (int i = 0; i < 10; i++) {
            makeStar();
        }
    }

    private void makeStar() {
        final Star star = new Star();
        // A placeholder x of 100 to 499 px; the X animator overwrites it once its delay ends.
        star.x = Math.abs(new Random().nextInt()) % 400 + 100;
        star.y = height;

        // One delay of 500 to 1499 ms is shared by all of this star's animators so they begin
        // together.
        int delay = Math.abs(new Random().nextInt()) % 1000 + 500;

        // Rises from 100 px above the bottom edge until the star is fully above the top, over 5 s.
        ValueAnimator starY = ValueAnimator.ofFloat(height - 100, -star1.getHeight());
        starY.setDuration(5000);
        starY.setStartDelay(delay);
        starY.setRepeatMode(ValueAnimator.RESTART);
        starY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                star.y = (float) animation.getAnimatedValue();
                invalidate();
                // Checks star1 first because destoryAll may have recycled and nulled it.
                if (star1 != null && !star1.isRecycled()&& star.y <= -star1.getHeight()) {
                    starList.remove(star);
                }
            }
        });


        // Duration is 1000 to 1999 ms; the overshoot interpolator swells the star past full size
        // before it settles at 1.
        ValueAnimator starScale = ValueAnimator.ofFloat(0, 1);
        starScale.setDuration(Math.abs(new Random().nextInt()) % 1000 + 1000);
        starScale.setRepeatMode(ValueAnimator.REVERSE);
        starScale.setStartDelay(delay);
        starScale.setInterpolator(new OvershootInterpolator());
        starScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                star.scale = (float) animation.getAnimatedValue();
                invalidate();

                // Reaching exactly 1 while the scene is running spawns a replacement, so stars
                // keep coming until the state changes.
                if (star.scale == 1&& currentAnimationState == STATE_RUNNING) {
                    makeStar();
                }
            }
        });


        if (preStarDis == LEFT) {
            preStarDis = RIGHT;
            // Starts somewhere in [width/4, 3·width/4), for example 270 to 809 px on a 1080 px
            // screen. It then drifts over 8 s until it is just past the left edge.
            ValueAnimator starX = ValueAnimator.ofFloat(width / 4 + Math.abs(new Random().nextInt()) % (width / 2),
                    -star1.getWidth());
            starX.setDuration(8000);
            starX.setStartDelay(delay);
            starX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    star.x = (float) animation.getAnimatedValue();
                    Log.i(TAG, "star Left X = " + star.x);
                    invalidate();
                }
            });
            starX.start();
        } else if (preStarDis == RIGHT) {
            preStarDis = LEFT;
            // The mirror case: over 6 s the star slides until it is just past the right edge.
            ValueAnimator starX = ValueAnimator.ofFloat(width / 4 + Math.abs(new Random().nextInt()) % (width / 2),
                    width + star1.getWidth());
            starX.setDuration(6000);
            starX.setStartDelay(delay);
            starX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    star.x = (float) animation.getAnimatedValue();
                    Log.i(TAG, "star RIGHT X = " + star.x);
                    invalidate();
                }
            });
            starX.start();
        }

        // The X animator was started on its own above; Y and scale run together here.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(starY, starScale);
        set.start();

        starList.add(star);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawQiQiu(canvas);
    }

    private void drawQiQiu(Canvas canvas) {
        if (qiQiu1Bitmap != null) {
            // Subtracting half the width centres the first balloon on qiQiu1X.
            canvas.drawBitmap(qiQiu1Bitmap, qiQiu1X - qiQiu1Bitmap.getWidth() / 2, qiQiu1Y, null);
        }
        if (qiQiu2Bitmap != null) {
            canvas.drawBitmap(qiQiu2Bitmap, qiQiu2X, qiQiu2Y, null);
        }

        for (Star star : starList) {
            if (star1 != null) {
                canvas.save();
                // Scales about the star's centre, using star1's size, so the star grows in place.
                canvas.scale(star.scale, star.scale, star.x + star1.getWidth() / 2, star.y + star1.getHeight() / 2);
                canvas.drawBitmap(star1, star.x, star.y, null);
                canvas.restore();
            }
        }

    }

    class Star {
        int type;
        float x;
        float y;
        float scale;
    }
}
