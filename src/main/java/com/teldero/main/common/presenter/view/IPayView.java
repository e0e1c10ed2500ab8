/*
 * Callbacks for a payment flow with three request kinds: order creation, pay-status check and
 * payment. Each success carries its parsed result and each failure carries a code and message,
 * with the XParam identifying the originating request.
 */
package com.teldero.main.common.presenter.view;

import com.teldero.main.entity.PayOrderResult;
import com.teldero.main.entity.PayType;
import com.teldero.main.entity.SimpleResponse;
import com.teldero.main.ui.base.TelderoBasePresenter;

public interface IPayView {
    void onCreateOrderSuccess(TelderoBasePresenter.XParam xParam, PayType.Info info);
    void onCreateOrderFailed(TelderoBasePresenter.XParam xParam, int code, String msg);
    void onOrderPayStatusSucess(TelderoBasePresenter.XParam xParam, SimpleResponse response);
    void onOrderPayStatusFailed(TelderoBasePresenter.XParam xParam, int code, String msg);
    void onPayOrderSuccess(TelderoBasePresenter.XParam xParam, PayOrderResult.Info info);
    void onPayOrderFailed(TelderoBasePresenter.XParam xParam, int code, String msg);
}
