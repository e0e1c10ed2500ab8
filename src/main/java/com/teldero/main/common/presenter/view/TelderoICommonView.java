/*
 * Callbacks for data shared across screens, such as banners, navigation areas, recommended users,
 * shop favouriting, announcements, share info and member logs. Every request kind has a Success
 * and Failed pair, and failures carry a code and message. Some pairs identify the request by its
 * raw parameter map and others by an XParam, so an implementer must read the request context from
 * whichever type that pair uses.
 */
package com.teldero.main.common.presenter.view;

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

public interface TelderoICommonView {

    void onGetBannerSuccess(Map<String, String> requestParams, TelderoBaseInfoList<TelderoClickBean> bean);
    void onGetBannerFailed(Map<String, String> requestParams, int code, String msg);

    void onGetNavigationSuccess(Map<String, String> requestParams, TelderoHomePageAreaBean.Area.Info bean);
    void onGetNavigationFailed(Map<String, String> requestParams, int code, String msg);

    void onGetRecommendUserSuccess(TelderoBasePresenter.XParam xParam, TelderoAnchor.InfoList bean);
    void onGetRecommendUserFailed(TelderoBasePresenter.XParam xParam, int code, String msg);

    /**
     * Favouriting a shop returns only base data rather than shop details.
     */
    void onFavoriteShopSuccess(TelderoBasePresenter.XParam xParam, TelderoBaseData bean);
    void onFavoriteShopFailed(TelderoBasePresenter.XParam xParam, int code, String msg);

    /**
     * The cube list is delivered as the home recommendation info type.
     */
    void onGetCubeListSuccess(Map<String, String> requestParams, TelderoHomeRecommend.Info bean);
    void onGetCubeListFailed(Map<String, String> requestParams, int code, String msg);

    void onGetAnnouncementSuccess(TelderoBasePresenter.XParam xParam, TelderoHomePageAnnouncementBean.Announcement.InfoList bean);
    void onGetAnnouncementFailed(TelderoBasePresenter.XParam xParam, int code, String msg);

    void onGetShareInfoSuccess(Map<String, String> requestParams, TelderoShareInfo.InfoBean bean);
    void onGetShareInfoFailed(Map<String, String> requestParams, int code, String msg);

    /**
     * The payload is the list type nested deep inside the recharge log entity, not the entity
     * itself.
     */
    void onGetMemberLogcListSuccess(TelderoBasePresenter.XParam xParam, TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem.InfoList bean);
    void onGetMemberLogcListFailed(TelderoBasePresenter.XParam xParam, int code, String msg);
}
