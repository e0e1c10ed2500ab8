/*
 * Callback that receives a single video entry from the home page video bean.
 */
package com.teldero.main.iface;

import com.teldero.main.entity.common.TelderoHomePageVideoBean;

/**
 * 更新播放视频信息
 */
public interface TelderoUpdateVideoListener {

    void onUpdateFilmVideo(TelderoHomePageVideoBean.Video video);
}
