package com.teldero.main.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.lankton.flowlayout.FlowLayout;

/**
 * Lays its children out left to right, starting a new line when the next child does not fit.
 */
public class TelderoFlowLayout extends FlowLayout {

    public TelderoFlowLayout(Context context) {
        super(context);
    }

    public TelderoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
