/*
 * Plays the rocket gift effect: a rocket flies from screen-height depth up past the top of the
 * view while streak lines fall again and again in three columns. init loads the bitmaps and builds
 * the flight animator once, with the view itself as its listener. draw creates the thin and thick
 * lines on its first frame, paints the rocket and then the lines, and invalidates to keep
 * redrawing. start launches the flight; when it ends, onAnimationEnd recycles every animator and
 * bitmap and notifies mAnimEndListener, after which draw returns early.
 */
package com.teldero.main.view.animator;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;

import com.bf.get.future.R;
import com.teldero.main.util.TelderoScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 小火箭礼物特效view
 */
public class TelderoRocketView extends TelderoBaseGiftView {

    private Bitmap line1, line2, line3, line4, line5, line6, line7, line8, line9;
    private Bitmap thickLineRight, thickLineMiddle, thickLineLeft;
    private Bitmap rocketBitmap;
    private List<Line> linesList, thickLineList;
    private float rocketY;
    private ValueAnimator rocketTransAnim;
    /**
     * A value of -1 means unset; draw sets it to a third of the view width on the first frame.
     */
    private int spacing = -1; // 通过view的宽度/直线的个数

    public TelderoRocketView(Context context) {
        super(context);
    }

    public TelderoRocketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoRocketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init() {
        // New empty lists make draw create a fresh set of lines after each init.
        linesList = new ArrayList<>();
        thickLineList = new ArrayList<>();

        // Bitmaps are only null-checked; recycler nulls them, so a later init reloads them.
        if (rocketBitmap == null)
            rocketBitmap = createBitmap(R.mipmap.gift_rocket);

        if (line1 == null)
            line1 = createBitmap(R.mipmap.gift_line1);
        if (line2 == null)
            line2 = createBitmap(R.mipmap.gift_line2);
        if (line3 == null)
            line3 = createBitmap(R.mipmap.gift_line3);
        if (line4 == null)
            line4 = createBitmap(R.mipmap.gift_line4);
        if (line5 == null)
            line5 = createBitmap(R.mipmap.gift_line5);
        if (line6 == null)
            line6 = createBitmap(R.mipmap.gift_line6);
        if (line7 == null)
            line7 = createBitmap(R.mipmap.gift_line7);
        if (line8 == null)
            line8 = createBitmap(R.mipmap.gift_line8);
        if (line9 == null)
            line9 = createBitmap(R.mipmap.gift_line9);
        if (thickLineRight == null)
            thickLineRight = createBitmap(R.mipmap.gift_thick_line_right);
        if (thickLineMiddle == null)
            thickLineMiddle = createBitmap(R.mipmap.gift_thick_line_middle);
        if (thickLineLeft == null)
            thickLineLeft = createBitmap(R.mipmap.gift_thick_line_left);

        // The rocket is reset to the flight's starting value, so frames drawn before start show it
        // there.
        rocketY = TelderoScreenUtils.getScreenHeight(getContext());
        if (rocketTransAnim == null) {
            // The range is fixed when the animator is first built: from screen height to minus the
            // rocket's height, so the rocket fully leaves the top edge.
            rocketTransAnim = ValueAnimator.ofFloat(TelderoScreenUtils.getScreenHeight(getContext()), -rocketBitmap.getHeight());
            rocketTransAnim.setDuration(4000L);
            rocketTransAnim.setStartDelay(100);
            rocketTransAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rocketY = (float) animation.getAnimatedValue();
                }
            });
            // The view itself is the listener, so its onAnimationEnd override runs when the flight
            // ends.
            rocketTransAnim.addListener(this);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        recycler();
        if (mAnimEndListener != null)
            mAnimEndListener.onAnimEnd();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // After recycler the rocket bitmap is null, and this stops the self-invalidating loop from
        // drawing freed bitmaps.
        if (rocketBitmap == null || rocketBitmap.isRecycled())
            return;

        if (spacing < 0)
            spacing = getWidth() / 3;

        if (linesList != null && linesList.size() == 0)
            createLines();

        if (thickLineList != null && thickLineList.size() == 0)
            createThickLines();

        // The rocket is centred horizontally and drawn before the lines, so the lines pass over
        // it.
        canvas.drawBitmap(rocketBitmap, (getWidth() - rocketBitmap.getWidth()) / 2, rocketY, null);

        for (Line line : linesList)
            drawLines(canvas, line);
        for (Line thickLine : thickLineList)
            drawThickLines(canvas, thickLine);

        Log.i("adadasdasd", "draw");
        invalidate();
    }

    /**
     * Types 1 to 3 come from createThickLines' loop index; any other type draws nothing.
     */
    private void drawThickLines(Canvas canvas, Line line) {
        switch (line.type) {
            case 1:
                canvas.drawBitmap(thickLineLeft, line.x, line.y, null);
                break;
            case 2:
                canvas.drawBitmap(thickLineMiddle, line.x, line.y, null);
                break;
            case 3:
                canvas.drawBitmap(thickLineRight, line.x, line.y, null);
                break;
        }
    }

    /**
     * With a 1080 px view, spacing is 360 and the three thick lines sit at x = 50, 410 and 770,
     * one for each of the three types.
     */
    private void createThickLines() {
        spacing = getWidth() / 3;
        for (int i = 1; i < 4; i++) {
            int x = 50 + (spacing * (i - 1));
            // Each starts 500 px plus up to one view height above the top edge, so their entrances
            // are spread out.
            float y = -(500 + (getHeight() * new Random().nextFloat()));
            Line line = createLine(x, y, i);
            thickLineList.add(line);
            line.valueAnimator.start();
        }
    }

    /**
     * Builds 27 lines, nine per column, each using one of the nine thin bitmaps. With spacing 360,
     * the columns start at 10, 370 and 730, plus a random offset below 360.
     */
    private void createLines() {
        for (int i = 1; i < 4; i++) {
            int baseX = 10 + spacing * (i - 1);
            for (int j = 0; j < 9; j++) {
                // nextInt needs a positive bound, so the view must be at least 3 px wide.
                int offset = new Random().nextInt(spacing);
                // The view width, not its height, sets how far above the top the line starts.
                float y = -(300 + getWidth() * new Random().nextFloat());
                Line line = createLine(baseX + offset, y, j);
                linesList.add(line);
                line.valueAnimator.start();
            }
        }
    }

    /**
     * Each line falls from its start y to the bottom edge with acceleration, 1 s per pass.
     */
    private Line createLine(float x, float y, int type) {
        final Line line = new Line(x, y, type);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(y, getHeight());
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(1000);
        // The random 10 to 1009 ms delay applies only before the first pass; each repeat restarts
        // at once from the same start y.
        valueAnimator.setStartDelay(10 + (new Random().nextInt(1000)));
        // Three repeats give four falls, about 4 s, roughly matching the rocket's 4 s flight.
        valueAnimator.setRepeatCount(3);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                line.y = (float) animation.getAnimatedValue();
            }
        });
        line.valueAnimator = valueAnimator;
        return line;
    }

    /**
     * Type j from createLines picks bitmap line(j+1), so 0 draws line1 and 8 draws line9.
     */
    private void drawLines(Canvas canvas, Line line) {
        switch (line.type) {
            case 0:
                canvas.drawBitmap(line1, line.x, line.y, null);
                break;
            case 1:
                canvas.drawBitmap(line2, line.x, line.y, null);
                break;
            case 2:
                canvas.drawBitmap(line3, line.x, line.y, null);
                break;
            case 3:
                canvas.drawBitmap(line4, line.x, line.y, null);
                break;
            case 4:
                canvas.drawBitmap(line5, line.x, line.y, null);
                break;
            case 5:
                canvas.drawBitmap(line6, line.x, line.y, null);
                break;
            case 6:
                canvas.drawBitmap(line7, line.x, line.y, null);
                break;
            case 7:
                canvas.drawBitmap(line8, line.x, line.y, null);
                break;
            case 8:
                canvas.drawBitmap(line9, line.x, line.y, null);
                break;
        }
    }

    @Override
    public void start() {
        // Does nothing while a flight is running. After recycler the animator is kept but the
        // bitmaps are null, so init must run again before the effect draws.
        if (rocketTransAnim != null && !rocketTransAnim.isRunning())
            rocketTransAnim.start();
    }

    /**
     * Cancels the flight and every line animator, then recycles and nulls all bitmaps.
     */
    @Override
    public void recycler() {
        if (rocketTransAnim != null && rocketTransAnim.isRunning())
            rocketTransAnim.cancel();

        for (Line line : linesList) {
            if (line.valueAnimator != null && line.valueAnimator.isRunning())
                line.valueAnimator.cancel();
        }
        for (Line line : thickLineList) {
            if (line.valueAnimator != null && line.valueAnimator.isRunning())
                line.valueAnimator.cancel();
        }

        recycleBitmap(rocketBitmap);
        // Nulling makes draw's guard stop painting and lets init's null checks reload the bitmap.
        rocketBitmap = null;

        recycleBitmap(line1);
        recycleBitmap(line2);
        recycleBitmap(line3);
        recycleBitmap(line4);
        recycleBitmap(line5);
        recycleBitmap(line6);
        recycleBitmap(line7);
        recycleBitmap(line8);
        recycleBitmap(line9);
        line1 = line2 = line3 = line4 = line5 = line6 = line7 = line8 = line9 = null;

        recycleBitmap(thickLineRight);
        recycleBitmap(thickLineMiddle);
        recycleBitmap(thickLineLeft);
        thickLineRight = thickLineMiddle = thickLineLeft = null;
    }

    /**
     * State for one falling line: top-left position in view pixels, a type that picks its bitmap,
     * and the animator that moves its y.
     */
    class Line {
        float x, y;
        int type;
        ValueAnimator valueAnimator;

        public Line() {
        }

        public Line(float x, float y, int type) {
            this.x = x;
            this.y = y;
            this.type = type;
        }
    }
}
