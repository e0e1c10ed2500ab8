/*
 * A ScrollView that does not scroll by itself to bring a child rectangle onto the screen.
 */
package com.teldero.main.ui.group.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class TelderoGroupGoodDetailScrollView extends ScrollView {
    public TelderoGroupGoodDetailScrollView(Context context) {
        super(context);
    }

    public TelderoGroupGoodDetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoGroupGoodDetailScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returning 0 makes the delta always zero. A child that gains focus or requests a rectangle on
     * screen therefore leaves the scroll position unchanged.
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
