/*
 * Plays a "LOVE" gift animation: a background bitmap, four letter bitmaps and twinkling star dots,
 * all scaled together around the view centre. The bitmaps are decoded at construction. The first
 * onDraw that has a size lays out the letters once and starts phase one, which fades everything in
 * while mainScale rises from 0 to 1 with overshoot. When that fade reaches 255, makeMoreAnimator
 * moves each letter diagonally outward while rotating it and fades everything to 0. At alpha 0 it
 * marks the state finished, recycles the bitmaps and notifies the listener. Animator listeners
 * mutate shared fields and call invalidate, and onDraw only reads those fields.
 */
package com.teldero.main.view.animator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.bf.get.future.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

/**
 * LOVE 爱心动画
 */
public class TelderoLoveView extends TelderoBaseAnimationView {


    /**
     * A twinkle dot: position in canvas coordinates before the shared scale, alpha 0–255, and its
     * own scale applied around its centre.
     */
    class Star {
        float x, y;
        int alpha;
        float scale;
    }

    /**
     * orgX and orgY hold the laid-out position that the outward motion starts from. index 0–3
     * selects the letter's direction.
     */
    class Love {
        Bitmap bitmap;
        float x, y;
        int alpha;//透明度
        float scale;//缩放
        float orgX, orgY;//最初的位置
        float rotate;//旋转角度
        int index;
    }
    private Bitmap bitmapBg, bitmapDian, bitmapL, bitmapO, bitmapV, bitmapE;

    private Paint paint;

    //几个爱心的位置和透明度
    private ArrayList<Love> loveArray = new ArrayList<Love>();
    /**
     * Reuses Love for the background, which is drawn from its bitmap, x, y and alpha only.
     */
    private Love loveBg = new Love();

    //总的透明度和缩放
    private int mainAlpha = 0;
    /**
     * onDraw scales by twice this, so the scale animator's 1.0 draws everything at 2x.
     */
    private float mainScale = 0;

    private int width, height;
    private ArrayList<Star> starList = new ArrayList<>();

    public TelderoLoveView(Context context) {
        super(context);
        init();
    }


    public TelderoLoveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        bitmapBg = BitmapFactory.decodeResource(getResources(), R.mipmap.love_bg);
        bitmapDian = BitmapFactory.decodeResource(getResources(), R.mipmap.love_dian);
        bitmapL = BitmapFactory.decodeResource(getResources(), R.mipmap.love_l);
        bitmapO = BitmapFactory.decodeResource(getResources(), R.mipmap.love_o);
        bitmapV = BitmapFactory.decodeResource(getResources(), R.mipmap.love_v);
        bitmapE = BitmapFactory.decodeResource(getResources(), R.mipmap.love_e);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setAlpha(255);
    }

    /**
     * Recycles and nulls each decoded bitmap. A null bitmapBg stops makeEle from rebuilding, while
     * loveBg.bitmap still points at the recycled bitmap, which is why onDraw checks isRecycled.
     */
    private void destoryAll() {
        if (bitmapBg != null) {
            bitmapBg.recycle();
            bitmapBg = null;
        }
        if (bitmapDian != null) {
            bitmapDian.recycle();
            bitmapDian = null;
        }
        if (bitmapL != null) {
            bitmapL.recycle();
            bitmapL = null;
        }
        if (bitmapO != null) {
            bitmapO.recycle();
            bitmapO = null;
        }
        if (bitmapV != null) {
            bitmapV.recycle();
            bitmapV = null;
        }
        if (bitmapE != null) {
            bitmapE.recycle();
            bitmapE = null;
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Refreshed on every frame because makeEle and makeStar centre their layout on these
        // values.
        width = getWidth();
        height = getHeight();

        // Called on every frame while bitmapBg exists, but it acts only while loveArray is empty,
        // so the layout and animators are set up once.
        if (bitmapBg != null) {
            makeEle();
        }

        // Skips all drawing once destoryAll has recycled the background, so recycled bitmaps are
        // never drawn.
        if (loveBg.bitmap != null && !loveBg.bitmap.isRecycled()) {
            canvas.save();
            canvas.scale(mainScale * 2, mainScale * 2, width / 2, height / 2);
            paint.setAlpha(loveBg.alpha);
            canvas.drawBitmap(loveBg.bitmap, loveBg.x, loveBg.y, paint);

            for (Love love : loveArray) {
                canvas.save();
                // Each letter rotates about its own centre. Its rotate value tracks the outward
                // distance, 0–150 degrees.
                canvas.rotate(love.rotate, love.x + love.bitmap.getWidth() / 2, love.y + love.bitmap.getHeight() / 2);
                paint.setAlpha(love.alpha);
                canvas.drawBitmap(love.bitmap, love.x, love.y, paint);
                canvas.restore();
            }

            for (Star star : starList) {
                canvas.save();
                // Each star is scaled about its own centre, inside the shared scale already
                // applied.
                canvas.scale(star.scale, star.scale, star.x + bitmapDian.getWidth() / 2, star.y + bitmapDian.getHeight() / 2);
                paint.setAlpha(star.alpha);
                canvas.drawBitmap(bitmapDian, star.x, star.y, paint);
                canvas.restore();
            }

            canvas.restore();
        }

    }

    private void makeEle() {
        // Letters sit at quarter steps across the background. For a 400-wide background, their x
        // offsets are 0, 100, 200 and 300, each centred vertically within it.
        if (loveArray.size() == 0) {
            //loveBg的属性初始化
            int w = bitmapBg.getWidth();
            int h = bitmapBg.getHeight();
            loveBg.bitmap = bitmapBg;
            loveBg.x = (width - w) / 2;
            loveBg.y = (height - h) / 2;
            loveBg.alpha = 0;
            loveBg.scale = 0;
            //4个L O V E 的图片的初始化
            for (int i = 0; i < 4; i++) {
                Love love = new Love();
                love.x = loveBg.x + w / 4 * i;
                switch (i) {
                    case 0:
                        love.bitmap = bitmapL;
                        break;
                    case 1:
                        love.bitmap = bitmapO;
                        break;
                    case 2:
                        love.bitmap = bitmapV;
                        break;
                    case 3:
                        love.bitmap = bitmapE;
                        break;
                }
                love.y = loveBg.y + (h - love.bitmap.getHeight()) / 2;
                love.alpha = 0;
                loveArray.add(love);
                love.orgX = love.x;
                love.orgY = love.y;
                love.index = i;
            }

            initAnimator();
            makeStar();
        }
    }

    /**
     * 第一次动画初始化
     */
    private void initAnimator() {
        // Phase one: a single 0–255 fade over 1000 ms drives the background and all four letters.
        ValueAnimator firstAlphaAnim = ValueAnimator.ofInt(0, 255);
        firstAlphaAnim.setDuration(1000);
        firstAlphaAnim.setInterpolator(new AccelerateInterpolator());
        firstAlphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //所有的透明度都按照这个透明度变化
                int alpha = (int) animation.getAnimatedValue();
                loveBg.alpha = alpha;
                for (Love love : loveArray) {
                    love.alpha = alpha;
                }
                invalidate();
                // Reaching full opacity starts the second phase.
                if (alpha >= 255) {
                    makeMoreAnimator();
                }
            }
        });
        firstAlphaAnim.start();

        // Runs alongside the fade. The overshoot interpolator briefly pushes mainScale past 1
        // before it settles.
        ValueAnimator scaleAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
        scaleAnim.setDuration(1000);
        scaleAnim.setInterpolator(new OvershootInterpolator());
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //整体缩放
                mainScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        scaleAnim.start();
    }

    /**
     * With 45°, cos and sin are both about 0.707, so at f = 150 a letter has moved about 106 px on
     * each axis: index 0 down-left, 1 up-left, 2 up-right and 3 down-right.
     */
    private void makeMoreAnimator() {
        for (final Love love : loveArray) {
            ValueAnimator anim = ValueAnimator.ofFloat(0, 150);
            anim.setDuration(1000);
            // The one-second delay holds the fully shown word still before it breaks apart.
            anim.setStartDelay(1000);
            anim.setInterpolator(new DecelerateInterpolator());
            final double radius = Math.toRadians(45);

            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = (float) animation.getAnimatedValue();

                    if (love.index == 0) {
                        love.x = (float) (love.orgX - f * Math.cos(radius));
                        love.y = (float) (love.orgY + f * Math.sin(radius));
                    } else if (love.index == 1) {
                        love.x = (float) (love.orgX - f * Math.sin(radius));
                        love.y = (float) (love.orgY - f * Math.cos(radius));
                    } else if (love.index == 2) {
                        love.x = (float) (love.orgX + f * Math.sin(radius));
                        love.y = (float) (love.orgY - f * Math.cos(radius));
                    } else if (love.index == 3) {
                        love.x = (float) (love.orgX + f * Math.cos(radius));
                        love.y = (float) (love.orgY + f * Math.sin(radius));
                    }
                    love.rotate = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            anim.start();
        }

        // Fades from 255 to 0 over 1100 ms after the same 1000 ms delay, so it finishes 100 ms
        // after the letters stop moving.
        ValueAnimator alphaAnim = ValueAnimator.ofInt(255, 0);
        alphaAnim.setDuration(1100);
        alphaAnim.setStartDelay(1000);
        alphaAnim.setInterpolator(new LinearInterpolator());
        final double radius = Math.toRadians(45);

        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int alpha = (int) animation.getAnimatedValue();
                for (Love love : loveArray) {
                    love.alpha = alpha;
                }
                loveBg.alpha = alpha;
                invalidate();
                // Marking the state finished, recycling and notifying all happen only when a
                // listener is set.
                if (alpha == 0 && viewAnimationFinishListener != null) {
                    currentAnimationState = STATE_FINISHED;
                    destoryAll();
                    viewAnimationFinishListener.onViewAnimationFinishListener(TelderoLoveView.this);
                }
            }
        });
        alphaAnim.start();
    }

    private void makeStar() {
        // Stars spawn in a box twice the background size, centred. For a 400×300 background in a
        // 1080×1920 view, the box is 800×600 at (140, 660).
        int w = loveBg.bitmap.getWidth() * 2;
        int h = loveBg.bitmap.getHeight() * 2;
        int x = (width - w) / 2;
        int y = (height - h) / 2;

        // Starts 60 stars, and each one replaces itself while the animation runs.
        for (int i = 0; i < 60; i++) {
            addStar(x, y, w, h);
        }
    }

    private void addStar(final int x, final int y, final int w, final int h) {
        final Star star = new Star();
        star.alpha = 0;
        star.x = x + new Random().nextInt(w);
        star.y = y + new Random().nextInt(h);
        starList.add(star);

        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 255);
        // Each star fades in over 400–499 ms after a random delay of 0–999 ms, so the twinkles
        // stay staggered.
        valueAnimator.setDuration(400 + new Random().nextInt(100));
        valueAnimator.setStartDelay(new Random().nextInt(1000));
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                star.alpha = (int) animation.getAnimatedValue();
                invalidate();
                // At full alpha the star is swapped for a new one in the same box, which keeps the
                // count at 60 while the state is STATE_RUNNING. After that, stars stay where they
                // are without being replaced.
                if (star.alpha == 255 && currentAnimationState == STATE_RUNNING) {
                    starList.remove(star);
                    addStar(x, y, w, h);
                }
            }
        });
        valueAnimator.start();

        // Grows to a random size in [0.8, 1.8) over 300 ms with no start delay, independent of the
        // delayed fade-in.
        ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(0f, 0.8f + new Random().nextFloat());
        valueAnimator1.setDuration(300);
        valueAnimator1.setInterpolator(new AccelerateInterpolator());
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                star.scale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator1.start();
    }
}
