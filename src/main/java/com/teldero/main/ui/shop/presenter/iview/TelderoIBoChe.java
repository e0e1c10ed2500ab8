/*
 * Callback contract for five requests, each reported through a success and a failure method: lock
 * contract, create contract, RP auth status, register and get protocol.
 */
package com.teldero.main.ui.shop.presenter.iview;

import com.teldero.main.entity.shop.TelderoBoChe;
import com.teldero.main.entity.shop.TelderoRP;
import com.teldero.main.ui.base.TelderoBasePresenter;

public interface TelderoIBoChe {

    void onBoCheLockContractSuccess();

    void onBoCheLockContractFailed(int error_code, String error_msg);

    void onBoCheCreateContractSuccess(TelderoBoChe.Info info);

    void onBoCheCreateContractFailed(int error_code, String error_msg);

    void onRPAuthStatusSuccess(TelderoRP.Info info);

    void onRPAuthStatusFailed(int error_code, String error_msg);

    /**
     * Both register outcomes carry an XParam, the failure too, while the other failures carry only
     * a code and a message.
     */
    void onBoCheRegistSuccess(TelderoBasePresenter.XParam xParam);

    void onBoCheRegistFailed(TelderoBasePresenter.XParam xParam, int error_code, String error_msg);

    void onGetProtocolSuccess(int protocolId, TelderoBoChe.Info info);

    void onGetProtocolFailed(int error_code, int protocolId, String error_msg);
}
