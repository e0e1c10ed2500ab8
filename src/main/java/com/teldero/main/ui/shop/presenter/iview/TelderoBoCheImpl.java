/*
 * Default implementation of TelderoIBoChe, for callers that override only the callbacks they need.
 * Four of the five failure callbacks show the error message as a toast and ignore the numeric
 * code. The register failure and all five success callbacks do nothing, so a subclass that needs a
 * result must override it.
 */
package com.teldero.main.ui.shop.presenter.iview;

import com.teldero.main.entity.shop.TelderoBoChe;
import com.teldero.main.entity.shop.TelderoRP;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBasePresenter;

public class TelderoBoCheImpl implements TelderoIBoChe {

    @Override
    public void onBoCheLockContractFailed(int error_code, String error_msg) {
        TelderoToast.showText(error_msg);
    }

    @Override
    public void onBoCheCreateContractFailed(int error_code, String error_msg) {
        TelderoToast.showText(error_msg);
    }

    @Override
    public void onRPAuthStatusFailed(int error_code, String error_msg) {
        TelderoToast.showText(error_msg);
    }

    @Override
    public void onGetProtocolFailed(int error_code, int protocolId, String error_msg) {
        TelderoToast.showText(error_msg);
    }

    @Override
    public void onBoCheLockContractSuccess() {

    }

    @Override
    public void onBoCheCreateContractSuccess(TelderoBoChe.Info info) {

    }

    @Override
    public void onRPAuthStatusSuccess(TelderoRP.Info info) {

    }

    @Override
    public void onGetProtocolSuccess(int protocolId, TelderoBoChe.Info info) {

    }

    @Override
    public void onBoCheRegistSuccess(TelderoBasePresenter.XParam xParam) {

    }

    /**
     * Unlike the other failures, a register failure is silent here, so a subclass has to override
     * this to tell the user anything.
     */
    @Override
    public void onBoCheRegistFailed(TelderoBasePresenter.XParam xParam, int error_code, String error_msg) {

    }
}
