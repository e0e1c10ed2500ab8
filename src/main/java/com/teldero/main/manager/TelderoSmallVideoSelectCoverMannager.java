/*
 * Static registry that forwards the path of a clicked cover to every registered cover listener, in
 * the order they were added. The list is created on the first add, so before that, remove and
 * onCoverItemClicked do nothing. Null listeners are never stored.
 */
package com.teldero.main.manager;

import com.teldero.main.iface.TelderoSmallVideoSelectCoverListener;

import java.util.ArrayList;
import java.util.List;

public class TelderoSmallVideoSelectCoverMannager {

    private static List<TelderoSmallVideoSelectCoverListener> listenerList;

    public static void addSmallVideoCoverListener(TelderoSmallVideoSelectCoverListener listener) {
        if (listenerList == null) {
            listenerList = new ArrayList<>();
        }

        if (listener != null) {
            listenerList.add(listener);
        }
    }

    public static void removeSmallVideoCoverListener(TelderoSmallVideoSelectCoverListener listener) {
        if (listener != null && listenerList != null) {
            listenerList.remove(listener);
        }
    }

    public static void onCoverItemClicked(String path) {
        if (listenerList != null) {
            // Iterates the shared list with for-each, so a listener must not register or
            // unregister itself inside onCoverItemClicked, or the iterator throws
            // ConcurrentModificationException.
            for (TelderoSmallVideoSelectCoverListener listener : listenerList) {
                if (listener != null) {
                    listener.onCoverItemClicked(path);
                }
            }
        }
    }
}
