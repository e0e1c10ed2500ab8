/*
 * Animates a crane image that flies from the right edge to the centre while growing and fading in,
 * pulses in size, then slides off the left edge while fading out, with 80 twinkling stars drawn
 * over it. The first onDraw takes the view size, builds the crane Element and starts the entry
 * animators. The remaining steps are chained through end listeners: the flight's end starts
 * makeScaleAnimator, whose end starts moveOut, whose end notifies viewAnimationFinishListener and
 * recycles the bitmaps. Every animator writes fields of heElement or a Star and calls invalidate,
 * and onDraw reads those fields.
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
import android.view.animation.AccelerateInterpolator;

import com.bf.get.future.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * description:千纸鹤送礼的动画View
 */
public class TelderoQianZhiHeView extends TelderoBaseAnimationView {
    /**
     * One paint is shared by the crane and the stars; its alpha is reset before each bitmap is
     * drawn.
     */
    private Paint paint = new Paint();
    private int viewWidth, viewHeight;
    /**
     * Created on the first onDraw; because it is then non-null, initAnimator builds the animation
     * only once.
     */
    private Element heElement;

    private ArrayList<Star> starList = new ArrayList<>();
    private Bitmap heBitmap;
    private Bitmap starBitmap;

    public TelderoQianZhiHeView(Context context) {
        super(context);
        init();
    }

    public TelderoQianZhiHeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initBitmap();
    }

    private void initBitmap(){
        heBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.gift_crane_1);
        starBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.gift_light_1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is read at draw time because the layout has assigned it by then, and
        // initAnimator needs it for the start and end points.
        viewWidth = getWidth();
        viewHeight = getHeight();
        // After destoryAll, heElement.bitmap still refers to the recycled bitmap, so the
        // isRecycled check below stops all further drawing.
        initAnimator();
        //鹤
        if (heElement.bitmap == null || heElement.bitmap.isRecycled()) return;
        canvas.save();

        paint.setAlpha(heElement.alpha);
        float x = heElement.x;
        float y = heElement.y;
        float scale = heElement.scale;
        // Scaling pivots on the crane's centre, so the grow and pulse effects stay in place; the
        // stars are drawn inside the same save/restore, so they scale too.
        canvas.scale(scale, scale, x + heElement.bitmap.getWidth() / 2, y + heElement.bitmap.getHeight() / 2);
        canvas.drawBitmap(heElement.bitmap, heElement.x, heElement.y, paint);
        //星星
        for (Star s : starList) {
            paint.setAlpha(s.alpha);
            // Star offsets lie inside the crane bitmap's bounds and are added to the crane's
            // position, so the stars travel with it.
            canvas.drawBitmap(starBitmap, s.x + heElement.x, s.y + heElement.y, paint);
        }
        canvas.restore();
    }


    /**
     * Called only from moveOut's end listener, and only when a finish listener is set.
     */
    private void destoryAll() {
        if (heBitmap != null) {
            heBitmap.recycle();
            heBitmap = null;
        }

        if (starBitmap != null) {
            starBitmap.recycle();
            starBitmap = null;
        }
    }

    private void initAnimator() {
        if (heElement == null) {
            heElement = new Element();
            // The crane starts at the top with its left edge at viewWidth minus half its width, so
            // only its left half is on screen.
            heElement.x = viewWidth - heBitmap.getWidth() / 2;
            heElement.y = 0;
            heElement.orgX = heElement.x;
            heElement.orgY = heElement.y;
            heElement.bitmap = heBitmap;
            heElement.alpha = 0;
            heElement.scale = 0;
            //先飞到中间偏一点
            float widthQuarter = viewWidth / 2;
            float heightTri = (viewHeight / 2 - heElement.y);
            float hypotenuse = (float) Math.sqrt(Math.pow(widthQuarter, 2) + Math.pow(heightTri, 2));
            // The angle of the line from the start point towards the centre; sin and cos below
            // split the travelled distance into y and x.
            double angle = Math.atan(heightTri / widthQuarter);
            //飞行动画
            final ValueAnimator va = ValueAnimator.ofFloat(0, hypotenuse);
            va.setDuration(2000);
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // Subtracting half the height centres the crane vertically at the end: y =
                    // 960-100 = 860 in the example.
                    heElement.y = heElement.orgY + (float) Math.sin(angle) * value - heElement.bitmap.getHeight() / 2;
                    heElement.x = heElement.orgX - value * (float) Math.cos(angle);
                    invalidate();
                }
            });
            va.start();
            va.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The pulse starts only after the flight has finished.
                    makeScaleAnimator();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // 缩放动画
            ValueAnimator va_scale = ValueAnimator.ofFloat(0, 1);
            va_scale.setDuration(2000);
            va_scale.setInterpolator(new AccelerateInterpolator());
            va_scale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    heElement.scale = value;
                    invalidate();
                }
            });

            va_scale.start();
            //透明动画
            ValueAnimator va_alpha = ValueAnimator.ofInt(0, 255);
            va_alpha.setDuration(1000);
            va_alpha.setInterpolator(new AccelerateInterpolator());
            va_alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    heElement.alpha = value;
                    invalidate();
                }
            });
            va_alpha.start();
            //添加一些星星
            for (int i = 0; i < 80; i++) {
                addStar(heElement.bitmap.getWidth(), heElement.bitmap.getHeight());
            }
        }
    }

    private void makeScaleAnimator() {
        // A repeat count of 3 in REVERSE mode gives four 800 ms passes, 1→1.2→1→1.2→1, ending at
        // normal size after 3200 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 1.2f);
        animator.setDuration(800);
        animator.setRepeatCount(3);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                heElement.scale = value;
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                moveOut();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void moveOut() {
        // The origin is rebased to the crane's current position so the exit offsets start from
        // where it stopped.
        heElement.orgX = heElement.x;
        // Moving left by width + x places the final x at -width, fully past the left edge.
        final ValueAnimator va = ValueAnimator.ofFloat(0, heElement.bitmap.getWidth() + heElement.x);
        va.setDuration(2000);
        va.setInterpolator(new AccelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                heElement.x = heElement.orgX - value;
                invalidate();
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The finish notification and bitmap recycling happen only when a listener has
                // been set.
                if(viewAnimationFinishListener != null) {
                    viewAnimationFinishListener.onViewAnimationFinishListener(TelderoQianZhiHeView.this);
                    destoryAll();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        va.start();

        heElement.orgY = heElement.y;
        // While sliding left, the crane drops by half its height.
        final ValueAnimator va_y = ValueAnimator.ofFloat(0, 0 + heElement.bitmap.getHeight() / 2);
        va_y.setDuration(2000);
        va_y.setInterpolator(new AccelerateInterpolator());
        va_y.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                heElement.y = heElement.orgY + value;
                invalidate();
            }
        });
        va_y.start();

        //透明动画
        ValueAnimator va_alpha = ValueAnimator.ofInt(255, 0);
        va_alpha.setDuration(2000);
        va_alpha.setInterpolator(new AccelerateInterpolator());
        va_alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                heElement.alpha = value;
                invalidate();
            }
        });
        va_alpha.start();
    }

    /**
     * Mutable crane state written by the animators and read by onDraw; orgX and orgY are the base
     * from which each phase's offsets are measured.
     */
    class Element {
        Bitmap bitmap;
        float scale;
        int alpha;
        float x, y, orgX, orgY;
    }

    /**
     * Places a star at a random crane-relative position in [0,width)x[0,height) and fades it in
     * over 400–499 ms after a 0–999 ms delay.
     */
    private void addStar(final int width, final int height) {
        final Star s = new Star();
        starList.add(s);
        s.alpha = 0;
        s.x = new Random().nextInt(width);
        s.y = new Random().nextInt(height);

        ValueAnimator va = ValueAnimator.ofInt(0, 255);
        va.setDuration(new Random().nextInt(100) + 400);
        va.setStartDelay(new Random().nextInt(1000));
        va.setInterpolator(new AccelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                s.alpha = value;
                invalidate();
                // When a star reaches full alpha while the state is STATE_RUNNING, it is replaced
                // by a new random star at alpha 0, so 80 stars keep twinkling; otherwise the star
                // stays opaque.
                if (s.alpha == 255 && currentAnimationState == STATE_RUNNING) {
                    starList.remove(s);
                    addStar(width, height);
                }
            }
        });
        va.start();
        ValueAnimator va_scale = ValueAnimator.ofFloat(0, 0.8f + new Random().nextFloat());
        va_scale.setDuration(300);
        va_scale.setInterpolator(new AccelerateInterpolator());
        va_scale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                s.scale = value;
                invalidate();
            }
        });
        va_scale.start();
    }

    /**
     * A star's alpha and its offset from the crane's top-left corner.
     */
    class Star {
        int alpha;
        float scale;
        float x, y;
    }
}
