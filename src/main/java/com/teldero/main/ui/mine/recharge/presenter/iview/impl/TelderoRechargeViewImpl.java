/*
 * Implements every recharge callback with toasts for the mobile flow and bill requests and leaves
 * all other callbacks empty. On failure it shows the message it is given. On a successful purchase
 * it shows a fixed string resource. A subclass can override only the callbacks it needs and keep
 * these defaults for the rest.
 */
package com.teldero.main.ui.mine.recharge.presenter.iview.impl;

import com.bf.get.future.R;
import com.teldero.main.entity.OilRechargeUserInfo;
import com.teldero.main.entity.RechargeRecord;
import com.teldero.main.entity.SimpleResponse;
import com.teldero.main.entity.recharge.TelderoMobileBill;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.mine.recharge.presenter.iview.TelderoIRechargeView;

public class TelderoRechargeViewImpl implements TelderoIRechargeView {
    @Override
    public void onGetRechargeFlowChoicesSuccess(TelderoMobileBill.Info info) {

    }

    @Override
    public void onGetRechargeFlowChoicesFailed(int code, String message) {
        // The message shown is either the server message or the request error; the code, which may
        // be -1, is ignored.
        TelderoToast.showText(message);
    }

    @Override
    public void onDoRechargeFlowChoiceSuccess() {
        // The text comes from a string resource, not from the response, because this callback gets
        // no data.
        TelderoToast.showText(R.string.string_recharge_flow_success_tip);
    }

    @Override
    public void onDoRechargeFlowChoiceFailed(int code, String message) {
        TelderoToast.showText(message);
    }

    @Override
    public void onGetRechargeMobileBillChoicesSuccess(TelderoMobileBill.Info info) {

    }

    @Override
    public void onGetRechargeMobileBillChoicesFailed(int code, String message) {
        TelderoToast.showText(message);
    }

    @Override
    public void onDoRechargeMobileBillChoiceSuccess() {
        TelderoToast.showText(R.string.string_recharge_mobile_bill_success_tip);
    }

    @Override
    public void onDoRechargeMobileBillChoiceFailed(int code, String message) {
        TelderoToast.showText(message);
    }

    @Override
    public void onGetJiayouRechageChoiceSuccess(TelderoBasePresenter.XParam xParam, TelderoMobileBill.Info info) {

    }

    @Override
    public void onGetJiayouRechageChoiceFailed(TelderoBasePresenter.XParam xParam, int code, String message) {

    }

    @Override
    public void onGetRechargeRecordListSuccess(TelderoBasePresenter.XParam xParam, RechargeRecord.InfoList infoList) {

    }

    @Override
    public void onGetRechargeRecordListFailed(TelderoBasePresenter.XParam xParam, int code, String message) {

    }

    @Override
    public void onGetOilUserInfoSuccess(TelderoBasePresenter.XParam xParam, OilRechargeUserInfo.Info info) {

    }

    @Override
    public void onGetOilUserInfoFailed(TelderoBasePresenter.XParam xParam, int code, String message) {

    }

    @Override
    public void onAddCardNumberSuccess(TelderoBasePresenter.XParam param, SimpleResponse response) {

    }

    @Override
    public void onAddCardNumberFailed(TelderoBasePresenter.XParam param, int code, String message) {

    }
}
