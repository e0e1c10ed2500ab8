/*
 * A list row that lays its first child at the full row width and the other children in a strip to
 * its right, then shows that strip by scrolling itself sideways. Once a move passes the touch
 * slop, the row takes the gesture, and onTouchEvent follows the finger within 0 to menuWidth(). On
 * release it opens or closes with a Scroller animation that computeScroll drives. The expanded and
 * closing flags tie the listener's calls to these moves, and computeScroll reports onCloseEnd once
 * a close animation has finished.
 */
package com.teldero.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose other children form a menu to its right:
 * swiping left opens the menu, swiping right (or a tap on the content while open) closes it. The
 * listener is told when opening and closing start and end.
 */
public class TelderoSwipeMenuLayout extends ViewGroup {

    private final Scroller scroller;
    private final int touchSlop;
    private SwipeMenuUpdateListener listener;
    private float downX;
    private float lastX;
    private boolean dragging;
    private boolean expanded;
    private boolean closing;

    public TelderoSwipeMenuLayout(Context context) {
        this(context, null);
    }

    public TelderoSwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeMenuUpdateListener(SwipeMenuUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * Sums the measured widths of every child after the first, so it holds only after onMeasure;
     * with one child it is 0, and dragging then stays pinned at scroll 0.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                // Menu children take their natural width but the content's height, which child 0
                // has already set because it is measured first in this loop.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The content fills the row, so the menu starts off screen: in a 720 px row with two
            // 150 px buttons, they sit at 720–870 and 870–1020, and scrollX up to 300 reveals
            // them.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                // Ending the animation and running computeScroll at once lets a close cut short by
                // a new touch still report onCloseEnd.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    computeScroll();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // From here the parent, such as a scrolling list, no longer takes this gesture
                    // away.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (!expanded && listener != null) {
                        listener.onExpandStart();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // While open, a tap left of the visible menu closes the row and is consumed, so
                // the content does not get it. With width 720 and menu 300, that means taps at x <
                // 420.
                if (expanded && ev.getX() < getWidth() - menuWidth()) {
                    smoothCloseEndMenu();
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive dx, which raises scrollX and reveals more
                // of the menu.
                int dx = (int) (lastX - ev.getX());
                lastX = ev.getX();
                int target = Math.max(0, Math.min(menuWidth(), getScrollX() + dx));
                scrollTo(target, 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Halfway decides: with a 300 px menu, release at scrollX 151 opens and at 150
                // closes.
                if (getScrollX() > menuWidth() / 2) {
                    open();
                } else {
                    smoothCloseEndMenu();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void open() {
        closing = false;
        smoothTo(menuWidth());
        // onExpandEnd is reported only on the change from closed to open, as the open animation
        // starts.
        if (!expanded) {
            expanded = true;
            if (listener != null) {
                listener.onExpandEnd();
            }
        }
    }

    public void smoothCloseEndMenu() {
        if (listener != null) {
            listener.onCloseStart();
        }
        // Setting closing is what makes computeScroll report onCloseEnd when this animation stops.
        smoothTo(0);
        expanded = false;
        closing = true;
    }

    private void smoothTo(int x) {
        // Animates from the current scroll to x over 200 ms; computeScroll applies each step.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
        // This is checked even when no step was computed, so a finished or aborted close is
        // reported exactly once, as closing is cleared here.
        if (closing && scroller.isFinished()) {
            closing = false;
            if (listener != null) {
                listener.onCloseEnd();
            }
        }
    }

    public interface SwipeMenuUpdateListener {
        void onExpandStart();

        void onExpandEnd();

        void onCloseStart();

        void onCloseEnd();
    }
}
