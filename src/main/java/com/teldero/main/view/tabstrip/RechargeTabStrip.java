package com.teldero.main.view.tabstrip;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The recharge centre's tabs: they share the strip's width equally.
 */
public class RechargeTabStrip extends PagerSlidingTabStrip {

    public RechargeTabStrip(Context context) {
        this(context, null);
    }

    public RechargeTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShouldExpand(true);
    }
}
