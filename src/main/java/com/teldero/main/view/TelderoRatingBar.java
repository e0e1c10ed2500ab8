/*
 * Draws five stars in a row, each a grey star with a gold copy over it that is clipped to the
 * filled fraction. starStep holds the rating: setStar clamps it and invalidates, onDraw reads it,
 * and onTouchEvent maps the touch x to a whole star, goes through setStar and then calls the
 * listener. onDraw and the touch mapping both use starSide(), so they agree on where each star
 * lies.
 */
package com.teldero.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a rating from 0 to 5 (a part star shows a fraction). While clickable, a tap
 * or drag sets the rating in whole stars (at least one) and tells the OnRatingChangeListener.
 */
public class TelderoRatingBar extends View {

    private static final int STAR_COUNT = 5;

    /**
     * The current rating, from 0 to 5. It may be fractional when set through setStar, but touches
     * set only whole numbers.
     */
    private float starStep;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starSize;
    private final int starPadding;
    private OnRatingChangeListener onRatingChangeListener;

    public TelderoRatingBar(Context context) {
        this(context, null);
    }

    public TelderoRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (16 * density);
        starPadding = (int) (3 * density);
        fillPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Shows the rating, kept between 0 and 5.
     */
    public void setStar(float star) {
        starStep = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public float getStarStep() {
        return starStep;
    }

    /**
     * Side of one star: the content height once laid out, capped at twice the default size (32
     * dp). Before layout the height is 0, so the 16 dp default is used.
     */
    private int starSide() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return h > 0 ? Math.min(h, starSize * 2) : starSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Natural size for five default stars with four gaps between them. At density 2 this is 5
        // * 32 + 4 * 6 = 184 px wide and 32 px high, plus padding.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starPadding;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int side = starSide();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            buildStar(left, top, side);
            canvas.drawPath(starPath, emptyPaint);
            // Share of star i to fill. For a rating of 3.5, stars 0 to 2 get 1, star 3 gets 0.5
            // and star 4 gets 0.
            float fill = Math.max(0f, Math.min(1f, starStep - i));
            if (fill > 0f) {
                canvas.save();
                // Clips to the left part of the star's square, so gold shows from the left edge
                // across that share of the width.
                canvas.clipRect(left, top, left + side * fill, top + side);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
            left += side + starPadding;
        }
    }

    private void buildStar(float left, float top, float side) {
        starPath.reset();
        float cx = left + side / 2f;
        float cy = top + side / 2f;
        float outer = side / 2f;
        // The inner radius is 40% of the outer one, which sets how deep the notches between the
        // points are.
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten points, alternating between outer tips and inner notches 36 degrees apart,
            // starting straight up at 90 degrees. y is subtracted because canvas y grows downward.
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar that is not clickable only displays the rating and returns false, leaving the
        // touch to its parent.
        if (!isClickable()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            int side = starSide();
            // The star slot under the finger, rounded up. With 32 px stars, 6 px gaps and no
            // padding, x = 50 gives ceil(50 / 38) = 2. A touch at or left of the padding gives 0
            // or less, which the next line raises to 1.
            int star = (int) Math.ceil((event.getX() - getPaddingLeft()) / (side + starPadding));
            star = Math.max(1, Math.min(STAR_COUNT, star));
            // The listener fires only on a real change, so dragging within one star reports it
            // once.
            if (star != starStep) {
                setStar(star);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(star);
                }
            }
            // DOWN must be consumed for the view to receive the MOVE and UP events that follow.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }
}
