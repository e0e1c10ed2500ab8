/*
 * Shows a full-screen bottom popup for paying an existing order and runs the chosen payment. Each
 * public entry point records whether cancelling should leave the page, then calls
 * getOrderPayListData. That method binds the shared views, fetches the order's payment methods,
 * and only then builds and shows the popup through showPaymentOrderDialog. Every piece of state
 * (views, pay list, adapter, prices, module, goods type, chosen payType) lives in static fields,
 * so a second dialog opened before the first finishes overwrites what the first one's handlers
 * read. Tapping a method runs PayCakkBack, which marks it checked. Confirm maps the checked type
 * to a payment request, and the response callbacks report to the caller's Handler.Callback with
 * message 0 on success, or 1 plus a log id when a payment web page is opened.
 */
package com.teldero.main.view.mine;

import android.app.Activity;
import android.content.Context;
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
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.adapter.shop.TelderoPayTypeAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.common.TelderoCreditDone;
import com.teldero.main.entity.group.TelderoGroupOrderDetail;
import com.teldero.main.entity.group.TelderoGroupOrderListBean;
import com.teldero.main.entity.mine.TelderoMyOrderEntity;
import com.teldero.main.entity.shop.TelderoOdkExchangeRateBean;
import com.teldero.main.entity.shop.TelderoOrderDone;
import com.teldero.main.entity.shop.TelderoPayTypeBean;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.iface.TelderoPayListener;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.group.TelderoGroupOrderListActivity;
import com.teldero.main.ui.mine.TelderoMyOrderActivity;
import com.teldero.main.ui.samecity.activity.order.TelderoTCOrderListActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoODKPayConfirmDialog;
import com.teldero.main.util.TelderoStringUtil;
import com.dialogs.Dialogs;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Only ever used through its static members; the nested listener and callback classes share the
 * static fields declared below rather than holding their own copies of the views.
 */
public class TelderoOderPayDialog {
    /**
     * Views bound from the confirm layout in getOrderPayListData; they keep pointing at the most
     * recently bound layout until the next call rebinds them.
     */
    private static LinearLayout linearBalance, linearBodou;
    /**
     * Created anew in every showPaymentOrderDialog and cleared only by dismissPopupWindow after a
     * successful dismiss.
     */
    private static PopupWindow popupWindow;
    private static ImageView iv_cancel;
    private static TextView tv_confirmation_of_payment;
    private static TextView textveiwBobi, textveiwBodou, textveiwRMB;
    private static TextView textViewTotalCredit;
    private static RecyclerView recyclerViewPayType;
    /**
     * Replaced by a new empty list on each getOrderPayListData and passed to the adapter. The
     * server response fills that same object in place with clear and addAll, and check flags are
     * flipped on its entries.
     */
    private static List<TelderoPayTypeBean.PayType> payTypes;
    private static TelderoPayTypeAdapter payTypeAdapter;
    private static PayOnClickListener sPayOnClickListenerOnRecharge;
    /**
     * Activity from the last getOrderPayListData; the hide* methods load drawables through it, and
     * doPay hands it to the ODK rate request instead of the listener's own activity.
     */
    private static Activity activityThis;
    /**
     * Set by doPay just before each payment request and read later by DoneOrderCallback to decide
     * how to treat the response; empty until a method has been confirmed, and left empty for
     * credit1.
     */
    private static String payType = "";
    /**
     * Sent as the pay type when the user picks the "credit2" entry, so the list type and the
     * submitted type differ for that method.
     */
    public static final String PAY_METHOD_BOBI = "credit";
    @Deprecated
    public static final String PAY_METHOD_ODK = "odkpay";
    /**
     * Sent unchanged when the "credit7" entry is picked.
     */
    public static final String PAY_METHOD_XIAOFEI_BOBI = "credit7";
    /**
     * goodsType of the last getOrderPayListData. updateCheckPosition only changes the total
     * display when it is 1 or 3, and the ODK cancel button passes it to canclePay.
     */
    private static int goodsIntType;
    //为true时，取消支付会跳转到订单列表并关闭当前页面
    private static boolean isPlaceOrders;
    /**
     * Price formatted to two decimals by TelderoTools.setTwoDecimal; also copied into orderPrice.
     */
    private static String OriginalPrice;
    /**
     * OriginalPrice parsed through Double and formatted again, so "12.50" becomes "12.5" and is
     * passed back through setTwoDecimal.
     */
    private static String RmbPrice;
    /**
     * Same value as OriginalPrice; it is the order price sent with the ODK exchange rate request.
     */
    private static String orderPrice = "";
    /**
     * Chosen by the entry point, stored in showPaymentOrderDialog, and read when building the
     * payment and cancel requests.
     */
    private static Module sModule = Module.NORMAL;

    /**
     * Selects which parameter builder the payment request uses and which order list and cancel
     * request canclePay uses; TC and BOBAO share the same payment request.
     */
    private enum Module {
        NORMAL, GROUP, TC/*同城*/, BOBAO/*波宝*/
    }

    /**
     * The context must be an Activity or the cast throws. isPlaceOrder is false, so cancelling
     * just closes the popup. goodsType resolves to 0 in the called overload.
     */
    public static void showGroupOrderDialog(Context context, TelderoGroupOrderDetail bean, String balance, Handler.Callback callback) {
        showGroupOrderDialog((Activity) context, bean.getPrice(), bean.getOrderid(), bean.getAddressid(), balance, callback, false);
    }

    /**
     * Same as the detail overload, but the order id comes from getId on a list entry.
     */
    public static void showGroupOrderDialog(Context context, TelderoGroupOrderListBean.Order bean, String balance, Handler.Callback callback) {
        showGroupOrderDialog((Activity) context, bean.getPrice(), bean.getId(), bean.getAddressid(), balance, callback, false);
    }

    /**
     * Inflates a fresh confirm layout and requests the pay list for goodsType 0 with an empty
     * address id.
     */
    public static void showTCOrderDialog(Context context, final String orderid, final String price, final String balance, Handler.Callback callback,
                                         boolean isPlaceOrder) {
        View v = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_confirm_order, null, false);
        isPlaceOrders = isPlaceOrder;
        getOrderPayListData(Module.TC, (Activity) context, v, price, orderid, "", balance, 0, callback);
    }

    /**
     * Identical to the TC entry except for the module, which changes the cancel target to the TC
     * order list tab "1".
     */
    public static void showBobaoOrderDialog(Context context, final String orderid, final String price, final String balance, Handler.Callback callback, boolean isPlaceOrder) {
        View v = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_confirm_order, null, false);
        isPlaceOrders = isPlaceOrder;
        getOrderPayListData(Module.BOBAO, (Activity) context, v, price, orderid, "", balance, 0, callback);
    }

    /**
     * Every group order entry ends here; goodsType 0 asks for the "credit2" method list.
     */
    public static void showGroupOrderDialog(Activity context, final String price, final String orderid, final String addressid, final String balance, Handler.Callback callback, boolean isPlaceOrder) {
        View confirmOrderLayout = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_confirm_order, null, false);
        isPlaceOrders = isPlaceOrder;
        getOrderPayListData(Module.GROUP, context, confirmOrderLayout, price, orderid, addressid, balance, 0, callback);
    }

    /**
     * 我的订单支付弹窗
     */
    public static void showPaymentOrderDialog(Activity context, View view, TelderoMyOrderEntity.DataBean.InfoBean.ListItem bean, String balance, int type, Handler.Callback callback, boolean isPlaceOrder) {
        // Unlike the other entry points, the caller supplies the layout view, and type selects
        // both the method list requested and how the total is displayed (0, 1, 2 or 3).
        isPlaceOrders = isPlaceOrder;
        getOrderPayListData(Module.NORMAL, context, view, bean.getPrice(), bean.getId(), bean.getAddressid(), balance, type, callback);
    }

    /**
     * Same as showPaymentOrderDialog with type fixed at 3, so the "citycredit3" list is requested
     * and cancelling opens order tab 1.
     */
    public static void showCityIntegralDialog(Activity context, View view, TelderoMyOrderEntity.DataBean.InfoBean.ListItem bean, String userBalance, Handler.Callback callback, boolean isPlaceOrder) {
        isPlaceOrders = isPlaceOrder;
        getOrderPayListData(Module.NORMAL, context, view, bean.getPrice(), bean.getId(), bean.getAddressid(), userBalance, 3, callback);
    }

    /**
     * Used for credit2, credit9 and credit10. It hides the Bobi amount line, shows the other two,
     * and puts RmbPrice with the bobi icon into the total.
     */
    private static void hideBobiBalance() {
        textveiwRMB.setVisibility(View.VISIBLE);
        textveiwBodou.setVisibility(View.VISIBLE);
        textveiwBobi.setVisibility(View.GONE);

        Drawable drawableLeft = activityThis.getResources().getDrawable(R.mipmap.icon_bobi_58);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the intrinsic
        // minimum size is applied first.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textViewTotalCredit.setCompoundDrawables(drawableLeft, null, null, null);
        textViewTotalCredit.setText(RmbPrice);
    }

    /**
     * Used for ipspay, odkpay and credit3. It hides the Bodou amount line and shows OriginalPrice
     * with the bodou icon in the total.
     */
    private static void hideBodouBalance() {
        textveiwRMB.setVisibility(View.VISIBLE);
        textveiwBodou.setVisibility(View.GONE);
        textveiwBobi.setVisibility(View.VISIBLE);

        Drawable drawableLeft = activityThis.getResources().getDrawable(R.mipmap.icon_bodou_58);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textViewTotalCredit.setCompoundDrawables(drawableLeft, null, null, null);
        textViewTotalCredit.setText(OriginalPrice);
    }

    /**
     * Used for the wechat and alipay variants. The total gets no icon and a "¥ " prefix instead.
     */
    private static void hideRMBBalance() {
        textveiwRMB.setVisibility(View.GONE);
        textveiwBodou.setVisibility(View.VISIBLE);
        textveiwBobi.setVisibility(View.VISIBLE);

        textViewTotalCredit.setCompoundDrawables(null, null, null, null);
        textViewTotalCredit.setText("¥ " + RmbPrice);
    }

    /**
     * Gives the index of the first "credit3" entry, or 0 when there is none or the list is null or
     * empty; for [alipay, credit3, wechat_app] it returns 1.
     */
    private static int getBodouPayTypePosition() {
        int size = payTypes == null ? 0 : payTypes.size();
        for (int index = 0; index < size; index++) {
            if ("credit3".equals(payTypes.get(index).getType())) {
                return index;
            }
        }
        return 0;
    }

    /**
     * Leaves exactly the entry at position checked and all others unchecked; an out-of-range
     * position leaves none checked. The total display changes only for goodsIntType 1 or 3, and a
     * type missing from the switch keeps whatever total is already shown.
     */
    private static void updateCheckPosition(int position) {
        for (int index = 0; index < payTypes.size(); index++) {
            if (index == position) {
                payTypes.get(index).setCheck(true);

                // For goods types 0 and 2 the total set in showPaymentOrderDialog stays as it is
                // whatever method is picked.
                if (goodsIntType == 1 || goodsIntType == 3) {
                    switch (payTypes.get(position).getType()) {
                        case "wechat_app":
                            hideRMBBalance();
                            break;
                        case "alipay":
                            hideRMBBalance();
                            break;
                        case "ipspay":
                            hideBodouBalance();
                            break;
                        case "credit2":
                            hideBobiBalance();
                            break;
                        case "tong_wechat_app":
                            hideRMBBalance();
                            break;
                        case "tong_alipay_app":
                            hideRMBBalance();
                            break;
                        case "odkpay":
                            hideBodouBalance();
                            break;
                        case "credit3":
                            hideBodouBalance();
                            break;
                        case "credit9":
                        case "credit10":
                            hideBobiBalance();
                            break;
                    }
                }

            } else {
                payTypes.get(index).setCheck(false);
            }

            payTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the derived prices and binds the shared views from this layout, so it must run before
     * showPaymentOrderDialog. It then posts a pay-list request for the order. The popup appears
     * only if the request succeeds with code 0 and a non-empty list; an empty list shows nothing
     * and gives no message.
     */
    public static void getOrderPayListData(final Module module,
                                           final Activity activity, final View confirmOrderLayout, final String price, final String orderid, final String addressid, final String balance, int goodsType, final Handler.Callback callback) {

        // If the formatted price is not numeric, Double.valueOf throws on the next line before any
        // view is touched.
        String bigPrice = OriginalPrice = TelderoTools.setTwoDecimal(price);
        String cPrice = "" + Double.valueOf(bigPrice);
        RmbPrice = TelderoTools.setTwoDecimal(cPrice);
        goodsIntType = goodsType;
        orderPrice = bigPrice;
        activityThis = activity;
        // A new list drops entries from any earlier dialog; the adapter created below is given
        // this same object.
        payTypes = new ArrayList<>();

        recyclerViewPayType = confirmOrderLayout.findViewById(R.id.rv_pay_type);
        linearBalance = confirmOrderLayout.findViewById(R.id.linearBalance);
        linearBodou = confirmOrderLayout.findViewById(R.id.linearBodou);
        textveiwBobi = confirmOrderLayout.findViewById(R.id.textveiwBobi);
        textveiwBodou = confirmOrderLayout.findViewById(R.id.textveiwBodou);
        textveiwRMB = confirmOrderLayout.findViewById(R.id.textveiwRMB);
        textViewTotalCredit = confirmOrderLayout.findViewById(R.id.tv_Order_ConfirmDialog_totalcredit);
        recyclerViewPayType.setLayoutManager(new LinearLayoutManager(activity));

        payTypeAdapter = new TelderoPayTypeAdapter(activity, payTypes, new PayCakkBack());
        recyclerViewPayType.setAdapter(payTypeAdapter);
        // The method list asked for depends on goodsType: 0 gives credit2, 1 gives credit3, 2
        // gives credit1 and 3 gives citycredit3. Any other value keeps credit2 and the default
        // visibility set here.
        String moduleName = "credit2";
        linearBalance.setVisibility(View.VISIBLE);
        linearBodou.setVisibility(View.GONE);
        if (goodsType == 0) {
            moduleName = "credit2";
        } else if (goodsType == 1) {
            moduleName = "credit3";
            linearBalance.setVisibility(View.VISIBLE);
            linearBodou.setVisibility(View.GONE);
        } else if (goodsType == 2) {
            moduleName = "credit1";
        } else if (goodsType == 3) {
            moduleName = "citycredit3";
            linearBalance.setVisibility(View.VISIBLE);
            linearBodou.setVisibility(View.GONE);
        }
        // orderid and the chosen list name are the only inputs to the request.
        Map<String, String> map = TelderoParams.getOrderPayListParams(orderid, moduleName);
        HttpRequestEngine.getInstance().postRequest(activity, map, TelderoPayTypeBean.class,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity baseEntity, String data) {
                        TelderoLogger.i("订单支付列表", data);
                        if (baseEntity.isSuccesses()) {
                            if (baseEntity instanceof TelderoPayTypeBean) {
                                TelderoPayTypeBean bean = (TelderoPayTypeBean) baseEntity;
                                // Code 0 means the list is usable; any other code with data only
                                // shows the server message and no popup.
                                if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                                    if (bean.getData().getInfo() != null) {
                                        if (bean.getData().getInfo().getPaylist() != null && bean.getData().getInfo().getPaylist().size() > 0) {
                                            if (payTypes != null) {
                                                payTypes.clear();
                                                payTypes.addAll(bean.getData().getInfo().getPaylist());
                                                // The popup is built only after the pay list
                                                // arrives, and the default selection is applied
                                                // after it, so the total it sets for goodsType 1
                                                // and 3 is not overwritten by showPaymentOrderDialog.
                                                showPaymentOrderDialog(module,
                                                        activity, confirmOrderLayout, bigPrice, orderid, addressid, balance, goodsType, callback);
                                                updateCheckPosition(getBodouPayTypePosition());
                                            }
                                        }
                                    }
                                } else if (bean != null && bean.getData() != null) {
                                    // Failure paths toast a message and never open the popup, so
                                    // the caller's page stays as it was.
                                    TelderoTools.showToast(activity, bean.getData().getMsg());
                                }
                            }
                        } else {
                            TelderoTools.showToast(activity, baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onRequestFailed(String errorMessage) {
                        TelderoTools.showToast(activity, errorMessage);
                    }
                });
    }

    /**
     * Relies on getOrderPayListData having bound the shared amount views from this same layout. It
     * fills the amounts and remainder label for the goods type, wires confirm and cancel, and
     * shows the popup dimmed over the activity. Dismissing it in any way restores full opacity.
     */
    public static void showPaymentOrderDialog(Module module,
                                              final Activity activity, final View confirmOrderLayout, final String price, final String orderid, final String addressid, final String balance, final int goodsType, final Handler.Callback callback) {
        sModule = module;

        //手机钱包余额
        TextView tv_order_confirmDialog_BalanceCredit = confirmOrderLayout.findViewById(R.id.tv_order_confirmDialog_BalanceCredit);
        tv_confirmation_of_payment = confirmOrderLayout.findViewById(R.id.tv_confirmation_of_payment);
        iv_cancel = confirmOrderLayout.findViewById(R.id.iv_cancel);

        TextView tv_confirm_dialog_balance = confirmOrderLayout.findViewById(R.id.tv_confirm_dialog_balance);

        // The three amount lines show RmbPrice, the passed price, and RmbPrice with a "¥ " prefix.
        if (price != null) {
            textveiwBobi.setText(RmbPrice);
            textveiwBodou.setText(price);
            textveiwRMB.setText("¥ " + RmbPrice);

        }
        // The balance is formatted to two decimals, so "8" becomes "8.00", and the line is then
        // hidden. A non-numeric balance makes Double.valueOf throw.
        if (balance != null) {
            DecimalFormat df = new DecimalFormat("0.00");
            tv_order_confirmDialog_BalanceCredit.setText(df.format(Double.valueOf(balance)));
            tv_order_confirmDialog_BalanceCredit.setVisibility(View.GONE);
        }

        String remainderLabel = "";
        // Goods type 0 shows the total through setTextMoney with no icon; 2 uses the niubodou
        // icon; 1 and 3 may overwrite the balance text with the user's credit3.
        if (goodsType == 0) {
            Drawable drawableLeft = activity.getResources().getDrawable(R.mipmap.icon_bobi_58);
            remainderLabel = activity.getResources().getString(R.string.string_remainder_bobi);
            textViewTotalCredit.setCompoundDrawables(null, null, null, null);
            CommonDataBindingAdapter.setTextMoney(textViewTotalCredit, OriginalPrice);
            tv_confirm_dialog_balance.setVisibility(View.GONE);
        } else if (goodsType == 2) {
            Drawable drawableLeft = activity.getResources().getDrawable(R.mipmap.icon_niubodou_58);
            remainderLabel = activity.getResources().getString(R.string.string_remainder_niudou);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            textViewTotalCredit.setCompoundDrawables(drawableLeft, null, null, null);
            textViewTotalCredit.setText(OriginalPrice);
            tv_confirm_dialog_balance.setVisibility(View.GONE);

        } else if (goodsType == 1) {
            Drawable drawableLeft = activity.getResources().getDrawable(R.mipmap.icon_bodou_58);
            remainderLabel = activity.getResources().getString(R.string.string_remainder_bodou);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            textViewTotalCredit.setCompoundDrawables(null, null, null, null);
            CommonDataBindingAdapter.setTextMoney(textViewTotalCredit, OriginalPrice);

            // The user's credit3 is read only when the host is a TelderoBaseActivity. Otherwise the
            // passed balance stays in the label.
            if (activity instanceof TelderoBaseActivity) {
                TelderoUserLoginEntity.DataBean.UserInfo info = ((TelderoBaseActivity) activity).getUserInfo();
                DecimalFormat df = new DecimalFormat("0.00");
                tv_order_confirmDialog_BalanceCredit.setText(df.format(TelderoStringUtil.doubleValue(info.getCredit3())));
            }
            tv_confirm_dialog_balance.setVisibility(View.GONE);
        } else if (goodsType == 3) {
            Drawable drawableLeft = activity.getResources().getDrawable(R.mipmap.icon_bodou_58);
            remainderLabel = activity.getResources().getString(R.string.string_remainder_bodou);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            textViewTotalCredit.setCompoundDrawables(drawableLeft, null, null, null);
            textViewTotalCredit.setText(OriginalPrice);

            if (activity instanceof TelderoBaseActivity) {
                TelderoUserLoginEntity.DataBean.UserInfo info = ((TelderoBaseActivity) activity).getUserInfo();
                DecimalFormat df = new DecimalFormat("0.00");
                tv_order_confirmDialog_BalanceCredit.setText(df.format(TelderoStringUtil.doubleValue(info.getCredit3())));
            }
        }
        tv_confirm_dialog_balance.setText(remainderLabel);
        // Confirm and cancel get separate listener instances holding the same order data; onClick
        // tells them apart by view id.
        tv_confirmation_of_payment.setOnClickListener(new PayOnClickListener(activity, goodsType, orderid, callback, addressid));
        iv_cancel.setOnClickListener(new PayOnClickListener(activity, goodsType, orderid, callback, addressid));

        // A view that still has a parent cannot become the content of another window. This matters
        // when a caller passes in a layout that was already shown.
        ViewParent viewParent = confirmOrderLayout.getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(confirmOrderLayout);
        }

        // -1 is MATCH_PARENT for width and height, so the popup covers the screen and the layout
        // places its own content.
        popupWindow = new PopupWindow(confirmOrderLayout, -1, -1);
        // Lowers the alpha of the whole activity window to half; the dismiss listener below sets
        // it back to 1.
        darkenBackground(activity, 0.5f);

        // For orders placed just now, taps outside do not close the popup. Leaving then goes
        // through the cancel button, which redirects to the order list.
        if (isPlaceOrders) {
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
        } else {
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }

        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(activity, 1f);
            }
        });
    }

    /**
     * Does nothing if there is no popup or it is not showing; the field is cleared only after a
     * real dismiss, which also fires the alpha-restoring listener.
     */
    public static void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Changes the alpha of the activity's own window rather than adding an overlay;
     * FLAG_DIM_BEHIND is added on every call and not cleared here.
     */
    public static void darkenBackground(Activity activity, Float bgcolor) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgcolor;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Disables confirm and shows a loading dialog. The payment parameters are built from sModule,
     * since group, normal and TC/BOBAO orders use different builders. DoneOrderCallback undoes the
     * disable and loading through updateViewRequest.
     */
    private static void requestDoneOrderData(final Activity activity, String orderid, final String payType, final Handler.Callback callback, String netprice) {
        // 按钮不可点击
        if (tv_confirmation_of_payment != null) {
            tv_confirmation_of_payment.setEnabled(false);
        }
        Dialogs.getInstance().showLoadingDialog(activity, "");

        Map<String, String> map = null;
        switch (sModule) {
            case GROUP:
                map = TelderoParams.getGroupOrderDoneOrderData(orderid, payType, netprice);
                break;
            case NORMAL:
                map = TelderoParams.getOrderDoneOrderData(orderid, payType, netprice);
                break;
            //同城订单、波宝订单支付方式是一致的
            case TC:
            case BOBAO:
                map = TelderoParams.getTCOrderDoneOrderData(orderid, payType, netprice);
                break;
            default:
                return;
        }
        HttpRequestEngine.getInstance().postRequest(activity, map, TelderoOrderDone.class, new DoneOrderCallback(callback, activity));

    }

    /**
     * Used only for the credit1 method. It sends the address id with an empty third argument, and
     * the response goes to DoneCreditCallback instead of DoneOrderCallback.
     */
    private static void requestDoneCreditData(final Activity activity, String orderid, final String addressid, final Handler.Callback callback) {
        // 按钮不可点击
        if (tv_confirmation_of_payment != null) {
            tv_confirmation_of_payment.setEnabled(false);
        }
        Dialogs.getInstance().showLoadingDialog(activity, "");
        Map<String, String> map = TelderoParams.getCreditshopDoneOrderData(orderid, addressid, "");
        HttpRequestEngine.getInstance().postRequest(activity, map, TelderoCreditDone.class, new DoneCreditCallback(callback, activity));
    }

    /**
     * Called first in every response handler, success or failure, so confirm becomes tappable
     * again and the loading dialog closes.
     */
    private static void updateViewRequest() {
        if (tv_confirmation_of_payment != null) {
            tv_confirmation_of_payment.setEnabled(true);
        }
        Dialogs.getInstance().closeLoading();
    }


    /**
     * 点击取消按钮后的响应
     */
    private static void canclePay(Activity activity, int goodsType, String orderid) {
        // Without isPlaceOrders it only closes the popup and sends nothing. Otherwise it opens the
        // order list for the module, posts a cancel request, closes the popup and finishes the
        // current activity.
        if (isPlaceOrders) {
            Map<String, String> map = null;
            switch (sModule) {
                case GROUP:
                    TelderoGroupOrderListActivity.startGroupOrderListActivity(activity);
                    map = TelderoParams.getOrderCancelPayData(orderid, "groups");
                    break;
                case NORMAL:
                    // Normal orders pick the list tab and cancel key by goods type: 0 gives tab 0
                    // with "credit", 2 gives tab 2 with "credit2", 1 gives tab 1 with "credit3",
                    // and 3 gives tab 1 with "citycredit3".
                    switch (goodsType) {
                        case 0:
                            TelderoMyOrderActivity.startMyOrderActivity(activity, 0);
                            map = TelderoParams.getOrderCancelPayData(orderid, "credit");
                            break;
                        case 2:
                            TelderoMyOrderActivity.startMyOrderActivity(activity, 2);
                            map = TelderoParams.getOrderCancelPayData(orderid, "credit2");
                            break;
                        case 1:
                            TelderoMyOrderActivity.startMyOrderActivity(activity, 1);
                            map = TelderoParams.getOrderCancelPayData(orderid, "credit3");
                            break;
                        case 3:
                            TelderoMyOrderActivity.startMyOrderActivity(activity, 1);
                            map = TelderoParams.getOrderCancelPayData(orderid, "citycredit3");
                            break;
                    }
                    break;
                case TC:
                    TelderoTCOrderListActivity.startTCOrderListActivity(activity, "0");
                    map = TelderoParams.getCityreceptionCancelPayData(orderid);
                    break;
                case BOBAO:
                    TelderoTCOrderListActivity.startTCOrderListActivity(activity, "1");
                    map = TelderoParams.getCityreceptionCancelPayData(orderid);
                    break;
                default:
                    return;
            }
            // The callback is null, so the cancel result is never read and the page leaves
            // whatever the server answers.
            HttpRequestEngine.getInstance().postRequest(activity, map, TelderoBaseBean.class, null);

            // The popup is dismissed before finish so its dismiss listener still runs against a
            // live window.
            dismissPopupWindow();
            activity.finish();
        } else {
            dismissPopupWindow();
        }
    }

    /**
     * 会员ODK扣款汇率
     */
    public static void getMemberOdkExchangeRat(final Activity activity, final String orderprice, final String type, final String orderid, final Handler.Callback callback) {
        Map<String, String> map = TelderoParams.getMemberOdkExchangeRateParams(orderprice, type);
        Dialogs.getInstance().showLoadingDialog(activity, "");
        HttpRequestEngine.getInstance().postRequest(activity, map, TelderoOdkExchangeRateBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String data) {
                // Closes the loading dialog opened above; re-enabling confirm here is harmless
                // because this request never disabled it.
                updateViewRequest();
                TelderoLogger.i("ODK汇率", data);
                if (baseEntity.isSuccesses()) {
                    if (baseEntity instanceof TelderoOdkExchangeRateBean) {
                        TelderoOdkExchangeRateBean bean = (TelderoOdkExchangeRateBean) baseEntity;
                        if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                            if (bean.getData().getInfo() != null) {
                                final TelderoOdkExchangeRateBean.InfoBean info = bean.getData().getInfo();
                                final TelderoODKPayConfirmDialog dialog = new TelderoODKPayConfirmDialog(activity);
                                // "credit2", "credit3" and every other type fall into the same
                                // branch, so the type does not change the dialog.
                                switch (type) {
                                    case "credit2":
                                    case "credit3":
                                    default:
                                        String title = activity.getResources().getString(R.string.string_odk, info.getOdk_rate());
                                        // Going through a string and toPlainString keeps exponent
                                        // notation out of the text, e.g. "1.0E-5" is shown as
                                        // "0.000010".
                                        BigDecimal odkMoneyBig = new BigDecimal(String.valueOf(info.getOdk_money()));
                                        String odkMoney = odkMoneyBig.toPlainString();
                                        dialog.showConfirmDialog(activity, "", title, odkMoney, new TelderoODKPayConfirmDialog.OdkPayDialogListener() {
                                            @Override
                                            public void positiveListener(String netprice) {
                                                // payType is the static value set by doPay before
                                                // this request, which is "odkpay" on this path.
                                                requestDoneOrderData(activity, orderid, payType, callback, netprice);
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Uses goodsIntType from the last
                                                // getOrderPayListData, not the goods type held by
                                                // the listener that started the ODK flow.
                                                canclePay(activity, goodsIntType, orderid);
                                            }
                                        });
                                        break;
                                }
                            }
                        } else if (bean != null && bean.getData() != null) {
                            TelderoTools.showToast(activity, bean.getData().getMsg());
                        }
                    }
                } else {
                    TelderoTools.showToast(activity, baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                updateViewRequest();
                TelderoTools.showToast(activity, errorMessage);
            }
        });
    }


    /**
     * Holds the order data for one dialog but reads the checked method from the shared static
     * payTypes list.
     */
    static class PayOnClickListener implements View.OnClickListener {
        private Activity activity;
        private int goodsType;
        private String orderid, addressid;
        private Handler.Callback callback;

        public PayOnClickListener(Activity activity, int goodsType, String orderid, Handler.Callback callback, String addressid) {
            this.goodsType = goodsType;
            this.activity = activity;
            this.orderid = orderid;
            this.callback = callback;
            this.addressid = addressid;
        }

        @Override
        public void onClick(View view) {
            // Both buttons share this class; cancel is debounced here, while confirm is debounced
            // inside doPay.
            switch (view.getId()) {
                case R.id.tv_confirmation_of_payment:
                    doPay();
                    break;
                case R.id.iv_cancel:
                    if (!TelderoTools.isFastDoubleClick()) {
                        canclePay(activity, goodsType, orderid);
                    }
                    break;
            }
        }

        /**
         * Acts on the first checked entry only and does nothing when none is checked. The type
         * string is mapped to a code and the code to a request, e.g. "credit2" gives 6, which
         * sends "credit". An unknown type gives -1 and sends nothing.
         */
        private void doPay() {
            if (!TelderoTools.isFastDoubleClick()) {
                for (int index = 0; index < payTypes.size(); index++) {
                    if (payTypes.get(index).isCheck()) {
                        // Cleared before mapping so that credit1, or a type with no action, never
                        // submits a value left over from an earlier payment.
                        payType = "";
                        int which = -1;
                        switch (payTypes.get(index).getType()) {
                            case "alipay":
                                which = 3;
                                break;
                            case "wechat_app":
                                which = 2;
                                break;
                            case "odkpay":
                                which = 1;
                                break;
                            case "credit1":
                                which = 0;
                                break;
                            case "ipspay":
                                which = 10;
                                break;
                            case "credit2":
                                which = 6;
                                break;
                            case "tong_wechat_app":
                                which = 4;
                                break;
                            case "tong_alipay_app":
                                which = 5;
                                break;
                            case "credit3":
                                which = 9;
                                break;
                            case "credit9":
                                which = 7;
                                break;
                            case "credit10":
                                which = 8;
                                break;
                            case "credit7":
                                which = 11;
                                break;
                        }

                        switch (which) {
                            case 0:
                                // credit1 goes to the credit shop request and needs the address
                                // id; payType stays empty on this path.
                                requestDoneCreditData(activity, orderid, addressid, callback);
                                break;
                            case 1:
                                payType = PAY_METHOD_ODK;
                                // The rate key follows the goods type: 0 gives credit2, 1 gives
                                // credit3 and 3 gives citycredit3. Goods type 2 sends an empty
                                // key.
                                String begPrice = "";
                                if (goodsType == 0) {
                                    begPrice = "credit2";
                                } else if (goodsType == 1) {
                                    begPrice = "credit3";
                                } else if (goodsType == 3) {
                                    begPrice = "citycredit3";
                                }
                                // Uses the shared activityThis and orderPrice from the last
                                // getOrderPayListData rather than this listener's activity.
                                getMemberOdkExchangeRat(activityThis, orderPrice, begPrice, orderid, callback);
                                break;
                            case 2:
                                payType = "wechat_app";
                                requestDoneOrderData(activity, orderid, payType, callback, "");
                                break;
                            case 3:
                                payType = "alipay";
                                requestDoneOrderData(activity, orderid, payType, callback, "");
                                break;
                            case 4:
                                payType = "tong_wechat_app";
                                requestDoneOrderData(activity, orderid, payType, callback, "");
                                break;
                            case 5:
                                payType = "tong_alipay_app";
                                requestDoneOrderData(activity, orderid, payType, callback, "");
                                break;
                            case 6:
                                payType = PAY_METHOD_BOBI;
                                requestDoneOrderData(activity, orderid, payType, callback, "");
                                break;
                            case 7:
                                payType = "credit9";
                                requestDoneOrderData(activity, orderid, payType, callback, "");
                                break;
                            case 8:
                                payType = "credit10";
                                requestDoneOrderData(activity, orderid, payType, callback, "");
                                break;
                            case 9:
                                payType = "credit3";
                                requestDoneOrderData(activity, orderid, payType, callback, "");
                                break;
                            case 10:
                                payType = "ipspay";
                                requestDoneOrderData(activity, orderid, payType, callback, "");
                                break;
                            case 11:
                                payType = PAY_METHOD_XIAOFEI_BOBI;
                                requestDoneOrderData(activity, orderid, payType, callback, "");
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Handles the payment response. Code 1100026 is treated as already paid, closing the popup and
     * sending message 0 without a toast. Code 0 splits on payType between balance-style methods,
     * which check payresult, and external methods, which check for a payment URL.
     */
    private static class DoneOrderCallback implements RequestCallback {
        private Handler.Callback callback;
        private Activity activity;

        public DoneOrderCallback(Handler.Callback callback, Activity activity) {
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String data) {
            updateViewRequest();
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoOrderDone) {
                    TelderoOrderDone bean = (TelderoOrderDone) baseEntity;

                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 1100026) {
                        dismissPopupWindow();
                        if (callback != null) {
                            Message msg = TelderoTools.getMessageData(0, "");
                            callback.handleMessage(msg);
                        }


                    } else if (bean != null && bean.getData() != null && bean.getData().getCode() == 0
                            && bean.getData().getInfo() != null) {
                        // These types are settled on the server side, so payresult alone decides
                        // the outcome; wechat, alipay, the tong variants and ipspay take the
                        // payinfo branch.
                        if (payType.equals("credit") || payType.equals("credit3")
                                || payType.equals("odkpay") || payType.equals("credit7")
                                || payType.equals("credit9") || payType.equals("credit10")) {
                            // On a false payresult only a toast is shown; the popup stays open and
                            // confirm is enabled again, so the user can retry.
                            if (bean.getData().getInfo().isPayresult()) {
                                TelderoTools.showToast(activity, "付款成功");
                                dismissPopupWindow();
                                if (callback != null) {
                                    Message msg = TelderoTools.getMessageData(0, "");
                                    callback.handleMessage(msg);
                                }

                            } else {
                                TelderoTools.showToast(activity, "付款失败");
                            }
                        } else if (bean.getData().getInfo().getPayinfo() != null) {
                            if (!TelderoTools.isEmpty(bean.getData().getInfo().getPayinfo().getUrl())) {
                                if (callback != null) {
                                    // Message 1 carries the log id and is sent before the web page
                                    // opens, so the caller has the id before the payment page
                                    // appears.
                                    Message msg = TelderoTools.getMessageData(1, bean.getData().getInfo().getLogid());
                                    callback.handleMessage(msg);
                                }
                                String url = bean.getData().getInfo().getPayinfo().getUrl();
                                TelderoWebActivity.startWebActivity(activity, url, 1);
                                dismissPopupWindow();
                            } else {
                                TelderoTools.showToast(activity, "付款成功");
                                dismissPopupWindow();
                                if (callback != null) {
                                    Message msg = TelderoTools.getMessageData(0, "");
                                    callback.handleMessage(msg);

                                }
                            }
                        } else {
                            TelderoTools.showToast(activity, bean.getData().getMsg());
                        }
                    } else if (bean != null && bean.getData() != null) {
                        TelderoTools.showToast(activity, bean.getData().getMsg());
                    }
                }
            } else {
                TelderoTools.showToast(activity, baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String errorMessage) {
            updateViewRequest();
            TelderoTools.showToast(activity, errorMessage);
        }
    }

    /**
     * Credit shop payments succeed only on code 0, which toasts, closes the popup and sends
     * message 0. Any other code with data just shows the server message.
     */
    private static class DoneCreditCallback implements RequestCallback {
        private Handler.Callback callback;
        private Activity activity;

        public DoneCreditCallback(Handler.Callback callback, Activity activity) {
            this.callback = callback;
            this.activity = activity;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String data) {
            updateViewRequest();
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoCreditDone) {
                    TelderoCreditDone bean = (TelderoCreditDone) baseEntity;

                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        TelderoTools.showToast(activity, "付款成功");
                        dismissPopupWindow();
                        if (callback != null) {
                            Message msg = TelderoTools.getMessageData(0, "");
                            callback.handleMessage(msg);
                        }
                    } else if (bean != null && bean.getData() != null) {
                        TelderoTools.showToast(activity, bean.getData().getMsg());
                    }
                }
            } else {
                TelderoTools.showToast(activity, baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String errorMessage) {
            updateViewRequest();
            TelderoTools.showToast(activity, errorMessage);
        }
    }

    /**
     * The adapter calls this with the tapped position. After the check marks are updated, a set
     * recharge listener on an activity that reports the RECHARGE_CENTER display pays at once,
     * without waiting for confirm.
     */
    static class PayCakkBack implements TelderoPayListener {

        @Override
        public void onTelderoPayListener(int position) {
            updateCheckPosition(position);

            if (sPayOnClickListenerOnRecharge != null
                    && activityThis instanceof TelderoPayTypeAdapter.Listener
                    && TelderoPayTypeAdapter.ShowIn.RECHARGE_CENTER
                    == ((TelderoPayTypeAdapter.Listener) activityThis).onGetPayTypeAdapterShowIn()) {
                sPayOnClickListenerOnRecharge.doPay();
            }
        }
    }
}
