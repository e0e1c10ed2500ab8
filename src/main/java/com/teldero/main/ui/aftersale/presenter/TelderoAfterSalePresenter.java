/*
 * Builds the after-sale service requests (apply, pre-apply data, quantity edit, record lists,
 * cancel, comment, detail, return shipment upload, courier list, hurry, confirm) and routes each
 * response back to the view. Each request method picks a remote method name from the after-sale
 * type (same-city, group-buy, or the order default), builds a parameter map through TelderoParams,
 * and posts it with a Gson TypeToken describing the expected response shape, often with a Param
 * object carrying request context. onRequestSuccess and onRequestFailed dispatch on that method
 * name string, cast the parsed entity and the returned context, and call the matching view
 * callback. Method name strings in the request switches and in both dispatch chains must stay
 * identical, or responses are silently dropped.
 */
package com.teldero.main.ui.aftersale.presenter;

import android.text.TextUtils;

import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.aftersale.TelderoAddInfo;
import com.teldero.main.entity.aftersale.TelderoEditGoodNumInfo;
import com.teldero.main.entity.aftersale.TelderoExpress;
import com.teldero.main.entity.aftersale.TelderoRecord;
import com.teldero.main.entity.aftersale.TelderoRecordDetailInfo;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.manager.TelderoDataChangeManager;
import com.teldero.main.ui.aftersale.presenter.iview.TelderoIAfterSale;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.google.gson.reflect.TypeToken;
import com.http.engine.BaseEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter whose view is a TelderoIAfterSale; the view is read back from wrView inside each
 * callback rather than held directly.
 */
public class TelderoAfterSalePresenter extends TelderoBasePresenter<TelderoIAfterSale> {

    /**
     * Type codes callers pass as the type argument. Request methods switch on AS_TYPE_SAMECITY and
     * AS_TYPE_GROUP. Every other value, including AS_TYPE_BOBI and unknown codes, falls to the
     * OrderAftersale endpoints. AS_TYPE_BODOU also falls to the default except in
     * getAfterSaleRecordList, where it sets a list flag.
     */
    public static class AfterSaleType {
        public static final int AS_TYPE_BOBI = 1;
        public static final int AS_TYPE_BODOU = 2;
        public static final int AS_TYPE_SAMECITY = 3;
        public static final int AS_TYPE_GROUP = 4;
    }

    /**
     * Context attached to a request and handed back as the last argument of the request callbacks.
     * Each request fills only the fields its callback reads, so the rest stay null or 0.
     */
    public static class Param {
        public String orderid;
        public String goodid;
        public int page;
        public int pagesize;
        public int type;
        public String recordid;
    }

    public TelderoAfterSalePresenter(TelderoIAfterSale TelderoIAfterSale) {
        super(TelderoIAfterSale);
    }

    /**
     * Submits an after-sale application. The type chooses the endpoint, while applyType, reasonId
     * and the other values are passed to the params builder as given. The money display prefix is
     * removed and the picture list is flattened into one comma-separated string before the map is
     * built.
     */
    public void addAfterSaleRequest(int type, String applyType, String orderId, String orderGoodId, String num, int reasonId, List<String> pics, String reasonInfo, String money, String mobile) {
        String asMoney;
        // TextUtils.isEmpty covers null, so a null money value is forwarded as null. Only one
        // leading currency sign is removed: "¥12.50" becomes "12.50", and "12.50" passes through
        // unchanged.
        if (!TextUtils.isEmpty(money) && money.startsWith("¥")) {
            asMoney = new StringBuilder(money).deleteCharAt(0).toString();
        } else {
            asMoney = money;
        }
        StringBuilder imgGroup = new StringBuilder();
        // A null or empty picture list leaves imgGroup empty, so an empty string is sent. For
        // ["a.jpg", "b.jpg"] the loop builds "a.jpg,b.jpg," and the trailing comma is then
        // removed.
        if (pics != null && !pics.isEmpty()) {
            for (String pic : pics) {
                imgGroup.append(pic).append(",");
            }
            if (imgGroup.length() > 1) {
                imgGroup.deleteCharAt(imgGroup.length() - 1);
            }
        }
        String methodName;
        switch (type) {
            case AfterSaleType.AS_TYPE_SAMECITY:
                methodName = "CityreceptionAftersale.Apply";
                break;
            case AfterSaleType.AS_TYPE_GROUP:
                methodName = "GroupBuyAftersale.Apply";
                break;
            default:
                methodName = "OrderAftersale.Apply";
                break;
        }
        Map<String, String> params = TelderoParams.addAfterSaleRequest(methodName, applyType, orderId, orderGoodId, num,
                reasonId, imgGroup.toString(), reasonInfo, asMoney, mobile);
        // The Apply callbacks report results by order id and order-good id, so both are kept here.
        // The other Param fields are not needed for this request.
        Param param = new Param();
        param.orderid = orderId;
        param.goodid = orderGoodId;
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>>>() {
        }.getType(), param);
    }

    /**
     * Fetches the data needed before applying for the given order good. No Param is posted, so the
     * BeforeApply callbacks receive no context and pass only the info, or a code and message, to
     * the view.
     */
    public void getAfterSaleBeforeData(int type, String orderId, String orderGoodId) {
        String methodName;
        switch (type) {
            case AfterSaleType.AS_TYPE_SAMECITY:
                methodName = "CityreceptionAftersale.BeforeApply";
                break;
            case AfterSaleType.AS_TYPE_GROUP:
                methodName = "GroupBuyAftersale.BeforeApply";
                break;
            default:
                methodName = "OrderAftersale.BeforeApply";
                break;
        }
        postRequest(TelderoParams.addAfterSaleRequestBefore(methodName, orderId, orderGoodId),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoAddInfo>>>() {
                }.getType());
    }

    /**
     * Asks the server to evaluate a changed item quantity for an order good; itemNum is forwarded
     * unchanged. The result arrives as TelderoEditGoodNumInfo through the editGoodsNum branch,
     * which uses no Param.
     */
    public void getAfterSaleEditGoodNum(int type, String orderId, String orderGoodId, int itemNum) {
        String methodName;
        switch (type) {
            case AfterSaleType.AS_TYPE_SAMECITY:
                methodName = "CityreceptionAftersale.editGoodsNum";
                break;
            case AfterSaleType.AS_TYPE_GROUP:
                methodName = "GroupBuyAftersale.editGoodsNum";
                break;
            default:
                methodName = "OrderAftersale.editGoodsNum";
                break;
        }
        postRequest(TelderoParams.addAfterSaleRequestEditGoodNum(methodName, orderId, orderGoodId, itemNum),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoEditGoodNumInfo>>>() {
                }.getType());
    }

    /**
     * Loads one page of after-sale records. `what` is sent to the server and also kept as
     * param.type, which the success branch stamps on every record as its tab type. AS_TYPE_BODOU
     * uses the same endpoint as the default but sends aftersaleType 1; all other types send 0. For
     * example, type 2, what 3, page 1 posts OrderAftersale.Getlist with aftersaleType 1 and Param
     * {type 3, page 1, pagesize 10}.
     */
    public void getAfterSaleRecordList(int type, int what, int page) {
        int aftersaleType = 0;
        String methodName;
        switch (type) {
            case AfterSaleType.AS_TYPE_BODOU:
                methodName = "OrderAftersale.Getlist";
                aftersaleType = 1;
                break;
            case AfterSaleType.AS_TYPE_SAMECITY:
                methodName = "CityreceptionAftersale.Getlist";
                break;
            case AfterSaleType.AS_TYPE_GROUP:
                methodName = "GroupBuyAftersale.Getlist";
                break;
            default:
                methodName = "OrderAftersale.Getlist";
                break;
        }
        Param param = new Param();
        param.type = what;
        param.page = page;
        // The page size 10 appears both here and in the request arguments; change both together.
        param.pagesize = 10;
        postRequest(TelderoParams.getAfterSaleRecords(methodName, what, page, 10, aftersaleType)
                , new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoRecord>>>>() {
                }.getType(), param);
    }

    /**
     * Cancels an after-sale application. The record id rides in Param because the success branch
     * both broadcasts the cancellation and reports the id to the view.
     */
    public void cancelAfterSaleRequest(int type, String afterSaleId) {
        String methodName;
        switch (type) {
            case AfterSaleType.AS_TYPE_SAMECITY:
                methodName = "CityreceptionAftersale.CancelApply";
                break;
            case AfterSaleType.AS_TYPE_GROUP:
                methodName = "GroupBuyAftersale.CancelApply";
                break;
            default:
                methodName = "OrderAftersale.CancelApply";
                break;
        }
        Map<String, String> params = TelderoParams.cancelAfterSaleRequest(methodName, afterSaleId);
        Param param = new Param();
        param.recordid = afterSaleId;
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>>>() {
        }.getType(), param);
    }

    /**
     * Submits a comment on an after-sale record with the given starts value. The record id is kept
     * so the Comment callbacks can tell the view which record the result belongs to.
     */
    public void commentAfterSaleRequest(int type, String afterSaleId, int starts) {
        String methodName;
        switch (type) {
            case AfterSaleType.AS_TYPE_SAMECITY:
                methodName = "CityreceptionAftersale.Comment";
                break;
            case AfterSaleType.AS_TYPE_GROUP:
                methodName = "GroupBuyAftersale.Comment";
                break;
            default:
                methodName = "OrderAftersale.Comment";
                break;
        }
        Map<String, String> params = TelderoParams.commentAfterSale(methodName, afterSaleId, starts);
        Param param = new Param();
        param.recordid = afterSaleId;
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>>>() {
        }.getType(), param);
    }

    /**
     * Requests full detail for one after-sale record. recordid is set in Param, but the Detail
     * callbacks pass only the detail info, or a code and message, to the view.
     */
    public void getAfterSaleDetail(int type, String aftersaleId) {
        String methodName;
        switch (type) {
            case AfterSaleType.AS_TYPE_SAMECITY:
                methodName = "CityreceptionAftersale.Detail";
                break;
            case AfterSaleType.AS_TYPE_GROUP:
                methodName = "GroupBuyAftersale.Detail";
                break;
            default:
                methodName = "OrderAftersale.Detail";
                break;
        }
        Map<String, String> params = TelderoParams.getAfterSaleDetal(methodName, aftersaleId);
        Param param = new Param();
        param.recordid = aftersaleId;
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoRecordDetailInfo>>>() {
        }.getType(), param);
    }

    /**
     * Uploads the return shipment's courier code, courier name and tracking number for an
     * after-sale record. Success and failure callbacks are keyed by the record id kept in Param.
     */
    public void uploadExpressNo(int type, String afterSaleId, String expressCode, String expressName, String expressNo) {
        String methodName;
        switch (type) {
            case AfterSaleType.AS_TYPE_SAMECITY:
                methodName = "CityreceptionAftersale.UploadExpress";
                break;
            case AfterSaleType.AS_TYPE_GROUP:
                methodName = "GroupBuyAftersale.UploadExpress";
                break;
            default:
                methodName = "OrderAftersale.UploadExpress";
                break;
        }
        Map<String, String> params = TelderoParams.uploadAfterSaleExpressOrderNo(methodName,
                afterSaleId, expressCode, expressName, expressNo);
        Param param = new Param();
        param.recordid = afterSaleId;
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>>>() {
        }.getType(), param);
    }

    /**
     * Requests the courier list. The success branch regroups it into a map keyed by each entry's
     * sort value before handing it to the view. No Param is posted.
     */
    public void getExpressList(int type) {
        String methodName;
        switch (type) {
            case AfterSaleType.AS_TYPE_SAMECITY:
                methodName = "CityreceptionAftersale.GetExpressAtoZ";
                break;
            case AfterSaleType.AS_TYPE_GROUP:
                methodName = "GroupBuyAftersale.GetExpressAtoZ";
                break;
            default:
                methodName = "OrderAftersale.GetExpressAtoZ";
                break;
        }
        postRequest(TelderoParams.getExpressListAZParams(methodName),
                new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoExpress>>>>() {
                }.getType());
    }

    /**
     * Unlike the methods above, this has no type switch; the params builder supplies the method
     * name. The dispatch chains only recognise "OrderAftersale.ReminderShip", so the view hears
     * back only when the builder names that method.
     */
    public void hurryOrder(String afterSaleId) {
        Map<String, String> params = TelderoParams.getAfterSaleHurryOrder(afterSaleId);
        Param param = new Param();
        param.recordid = afterSaleId;
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>>>() {
        }.getType(), param);
    }

    /**
     * Like hurryOrder, the method name comes from the params builder. Callbacks are delivered only
     * for "OrderAftersale.ConfirmReceipt".
     */
    public void confirmGood(String afterSaleId) {
        Map<String, String> params = TelderoParams.getAfterSaleConfirm(afterSaleId);
        Param param = new Param();
        param.recordid = afterSaleId;
        postRequest(params, new TypeToken<TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>>>() {
        }.getType(), param);
    }

    /**
     * s is the remote method name, baseEntity is the body parsed with the TypeToken given at post
     * time, and o is the Param posted with it (null for requests posted without one). The base
     * class runs first. Then each branch checks two levels: an outer isSuccesses() and an inner
     * getData().isSuccess(). The failure code and message come from whichever level failed.
     */
    @Override
    public void onRequestSuccess(String s, BaseEntity baseEntity, String s1, Object o) {
        super.onRequestSuccess(s, baseEntity, s1, o);
        TelderoIAfterSale TelderoIAfterSale = wrView.get();
        // If the view is no longer valid, the response is dropped without any callback.
        if (!isValidV(TelderoIAfterSale)) {
            return;
        }
        if (s.equals("OrderAftersale.Getlist") || s.equals("GroupBuyAftersale.Getlist")
                || s.equals("CityreceptionAftersale.Getlist")) {
            // This cast relies on getAfterSaleRecordList always posting a Param for the three
            // Getlist names.
            Param param = (Param) o;
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoRecord>>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoRecord>>>) baseEntity;
            if (response.isSuccesses()) {
                if (response.getData().isSuccess()) {
                    // Records are stamped only when the page holds entries. A null info object is
                    // still passed to the view in the success callback below, so the view must
                    // accept null.
                    if (response.getData().getInfo() != null && !response.getData().getInfo().isEmpty()) {
                        for (TelderoRecord record : response.getData().getInfo().getList()) {
                            record.setTabType(param.type);
                        }
                    }
                    TelderoIAfterSale.onGetAfterSaleRecordsSuccess(param.type, param.page, response.getData().getInfo());
                } else {
                    // Inner failure: the business code and message come from the data object, not
                    // the outer response.
                    TelderoIAfterSale.onGetAfterSaleRecordsFailed(param.type, param.page, response.getData().getCode(), response.getData().getMsg());
                }
            } else {
                TelderoIAfterSale.onGetAfterSaleRecordsFailed(param.type, param.page, response.getCode(), response.getMsg());
            }
        } else if (s.equals("OrderAftersale.CancelApply") || s.equals("GroupBuyAftersale.CancelApply")
                || s.equals("CityreceptionAftersale.CancelApply")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>> response
                    = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>>) baseEntity;
            Param param = (Param) o;
            if (response.isSuccesses()) {
                if (response.getData().isSuccess()) {
                    // The cancellation is broadcast to other listeners with the record id before
                    // the requesting view is told. Screens listing the same record can then update
                    // even though they did not send the request.
                    TelderoDataChangeManager.getInstance().notifyDataChanged(
                            "action_aftersale_cancel",
                            param.recordid, null);
                    TelderoIAfterSale.onCancelAfterSaleRequestSuccess(param.recordid);
                } else {
                    TelderoIAfterSale.onCancelAfterSaleRequestFailed(param.recordid,
                            response.getData().getCode(), response.getData().getMsg());
                }
            } else {
                TelderoIAfterSale.onCancelAfterSaleRequestFailed(param.recordid,
                        response.getCode(), response.getMsg());
            }
        } else if (s.equals("OrderAftersale.Apply") || s.equals("GroupBuyAftersale.Apply")
                || s.equals("CityreceptionAftersale.Apply")) {
            Param param = (Param) o;
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>>) baseEntity;
            if (response.isSuccesses()) {
                // Success is reported by order id and order-good id, not by a new record id; no
                // data from the response body is read.
                if (response.getData().isSuccess()) {
                    TelderoIAfterSale.onAddAfterSaleRequestSuccess(param.orderid, param.goodid);
                } else {
                    TelderoIAfterSale.onAddAfterSaleRequestFailed(param.orderid, param.goodid,
                            response.getData().getCode(), response.getData().getMsg());
                }
            } else {
                TelderoIAfterSale.onAddAfterSaleRequestFailed(param.orderid, param.goodid,
                        response.getCode(), response.getMsg());
            }
        } else if (s.equals("OrderAftersale.Detail") || s.equals("GroupBuyAftersale.Detail")
                || s.equals("CityreceptionAftersale.Detail")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoRecordDetailInfo>>
                    response = (TelderoBaseResponseT<TelderoBaseData<TelderoRecordDetailInfo>>) baseEntity;
            if (response.isSuccesses()) {
                // The detail object is passed as returned; it is not checked for null here.
                if (response.getData().isSuccess()) {
                    TelderoIAfterSale.onGetAfterSaleRequestDetailSuccess(response.getData().getInfo());
                } else {
                    TelderoIAfterSale.onGetAfterSaleRequestDetailFailed(
                            response.getData().getCode(), response.getData().getMsg());
                }
            } else {
                TelderoIAfterSale.onGetAfterSaleRequestDetailFailed(response.getCode(), response.getMsg());
            }
        } else if (s.equals("OrderAftersale.UploadExpress") || s.equals("GroupBuyAftersale.UploadExpress")
                || s.equals("CityreceptionAftersale.UploadExpress")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>> response =
                    (TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>>) baseEntity;
            Param param = (Param) o;
            if (response.isSuccesses()) {
                if (response.getData().isSuccess()) {
                    TelderoIAfterSale.onUploadAfterSaleExpressNoSuccess(param.recordid);
                } else {
                    TelderoIAfterSale.onUploadAfterSaleExpressNoFailed(param.recordid,
                            response.getData().getCode(), response.getData().getMsg());
                }
            } else {
                TelderoIAfterSale.onUploadAfterSaleExpressNoFailed(param.recordid,
                        response.getCode(), response.getMsg());
            }
        } else if (s.equals("OrderAftersale.BeforeApply") || s.equals("GroupBuyAftersale.BeforeApply")
                || s.equals("CityreceptionAftersale.BeforeApply")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoAddInfo>> response
                    = (TelderoBaseResponseT<TelderoBaseData<TelderoAddInfo>>) baseEntity;
            if (response.isSuccesses()) {
                // The pre-apply info goes to the view unchanged. A failure at either level goes to
                // the same failed callback with that level's code.
                if (response.getData().isSuccess()) {
                    TelderoIAfterSale.onAddAfterSaleRequestBeforeSuccess(response.getData().getInfo());
                } else {
                    TelderoIAfterSale.onAddAfterSaleRequestBeforeFailed(response.getData().getCode(),
                            response.getData().getMsg());
                }
            } else {
                TelderoIAfterSale.onAddAfterSaleRequestBeforeFailed(response.getCode(), response.getMsg());
            }
        } else if (s.equals("OrderAftersale.editGoodsNum") || s.equals("GroupBuyAftersale.editGoodsNum")
                || s.equals("CityreceptionAftersale.editGoodsNum")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoEditGoodNumInfo>> response
                    = (TelderoBaseResponseT<TelderoBaseData<TelderoEditGoodNumInfo>>) baseEntity;
            if (response.isSuccesses()) {
                // The quantity evaluation result is forwarded as is. The view, not this presenter,
                // applies the changed number.
                if (response.getData().isSuccess()) {
                    TelderoIAfterSale.onAfterSaleEditGoodNumSuccess(response.getData().getInfo());
                } else {
                    TelderoIAfterSale.onAfterSaleEditGoodNumFailed(response.getData().getCode(),
                            response.getData().getMsg());
                }
            } else {
                TelderoIAfterSale.onAfterSaleEditGoodNumFailed(response.getCode(), response.getMsg());
            }
        } else if (s.equals("OrderAftersale.Comment") || s.equals("GroupBuyAftersale.Comment")
                || s.equals("CityreceptionAftersale.Comment")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>>) baseEntity;
            Param param = (Param) o;
            if (response.isSuccesses()) {
                if (response.getData().isSuccess()) {
                    TelderoIAfterSale.onCommentAfterSaleRequestSuccess(param.recordid);
                } else {
                    TelderoIAfterSale.onCommentAfterSaleRequestFailed(param.recordid,
                            response.getData().getCode(), response.getData().getMsg());
                }
            } else {
                TelderoIAfterSale.onCommentAfterSaleRequestFailed(param.recordid,
                        response.getCode(), response.getMsg());
            }
        } else if (s.equals("OrderAftersale.GetExpressAtoZ") || s.equals("GroupBuyAftersale.GetExpressAtoZ")
                || s.equals("CityreceptionAftersale.GetExpressAtoZ")) {
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoExpress>>> response
                    = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseInfoList<TelderoExpress>>>) baseEntity;
            if (response.isSuccesses()) {
                if (response.getData().isSuccess()) {
                    // A LinkedHashMap keeps groups in the order the server returned them. When the
                    // list is null or empty, this empty map is what the view receives.
                    LinkedHashMap<String, ArrayList> groups = new LinkedHashMap<>();
                    if (response.getData().getInfo() != null && !response.getData().getInfo().isEmpty()) {
                        // Group consecutive express entries by their sort key
                        String name = "_+=";
                        for (TelderoExpress express : response.getData().getInfo().getList()) {
                            // groups.get(name) is non-null here because the current name was put
                            // into the map when its run began.
                            if (name.equals(express.getSort())) {
                                groups.get(name).add(express);
                            } else {
                                name = express.getSort();
                                ArrayList items = new ArrayList();
                                items.add(express);
                                groups.put(name, items);
                            }
                        }
                    }
                    TelderoIAfterSale.onExpressAZListSuccess(groups);
                } else {
                    TelderoIAfterSale.onExpressAZListFailed(response.getData().getCode(),
                            response.getData().getMsg());
                }
            } else {
                TelderoIAfterSale.onExpressAZListFailed(response.getCode(), response.getMsg());
            }
        } else if (s.equals("OrderAftersale.ReminderShip")) {
            // Like the other single-id actions, the result is keyed by the record id from Param.
            Param param = (Param) o;
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>>) baseEntity;
            if (response.isSuccesses()) {
                if (response.getData().isSuccess()) {
                    TelderoIAfterSale.onAfterSaleHurryOrderSuccess(param.recordid);
                } else {
                    TelderoIAfterSale.onAfterSaleHurryOrderFailed(param.recordid,
                            response.getData().getCode(), response.getData().getMsg());
                }
            } else {
                TelderoIAfterSale.onAfterSaleHurryOrderFailed(param.recordid,
                        response.getCode(), response.getMsg());
            }
        } else if (s.equals("OrderAftersale.ConfirmReceipt")) {
            Param param = (Param) o;
            TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>> response = (TelderoBaseResponseT<TelderoBaseData<TelderoBaseBean>>) baseEntity;
            if (response.isSuccesses()) {
                if (response.getData().isSuccess()) {
                    // Receipt confirmation success passes only the record id; nothing from the
                    // response body is used.
                    TelderoIAfterSale.onAfterSaleConfirmSuccess(param.recordid);
                } else {
                    TelderoIAfterSale.onAfterSaleConfirmFailed(param.recordid,
                            response.getData().getCode(), response.getData().getMsg());
                }
            } else {
                TelderoIAfterSale.onAfterSaleConfirmFailed(param.recordid,
                        response.getCode(), response.getMsg());
            }
        }
    }

    /**
     * Called when a request fails before a parsed response exists; s1 is the failure message.
     * Every branch reports code -1, so views can tell these failures apart from server codes. The
     * same method names and Param casts as in onRequestSuccess apply, and unknown names are
     * ignored.
     */
    @Override
    public void onRequestFailed(String s, String s1, Object o) {
        super.onRequestFailed(s, s1, o);
        TelderoIAfterSale TelderoIAfterSale = wrView.get();
        if (!isValidV(TelderoIAfterSale)) {
            return;
        }
        if (s.equals("OrderAftersale.Getlist") || s.equals("GroupBuyAftersale.Getlist")
                || s.equals("CityreceptionAftersale.Getlist")) {
            Param param = (Param) o;
            // Page and tab type come from Param, so the view can mark that specific page as
            // failed.
            TelderoIAfterSale.onGetAfterSaleRecordsFailed(param.type, param.page, -1, s1);
        } else if (s.equals("OrderAftersale.CancelApply") || s.equals("GroupBuyAftersale.CancelApply")
                || s.equals("CityreceptionAftersale.CancelApply")) {
            Param param = (Param) o;
            TelderoIAfterSale.onCancelAfterSaleRequestFailed(param.recordid, -1, s1);
        } else if (s.equals("OrderAftersale.Apply") || s.equals("GroupBuyAftersale.Apply")
                || s.equals("CityreceptionAftersale.Apply")) {
            Param param = (Param) o;
            TelderoIAfterSale.onAddAfterSaleRequestFailed(param.orderid, param.goodid, -1, s1);
        } else if (s.equals("OrderAftersale.Detail") || s.equals("GroupBuyAftersale.Detail")
                || s.equals("CityreceptionAftersale.Detail")) {
            // Detail, BeforeApply, editGoodsNum and GetExpressAtoZ requests are posted without
            // Param, so their failure callbacks carry only the code and message.
            TelderoIAfterSale.onGetAfterSaleRequestDetailFailed(-1, s1);
        } else if (s.equals("OrderAftersale.UploadExpress") || s.equals("GroupBuyAftersale.UploadExpress")
                || s.equals("CityreceptionAftersale.UploadExpress")) {
            Param param = (Param) o;
            TelderoIAfterSale.onUploadAfterSaleExpressNoFailed(param.recordid, -1, s1);
        } else if (s.equals("OrderAftersale.BeforeApply") || s.equals("GroupBuyAftersale.BeforeApply")
                || s.equals("CityreceptionAftersale.BeforeApply")) {
            TelderoIAfterSale.onAddAfterSaleRequestBeforeFailed(-1, s1);
        } else if (s.equals("OrderAftersale.editGoodsNum") || s.equals("GroupBuyAftersale.editGoodsNum")
                || s.equals("CityreceptionAftersale.editGoodsNum")) {
            TelderoIAfterSale.onAfterSaleEditGoodNumFailed(-1, s1);
        } else if (s.equals("OrderAftersale.Comment") || s.equals("GroupBuyAftersale.Comment")
                || s.equals("CityreceptionAftersale.Comment")) {
            Param param = (Param) o;
            TelderoIAfterSale.onCommentAfterSaleRequestFailed(param.recordid, -1, s1);
        } else if (s.equals("OrderAftersale.GetExpressAtoZ") || s.equals("GroupBuyAftersale.GetExpressAtoZ")
                || s.equals("CityreceptionAftersale.GetExpressAtoZ")) {
            TelderoIAfterSale.onExpressAZListFailed(-1, s1);
        } else if (s.equals("OrderAftersale.ReminderShip")) {
            // ReminderShip and ConfirmReceipt failures reuse the record id stored by hurryOrder
            // and confirmGood.
            Param param = (Param) o;
            TelderoIAfterSale.onAfterSaleHurryOrderFailed(param.recordid, -1, s1);
        } else if (s.equals("OrderAftersale.ConfirmReceipt")) {
            Param param = (Param) o;
            TelderoIAfterSale.onAfterSaleConfirmFailed(param.recordid, -1, s1);
        }
    }
}
