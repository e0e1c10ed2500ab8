/*
 * Callback that receives the file path of a clicked small-video cover item.
 */
package com.teldero.main.iface;

public interface TelderoSmallVideoSelectCoverListener {
    void onCoverItemClicked(String path);
}
