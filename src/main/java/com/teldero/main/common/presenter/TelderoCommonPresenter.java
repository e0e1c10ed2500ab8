/*
 * Sends eight kinds of requests and routes each reply to a TelderoICommonView. The first four
 * request methods pass a Gson TypeToken and hand the bare parameter map back as xParam, while the
 * other four pass a Response class and wrap the map in an XParam. onRequestSuccess and
 * onRequestFailed match the tag, cast the reply and xParam to what the matching request sent, and
 * call the view's success or failure method. Because of this, request-side and reply-side types
 * must be changed together.
 */
package com.teldero.main.common.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageAnnouncementBean;
import com.teldero.main.entity.common.TelderoHomePageAreaBean;
import com.teldero.main.entity.home.TelderoHomeRecommend;
import com.teldero.main.entity.mine.TelderoRechargeLogListEntity;
import com.teldero.main.entity.shop.TelderoShareInfo;
import com.teldero.main.entity.user.TelderoAnchor;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.util.Map;

public class TelderoCommonPresenter extends TelderoBasePresenter<TelderoICommonView> {

    public TelderoCommonPresenter(TelderoICommonView view) {
        super(view);
    }

    public void getBanners(String flag, String areaId) {
        Map<String, String> params = TelderoParams.getBannerListParams(flag, areaId);
        // The nested TypeToken keeps the generic element type TelderoClickBean at runtime, which a
        // plain Class object cannot express.
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoClickBean>>>>() {}.getType(), params);
    }

    public void getNavigationList(String areaId) {
        Map<String, String> params = TelderoParams.getAreaListParams(areaId);
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoHomePageAreaBean.Area.Info>>>() {}.getType(), params);
    }

    public void getCubesList(String cubesId) {
        Map<String, String> params = TelderoParams.getCubesListParams(cubesId);
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoHomeRecommend.Info>>>(){}.getType(), params);
    }

    public void getShareInfo(String goodsId, String type) {
        Map<String, String> params = TelderoParams.getShareInfo(goodsId, type);
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoShareInfo.InfoBean>>>() {}.getType(), params);
    }

    public void getAnnouncements(String flag) {
        Map<String, String> param = TelderoParams.getAnnouncementListParams(flag);
        // Unlike the TypeToken requests above, this passes a concrete Response class and wraps the
        // map in an XParam. As a result, its success and failure branches cast xParam to XParam
        // rather than to Map.
        postRequest(param, TelderoHomePageAnnouncementBean.Announcement.Response.class, new XParam(param));
    }

    public void getRecommendUser() {
        Map<String, String> param = TelderoParams.getRecommendUserParams();
        postRequest(param, TelderoAnchor.Response.class, new XParam(param));
    }

    public void getMemberLogcList(String type, String date, int page, int psize) {
        // page and psize arrive as ints, and getMemberLoglistParams folds them into the
        // String-to-String request map.
        Map<String, String> param = TelderoParams.getMemberLoglistParams(type, date, page, psize);
        postRequest(param, TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem.Response.class, new XParam(param));
    }

    /**
     * Lets the caller supply its own XParam so that its extra data travels with the request to the
     * favorite callbacks. When xParam is null, a fresh XParam is built from the map. Otherwise the
     * request map is set on the caller's object through setParams.
     */
    public void favoriteShop(String shopId, String flag, XParam xParam) {
        Map<String, String> params = TelderoParams.favoriteShop(shopId, flag);
        if (null == xParam) {
            xParam = new XParam(params);
        } else {
            xParam.setParams(params);
        }
        postRequest(params, TelderoBaseBean.Response.class, xParam);
    }

    @Override
    public void onRequestSuccess(String tag, BaseEntity baseEntity, String msg, Object xParam) {
        super.onRequestSuccess(tag, baseEntity, msg, xParam);
        TelderoICommonView v = wrView.get();
        // When isValidV rejects the view, the reply is dropped and no view method runs.
        if (!isValidV(v)) {
            return;
        }
        // The branches from here through the share-info tag cast xParam to Map because their
        // request methods passed the bare params. A cast that disagrees with the request's type
        // throws ClassCastException.
        if (tag.equals("Home.GetBannerList")) {
            Map<String, String> params = (Map<String, String>) xParam;
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoClickBean>>> baseResponseObj =
                    (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoClickBean>>>) baseEntity;
            // checkResponse is handed a success lambda and a failure lambda that takes a code and
            // a message. Both give the view the original request map so it can match the reply to
            // its request.
            checkResponse(baseResponseObj, () -> v.onGetBannerSuccess(params, baseResponseObj.getData().getInfo()), (code, msg_) -> v.onGetBannerFailed(params, code,
                    msg_));
            return;
        }
        if (tag.equals("Home.GetNaviconList")) {
            Map<String, String> params = (Map<String, String>) xParam;
            TelderoBaseResponseT<TelderoBaseData<TelderoHomePageAreaBean.Area.Info>> baseResponseObj =
                    (TelderoBaseResponseT<TelderoBaseData<TelderoHomePageAreaBean.Area.Info>>) baseEntity;
            checkResponse(baseResponseObj, () -> v.onGetNavigationSuccess(params, baseResponseObj.getData().getInfo()), (code, msg_) -> v.onGetNavigationFailed(params,
                    code, msg_));
            return;
        }

        if (tag.equals("Home.GetCubesList")) {
            Map<String, String> params = (Map<String, String>) xParam;
            TelderoBaseResponseT<TelderoBaseData<TelderoHomeRecommend.Info>> baseResponseObj =
                    (TelderoBaseResponseT<TelderoBaseData<TelderoHomeRecommend.Info>>) baseEntity;
            checkResponse(baseResponseObj, () -> v.onGetCubeListSuccess(params, baseResponseObj.getData().getInfo()), (code, msg_) -> v.onGetCubeListFailed(params, code
                    , msg_));
            return;
        }

        if (tag.equals("Goods.GetGoodsShareInfo")) {
            Map<String, String> params = (Map<String, String>) xParam;
            TelderoBaseResponseT<TelderoBaseData<TelderoShareInfo.InfoBean>> baseResponseObj =
                    (TelderoBaseResponseT<TelderoBaseData<TelderoShareInfo.InfoBean>>) baseEntity;
            checkResponse(baseResponseObj, () -> v.onGetShareInfoSuccess(params, baseResponseObj.getData().getInfo()), (code, msg_) -> v.onGetShareInfoFailed(params, code,
                    msg_));
            return;
        }

        // These later branches have no return, but the tag literals all differ, so at most one
        // branch runs for any tag.
        if (tag.equals("Home.GetAnnouncementList")) {
            XParam param = (XParam) xParam;
            TelderoHomePageAnnouncementBean.Announcement.Response response = (TelderoHomePageAnnouncementBean.Announcement.Response) baseEntity;
            checkResponse(response, () -> v.onGetAnnouncementSuccess(param, response.getData().getInfo()), (code, msg_) -> v.onGetAnnouncementFailed(param, code,
                    msg_));
        }

        if (tag.equals("Home.GetRecommendUser")) {
            XParam param = (XParam) xParam;
            TelderoAnchor.Response response = (TelderoAnchor.Response) baseEntity;
            checkResponse(response, () -> v.onGetRecommendUserSuccess(param, response.getData().getInfo()), (code, msg_) -> v.onGetRecommendUserFailed(param, code,
                    msg_));
        }

        if (tag.equals("Member.GetLogcList")) {
            XParam param = (XParam) xParam;
            TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem.Response response = (TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem.Response) baseEntity;
            checkResponse(response, () -> v.onGetMemberLogcListSuccess(param, response.getData().getInfo()), (code, msg_) -> v.onGetMemberLogcListFailed(param, code, msg_));
        }

        if (tag.equals("Cityreception.FavoriteShop")) {
            XParam param = (XParam) xParam;
            TelderoBaseBean.Response response = (TelderoBaseBean.Response) baseEntity;
            // Unlike the other branches, which pass getData().getInfo(), the favorite reply passes
            // the whole getData() object to the view.
            checkResponse(response, () -> v.onFavoriteShopSuccess(param, response.getData()), (code, msg_) -> v.onFavoriteShopFailed(param, code, msg_));
        }
    }

    @Override
    public void onRequestFailed(String tag, String errorInfo, Object xParam) {
        super.onRequestFailed(tag, errorInfo, xParam);
        TelderoICommonView v = wrView.get();
        if (!isValidV(v)) {
            return;
        }
        if (tag.equals("Home.GetBannerList")) {
            // Every failure arriving here gets code -1, since only an error string exists. The
            // view receives the same Map or XParam type it would get on success.
            v.onGetBannerFailed(((Map<String, String>) xParam), -1, errorInfo);
            return;
        }
        if (tag.equals("Home.GetNaviconList")) {
            v.onGetNavigationFailed(((Map<String, String>) xParam), -1, errorInfo);
            return;
        }

        if (tag.equals("Home.GetCubesList")) {
            v.onGetCubeListFailed(((Map<String, String>) xParam), -1, errorInfo);
            return;
        }

        if (tag.equals("Goods.GetGoodsShareInfo")) {
            v.onGetShareInfoFailed(((Map<String, String>) xParam), -1, errorInfo);
            return;
        }

        if (tag.equals("Home.GetAnnouncementList")) {
            // The cast is to XParam to match what the last four request methods passed to
            // postRequest as xParam.
            v.onGetAnnouncementFailed((XParam) xParam, -1, errorInfo);
            return;
        }

        if (tag.equals("Home.GetRecommendUser")) {
            v.onGetRecommendUserFailed((XParam) xParam, -1, errorInfo);
            return;
        }

        if (tag.equals("Member.GetLogcList")) {
            v.onGetMemberLogcListFailed((XParam) xParam, -1, errorInfo);
            return;
        }

        // This is the last branch, so a tag that matches nothing falls through and the view is not
        // notified.
        if (tag.equals("Cityreception.FavoriteShop")) {
            v.onFavoriteShopFailed((XParam) xParam, -1, errorInfo);
            return;
        }
    }
}
