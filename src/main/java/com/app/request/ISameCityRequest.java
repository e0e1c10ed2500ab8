/*
 * Each method hands its outcome to an HttpTask callback instead of returning it, and every
 * parameter is passed as a String, coordinates and paging included.
 */
package com.app.request;

import com.http.okhttp.HttpTask;

/**
 * Same-city requests; results arrive through the callback.
 */
public interface ISameCityRequest {
    void getSamecityBaoGood(String type, String lat, String lgn, HttpTask.CallBack callBack);
    void getSamecityShopList(String lat, String lng, String cateId, String nearby, String isNew, String isPopularity, String isRecommend, String isLive, String isFavorite, String page, String pageSize, String type, HttpTask.CallBack callBack);
    void refundGood(String soid, HttpTask.CallBack callBack);
    /**
     * This is the only method that also takes a SimpleFlowCallBack alongside the usual CallBack.
     */
    void createPoster(String id, HttpTask.SimpleFlowCallBack flowCallBack, HttpTask.CallBack callBack);
}
