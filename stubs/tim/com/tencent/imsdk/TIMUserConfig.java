/* Stand-in for the Tencent IM SDK (legacy TIM API, com.tencent.imsdk): no IM service here; written from the app's callers. */
package com.tencent.imsdk;

public class TIMUserConfig {
    TIMUserStatusListener userStatusListener;
    TIMConnListener connectionListener;
    TIMGroupEventListener groupEventListener;
    TIMRefreshListener refreshListener;

    public TIMUserConfig() {
    }

    /** The ext configs wrap a config: they take over its listeners. */
    public TIMUserConfig(TIMUserConfig config) {
        if (config != null) {
            userStatusListener = config.userStatusListener;
            connectionListener = config.connectionListener;
            groupEventListener = config.groupEventListener;
            refreshListener = config.refreshListener;
        }
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        userStatusListener = listener;
        return this;
    }

    public TIMUserConfig setConnectionListener(TIMConnListener listener) {
        connectionListener = listener;
        return this;
    }

    public TIMUserConfig setGroupEventListener(TIMGroupEventListener listener) {
        groupEventListener = listener;
        return this;
    }

    public TIMUserConfig setRefreshListener(TIMRefreshListener listener) {
        refreshListener = listener;
        return this;
    }
}
