/*
 * Scrolls the list by one pixel every 16 ms while it is started, using one Runnable that reposts
 * itself on the view. start() and stop() switch the running flag and post or remove that Runnable.
 * canRun is set by the first start() and no code here clears it, so after a press has paused the
 * list, its release restarts it. Detaching from the window stops the scrolling, and the task holds
 * the view only through a weak reference.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * A list that scrolls itself slowly and steadily once started, like a ticker; a touch pauses it.
 */
public class TelderoAutoPollRecyclerView extends RecyclerView {

    /**
     * Delay between steps in milliseconds, about one frame at 60 fps. At one pixel per step the
     * list moves about 62 px per second.
     */
    private static final long TIME_AUTO_POLL = 16;

    private final AutoPollTask autoPollTask;
    private boolean running;
    private boolean canRun;

    public TelderoAutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public TelderoAutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    private static class AutoPollTask implements Runnable {
        private final WeakReference<TelderoAutoPollRecyclerView> reference;

        AutoPollTask(TelderoAutoPollRecyclerView view) {
            reference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            TelderoAutoPollRecyclerView view = reference.get();
            // Both flags are checked, so a run that was already queued when stop() cleared running
            // does nothing and ends the chain.
            if (view != null && view.running && view.canRun) {
                view.scrollBy(0, 1);
                view.postDelayed(view.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    public void start() {
        if (running) {
            // Stopping first removes any queued task, so a restart never leaves two chains posting
            // at once, which would double the speed.
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            // A press pauses the list but leaves canRun set, so the release below resumes it.
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (canRun) {
                    start();
                }
                break;
            default:
                break;
        }
        // Events still reach RecyclerView, so the user can drag the list by hand while it is
        // paused.
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the queued task before detaching, so it stops reposting on a view that has left
        // the screen.
        stop();
        super.onDetachedFromWindow();
    }
}
