/*
 * Sends the recharge-related requests and passes each parsed reply to the view callback that
 * matches its API name. The mobile flow and bill requests give postRequest a Gson TypeToken. The
 * other requests give it a response class and an XParam that wraps the same params map, and the
 * callbacks cast extra back to XParam for those API names. On success, checkResponse runs either
 * the success lambda or the failed lambda with a code and message. On a request error,
 * onRequestFailed calls the same failed callbacks with -1.
 */
package com.teldero.main.ui.mine.recharge.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.OilRechargeUserInfo;
import com.teldero.main.entity.RechargeRecord;
import com.teldero.main.entity.SimpleResponse;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.recharge.TelderoMobileBill;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.mine.recharge.presenter.iview.TelderoIRechargeView;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Presenter for the recharge screens. It sends each request and routes the reply to the view by
 * API name, so every name handled here must match the one the TelderoParams builder puts in the
 * request.
 */
public class TelderoRechargePresenter extends TelderoBasePresenter<TelderoIRechargeView> {

    /**
     * The view goes to the base class, and both callbacks below read it back through wrView.
     */
    public TelderoRechargePresenter(TelderoIRechargeView iBasePayRechargeView) {
        super(iBasePayRechargeView);
    }

    //获取流量套餐列表
    public void getRechargeFlowChoices(String mobile) {
        // The anonymous TypeToken subclass keeps the full generic type for parsing.
        // onRequestSuccess casts getData() to TelderoBaseData<TelderoMobileBill.Info>, so change
        // both places together.
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoMobileBill.Info>>>() {
        }.getType();
        // The reply does not come back here: it arrives in onRequestSuccess or onRequestFailed,
        // keyed by API name.
        postRequest(TelderoParams.getRechargeFlowChoicesParams(mobile), type);
    }

    //流量充值购买
    public void doRechargeFlowChoice() {
        // The data is typed as Object because the success callback takes no payload, so the parsed
        // data is never read.
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<Object>>>() {
        }.getType();
        postRequest(TelderoParams.doRechargeFlowChoiceParams(), type);
    }

    //获取手机账单列表
    public void getRechargeMobileBillChoices(String mobileBill) {
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoMobileBill.Info>>>() {
        }.getType();
        postRequest(TelderoParams.getRechargeMobileChoicesParams(mobileBill), type);
    }

    //手机账单充值购买
    public void doRechargeMobileBillChoice() {
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<Object>>>() {
        }.getType();
        postRequest(TelderoParams.doRechargeFlowChoiceParams(), type);
    }

    //加油充值套餐列表
    public void getJiayouRechargeChoiceList(String sign) {
        Map<String, String> params = TelderoParams.getJiayouRechargeChoice(sign);
        // The params map is wrapped in an XParam so the view callbacks receive the same map back
        // and can see what was asked for.
        postRequest(params, TelderoMobileBill.Response.class, new XParam(params));
    }

    //加油充值记录
    public void getJiayouRechargeRecordList(String startTime, String endTime, String tradeType, String pageNum, String pageRow) {
        // All five arguments go to the params builder as strings, unchanged, so paging and the
        // time range are formatted by the caller.
        Map<String, String> params = TelderoParams.getJiayouPayOrderRecordListParams(startTime, endTime, tradeType, pageNum, pageRow);
        postRequest(params, RechargeRecord.ResponseList.class, new XParam(params));
    }

    //积分充值记录
    public void getJifenRechargeRecordList(int page, int pageSize) {
        // This API name is routed together with Gascenter.GetHistoryList to the same record-list
        // callbacks, so only the XParam map tells the view which list a reply belongs to.
        Map<String, String> params = TelderoParams.getRechargeLogList(page, "credit2", pageSize, "Member.GetRechargeLogList");
        postRequest(params, RechargeRecord.ResponseList.class, new XParam(params));
    }

    //获取加油信息
    public void getJiayouUserInfo() {
        Map<String, String> params = TelderoParams.getJiayouUserInfo();
        postRequest(params, OilRechargeUserInfo.Response.class, new XParam(params));
    }

    //充值绑定
    public void addCardNumber(String oilCard, String phone, String coopen, String name, String action) {
        Map<String, String> params = TelderoParams.getAddCardParam(oilCard, phone, coopen, name, action);
        // On success the view gets the whole SimpleResponse rather than an extracted payload.
        postRequest(params, SimpleResponse.class, new XParam(params));
    }

    @Override
    public void onRequestSuccess(String apiName, BaseEntity result, String desc, Object extra) {
        // The base class handles the reply first, before any view callback runs.
        super.onRequestSuccess(apiName, result, desc, extra);

        TelderoIRechargeView view = wrView.get();
        // The view reference can be empty by the time a reply arrives, and in that case the reply
        // is dropped with no callback.
        if (view == null) return;

        if (apiName.equals("Mobile.GetFlowList")) {
            TelderoBaseResponseT baseResponseT = (TelderoBaseResponseT) result;
            // checkResponse inspects the response and runs one of the two lambdas. The getData
            // cast is unchecked and holds only while getRechargeFlowChoices parses with the
            // matching TypeToken.
            checkResponse(baseResponseT, () ->
                    view.onGetRechargeFlowChoicesSuccess(((TelderoBaseData<TelderoMobileBill.Info>) baseResponseT.getData()).getInfo()), (code, message) ->
                    view.onGetRechargeFlowChoicesFailed(code, message));

        } else if (apiName.equals("Mobile.ChargeStatus")) {
            checkResponse((TelderoBaseResponseT) result, () ->
                    view.onDoRechargeFlowChoiceSuccess(), (code, message) ->
                    view.onDoRechargeFlowChoiceFailed(code, message));

        } else if (apiName.equals("Mobile.GetChargeList")) {
            TelderoBaseResponseT baseResponseT = (TelderoBaseResponseT) result;
            // Same pattern as the flow list; the cast relies on the TypeToken in
            // getRechargeMobileBillChoices.
            checkResponse(baseResponseT, () ->
                    view.onGetRechargeMobileBillChoicesSuccess(((TelderoBaseData<TelderoMobileBill.Info>) baseResponseT.getData()).getInfo()), (code, message) ->
                    view.onGetRechargeMobileBillChoicesFailed(code, message));

        } else if (apiName.equals("Mobile.ChargeStatus")) {
            checkResponse((TelderoBaseResponseT) result, () ->
                    view.onDoRechargeMobileBillChoiceSuccess(), (code, message) ->
                    view.onDoRechargeMobileBillChoiceFailed(code, message));

        } else if (apiName.equals("Gascenter.GetProductList")) {
            // extra is the XParam built in getJiayouRechargeChoiceList. It is cast once and then
            // given to both the success and failed callbacks.
            XParam xParam = (XParam) extra;
            checkResponse((TelderoMobileBill.Response) result, () ->
                    view.onGetJiayouRechageChoiceSuccess(xParam, ((TelderoMobileBill.Response) result).getData().getInfo()), (code, message) ->
                    view.onGetJiayouRechageChoiceFailed(xParam, code, message));

        } else if (apiName.equals("Gascenter.GetHistoryList") || apiName.equals("Member.GetRechargeLogList")) {
            XParam xParam = (XParam) extra;
            checkResponse((RechargeRecord.ResponseList) result, () ->
                    view.onGetRechargeRecordListSuccess(xParam, ((RechargeRecord.ResponseList) result).getData().getInfo()), (code, message) ->
                    view.onGetRechargeRecordListFailed(xParam, code, message));

        } else if (apiName.equals("Gascenter.GetUserInfo")) {
            XParam xParam = (XParam) extra;
            checkResponse((OilRechargeUserInfo.Response) result, () ->
                    view.onGetOilUserInfoSuccess(xParam, ((OilRechargeUserInfo.Response) result).getData().getInfo()), (code, message) ->
                    view.onGetOilUserInfoFailed(xParam, code, message));

        } else if (apiName.equals("Gascenter.PostCard")) {
            XParam xParam = (XParam) extra;
            checkResponse((SimpleResponse) result, () ->
                    view.onAddCardNumberSuccess(xParam, (SimpleResponse) result), (code, message) ->
                    view.onAddCardNumberFailed(xParam, code, message));
        }
    }

    @Override
    public void onRequestFailed(String apiName, String errMessage, Object extra) {
        // There is no server code on this path, so every failed callback below gets -1 with the
        // request error message.
        super.onRequestFailed(apiName, errMessage, extra);
        TelderoIRechargeView view = wrView.get();
        if (view == null) return;

        if (apiName.equals("Mobile.GetFlowList")) {
            view.onGetRechargeFlowChoicesFailed(-1, errMessage);

        } else if (apiName.equals("Mobile.ChargeStatus")) {
            view.onDoRechargeFlowChoiceFailed(-1, errMessage);

        } else if (apiName.equals("Mobile.GetChargeList")) {
            view.onGetRechargeMobileBillChoicesFailed(-1, errMessage);

        } else if (apiName.equals("Mobile.ChargeStatus")) {
            view.onDoRechargeMobileBillChoiceFailed(-1, errMessage);

        } else if (apiName.equals("Gascenter.GetProductList")) {
            // extra is still the XParam from the request, so the view can match the failure to its
            // params.
            XParam xParam = (XParam) extra;
            view.onGetJiayouRechageChoiceFailed(xParam, -1, errMessage);

        } else if (apiName.equals("Gascenter.GetHistoryList") || apiName.equals("Member.GetRechargeLogList")) {
            XParam xParam = (XParam) extra;
            view.onGetRechargeRecordListFailed(xParam, -1, errMessage);

        } else if (apiName.equals("Gascenter.GetUserInfo")) {
            XParam xParam = (XParam) extra;
            view.onGetOilUserInfoFailed(xParam, -1, errMessage);

        } else if (apiName.equals("Gascenter.PostCard")) {
            XParam xParam = (XParam) extra;
            view.onAddCardNumberFailed(xParam, -1, errMessage);
        }
    }
}
