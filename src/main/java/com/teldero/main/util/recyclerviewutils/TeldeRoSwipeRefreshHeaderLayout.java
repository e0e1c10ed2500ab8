/*
 * A FrameLayout for a pull-down refresh header. It receives the swipe progress callbacks and
 * onRefresh, and every callback body is empty, so it reacts to nothing unless a subclass overrides
 * them.
 */
package com.teldero.main.util.recyclerviewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TeldeRoSwipeRefreshHeaderLayout extends FrameLayout implements
        TeldeRoSwipeRefreshTrigger,TeldeRoSwipeTrigger {

    /**
     * The shorter constructors chain to the three-argument one, passing null attributes and
     * default style 0.
     */
    public TeldeRoSwipeRefreshHeaderLayout(Context context) {
        this(context, null);
    }

    public TeldeRoSwipeRefreshHeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeldeRoSwipeRefreshHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
    public void onRefresh() {

    }

}
