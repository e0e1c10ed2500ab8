/*
 * Asks a RecyclerView's layout manager for its first or last visible item positions, and uses the
 * last ones to decide whether the list is scrolled near its end. A LinearLayoutManager, grids
 * included since GridLayoutManager extends it, yields one position, a StaggeredGridLayoutManager
 * yields one per span, and any other manager yields null.
 */
package com.teldero.main.common.refreshload;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView 可见位置的查询
 */
public class TelderoRecyclerViewTool {

    /**
     * 可见的第一项（last 为 true 时为最后一项）；complete 为 true 时只算完整可见的。
     * 瀑布流返回每列一个位置，其它返回一个；没有布局管理器时为 null。
     */
    public static int[] getRecyclerViewFirstCompleteVisiblePos(RecyclerView recyclerView, boolean last, boolean complete) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager lm = (LinearLayoutManager) manager;
            int pos;
            if (last) {
                pos = complete ? lm.findLastCompletelyVisibleItemPosition() : lm.findLastVisibleItemPosition();
            } else {
                pos = complete ? lm.findFirstCompletelyVisibleItemPosition() : lm.findFirstVisibleItemPosition();
            }
            return new int[]{pos};
        } else if (manager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sm = (StaggeredGridLayoutManager) manager;
            if (last) {
                // Passing null makes the manager allocate a new array sized to its span count.
                return complete ? sm.findLastCompletelyVisibleItemPositions(null) : sm.findLastVisibleItemPositions(null);
            }
            return complete ? sm.findFirstCompletelyVisibleItemPositions(null) : sm.findFirstVisibleItemPositions(null);
        }
        return null;
    }

    /**
     * Same as the offset form with offset 0, so it is true only when the very last adapter item is
     * at least partly visible.
     */
    public static boolean isContentNearBottom(RecyclerView recyclerView) {
        return isContentNearBottom(recyclerView, 0);
    }

    /**
     * 最后可见项距离末尾不超过 offset 项
     */
    public static boolean isContentNearBottom(RecyclerView recyclerView, int offset) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int[] last = getRecyclerViewFirstCompleteVisiblePos(recyclerView, true, false);
        if (adapter == null || last == null) {
            return false;
        }
        // Takes the largest position over all spans; starting from NO_POSITION (-1) means max
        // stays -1 only when no span reports a visible item.
        int max = RecyclerView.NO_POSITION;
        for (int pos : last) {
            max = Math.max(max, pos);
        }
        // Example: with 20 items and offset 3 this is true once max reaches 16; when nothing is
        // visible, max is still NO_POSITION and the first check rejects it before the item count
        // is compared.
        return max != RecyclerView.NO_POSITION && max >= adapter.getItemCount() - 1 - offset;
    }
}
