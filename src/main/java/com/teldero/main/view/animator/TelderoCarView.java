/*
 * Plays a car gift animation: init loads the car, six exhaust frames and four sparkle bitmaps and
 * builds three animators, start plays them together in one AnimatorSet, and draw paints the car
 * each frame from the position and scale those animators leave in fields. The car first travels
 * along a curve that TelderoBezierEvaluator computes from startPoint, controlPoint and endPoint
 * while growing from scale 0 to 1. When that curve ends, moveOut waits two seconds and slides the
 * car down and left off screen. draw invalidates itself on every call, so the exhaust frames cycle
 * on their own frame counter. When the set ends the bitmaps are recycled and mAnimEndListener is
 * called; init must run before start, and again before any later start, because the set is nulled
 * on end.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoBezierEvaluator;
import com.teldero.main.util.TelderoScreenUtils;

import java.util.ArrayList;

public class TelderoCarView extends TelderoBaseGiftView{

    private Bitmap carBitmap;
    private Bitmap starBitmap1;
    private Bitmap starBitmap2;
    private Bitmap starBitmap3;
    private Bitmap gasBitmap1;
    private Bitmap gasBitmap2;
    private Bitmap gasBitmap3;
    private Bitmap gasBitmap4;
    private Bitmap gasBitmap5;
    private Bitmap gasBitmap6;
    private Bitmap starBitmap4;
    /**
     * Exhaust frames in display order, indexed by gasIndex in draw and rebuilt on each init.
     */
    private ArrayList<Bitmap> bitmapArray;

    public TelderoCarView(Context context) {
        super(context);
    }

    public TelderoCarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoCarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Paint mPaint;
    private Point startPoint;
    private Point endPoint;
    private Point controlPoint;
    /**
     * Top-left of the unscaled car where the curve ends; moveOut measures the exit distance from
     * here.
     */
    private int endX;
    private int endY;
    private Path path;
    private ValueAnimator mGasAnim;
    private ValueAnimator carTransAnim;
    private ValueAnimator carScaleAnim;
    private AnimatorSet animatorSet;

    @Override
    public void init() {

        // A fresh set on each init, with this view as listener so onAnimationEnd below runs once
        // the animators in it are done.
        animatorSet = new AnimatorSet();
        animatorSet.addListener(this);

        bitmapArray = new ArrayList<>();
        // Each bitmap is reloaded only when missing or recycled, so an init after recycler loads
        // fresh copies.
        if (carBitmap == null || carBitmap.isRecycled()){
            carBitmap = createBitmap(R.mipmap.teldero_gift_car);
        }

        if (gasBitmap1 == null || gasBitmap1.isRecycled()){
            gasBitmap1 = createBitmap(R.mipmap.gift_gas1);
        }
        if (gasBitmap2 == null || gasBitmap2.isRecycled()){
            gasBitmap2 = createBitmap(R.mipmap.gift_gas2);
        }
        if (gasBitmap3 == null || gasBitmap3.isRecycled()){
            gasBitmap3 = createBitmap(R.mipmap.gift_gas3);
        }
        if (gasBitmap4 == null || gasBitmap4.isRecycled()){
            gasBitmap4 = createBitmap(R.mipmap.gift_gas4);
        }
        if (gasBitmap5 == null || gasBitmap5.isRecycled()){
            gasBitmap5 = createBitmap(R.mipmap.gift_gas5);
        }
        if (gasBitmap6 == null || gasBitmap6.isRecycled()){
            gasBitmap6 = createBitmap(R.mipmap.gift_gas6);
        }
        if (starBitmap1 == null || starBitmap1.isRecycled()){
            starBitmap1 = createBitmap(R.mipmap.teldero_gift_car_light1);
        }
        if (starBitmap2 == null || starBitmap2.isRecycled()){
            starBitmap2 = createBitmap(R.mipmap.teldero_gift_car_light2);
        }
        if (starBitmap3 == null || starBitmap3.isRecycled()){
            starBitmap3 = createBitmap(R.mipmap.teldero_gift_car_light3);
        }
        if (starBitmap4 == null || starBitmap4.isRecycled()){
            starBitmap4 = createBitmap(R.mipmap.teldero_gift_car_light4);
        }
        bitmapArray.add(gasBitmap1);
        bitmapArray.add(gasBitmap2);
        bitmapArray.add(gasBitmap3);
        bitmapArray.add(gasBitmap4);
        bitmapArray.add(gasBitmap5);
        bitmapArray.add(gasBitmap6);
        // The animators are built only on the first init; later init calls reuse them with the
        // settings and points they were built with.
        if (mGasAnim == null){
            mGasAnim = ValueAnimator.ofInt(0,120);
            mGasAnim.setInterpolator(new LinearInterpolator());
            mGasAnim.setEvaluator(new IntEvaluator());
            mGasAnim.setDuration(500);
            // 10 repeats plus the first run give 11 × 500 = 5500 ms, longer than the curve (1500
            // ms) and the exit (1500 + 2000 delay + 1500 = 5000 ms), so the set ends after the car
            // has left.
            mGasAnim.setRepeatCount(10);
            mGasAnim.setRepeatMode(ValueAnimator.RESTART);
            mGasAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    curGasIndex = (int) animation.getAnimatedValue();
                }
            });
        }

        // Starting anchor, used by draw only until the first carTransAnim update overwrites it.
        curPoint = new Point(TelderoScreenUtils.getScreenWidth(getContext())/2,100);
        // -1 in both fields means the car is not exiting yet, which makes draw follow curPoint.
        newX = -1;
        newY = -1;
        startPoint = new Point((int) (TelderoScreenUtils.getScreenWidth(getContext())/1.3f),100);
        controlPoint = new Point((int) (TelderoScreenUtils.getScreenWidth(getContext())/1.1f),
                TelderoScreenUtils.getScreenHeight(getContext())/15);
        // Centres the unscaled car horizontally: a 1080-pixel screen and a 480-pixel car give endX
        // = 300.
        endX = (TelderoScreenUtils.getScreenWidth(getContext())-carBitmap.getWidth())/2;
        endY = TelderoScreenUtils.getScreenHeight(getContext())/3;
        endPoint = new Point(endX,endY);
        path = new Path();
        path.moveTo(startPoint.x,startPoint.y);
        path.quadTo(controlPoint.x,controlPoint.y,endPoint.x,endPoint.y);
        mPaint = new Paint();
        mPaint.setColor(Color.BLUE);
        mPaint.setStrokeWidth(15);
        mPaint.setStyle(Paint.Style.STROKE);

        if (carTransAnim == null){
            carTransAnim = ValueAnimator.ofObject(new TelderoBezierEvaluator(controlPoint),startPoint,endPoint);
            carTransAnim.setDuration(1500);
            carTransAnim.setInterpolator(new AccelerateInterpolator());
            carTransAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Point point = (Point) animation.getAnimatedValue();
                    // Coordinates are copied into curPoint, the field draw reads as the car's
                    // anchor.
                    curPoint.x = point.x;
                    curPoint.y = point.y;
                }
            });
            carTransAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Chains the exit onto the curve; Android also calls onAnimationEnd after a
                    // cancel, so cancelling the set starts moveOut too.
                    moveOut();
                }
            });
        }

        if (carScaleAnim == null){
            // Same 1500 ms and interpolator as the curve, so the car reaches full size exactly
            // when it reaches endPoint.
            carScaleAnim = ValueAnimator.ofFloat(0,1);
            carScaleAnim.setDuration(1500);
            carScaleAnim.setInterpolator(new AccelerateInterpolator());
            carScaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();
                }
            });
        }
    }
    int gasIndex = 0;
    /**
     * 0.3 only shows on frames drawn before carScaleAnim's first update.
     */
    private float scale = 0.3f;
    private Point curPoint;
    private float newX = -1;
    private float newY = -1;
    private int curGasIndex = 0;

    // Drives the car out along a 45 degree diagonal after a pause at the end point.
    private void moveOut(){
        // The distance is the diagonal of a square of side endX + car width; with endX = 300 and
        // width 480 it is about 1103, so at the end newX = newY = 780 and the car's left edge sits
        // at 300 - 780 = -480, fully off screen.
        ValueAnimator moveAnim = ValueAnimator.ofFloat(0,(float) Math.sqrt(Math.pow(endX+carBitmap.getWidth(),2)+
                Math.pow(endX+carBitmap.getWidth(),2)));
        moveAnim.setDuration(1500);
        // During the delay newX stays -1, so draw keeps using curPoint, which the curve left at
        // endPoint.
        moveAnim.setStartDelay(2000);
        moveAnim.setInterpolator(new FastOutSlowInInterpolator());
        moveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // cos 45° equals sin 45°, so newX and newY are always equal and the car moves as
                // far left as it moves down.
                newX = (float) (value * Math.cos(Math.toRadians(45)));
                newY = (float) (value * Math.sin(Math.toRadians(45)));
                invalidate();
            }
        });
        moveAnim.start();
    }
    int frameCount = 0;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.save();
        if (newX!=-1 && newY!=-1){
            // The exit offset is subtracted from endX (leftwards) and added to endY (downwards);
            // at value 0 this is exactly endPoint, so there is no jump.
            canvas.translate(endX-newX, endY+newY);
        }else {
            canvas.translate(curPoint.x, curPoint.y);
        }
        // The pivot (0, 20) is the car's top-left as drawn below, so scaling grows the car from
        // the translated anchor.
        canvas.scale(scale,scale,0,20);
        // Exhaust is drawn before the car so the car covers it; offsets are in unscaled car
        // pixels.
        canvas.drawBitmap(bitmapArray.get(gasIndex),carBitmap.getWidth()/2+140,30,null);
        // frameCount reaches 9 after nine draws and the tenth resets it, so the exhaust image
        // advances every 10 draws and wraps after the sixth.
        if (frameCount>8){
            frameCount = 0;
            gasIndex++;
            if (gasIndex>=bitmapArray.size()){
                gasIndex = 0;
            }
        }else {
            frameCount++;
        }

        // Sparkles are drawn after the car, on top of it, at offsets relative to the car width;
        // starBitmap3 is drawn twice.
        canvas.drawBitmap(carBitmap,0,20,null);
        canvas.drawBitmap(starBitmap1,-70,0,null);
        canvas.drawBitmap(starBitmap4,carBitmap.getWidth()/3,carBitmap.getWidth()/4,null);
        canvas.drawBitmap(starBitmap2,carBitmap.getWidth()/2.5f,-70,null);
        canvas.drawBitmap(starBitmap3,carBitmap.getWidth()/1.5f,-70,null);
        canvas.drawBitmap(starBitmap3,carBitmap.getWidth()/2.2f,-100,null);

        canvas.restore();
        // Requests another frame unconditionally, so drawing continues whether or not any animator
        // is running.
        invalidate();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // With the set nulled, start needs a new init before it can run again.
        animatorSet = null;
        recycler();
        if (mAnimEndListener!=null){
            mAnimEndListener.onAnimEnd();
        }
    }

    @Override
    public void start() {

        // The listener is detached around cancel because a cancel reports onAnimationEnd, which
        // would recycle the bitmaps and null the set in the middle of a restart.
        if (animatorSet.isRunning()){
            animatorSet.removeListener(this);
            animatorSet.cancel();
            animatorSet.addListener(this);
        }

        // True once init has run, since init builds all three.
        if (carTransAnim!=null && mGasAnim != null && carScaleAnim != null){
            animatorSet.playTogether(mGasAnim,carTransAnim,carScaleAnim);
            animatorSet.start();
        }
    }

    @Override
    public void recycler() {
        // The null check covers the call from onAnimationEnd, where the set has already been
        // nulled.
        if (animatorSet!=null && animatorSet.isRunning()){
            animatorSet.cancel();
        }
        recycleBitmap(carBitmap);
        recycleBitmap(gasBitmap1);
        recycleBitmap(gasBitmap2);
        recycleBitmap(gasBitmap3);
        recycleBitmap(gasBitmap4);
        recycleBitmap(gasBitmap5);
        recycleBitmap(gasBitmap6);
        recycleBitmap(starBitmap1);
        recycleBitmap(starBitmap2);
        recycleBitmap(starBitmap3);
        recycleBitmap(starBitmap4);
    }
}
