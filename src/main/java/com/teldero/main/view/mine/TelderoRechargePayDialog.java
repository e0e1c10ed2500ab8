/*
 * Shows a bottom pop-up for paying a mobile top-up order and submits the payment the user picks.
 * showPaymentOrderDialogOnRecharge inflates the layout and calls getOrderPayListData, which
 * fetches the order's payment methods and then calls showPaymentOrderDialog to bind prices and
 * open the full-screen PopupWindow. Confirming, or tapping a method in the list, runs doPay. doPay
 * either posts the charge request straight away or first fetches an ODK exchange rate and asks the
 * user to confirm the converted amount. DoneOrderCallback then shows the result and reports back
 * through the caller's Handler.Callback. All state lives in static fields, so only one such dialog
 * works at a time and each new call overwrites the previous one's views, prices and selection.
 */
package com.teldero.main.view.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.shop.TelderoPayTypeAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoCreditDone;
import com.teldero.main.entity.shop.TelderoOdkExchangeRateBean;
import com.teldero.main.entity.shop.TelderoOrderDone;
import com.teldero.main.entity.shop.TelderoPayTypeBean;
import com.teldero.main.iface.TelderoPayListener;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoODKPayConfirmDialog;
import com.dialogs.Dialogs;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoRechargePayDialog {
    /**
     * Pay-type codes compared against the type of the checked payment method; the balance types
     * and ODK each get their own handling in doPay and DoneOrderCallback.
     */
    @Deprecated
    public static final String PAY_METHOD_BODOU = "credit3";
    @Deprecated
    public static final String PAY_METHOD_BOBI = "credit2";
    @Deprecated
    public static final String PAY_METHOD_ODK = "odkpay";
    /**
     * Current pop-up, cleared by dismissPopupWindow so a later call can build a new one.
     */
    private static PopupWindow popupWindow;
    private static TextView textViewTotalCredit;
    private static ImageView iv_cancel;
    private static TextView tv_confirmation_of_payment;
    private static TextView textveiwBobi;
    private static TextView textveiwBodou;
    private static TextView textveiwRMB;
    /**
     * Payment methods returned by the server, shared with payTypeAdapter; the entry whose check
     * flag is set is the one doPay submits.
     */
    private static List<TelderoPayTypeBean.PayType> payTypes;
    private static TelderoPayTypeAdapter payTypeAdapter;
    private static RecyclerView recyclerViewPayType;
    /**
     * Set from showPaymentOrderDialog's argument on every show; the recharge entry point always
     * passes NORMAL.
     */
    private static Module sModule = Module.NORMAL;
    private static LinearLayout linearBodou, linearBalance;
    /**
     * Listener created by showPaymentOrderDialogOnRecharge; the pay-list response overwrites its
     * orderId with the server's id, and PayCakkBack and the ODK result branch read it.
     */
    private static PayOnClickListener sPayOnClickListenerOnRecharge;
    private static String payType = ""; //提交支付请求传递的type参数
    private static String orderPrice = ""; //提交ODK兑换时使用的传递的price参数 默认为波币
    /**
     * Activity of the latest getOrderPayListData call, used when doPay starts the ODK rate lookup.
     */
    private static Activity activityThis;
    /**
     * Goods type of the latest order; 1 selects the phone-bill wording in DoneOrderCallback, any
     * other value the data wording, and it is also sent with the charge request.
     */
    private static int goodsIntType;
    /**
     * When true, the pop-up is made neither focusable nor outside-touchable, so a tap outside does
     * not close it.
     */
    private static boolean isPlaceOrders;
    /**
     * RmbPrice is the two-decimal price divided by ten and OriginalPrice the two-decimal price
     * itself; both are set in getOrderPayListData and shown in showPaymentOrderDialog.
     */
    private static String RmbPrice;
    private static String OriginalPrice;
    /**
     * Top-up amount (parvalue) from the last charge response, used in the result messages.
     */
    private static String rechargePrice = "";

    /**
     * Entry point: the listener must be stored before getOrderPayListData runs, because its
     * success handler writes the real order id into it without a null check.
     */
    public static void showPaymentOrderDialogOnRecharge(final Activity activity, final String mobile, final String logid, String price, final String addressid, final String balanceCredit,
                                                        final int goodsType, final Handler.Callback callback, boolean is_placeOrder) {
        TelderoRechargePayDialog.isPlaceOrders = is_placeOrder;
        sPayOnClickListenerOnRecharge = new PayOnClickListener(activity, mobile, goodsType, logid, callback, addressid);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.teldero_dialog_confirm_order_recharge, null);
        getOrderPayListData(Module.NORMAL, activity, mobile, inflate, price, logid, addressid, balanceCredit, goodsType, callback);
    }

    /**
     * Checks only the entry at position and clears every other one; a position outside the list
     * leaves nothing checked, so doPay then submits nothing.
     */
    private static void updateCheckPosition(int position) {
        for (int i = 0; i < payTypes.size(); i++) {
            if (i == position) {
                payTypes.get(i).setCheck(true);
            } else {
                payTypes.get(i).setCheck(false);
            }
            // Refreshes the list so the selection marks match the flags.
            payTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The activity must be a TelderoBaseActivity, because the progress dialog calls cast to it. If
     * price is not numeric, Double.valueOf throws NumberFormatException.
     */
    public static void getOrderPayListData(final Module sModule, final Activity activity, final String mobile, final View inflate, String price, final String logid, final String addressid, final String balanceCredit,
                                           final int goodsType, final Handler.Callback callback) {
        // Price is normalised before any use; e.g. a price read as 100.00 gives RmbPrice = 100.0 /
        // 10 = "10.0" before it is formatted again, and orderPrice keeps the normalised value for
        // the ODK lookup.
        price = TelderoTools.setTwoDecimal(price);
        OriginalPrice = price;
        RmbPrice = String.valueOf(Double.valueOf(price) / 10);
        RmbPrice = TelderoTools.setTwoDecimal(RmbPrice);
        goodsIntType = goodsType;
        orderPrice = price;
        activityThis = activity;
        // A fresh list each call, so methods from an earlier order never leak into this one; the
        // adapter below is bound to this new instance.
        payTypes = new ArrayList<>();
        recyclerViewPayType = inflate.findViewById(R.id.rv_pay_type);
        linearBalance = inflate.findViewById(R.id.linearBalance);
        linearBodou = inflate.findViewById(R.id.linearBodou);
        textveiwBobi = inflate.findViewById(R.id.textveiwBobi);
        textveiwBodou = inflate.findViewById(R.id.textveiwBodou);
        textveiwRMB = inflate.findViewById(R.id.textveiwRMB);
        textViewTotalCredit = inflate.findViewById(R.id.tv_Order_ConfirmDialog_totalcredit);
        recyclerViewPayType.setLayoutManager(new LinearLayoutManager(activity));
        payTypeAdapter = new TelderoPayTypeAdapter(activity, payTypes, new PayCakkBack(), new TelderoPayTypeAdapter.Listener() {
            @Override
            public TelderoPayTypeAdapter.ShowIn onGetPayTypeAdapterShowIn() {
                return TelderoPayTypeAdapter.ShowIn.RECHARGE_CENTER;
            }
        });
        recyclerViewPayType.setAdapter(payTypeAdapter);
        // Balance and second-currency rows stay hidden in the recharge flow.
        linearBalance.setVisibility(View.GONE);
        linearBodou.setVisibility(View.GONE);
        // Asks the server for the order's payment methods; the dialog only appears after this
        // succeeds.
        Map<String, String> payMobilePaySignData = TelderoParams.getMobileMakeRecordParams(mobile, logid, goodsType);
        ((TelderoBaseActivity) activity).showProgressDialog("");
        final String finalPrice = price;
        HttpRequestEngine.getInstance().postRequest(activity, payMobilePaySignData, TelderoPayTypeBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity result, String original) {
                ((TelderoBaseActivity) activity).closeProgressDialog();
                TelderoLogger.i("订单支付列表", original);
                if (result.isSuccesses()) {
                    if (result instanceof TelderoPayTypeBean) {
                        TelderoPayTypeBean telderoPayTypeBean = (TelderoPayTypeBean) result;
                        if (telderoPayTypeBean.getData() != null && telderoPayTypeBean.getData().getCode() == 0) {
                            if (telderoPayTypeBean.getData().getInfo() != null) {
                                // Replaces the id passed in with the server's order id, which
                                // later charge requests and the ODK callback message carry.
                                sPayOnClickListenerOnRecharge.orderId = telderoPayTypeBean.getData().getInfo().getId();//获取真实订单号
                            }
                            // An empty or missing method list shows nothing and gives no message,
                            // so the pop-up simply does not open.
                            if (telderoPayTypeBean.getData().getInfo() != null && telderoPayTypeBean.getData().getInfo().getPaylist() != null &&
                                    telderoPayTypeBean.getData().getInfo().getPaylist().size() > 0 && payTypes != null) {
                                payTypes.clear();
                                payTypes.addAll(telderoPayTypeBean.getData().getInfo().getPaylist());
                                // The first method starts selected, so confirming without touching
                                // the list pays with it.
                                int checkPosition = 0;//默认选中第一种支付方式
                                updateCheckPosition(checkPosition);
                                // The info id is passed as logid, so the confirm and cancel
                                // listeners carry the server's order id.
                                showPaymentOrderDialog(sModule, activity, inflate, finalPrice, telderoPayTypeBean.getData().getInfo().getId(),
                                        addressid, balanceCredit, goodsType, callback);
                            }
                        } else if (telderoPayTypeBean.getData() != null) {
                            // A non-zero code shows the server's message; a null data object shows
                            // nothing.
                            TelderoTools.showToast(activity, telderoPayTypeBean.getData().getMsg());
                        }
                    }
                } else {
                    TelderoTools.showToast(activity, result.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String errMsg) {
                // Network failures also close the progress dialog so the screen is not left
                // blocked.
                TelderoTools.showToast(activity, errMsg);
                ((TelderoBaseActivity) activity).closeProgressDialog();
            }
        });
    }

    /**
     * Binds prices and balance into the inflated view, wires the buttons, then shows it
     * full-screen at the bottom with the window behind dimmed. It reads RmbPrice and
     * OriginalPrice, so getOrderPayListData must have run first for the same order.
     */
    public static void showPaymentOrderDialog(Module sModule, final Activity activity, View inflate, String price, final String logid, final String addressid, String balanceCredit,
                                              final int goodsType, final Handler.Callback callback) {
        TelderoRechargePayDialog.sModule = sModule;
        TextView textViewCredit = inflate.findViewById(R.id.tv_order_confirmDialog_BalanceCredit);
        tv_confirmation_of_payment = inflate.findViewById(R.id.tv_confirmation_of_payment);
        iv_cancel = inflate.findViewById(R.id.iv_cancel);
        TextView balance = inflate.findViewById(R.id.tv_confirm_dialog_balance);
        if (price != null) {
            // Both currency labels and the RMB label show the divided price; only the second label
            // and the total use the undivided one.
            textveiwBobi.setText(RmbPrice);
            textveiwBodou.setText(price);
            textveiwRMB.setText("¥ " + RmbPrice);
        }
        if (balanceCredit != null) {
            // Balance text must parse as a number; e.g. "12.5" is shown as "12.50".
            textViewCredit.setText(new DecimalFormat("0.00").format(Double.valueOf(balanceCredit)));
        }
        Drawable rightDrawableBobi = activity.getResources().getDrawable(R.mipmap.icon_bobi_58);
        String string_remainder_bobi = activity.getResources().getString(R.string.string_remainder_bobi);
        int minDrawableBobi = rightDrawableBobi.getMinimumWidth();
        int heightDrawableBobi = rightDrawableBobi.getMinimumHeight();
        rightDrawableBobi.setBounds(0, 0, minDrawableBobi, heightDrawableBobi);
        textViewTotalCredit.setCompoundDrawables(rightDrawableBobi, null, null, null);
        textViewTotalCredit.setText(OriginalPrice);
        balance.setText(string_remainder_bobi);
        // Confirm and cancel get their own listeners with an empty mobile; onClick tells them
        // apart by view id.
        tv_confirmation_of_payment.setOnClickListener(new PayOnClickListener(activity, "", goodsType, logid, callback, addressid));
        iv_cancel.setOnClickListener(new PayOnClickListener(activity, "", goodsType, logid, callback, addressid));
        // A view that already has a parent cannot become the pop-up's content, so it is detached
        // first.
        ViewParent parent = inflate.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(inflate);
        }
        // MATCH_PARENT in both directions makes the pop-up cover the whole screen.
        popupWindow = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,    //宽度
                ViewGroup.LayoutParams.MATCH_PARENT);   //高度(充满全屏)
        // Dims the activity to half opacity; the dismiss listener restores it to 1.0.
        darkenBackground(activity, Float.valueOf(0.5f));

        // In place-order mode the pop-up takes no focus and ignores outside taps, leaving the
        // cancel icon or a successful payment to close it.
        if (isPlaceOrders) {
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
        } else {
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }

        //透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置动画，系统提供的动画为android.R.style.***
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // Anchored to the decor view so it shows over the whole activity window, aligned to the
        // bottom centre.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//popupWindow相对Parent的位置
        //监听-设置背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every dismissal, including dismissPopupWindow, brings the activity back to full
                // opacity.
                darkenBackground(activity, Float.valueOf(1.0f));
            }
        });
    }

    /**
     * Only a pop-up that is still showing is dismissed and cleared; otherwise the reference is
     * left as it is.
     */
    public static void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Sets the window's alpha attribute and adds FLAG_DIM_BEHIND; 0.5 dims and 1.0 restores full
     * opacity.
     */
    public static void darkenBackground(Activity activity, Float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 提交充值支付请求
     *
     * @param activity 上下文
     */
    private static void requestDoneOrderData(final Activity activity, String logid, String paymentTypes, final Handler.Callback callback, String price) {
        // The confirm button is disabled until a response arrives, so repeated taps cannot submit
        // the same charge twice; updateViewRequest turns it back on.
        if (tv_confirmation_of_payment != null) {
            tv_confirmation_of_payment.setEnabled(false);
        }
        Dialogs.getInstance().showLoadingDialog(activity, "");
        // Price is empty for ordinary methods and holds the confirmed ODK amount when called from
        // the ODK dialog.
        Map<String, String> orderRequest = TelderoParams.getMobileChargeStatusParams(goodsIntType, logid, paymentTypes, price);   //获取充值参数
        HttpRequestEngine.getInstance().postRequest(activity, orderRequest, TelderoOrderDone.class, new DoneOrderCallback(callback, activity));
    }

    /**
     * Posts a credit-shop completion for the order with an empty third argument, and
     * DoneCreditCallback handles the reply; it disables the button the same way as the charge
     * request.
     */
    private static void requestDoneCreditData(final Activity activity, String logid, String paymentTypes, final Handler.Callback callback) {
        if (tv_confirmation_of_payment != null) {
            tv_confirmation_of_payment.setEnabled(false);
        }
        Dialogs.getInstance().showLoadingDialog(activity, "");
        Map<String, String> orderRequest = TelderoParams.getCreditshopDoneOrderData(logid, paymentTypes, "");
        HttpRequestEngine.getInstance().postRequest(activity, orderRequest, TelderoCreditDone.class, new DoneCreditCallback(callback, activity));
    }

    /**
     * Called first in every response handler, so the button and loading dialog recover whether the
     * request succeeded or failed.
     */
    private static void updateViewRequest() {
        if (tv_confirmation_of_payment != null) {
            tv_confirmation_of_payment.setEnabled(true);
        }
        Dialogs.getInstance().closeLoading();
    }

    /**
     * Handles the confirm and cancel views and carries the order id that doPay submits;
     * PayCakkBack also calls doPay on the shared instance.
     */
    static class PayOnClickListener implements View.OnClickListener {
        private Activity activity;
        private String orderId;
        private Handler.Callback callback;
        private String addressid;
        private int goodsType;
        private String mobile;

        public PayOnClickListener(Activity activity, String mobile, int goodsType, String logid, Handler.Callback callback, String addressid) {
            this.goodsType = goodsType;
            this.activity = activity;
            this.orderId = logid;
            this.callback = callback;
            this.addressid = addressid;
            this.mobile = mobile;
        }

        /**
         * Only the two known view ids do anything; any other view is ignored.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirmation_of_payment:       //确认支付
                    doPay();
                    break;
                case R.id.iv_cancel:    //取消
                    dismissPopupWindow();
                    break;
            }
        }

        /**
         * Debounced by isFastDoubleClick, then submits the first checked method; if none is
         * checked nothing is sent.
         */
        private void doPay() {
            if (TelderoTools.isFastDoubleClick()) {
                return;
            }
            for (int i = 0; i < payTypes.size(); i++) {
                if (payTypes.get(i).isCheck()) {
                    // Stored in the static field because DoneOrderCallback and the ODK confirm
                    // listener read it later to choose their branch.
                    payType = payTypes.get(i).getType();
                    // ODK first needs the converted amount, so it fetches the rate with the order
                    // price and the balance type code; every other method is charged at once with
                    // an empty price.
                    switch (payTypes.get(i).getType()) {
                        //ODK支付
                        case PAY_METHOD_ODK:
                            //首先显示价格计算的弹框
                            getMemberOdkExchangeRat(activityThis, orderPrice, PAY_METHOD_BOBI, orderId, callback);
                            break;

                        default:
                            requestDoneOrderData(activity, orderId, payType, callback, "");
                            break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Fetches the ODK rate for a price and shows a confirm dialog with the converted amount; only
     * a positive confirmation posts the charge. Cancelling does nothing and leaves the pop-up
     * open.
     */
    public static void getMemberOdkExchangeRat(final Activity activity, String price, String type, String logid, final Handler.Callback callback) {
        Map<String, String> odkExchangeRateParams = TelderoParams.getMemberOdkExchangeRateParams(price, type);
        Dialogs.getInstance().showLoadingDialog(activity, "");
        HttpRequestEngine.getInstance().postRequest(activity, odkExchangeRateParams, TelderoOdkExchangeRateBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity result, String original) {
                updateViewRequest();
                TelderoLogger.i("ODK汇率", original);
                if (result.isSuccesses()) {
                    if (result instanceof TelderoOdkExchangeRateBean) {
                        TelderoOdkExchangeRateBean odkExchangeRateBean = (TelderoOdkExchangeRateBean) result;
                        if (odkExchangeRateBean.getData() != null && odkExchangeRateBean.getData().getCode() == 0) {
                            if (odkExchangeRateBean.getData().getInfo() != null) {
                                TelderoOdkExchangeRateBean.InfoBean info = odkExchangeRateBean.getData().getInfo();
                                TelderoODKPayConfirmDialog odkPayConfirmDialog = new TelderoODKPayConfirmDialog(activity);
                                String odkHint = activity.getResources().getString(R.string.string_odk, info.getOdk_rate());
                                // Going through a BigDecimal prints the amount without an
                                // exponent, e.g. a value whose text is 1.0E7 is shown as 10000000.
                                BigDecimal bigDecimal = new BigDecimal(String.valueOf(info.getOdk_money()));
                                odkPayConfirmDialog.showConfirmDialog(activity, "", odkHint, bigDecimal.toPlainString(), new TelderoODKPayConfirmDialog.OdkPayDialogListener() {
                                    @Override
                                    public void positiveListener(String price) {
                                        // Uses the static payType, which doPay set to the ODK
                                        // type, together with the price returned by the dialog.
                                        requestDoneOrderData(activity, logid, payType, callback, price);
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                            }
                        } else if (odkExchangeRateBean.getData() != null) {
                            // A non-zero code shows the server's message; a missing info object
                            // shows nothing.
                            TelderoTools.showToast(activity, odkExchangeRateBean.getData().getMsg());
                        }
                    }
                } else {
                    TelderoTools.showToast(activity, result.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String errMsg) {
                updateViewRequest();
                TelderoTools.showToast(activity, errMsg);
            }
        });
    }


    /**
     * Interprets the charge response: a balance payment ends here with a success or failure
     * message, ODK reports -1 to the caller, and any other method opens the returned payment URL.
     */
    private static class DoneOrderCallback implements RequestCallback {
        private Handler.Callback callback;
        private Activity activity;

        public DoneOrderCallback(Handler.Callback callback, Activity activity) {
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onRequestSuccess(BaseEntity result, final String original) {
            updateViewRequest();
            if (result.isSuccesses()) {
                if (result instanceof TelderoOrderDone) {
                    TelderoOrderDone done = (TelderoOrderDone) result;
                    if (done != null && done.getData() != null && done.getData().getCode() == 0 && done.getData().getInfo() != null) {

                        // Saved before branching because both the failure and success messages
                        // include this amount.
                        rechargePrice = done.getData().getInfo().getParvalue(); // 获取充值金额

                        // Balance payments are settled by the server directly, so payresult tells
                        // at once whether the top-up worked.
                        if (payType.equals(PAY_METHOD_BOBI) || payType.equals(PAY_METHOD_BODOU)) {
                            // On failure the pop-up stays open, so the user can retry with the
                            // same or another method.
                            if (!done.getData().getInfo().isPayresult()) {

                                if (goodsIntType == 1) {

                                    TelderoTools.showToast(activity, "充值 " + rechargePrice + "元 话费失败，请重试");

                                } else {

                                    TelderoTools.showToast(activity, "充值 " + rechargePrice + " 流量失败，请重试");

                                }
                                return;
                            }

                            // Closed before the result dialog is shown so the dim is cleared.
                            dismissPopupWindow();

                            String message;

                            if (goodsIntType == 1) {
                                message = "充值 " + rechargePrice + "元 话费成功";

                            } else {
                                message = "充值 " + rechargePrice + " 流量成功";
                            }

                            TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(activity);

                            // "Continue" sends a message built from code 2 to the caller and
                            // "Back" one built from code 0, so the caller decides whether to start
                            // another top-up or leave.
                            confirmDialog.showConfirmDialog(activity, "", message, "继续充值", "返回", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    //继续充值
                                    if (callback != null) {

                                        Message message = TelderoTools.getMessageData(2, "");
                                        callback.handleMessage(message);
                                    }


                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //返回
                                    if (callback != null) {
                                        Message message = TelderoTools.getMessageData(0, "");
                                        callback.handleMessage(message);
                                    }
                                }
                            });
                        } else if (payType.equals(PAY_METHOD_ODK)) {
                            // ODK reports code -1 with the order id held by the shared recharge
                            // listener, not the id in the response.
                            if (callback != null) {
                                Message message = TelderoTools.getMessageData(-1, sPayOnClickListenerOnRecharge.orderId);
                                callback.handleMessage(message);
                            }
                            dismissPopupWindow();
                        } else if (done.getData().getInfo().getPayinfo() != null) {
                            // An empty URL does nothing: no message, no page, and the pop-up stays
                            // open.
                            String url = done.getData().getInfo().getPayinfo().getUrl();
                            // The caller gets code 1 with the response's logid before the payment
                            // page opens, so it can track the order.
                            if (!TelderoTools.isEmpty(url)) {
                                if (callback != null) {

                                    Message message = TelderoTools.getMessageData(1, done.getData().getInfo().getLogid());
                                    callback.handleMessage(message);
                                }

                                TelderoWebActivity.startWebActivity(activity, url, 1);
                                dismissPopupWindow();
                            }
                        } else {
                            // No balance type, no ODK and no pay info means the server gave no way
                            // to pay, so its message is shown.
                            TelderoTools.showToast(activity, done.getData().getMsg());
                        }
                    } else if (done != null && done.getData() != null) {
                        TelderoTools.showToast(activity, done.getData().getMsg());
                    }
                }
            } else {
                TelderoTools.showToast(activity, result.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String errMsg) {
            updateViewRequest();
            TelderoTools.showToast(activity, errMsg);
        }
    }


    /**
     * Interprets a credit-shop completion: code 0 shows a success toast, closes the pop-up and
     * sends code 0 to the caller; any other code shows the server's message.
     */
    private static class DoneCreditCallback implements RequestCallback {
        private Handler.Callback callback;
        private Activity activity;

        public DoneCreditCallback(Handler.Callback callback, Activity activity) {
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onRequestSuccess(BaseEntity result, final String original) {
            updateViewRequest();
            if (result.isSuccesses()) {
                if (result instanceof TelderoCreditDone) {
                    TelderoCreditDone done = (TelderoCreditDone) result;
                    if (done != null && done.getData() != null && done.getData().getCode() == 0) {
                        TelderoTools.showToast(activity, "付款成功");
                        dismissPopupWindow();
                        if (callback != null) {

                            Message message = TelderoTools.getMessageData(0, "");
                            callback.handleMessage(message);
                        }
                    } else if (done != null && done.getData() != null) {
                        TelderoTools.showToast(activity, done.getData().getMsg());
                    }
                }
            } else {
                TelderoTools.showToast(activity, result.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String errMsg) {
            updateViewRequest();
            TelderoTools.showToast(activity, errMsg);
        }
    }


    /**
     * Fires when the user taps a method in the list: it selects that method and pays with it at
     * once through the shared recharge listener.
     */
    static class PayCakkBack implements TelderoPayListener {

        @Override
        public void onTelderoPayListener(int position) {
            // The selection must be updated before doPay, since doPay submits whichever entry is
            // checked.
            updateCheckPosition(position);
            if (sPayOnClickListenerOnRecharge != null) {
                sPayOnClickListenerOnRecharge.doPay();
                // The pop-up is closed right after the request is sent, without waiting for the
                // response, so failure toasts appear with the pop-up already gone.
                dismissPopupWindow();
            }
        }
    }

    /**
     * Display modes passed to showPaymentOrderDialog and kept in sModule.
     */
    private enum Module {
        NORMAL,
        GROUP,
        TC
    }
}
