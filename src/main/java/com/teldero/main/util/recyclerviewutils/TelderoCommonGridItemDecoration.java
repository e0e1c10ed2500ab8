package com.teldero.main.util.recyclerviewutils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid spacing for a list with header and footer items. Outer margins go on the grid's edges, and
 * the horizontal and vertical gaps are split in half between neighbouring items.
 */
public class TelderoCommonGridItemDecoration extends RecyclerView.ItemDecoration {

    private int header;
    private int footer;
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int horizontal;
    private int vertical;
    private int count;

    public TelderoCommonGridItemDecoration(int count, int header, int footer, int left, int top, int right, int bottom, int horizontal, int vertical) {
        this.count = count;
        this.header = header;
        this.footer = footer;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        // Headers, footers, a list with no content items and NO_POSITION (-1, when header is zero
        // or more) all get no offsets. count must be positive, or the modulo below throws
        // ArithmeticException.
        if (position < this.header || position > itemCount - footer - 1 || itemCount - header - footer == 0) {
            return;
        }
        // Rebase to the content index, so position % count is the column.
        position -= header;
        // The first column gets the outer left margin. Inner sides get half the gap, so two
        // neighbours add up to the full horizontal gap.
        if (position % this.count == 0) {
            outRect.left = left;
        } else {
            outRect.left = horizontal / 2;
        }
        if (position % this.count == this.count - 1) {
            outRect.right = right;
        } else {
            outRect.right = horizontal / 2;
        }
        // Only the first row, content indices 0 to count-1, gets the outer top margin.
        if (position < this.count) {//例如6个，0-3
            outRect.top = top;
        } else {
            outRect.top = vertical / 2;
        }
        // The last count content indices get the outer bottom margin. For example, 6 items with
        // count 3 gives 6-3-1 = 2, so indices 3 to 5.
        if (position > itemCount - header - footer - this.count - 1) {//例如6个，2-5
            if (position < itemCount - header - footer) {
                outRect.bottom = bottom;
            } else {
                outRect.bottom = vertical / 2;
            }
        } else {
            outRect.bottom = vertical / 2;
        }
    }
}
