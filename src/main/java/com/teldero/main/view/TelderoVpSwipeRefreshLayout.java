/*
 * Swipe-to-refresh layout that stays out of a gesture once it turns mostly horizontal, leaving it
 * to a horizontally dragging child. onInterceptTouchEvent records the down position, latches
 * mIsVpDragger on the first qualifying move so later moves return false at once, and clears it on
 * up or cancel.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class TelderoVpSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * System touch slop in pixels, read once in the constructor.
     */
    private final int mTouchSlop;
    //ViewPager是否正在横向拖动
    private boolean mIsVpDragger;

    private float startY;
    private float startX;

    public TelderoVpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录横纵向坐标
                startY = ev.getY();
                startX = ev.getX();
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //判断ViewPager是否在拖动
                if (mIsVpDragger) {
                    return false;
                }
                final float endY = ev.getY();
                final float endX = ev.getX();
                final float distanceX = Math.abs(endX - startX);
                final float distanceY = Math.abs(endY - startY);
                // Needs both more than the slop sideways and more sideways than vertical travel;
                // with a slop of 8, dx 20 and dy 5 latch the flag, while dx 20 and dy 25 fall
                // through to the refresh logic.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    //表示ViewPager正在拖动
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsVpDragger = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
