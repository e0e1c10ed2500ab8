/*
 * Reserves the same gap after every row in getItemOffsets and, only when the gap came from spaceDp
 * 0, paints the theme's list divider into it in onDraw. size() serves both, so the painted line
 * fills exactly the reserved space.
 */
package com.teldero.main.util.recyclerviewutils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Separates the rows of a list: with space 0 by the theme's list divider line, else by a blank
 * gap of space dp. The gap goes below each row of a vertical list, right of each row of a
 * horizontal one.
 */
public class TelderoDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable divider;
    private int orientation;
    private int spacePx;

    public TelderoDividerItemDecoration(Context context, int orientation, int spaceDp) {
        this.orientation = orientation;
        // Rounds to the nearest pixel: 3 dp at density 2.75 is 8.25, plus 0.5 gives 8.75,
        // truncated to 8.
        this.spacePx = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
        // Only a zero space loads the drawable, and spacePx is 0 then, so size() takes the
        // drawable's own size instead.
        if (spaceDp == 0) {
            TypedArray a = context.obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            a.recycle();
        }
    }

    private int size() {
        if (divider == null) {
            return spacePx;
        }
        int size = orientation == LinearLayoutManager.VERTICAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // A drawable with no intrinsic size reports −1, so this floor still reserves and paints 1
        // px.
        return Math.max(size, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The last row gets the gap too, leaving space after the end of the list.
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // In gap mode nothing is drawn, and the RecyclerView's background shows through the gap.
        if (divider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Starts below the child's bottom margin, the same place where getItemOffsets put
                // the reserved space.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
