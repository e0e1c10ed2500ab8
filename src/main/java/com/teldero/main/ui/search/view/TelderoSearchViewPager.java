package com.teldero.main.ui.search.view;

import android.content.Context;
import android.util.AttributeSet;

import com.teldero.main.util.TelderoNoScrollViewPager;

/**
 * The search pager: swiping between its pages starts on and is turned on and off by the search
 * screen; setCurrentItem still works while it is off.
 */
public class TelderoSearchViewPager extends TelderoNoScrollViewPager {

    public TelderoSearchViewPager(Context context) {
        this(context, null);
    }

    public TelderoSearchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroll(true);
    }

    public void updateScrollable(boolean scrollable) {
        setScroll(scrollable);
    }
}
