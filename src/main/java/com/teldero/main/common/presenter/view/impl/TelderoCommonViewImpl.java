/*
 * Gives every TelderoICommonView callback an empty body: shop favoriting, recommended users,
 * announcements, banners, navigation areas, cube lists, member log lists and share info, each as a
 * success and failure pair. A success receives the parsed entity and a failure an int code and a
 * message, both next to the request key. The class holds no fields, so a single instance can serve
 * any number of requests.
 */
package com.teldero.main.common.presenter.view.impl;

import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.home.TelderoHomeRecommend;
import com.teldero.main.entity.mine.TelderoRechargeLogListEntity;
import com.teldero.main.entity.shop.TelderoShareInfo;
import com.teldero.main.entity.user.TelderoAnchor;
import com.teldero.main.ui.base.TelderoBasePresenter;

import java.util.Map;

/**
 * Empty TelderoICommonView implementation, so a screen overrides only the callbacks it needs. Some
 * callbacks receive an XParam and others a raw request map. An override has to use the exact
 * signature the interface declares, or it just adds an unused overload.
 */
public class TelderoCommonViewImpl implements TelderoICommonView {
    /**
     * Favoriting a shop passes back a plain TelderoBaseData rather than a nested Info type.
     */
    @Override
    public void onFavoriteShopSuccess(TelderoBasePresenter.XParam xParam, TelderoBaseData telderoBaseData) {
    }

    @Override
    public void onFavoriteShopFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
    }

    @Override
    public void onGetRecommendUserSuccess(TelderoBasePresenter.XParam xParam, TelderoAnchor.InfoList info) {

    }

    @Override
    public void onGetRecommendUserFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {

    }

    @Override
    public void onGetAnnouncementSuccess(TelderoBasePresenter.XParam xParam, TelderoHomePageAnnouncementBean.Announcement.InfoList info) {

    }

    @Override
    public void onGetAnnouncementFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {

    }

    /**
     * Banner, navigation, cube list and share info callbacks identify the request by its parameter
     * map, not an XParam.
     */
    @Override
    public void onGetBannerSuccess(Map<String, String> param, TelderoBaseInfoList<TelderoClickBean> info) {
    }

    @Override
    public void onGetBannerFailed(Map<String, String> param, int code, String msg) {
    }

    @Override
    public void onGetNavigationSuccess(Map<String, String> param, TelderoHomePageAreaBean.Area.Info info) {

    }

    @Override
    public void onGetNavigationFailed(Map<String, String> param, int code, String msg) {

    }

    @Override
    public void onGetCubeListSuccess(Map<String, String> param, TelderoHomeRecommend.Info info) {
    }

    @Override
    public void onGetCubeListFailed(Map<String, String> param, int code, String msg) {
    }

    /**
     * The success entity sits deep inside TelderoRechargeLogListEntity, so an override must name
     * that full nested type to match.
     */
    @Override
    public void onGetMemberLogcListSuccess(TelderoBasePresenter.XParam xParam, TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem.InfoList info) {
    }

    @Override
    public void onGetMemberLogcListFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
    }

    @Override
    public void onGetShareInfoSuccess(Map<String, String> param, TelderoShareInfo.InfoBean info) {
    }

    /**
     * With this empty body the caller sees no share info error unless it overrides this method.
     */
    @Override
    public void onGetShareInfoFailed(Map<String, String> param, int code, String msg) {
    }
}
