/*
 * Empty IPayView listener for order creation, order payment and order payment status, each as a
 * success and failure pair keyed by the request's XParam. A subclass overrides only the outcomes
 * it handles, and every other result, failures included, is dropped.
 */
package com.teldero.main.common.presenter.view.impl;

import com.teldero.main.common.presenter.view.IPayView;
import com.teldero.main.entity.PayOrderResult;
import com.teldero.main.entity.PayType;
import com.teldero.main.entity.SimpleResponse;
import com.teldero.main.ui.base.TelderoBasePresenter;

public class PayViewImpl implements IPayView {
    @Override
    public void onPayOrderSuccess(TelderoBasePresenter.XParam xParam, PayOrderResult.Info info) {
    }

    @Override
    public void onPayOrderFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
    }

    /**
     * Order creation answers with a PayType.Info, while payment answers with a
     * PayOrderResult.Info.
     */
    @Override
    public void onCreateOrderSuccess(TelderoBasePresenter.XParam xParam, PayType.Info info) {
    }

    @Override
    public void onCreateOrderFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
    }

    @Override
    public void onOrderPayStatusSucess(TelderoBasePresenter.XParam xParam, SimpleResponse info) {
    }

    @Override
    public void onOrderPayStatusFailed(TelderoBasePresenter.XParam xParam, int code, String msg) {
    }
}
