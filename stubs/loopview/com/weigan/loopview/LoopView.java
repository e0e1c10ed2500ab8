// Replaces LoopView of the weigan LoopView library (com.weigan.loopview), which no registry serves.
// Written from the app's caller (the year/month picker): a vertical wheel of text items whose middle row is the
// selected item. A drag turns the wheel; it wraps around at the ends unless setNotLoop() was called.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private List<String> items = new ArrayList<>();
    private boolean loop = true;
    private int selectedItem;
    private float scrollOffset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(0xFFDDDDDD);
    }

    public void setNotLoop() {
        loop = false;
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<>() : items;
        selectedItem = clamp(selectedItem);
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int position) {
        selectedItem = clamp(position);
        scrollOffset = 0;
        invalidate();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    private int clamp(int position) {
        return items.isEmpty() ? 0 : Math.max(0, Math.min(position, items.size() - 1));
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
        int size = items.size();
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1 && size > 0; row++) {
            int index = selectedItem + row;
            if (loop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + row * h + scrollOffset;
            textPaint.setColor(row == 0 ? 0xFF333333 : 0xFF999999);
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(items.get(index), centerX, baseline, textPaint);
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
                turn(event.getY() - lastY);
                lastY = event.getY();
                return true;
            // On release the wheel jumps straight back to the selected row, with no fling and no
            // animated settle. The library's LoopView instead keeps turning after a fling and
            // eases into place.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Turns the wheel by dy pixels; each whole item passed moves the selection by one. */
    private void turn(float dy) {
        int size = items.size();
        if (size == 0) {
            return;
        }
        float h = itemHeight();
        scrollOffset += dy;
        while (scrollOffset > h / 2 && (loop || selectedItem > 0)) {
            selectedItem = (selectedItem - 1 + size) % size;
            scrollOffset -= h;
        }
        while (scrollOffset < -h / 2 && (loop || selectedItem < size - 1)) {
            selectedItem = (selectedItem + 1) % size;
            scrollOffset += h;
        }
        scrollOffset = Math.max(-h / 2, Math.min(h / 2, scrollOffset));
        invalidate();
    }
}
