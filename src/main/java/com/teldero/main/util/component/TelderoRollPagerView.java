/*
 * Auto-advances a ViewPager that it creates and that fills the whole view. schedule posts playTask
 * on a main-thread handler after playDelay ms, and playTask moves one page forward and calls
 * schedule again, so the loop keeps running until one of schedule's conditions fails. Each setter
 * except the listener's, attaching, and a touch up or cancel call schedule, which first removes
 * any pending task. Touch down and detaching only remove it. setAdapter jumps a
 * TelderoLoopPagerAdapter to its start position before play begins. performItemClick passes a
 * position to the listener when one is set.
 */
package com.teldero.main.util.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A carousel: a ViewPager that turns to its next page every play delay while cyclePlay is on and
 * it has more than one page (a touch holds it), and reports page clicks to its
 * TelderoOnItemClickListener.
 */
public class TelderoRollPagerView extends FrameLayout {

    private ViewPager viewPager;
    private TelderoOnItemClickListener onItemClickListener;
    private int playDelay = 3000;
    private boolean cyclePlay = true;
    /**
     * Bound to the main looper, so playTask changes the ViewPager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // On a plain adapter's last page ViewPager clamps the item to the last index, so
                // the pager stays put.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            // Rescheduled even when there is one page or none; schedule then posts nothing, and
            // the loop stops.
            schedule();
        }
    };

    public TelderoRollPagerView(Context context) {
        this(context, null);
    }

    public TelderoRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter instanceof TelderoLoopPagerAdapter) {
            // Jumps without animation, so the first page shown is the start position rather than
            // page 0.
            viewPager.setCurrentItem(((TelderoLoopPagerAdapter) adapter).getStartPosition(), false);
        }
        schedule();
    }

    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        schedule();
    }

    public void setCyclePlay(boolean cyclePlay) {
        this.cyclePlay = cyclePlay;
        schedule();
    }

    public void setOnItemClickListener(TelderoOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    void performItemClick(int realPosition) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(realPosition);
        }
    }

    private void schedule() {
        // Removing first keeps at most one task queued. Without it, each setter call would start
        // another loop, and pages would turn faster.
        handler.removeCallbacks(playTask);
        PagerAdapter adapter = viewPager.getAdapter();
        // A playDelay of 0 or less turns play off. Before the view is attached nothing is posted;
        // onAttachedToWindow calls schedule then.
        if (cyclePlay && playDelay > 0 && adapter != null && adapter.getCount() > 1 && isAttachedToWindow()) {
            handler.postDelayed(playTask, playDelay);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // A finger on the pager holds play until it lifts or the gesture is cancelled.
            handler.removeCallbacks(playTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching, so the queued task does not go on turning a pager that is no
        // longer shown.
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }
}
