/*
 * Sends the network requests for a contract flow: registration, contract PDF creation, contract
 * locking, real-name authentication status and agreement text. Each response is routed back to the
 * view held by the base presenter. Each public method builds parameters with TelderoParams, picks
 * a Gson TypeToken for the expected response shape and posts it. The base class then calls
 * onRequestSuccess or onRequestFailed with the method name, which selects the view callback. An
 * optional XParam carries values such as the agreement type through to that callback. Results that
 * arrive when wrView.get() returns null are dropped.
 */
package com.teldero.main.ui.shop.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfo;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.shop.TelderoBoChe;
import com.teldero.main.entity.shop.TelderoRP;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.shop.presenter.iview.TelderoIBoChe;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.lang.reflect.Type;
import java.util.Map;

public class TelderoBoChePresenter extends TelderoBasePresenter<TelderoIBoChe> {

    /**
     * Agreement type codes for getProtocol. They are sent as decimal strings, so 0xf goes out as
     * "15" and 0x10 as "16".
     */
    public static final int PROTOCOL_TYPE_DIGITAL_CERTIFICATE = 0xf;
    public static final int PROTOCOL_TYPE_QUICK_SIGNATURE = 0x10;

    public TelderoBoChePresenter(TelderoIBoChe view) {
        super(view);
    }

    /**
     * 获取协议内容
     *
     * @param data 协议类型
     */
    public void getProtocol(int data) {
        Map<String, String> params = TelderoParams.getHomeGetUserAgreementData(String.valueOf(data));
        // The agreement type is stored in XParam slot 0, so both callbacks can report which
        // agreement the response belongs to even when several are requested at once.
        XParam xParam = new XParam();
        xParam.addParam(data);
        // The anonymous TypeToken subclass keeps the full nested generic type at runtime, so Gson
        // can parse the response into TelderoBoChe.Info.
        Type responseType = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBoChe.Info>>>() {
        }.getType();
        postRequest(params, responseType, xParam);
    }

    /**
     * 获取实名认证状态
     */
    public void getAuthCodeStatus() {
        Map<String, String> params = TelderoParams.getEntityAuthStatusCode();
        Type responseType = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoRP.Info>>>() {
        }.getType();
        postRequest(params, responseType);
    }

    /**
     * 博车注册接口
     */
    public void regist() {
        Map<String, String> params = TelderoParams.getBoCheRegistParams();
        Type responseType = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo>>>() {
        }.getType();
        // An empty XParam is still attached, so both registration callbacks receive the param
        // object instead of nothing.
        XParam xParam = new XParam();
        postRequest(params, responseType, xParam);
    }

    /**
     * 生成合同PDF
     */
    public void createContract(String identity) {
        Map<String, String> params = TelderoParams.getBoCheCreateContractParams(identity);
        Type responseType = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBoChe.Info>>>() {
        }.getType();
        postRequest(params, responseType);
    }

    /**
     * 锁定合同
     *
     * @param contractNo 合同号
     */
    public void lockContract(String contractNo) {
        Map<String, String> params = TelderoParams.getBoCheLockContractParams(contractNo);
        Type responseType = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo>>>() {
        }.getType();
        postRequest(params, responseType);
    }

    @Override
    public void onRequestSuccess(String method, BaseEntity data, String data1, Object xParam) {
        super.onRequestSuccess(method, data, data1, xParam);

        TelderoIBoChe view = wrView.get();
        if (view == null)
            return;

        // The branch is chosen by the method name returned with the response, and a name not
        // listed here is ignored. checkResponse gets one action to run on success and one that
        // receives the failure code and message.
        if (method.equals("Bestsign.RegUser")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo>> responseT = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo>>) data;
            XParam param = (XParam) xParam;
            checkResponse(responseT, () -> view.onBoCheRegistSuccess(param), (code, msg) -> view.onBoCheRegistFailed(param, code, msg));
        } else if (method.equals("Bestsign.CreateContractPdf")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBoChe.Info>> responseT = (TelderoBaseResponseT<TelderoBaseData<TelderoBoChe.Info>>) data;
            checkResponse(responseT, () -> view.onBoCheCreateContractSuccess(responseT.getData().getInfo()), (code, msg) -> view.onBoCheCreateContractFailed(code, msg));
        } else if (method.equals("Bestsign.StorageContractLock")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo>> responseT = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfo>>) data;
            checkResponse(responseT, () -> view.onBoCheLockContractSuccess(), (code, msg) -> view.onBoCheLockContractFailed(code, msg));
        } else if (method.equals("Entityauth.GetEntityAuthStatusCode")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoRP.Info>> responseT = (TelderoBaseResponseT<TelderoBaseData<TelderoRP.Info>>) data;
            checkResponse(responseT, () -> view.onRPAuthStatusSuccess(responseT.getData().getInfo()), (code, msg) -> view.onRPAuthStatusFailed(code, msg));
        } else if (method.equals("Home.GetUserAgreement")) {

            TelderoBaseResponseT<TelderoBaseData<TelderoBoChe.Info>> responseT = (TelderoBaseResponseT<TelderoBaseData<TelderoBoChe.Info>>) data;
            // Reads back the agreement type that getProtocol stored in slot 0, so success and
            // failure both report it.
            int protocalType = ((XParam) xParam).getParamInt(0);
            checkResponse(responseT, () -> view.onGetProtocolSuccess(protocalType, responseT.getData().getInfo()), (code, msg) -> view.onGetProtocolFailed(protocalType, code, msg));
        }
    }

    @Override
    public void onRequestFailed(String method, String data1, Object s) {
        super.onRequestFailed(method, data1, s);

        TelderoIBoChe view = wrView.get();
        if (view == null) return;

        if (method.equals("Bestsign.RegUser")) {
            // Transport failures report code -1 with the failure text as the message, which keeps
            // them apart from codes sent by the server.
            view.onBoCheRegistFailed((XParam) s, -1, data1);
        } else if (method.equals("Bestsign.CreateContractPdf")) {
            view.onBoCheCreateContractFailed(-1, data1);
        } else if (method.equals("Bestsign.StorageContractLock")) {
            view.onBoCheLockContractFailed(-1, data1);
        } else if (method.equals("Entityauth.GetEntityAuthStatusCode")) {
            view.onRPAuthStatusFailed(-1, data1);
        } else if (method.equals("Home.GetUserAgreement")) {
            // The cast relies on getProtocol always attaching an XParam to this method's requests.
            int protocalType = ((XParam) s).getParamInt(0);
            view.onGetProtocolFailed(protocalType, -1, data1);
        }
    }
}
