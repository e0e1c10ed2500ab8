package com.teldero.main.util.recyclerviewutils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * A vertical list whose smooth scrolls run at a set speed; setSpeedSlow makes them slow, for the
 * slowly rolling team list.
 */
public class TelderoScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /** milliseconds to scroll one pixel at a density of 1 */
    private float millisPerPixel = 0.03f;

    public TelderoScrollSpeedLinearLayoutManger(Context context) {
        super(context, VERTICAL, false);
    }

    public void setSpeedSlow() {
        millisPerPixel = 3f;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisPerPixel / displayMetrics.density;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
