/*
 * Spaces the items of a grid so every column gets the same width. It gives each item left and
 * right offsets that depend on its column, taken as position modulo spanCount, which assumes each
 * item takes one span.
 */
package com.teldero.main.util.recyclerviewutils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TelderoGridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacingWidth;
    private int spacingHeight;
    private boolean includeEdge;

    public TelderoGridDividerItemDecoration(int spanCount, int spacingWidth, int spacingHeight, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacingWidth = spacingWidth;
        this.spacingHeight = spacingHeight;
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With edges, spanCount 3 and spacingWidth 30 give left/right offsets of 30/10, 20/20 and
        // 10/30, so outer edges and inner gaps all measure 30. Only the first row gets a top
        // offset.
        if (includeEdge) {
            outRect.left = spacingWidth - column * spacingWidth / spanCount; // spacingWidth - column * ((1f / spanCount) * spacingWidth)
            outRect.right = (column + 1) * spacingWidth / spanCount; // (column + 1) * ((1f / spanCount) * spacingWidth)

            if (position < spanCount) {
                outRect.top = spacingHeight;
            }
            outRect.bottom = spacingHeight;
        } else {
            // Without edges, the same numbers give 0/20, 10/10 and 20/0, and every row except the
            // first gets a top offset.
            outRect.left = column * spacingWidth / spanCount; // column * ((1f / spanCount) * spacingWidth)
            outRect.right = spacingWidth - (column + 1) * spacingWidth / spanCount; // spacingWidth - (column + 1) * ((1f /    spanCount) * spacingWidth)

            if (position >= spanCount) {
                outRect.top = spacingHeight;
            }
        }

    }
}
