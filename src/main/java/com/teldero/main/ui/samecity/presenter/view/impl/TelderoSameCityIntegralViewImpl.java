/*
 * Supplies default handling for the same-city integral view callbacks. Every failure callback
 * shows the returned message as a toast. A successful record deletion is sent out through the
 * action manager as a delete-by-id action that carries the record id. The other success callbacks
 * have empty bodies, so a subclass can override only the ones it needs.
 */
package com.teldero.main.ui.samecity.presenter.view.impl;

import com.teldero.main.entity.common.TelderoPayInfo;
import com.teldero.main.entity.samecity.TelderoIntegral;
import com.teldero.main.entity.samecity.TelderoIntegralRecord;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.samecity.presenter.view.TelderoISameCityIntegralView;

public class TelderoSameCityIntegralViewImpl implements TelderoISameCityIntegralView {
    @Override
    public void onGetSameCityIntegralInfoSuccess(int page, TelderoIntegral integral) {

    }

    @Override
    public void onGetSameCityIntegralInfoFailed(int page, int error, String msg) {
        TelderoToast.showText(msg);
    }

    @Override
    public void onDelSameCityIngegralSuccess(String recordId) {
        // Puts the deleted record id into a delete-by-id action and sends it through the shared
        // action manager singleton, without touching any view directly.
        TelderoActionManager.getInstance().sendAction(new TelderoIntegral.Item.ActionDelById().setAction(recordId));
    }

    @Override
    public void onDelSameCityIngegralFailed(String recordId, int code, String message) {
        TelderoToast.showText(message);
    }

    @Override
    public void onGetSameCityIntegralDetailSuccess(String type, String date, int page, TelderoIntegralRecord.InfoList infoList) {

    }

    /**
     * The type, date and page arguments are ignored, so every failed detail page shows the same
     * kind of toast.
     */
    @Override
    public void onGetSameCityIntegralDetailFailed(String type, String date, int page, int error, String msg) {
        TelderoToast.showText(msg);
    }

    @Override
    public void onGetSameCityIntegralPayInfoSuccess(String integralPayInfoString, TelderoPayInfo payInfo) {

    }

    @Override
    public void onGetSameCityIntegralPayInfoFailed(String integralPayInfoString, int error, String msg) {
        TelderoToast.showText(msg);
    }

    @Override
    public void onAddSameCityIntegralSuccess() {

    }

    @Override
    public void onAddSameCityIntegralFailed(int error, String msg) {
        TelderoToast.showText(msg);
    }

    @Override
    public void onCalculatePointsToMoneySuccess(TelderoIntegral.MoneyInfo moneyInfo) {

    }

    @Override
    public void onCalculatePointsToMoneyFailed(int error, String msg) {
        TelderoToast.showText(msg);
    }
}
