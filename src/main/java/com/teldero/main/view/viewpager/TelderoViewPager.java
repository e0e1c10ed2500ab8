/*
 * Shows a list of views as pages by wrapping them in a TelderoViewPagerAdapter.
 */
package com.teldero.main.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * A ViewPager over a list of views.
 */
public class TelderoViewPager extends ViewPager {

    public TelderoViewPager(Context context) {
        super(context);
    }

    public TelderoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each call installs a new adapter built on the given list, replacing any earlier adapter.
     */
    public void setViewPagerViews(List<View> views) {
        setAdapter(new TelderoViewPagerAdapter(views));
    }

    public void setCurrentPosition(int position) {
        setCurrentItem(position);
    }
}
