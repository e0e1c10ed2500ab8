/*
 * Empty TelderoILiveView adapter for live video lists, small video lists and room info. The two
 * video list pairs are keyed by XParam, while room info is keyed by the request's parameter map.
 */
package com.teldero.main.common.presenter.view.impl;

import com.teldero.main.common.presenter.view.TelderoILiveView;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.video.TelderoRoomInfo;
import com.teldero.main.ui.base.TelderoBasePresenter;

import java.util.Map;

/**
 * Empty TelderoILiveView implementation. Overrides pick the callbacks they need, and unhandled
 * failures are ignored.
 */
public class TelderoLiveViewImpl implements TelderoILiveView {
    @Override
    public void onGetLiveVideosSuccess(TelderoBasePresenter.XParam xParam, TelderoHomePageVideoBean.Video.InfoList info) {
    }

    @Override
    public void onGetLiveVideosFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
    }

    /**
     * Small videos use the same TelderoHomePageVideoBean.Video.InfoList type as live videos, so an
     * override can share the list handling.
     */
    @Override
    public void onGetSmallVideosSuccess(TelderoBasePresenter.XParam xParam, TelderoHomePageVideoBean.Video.InfoList info) {
    }

    @Override
    public void onGetSmallVideosFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
    }

    @Override
    public void onGetRoomInfoSuccess(Map<String, String> param, TelderoRoomInfo.InfoBean info) {
    }

    @Override
    public void onGetRoomInfoFailed(Map<String, String> param, int code, String msg) {
    }
}
