/*
 * Singleton that relays countdown ticks, each tagged with a type code, to every registered
 * listener in the order they were added.
 */
package com.teldero.main.manager;

import android.support.annotation.UiThread;

public class TelderoCountTimeListenerManager extends TelderoBaseListenerManager<TelderoCountTimeListenerManager.Listener> {

    /**
     * Type codes passed to notifyCountTime so that a listener can tell which countdown a time
     * belongs to. The values run from 1 to 3, and notifyCountTime does not check them.
     */
    public static final int T_GROUP = 1;
    public static final int T_GROUP_ING = 2;
    public static final int T_GROUP_PLACE_ORDER = 3;

    private static TelderoCountTimeListenerManager sInstance;

    private TelderoCountTimeListenerManager() {

    }

    public static TelderoCountTimeListenerManager getInstance() {
        if (sInstance == null) {
            synchronized (TelderoCountTimeListenerManager.class) {
                if (sInstance == null) {
                    sInstance = new TelderoCountTimeListenerManager();
                }
            }
        }
        return sInstance;
    }

    @UiThread
    public void notifyCountTime(int type, int time) {
        // A for-each loop, so listeners must not register or unregister themselves inside
        // onCountTime.
        for (Listener listener : listeners) {
            listener.onCountTime(type, time);
        }
    }

    public interface Listener {

        void onCountTime(int type, int time);

    }

}
