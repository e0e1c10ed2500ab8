/*
 * Builds and sends the shop's requests and routes each reply back to an IBoBaoView. Each request
 * method gets its form fields from TelderoParams and a Gson TypeToken naming the expected response
 * shape, then calls postRequest. Where a reply must be matched to its request, the method also
 * passes an XParam holding the key arguments. Replies come back through onRequestSuccess or
 * onRequestFailed, which pick a branch by comparing url with a fixed service-name string, read the
 * same XParam back out of xEntity by index, and call the matching view callback. A url that
 * matches no branch produces no callback at all.
 */
package com.teldero.main.ui.bobao.presenter;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.entity.bobao.TelderoBoBaoUrlInfo;
import com.teldero.main.entity.bobao.TelderoGood;
import com.teldero.main.entity.bobao.TelderoOrder;
import com.teldero.main.entity.bobao.TelderoShopData;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.bobao.presenter.iview.IBoBaoView;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class TelderoBoBaoPresenter extends TelderoBasePresenter<IBoBaoView> {

    public TelderoBoBaoPresenter(IBoBaoView iView) {
        super(iView);
    }

    /**
     * Needs no XParam because its handlers echo nothing back to the view; the anonymous TypeToken
     * subclass keeps the full generic type so the reply can be parsed into TelderoShopData.Info.
     */
    public void getShopData() {
        Map<String, String> mapParams = TelderoParams.getBoBaoShopDataParams();
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoShopData.Info>>>() {
        }.getType();
        postRequest(mapParams, type);
    }

    /**
     * Asks for one page of goods with a fixed page size of 10. For example, getBoBaoGoodManage(2,
     * 3) stores 2 at index 0 and 3 at index 1, and the success handler later tags every returned
     * good with tabStatus 2 and reports page 3.
     */
    public void getBoBaoGoodManage(int tabStatus, int index) {
        Map<String, String> mapParams = TelderoParams.getBoBaoGoodManageParams(tabStatus, index, 10);
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoGood.InfoList>>>() {
        }.getType();
        // The handlers for this url read index 0 as tabStatus and index 1 as index, so the add
        // order here must stay in step with them.
        XParam xParam = new XParam();
        xParam.addParam(tabStatus);//0
        xParam.addParam(index);//1
        postRequest(mapParams, type, xParam);
    }

    /**
     * TelderoParams takes reason before tabStatus, unlike this method's signature, and goodStatus
     * is sent but not echoed, so callbacks see only goodId, tabStatus and reason.
     */
    public void updateBoBaoGoodStatus(String goodId, int goodStatus, int tabStatus, int reason) {
        Map<String, String> mapParams = TelderoParams.getBoBaoGoodUpdateStatusParams(goodId, goodStatus, reason, tabStatus);
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<BaseEntity>>>() {
        }.getType();
        XParam xParam = new XParam();
        xParam.addParam(goodId);//0
        xParam.addParam(tabStatus);//1
        xParam.addParam(reason);//2
        postRequest(mapParams, type, xParam);
    }

    /**
     * Numbers are converted to strings for the shared order-list parameter builder; the page size
     * is 10, as for the goods list, and status and index are echoed at indices 0 and 1.
     */
    public void getBoBaoOrderManage(int status, int index) {
        Map<String, String> mapParams = TelderoParams.getTCOrderListParams("" + status, "" + index, "10", "1", "1");
        Type type = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoOrder.InfoList>>>() {
        }.getType();
        XParam xParam = new XParam();
        xParam.addParam(status);//0
        xParam.addParam(index);//1
        postRequest(mapParams, type, xParam);
    }

    /**
     * The parameter named type takes that name, hence type11 for the Type. The builder takes its
     * arguments in a different order from this signature, and only orderid and expressNo are
     * echoed for the callbacks.
     */
    public void sendBoBaoGood(String orderid, String expressNo, String type, String expressCompanyId, String expressCompanyName) {
        Map<String, String> mapParams = TelderoParams.getBoBaoSendGoodParams(orderid, expressCompanyId, expressCompanyName, expressNo, type);
        Type type11 = new TypeToken<TelderoBaseResponseT<TelderoBaseData<BaseEntity>>>() {
        }.getType();
        XParam xParam = new XParam();
        xParam.addParam(orderid);//0
        xParam.addParam(expressNo);//1
        postRequest(mapParams, type11, xParam);
    }

    /**
     * Carries no XParam, so neither of its callbacks receives any request arguments.
     */
    public void findBoBaoPassword() {
        Map<String, String> mapParams = TelderoParams.getBoBaoFindPasswordParams("1");
        Type type11 = new TypeToken<TelderoBaseResponseT<TelderoBaseData<BaseEntity>>>() {
        }.getType();
        postRequest(mapParams, type11);
    }

    public void getBoBaoShopConsoleUrl() {
        Map<String, String> mapParams = TelderoParams.getBoBaoShopConsoleUrlParams("1");
        Type type11 = new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBoBaoUrlInfo>>>() {
        }.getType();
        postRequest(mapParams, type11);
    }

    /**
     * Dispatches a parsed reply by casting baseEntity to the response type its request declared,
     * then letting checkResponse run either the success lambda or the (code, message) failure
     * lambda. The casts are unchecked, so each url branch must use the same generic type as its
     * request method's TypeToken.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(String url, BaseEntity baseEntity, String tag, Object xEntity) {
        super.onRequestSuccess(url, baseEntity, tag, xEntity);
        IBoBaoView iView = wrView.get();
        if (url.equals("Cityreception.GetGoodsMerList")) {//获取博宝商品管理列表
            XParam xParam = (XParam) xEntity;
            final TelderoBaseResponseT<TelderoBaseData<TelderoGood.InfoList>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoGood.InfoList>>) baseEntity;
            final int tabStatus = xParam.getParamInt(0);
            final int index = xParam.getParamInt(1);
            // The view gets the success callback even for an empty page; only the stamping loop is
            // skipped.
            checkResponse(response, () -> {
                if (!response.getData().getInfo().isEmpty()) {
                    List<TelderoGood> data = response.getData().getInfo().getList();
                    for (TelderoGood item : data) {
                        // Every good in the page gets the requesting tab's status, overwriting
                        // whatever value the parsed item held.
                        item.setTabStatus(tabStatus);
                    }
                }
                iView.onGetBoBaoGoodsSuccess(tabStatus, index, response.getData().getInfo());
            }, (code, message) -> iView.onGetBoBaoGoodsFailed(tabStatus, index, code, message));
        } else if (url.equals("Cityreception.GetShopData")) {//获取博宝店铺订单数据
            final TelderoBaseResponseT<TelderoBaseData<TelderoShopData.Info>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoShopData.Info>>) baseEntity;
            checkResponse(response,
                    () -> iView.onGetBoBaoShopDataSuccess(response.getData().getInfo()),
                    (code, message) -> iView.onGetBoBaoShopDataFailed(code, message));
        } else if (url.equals("Cityreception.GetGoodsStatus")) {//博宝商品上下架
            final TelderoBaseResponseT<TelderoBaseData<BaseEntity>> response = (TelderoBaseResponseT<TelderoBaseData<BaseEntity>>) baseEntity;
            XParam xParam = (XParam) xEntity;
            final String goodId = xParam.getParamString(0);
            final int tabStatus = xParam.getParamInt(1);
            final int reason = xParam.getParamInt(2);
            checkResponse(response,
                    () -> iView.onUpdateBoBaoGoodStatusSuccess(goodId, tabStatus, reason),
                    (code, message) -> iView.onUpdateBoBaoGoodStatusFailed(goodId, tabStatus, reason, code, message));
        } else if (url.equals("Cityreception.GetOrderList")) {//获取博宝订单管理列表
            final TelderoBaseResponseT<TelderoBaseData<TelderoOrder.InfoList>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoOrder.InfoList>>) baseEntity;
            XParam xParam = (XParam) xEntity;
            final int status = xParam.getParamInt(0);
            final int index = xParam.getParamInt(1);
            checkResponse(response, () -> {
                if (!response.getData().getInfo().isEmpty()) {
                    List<TelderoOrder> data = response.getData().getInfo().getList();
                    for (TelderoOrder item : data) {
                        int goodSize = item.getGoodSize();
                        // Loops up to getGoodSize(), so each order's goods list must hold at least
                        // that many entries.
                        for (int i = 0; i < goodSize; i++) {
                            TelderoGood good = item.getGoods().get(i);
                            // Copies the parent order's id onto each of its goods, so a good taken
                            // from the list can be traced back to its order.
                            good.setOrderId(item.getOrderid());
                        }
                    }
                }
                iView.onGetBoBaoOrdersSuccess(status, index, response.getData().getInfo());
            }, (code, message) -> iView.onGetBoBaoOrdersFailed(status, index, code, message));
        } else if (url.equals("Cityreception.GetOrderExpress")) {//博宝商品发货
            final TelderoBaseResponseT<TelderoBaseData<BaseEntity>> response = (TelderoBaseResponseT<TelderoBaseData<BaseEntity>>) baseEntity;
            XParam xParam = (XParam) xEntity;
            final String orderId = xParam.getParamString(0);
            final String expressNo = xParam.getParamString(1);
            checkResponse(response,
                    () -> iView.onSendBoBaoGoodSuccess(orderId, expressNo),
                    (code, message) -> iView.onSendBoBaoGoodFailed(orderId, expressNo, code, message));
        } else if (url.equals("Entity.SendCityMerchAccount")) {//找回博宝密码
            final TelderoBaseResponseT<TelderoBaseData<BaseEntity>> response = (TelderoBaseResponseT<TelderoBaseData<BaseEntity>>) baseEntity;
            checkResponse(response,
                    () -> iView.onBoBaoFindPasswordSuccess(),
                    (code, message) -> iView.onBoBaoFindPasswordFailed(code, message));
        } else if (url.equals("Entity.GetCityMerchPcInfo")) {//获取博宝PC访问地址
            final TelderoBaseResponseT<TelderoBaseData<TelderoBoBaoUrlInfo>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBoBaoUrlInfo>>) baseEntity;
            checkResponse(response,
                    () -> iView.onBoBaoGetShopConsoleUrlSuccess(response.getData().getInfo()),
                    (code, message) -> iView.onBoBaoGetShopConsoleUrlFailed(code, message));
        }
    }

    /**
     * Covers failures that never produced a parsed reply. Each branch calls the same failed
     * callback as checkResponse's failure path, but with code -1, and reads the echoed arguments
     * from xEntity by the same indices as the success branches.
     */
    @Override
    public void onRequestFailed(String url, String msg, Object xEntity) {
        super.onRequestFailed(url, msg, xEntity);
        IBoBaoView iView = wrView.get();
        if (url.equals("Cityreception.GetGoodsMerList")) {//获取博宝商品管理列表
            XParam xParam = (XParam) xEntity;
            iView.onGetBoBaoGoodsFailed(xParam.getParamInt(0), xParam.getParamInt(1), -1, msg);
        } else if (url.equals("Cityreception.GetShopData")) {//获取博宝店铺订单数据
            iView.onGetBoBaoShopDataFailed(-1, msg);
        } else if (url.equals("Cityreception.GetGoodsStatus")) {//博宝商品上下架
            XParam xParam = (XParam) xEntity;
            iView.onUpdateBoBaoGoodStatusFailed(xParam.getParamString(0), xParam.getParamInt(1), xParam.getParamInt(2), -1, msg);
        } else if (url.equals("Cityreception.GetOrderList")) {//获取博宝订单管理列表
            XParam xParam = (XParam) xEntity;
            iView.onGetBoBaoOrdersFailed(xParam.getParamInt(0), xParam.getParamInt(1), -1, msg);
        } else if (url.equals("Cityreception.GetOrderExpress")) {//博宝商品发货
            XParam xParam = (XParam) xEntity;
            iView.onSendBoBaoGoodFailed(xParam.getParamString(0), xParam.getParamString(1), -1, msg);
        } else if (url.equals("Entity.SendCityMerchAccount")) {//找回博宝密码
            iView.onBoBaoFindPasswordFailed(-1, msg);
        } else if (url.equals("Entity.GetCityMerchPcInfo")) {//获取博宝PC访问地址
            iView.onBoBaoGetShopConsoleUrlFailed(-1, msg);
        }
    }
}
