/*
 * Plays a fireworks effect: on the first draw it launches three rocket bitmaps from the bottom
 * edge, and each one bursts into coloured dots where it stops. doMake starts one round of three
 * rockets, each driven by its own ValueAnimator. When a rocket's animator ends, makePoint fills
 * startList with 600 dots that fly outward, and the rocket leaves yanList. An empty yanList starts
 * the next round while count allows it. The finish listener is called whenever the last dot in
 * startList ends. Both lists are changed from animator callbacks and read in onDraw.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.bf.get.future.R;

import java.util.ArrayList;
import java.util.Random;

public class TelderoYanHuoView extends TelderoBaseAnimationView {

    /**
     * Round limit checked against count after each round. With count starting at 1, doMake runs
     * four times in total.
     */
    private final int maxCount = 5;
    private Bitmap bitmap1;
    private Bitmap bitmap2;
    private Bitmap bitmap3;
    /**
     * Live burst dots; each removes itself when its animator ends, so the list's size is the
     * number of dots still flying.
     */
    private ArrayList<Star> startList = new ArrayList<>();
    private Paint paint = new Paint();

    public TelderoYanHuoView(Context context) {
        super(context);
        init();
    }

    public TelderoYanHuoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.gift_fireworks_1);
        bitmap2 = BitmapFactory.decodeResource(getResources(), R.mipmap.gift_fireworks_2);
        bitmap3 = BitmapFactory.decodeResource(getResources(), R.mipmap.gift_fireworks_3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Starting here rather than in the constructor lets doMake read the laid-out getWidth and
        // getHeight; the null check on yanList keeps it to one start.
        makeAnimator();
        for (Yan item : yanList) {
            canvas.drawBitmap(item.bitmap, item.x, item.y, null);
        }
        for (Star item : startList) {
            paint.setColor(item.color);
            // The radius is redrawn at random between 0 and 3 on each frame, which makes the dots
            // flicker.
            canvas.drawCircle(item.centerX + item.x, item.centerY + item.y, new Random().nextFloat() * 3, paint);
        }
    }

    /**
     * Creates 3 x 200 dots around one burst point and starts a ValueAnimator for each. k picks
     * green, red or yellow; any other k leaves the colour at 0.
     */
    private void makePoint(int k, float centerX, float centerY) {
        float a = 0;
        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 200; i++) {
                // The angle goes up by one degree per dot across both loops, so the 600 dots cover
                // 1 to 600 degrees and wrap past a full circle.
                a += 1;
                // A random 0 to 20 px jitter from the centre, kept in orgX and orgY as the base
                // the travel is added to.
                float x = new Random().nextFloat() * 20;
                float y = new Random().nextFloat() * 20;
                Star star = new Star();
                star.x = x;
                star.y = y;
                star.orgX = x;
                star.orgY = y;
                star.centerX = centerX;
                star.centerY = centerY;
                startList.add(star);
                Random r = new Random();
                if (k == 0) {
                    star.color = Color.GREEN;
                } else if (k == 1) {
                    star.color = Color.RED;
                } else if (k == 2) {
                    star.color = Color.YELLOW;
                }
                // Travel length is 100 to 400 px. For example, nextFloat 0.5 gives 250 px.
                float distance = new Random().nextFloat() * 300 + 100;
                double cos = Math.cos(Math.toRadians(a));
                double sin = Math.sin(Math.toRadians(a));
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, distance);
                // Duration is 1000 to 1999 ms, so dots from one burst finish at different times.
                valueAnimator.setDuration(new Random().nextInt(1000) + 1000);
                valueAnimator.setInterpolator(new LinearInterpolator());
                float finalA = a;
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        float moveX = (float) Math.cos(Math.toRadians(finalA)) * value;
                        float moveY = (float) Math.sin(Math.toRadians(finalA)) * value;
                        // The dot moves from its jittered start along the fixed angle finalA, by
                        // the animated distance.
                        star.x = star.orgX + moveX;
                        star.y = star.orgY + moveY;
                        invalidate();
                    }
                });
                valueAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startList.remove(star);
                        // This check runs at the end of every dot, so the listener fires each time
                        // startList becomes empty.
                        if (startList.size() == 0 && viewAnimationFinishListener != null) {
                            viewAnimationFinishListener.onViewAnimationFinishListener(TelderoYanHuoView.this);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                valueAnimator.start();
            }
        }
    }

    /**
     * Stays null until the first draw; it then holds the rockets still rising in the current
     * round.
     */
    private ArrayList<Yan> yanList = null;
    private int count = 1;

    private void makeAnimator() {
        if (yanList == null) {
            yanList = new ArrayList<>();
            doMake();
        }
    }

    /**
     * Launches three rockets, using bitmap1 to bitmap3 in turn. The bursts start from each
     * rocket's top-left draw position.
     */
    private void doMake() {
        count++;
        // getHeight() / 10 is integer division. For a height of 1000 this gives 100 * 3 = 300 px
        // from the top.
        float finalY = getHeight() / 10 * 3;
        for (int i = 0; i < 3; i++) {
            Yan yan = new Yan();
            if (i == 0) {
                yan.bitmap = bitmap1;
            } else if (i == 1) {
                yan.bitmap = bitmap2;
            } else if (i == 2) {
                yan.bitmap = bitmap3;
            }

            yan.y = getHeight();
            // Rockets sit 50 px apart. For a width of 1080 their x values are 490, 540 and 590.
            yan.x = getWidth() / 2 - 50 + i * 50;
            // finalY is lowered again for each rocket, so later rockets in a round tend to stop
            // higher.
            finalY = finalY - new Random().nextFloat() * 50;
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(getHeight(), finalY);
            valueAnimator.setDuration(1000);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            // A random start delay of 0 to 299 ms spreads out the launches. Until it passes, a
            // rocket sits at the bottom edge.
            valueAnimator.setStartDelay(new Random().nextInt(300));
            int finalI = i;
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    yan.y = value;
                    invalidate();
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The burst takes the rocket's index as its colour choice and the rocket's
                    // last position as its centre.
                    makePoint(finalI, yan.x, yan.y);
                    yanList.remove(yan);
                    // Trace: the first doMake sets count to 2. Later rounds raise it to 3, 4 and
                    // 5, and at 5 the check stops.
                    if (yanList.size() == 0 && count < maxCount) {
                        doMake();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.start();

            yanList.add(yan);
        }
    }


    /**
     * One burst dot: x and y are offsets added to the burst centre when it is drawn.
     */
    class Star {
        float x;
        float y;
        float orgX;
        float orgY;
        float centerX;
        float centerY;
        int color;
    }

    /**
     * One rising rocket, drawn with its top-left corner at x and y.
     */
    class Yan {
        Bitmap bitmap;
        float x;
        float y;
    }
}
