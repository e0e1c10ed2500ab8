/*
 * Broadcasts arbitrary action objects across the app: a lazily created singleton keeps its
 * listeners in the base-class list, and sendAction hands the same object to each of them.
 */
package com.teldero.main.manager;

import android.support.annotation.UiThread;

public class TelderoActionManager extends TelderoBaseListenerManager<TelderoActionManager.Listener> {

    private static TelderoActionManager sInstance;

    private TelderoActionManager() {

    }

    public static TelderoActionManager getInstance() {
        if (sInstance == null) {
            synchronized (TelderoActionManager.class) {
                if (sInstance == null) {
                    sInstance = new TelderoActionManager();
                }
            }
        }
        return sInstance;
    }

    @UiThread
    public void sendAction(Object action) {
        // Walks the list from last to first, so the most recently added listener hears first, and
        // a listener that removes itself inside onAction does not cause the next one to be
        // skipped.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            listeners.get(i).onAction(action);
        }
    }

    public interface Listener {

        void onAction(Object action);

    }

}
