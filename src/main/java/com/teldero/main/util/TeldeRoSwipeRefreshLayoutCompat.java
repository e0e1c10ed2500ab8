/*
 * A SwipeRefreshLayout that gives up a gesture to its children once the finger has moved sideways
 * past the touch slop and more horizontally than vertically, so a horizontally swiping child such
 * as a ViewPager can keep it. Once such a gesture is seen it stays with the child until the next
 * ACTION_DOWN. The constructor also sets the trigger distance, spinner size, colour and offset.
 */
package com.teldero.main.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.bf.get.future.R;

/**
 * 列表下拉刷新兼容Viewpager的滑动冲突
 */

public class TeldeRoSwipeRefreshLayoutCompat extends SwipeRefreshLayout {

    private int mTouchSlop;
    private float mStartY;
    private float mStartX;
    /**
     * Set once a gesture is judged horizontal; it stays set until the next DOWN, UP or CANCEL.
     */
    private boolean mDragger;

    public TeldeRoSwipeRefreshLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();

        // The distance is in pixels, so the pull needed to trigger a refresh is not scaled by
        // screen density.
        setDistanceToTriggerSync(100);
        setSize(SwipeRefreshLayout.LARGE);
        setColorSchemeResources(R.color.color_ffc000);
        // 修改位置
        setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 横向滑动超过阈值时不拦截，交给子View处理
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is the origin for the distance checks on every later MOVE in this
                // gesture.
                mStartY = ev.getY();
                mStartX = ev.getX();
                mDragger = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once latched, every remaining MOVE returns false so the layout never takes over
                // midway, even if the finger turns vertical.
                if (mDragger) {
                    return false;
                }
                float endY = ev.getY();
                float distanceX = Math.abs(ev.getX() - mStartX);
                float distanceY = Math.abs(endY - mStartY);
                // With a slop of 16, moving 30px sideways and 10px down latches and passes to the
                // child. Moving 10px sideways and 30px down falls through to the superclass, which
                // may start a refresh.
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    mDragger = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
