/*
 * Static registry that passes a clicked music entry, with its name and path, to every registered
 * music listener in the order they were added. The list is created on the first add, null
 * listeners are not stored, and remove or notify calls made before any add do nothing.
 */
package com.teldero.main.manager;

import com.teldero.main.entity.video.TelderoSmallVideoMusicList;
import com.teldero.main.iface.TelderoSmallVideoSelectMusicListener;

import java.util.ArrayList;
import java.util.List;

public class TelderoSmallVideoSelectMusicMannager {

    /**
     * Play, stop and buffer codes 1 to 3. They are not final, so they are not compile-time
     * constants and cannot be used as switch case labels.
     */
    public static int MUSIC_PLAY = 1;
    public static int MUSIC_STOP = 2;
    public static int MUSIC_BUFFER = 3;

    private static List<TelderoSmallVideoSelectMusicListener> listenerList;

    public static void addSmallVideoMusicListener(TelderoSmallVideoSelectMusicListener listener) {
        if (listenerList == null)
            listenerList = new ArrayList<>();
        if (listener != null)
            listenerList.add(listener);
    }

    public static void removeSmallVideoMusicListener(TelderoSmallVideoSelectMusicListener listener) {
        if (listener != null && listenerList != null) {
            listenerList.remove(listener);
        }
    }

    public static void onMusicItemClicked(TelderoSmallVideoMusicList.DataBean.InfoBean.ListData infoBean, String name, String path) {
        if (listenerList != null) {
            // A for-each loop over the shared list, so a listener that adds or removes itself
            // inside onMusicItemClicked makes the iterator throw ConcurrentModificationException.
            for (TelderoSmallVideoSelectMusicListener listener : listenerList) {
                if (listener != null) {
                    listener.onMusicItemClicked(infoBean, name, path);
                }
            }
        }
    }

}
