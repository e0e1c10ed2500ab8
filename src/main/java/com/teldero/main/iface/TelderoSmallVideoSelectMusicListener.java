/*
 * Callback for a clicked music list entry, which passes the entry along with a name and a path.
 */
package com.teldero.main.iface;

import com.teldero.main.entity.video.TelderoSmallVideoMusicList;

public interface TelderoSmallVideoSelectMusicListener {
    void onMusicItemClicked(TelderoSmallVideoMusicList.DataBean.InfoBean.ListData entity, String name, String path);
}
