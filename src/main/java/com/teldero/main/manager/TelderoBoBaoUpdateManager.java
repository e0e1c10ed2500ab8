/*
 * Static registry that passes a favourite change for an item to every registered listener. The
 * list is created on the first add, so before that, remove and update do nothing. Null listeners
 * are ignored on add and skipped on notify.
 */
package com.teldero.main.manager;

import com.teldero.main.common.TelderoTools;
import com.teldero.main.iface.TelderoUpdateBoBaoFavoriteListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于更新波宝的收藏信息
 */
public class TelderoBoBaoUpdateManager {

    /**
     * Shared by the whole process through static methods. Listeners must not add or remove entries
     * during updateBobaoListener, because the for-each iterator over this ArrayList would then
     * throw ConcurrentModificationException.
     */
    private static List<TelderoUpdateBoBaoFavoriteListener> listenerList;

    public static void addUpdateBobaoListener(TelderoUpdateBoBaoFavoriteListener listener) {
        if (listenerList == null)
            listenerList = new ArrayList<>();
        if (listener != null)
            listenerList.add(listener);
    }

    public static void removeUpdateBobaoListener(TelderoUpdateBoBaoFavoriteListener listener) {
        if (listener != null && listenerList != null)
            listenerList.remove(listener);
    }

    /**
     * Does nothing when TelderoTools.isEmpty reports uid empty. Listeners are called in the order
     * they were added.
     */
    public static void updateBobaoListener(String uid, String favorite) {
        if (listenerList != null && !TelderoTools.isEmpty(uid)) {
            for (TelderoUpdateBoBaoFavoriteListener listener: listenerList) {
                if (listener != null)
                    listener.onUpdateBoBaoFavoriteListener(uid, favorite);
            }
        }
    }

}
