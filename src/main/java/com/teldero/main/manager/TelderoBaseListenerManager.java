/*
 * Generic holder for a listener list; the manager subclasses iterate it to notify, and the
 * annotations restrict add and remove to the UI thread.
 */
package com.teldero.main.manager;

import android.support.annotation.UiThread;

import java.util.ArrayList;
import java.util.List;

public class TelderoBaseListenerManager<T> {

    protected List<T> listeners = new ArrayList<>();

    @UiThread
    public void addListener(T listener) {
        // Duplicates are not filtered, so a listener added twice is notified twice, and one
        // removeListener call drops only the first copy.
        listeners.add(listener);
    }

    @UiThread
    public void removeListener(T listener) {
        listeners.remove(listener);
    }

}
