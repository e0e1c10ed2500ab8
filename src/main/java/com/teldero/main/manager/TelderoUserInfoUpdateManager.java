/*
 * Keeps two static listener lists, one for user-info refreshes and one for cart-count refreshes.
 * When the matching update method runs, it notifies each registered listener in the order it was
 * added. Each list is created on its first add, so an update before any add, or with a null
 * context, does nothing. Both update methods read the stored user info from TelderoShareData and
 * hand it to the listeners.
 */
package com.teldero.main.manager;

import android.content.Context;

import com.teldero.main.common.TelderoShareData;
import com.teldero.main.iface.TelderoUpdateCartCountListener;
import com.teldero.main.iface.TelderoUpdateUserInfoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新用户信息
 * 使用方式：
 * 1.在使用接口"TelderoUpdateUserInfoListener"的类中addUpdateUserInfoListener(this)，在onDestroy()中removeUpdateUserInfoListener；
 * 2.在接口方法中处理业务需求，传入user参数是从shared中获取的用户信息
 */

public class TelderoUserInfoUpdateManager {
    /**
     * Duplicates are not filtered. A listener added twice gets two calls per update, and one
     * remove drops only one entry.
     */
    private static List<TelderoUpdateUserInfoListener> listenerList;
    private static List<TelderoUpdateCartCountListener> cartCountListeners;

    @Deprecated
    public static void addUpdateUserInfoListener(TelderoUpdateUserInfoListener listener) {
        if (listenerList == null)
            listenerList = new ArrayList<>();
        if (listener != null)
            listenerList.add(listener);
    }

    @Deprecated
    public static void removeUpdateUserInfoListener(TelderoUpdateUserInfoListener listener) {
        if (listener != null && listenerList != null) {
            listenerList.remove(listener);
        }
    }

    @Deprecated
    public static void updateUserInfoListener(Context context) {
        if (listenerList != null && context != null) {
            for (TelderoUpdateUserInfoListener item :
                    listenerList) {
                // The user info is read again for each listener rather than once per update.
                if (item != null)
                    item.onUpdateUserInfoListener(TelderoShareData.getUserInfo(context));
            }
        }
    }

    public static void addUpdateCartCountListener(TelderoUpdateCartCountListener listener) {
        if (cartCountListeners == null)
            cartCountListeners = new ArrayList<>();
        if (listener != null)
            cartCountListeners.add(listener);
    }

    public static void removeUpdateCartCountListener(TelderoUpdateCartCountListener listener) {
        if (listener != null && cartCountListeners != null) {
            cartCountListeners.remove(listener);
        }
    }

    public static void updateCartCountListener(Context context) {
        if (cartCountListeners != null && context != null) {
            for (TelderoUpdateCartCountListener item :
                    cartCountListeners) {
                // Cart-count listeners also receive the full user info object, not a count.
                if (item != null)
                    item.onUpdateCartCountListener(TelderoShareData.getUserInfo(context));
            }
        }
    }
}
