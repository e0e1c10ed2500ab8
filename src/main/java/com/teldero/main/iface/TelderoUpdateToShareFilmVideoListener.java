/*
 * Callback that receives a boolean telling whether to share a film video.
 */
package com.teldero.main.iface;

public interface TelderoUpdateToShareFilmVideoListener {
    void isToShareFilmVideo(boolean isToShare);
}
