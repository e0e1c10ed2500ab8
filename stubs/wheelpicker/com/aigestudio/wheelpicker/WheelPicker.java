// Replaces WheelPicker of the aigestudio WheelPicker library (com.aigestudio.wheelpicker), which no registry serves.
// Written from the app's caller: a vertical wheel of text items; the middle row is the current item. A drag turns
// the wheel and it settles on the nearest item.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the data as a vertical column centred on the selected item, between two lines around the
 * middle row, with items fading the farther they are from it; each move of a drag goes through
 * scrollBy, which turns the distance into whole-item steps.
 */
public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private List data = new ArrayList();
    private int selectedItemPosition;
    private float scrollOffset;
    private float lastY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFDDDDDD);
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        selectedItemPosition = Math.max(0, Math.min(selectedItemPosition, this.data.size() - 1));
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    /** Makes the item at position the current one (kept within the data once it is set). */
    public void setSelectedItemPosition(int position) {
        selectedItemPosition = data.isEmpty() ? Math.max(0, position) : Math.max(0, Math.min(position, data.size() - 1));
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return selectedItemPosition;
    }

    private float itemHeight() {
        return textPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selectedItemPosition) * h + scrollOffset;
            if (y < -h || y > getHeight() + h) {
                continue;
            }
            float distance = Math.min(1f, Math.abs(y - centerY) / (h * VISIBLE_ITEMS / 2f));
            textPaint.setColor(Math.abs(y - centerY) < h / 2 ? 0xFF333333 : 0xFF999999);
            textPaint.setAlpha((int) (255 * (1 - distance * 0.7f)));
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(i)), centerX, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release jumps straight back to the current item, with no fling or animation,
                // unlike the library's WheelPicker, which flings with the drag's speed and then
                // scrolls smoothly onto the nearest item.
                scrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Turns the wheel by dy pixels; whole items passed change the current item. */
    private void scrollBy(float dy) {
        if (data.isEmpty()) {
            return;
        }
        float h = itemHeight();
        scrollOffset += dy;
        while (scrollOffset > h / 2 && selectedItemPosition > 0) {
            selectedItemPosition--;
            scrollOffset -= h;
        }
        while (scrollOffset < -h / 2 && selectedItemPosition < data.size() - 1) {
            selectedItemPosition++;
            scrollOffset += h;
        }
        scrollOffset = Math.max(-h / 2, Math.min(h / 2, scrollOffset));
        invalidate();
    }
}
