/*
 * Horizontal version of the chat list: it starts transparent, fades out its right edge and then
 * fades itself in. On the first layout with children, doGradualEffect adds an item decoration. Its
 * onDraw opens an offscreen layer before the items are drawn. Its onDrawOver masks that layer with
 * a horizontal gradient using DST_IN, restores the layer, and on the first pass posts
 * doAlphaAnimation one second later.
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
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ChatRecyclerListViewH extends RecyclerView{

    /**
     * Save count from the layer opened in onDraw; onDrawOver restores to it on the same frame.
     */
    private int layerId;
    private boolean hasDraw = false;
    private boolean animationOver = false;


    public ChatRecyclerListViewH(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAlpha(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!hasDraw){
            if(getChildCount()>0){
                hasDraw = true;
                doGradualEffect();
            }
        }
    }


    /**
     * 渐变效果
     */
    public void doGradualEffect() {
        // Each call adds another decoration; onLayout calls it once, guarded by hasDraw.
        final Paint mPaint = new Paint();
        final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfermode);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
                super.onDrawOver(c, parent, state);
                // Built on every draw so it follows the current width: alpha falls from opaque at
                // width-50 to transparent at width, and CLAMP keeps everything left of that
                // opaque; with width 500, x=475 keeps about half its alpha.
                LinearGradient linearGradient =  new LinearGradient(getWidth() - 50,0,getWidth(),0,new int[]{0xff000000, 0x00000000}, null, Shader.TileMode.CLAMP);
                mPaint.setXfermode(xfermode);
                mPaint.setShader(linearGradient);
                c.drawRect(0, 0, getRight(), parent.getBottom(),mPaint);

                mPaint.setXfermode(null);

                // Composites the masked items back onto the view.
                c.restoreToCount(layerId);

                // The first drawn frame schedules the fade-in; until it runs, the view stays at
                // alpha 0.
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
        // Alpha is set to 1 so the animation alone drives visibility from 0 to 1 over one second,
        // and fillAfter holds the end frame.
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
                setAlpha(1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
