/*
 * Draws a star gift effect: a glowing star spins at the centre of the view, a darker star pops up
 * over it, and twinkling sparkles fade in around it. All animators are created lazily on the first
 * onDraw, because positions depend on the view's measured size. They write into shared Star
 * objects that onDraw renders. When the spin completes, the view marks itself finished, notifies
 * its finish listener and then recycles its bitmaps. Once recycled, the null checks in onDraw stop
 * further drawing.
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
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.bf.get.future.R;

import java.util.ArrayList;
import java.util.Random;

public class TelderoFiveStarView extends TelderoBaseAnimationView{
    private Bitmap starLightBitmap;
    private Bitmap starBlackBitmap;
    private Bitmap star1;
    private Bitmap star2;
    /**
     * Live sparkles; each finished sparkle is replaced by a new one while the view is running, so
     * the list stays at 20 entries.
     */
    private ArrayList<Star> starList = new ArrayList<Star>();
    private Star lightStar;
    private Star blackStar;
    private Star star1Big;
    private Star star2Smale;
    private Paint paint=new Paint();
    /**
     * x and y are the bitmap's top-left draw position, rotate is in degrees, alpha is 0–255 and
     * scale is a factor applied around the bitmap centre.
     */
    class Star{
        Bitmap bitmap;
        float x;
        float y;
        float rotate;
        int alpha;
        float scale;
    }

    public TelderoFiveStarView(Context context) {
        super(context);
        init();
    }

    public TelderoFiveStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Bitmaps are decoded in the constructor; animators wait for the first onDraw.
     */
    private void init() {
        initBitmap();
    }

    private void initBitmap() {
        starLightBitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.gift_pentagram_bg);
        starBlackBitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.gift_pentagram_black);
        star1=BitmapFactory.decodeResource(getResources(), R.mipmap.gift_pentagram_clear);
        star2=BitmapFactory.decodeResource(getResources(), R.mipmap.gift_pentagram_fblur);
    }

    /**
     * Recycles and nulls each bitmap, so a second call does nothing and onDraw returns early
     * afterwards.
     */
    private void destoryAll(){
        if(starLightBitmap!=null&&!starLightBitmap.isRecycled()){
            starLightBitmap.recycle();
            starLightBitmap=null;
        }
        if(star1!=null&&!star1.isRecycled()){
            star1.recycle();
            star1=null;
        }
        if(star2!=null&&!star2.isRecycled()){
            star2.recycle();
            star2=null;
        }
        if(starBlackBitmap!=null&&!starBlackBitmap.isRecycled()){
            starBlackBitmap.recycle();
            starBlackBitmap=null;
        }

    }
    /**
     * Runs once, guarded by lightStar being null. It needs the view size, so calling it before
     * layout would centre everything on a zero-sized view.
     */
    private void initAnimator() {
        if(lightStar==null){
            lightStar = new Star();
            // Centres the bitmap: for a 1080-wide view and a 200-wide bitmap, x = (1080 - 200) / 2
            // = 440.
            lightStar.x = (getWidth()-starLightBitmap.getWidth())/2;
            lightStar.y = (getHeight()-starLightBitmap.getHeight())/2;
            lightStar.bitmap = starLightBitmap;
            blackStar = new Star();
            blackStar.x = (getWidth()-starBlackBitmap.getWidth())/2;
            blackStar.y = (getHeight()-starBlackBitmap.getHeight())/2;
            blackStar.bitmap = starBlackBitmap;

            // One full turn in 3000 ms, repeated once, so the spin lasts 6000 ms in total before
            // onAnimationEnd fires.
            ValueAnimator psAnimator = ValueAnimator.ofFloat(0,360);
            psAnimator.setDuration(3000);
            psAnimator.setRepeatMode(ValueAnimator.RESTART);
            psAnimator.setRepeatCount(1);
            psAnimator.setInterpolator(new LinearInterpolator());
            psAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float posDegree = (float) animation.getAnimatedValue();
                    lightStar.rotate = posDegree;
                    invalidate();
                }
            });
            psAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    currentAnimationState = STATE_FINISHED;
                    if(viewAnimationFinishListener!=null){
                        viewAnimationFinishListener.onViewAnimationFinishListener(TelderoFiveStarView.this);
                        // Bitmaps are recycled only when a finish listener is set; without one,
                        // they stay loaded after the finish state is set.
                        destoryAll();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            psAnimator.start();

            // OvershootInterpolator briefly pushes the scale past 1.5 before settling on it,
            // giving a pop-in.
            ValueAnimator blackAnimator = ValueAnimator.ofFloat(0,1.5f);
            blackAnimator.setDuration(1000);
            blackAnimator.setInterpolator(new OvershootInterpolator());
            blackAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float posDegree = (float) animation.getAnimatedValue();
                    blackStar.scale = posDegree;
                    invalidate();
                }
            });
            blackAnimator.start();
            makeStar();
        }

    }

    private void makeStar() {
        // Sparkles are scattered over a square 1.5 times the glowing star, centred in the view.
        // For a 200x200 bitmap in a 1080x1920 view: width 300, x = 390, y = 810, so sparkle
        // positions fall in x 390–689 and y 810–1109.
        int width =(int) (starLightBitmap.getWidth()*1.5f);
        int height =(int) (starLightBitmap.getHeight()*1.5f);
        int x = (getWidth() - width) / 2;
        int y = (getHeight() - height) / 2;
        for(int i=0; i<20; i++) {
            addStar(x, y, width, height);
        }
    }

    /**
     * The region arguments are final so the end listener can spawn a replacement sparkle in the
     * same area.
     */
    private void addStar(final int x, final int y, final int width, final int height) {
        final Star star = new Star();
        star.alpha=0;
        star.x = new Random().nextInt(width)+x;
        star.y = new Random().nextInt(height)+y;
        starList.add(star);
        ValueAnimator alphaAnimator = ValueAnimator.ofInt(255);
        // Each sparkle fades over 500–599 ms after a random 0–4999 ms delay, which spreads the
        // twinkles across the spin.
        alphaAnimator.setDuration(new Random().nextInt(100)+500);
        alphaAnimator.setStartDelay(new Random().nextInt(5000));
        alphaAnimator.setInterpolator(new AccelerateInterpolator());
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int alpha = (int) animation.getAnimatedValue();
                    star.alpha = alpha;
                    invalidate();
            }
        });
        alphaAnimator.addListener(new Animator.AnimatorListener(){

            @Override
            public void onAnimationStart(Animator animx) {

            }

            @Override
            public void onAnimationEnd(Animator animx) {
                // Respawns only while the state is STATE_RUNNING; once the spin end sets
                // STATE_FINISHED, finished sparkles are removed no more and no new ones are
                // started.
                if(currentAnimationState ==STATE_RUNNING) {
                    starList.remove(star);
                    addStar(x, y, width, height);
                }
            }

            @Override
            public void onAnimationCancel(Animator animx) {
            }

            @Override
            public void onAnimationRepeat(Animator animx) {
            }
        });
        alphaAnimator.start();

        // Target size is random between 0.8 and 1.8. This animator has no start delay, so it
        // usually finishes before the sparkle's fade begins.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0,0.8f + new Random().nextFloat());
        scaleAnimator.setDuration(1000);
        scaleAnimator.setInterpolator(new AccelerateInterpolator());
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                star.scale = scale;
                invalidate();
            }
        });
        scaleAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(starLightBitmap==null||starLightBitmap.isRecycled()){
            return;
        }
        initAnimator();
        canvas.save();
        canvas.rotate(lightStar.rotate, lightStar.x + starLightBitmap.getWidth()/2, lightStar.y + starLightBitmap.getHeight()/2);
        canvas.drawBitmap(lightStar.bitmap, lightStar.x, lightStar.y, null);
        // The inner save keeps the black star inside the rotation, so it spins with the glowing
        // star while also being scaled about its own centre.
        canvas.save();
        canvas.scale(blackStar.scale, blackStar.scale, blackStar.x + starBlackBitmap.getWidth()/2, blackStar.y + starBlackBitmap.getHeight()/2);
       canvas.drawBitmap(blackStar.bitmap, blackStar.x,blackStar.y, null);
        canvas.restore();
        canvas.restore();
        if(star1==null||star1.isRecycled()){
            return;
        }
        // Sparkles all use the same shared paint, whose alpha is reset for each star before its
        // bitmap is drawn.
        for(Star star : starList) {
            canvas.save();
            canvas.scale(star.scale, star.scale, star.x + star1.getWidth()/2, star.y + star1.getHeight()/2);
            paint.setAlpha(star.alpha);
            canvas.drawBitmap(star1, star.x, star.y, paint);
            canvas.restore();
        }
    }
}
