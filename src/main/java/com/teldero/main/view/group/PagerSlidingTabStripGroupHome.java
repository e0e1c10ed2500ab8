package com.teldero.main.view.group;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.teldero.main.view.tabstrip.PagerSlidingTabStrip;

/**
 * The group-buying home page's tabs.
 */
public class PagerSlidingTabStripGroupHome extends PagerSlidingTabStrip {

    public PagerSlidingTabStripGroupHome(Context context) {
        super(context);
    }

    public PagerSlidingTabStripGroupHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The group home page passes itself along; the tabs are laid out as in the plain strip.
     */
    public void setViewPager(ViewPager pager, Context context) {
        setViewPager(pager);
    }
}
