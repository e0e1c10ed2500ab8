/*
 * A staggered grid layout manager whose horizontal scrolling is scaled by speedRatio. Vertical
 * scrolling is left unchanged.
 */
package com.teldero.main.util.recyclerviewutils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class TelderoSpeedStaggeredGridLayoutManager extends StaggeredGridLayoutManager{

    private double speedRatio;//滑动速度的比率

    public TelderoSpeedStaggeredGridLayoutManager(Context context, AttributeSet attrs, int spanCount, int orientation, double speedRatio) {
        super(context, attrs, spanCount, orientation);
        this.speedRatio = speedRatio;
    }

    public TelderoSpeedStaggeredGridLayoutManager(int spanCount, int orientation, double speedRatio) {
        super(spanCount, orientation);
        this.speedRatio = speedRatio;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With speedRatio 0.5 and dx 100, it scrolls 50. If all 50 are used, it reports the full
        // gesture of 100 as consumed, but if an edge stops it at 20, it reports 20.
        int scrolledX = super.scrollHorizontallyBy((int) (speedRatio * dx), recycler, state);
        return scrolledX == (int)(speedRatio * dx) ? dx : scrolledX;
    }

}
