/*
 * Declares the callbacks the same-city points presenter calls, one success and one failure method
 * per request, with failure methods taking a code and message.
 */
package com.teldero.main.ui.samecity.presenter.view;

import com.teldero.main.entity.common.TelderoPayInfo;
import com.teldero.main.entity.samecity.TelderoIntegral;
import com.teldero.main.entity.samecity.TelderoIntegralRecord;

/**
 * Callbacks from TelderoSameCityIntegralPresenter. Paged calls get back the page and filters they
 * were sent with. code is -1 when the request itself failed.
 */
public interface TelderoISameCityIntegralView {
    void onGetSameCityIntegralInfoSuccess(int page, TelderoIntegral info);

    void onGetSameCityIntegralInfoFailed(int page, int code, String msg);

    void onAddSameCityIntegralSuccess();

    void onAddSameCityIntegralFailed(int code, String msg);

    /**
     * pointId is the id given to deleteIntegralPoint, reported on both outcomes.
     */
    void onDelSameCityIngegralSuccess(String pointId);

    void onDelSameCityIngegralFailed(String pointId, int code, String msg);

    /**
     * shopId carries the pointId given to getIntegralDetail; endTime and page let the view place
     * the returned list.
     */
    void onGetSameCityIntegralDetailSuccess(String shopId, String endTime, int page, TelderoIntegralRecord.InfoList infoList);

    void onGetSameCityIntegralDetailFailed(String shopId, String endTime, int page, int code, String msg);

    void onGetSameCityIntegralPayInfoSuccess(String orderId, TelderoPayInfo info);

    void onGetSameCityIntegralPayInfoFailed(String orderId, int code, String msg);

    void onCalculatePointsToMoneySuccess(TelderoIntegral.MoneyInfo moneyInfo);

    void onCalculatePointsToMoneyFailed(int code, String msg);
}
