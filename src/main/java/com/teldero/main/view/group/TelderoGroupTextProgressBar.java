/*
 * Draws a rounded track, then a bar of the same shape filled to a share of the width that depends
 * on the state type, then the text centred on both. setProgress and setStateType store their
 * values and invalidate, so onDraw picks them up.
 */
package com.teldero.main.view.group;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A group-buying goods' sales bar: a rounded bar filled to the progress (0 to 100) with the stock
 * text written on it. The state type sets the colours: 0 not started (grey), 2 selling (red),
 * 3 sold out (dark grey, full).
 */
public class TelderoGroupTextProgressBar extends View {

    private int progress;
    private String text = "";
    private int stateType;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TelderoGroupTextProgressBar(Context context) {
        this(context, null);
    }

    public TelderoGroupTextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setStateType(int stateType) {
        this.stateType = stateType;
        invalidate();
    }

    public void setProgress(float progress, String text) {
        // Clamped to 0..100 and truncated, so 57.8 becomes 57 and 130 becomes 100.
        this.progress = (int) Math.max(0, Math.min(100, progress));
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 100dp by 16dp. resolveSize keeps that only where the parent's spec allows, so
        // an exact width from the parent wins.
        setMeasuredDimension(resolveSize((int) (100 * density), widthMeasureSpec), resolveSize((int) (16 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height gives fully round ends.
        float radius = h / 2;
        int trackColor;
        int barColor;
        float fill;
        switch (stateType) {
            case 3:
                trackColor = Color.parseColor("#999999");
                barColor = Color.parseColor("#999999");
                fill = 1f;
                break;
            case 2:
                trackColor = Color.parseColor("#FFC9D1");
                barColor = Color.parseColor("#FF2E4C");
                fill = progress / 100f;
                break;
            // Any state other than 2 or 3, including 1, draws an empty grey bar.
            default:
                trackColor = Color.parseColor("#CCCCCC");
                barColor = Color.parseColor("#CCCCCC");
                fill = 0f;
                break;
        }
        rect.set(0, 0, w, h);
        paint.setColor(trackColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (fill > 0f) {
            // The bar is at least as wide as it is tall, so a small fill still shows as a full
            // circle. With h 16 and w 300, progress 2 would give 6px, but 16px is drawn.
            rect.set(0, 0, Math.max(h, w * fill), h);
            paint.setColor(barColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // Moves the baseline so the middle of the text sits at half the height. Ascent is
        // negative, so the baseline ends up below the centre.
        float y = h / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, w / 2, y, textPaint);
    }
}
