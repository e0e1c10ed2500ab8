/*
 * Drives a one-shot balloon gift effect: eight scaled bitmaps fly along quadratic Bezier paths
 * from the bottom of the view to just past its edges. init loads the bitmaps. The first draw with
 * an empty list builds the balloons, and each balloon gets its own AnimatorSet that moves its
 * curPoint along a path and grows its scale. draw redraws every frame from that shared per-balloon
 * state. start posts the view itself as a Runnable, and after six seconds it cancels the
 * animators, releases the bitmaps and notifies the end listener.
 */
package com.teldero.main.view.animator;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoBezierEvaluator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Runnable so that start can post this view as the end-of-effect callback handled in run.
 */
public class TelderoEBalloonsView extends TelderoBaseGiftView implements Runnable {

    /**
     * Filled by createBalloons on the first draw where it is empty. Each element's curPoint and
     * scale are written by its animators and read by draw, so it must be created in init before
     * any draw.
     */
    private List<EBalloon> mEBalloonsList;

    /**
     * Each bitmap is selected by a balloon's type value in drawEBalloon: type 1 uses
     * balloonBitmap1 and so on up to type 8.
     */
    private Bitmap balloonBitmap1;
    private Bitmap balloonBitmap2;
    private Bitmap balloonBitmap3;
    private Bitmap balloonBitmap4;
    private Bitmap balloonBitmap5;
    private Bitmap balloonBitmap6;
    private Bitmap balloonBitmap7;
    private Bitmap balloonBitmap8;

    private Path mPath;
    private Point startPoint1, controlPoint1, endPoint1;
    private Paint mPaint;

    private android.graphics.Matrix matrix;

    public TelderoEBalloonsView(Context context) {
        super(context);
    }

    public TelderoEBalloonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoEBalloonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {

        mEBalloonsList = new ArrayList<>();
        // Loads only when the bitmap is missing or recycled, so calling init again after recycler
        // reloads all eight images.
        if (balloonBitmap1 == null || balloonBitmap1.isRecycled()) {
            balloonBitmap1 = createBitmap(R.mipmap.teldero_gift_balloons_1);
        }

        if (balloonBitmap2 == null || balloonBitmap2.isRecycled()) {
            balloonBitmap2 = createBitmap(R.mipmap.teldero_gift_balloons_2);
        }

        if (balloonBitmap3 == null || balloonBitmap3.isRecycled()) {
            balloonBitmap3 = createBitmap(R.mipmap.teldero_gift_balloons_3);
        }

        if (balloonBitmap4 == null || balloonBitmap4.isRecycled()) {
            balloonBitmap4 = createBitmap(R.mipmap.teldero_gift_balloons_4);
        }

        if (balloonBitmap5 == null || balloonBitmap5.isRecycled()) {
            balloonBitmap5 = createBitmap(R.mipmap.teldero_gift_balloons_5);
        }

        if (balloonBitmap6 == null || balloonBitmap6.isRecycled()) {
            balloonBitmap6 = createBitmap(R.mipmap.teldero_gift_balloons_6);
        }

        if (balloonBitmap7 == null || balloonBitmap7.isRecycled()) {
            balloonBitmap7 = createBitmap(R.mipmap.teldero_gift_balloons_7);
        }

        if (balloonBitmap8 == null || balloonBitmap8.isRecycled()) {
            balloonBitmap8 = createBitmap(R.mipmap.teldero_gift_balloons_8);
        }


        mPaint = new Paint();
        mPaint.setStrokeWidth(15);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.BLACK);

        matrix = new Matrix();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Lazy creation here, not in init, because the Bezier points are fractions of getWidth and
        // getHeight, which are only meaningful once the view is laid out.
        if (mEBalloonsList != null && mEBalloonsList.size() == 0) {
            createBalloons();
        }

        canvas.save();

        for (EBalloon eBalloon : mEBalloonsList) {
            if (matrix == null) {
                break;
            }
            matrix.reset();
            // Scale is applied before the translation, so the bitmap grows from its top-left
            // corner placed at curPoint and the position itself is not scaled.
            matrix.postScale(eBalloon.scale, eBalloon.scale);
            matrix.postTranslate(eBalloon.curPoint.x, eBalloon.curPoint.y);
            drawEBalloon(canvas, matrix, eBalloon.type);
        }

        // Requests the next frame at the end of every draw, which keeps the view redrawing
        // continuously; the animators only update fields and never invalidate.
        invalidate();
    }


    /**
     * Type values outside 1 to 8 match no case and draw nothing.
     */
    private void drawEBalloon(Canvas canvas, Matrix matrix, int type) {
        switch (type) {
            case 1:
                canvas.drawBitmap(balloonBitmap1, matrix, null);
                break;
            case 2:
                canvas.drawBitmap(balloonBitmap2, matrix, null);
                break;
            case 3:
                canvas.drawBitmap(balloonBitmap3, matrix, null);
                break;
            case 4:
                canvas.drawBitmap(balloonBitmap4, matrix, null);
                break;
            case 5:
                canvas.drawBitmap(balloonBitmap5, matrix, null);
                break;
            case 6:
                canvas.drawBitmap(balloonBitmap6, matrix, null);
                break;
            case 7:
                canvas.drawBitmap(balloonBitmap7, matrix, null);
                break;
            case 8:
                canvas.drawBitmap(balloonBitmap8, matrix, null);
                break;
        }
    }


    /**
     * Builds eight balloons whose paths are fractions of the view size. For example, with width
     * 1080 and height 1920, balloon 1 starts at (900, 1920), bends toward control point (540,
     * 1129) and ends at (720, minus the bitmap height), fully above the top edge. If an exception
     * occurs before the first makeBalloon, the list stays empty and the next draw tries again.
     */
    private void createBalloons() {
        try {
            //1
            int width = getWidth();
            int height = getHeight();

            Point startPoint = new Point((int) (width / 1.2f), height);
            Point endPoint = new Point((int) (width / 1.5f), -balloonBitmap3.getHeight());
            Point controlPoint = new Point((int) (width / 2.0f), (int) (height / 1.7f));
            Point curPoint = new Point((int) (width / 1.2f), height);
            makeBalloon(startPoint, endPoint, controlPoint, curPoint, 0.5f, 3, 3200);

            //2
            startPoint = new Point((int) (width / 1.3f), height);
            endPoint = new Point((int) (width / 1.9f), -balloonBitmap4.getHeight());
            controlPoint = new Point((int) (width / 2.5f), (int) (height / 1.7f));
            curPoint = new Point((int) (width / 1.3f), height);
            makeBalloon(startPoint, endPoint, controlPoint, curPoint, 0.6f, 4, 3500);

            //3
            startPoint = new Point(width - 50, height);
            endPoint = new Point((int) (width / 1.2f), -balloonBitmap5.getHeight());
            controlPoint = new Point((int) (width / 1.3f), (int) (height / 1.7f));
            curPoint = new Point(width - 50, height);
            makeBalloon(startPoint, endPoint, controlPoint, curPoint, 0.4f, 5, 3500);

            //4
            startPoint = new Point((int) (width / 1.2f), height);
            endPoint = new Point((int) (width / 2.5f), -balloonBitmap6.getHeight());
            controlPoint = new Point((int) (width / 3.0f), (int) (height / 1.7f));
            curPoint = new Point(width - 100, height);
            makeBalloon(startPoint, endPoint, controlPoint, curPoint, 0.3f, 6, 3400);

            //5
            startPoint = new Point((int) (width / 1.3f), height);
            endPoint = new Point((int) (width / 1.9f), -balloonBitmap7.getHeight());
            controlPoint = new Point((int) (width / 2.5f), (int) (height / 1.7f));
            curPoint = new Point((int) (width / 1.3f), height);
            makeBalloon(startPoint, endPoint, controlPoint, curPoint, 0.4f, 7, 3600);

            //6
            startPoint = new Point((int) (width / 1.2f), height);
            // Balloon 6 leaves past the left edge at half height instead of the top, ending one
            // bitmap width off screen.
            endPoint = new Point(-balloonBitmap8.getWidth(), (int) (height / 2.0f));
            controlPoint = new Point((int) (width / 1.5f), (int) (height / 1.3f));
            // curPoint differs from startPoint here, so the balloon is drawn at this spot until
            // its path animator first updates, then jumps onto the curve.
            curPoint = new Point((int) (width / 4.0f), height);
            makeBalloon(startPoint, endPoint, controlPoint, curPoint, 0.4f, 8, 3500);

            startPoint = new Point(width, height - 200);
            endPoint = new Point((int) (width / 6.0f), -balloonBitmap1.getHeight());
            controlPoint = new Point(-100, (int) (height / 1.7f));
            curPoint = new Point(width, height - 200);
            // Duration 0 makes makeBalloon fall back to its 3000 ms default.
            makeBalloon(startPoint, endPoint, controlPoint, curPoint, 0.3f, 1, 0);

            startPoint = new Point(width, height);
            endPoint = new Point(-100, -balloonBitmap2.getHeight());
            controlPoint = new Point(-400, (int) (height / 1.7f));
            curPoint = new Point(width, height);
            makeBalloon(startPoint, endPoint, controlPoint, curPoint, 0.5f, 2, 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * State for one balloon: the Bezier start, control and end points, the mutable current
     * position and scale used by draw, the bitmap type, and the AnimatorSet that recycler cancels.
     */
    class EBalloon {
        Point startPoint;
        Point controlPoint;
        Point endPoint;
        Point curPoint;
        float scale;
        int type;
        AnimatorSet animatorSet;

        public EBalloon() {
        }

        public EBalloon(Point startPoint, Point endPoint, Point controlPoint, Point curPoint, float scale, int type) {
            this.startPoint = startPoint;
            this.endPoint = endPoint;
            this.controlPoint = controlPoint;
            this.curPoint = curPoint;
            this.scale = scale;
            this.type = type;
        }
    }

    /**
     * Registers a balloon in mEBalloonsList and starts its animation immediately. The path
     * animator interpolates startPoint to endPoint through controlPoint and copies each value into
     * the existing curPoint object, so draw sees the new position without the list being touched.
     */
    private void makeBalloon(Point startPoint, Point endPoint, Point controlPoint, Point curPoint, float scale, int type, long duration) {
        final EBalloon eBalloon = new EBalloon(startPoint, endPoint, controlPoint, curPoint, scale, type);
        //动画
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new TelderoBezierEvaluator(eBalloon.controlPoint), eBalloon.startPoint, eBalloon.endPoint);
        valueAnimator.setEvaluator(new TelderoBezierEvaluator(controlPoint));
        // Any nonzero duration is used as given; 0 means 3000 ms.
        valueAnimator.setDuration(duration != 0 ? duration : 3000);
        // Random delay from 100 to 599 ms staggers the balloons. The scale animator draws its own
        // delay, so the position and size of one balloon can start at different times.
        valueAnimator.setStartDelay(new Random().nextInt(500) + 100);
        // AccelerateInterpolator starts slowly and speeds up, so balloons drift off the bottom and
        // then rush off screen.
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Point point = (Point) animation.getAnimatedValue();
                eBalloon.curPoint.x = point.x;
                eBalloon.curPoint.y = point.y;
            }
        });

        // Grows the balloon from its initial scale to full size over 3500 ms, independent of the
        // path duration.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(eBalloon.scale, 1);
        scaleAnimator.setDuration(3500);
        scaleAnimator.setStartDelay(new Random().nextInt(500) + 100);
        scaleAnimator.setInterpolator(new AccelerateInterpolator());
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                eBalloon.scale = (float) animation.getAnimatedValue();

            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        eBalloon.animatorSet = animatorSet;
        mEBalloonsList.add(eBalloon);
        // playTogether starts both child animators at once, each then applying its own start
        // delay.
        animatorSet.playTogether(valueAnimator, scaleAnimator);
        animatorSet.start();
    }


    @Override
    public void start() {
        // The whole effect is limited to 6000 ms after start, whatever the individual animator
        // durations are.
        postDelayed(this, 6000);
    }

    @Override
    public void recycler() {
        // Drops a pending end callback so recycler called directly does not trigger run again
        // later.
        removeCallbacks(this);
        for (EBalloon eBalloon : mEBalloonsList) {
            if (eBalloon.animatorSet != null && eBalloon.animatorSet.isRunning()) {
                eBalloon.animatorSet.cancel();
            }
        }

        recycleBitmap(balloonBitmap1);
        recycleBitmap(balloonBitmap2);
        recycleBitmap(balloonBitmap3);
        recycleBitmap(balloonBitmap4);
        recycleBitmap(balloonBitmap5);
        recycleBitmap(balloonBitmap6);
        recycleBitmap(balloonBitmap7);
        recycleBitmap(balloonBitmap8);
    }

    @Override
    public void run() {
        // Cleanup happens before the end listener is told, so the listener sees the animators
        // stopped and the bitmaps released.
        recycler();
        if (mAnimEndListener != null) {
            mAnimEndListener.onAnimEnd();
        }
    }

}
