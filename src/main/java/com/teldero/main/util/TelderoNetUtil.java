package com.teldero.main.util;

/**
 * Network state changes, as the network broadcast receiver reports them.
 */
public class TelderoNetUtil {

    public interface NetEvent {
        /**
         * @param netMobile -1 no network, 0 mobile data, 1 WIFI
         */
        void onNetChange(int netMobile);
    }
}
