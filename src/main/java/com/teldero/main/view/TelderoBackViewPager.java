/*
 * Decides while intercepting whether a gesture is a downward drag, and from then on takes every
 * event itself instead of paging. The press position and draggingDown are shared between the two
 * touch methods. onInterceptTouchEvent sets them. onTouchEvent measures the drop on release and
 * calls onBack only when the finger ends more than a quarter of the view's height below the press.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The pager of the full-screen image viewer: a clear downward swipe (further down than sideways,
 * past a quarter of its height) calls the BackTouchEvent to close the viewer; sideways swipes turn
 * the pages as usual.
 */
public class TelderoBackViewPager extends ViewPager {

    private BackTouchEvent backTouchEvent;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean draggingDown;

    public TelderoBackViewPager(Context context) {
        this(context, null);
    }

    public TelderoBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setBackTouchEventListener(BackTouchEvent backTouchEvent) {
        this.backTouchEvent = backTouchEvent;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                draggingDown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = ev.getY() - downY;
                // dy is signed, so only downward moves count. With a slop of 8 px, a move of 20
                // down and 5 sideways is claimed. A move of 20 up, or 10 down and 15 sideways, is
                // left to the pager.
                if (dy > touchSlop && dy > dx) {
                    draggingDown = true;
                    return true;
                }
                break;
            default:
                break;
        }
        // An IllegalArgumentException thrown by ViewPager's own intercept is caught, and the event
        // is then not intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (draggingDown) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                draggingDown = false;
                // On a pager 1600 px tall, the finger must end more than 400 px below the press. A
                // cancel only resets the flag.
                if (action == MotionEvent.ACTION_UP && ev.getY() - downY > getHeight() / 4f && backTouchEvent != null) {
                    backTouchEvent.onBack();
                }
            }
            // While a downward drag is in progress, every event is consumed, so the pager never
            // turns a page during it.
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public interface BackTouchEvent {
        void onBack();
    }
}
