/*
 * Declares the callbacks the same-city shop presenter calls for shop info and shop videos.
 */
package com.teldero.main.ui.samecity.presenter.view;

import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo;
import com.teldero.main.ui.base.TelderoBasePresenter;

/**
 * Callbacks from TelderoSameCityMyShopPresenter. code is -1 when the request itself failed.
 */
public interface TelderoISameCityMyShopView {
    void onSameCityMyShopInfoSuccess(TelderoSameCityMyShopInfo.Info info);

    void onSameCityMyShopInfoFailed(int code, String msg);

    /**
     * param is the XParam the video request was sent with, so the view can match the reply to its
     * query.
     */
    void onSameCityShopVideosSuccess(TelderoBasePresenter.XParam param, TelderoHomePageVideoBean.Video.InfoList info);

    void onSameCityShopVideosFailed(TelderoBasePresenter.XParam param, int code, String msg);
}
