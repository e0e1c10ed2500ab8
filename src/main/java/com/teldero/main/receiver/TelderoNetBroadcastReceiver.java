/*
 * onReceive filters for the connectivity action. Once a listener is set through setNetEvent, it
 * passes that listener the state computed by getNetWorkState.
 */
package com.teldero.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.teldero.main.util.TelderoNetUtil;

/**
 * 网络变化广播（运行时注册），把当前网络类型交给 NetEvent：-1 无网络，0 移动网络，1 WIFI
 */
public class TelderoNetBroadcastReceiver extends BroadcastReceiver {

    public static final int NETWORK_NONE = -1;
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;

    private TelderoNetUtil.NetEvent netEvent;

    public void setNetEvent(TelderoNetUtil.NetEvent netEvent) {
        this.netEvent = netEvent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing is reported before setNetEvent is called, and other actions are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && netEvent != null) {
            netEvent.onNetChange(getNetWorkState(context));
        }
    }

    private static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected network that is not WIFI, Ethernet for example, is reported as
        // NETWORK_MOBILE (0); no connection gives NETWORK_NONE (-1).
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
