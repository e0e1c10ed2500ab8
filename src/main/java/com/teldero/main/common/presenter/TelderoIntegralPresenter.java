/*
 * Fetches recharge pay types and the user agreement for the integral view, and checks a recharge's
 * status by order number. All three requests use Gson TypeTokens for their nested generic response
 * types and send no extra. For that reason neither callback reads extra. Results are dispatched by
 * action name and dropped if the view reference yields null.
 */
package com.teldero.main.common.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.presenter.view.TelderoIIntegralView;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.common.TelderoPayType;
import com.teldero.main.entity.user.TelderoUserAgreementBean;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.lang.reflect.Type;
import java.util.Map;

public class TelderoIntegralPresenter extends TelderoBasePresenter<TelderoIIntegralView> {

    public TelderoIntegralPresenter(TelderoIIntegralView telderoIntegralView) {
        super(telderoIntegralView);
    }

    public void getPayList(String uid) {
        Map<String, String> params = TelderoParams.getMemberGetRechangeInfoParams(uid);
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoPayType.Info>>>() {
        }.getType();
        // The two-argument postRequest is used, so no extra is attached. The view callbacks for
        // this presenter take no request params.
        postRequest(params, type);
    }

    public void getProtocolUrl(String uid) {
        Map<String, String> params = TelderoParams.getHomeGetUserAgreementData(uid);
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoUserAgreementBean.DataBean.InfoBean>>>() {
        }.getType();
        postRequest(params, type);
    }

    public void checkPayStatus(String orderSn) {
        Map<String, String> params = TelderoParams.getMemberCheckRechangeParams(orderSn);
        // BaseEntity is used as the data type because the status check uses only the outcome. The
        // success branch calls onGetPayStatusSuccess with no arguments and reads no data.
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<BaseEntity>>>() {
        }.getType();
        postRequest(params, type);
    }

    /**
     * Calls super, then handles three actions and ignores all others. The first two success
     * lambdas pass response.getData().getInfo() to the view. The status check passes nothing
     * beyond the fact of success.
     */
    @Override
    public void onRequestSuccess(String action, BaseEntity baseEntity, String result, Object extra) {
        super.onRequestSuccess(action, baseEntity, result, extra);
        TelderoIIntegralView telderoIIntegralView = wrView.get();
        if (telderoIIntegralView == null) {
            return;
        }
        if (action.equals("Member.GetRechangeInfo")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoPayType.Info>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoPayType.Info>>) baseEntity;
            checkResponse(response,
                    () -> telderoIIntegralView.onGetPayTypesSuccess(response.getData().getInfo()),
                    (code, msg) -> telderoIIntegralView.onGetPayTypesFailed(code, msg));
        } else if (action.equals("Home.GetUserAgreement")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoUserAgreementBean.DataBean.InfoBean>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoUserAgreementBean.DataBean.InfoBean>>) baseEntity;
            checkResponse(response,
                    () -> telderoIIntegralView.onGetProtocolSuccess(response.getData().getInfo()),
                    (code, msg) -> telderoIIntegralView.onGetProtocolFailed(code, msg));
        } else if (action.equals("Member.CheckRechange")) {
            TelderoBaseResponseT<TelderoBaseData<BaseEntity>> response = (TelderoBaseResponseT<TelderoBaseData<BaseEntity>>) baseEntity;
            checkResponse(response,
                    () -> telderoIIntegralView.onGetPayStatusSuccess(),
                    (code, msg) -> telderoIIntegralView.onGetPayStatusFailed(code, msg));
        }
    }

    /**
     * Reports a failure that has only a message to the matching view callback, using -1 as the
     * code.
     */
    @Override
    public void onRequestFailed(String action, String errorMsg, Object extra) {
        super.onRequestFailed(action, errorMsg, extra);
        TelderoIIntegralView integralView = wrView.get();
        if (integralView == null) {
            return;
        }
        if (action.equals("Member.GetRechangeInfo")) {
            integralView.onGetPayTypesFailed(-1, errorMsg);
        } else if (action.equals("Home.GetUserAgreement")) {
            integralView.onGetProtocolFailed(-1, errorMsg);
        } else if (action.equals("Member.CheckRechange")) {
            integralView.onGetPayStatusFailed(-1, errorMsg);
        }
    }
}
