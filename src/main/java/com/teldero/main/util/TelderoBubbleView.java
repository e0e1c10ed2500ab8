/*
 * Floats bitmap bubbles up from near the bottom right of the view while they sway sideways and
 * fade out. Each bubble gets four ValueAnimators (rise, overshoot scale-in, endless sideways sway,
 * alpha fade). Their update callbacks write into the shared Bubble fields and call invalidate.
 * onDraw then paints every bubble in bubbleViewList with its current position, alpha and scale. A
 * bubble leaves the list and has its animators cancelled when it reaches half the view height or
 * its alpha reaches zero. All remaining bubbles are removed the same way on detach. New bubbles
 * come from a touch-down while touched is true, or from the addBubble overloads.
 */
package com.teldero.main.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TelderoBubbleView extends View {
    private static final String TAG = "BubbleView";
    private Context mContext;
    /**
     * Count of bubble types addBubble() picks from, so type indexes run 0 to 12.
     */
    private final int MAX_BUBBLE_TYPE = 13;
    private final float BUBBLE_X = 40f;
    private final int STATUS_MOVING = 0x01;
    private final int STATUS_DIED = 0x02;
    private final int STATUS_SCALING = 0x03;
    private final float BASE_Y_STEP = 5.5f;
    private final float BASE_X_STEP = 0.16f;
    /**
     * Refreshed on every onDraw and read by addBubble(Bitmap); before the first draw both are 0,
     * so a bubble added then gets a start position computed against a zero-size view.
     */
    private int viewWidth, viewHeight;
    private List<Bubble> bubbleViewList;
    private List<Bubble> dieBubbleList;
    private Paint paint;
    /**
     * -1 matches no real type, so the first random pick is never rejected.
     */
    private int preTypeIndex = -1;

    private boolean touched = true;

    public TelderoBubbleView(Context context) {
        super(context);
        this.mContext = context;
        initData();
    }

    public TelderoBubbleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initData();
    }

    public void setTouched(boolean touched) {
        this.touched = touched;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN spawns a bubble, so a drag or long press adds just one; the return
        // value is left to View's own handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN && touched) {
            addBubble();
        }
        return super.onTouchEvent(event);
    }

    private void initData() {
        bubbleViewList = new ArrayList<>();//get all the bubbles
        dieBubbleList = new ArrayList<>();//need to remove the die bubbles
        paint = new Paint();
        paint.setAlpha(255);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Each bubble is drawn inside its own save/restore, so its scale does not affect the
        // others in the same frame.
        for (final Bubble bubble : bubbleViewList) {
            if (bubble.bitmap != null) {
                canvas.save();
                paint.setAlpha(bubble.alpha);
                canvas.scale(bubble.scale, bubble.scale, bubble.startX + bubble.width / 2,
                        bubble.startY + bubble.height);//缩放
                canvas.drawBitmap(bubble.bitmap, bubble.startX, bubble.startY, paint);
                canvas.restore();
            }
        }
        super.onDraw(canvas);

    }

    public void addBubble(final Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }
        final Bubble bubble = new Bubble();
        // Starts three bitmap widths left of the right edge, resting on the bottom; e.g. a
        // 1080x1920 view and a 60x60 bitmap give startX 900, startY 1860 and endY 960.
        bubble.startX = viewWidth - bitmap.getWidth() * 3f;
        bubble.startY = viewHeight - bitmap.getHeight();
        bubble.bitmap = bitmap;
        bubble.endY = viewHeight / 2;
        ValueAnimator animatorY = ValueAnimator.ofFloat(bubble.startY, viewHeight / 2);
        // Rise time is random in 2000 to 3999 ms, so bubbles added together separate as they
        // climb.
        animatorY.setDuration(new Random().nextInt(2000) + 2000);//气泡随机运动时间差
        animatorY.setInterpolator(new LinearInterpolator());//线性
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bubble.startY = (float) animation.getAnimatedValue();
                // A bubble leaves the list once it reaches half the view height, and all its
                // animators are cancelled.
                if (bubble.startY <= bubble.endY) {
                    removeBubble(bubble);
                }
                invalidate();
            }
        });
        animatorY.start();
        bubble.animators.add(animatorY);
        ValueAnimator animatorScale = ValueAnimator.ofFloat(0f, 1f);
        animatorScale.setDuration(800);
        // OvershootInterpolator pushes the scale briefly past 1 before it settles, giving a
        // pop-in.
        animatorScale.setInterpolator(new OvershootInterpolator());
        animatorScale.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bubble.scale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorScale.start();
        bubble.animators.add(animatorScale);
        // Sways 30 px to the right and back, 2000 ms each way, repeating until removeBubble
        // cancels it.
        ValueAnimator animatorX = ValueAnimator.ofFloat(bubble.startX, bubble.startX + 30f);
        animatorX.setDuration(2000);
        animatorX.setRepeatMode(ValueAnimator.REVERSE);
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                try {
                    bubble.startX = (float) animation.getAnimatedValue();
                    invalidate();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }

        });
        animatorX.start();
        bubble.animators.add(animatorX);
        ValueAnimator animatorAlpha = ValueAnimator.ofInt(255, 0);
        // The fade uses the same duration as the rise, so alpha reaches 0 about when the bubble
        // reaches endY; whichever callback sees its end first removes the bubble, and a second
        // removeBubble call finds it already gone from the list.
        animatorAlpha.setDuration(animatorY.getDuration());
        animatorAlpha.setRepeatMode(ValueAnimator.REVERSE);
        animatorAlpha.setRepeatCount(ValueAnimator.INFINITE);
        animatorAlpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                bubble.alpha = (int) animation.getAnimatedValue();
                if (bubble.alpha <= 0) {
                    removeBubble(bubble);
                }
                invalidate();
            }
        });
        animatorAlpha.start();
        bubble.animators.add(animatorAlpha);
        bubbleViewList.add(bubble);

    }

    /**
     * Cancelling every animator stops further callbacks from moving or invalidating a bubble that
     * is no longer drawn.
     */
    private void removeBubble(Bubble bubble) {
        bubbleViewList.remove(bubble);
        for (ValueAnimator animator : bubble.animators) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Iterates over a copy because removeBubble takes each bubble out of bubbleViewList;
        // looping over the list itself would throw ConcurrentModificationException.
        for (Bubble bubble : new ArrayList<>(bubbleViewList)) {
            removeBubble(bubble);
        }
    }

    /**
     * Per-bubble state written by the animators and read by onDraw; animators is kept so
     * removeBubble can stop them all.
     */
    class Bubble {
        float startX, startY;
        float endY = 0;
        float endLeft = 0;
        float endRight = 0;
        float stepY, stepX;
        float moveXT;//移动偏移量
        float scale;//缩放比例
        Bitmap bitmap;
        int alpha;
        int width;
        int height;
        int status;
        List<ValueAnimator> animators = new ArrayList<>();
    }

    public void addBubble(int type) {
        String bubbleResName = String.format("live_icon_star_%d", type);
        // getIdentifier returns 0 when no mipmap named live_icon_star_<type> exists, and then no
        // bubble is added.
        int bubbleResId = getResources().getIdentifier(bubbleResName, "mipmap", mContext.getPackageName());
        if (bubbleResId > 0) {
            addBubble(BitmapFactory.decodeResource(mContext.getResources(), bubbleResId));
        }
    }

    public void addBubble() {
        // nextInt() % 13 gives -12 to 12, and abs maps that to 0 to 12; a repeat of the previous
        // type recurses for a new pick, so two bubbles in a row never share a type.
        int type = Math.abs(new Random().nextInt() % MAX_BUBBLE_TYPE);
        if (preTypeIndex == type) {
            addBubble();
        } else {
            preTypeIndex = type;
            addBubble(type);
        }
    }
}
