/*
 * Draws a scan overlay on top of a camera preview. Each draw darkens the four bands around the
 * framing rectangle that CameraManager reports, then paints L-shaped marks at its corners and a
 * 3-pixel line that steps down inside it. The line's position is kept in scanLineTop from one draw
 * to the next. Every draw schedules a redraw of the rectangle, so the animation keeps itself
 * going, and drawViewfinder only asks for an immediate redraw.
 */
package com.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zxing.camera.CameraManager;

/**
 * Darkens the camera preview outside the framing square, marks the square's corners and moves a
 * scan line down it.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L;

    /**
     * The one Paint serves the mask, the corners and the line, and its color is set before each
     * group is drawn.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * ARGB with alpha 0x60 on black, a translucent dark shade.
     */
    private final int maskColor = 0x60000000;
    private final int cornerColor = Color.parseColor("#FF2E4C");
    /**
     * Starts below any non-negative frame top, so the first draw resets the line to the top of the
     * frame.
     */
    private int scanLineTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        CameraManager manager = CameraManager.get();
        if (manager == null) {
            return;
        }
        Rect frame = manager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setColor(maskColor);
        // Full-width bands above and below, and side bands only between top and bottom, so the
        // bands never overlap and the frame itself stays clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // For example, a 600 px wide frame gives corner 60 and thick max(4, 10) = 10, while a 120
        // px frame gives corner 12 and thick 4.
        int corner = frame.width() / 10;
        int thick = Math.max(4, corner / 6);
        paint.setColor(cornerColor);
        // Each corner is two bars sharing the corner point: one corner by thick horizontally, one
        // thick by corner vertically.
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // With top 100, bottom 400 and thick 10, the line draws at 100, 105, … 385, and reaching
        // 390 sends it back to 100; a frame that moved away from the line also resets it.
        if (scanLineTop < frame.top || scanLineTop >= frame.bottom - thick) {
            scanLineTop = frame.top;
        } else {
            scanLineTop += 5;
        }
        canvas.drawRect(frame.left + thick, scanLineTop, frame.right - thick, scanLineTop + 3, paint);
        // Only the frame area is redrawn, 20 ms later, because the mask and the corners outside it
        // do not change between frames.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
