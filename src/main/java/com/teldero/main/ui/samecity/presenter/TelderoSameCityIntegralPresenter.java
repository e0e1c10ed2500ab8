/*
 * Issues the same-city points requests (points list by page, deleting a points entry, points
 * detail by page and end time, pay info, and points-to-money calculation) and routes each reply
 * back to TelderoISameCityIntegralView. Each request method builds its form map with TelderoParams
 * and captures the generic response type with a Gson TypeToken. Most request methods also store
 * the values the view will need in an XParam handed to postRequest. When the reply arrives,
 * onRequestSuccess or onRequestFailed picks a branch by apiName, reads those values back by index
 * and calls the matching view callback, so each branch's indexes must stay in step with the
 * addParam order in its request method.
 */
package com.teldero.main.ui.samecity.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfo;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.common.TelderoPayInfo;
import com.teldero.main.entity.samecity.TelderoIntegral;
import com.teldero.main.entity.samecity.TelderoIntegralRecord;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.samecity.presenter.view.TelderoISameCityIntegralView;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.lang.reflect.Type;
import java.util.Map;

public class TelderoSameCityIntegralPresenter extends TelderoBasePresenter<TelderoISameCityIntegralView> {

    public TelderoSameCityIntegralPresenter(TelderoISameCityIntegralView iSameCityIntegralView) {
        super(iSameCityIntegralView);
    }

    /**
     * 获取同城积分信息
     */
    public void getIntegralInfo(int page) {
        Map<String, String> params = TelderoParams.getSameCityIntegralManageParams(page);
        XParam param = new XParam();
        // The page is kept so the reply can tell which page it answers; page 2 comes back as index
        // 0 in the ManagePoints branch.
        param.addParam(page);
        // The anonymous TypeToken subclass keeps the full generic type, which erasure would
        // otherwise lose, so the reply can be parsed into TelderoBaseData<TelderoIntegral>.
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoIntegral>>>() {
        }.getType();
        postRequest(params, type, param);
    }

    public void deleteIntegralPoint(String pointId) {
        Map<String, String> params = TelderoParams.getSameCityIntegralDelParams(pointId);
        XParam param = new XParam();
        // The id comes back as index 0 so the view is told which entry the reply concerns, on
        // success and on failure alike.
        param.addParam(pointId);
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo>>>() {
        }.getType();
        postRequest(params, type, param);
    }

    public void getIntegralDetail(String pointId, String startTime, String endTime, int page) {
        // Stored order is pointId, page, endTime (indexes 0, 1, 2); startTime is not kept, so the
        // callbacks cannot report it.
        XParam param = new XParam();
        param.addParam(pointId);
        param.addParam(page);
        param.addParam(endTime);
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoIntegralRecord.InfoList>>>() {
        }.getType();
        // Page size is fixed at 10 items per request.
        Map<String, String> params = TelderoParams.getSameCityIntegralDetailParams(pointId, startTime, endTime, page, 10);
        postRequest(params, type, param);
    }

    public void getPayInfo(String itemId, String type, String total) {
        XParam param = new XParam();
        // Only total is kept, and both pay callbacks receive it as their first argument.
        param.addParam(total);
        // Named type2 because the String parameter already uses the name type.
        Type type2 = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoPayInfo>>>() {
        }.getType();
        Map<String, String> params = TelderoParams.getSameCityIntegralPayParams(itemId, type, total);
        postRequest(params, type2, param);
    }

    /**
     * 计算积分转同城钱包
     */
    public void calculateSameCityPointsToMoney(String points) {
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoIntegral.MoneyInfo>>>() {
        }.getType();
        Map<String, String> params = TelderoParams.getSameCityIntegralCalculateParams(points);
        // No XParam is passed, so the getmoney branches never read o.
        postRequest(params, type);
    }

    @Override
    public void onRequestSuccess(String apiName, BaseEntity baseEntity, String showMsg, Object o) {
        // The base handler runs for every reply before the view is looked up.
        super.onRequestSuccess(apiName, baseEntity, showMsg, o);
        TelderoISameCityIntegralView iSameCityIntegralView = this.wrView.get();
        // With no view available the reply is dropped and no callback runs.
        if (iSameCityIntegralView == null) {
            return;
        }
        if (apiName.equals("Cityreception.ManagePoints")) {
            final int page = ((XParam) o).getParamInt(0);
            final TelderoBaseResponseT<TelderoBaseData<TelderoIntegral>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoIntegral>>) baseEntity;
            // checkResponse takes a success action and a (code, msg) failure action, so a rejected
            // response reaches the same Failed callback that onRequestFailed uses.
            checkResponse(response,
                    () -> iSameCityIntegralView.onGetSameCityIntegralInfoSuccess(page, response.getData().getInfo()),
                    (code, msg) -> iSameCityIntegralView.onGetSameCityIntegralInfoFailed(page, code, msg)
            );
        } else if (apiName.equals("Cityreception.DelPoints")) {
            final TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo>> response2 = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo>>) baseEntity;
            final String id = ((XParam) o).getParamString(0);
            checkResponse(response2,
                    () -> iSameCityIntegralView.onDelSameCityIngegralSuccess(id),
                    (code, msg) -> iSameCityIntegralView.onDelSameCityIngegralFailed(id, code, msg)
            );
        } else if (apiName.equals("Cityreception.RulePoints")) {

        } else if (apiName.equals("Cityreception.detailPoints")) {
            final TelderoBaseResponseT<TelderoBaseData<TelderoIntegralRecord.InfoList>> response3 = (TelderoBaseResponseT<TelderoBaseData<TelderoIntegralRecord.InfoList>>) baseEntity;
            // Indexes follow getIntegralDetail's addParam order: 0 is the point id, reported to
            // the view as shopId, 1 the page, 2 the end time.
            final String shopId = ((XParam) o).getParamString(0);
            final int page = ((XParam) o).getParamInt(1);
            final String endTime = ((XParam) o).getParamString(2);
            checkResponse(response3,
                    () -> iSameCityIntegralView.onGetSameCityIntegralDetailSuccess(shopId, endTime, page, response3.getData().getInfo()),
                    (code, msg) -> iSameCityIntegralView.onGetSameCityIntegralDetailFailed(shopId, endTime, page, code, msg)
            );
        } else if (apiName.equals("Cityreception.PayPoints")) {
            final TelderoBaseResponseT<TelderoBaseData<TelderoPayInfo>> response4 = (TelderoBaseResponseT<TelderoBaseData<TelderoPayInfo>>) baseEntity;
            // The XParam is read inside both lambdas, so it is held once as a final local.
            final XParam xParam = (XParam) o;
            checkResponse(response4,
                    () -> iSameCityIntegralView.onGetSameCityIntegralPayInfoSuccess(xParam.getParamString(0), response4.getData().getInfo()),
                    (code, msg) -> iSameCityIntegralView.onGetSameCityIntegralPayInfoFailed(xParam.getParamString(0), code, msg)
            );
        } else if (apiName.equals("Cityreception.getmoney")) {
            final TelderoBaseResponseT<TelderoBaseData<TelderoIntegral.MoneyInfo>> response5 = (TelderoBaseResponseT<TelderoBaseData<TelderoIntegral.MoneyInfo>>) baseEntity;
            checkResponse(response5,
                    () -> iSameCityIntegralView.onCalculatePointsToMoneySuccess(response5.getData().getInfo()),
                    (code, msg) -> iSameCityIntegralView.onCalculatePointsToMoneyFailed(code, msg)
            );
        }
    }

    @Override
    public void onRequestFailed(String apiName, String errMsg, Object o) {
        super.onRequestFailed(apiName, errMsg, o);
        TelderoISameCityIntegralView iSameCityIntegralView = this.wrView.get();
        if (iSameCityIntegralView == null) {
            return;
        }
        // Request failures reuse the callbacks used for rejected responses, with -1 in place of a
        // server code and the request error text as the message.
        if (apiName.equals("Cityreception.ManagePoints")) {
            int page = ((XParam) o).getParamInt(0);
            iSameCityIntegralView.onGetSameCityIntegralInfoFailed(page, -1, errMsg);
        } else if (apiName.equals("Cityreception.DelPoints")) {
            String id = ((XParam) o).getParamString(0);
            iSameCityIntegralView.onDelSameCityIngegralFailed(id, -1, errMsg);
        } else if (apiName.equals("Cityreception.RulePoints")) {

        } else if (apiName.equals("Cityreception.detailPoints")) {
            final String shopId = ((XParam) o).getParamString(0);
            final int page = ((XParam) o).getParamInt(1);
            final String endTime = ((XParam) o).getParamString(2);
            iSameCityIntegralView.onGetSameCityIntegralDetailFailed(shopId, endTime, page, -1, errMsg);
        } else if (apiName.equals("Cityreception.PayPoints")) {
            iSameCityIntegralView.onGetSameCityIntegralPayInfoFailed(((XParam) o).getParamString(0), -1, errMsg);
        } else if (apiName.equals("Cityreception.getmoney")) {
            // No XParam exists for this call, so only the error is passed on.
            iSameCityIntegralView.onCalculatePointsToMoneyFailed(-1, errMsg);
        }
    }
}
