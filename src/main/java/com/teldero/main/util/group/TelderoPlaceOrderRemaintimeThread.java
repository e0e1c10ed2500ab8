package com.teldero.main.util.group;

import android.os.Handler;
import android.os.Looper;

import com.teldero.main.manager.TelderoCountTimeListenerManager;

/**
 * Ticks once a second on the UI thread for the group order page's time left to pay (type T_GROUP_PLACE_ORDER), while its status is true; the listeners
 * count their own time down on each tick. setStatus(false) ends it.
 */
public class TelderoPlaceOrderRemaintimeThread extends Thread {

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private volatile boolean status;
    private int ticks;

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public void run() {
        while (status) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            if (!status) {
                return;
            }
            final int tick = ++ticks;
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    TelderoCountTimeListenerManager.getInstance().notifyCountTime(TelderoCountTimeListenerManager.T_GROUP_PLACE_ORDER, tick);
                }
            });
        }
    }
}
