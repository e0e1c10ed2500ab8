/*
 * A FrameLayout meant as a pull-up load-more footer. It receives the swipe progress callbacks and
 * onLoadMore, and each callback has an empty body, so it reacts to nothing unless a subclass
 * overrides them.
 */
package com.teldero.main.util.recyclerviewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A footer view for Pull-to-Load.
 *
 */
public class TelderoSwipeLoadMoreFooterLayout extends FrameLayout implements
        TeldeRoSwipeLoadMoreTrigger, TeldeRoSwipeTrigger {



    /**
     * The shorter constructors chain to the three-argument one, passing null attributes and
     * default style 0.
     */
    public TelderoSwipeLoadMoreFooterLayout(Context context) {
        this(context, null);
    }

    public TelderoSwipeLoadMoreFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TelderoSwipeLoadMoreFooterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onPrepare() {
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
    }

    @Override
    public void onRelease() {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onLoadMore() {
    }
}
