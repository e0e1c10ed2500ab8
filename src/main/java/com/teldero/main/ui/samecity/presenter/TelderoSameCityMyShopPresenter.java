/*
 * Loads the merchant's same-city shop info and the shop's video list and hands each result to
 * TelderoISameCityMyShopView. Requests go through postRequest, and replies return through
 * onRequestSuccess or onRequestFailed, which pick the view callback by apiName and do nothing once
 * the view reference gives null.
 */
package com.teldero.main.ui.samecity.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.samecity.TelderoSameCityMyShopInfo;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.samecity.presenter.view.TelderoISameCityMyShopView;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.lang.reflect.Type;
import java.util.Map;

public class TelderoSameCityMyShopPresenter extends TelderoBasePresenter<TelderoISameCityMyShopView> {
    public TelderoSameCityMyShopPresenter(TelderoISameCityMyShopView iSameCityMyShopView) {
        super(iSameCityMyShopView);
    }

    public void getSameCityMyShopInfo() {
        Map<String, String> params = TelderoParams.getSameCityMyShopInfoParams();
        // TypeToken keeps the nested generic type for parsing; this call carries no XParam because
        // its callbacks need no request context.
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoSameCityMyShopInfo.Info>>>() {
        }.getType();
        postRequest(params, type);
    }

    public void getSameCityShopVideo(String url, String tag, double lat, double lon) {
        Map<String, String> params = TelderoParams.getStoreShopVideoList(url, tag, lat, lon);
        // The video response type is not generic, so a plain class literal is enough; the XParam
        // built from the request params goes back to the view, letting it match a reply to the
        // url, tag and location it asked for.
        postRequest(params, TelderoHomePageVideoBean.Video.Response.class, new XParam(params));
    }

    @Override
    public void onRequestSuccess(String apiName, BaseEntity baseEntity, String showMsg, Object o) {
        super.onRequestSuccess(apiName, baseEntity, showMsg, o);
        TelderoISameCityMyShopView iSameCityMyShopView = this.wrView.get();
        if (iSameCityMyShopView == null) {
            return;
        }
        if (apiName.equals("Entity.GetCityMerchManagerInfo")) {
            final TelderoBaseResponseT<TelderoBaseData<TelderoSameCityMyShopInfo.Info>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoSameCityMyShopInfo.Info>>) baseEntity;
            checkResponse(response,
                    () -> iSameCityMyShopView.onSameCityMyShopInfoSuccess(response.getData().getInfo()),
                    (code, msg) -> iSameCityMyShopView.onSameCityMyShopInfoFailed(code, msg)
            );
        } else if (apiName.equals("Cityreception.GetShopVideoList")) {
            final TelderoHomePageVideoBean.Video.Response response2 = (TelderoHomePageVideoBean.Video.Response) baseEntity;
            // The same XParam object reaches both the success and the failure callback.
            final XParam param = (XParam) o;
            checkResponse(response2, () -> iSameCityMyShopView.onSameCityShopVideosSuccess(param, response2.getData().getInfo()),
                    (code, msg) -> iSameCityMyShopView.onSameCityShopVideosFailed(param, code, msg));
        }
    }

    @Override
    public void onRequestFailed(String apiName, String errMsg, Object o) {
        super.onRequestFailed(apiName, errMsg, o);
        TelderoISameCityMyShopView iSameCityMyShopView = this.wrView.get();
        if (iSameCityMyShopView == null) {
            return;
        }
        if (apiName.equals("Entity.GetCityMerchManagerInfo")) {
            iSameCityMyShopView.onSameCityMyShopInfoFailed(-1, errMsg);
        } else if (apiName.equals("Cityreception.GetShopVideoList")) {
            // A failed request hands back the same XParam, so the view can tell which video query
            // failed.
            iSameCityMyShopView.onSameCityShopVideosFailed((XParam) o, -1, errMsg);
        }
    }
}
