/*
 * A row of order-action buttons for one same-city order. initParam hides all seven buttons, gives
 * each a ClickListener bound to the order detail, and then shows a subset chosen by the order
 * status. A click is routed by view id to a do* method. Delete and receipt first open a confirm
 * dialog, and its DialogClickListener sends the POST. Cancel goes through the host activity's
 * reason dialog. Pay opens a payment dialog picked by shopType, and refund goes through
 * RequestManager with this view as the HttpTask callback. Each RequestCallback shows a toast, and
 * on data code 0 it refreshes, finishes or leaves the host detail activity.
 */
package com.teldero.main.view.samecity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.app.manager.RequestManager;
import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.samecity.TelderoSameCityOrderDetailBean;
import com.teldero.main.iface.TelderoOnReasonClickedListener;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluateCenterActivity;
import com.teldero.main.ui.evaluate.fragment.TelderoEvaluateFragment;
import com.teldero.main.ui.samecity.activity.order.TelderoTCOrderDetailActivity;
import com.teldero.main.ui.shop.order.TeldeRoOrderExpressActivity;
import com.teldero.main.ui.shop.order.TeldeRoOrderExpressListActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.view.mine.TelderoOderPayDialog;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.http.okhttp.HttpTask;

import java.util.Map;

public class TelderoSameCityOperationItemView extends LinearLayout implements HttpTask.CallBack {

    /**
     * Type tags for DialogClickListener, so one listener class can send the confirm click to
     * either the delete or the receipt request.
     */
    private static final int TC_ORDER_DIALOG_RECEIPT = 1;//同城订单确认收货
    private static final int TC_ORDER_DIALOG_DELETE = 2;//删除同城订单

    /**
     * Only "0" and "1" reach a payment dialog in doOrderPay, so any other value makes the pay
     * button do nothing. Receipt success also checks for "1" to choose the evaluation type.
     */
    private String shopType = "0";

    /**
     * This is the constructor's context, and later code casts it to activity types. The view must
     * therefore be built with the host activity, not an application context.
     */
    private Context context;
    private Button buttonSameCityDelete;//删除订单
    private Button buttonSameCityDelivery;//加速发货
    private Button buttonSameCityLogistics;//查看物流
    private Button buttonSameCityReceipt;//确认收货
    private Button buttonSameCityCancel;//取消订单
    private Button buttonSameCityPay;//立即付款
    private Button mBtnRefund;

    /**
     * Each constructor inflates the layout with this view as root, so the buttons become its
     * children. initView then caches them in the fields.
     */
    public TelderoSameCityOperationItemView(Context context) {
        super(context);
        this.context = context;
        this.initView(LayoutInflater.from(this.context).inflate(R.layout.teldero_view_same_city_operation_item, this));
    }

    public TelderoSameCityOperationItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initView(LayoutInflater.from(this.context).inflate(R.layout.teldero_view_same_city_operation_item, this));
    }

    public TelderoSameCityOperationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initView(LayoutInflater.from(this.context).inflate(R.layout.teldero_view_same_city_operation_item, this));
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    /**
     * Can be called again when the detail is reloaded. Setting all seven buttons to GONE first
     * clears buttons left from an earlier status, and the new listeners replace the old ones so
     * clicks use the latest detail.
     */
    public void initParam(TelderoSameCityOrderDetailBean.Detail detail) {
        //设置默认
        buttonSameCityDelete.setVisibility(GONE);
        buttonSameCityDelivery.setVisibility(GONE);
        mBtnRefund.setVisibility(GONE);
        buttonSameCityLogistics.setVisibility(GONE);
        buttonSameCityReceipt.setVisibility(GONE);
        buttonSameCityCancel.setVisibility(GONE);
        buttonSameCityPay.setVisibility(GONE);
        //设置监听
        buttonSameCityDelete.setOnClickListener(new ClickListener(detail));
        buttonSameCityDelivery.setOnClickListener(new ClickListener(detail));
        mBtnRefund.setOnClickListener(new ClickListener(detail));
        buttonSameCityLogistics.setOnClickListener(new ClickListener(detail));
        buttonSameCityReceipt.setOnClickListener(new ClickListener(detail));
        buttonSameCityCancel.setOnClickListener(new ClickListener(detail));
        buttonSameCityPay.setOnClickListener(new ClickListener(detail));
        //按照条件进行设置
        switch (Integer.valueOf(detail.getStatus())) {
            case TelderoTCOrderDetailActivity.ORDER_STATE_CLOSED://已取消
                buttonSameCityDelete.setVisibility(VISIBLE);
                break;
            case TelderoTCOrderDetailActivity.ORDER_STATE_UNPAY://未付款
                buttonSameCityCancel.setVisibility(VISIBLE);
                buttonSameCityPay.setVisibility(VISIBLE);
                break;
            case TelderoTCOrderDetailActivity.ORDER_STATE_UNDELIVERY:
                buttonSameCityDelivery.setVisibility(VISIBLE);
                // Refund shows only when can_refund is exactly "1"; null or any other value keeps
                // it hidden.
                mBtnRefund.setVisibility("1".equals(detail.getCan_refund()) ? VISIBLE : GONE);
                break;
            case TelderoTCOrderDetailActivity.ORDER_STATE_UNRECEIPT:
                buttonSameCityLogistics.setVisibility(VISIBLE);
                buttonSameCityReceipt.setVisibility(VISIBLE);
                break;
            case TelderoTCOrderDetailActivity.ORDER_STATE_COMPLETED://已完成
                buttonSameCityDelete.setVisibility(VISIBLE);
                buttonSameCityLogistics.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * The ids must exist in the inflated layout. Otherwise the field stays null and the first call
     * in initParam throws NullPointerException.
     */
    private void initView(View view) {
        buttonSameCityDelete = view.findViewById(R.id.btn_same_city_delete);
        buttonSameCityDelivery = view.findViewById(R.id.btn_same_city_delivery);
        mBtnRefund = view.findViewById(R.id.btn_refund);
        buttonSameCityLogistics = view.findViewById(R.id.btn_same_city_logistics);
        buttonSameCityReceipt = view.findViewById(R.id.btn_same_city_receipt);
        buttonSameCityCancel = view.findViewById(R.id.btn_same_city_cancel);
        buttonSameCityPay = view.findViewById(R.id.btn_same_city_pay);
    }

    /**
     * Each request* method only builds the parameters and sends them; the result comes later in
     * its callback. The delivery callback needs no order id because it only shows a toast.
     */
    private void requestTCOrderDelivery(String orderId) {
        Map<String, String> params = TelderoParams.getTCReminderOrderParams(orderId);
        HttpRequestEngine.getInstance().postRequest(context, params,
                TelderoBaseBeanNoInfo.class, new TCOrderDeliveryCallBack());
    }

    private void requestTCOrderReceipt(String orderId) {
        Map<String, String> params = TelderoParams.getTCOrderReceiptParams(orderId);
        HttpRequestEngine.getInstance().postRequest(context, params,
                TelderoBaseBeanNoInfo.class, new TCOrderReceiptCallBack(orderId));
    }

    private void requestTCOrderDelete(String orderId) {
        Map<String, String> params = TelderoParams.getTCOrderDeleteParams(orderId);
        HttpRequestEngine.getInstance().postRequest(context, params,
                TelderoBaseBeanNoInfo.class, new TCOrderDeleteCallBack(orderId));
    }

    private void requestTCOrderCancel(String orderId, String reason) {
        Map<String, String> params = TelderoParams.getTCOrderCancelParams(orderId, reason);
        HttpRequestEngine.getInstance().postRequest(context, params,
                TelderoBaseBeanNoInfo.class, new TCOrderCancelCallBack(orderId));
    }

    /**
     * Only opens the dialog, and the delete request is sent from DialogClickListener. The null
     * listener makes the cancel button just close the dialog.
     */
    private void doOrderDelete(TelderoSameCityOrderDetailBean.Detail detail) {
        new TelderoConfirmDialog(getContext()).showConfirmDialog(getContext(),
                "是否删除订单", "", "删除订单", "取消", new DialogClickListener(TC_ORDER_DIALOG_DELETE, detail), null);
    }

    private void doOrderDelivery(TelderoSameCityOrderDetailBean.Detail detail) {
        requestTCOrderDelivery(detail.getOrderid());
    }

    private void doOrderLogistics(TelderoSameCityOrderDetailBean.Detail detail) {
        // Example: express_total "2" opens the express list for the order. null or "1" opens the
        // single-express screen with the detail's own carrier, number and mobile.
        if (detail.getExpress_total() != null && !"1".equals(detail.getExpress_total())) {
            TeldeRoOrderExpressListActivity.startTeldeRoOrderExpressListActivity(getContext(), detail.getOrderid(), true);
        } else {
            TeldeRoOrderExpressActivity.startOrderExpressActivity(getContext(), detail.getExpress(),
                    detail.getExpresscom(), detail.getExpresssn(), detail.getMobile());
        }
    }

    /**
     * The receipt POST is sent only from DialogClickListener, after the user confirms.
     */
    private void doOrderReceipt(TelderoSameCityOrderDetailBean.Detail detail) {
        new TelderoConfirmDialog(getContext()).showConfirmDialog(getContext(),
                "是否确认收货", "", "确认收货", "取消", new DialogClickListener(TC_ORDER_DIALOG_RECEIPT, detail), null);
    }

    /**
     * The host context must be a TelderoBaseActivity, or this cast throws ClassCastException.
     */
    private void doOrderCancel(TelderoSameCityOrderDetailBean.Detail detail) {
        ((TelderoBaseActivity) context).showCancelOrderDialog(detail, new ReasonClickedListener());
    }

    /**
     * Both branches pass the order price and the user's credit2 balance, and give a
     * TCOrderPayCallBack that reloads the detail when the payment dialog reports what 0.
     */
    private void doOrderPay(TelderoSameCityOrderDetailBean.Detail detail) {
        switch (shopType) {
            case "0":
                TelderoOderPayDialog.showTCOrderDialog(getContext(), detail.getOrderid(),
                        detail.getPrice(), TelderoShareData.getUserInfo().getCredit2(),
                        new TCOrderPayCallBack(detail), false);
                break;
            case "1":
                TelderoOderPayDialog.showBobaoOrderDialog(getContext(), detail.getOrderid(),
                        detail.getPrice(), TelderoShareData.getUserInfo().getCredit2(),
                        new TCOrderPayCallBack(detail), false);
                break;
        }
    }


    @Override
    public void onHttpStart(HttpTask task) {

    }

    /**
     * The view's single HttpTask callback, shared by every task given this view. Only the refund
     * method is handled, and other methods are ignored. A successful refund shows a toast but does
     * not reload the order.
     */
    @Override
    public void onHttpSuccess(HttpTask task, Object obj) {

        if (task.getMethod().equals("Cityreception.ApplyRefund")) {

            TelderoToast.showText("已申请退款！");
        }
    }

    @Override
    public void onHttpFailed(HttpTask task, int code, String msg) {
        // A failed refund shows the server or transport message passed in as msg.
        if (task.getMethod().equals("Cityreception.ApplyRefund")) {
            TelderoToast.showText(msg);
        }
    }

    private void doOrderRefund(TelderoSameCityOrderDetailBean.Detail detail) {
        // Passes this view as the callback, so the result arrives in onHttpSuccess or onHttpFailed
        // and is matched by method name.
        RequestManager.getInstance().getSameCityRequest().refundGood(detail.getOrderid(), this);
    }

    /**
     * One instance per button, all holding the same detail. The clicked view id picks the action,
     * so one class serves all seven buttons.
     */
    private class ClickListener implements View.OnClickListener {

        private TelderoSameCityOrderDetailBean.Detail detail;

        public ClickListener(TelderoSameCityOrderDetailBean.Detail detail) {
            this.detail = detail;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_same_city_delete:
                    doOrderDelete(detail);
                    break;
                case R.id.btn_same_city_delivery:
                    doOrderDelivery(detail);
                    break;
                case R.id.btn_refund:
                    doOrderRefund(detail);
                    break;
                case R.id.btn_same_city_logistics:
                    doOrderLogistics(detail);
                    break;
                case R.id.btn_same_city_receipt:
                    doOrderReceipt(detail);
                    break;
                case R.id.btn_same_city_cancel:
                    doOrderCancel(detail);
                    break;
                case R.id.btn_same_city_pay:
                    doOrderPay(detail);
                    break;
            }
        }
    }

    /**
     * Sends the request matching the type tag from the confirm dialog. The clicked button index i
     * is not checked.
     */
    private class DialogClickListener implements DialogInterface.OnClickListener {

        private int type;
        private TelderoSameCityOrderDetailBean.Detail detail;

        public DialogClickListener(int type, TelderoSameCityOrderDetailBean.Detail detail) {
            this.type = type;
            this.detail = detail;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            switch (type) {
                case TC_ORDER_DIALOG_DELETE:
                    requestTCOrderDelete(detail.getOrderid());
                    break;
                case TC_ORDER_DIALOG_RECEIPT:
                    requestTCOrderReceipt(detail.getOrderid());
                    break;
            }
        }
    }

    private class ReasonClickedListener implements TelderoOnReasonClickedListener {
        @Override
        public void onReasonClickedListener(Object value, String other) {
            // value is cast back to the Detail that doOrderCancel passed to showCancelOrderDialog,
            // and other is sent as the cancel reason.
            TelderoSameCityOrderDetailBean.Detail detail = (TelderoSameCityOrderDetailBean.Detail) value;
            requestTCOrderCancel(detail.getOrderid(), other);
        }
    }

    /**
     * Handler.Callback for the payment dialog: only what 0 reloads the order. Returning false
     * leaves the message to the Handler's own handleMessage, as Android defines.
     */
    private class TCOrderPayCallBack implements Handler.Callback {

        private TelderoSameCityOrderDetailBean.Detail detail;

        public TCOrderPayCallBack(TelderoSameCityOrderDetailBean.Detail detail) {
            this.detail = detail;
        }

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    ((TelderoTCOrderDetailActivity) context).requestSameCityOrderDetail(detail.getOrderid());
                    break;
            }
            return false;
        }
    }

    private class TCOrderDeliveryCallBack implements RequestCallback {

        public TCOrderDeliveryCallBack() {

        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String oper) {
            // Success is checked on two levels. When the envelope's isSuccesses is true, data code
            // 0 gives the success toast, or the data message is shown if present. When it is
            // false, the envelope message is shown if not null. A response that is not a
            // TelderoBaseBeanNoInfo is ignored.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo result = (TelderoBaseBeanNoInfo) baseEntity;
                    if (result != null && result.getData() != null && result.getData().getCode() == 0) {
                        TelderoTools.showToast(context, "已催卖家发货啦");
                    } else if (result != null && result.getData() != null && result.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), result.getData().getMsg());
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            // Transport failure: the request never produced a parsed entity, so the engine's
            // message is shown.
            TelderoTools.showToast(getContext(), msg);
        }
    }

    private class TCOrderReceiptCallBack implements RequestCallback {

        private String orderId;

        public TCOrderReceiptCallBack(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String oper) {
            // Same two-level check as the delivery callback, but success opens evaluation and
            // reloads the detail instead of only showing a toast.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo result = (TelderoBaseBeanNoInfo) baseEntity;
                    if (result != null && result.getData() != null && result.getData().getCode() == 0) {
                        // The evaluation type is 5 when shopType is "1", and
                        // TelderoEvaluateFragment.ORDER_EVALUATE_TYPE_TC otherwise. The host
                        // detail then reloads so it shows the new status.
                        TelderoEvaluateCenterActivity.startActivity(context,
                                "1".equals(shopType) ? 5 : TelderoEvaluateFragment.ORDER_EVALUATE_TYPE_TC);
                        ((TelderoTCOrderDetailActivity) context).requestSameCityOrderDetail(orderId);
                    } else if (result != null && result.getData() != null && result.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), result.getData().getMsg());
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            TelderoTools.showToast(getContext(), msg);
        }
    }

    private class TCOrderDeleteCallBack implements RequestCallback {

        private String orderId;

        public TCOrderDeleteCallBack(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String oper) {
            // On data code 0, the host activity is closed, since the order it showed is deleted.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo result = (TelderoBaseBeanNoInfo) baseEntity;
                    if (result != null && result.getData() != null && result.getData().getCode() == 0) {
                        TelderoTools.showToast(context, "订单删除成功");
                        ((Activity) context).finish();
                    } else if (result != null && result.getData() != null && result.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), result.getData().getMsg());
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            TelderoTools.showToast(getContext(), msg);
        }
    }

    private class TCOrderCancelCallBack implements RequestCallback {

        private String orderId;

        public TCOrderCancelCallBack(String orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String oper) {
            // On data code 0, the host detail reloads first and then the success toast is shown.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo result = (TelderoBaseBeanNoInfo) baseEntity;
                    if (result != null && result.getData() != null && result.getData().getCode() == 0) {
                        ((TelderoTCOrderDetailActivity) context).requestSameCityOrderDetail(orderId);
                        TelderoTools.showToast(context, "订单取消成功");
                    } else if (result != null && result.getData() != null && result.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), result.getData().getMsg());
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            TelderoTools.showToast(getContext(), msg);
        }
    }
}
