/*
 * Counts down once per second from begin to zero on its own thread, posting each value through a
 * Handler to TelderoCountTimeListenerManager. Calling setFinished(true) from another thread stops
 * the loop before the next tick, and the thread sets the flag itself once the count ends.
 */
package com.teldero.main.ui.group.common.task;

import android.os.Handler;

import com.teldero.main.manager.TelderoCountTimeListenerManager;

/**
 * @描述 倒计时计时器
 */
public class TelderoCountTimeThread extends Thread {

    /**
     * Built in the constructor, so posts run on the constructing thread's Looper, and that thread
     * must have one.
     */
    private Handler uiHandler = new Handler();
    private int begin;
    private boolean finished = false;

    public TelderoCountTimeThread(int begin) {
        this.begin = begin;
    }

    @Override public void run() {
        super.run();
        // A begin of 3 posts 3, 2, 1 and 0, which is four ticks over about four seconds; a
        // negative begin posts nothing.
        for (int i = begin; i >= 0; i--) {
            if (isFinished()) break;
            final int desc = i;
            uiHandler.post(() -> TelderoCountTimeListenerManager.getInstance().notifyCountTime(1, desc));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        setFinished(true);
    }

    public boolean isFinished() {
        synchronized (this) {
            return finished;
        }
    }

    public void setFinished(boolean finished) {
        synchronized (this) {
            this.finished = finished;
        }
    }
}
