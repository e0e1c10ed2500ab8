/*
 * Static publish-subscribe hub with three independent listener lists: film-video updates, live
 * follow-state updates and share-request flags. Each add method creates its list on first use and
 * skips null listeners. Each notify method walks its list in the order listeners were added and
 * passes its argument through unchanged. A notify does nothing if no listener was ever added to
 * that list. The lists hold strong references, so listeners stay registered until removed.
 */
package com.teldero.main.manager;

import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.iface.TelderoUpdateLiveListener;
import com.teldero.main.iface.TelderoUpdateToShareFilmVideoListener;
import com.teldero.main.iface.TelderoUpdateVideoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频与直播相关的更新通知
 */

public class TelderoVideoUpdateManager {

    /**
     * Can hold duplicates. A listener added twice is called twice per notify and needs two
     * removes.
     */
    private static List<TelderoUpdateVideoListener> listenerList;
    private static List<TelderoUpdateLiveListener> listenerLiveList;
    private static List<TelderoUpdateToShareFilmVideoListener> listenerListToShare;

    public static void addUpdateVideoListener(TelderoUpdateVideoListener listener) {
        if (listenerList == null) {
            listenerList = new ArrayList<>();
        }
        if (listener != null) {
            listenerList.add(listener);
        }
    }

    public static void addUpdateLiveListener(TelderoUpdateLiveListener listener) {
        if (listenerLiveList == null) {
            listenerLiveList = new ArrayList<>();
        }
        if (listener != null) {
            listenerLiveList.add(listener);
        }
    }

    /**
     * ArrayList.remove matches by equals and drops only the first match.
     */
    public static void removeUpdateLiveListener(TelderoUpdateLiveListener listener) {
        if (listener != null && listenerLiveList != null) {
            listenerLiveList.remove(listener);
        }
    }

    public static void removeUpdateVideoListener(TelderoUpdateVideoListener listener) {
        if (listener != null && listenerList != null) {
            listenerList.remove(listener);
        }
    }

    public static void addUpdateToShareFilmVideoListener(TelderoUpdateToShareFilmVideoListener listener) {
        if (listenerListToShare == null) {
            listenerListToShare = new ArrayList<>();
        }
        if (listener != null) {
            listenerListToShare.add(listener);
        }
    }

    public static void removeUpdateToShareFilmVideoListener(TelderoUpdateToShareFilmVideoListener listener) {
        if (listener != null && listenerListToShare != null) {
            listenerListToShare.remove(listener);
        }
    }

    /**
     * The Video argument is forwarded as is, null included, so listeners must cope with a null
     * info.
     */
    public static void onUpdateFilmVideo(TelderoHomePageVideoBean.Video info) {
        if (listenerList != null) {
            for (TelderoUpdateVideoListener item :
                    listenerList) {
                if (item != null)
                    item.onUpdateFilmVideo(info);
            }
        }
    }

    /**
     * is_focus is passed on as the raw string; nothing here parses or checks it.
     */
    public static void onUpdateLive(String is_focus) {
        if (listenerLiveList != null) {
            for (TelderoUpdateLiveListener item :
                    listenerLiveList) {
                if (item != null)
                    item.onUpdateIsfocus(is_focus);
            }
        }
    }

    /**
     * Sends the flag to every non-null share listener; false is forwarded just like true.
     */
    public static void isToShareFilmVideo(boolean isToShare) {
        if (listenerListToShare != null) {
            for (TelderoUpdateToShareFilmVideoListener item :
                    listenerListToShare) {
                if (item != null)
                    item.isToShareFilmVideo(isToShare);
            }
        }
    }
}
