package com.teldero.main.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that does not scroll by itself, for grids placed inside a scrolling page.
 */
public class TelderoCustomGridLayoutManager extends GridLayoutManager {

    public TelderoCustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
