/*
 * Draws an on/off switch whose state flips on each tap; there is no change listener, so callers
 * read isOpen when they need the state.
 */
package com.teldero.main.view.switchbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a rounded track with a round knob, green and knob right when on; a tap
 * toggles it.
 */
public class SlideSwitch extends View implements View.OnClickListener {

    private boolean isOpen;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Sets the state with no callback and redraws; a tap comes through here too.
     */
    public void setState(boolean open) {
        isOpen = open;
        invalidate();
    }

    @Override
    public void onClick(View v) {
        setState(!isOpen);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 28 dp, which resolveSize keeps unless the parent fixes the size or sets a
        // smaller limit; at density 2 that is 96 by 56 px.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(isOpen ? Color.parseColor("#4CD964") : Color.parseColor("#CCCCCC"));
        // A corner radius of half the height makes both ends of the track semicircles.
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob's radius is 2 px less than the track's half-height, which leaves a thin ring of
        // track colour round it.
        float r = h / 2 - 2;
        // The knob is centred h/2 in from the right end when on and from the left end when off, so
        // it sits inside the rounded end.
        canvas.drawCircle(isOpen ? w - h / 2 : h / 2, h / 2, r, paint);
    }
}
