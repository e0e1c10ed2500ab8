/*
 * Callback that receives a new isfocus value as a string.
 */
package com.teldero.main.iface;

public interface TelderoUpdateLiveListener {

    void onUpdateIsfocus(String isfocus);
}
