/* Stand-in for the Tencent LiteAV SDK (com.tencent.rtmp): no camera, encoder or network stream here; written from the app's callers. */
package com.tencent.rtmp;

import java.util.Map;

public class TXLivePlayConfig {
    private boolean autoAdjustCacheTime = true;
    private float cacheTime = 5;
    private float minAutoAdjustCacheTime = 1;
    private float maxAutoAdjustCacheTime = 5;
    private Map<String, String> headers;

    public void setAutoAdjustCacheTime(boolean enable) {
        autoAdjustCacheTime = enable;
    }

    public void setCacheTime(float seconds) {
        cacheTime = seconds;
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
        minAutoAdjustCacheTime = seconds;
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
        maxAutoAdjustCacheTime = seconds;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }
}
