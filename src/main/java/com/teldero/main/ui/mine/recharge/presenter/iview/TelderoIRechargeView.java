/*
 * Declares the callbacks through which TelderoRechargePresenter reports each recharge request. The
 * mobile callbacks get only a code and message or the parsed info. The XParam callbacks also get
 * back the params map that the request was sent with.
 */
package com.teldero.main.ui.mine.recharge.presenter.iview;

import com.teldero.main.entity.OilRechargeUserInfo;
import com.teldero.main.entity.RechargeRecord;
import com.teldero.main.entity.SimpleResponse;
import com.teldero.main.entity.recharge.TelderoMobileBill;
import com.teldero.main.ui.base.TelderoBasePresenter;

/**
 * Callbacks for TelderoRechargePresenter, one success/failed pair per request. The failed callbacks
 * get either a server code with its message, or -1 with the request error message.
 */
public interface TelderoIRechargeView {

    void onGetRechargeFlowChoicesSuccess(TelderoMobileBill.Info info);

    void onGetRechargeFlowChoicesFailed(int code, String message);

    void onDoRechargeFlowChoiceSuccess();

    void onDoRechargeFlowChoiceFailed(int code, String message);

    void onGetRechargeMobileBillChoicesSuccess(TelderoMobileBill.Info info);

    void onGetRechargeMobileBillChoicesFailed(int code, String message);

    void onDoRechargeMobileBillChoiceSuccess();

    void onDoRechargeMobileBillChoiceFailed(int code, String message);

    /**
     * The fuel product list reuses TelderoMobileBill.Info, the same info type as the mobile
     * choices.
     */
    void onGetJiayouRechageChoiceSuccess(TelderoBasePresenter.XParam xParam, TelderoMobileBill.Info info);

    void onGetJiayouRechageChoiceFailed(TelderoBasePresenter.XParam xParam, int code, String message);

    /**
     * Both the fuel history and the points recharge log arrive here, so implementations tell them
     * apart by xParam.
     */
    void onGetRechargeRecordListSuccess(TelderoBasePresenter.XParam xParam, RechargeRecord.InfoList infoList);

    void onGetRechargeRecordListFailed(TelderoBasePresenter.XParam xParam, int code, String message);

    void onGetOilUserInfoSuccess(TelderoBasePresenter.XParam xParam, OilRechargeUserInfo.Info info);

    void onGetOilUserInfoFailed(TelderoBasePresenter.XParam xParam, int code, String message);

    /**
     * The whole SimpleResponse is passed, so the implementation reads any fields it needs.
     */
    void onAddCardNumberSuccess(TelderoBasePresenter.XParam param,SimpleResponse response);

    void onAddCardNumberFailed(TelderoBasePresenter.XParam param, int code, String message);
}
