/*
 * Reads the first visible and first completely visible adapter positions of a RecyclerView through
 * its LinearLayoutManager; any other layout manager, or none, yields RecyclerView.NO_POSITION and
 * a warning via L.GL.w when L.GL.isEnabled() is true.
 */
package com.jaltato.recyclerview.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jaltato.l.L;

/**
 * 类描述：获取RecyclerView当前显示item的位置
 */
public class PositionUtil {
    /**
     * 获取可见区域第一个Item的位置
     *
     * @return 第一个Item的位置
     */
    public static int findFirstVisibleItemPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // NO_POSITION (-1) is the default, so a null manager also lands here: instanceof is false
        // for null and the warning branch runs.
        int result = RecyclerView.NO_POSITION;
        // Subclasses such as GridLayoutManager pass this check; StaggeredGridLayoutManager does
        // not and gets NO_POSITION.
        if (manager instanceof LinearLayoutManager) {
            result = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
        } else {
            if (L.GL.isEnabled()) L.GL.w("请知悉:暂时只支持LinearLayoutManager 垂直方向!");
        }
        return result;
    }

    /**
     * 获取可见区域第一个完全可见Item的位置
     *
     * @return 第一个完全可见的Item的位置
     */
    public static int findFirstCompletelyVisibleItemPosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int result = RecyclerView.NO_POSITION;
        // Same dispatch as above; only fully visible items count, so a partly clipped top row is
        // skipped.
        if (manager instanceof LinearLayoutManager) {
            result = ((LinearLayoutManager) manager).findFirstCompletelyVisibleItemPosition();
        } else {
            if (L.GL.isEnabled()) L.GL.w("请知悉:暂时只支持LinearLayoutManager 垂直方向!");
        }
        return result;
    }
}
