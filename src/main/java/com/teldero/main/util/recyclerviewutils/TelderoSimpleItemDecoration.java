/*
 * Gives every list item the same fixed left, right and bottom offsets, and a top offset either on
 * all items or on one chosen adapter position.
 */
package com.teldero.main.util.recyclerviewutils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TelderoSimpleItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int top;
    private int right;
    private int bottom;
    private int onlyThisPositionTop = -1;//只在该位置上有top

    /**
     * Arguments come in left, right, top, bottom order. An onlyThisPositionTop of -1 puts the top
     * on all items, so 0 gives a top gap only above the first item.
     */
    public TelderoSimpleItemDecoration(int left, int right, int top, int bottom, int onlyThisPositionTop) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.onlyThisPositionTop = onlyThisPositionTop;
    }

    public TelderoSimpleItemDecoration(int left, int right, int top, int bottom) {
        this(left, right, top, bottom, -1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position keep the zero offsets from the base call.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.left = left;
        outRect.right = right;
        if (onlyThisPositionTop == -1 || onlyThisPositionTop == position) {
            outRect.top = top;
        }
        outRect.bottom = bottom;
    }
}
