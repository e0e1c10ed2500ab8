/*
 * Blocks user swipes by refusing touch events unless scroll is on; page changes made in code don't
 * go through these handlers.
 */
package com.teldero.main.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that the user can swipe only while setScroll(true); setCurrentItem always works.
 */
public class TelderoNoScrollViewPager extends ViewPager {

    private boolean scroll = false;

    public TelderoNoScrollViewPager(Context context) {
        super(context);
    }

    public TelderoNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scroll is false, super is never called and false is returned, so the pager ignores
        // the gesture and the event goes back to the parent.
        return scroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scroll && super.onInterceptTouchEvent(ev);
    }
}
