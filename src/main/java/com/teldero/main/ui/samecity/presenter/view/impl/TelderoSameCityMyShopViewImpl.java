/*
 * Supplies default handling for the same-city shop view callbacks. Only a shop info failure shows
 * its message as a toast. Both shop video callbacks and the shop info success callback have empty
 * bodies, for a subclass to override.
 */
package com.teldero.main.ui.samecity.presenter.view.impl;

import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.samecity.presenter.view.TelderoISameCityMyShopView;

public class TelderoSameCityMyShopViewImpl implements TelderoISameCityMyShopView {
    @Override
    public void onSameCityShopVideosSuccess(TelderoBasePresenter.XParam xParam, TelderoHomePageVideoBean.Video.InfoList infoList) {

    }

    /**
     * Unlike the shop info failure, a video load failure shows no toast here.
     */
    @Override
    public void onSameCityShopVideosFailed(TelderoBasePresenter.XParam xParam, int error, String msg) {

    }

    @Override
    public void onSameCityMyShopInfoSuccess(TelderoSameCityMyShopInfo.Info info) {

    }

    @Override
    public void onSameCityMyShopInfoFailed(int error, String msg) {
        TelderoToast.showText(msg);
    }
}
