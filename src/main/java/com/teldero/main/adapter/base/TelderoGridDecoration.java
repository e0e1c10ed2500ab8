/*
 * Grid divider decoration for RecyclerView: onDraw paints one drawable as a bar under each visible
 * child and as a bar to its right, and getItemOffsets reserves space for those bars. Offsets
 * depend on whether an item sits in the last row or the last column. That is judged from its
 * layout position, the adapter's item count and the span count of a GridLayoutManager or
 * StaggeredGridLayoutManager. The divider comes from the theme's listDivider attribute or is
 * passed in.
 */
package com.teldero.main.adapter.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class TelderoGridDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;

    private Context context;

    public TelderoGridDecoration(Context context) {
        this.context = context;
        // Reads android.R.attr.listDivider from the context's theme; the TypedArray is recycled
        // once the drawable is taken.
        final TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.mDivider = a.getDrawable(0);
        a.recycle();
    }

    public TelderoGridDecoration(Context context, Drawable mDivider) {
        this.context = context;
        this.mDivider = mDivider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    private int getSpanCount(RecyclerView parent) {
        // Stays -1 when the layout manager is neither grid type.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int left = child.getLeft() - params.leftMargin;
            // The bar runs from the child's left margin edge to one divider width past its right
            // margin, so it also covers the crossing with the vertical bar.
            int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A vertical bar just right of the child's right margin, spanning its full height
            // including margins.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private boolean isLastColum(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            // Columns are counted from position alone, ignoring span sizes; with spanCount 3,
            // positions 2, 5 and 8 end their rows.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // In a horizontal staggered grid the roles swap: items at or after childCount -
                // childCount % spanCount count as last column, so 10 items with 3 spans give
                // positions 9 and up.
                return pos >= childCount - childCount % spanCount;
            }
        }
        return false;
    }

    private boolean isLastRaw(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The last row starts at childCount minus the leftover count, or minus a full row when
            // nothing is left over: 10 items with 3 spans give positions 9 and up, 9 items give 6
            // and up.
            int lastLineCount = childCount % spanCount;
            return pos >= (lastLineCount == 0 ? childCount - spanCount : childCount - lastLineCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return pos >= childCount - childCount % spanCount;
            } else {
                // In a horizontal staggered grid the row test uses the column rule, (pos + 1) %
                // spanCount == 0.
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The layout position and the adapter's total item count, not the number of visible
        // children, feed the row and column tests.
        int pos = layoutParams.getViewLayoutPosition();
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        if (isLastRaw(parent, pos, spanCount, childCount) && isLastColum(parent, pos, spanCount, childCount)) // 如果是最后一行，则不需要绘制底部
        {
            // The side share is width * (spanCount - 1) / spanCount in integer math, so width 4
            // with span 3 gives 2; the last cell of the last row takes it on the left and no
            // bottom gap.
            outRect.set(mDivider.getIntrinsicWidth() * (spanCount - 1) / spanCount, 0, 0, 0);
        } else if (isLastRaw(parent, pos, spanCount, childCount)) {
            // Other cells of the last row take the share on the right and no bottom gap.
            outRect.set(0, 0, mDivider.getIntrinsicWidth() * (spanCount - 1) / spanCount, 0);
        } else if (isLastColum(parent, pos, spanCount, childCount)) {
            // Last-column cells in other rows take the share on the left plus a divider-height gap
            // below.
            outRect.set(
                    mDivider.getIntrinsicWidth() * (spanCount - 1) / spanCount,
                    0,
                    0,
                    mDivider.getIntrinsicHeight());
        } else {
            // All remaining cells take the share on the right and a divider-height gap below.
            outRect.set(
                    0,
                    0,
                    mDivider.getIntrinsicWidth() * (spanCount - 1) / spanCount,
                    mDivider.getIntrinsicHeight());
        }
    }


}
