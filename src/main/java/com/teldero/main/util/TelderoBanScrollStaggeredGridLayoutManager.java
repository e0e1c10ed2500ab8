package com.teldero.main.util;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Staggered grid layout whose RecyclerView never scrolls vertically by itself.
 */
public class TelderoBanScrollStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    /**
     * Creates a StaggeredGridLayoutManager with given parameters.
     *  @param spanCount    If orientation is vertical, spanCount is number of columns. If
     *                      orientation is horizontal, spanCount is number of rows.
     * @param orientation   {@link #VERTICAL} or {@link #HORIZONTAL}
     */
    public TelderoBanScrollStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public boolean canScrollVertically() {
        // Always false, so vertical drags are not consumed by this list. Horizontal scrolling
        // keeps the superclass behaviour.
        return false;
    }
}
