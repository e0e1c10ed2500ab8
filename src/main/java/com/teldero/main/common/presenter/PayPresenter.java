/*
 * Sends three order requests for the pay screen: create an order, pay an order, and check an
 * order's payment status. Each request's params come from TelderoParams and are wrapped in an
 * XParam that comes back as the extra argument. onRequestSuccess and onRequestFailed pick the
 * handler by action name and forward the outcome to the IPayView. If the view reference yields
 * null, nothing is delivered.
 */
package com.teldero.main.common.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.presenter.view.IPayView;
import com.teldero.main.entity.PayOrderResult;
import com.teldero.main.entity.PayType;
import com.teldero.main.entity.SimpleResponse;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.http.engine.BaseEntity;

import java.util.Map;

public class PayPresenter extends TelderoBasePresenter<IPayView> {

    public PayPresenter(IPayView iPayView) {
        super(iPayView);
    }

    public void createOrder(String uid,String general,String combopackageid,String goods_num){
        Class<PayType.Response> type = PayType.Response.class;
        Map<String,String> params = TelderoParams.getJiayouCreateOrderParams(uid,general,combopackageid,goods_num);
        // The XParam passed here is what both callbacks cast extra to for this flow, so the type
        // given here and the casts there must change together.
        postRequest(params,type,new XParam(params));
    }

    public void payOrder(String uid,String order_id,String issimplepay){
        Class<PayOrderResult.Response>  type=PayOrderResult.Response.class;
        Map<String,String> params=TelderoParams.getJiayouPayOrderParams(uid,order_id,issimplepay);
        postRequest(params,type,new XParam(params));
    }

    public void checkPayStatus(String order_id){
        Class<SimpleResponse> type=SimpleResponse.class;
        Map<String,String> params=TelderoParams.getJiayouPayOrderCheckStatusParams(order_id);
        postRequest(params,type,new XParam(params));
    }


    /**
     * Calls super first, then matches the action against three literals and ignores any other
     * action. Each branch casts the entity to the class its request asked for. checkResponse then
     * runs either the success lambda or the failure lambda with a code and message.
     */
    @Override
    public void onRequestSuccess(String action, BaseEntity baseEntity, String result, Object extra) {
        super.onRequestSuccess(action, baseEntity, result, extra);
        IPayView iPayView=wrView.get();
        if(iPayView==null)return;
        if (action.equals("Gascenter.CreateOrder")) {
            XParam params=(XParam) extra;
            PayType.Response response=(PayType.Response)baseEntity;
            // The success lambda dereferences response.getData().getInfo(), so it depends on data
            // being present whenever checkResponse takes the success path.
            checkResponse(response,()->iPayView.onCreateOrderSuccess(params,response.getData().getInfo()),(code,msg)->iPayView.onCreateOrderFailed(params,code,msg));
        }else if(action.equals("Gascenter.PayOrder")){
            XParam params=(XParam) extra;
            PayOrderResult.Response  response=(PayOrderResult.Response) baseEntity;
            checkResponse(response,()->iPayView.onPayOrderSuccess(params,response.getData().getInfo()),(code,msg)->iPayView.onPayOrderFailed(params,code,msg));
        }else if(action.equals("Gascenter.CheckPayStatus")){
            XParam params=(XParam)extra;
            SimpleResponse simpleResponse=(SimpleResponse) baseEntity;
            checkResponse(simpleResponse,()->iPayView.onOrderPayStatusSucess(params,simpleResponse),(code,msg)->iPayView.onOrderPayStatusFailed(params,code,msg));
        }
    }

    /**
     * These failures carry only a message, so each view callback gets -1 as its code. They go to
     * the same failure callbacks that checkResponse uses for server-reported errors.
     */
    @Override
    public void onRequestFailed(String action, String errorMsg, Object extra) {
        super.onRequestFailed(action, errorMsg, extra);
        IPayView v = wrView.get();
        if (v == null) {
            return;
        }
        if (action.equals("Gascenter.CreateOrder")) {
            v.onCreateOrderFailed((XParam) extra, -1, errorMsg);
        }else if(action.equals("Gascenter.PayOrder")){
            v.onPayOrderFailed((XParam)extra,-1,errorMsg);
        }else if(action.equals("Gascenter.CheckPayStatus")){
            v.onOrderPayStatusFailed((XParam)extra,-1,errorMsg);
        }
    }
}
