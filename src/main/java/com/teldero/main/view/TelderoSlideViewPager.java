/*
 * A ViewPager whose swipe interception can be switched on or off, and it starts switched off.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TelderoSlideViewPager extends ViewPager {

    private boolean isSlide = false;

    public TelderoSlideViewPager(Context context) {
        super(context);
    }

    public TelderoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean isSlide) {
        this.isSlide = isSlide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While isSlide is false, the superclass is not called and drags are left to the child
        // views.
        return isSlide && super.onInterceptTouchEvent(event);
    }
}
