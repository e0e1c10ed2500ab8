/*
 * Builds same-city requests for featured goods, a filtered shop list, order refunds and goods
 * posters. Each method copies only its non-empty string arguments into a fresh parameter map, then
 * creates, posts and executes an HttpTask under one of the method-name constants, giving the
 * response class for the reply and the caller's callback. No fields hold state, so calls are
 * independent of each other.
 */
package com.app.request.impl;

import android.text.TextUtils;

import com.app.model.HttpResponse;
import com.app.model.Poster;
import com.app.request.ISameCityRequest;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.entity.samecity.TelderoShop;
import com.http.okhttp.HttpTask;

import java.util.HashMap;

public class SameCityRequest implements ISameCityRequest {

    public static final String METHOD_SAMECITY_BAOGOOD = "GroupBuyCity.GetHomeGoodsList";
    public static final String METHOD_SAMECITY_SHOP_LIST = "Cityreception.GetShopList";
    public static final String METHOD_SAMECITY_REFUND = "Cityreception.ApplyRefund";
    public static final String METHOD_SAMECITY_POSTER = "Cityreception.CreatePoster";

    @Override
    public void getSamecityBaoGood(String type, String lat, String lgn, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lgn)) {
            // The parameter spelled lgn carries the longitude and goes out under the key lng.
            params.put("lng", lgn);
        }
        HttpTask.create(METHOD_SAMECITY_BAOGOOD, params, TelderoHomePageGoodsBean.Goods.ResponseList.class, callBack).post().execute();
    }

    /**
     * Every filter is optional: a null or empty argument drops its key, so passing only lat, lng
     * and page sends a map with just those three keys.
     */
    @Override
    public void getSamecityShopList(String lat, String lng, String cateId, String nearby, String isNew, String isPopularity, String isRecommend, String isLive, String isFavorite, String page, String pageSize, String type, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lng)) {
            params.put("lng", lng);
        }
        if (!TextUtils.isEmpty(cateId)) {
            params.put("cateid", cateId);
        }
        if (!TextUtils.isEmpty(nearby)) {
            params.put("nearby", nearby);
        }
        if (!TextUtils.isEmpty(isNew)) {
            params.put("is_new", isNew);
        }
        if (!TextUtils.isEmpty(isPopularity)) {
            params.put("is_popularity", isPopularity);
        }
        if (!TextUtils.isEmpty(isRecommend)) {
            params.put("is_recommend", isRecommend);
        }
        if (!TextUtils.isEmpty(isLive)) {
            params.put("is_live", isLive);
        }
        if (!TextUtils.isEmpty(isFavorite)) {
            params.put("is_favorite", isFavorite);
        }
        if (!TextUtils.isEmpty(page)) {
            params.put("page", page);
        }
        // The key keeps its mixed case, pageSize, unlike the lower-case snake_case flags above.
        if (!TextUtils.isEmpty(pageSize)) {
            params.put("pageSize", pageSize);
        }
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        HttpTask.create(METHOD_SAMECITY_SHOP_LIST, params, TelderoShop.Response.class, callBack).post().execute();
    }

    @Override
    public void refundGood(String soid, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        // The order id arrives as soid and is sent as orderid; the reply is parsed only as the
        // generic HttpResponse.
        if (!TextUtils.isEmpty(soid)) {
            params.put("orderid", soid);
        }
        HttpTask.create(METHOD_SAMECITY_REFUND, params, HttpResponse.class, callBack).post().execute();
    }

    @Override
    public void createPoster(String id, HttpTask.SimpleFlowCallBack flowCallBack, HttpTask.CallBack callBack) {
        HashMap<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            params.put("goodsid", id);
        }
        // Unlike the other calls, this passes the flow callback into the longer create overload,
        // with null in the first and last extra slots.
        HttpTask.create(METHOD_SAMECITY_POSTER, params, Poster.Response.class, null, flowCallBack, callBack, null).post().execute();
    }

}
