/*
 * Draws a dashed line along either axis as a row of filled rectangles. init reads colour, dash
 * size, gap and orientation from XML attributes once. onMeasure pins the size across the line to
 * the dash thickness, while the length comes from the layout. onDraw then tiles whole
 * dash-plus-gap cells along the length and adds a clipped dash in any leftover space.
 */
package com.teldero.main.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;

public class TelderoDotLineView extends View {

    /**
     * Rebuilt in every onDraw from dlColor; both cell helpers rely on onDraw having set it up
     * before they are called.
     */
    private Paint piant;

    private int tmpSize;
    /**
     * Pixel sizes truncated from the XML dimensions. Horizontally, dlWidth is the dash length and
     * dlHeight its thickness; vertically, dlHeight is the length and dlWidth the thickness. An
     * orientation of 0 means horizontal, matching LinearLayout.HORIZONTAL.
     */
    private int dlWidth, dlHeight, dlSpace, dlColor, dlOrientation;

    public TelderoDotLineView(Context context) {
        super(context);
        init(context, null);
    }

    public TelderoDotLineView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public TelderoDotLineView(Context context, @Nullable AttributeSet attributeSet, int themId) {
        super(context, attributeSet, themId);
        init(context, attributeSet);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TelderoDotLineView);
        dlColor = typedArray.getColor(R.styleable.TelderoDotLineView_dl_color, Color.GRAY);
        // The fallback passed to getDimension is already in pixels, so without attributes a dash
        // is 4 by 2 px with a 5 px gap.
        dlWidth = (int) typedArray.getDimension(R.styleable.TelderoDotLineView_dl_width, 4);
        dlHeight = (int) typedArray.getDimension(R.styleable.TelderoDotLineView_dl_height, 2);
        dlOrientation = typedArray.getInteger(R.styleable.TelderoDotLineView_dl_orientation, 0);
        dlSpace = (int) typedArray.getDimension(R.styleable.TelderoDotLineView_dl_space, 5);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the cross axis is forced to EXACTLY the dash thickness; the spec along the line is
        // passed through unchanged.
        if (dlOrientation == LinearLayout.HORIZONTAL) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dlHeight, MeasureSpec.EXACTLY);
        } else {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(dlWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        piant = new Paint();
        piant.setAntiAlias(true);
        piant.setColor(dlColor);

        int count, rest;
        if (dlOrientation == LinearLayout.HORIZONTAL) {
            int w = getWidth();
            // Example: a width of 100 with 4 px dashes and 5 px gaps gives cells of 9, so 11 full
            // cells cover 0 to 99 and rest is 1.
            int totalWidth = dlWidth + dlSpace;
            count = w / totalWidth;
            rest = w % totalWidth;
            for (int i = 0; i < count; i++) {
                drawHorizontalCell(canvas, i * totalWidth);
            }
            // Any leftover pixels start one more dash, cut short by the view's edge but never
            // longer than a normal dash. In the example that is a 1px dash from 99 to 100.
            if (rest > 0) {
                canvas.drawRect(w - rest, 0, w - rest + Math.min(rest, dlWidth), dlHeight, piant);
            }
        } else {
            int h = getHeight();
            int totalHeight = dlHeight + dlSpace;
            count = h / totalHeight;
            rest = h % totalHeight;
            for (int i = 0; i < count; i++) {
                drawVeriticalCell(canvas, i * totalHeight);
            }
            // Same clipping as the horizontal branch, applied along the height.
            if (rest > 0) {
                canvas.drawRect(0, h - rest, dlWidth, h - rest + Math.min(rest, dlHeight), piant);
            }
        }

    }

    /**
     * left is always a whole multiple of the cell size, and each dash starts at the top edge.
     */
    private void drawHorizontalCell(Canvas canvas, int left) {
        canvas.drawRect(left, 0, left + dlWidth, dlHeight, piant);
    }

    private void drawVeriticalCell(Canvas canvas, int top) {
        canvas.drawRect(0, top, dlWidth, top + dlHeight, piant);
    }

}
