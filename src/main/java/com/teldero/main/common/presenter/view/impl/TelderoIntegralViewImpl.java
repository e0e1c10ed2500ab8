/*
 * Gives TelderoIIntegralView a default that, unlike the empty sibling adapters, shows feedback: a
 * toast with the message for protocol and pay type failures, and a fixed success string once
 * payment status succeeds. Pay status failures and the two data successes do nothing, and no
 * callback carries a request key.
 */
package com.teldero.main.common.presenter.view.impl;

import com.bf.get.future.R;
import com.teldero.main.common.presenter.view.TelderoIIntegralView;
import com.teldero.main.entity.common.TelderoPayType;
import com.teldero.main.entity.user.TelderoUserAgreementBean;
import com.teldero.main.manager.TelderoToast;

public class TelderoIntegralViewImpl implements TelderoIIntegralView {
    @Override
    public void onGetProtocolSuccess(TelderoUserAgreementBean.DataBean.InfoBean info) {

    }

    @Override
    public void onGetProtocolFailed(int code, String msg) {
        TelderoToast.showText(msg);
    }

    @Override
    public void onGetPayTypesSuccess(TelderoPayType.Info info) {
    }

    @Override
    public void onGetPayTypesFailed(int code, String msg) {
        TelderoToast.showText(msg);
    }

    @Override
    public void onGetPayStatusSuccess() {
        TelderoToast.showText(R.string.string_integral_buy_success);
    }

    @Override
    public void onGetPayStatusFailed(int code, String msg) {
    }
}
