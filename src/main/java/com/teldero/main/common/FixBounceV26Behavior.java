/*
 * Replaces the scroller that AppBarLayout's behavior uses for flings with its own OverScroller, so
 * that it can stop a fling itself. The swap writes a field named mScroller on the class two levels
 * above the runtime class, through reflection. On each non-touch (fling) nested pre-scroll it
 * aborts any running scroller animation. If the top-and-bottom offset is 0 it also stops the
 * nested scroll on the target, and then it hands the event to the superclass.
 */
package com.teldero.main.common;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FixBounceV26Behavior extends AppBarLayout.Behavior {
    /**
     * Our OverScroller, also written into the superclass field so that both sides drive the same
     * instance.
     */
    private OverScroller mScroller1;

    public FixBounceV26Behavior() {
    }

    public FixBounceV26Behavior(Context context, AttributeSet attrs) {
        // Only this constructor binds the scroller here; the no-argument one binds it in onNestedPreScroll.
        super(context, attrs);
        bindScrollerValue(context);
    }

    /**
     * Runs once: the null check makes later calls no-ops. Any reflection exception is swallowed,
     * so mScroller1 is set even if the superclass keeps its own scroller.
     */
    private void bindScrollerValue(Context context) {
        if (mScroller1 != null) {
            return;
        }
        mScroller1 = new OverScroller(context);
        try {
            Field scrollerField = this.getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(this, mScroller1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target, int dx, int dy, int[] consumed, int type) {
        // TYPE_NON_TOUCH marks scroll steps that come from a fling rather than from a finger on
        // the screen.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            bindScrollerValue(coordinatorLayout.getContext());
            if (mScroller1.computeScrollOffset()) {
                mScroller1.abortAnimation();
            }
            // An offset of 0 ends the fling's nested scroll when the bar sits at its laid-out
            // position.
            if (getTopAndBottomOffset() == 0) {
                ViewCompat.stopNestedScroll(target, type);
            }
        }
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
    }
}
