/*
 * Clips the image to a rounded rectangle the size of the view, with a 6 dp corner radius. The path
 * is rebuilt on every draw, so it follows size changes.
 */
package com.teldero.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image with rounded corners.
 */
public class TelderoOvalImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public TelderoOvalImageView(Context context) {
        this(context, null);
    }

    public TelderoOvalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels, e.g. 18 px at density 3.
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // save and restore enclose the clip, so it limits only the image's own drawing and not
        // anything drawn afterwards.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
