package com.teldero.main.view.group;

import android.content.Context;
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
}
