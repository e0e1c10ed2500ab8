/*
 * Chat message list that stays invisible until its first layout with items, then fades out its top
 * edge and reveals itself with a delayed fade-in. onLayout adds an item decoration once. The
 * decoration's onDraw opens an offscreen layer before the items are drawn, and its onDrawOver
 * masks that layer with a vertical alpha gradient using DST_IN and restores it. The first
 * onDrawOver posts doAlphaAnimation one second later. Touch moves are also compared with touchSlop
 * to report an up or down direction to an optional listener.
 */
package com.teldero.main.view.recylelist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.teldero.main.common.TelderoLogger;

public class ChatRecyclerListView extends RecyclerView{

    /**
     * Save count returned by saveLayer in the decoration's onDraw; onDrawOver restores to it, so
     * the two must run as a pair on each frame.
     */
    private int layerId;
    private boolean hasDraw = false;
    /**
     * Set by the first onDrawOver so the delayed fade-in is posted only once.
     */
    private boolean animationOver = false;

    public ChatRecyclerListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Starts fully transparent; only doAlphaAnimation sets alpha back to 1.
        setAlpha(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static final int DIRECTION_IDLE = 0;
    public static final int DIRECTION_UP = 1;
    public static final int DIRECTION_DOWN = 2;

    private float startY = 0.0f;
    private int touchSlop;

    private OnScrollDirectionListener scrollDirectionListener;

    public void scrollToTop() {
        smoothScrollToPosition(0);
    }

    public void scrollToBottom() {
        // Needs an adapter to be set; with zero items the index is -1, and only a warning is
        // logged.
        int targetIndex = getAdapter().getItemCount() - 1;
        if (targetIndex >= 0) {
            smoothScrollToPosition(targetIndex);
        } else {
                TelderoLogger.w("scrollToBottom", "invalid target position:" + targetIndex);
        }
    }

    public interface OnScrollDirectionListener {
        void onScrollUp();
        void onScrollDown();
    }

    public void setOnScrollDirectionListener(OnScrollDirectionListener scrollDirectionListener) {
        this.scrollDirectionListener = scrollDirectionListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!hasDraw){
            if(getChildCount()>0){
                hasDraw = true;
                doLineGradualEffect();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                startY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // The delta is measured from the previous move event, because startY is updated
                // after every move, so each event must exceed touchSlop on its own; a finger
                // moving down (y growing) reports onScrollDown.
                if (Math.abs(e.getY() - startY) > touchSlop && scrollDirectionListener != null) {
                    if (e.getY() - startY >= 0) {
                        scrollDirectionListener.onScrollDown();
                    } else {
                        scrollDirectionListener.onScrollUp();
                    }
                }
                startY = e.getY();
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 渐变效果
     */
    private void doLineGradualEffect() {
        final Paint mPaint = new Paint();
        final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        // Vertical mask from y=0 to y=100: alpha rises from 0 to 255, and CLAMP keeps it opaque
        // below 100, so a pixel at y=50 keeps about half its alpha.
        final LinearGradient linearGradient =  new LinearGradient(0,0,0,100,new int[]{0x00000000, 0xff000000}, null, Shader.TileMode.CLAMP);

        addItemDecoration(new ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
                super.onDrawOver(c, parent, state);

                // With DST_IN the layer's item pixels are multiplied by the gradient's alpha; the
                // 200-pixel rect covers the whole 100-pixel ramp.
                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                c.drawRect(0, 0, parent.getRight(), 200,mPaint);

                mPaint.setXfermode(null);

                // Composites the masked layer, opened in onDraw before the children were drawn,
                // back onto the view.
                c.restoreToCount(layerId);

                if(!animationOver){
                    animationOver = true;
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doAlphaAnimation();
                        }
                    }, 1000L);
                }
            }

            @Override
            public void onDraw(Canvas cl, @NonNull RecyclerView parent, @NonNull State state) {
                super.onDraw(cl, parent, state);
                // RecyclerView calls decoration onDraw before drawing its children and onDrawOver
                // after them, so this layer captures all items for the mask.
                layerId = cl.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), mPaint, Canvas.ALL_SAVE_FLAG);
            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
    }

    /**
     * 渐变效果结束轻松渐变显示对应的View
     */
    private void doAlphaAnimation() {
        // The view's own alpha is set to 1 first, so the animation's 0-to-1 transformation alone
        // controls what is seen; setFillAfter holds the final opaque frame.
        AlphaAnimation animation = new AlphaAnimation(0f,1f);
        animation.setDuration(1000L);
        animation.setFillAfter(true);
        setAlpha(1);
        startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Keeps the view fully opaque once the fade-in has finished.
                setAlpha(1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
