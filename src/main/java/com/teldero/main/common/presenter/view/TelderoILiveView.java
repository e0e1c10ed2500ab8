/*
 * Callbacks for live video lists, small video lists and room info. Both video lists deliver the
 * same InfoList type keyed by XParam, while room info is keyed by its request parameter map, and
 * failures carry a code and message.
 */
package com.teldero.main.common.presenter.view;

import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.video.TelderoRoomInfo;
import com.teldero.main.ui.base.TelderoBasePresenter;

import java.util.Map;

public interface TelderoILiveView {

    void onGetLiveVideosSuccess(TelderoBasePresenter.XParam xParam, TelderoHomePageVideoBean.Video.InfoList bean);
    void onGetLiveVideosFailed(TelderoBasePresenter.XParam xParam, int code, String msg);

    void onGetSmallVideosSuccess(TelderoBasePresenter.XParam xParam, TelderoHomePageVideoBean.Video.InfoList bean);
    void onGetSmallVideosFailed(TelderoBasePresenter.XParam xParam, int code, String msg);

    void onGetRoomInfoSuccess(Map<String, String> requestParams, TelderoRoomInfo.InfoBean bean);
    void onGetRoomInfoFailed(Map<String, String> requestParams, int code, String msg);
}
