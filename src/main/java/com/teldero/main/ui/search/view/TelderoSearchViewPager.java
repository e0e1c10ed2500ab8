package com.teldero.main.ui.search.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The search pager: swiping between its pages is turned on and off by the search screen, and
 * setCurrentItem still works while it is off.
 */
public class TelderoSearchViewPager extends ViewPager {

    private boolean scrollable = true;

    public TelderoSearchViewPager(Context context) {
        super(context);
    }

    public TelderoSearchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }
}
