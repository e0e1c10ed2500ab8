package com.teldero.main.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that does not scroll by itself, for grids placed inside a scrolling page.
 */
public class TelderoCustomGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = false;

    public TelderoCustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
