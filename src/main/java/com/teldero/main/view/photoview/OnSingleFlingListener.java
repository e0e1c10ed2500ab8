/*
 * Callback receiving both motion events and velocities of a fling, returning a boolean.
 */
package com.teldero.main.view.photoview;

import android.view.MotionEvent;

/**
 * 单指快速滑动回调
 */
public interface OnSingleFlingListener {
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
