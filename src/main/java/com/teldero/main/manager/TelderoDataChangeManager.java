/*
 * Singleton broadcast of a generic data change: notifyDataChanged hands a string tag and two
 * untyped objects to each listener, and each listener interprets them itself.
 */
package com.teldero.main.manager;

import android.support.annotation.UiThread;

public class TelderoDataChangeManager extends TelderoBaseListenerManager<TelderoDataChangeManager.Listener> {

    private static TelderoDataChangeManager sInstance;

    private TelderoDataChangeManager() {

    }

    public static TelderoDataChangeManager getInstance() {
        if (sInstance == null) {
            synchronized (TelderoDataChangeManager.class) {
                if (sInstance == null) {
                    sInstance = new TelderoDataChangeManager();
                }
            }
        }
        return sInstance;
    }

    @UiThread
    public void notifyDataChanged(String tag, Object obj1, Object obj2) {
        // Iterates backwards, so the newest listener is called first, and a listener that removes
        // itself during the callback does not make the loop skip an entry or fail.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onDataChanged(tag, obj1, obj2);
        }
    }

    public interface Listener {

        void onDataChanged(String tag, Object object, Object object2);

    }

}
