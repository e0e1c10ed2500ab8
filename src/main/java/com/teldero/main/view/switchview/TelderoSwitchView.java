/*
 * Draws a two-state switch: a red track when checked and grey otherwise, with a white knob at the
 * matching end. A tap toggles the state through setChecked and only then calls the listener. The
 * listener gets no argument and must read isChecked for the new state.
 */
package com.teldero.main.view.switchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A two-way switch: a tap toggles its checked state and then tells the onClickCheckedListener.
 * setChecked changes the state without telling. setPadding(fraction) insets the knob by that part
 * of the height.
 */
public class TelderoSwitchView extends View {

    private boolean checked;
    /**
     * Knob inset as a fraction of the view height; the default 0.1 takes a tenth of the height off
     * the knob's radius.
     */
    private float padding = 0.1f;
    private onClickCheckedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public TelderoSwitchView(Context context) {
        this(context, null);
    }

    public TelderoSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state changes before the listener runs, so isChecked already returns the new
                // value inside onClick.
                setChecked(!checked);
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setOnClickCheckedListener(onClickCheckedListener listener) {
        this.listener = listener;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    /**
     * Takes a fraction, not pixels, and only shares its name with View.setPadding(int, int, int,
     * int); the view's own padding is untouched.
     */
    public void setPadding(float padding) {
        this.padding = padding;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 48 by 26 dp unless the parent's measure spec fixes or caps the size.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        rect.set(0, 0, w, h);
        paint.setColor(checked ? Color.parseColor("#FF2E4C") : Color.parseColor("#CCCCCC"));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        float inset = h * padding;
        // Example: a height of 78 px with padding 0.1 gives an inset of 7.8 and a radius of 39 -
        // 7.8 - 1 = 30.2 px.
        float r = h / 2 - inset - 1;
        canvas.drawCircle(checked ? w - h / 2 : h / 2, h / 2, r, paint);
    }

    public interface onClickCheckedListener {
        void onClick();
    }
}
