/*
 * A GridView that measures itself tall enough for all its rows, so a scrolling parent shows every
 * item, and it ignores touches that land on no item.
 */
package com.teldero.main.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

// 按最大高度测量，展开显示全部内容，不自行滚动
public class TelderoNoScrollGridView extends GridView {

    public TelderoNoScrollGridView(Context context) {
        super(context);
    }

    public TelderoNoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // AT_MOST with a very large size lets the grid take its full content height. The shift
            // keeps that size within the bits MeasureSpec reserves for a size.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        } catch (Exception e) {
            // If measuring with the expanded spec throws, the spec from the parent is used
            // instead.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // 点击空白区域（不在任何条目上）时不处理触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // pointToPosition returns -1 when no item is under the point, and returning false passes
        // that touch on to the parent.
        return pointToPosition((int) event.getX(), (int) event.getY()) == -1
                ? false : super.onTouchEvent(event);
    }

}
