// Replaces ChipsLayoutManager of the ChipsLayoutManager library (com.beloo.widget.chipslayoutmanager), which no
// registry serves. Written from the app's callers: a RecyclerView.LayoutManager built by newBuilder(...).build() that
// places the items left to right in rows ("chips"), a new row when the next item does not fit or the row holds
// setMaxViewsInRow items; setChildGravity places each item vertically in its row (top, bottom, else centred).
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = 1;

    private int maxViewsInRow = Integer.MAX_VALUE;
    private int childGravity = Gravity.CENTER_VERTICAL;
    private int verticalOffset;
    private int contentHeight;

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new ChipsLayoutManager().new Builder();
    }

    public class Builder {
        /** Rows of chips (HORIZONTAL) is the only orientation the app uses. */
        public Builder setOrientation(int orientation) {
            // The argument is ignored, so every orientation gives rows, unlike the library, whose
            // VERTICAL orientation lays items out in columns.
            return this;
        }

        public Builder setMaxViewsInRow(int maxViewsInRow) {
            ChipsLayoutManager.this.maxViewsInRow = maxViewsInRow > 0 ? maxViewsInRow : Integer.MAX_VALUE;
            return this;
        }

        public Builder setChildGravity(int gravity) {
            childGravity = gravity;
            return this;
        }

        public ChipsLayoutManager build() {
            return ChipsLayoutManager.this;
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass makes, adds and lays out a view for every item, on screen or not, and
        // scrolling only shifts them without recycling any, whereas the library lays out only the
        // visible items and recycles the rest.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0 || state.isPreLayout()) {
            contentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int y = getPaddingTop();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = outerWidth(view);
            if (!row.isEmpty() && (left + rowWidth + w > right || row.size() >= maxViewsInRow)) {
                y += layoutRow(row, left, y);
                row.clear();
                rowWidth = 0;
            }
            row.add(view);
            rowWidth += w;
        }
        y += layoutRow(row, left, y);
        contentHeight = y + getPaddingBottom();
        int maxOffset = Math.max(0, contentHeight - getHeight());
        if (verticalOffset > maxOffset && getHeight() > 0) {
            offsetChildrenVertical(verticalOffset - maxOffset);
            verticalOffset = maxOffset;
        }
    }

    /** Lays out one row at top y and returns its height. */
    private int layoutRow(List<View> row, int left, int y) {
        int height = 0;
        for (View view : row) {
            height = Math.max(height, outerHeight(view));
        }
        int x = left;
        int vertical = childGravity & Gravity.VERTICAL_GRAVITY_MASK;
        for (View view : row) {
            int w = outerWidth(view);
            int h = outerHeight(view);
            int top = vertical == Gravity.TOP ? y : vertical == Gravity.BOTTOM ? y + height - h : y + (height - h) / 2;
            layoutDecoratedWithMargins(view, x, top - verticalOffset, x + w, top + h - verticalOffset);
            x += w;
        }
        return height;
    }

    private int outerWidth(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        return getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int consumed = Math.max(-verticalOffset, Math.min(dy, maxOffset - verticalOffset));
        verticalOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
