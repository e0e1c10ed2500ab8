/*
 * Runs the checkout screen for a shop order. It reads the order detail, order type and flags from
 * the launching Intent and shows the address, the delivery choice, the deduction and coupon
 * figures and the total. Editing a quantity, the address, the coupons or the allowance field posts
 * a recalculation; CaculateOrderCallback then replaces bdOrderDetail and redraws through
 * OnUpDateView, updateAllowanceUi and updateCouponUi. Submitting posts a JSON goods list, stores
 * the returned order id in logid, and either runs the contract flow through TelderoBoChePresenter
 * first or opens the payment dialog. After payment, onResume polls the payment status with delayed
 * Handler retries, and setEnabledFalse locks address, coupon and quantity edits once an order
 * exists.
 */
package com.teldero.main.ui.shop.order;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.adapter.mine.TelderoSelectCouponAdapter;
import com.teldero.main.adapter.shop.TeldeRoOrderListAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.OnClickListener;
import com.teldero.main.common.inputfilter.ReduceFloatNumberFilter;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.mine.TelderoCouponBean;
import com.teldero.main.entity.mine.TelderoMyOrderEntity;
import com.teldero.main.entity.shop.TelderoBoChe;
import com.teldero.main.entity.shop.TelderoIntegralShopBean;
import com.teldero.main.entity.shop.TelderoMyAddressList;
import com.teldero.main.entity.shop.TelderoOrderDetail;
import com.teldero.main.entity.shop.TelderoOrderSubmit;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.dialogfragment.TelderoAddressSureDialogFragment;
import com.teldero.main.ui.mine.TelderoMyOrderActivity;
import com.teldero.main.ui.mine.voucher_center.TelderoVoucherCenterActivity;
import com.teldero.main.ui.shop.address.TelderoManageAddressActivity;
import com.teldero.main.ui.shop.dialogfragment.TelderoOrderCouponListDialogFragment;
import com.teldero.main.ui.shop.dialogfragment.TelderoReduceLessThanZeroTipDialogFragment;
import com.teldero.main.ui.shop.dialogfragment.TelderoWebViewSureCancelDialogFragment;
import com.teldero.main.ui.shop.presenter.TelderoBoChePresenter;
import com.teldero.main.ui.shop.presenter.iview.TelderoBoCheImpl;
import com.teldero.main.ui.shop.presenter.iview.TelderoIBoChe;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoNoScrollListview;
import com.teldero.main.util.TelderoRequestCode;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoStringUtil;
import com.teldero.main.util.TelderoUtility;
import com.teldero.main.util.recyclerviewutils.TelderoDividerItemDecoration;
import com.teldero.main.util.recyclerviewutils.TelderoEmptyRecyclerView;
import com.teldero.main.view.mine.TelderoOderPayDialog;
import com.google.gson.Gson;
import com.http.engine.BaseEntity;
import com.http.engine.TelderoEntityNoInfo;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the callbacks of the web-view confirm dialog, the order list adapter, the coupon list
 * dialog, the address confirm dialog and the allowance input filter, so each of those components
 * reports back into this screen's order state.
 */
public class TeldeRoPlaceOrderActivity extends TelderoBaseActivity implements TelderoWebViewSureCancelDialogFragment.Listener, TeldeRoOrderListAdapter.Listener, TelderoOrderCouponListDialogFragment.Listener, TelderoAddressSureDialogFragment.Listener, ReduceFloatNumberFilter.Listener {
    // UI
    private EditText et_firm_order_note, ev_firm_order_message;
    private ImageView iv_bobi_pay, iv_weichat_pay, iv_ali_pay,iv_company_icon,iv_zt,iv_kd;
    private TextView tv_firmOrder_submit, tv_firmOrder_totalprice,tv_name,tv_phone,tv_address,tv_peisong_methoh,tv_peisong_price,tvUseCouponValue,
            tvBodouRmb,tv_shop;
    private TelderoNoScrollListview list_place_order;
    private RelativeLayout lin_use_coupon,ll_add_address;
    /**
     * confirmDialogView is inflated once in initView and handed to every payment dialog; GoToPay
     * and the submit path show nothing while it is null.
     */
    private LinearLayout l_zt,l_kd,rlv_orderDetail_address,lin_to_charge,lin_exchange_now,confirmDialogView;
    private TextView tv_use_coupon, tv_coupon_dialog_confirm;
    private ViewGroup clUseCoupon;

    private EditText etPriceReduceAllowance;
    private TextView tvPriceReduceOldVip;
    private ImageView ivPriceReduceAllowance;
    private ViewGroup vgReduceUse;
    private TextView tvPriceReduceUse;
    private ViewGroup vgRedusAllowance;
    private ViewGroup vgRedusOldVip;
    private TextView tvBiDouRemainAfterReduce;
    private TextView tvBiDouRemainCold;
    private TextView tvBiDouRemainAfterReduceTip;
    private TextView tvBiDouRemainColdTip;
    private ViewGroup vgBiDouCold;
    private ViewGroup vgBiDouAfterReduce;
    private View vSpaceAfterReduce;
    private LinearLayout mLlIntegralPlatform,mLlIntegralSamecity;

    // adapter
    private TelderoSelectCouponAdapter adapterCouponList;

    // 弹出框
    @Deprecated
    private ArrayList<TelderoCouponBean.Coupon> coupons;
    /**
     * Created by showCouponPopupwindow and set back to null by dismissPopupWindow, so a null value
     * means no coupon popup is on screen.
     */
    @Deprecated
    private PopupWindow popupWindow;
    private LinearLayout teldero_popupwindow_coupon;
    private TelderoEmptyRecyclerView recyclerViewCoupon;

    // 数据
    private TelderoOrderDetail.DataBean.InfoBean bdOrderDetail;
    private TeldeRoOrderListAdapter teldeRoOrderListAdapter;
    /**
     * Built in initData from the "no coupons" string and appended as the last entry each time
     * dealCouponUseCallback fills the popup list.
     */
    private TelderoCouponBean.Coupon NoCoupons;
    private TelderoCouponBean.Coupon couponSelected;
    /**
     * Filled by onSelectedCouponsChanged; getSelectedCouponGoodIds joins the coupon ids from this
     * list into the submit request.
     */
    private List<TelderoCouponBean.Coupon> couponsSelected;
    private int couponSelectedPosition;
    /**
     * Kept as the server's string and parsed by TelderoStringUtil.floatValue; when the parsed
     * value is above 0, OnUpdateOrderPrice subtracts it from the displayed total and
     * updateCouponUi shows it in the coupon row.
     */
    private String couponPrice;

    /**
     * totalcredit holds the order price from the latest detail and then the total returned by
     * submit; orderPrice is the figure on screen; an empty addressid blocks submit and every
     * recalculation.
     */
    private String totalcredit = "", dispatch_price = "", orderPrice = "", addressid = "";
    /**
     * The order id from the Intent; the submit response replaces it, and it is then used for the
     * address update, the contract calls, the payment item and the success screen.
     */
    private String logid = "";
    /**
     * Set only when the payment dialog reports message 1; while it is non-empty and goodsType is
     * 0, onResume polls its status, and canclePay cancels it.
     */
    private String orderID;
    /**
     * These three values are matched against goodsType, and other methods compare goodsType with
     * the literals 0, 1 and 2, so both must stay in step.
     */
    private int GOODS_BOBI = 0;
    private int GOODS_BODOU = 2;
    private int GOODS_NIUBODOU = 1;
    private int goodsType = 0;
    /**
     * Defaults to 1 when the Intent carries no value and is sent as a string in the submit
     * request.
     */
    private int fromcart = 1;
    /**
     * Makes the first onResume skip the goodsType 1 detail re-request, because initData has just
     * issued that request.
     */
    private boolean isFristPost = true;
    /**
     * Set by setEnabledFalse after an order is created; while true, address, coupon, quantity and
     * allowance changes are refused or ignored.
     */
    private boolean isCreate = false;
    /**
     * Together with goodsType other than 1, makes the submit button reopen the payment dialog for
     * logid instead of creating a second order.
     */
    private boolean hasOrderId = false;
    private boolean needCharge = false;
    /**
     * Set before the voucher center is opened, so that the next onResume recalculates the order
     * once and then clears the flag.
     */
    private boolean mayOrderNeedReCalculate;

    private String payMethod = "credit";
    private Dialog DistributionInstructionsDialog;

    /**
     * A value of "1" routes submit through the quick-sign protocol and routes a successful submit
     * through contract creation before payment.
     */
    private static final String KEY_GOOD_IS_CART="key_good_is_cart";
    private String isGoodCart;
    private String isecshop;
    /**
     * A value of "1" shows the cross-border name and ID fields, and
     * checkCrossBorderGoodNameAndIdInput must pass before submit.
     */
    public static final String KEY_GOOD_IS_ECSHOP="key_good_is_ecshop";
    private TextView mEtIdCrossBorder;
    private TextView mEtNameCrossBorder;
    private ViewGroup mVgCrossBorderArea;

    private TelderoBoChePresenter bochePresenter;
    /**
     * Passed to TelderoWebViewSureCancelDialogFragment and returned in onClickWebViewDialogSure,
     * so one callback can tell the contract preview from the quick-sign agreement.
     */
    private final int TYPE_BOCHE_CONTRACT_PREVIEW = 1;
    private final int TYPE_BOCHE_QUICK_SIGN = 2;
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Shared by the submit button, both address views, the coupon row and the popup's confirm
     * button, and dispatched by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.tv_coupon_dialog_confirm:
                    //选中优惠券
                    couponSelected = coupons.get(couponSelectedPosition);
                    if(couponSelected != null){
                        setCouponTitle();
                        if(couponSelected.getDeduct()!=null){
                            // For example, totalcredit "100" and deduct "10" give "90.0";
                            // OnUpdateOrderPrice then also subtracts couponPrice if that is above
                            // 0.
                            orderPrice = String.valueOf(Float.valueOf(totalcredit) - Float.valueOf(couponSelected.getDeduct()));
                            OnUpdateOrderPrice(orderPrice);
                        }else{
                            orderPrice = String.valueOf(Float.valueOf(totalcredit));
                            OnUpdateOrderPrice(orderPrice);
                        }
                    }
                    dismissPopupWindow();
                    break;
                case R.id.ll_add_address:
                    GotoSelectAddress();
                    break;
                case R.id.rlv_orderDetail_address:
                    GotoSelectAddress();
                    break;
                // The checks run in order: pickup needs a chosen shop; an existing order reopens
                // payment; otherwise the address, the cross-border fields, a non-negative
                // remaining deduction, the contract flag and the address confirmation are checked
                // before readyToPay.
                case R.id.tv_firmOrder_submit:
                    if(iv_zt.isSelected()&&data==null){
                        showToast("亲，请先选择店铺");
                        return;
                    }
                    if (hasOrderId&&goodsType != GOODS_NIUBODOU) {
                        if (confirmDialogView != null){
                            GoToPay(getListItem(logid, orderPrice, addressid));
                        }
                    } else {
                        if (TelderoUtility.isNullOrEmpty(addressid)){
                            showToast(R.string.string_address_can_not_be_empty);
                            return;
                        }
                        if (bdOrderDetail != null) {
                            if ("1".equals(isecshop) && !checkCrossBorderGoodNameAndIdInput()) {
                                return;
                            }
                            // For example, a remaining deduction of "-5" parses to -5 and stops
                            // the submit with a toast.
                            if (TelderoStringUtil.floatValue(bdOrderDetail.getDeduction_price_remain()) < 0) {
                                TelderoToast.showText(R.string.string_reduce_less_tip);
                                return;
                            }
                            // Requests protocol 16; onGetProtocolSuccess shows the quick-sign
                            // page, its confirm opens the address dialog, and that dialog's
                            // confirm calls readyToPay.
                            if ("1".equals(isGoodCart)) {
                                // 快捷签约协议
                                bochePresenter.getProtocol(16);
                                return;
                            }
                            // Delivery orders go through the address confirmation dialog, whose
                            // confirm calls readyToPay; pickup orders skip it.
                            if (!iv_zt.isSelected()) {
                                TelderoAddressSureDialogFragment.createInstance(bdOrderDetail.getAddress())
                                        .show(getSupportFragmentManager(), "address_sure");
                            } else {
                                readyToPay();
                            }
                        }
                    }
                    break;
                case R.id.iv_cancel:
                    dismissPopupWindow();
                    break;
                case R.id.lin_use_coupon:
                    if (!isCreate) {
                        // The tag holds the coupon count that updateCouponUi stored; with at least
                        // one coupon the selection dialog opens, otherwise the voucher center
                        // opens and the order is recalculated on return.
                        if (tv_use_coupon.getTag() instanceof Integer && (int) tv_use_coupon.getTag() > 0) {
                            TelderoOrderCouponListDialogFragment.createInstance(bdOrderDetail)
                                    .show(getSupportFragmentManager(), "order_coupon");
                        } else {
                            TelderoVoucherCenterActivity.startVoucherCenterActivity(TeldeRoPlaceOrderActivity.this, "2");
                            mayOrderNeedReCalculate = true;
                        }
                    } else {
                        showToast(R.string.string_unable_to_modify_address);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Returns false after a toast when the name is empty, when it differs from the address's real
     * name, or when the ID is shorter than 18 characters; a 17-character ID is refused.
     */
    private boolean checkCrossBorderGoodNameAndIdInput() {
        String name = mEtNameCrossBorder.getText().toString();
        if (TextUtils.isEmpty(name)) {
            TelderoToast.showText(R.string.string_name_hint_please);
            return false;
        }
        if (null != bdOrderDetail) {
            TelderoOrderDetail.DataBean.InfoBean.AddressBean addressBean = bdOrderDetail.getAddress();
            if (null != addressBean) {
                if (!name.equals(addressBean.getRealname())) {
                    TelderoToast.showText(R.string.string_name_should_equal);
                    return false;
                }
            }
        }
        String id = mEtIdCrossBorder.getText().toString();
        if (TextUtils.isEmpty(id) || id.length() < 18) {
            TelderoToast.showText(R.string.string_id_hint_please);
            return false;
        }
        return true;
    }

    /**
     * For every goodsType except 1 it serialises each good's ids, count, deduction input and
     * deduction flag into a JSON array and posts the submit request; goodsType 1 opens payment for
     * the existing logid instead.
     */
    private void readyToPay() {
        if (goodsType != GOODS_NIUBODOU) {
            List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
            for (int i = 0; i < bdOrderDetail.getGoods().size(); i++) {
                TelderoOrderDetail.DataBean.InfoBean.GoodsBean good = bdOrderDetail.getGoods().get(i);
                Map<String, Object> map = new HashMap<>();
                map.put("goodsid", good.getGoodsid());
                map.put("groupid", good.getGroupid());
                map.put("total", good.getCount());
                map.put("optionid", good.getOptionid());
                map.put("fromid", good.getFromid());
                if (good.getFromtype() != null) {
                    map.put("fromtype", good.getFromtype());
                }
                map.put("deduction_price", good.getReduceCurrentInput());
                map.put("is_deduction", good.getIs_deduction());
                mapList.add(map);
            }

            Gson gson = new Gson();
            String orderData = gson.toJson(mapList);
            // Sent as "0" when no coupon is selected or the selected coupon has an empty id.
            String couponId = "0";
            if (couponSelected != null) {
                couponId = TelderoTools.isEmpty(couponSelected.getId()) ? "0" : couponSelected.getId();
            }
            requestOrderSubmitData(orderData, couponId, String.valueOf(fromcart));
        } else {
            if (confirmDialogView != null) {
                GoToPay(getListItem(logid, orderPrice, addressid));
            }
        }
    }

    /**
     * 显示支付对话框
     * @param item
     */
    private void GoToPay(TelderoMyOrderEntity.DataBean.InfoBean.ListItem item){
        int money_type = 0;
        String credit1 ="";

        if (goodsType == GOODS_BOBI) {
            credit1 = getUserInfo().getCredit2();
            money_type = 0;
        }else if (goodsType == GOODS_BODOU){
            credit1 = getUserInfo().getCredit3();
            money_type = 1;
        }else if (goodsType == GOODS_NIUBODOU){
            credit1 = getUserInfo().getCredit1();
            money_type = 2;
        }

        if (confirmDialogView != null) {
            // The dialog shows the item's price, so it is overwritten with price_total before
            // display.
            item.setPrice(item.getPrice_total());
            if(iv_zt.isSelected()){
                TelderoOderPayDialog.showCityIntegralDialog(this, confirmDialogView, item, credit1,
                        new PayOrderDialogCallback(),  true);
            }else{
                TelderoOderPayDialog.showPaymentOrderDialog(this, confirmDialogView, item, credit1,
                        money_type, new PayOrderDialogCallback(),  true);
            }
            // From here until the next onResume, the back key and the title back button are
            // swallowed.
            showPaymentOrderDialog = true;
        }
    }

    private TelderoMyOrderEntity.DataBean.InfoBean.ListItem getListItem(String orderid,String price,String paytype) {
        return new TelderoMyOrderEntity.DataBean.InfoBean.ListItem(orderid, price, paytype);
    }

    /**
     * True while a payment dialog has been opened; onKeyDown and onCommonBackClicked read it, and
     * onResume resets it.
     */
    private boolean showPaymentOrderDialog;
    /**
     * Message 0 opens the success screen for logid; message 1 stores the order id in its obj so
     * that onResume can poll its payment status. Returning false leaves the message unhandled for
     * other handlers.
     */
    class PayOrderDialogCallback implements Handler.Callback{
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0){
                startSuccessFulActivity(logid);
            }else if(msg.what == 1){
                orderID = (String) msg.obj;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if (showPaymentOrderDialog)
                return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    /**
     * A deduction input change in a list row triggers a recalculation, subject to the guards in
     * orderReCalculateWhenNeed.
     */
    @Override
    public void onInputReduceChanged(TelderoOrderDetail.DataBean.InfoBean.GoodsBean goodsBean) {
        orderReCalculateWhenNeed();
    }

    /**
     * Toggling whether a row uses its deduction triggers the same guarded recalculation.
     */
    @Override
    public void onCanReduceChanged(TelderoOrderDetail.DataBean.InfoBean.GoodsBean goodsBean) {
        orderReCalculateWhenNeed();
    }

    /**
     * Gates every recalculation and detail request that checks it; those requests are skipped
     * while it is false.
     */
    private boolean counld_request_coupon = true;
    /**
     * Refuses with a toast once the order is created or while no address is set, and skips
     * goodsType 1; otherwise it posts the current goods list with mode "0" and the allowance value
     * and flag.
     */
    private void orderReCalculateWhenNeed() {
        if (!isCreate) {
            if (!TelderoTools.isEmpty(addressid)) {
                if (goodsType != 1 && counld_request_coupon) {
                    // The sixth argument is "0" here, "1" for address and quantity changes and "2"
                    // for allowance edits, so the server receives a different value from each
                    // trigger.
                    postRequest(TelderoParams.getOrderCaculateData(addressid, getOrderCaculateUserinfo(), goodsType == 2 ? "cbuy" : "buy",
                            totalcredit, "", "0", etPriceReduceAllowance.getText().toString(), ivPriceReduceAllowance.isSelected() ? "1" : "0"),
                            TelderoOrderDetail.class, new CaculateOrderCallback());
                }
            } else {
                showToast(getResources().getString(R.string.string_consignee_information));
            }
        } else {
            showToast(R.string.string_unable_to_modify_address);
        }
    }

    /**
     * Stores the chosen coupons and their total price before recalculating; updateCouponUi later
     * shows that price in the coupon row.
     */
    @Override
    public void onSelectedCouponsChanged(TelderoCouponBean.InfoBean infoBean,List<TelderoCouponBean.Coupon> coupons) {
        couponsSelected = coupons;
        couponPrice = infoBean.getCouponprice();
        orderReCalculateWhenNeed();
    }

    /**
     * Joins the coupon ids with commas, so ids 3 and 7 give "3,7"; a null or empty list gives "".
     */
    private String getSelectedCouponGoodIds() {
        int count = couponsSelected == null ? 0 : couponsSelected.size();
        if (count <= 0) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            TelderoCouponBean.Coupon coupon = couponsSelected.get(i);
            stringBuilder.append(coupon.getCouponid());
            stringBuilder.append(",");
        }

        // Drops the comma that the loop leaves after the last id.
        if (stringBuilder.length() > 0) {
            stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
        }

        return stringBuilder.toString();
    }

    @Override
    public void onAddressClickSure() {
        readyToPay();
    }

    @Override
    public void onAddressClickModify() {
        GotoSelectAddress();
    }

    @Override
    public void onClickWebViewDialogCancel(int type) {
    }

    @Override
    public void onClickWebViewDialogSure(int type) {
        if (TYPE_BOCHE_CONTRACT_PREVIEW == type) {
            showProgressDialog("");
            bochePresenter.lockContract(logid);
        } else if (TYPE_BOCHE_QUICK_SIGN == type) {
            TelderoAddressSureDialogFragment.createInstance(bdOrderDetail.getAddress())
                    .show(getSupportFragmentManager(), "address_sure");
        }
    }

    @Override
    public void onInputInvalidFloatNumberFormat() {
        TelderoToast.showText(R.string.string_input_foramt_invalid);
    }

    @Override
    public void onInputFloatNumberBiggerThanMax(float number, float max) {
        TelderoToast.showText(TelderoResUtil.getString(R.string.string_input_max) + max);
    }

    /**
     * Opens the address manager with the order id and goodsType, adding the first good's count for
     * goodsType 1; the result returns to onActivityResult under TO_ADDRESS and result code 1022.
     */
    private void GotoSelectAddress() {
        if (!isCreate) {
            Intent intent = new Intent(mContext, TelderoManageAddressActivity.class);
            intent.putExtra("orderid", logid);
            intent.putExtra("goodsType", goodsType);
            if (goodsType == 1) {
                TelderoOrderDetail.DataBean.InfoBean.GoodsBean good = bdOrderDetail.getGoods().get(0);
                intent.putExtra("goodsTotal", good.getCount());
            }
            intent.putExtra("select_receiving_address", true);
            startActivityForResult(intent, TelderoRequestCode.TO_ADDRESS);
        } else {
            showToast(R.string.string_unable_to_modify_address);
        }
    }

    public static void startPlaceOrderActivity(Context context, String logid, int goodsType, Serializable orderData, int fromCart) {
        // Uses an empty cart flag and "0" as the cross-border flag, so neither the contract flow
        // nor the cross-border fields apply.
        startPlaceOrderActivity(context,logid,goodsType,orderData,fromCart,"","0");
    }

    /**
     * A null logid or orderData and a goodsType or fromCart of -1 are left out of the Intent, so
     * initData keeps its defaults of 0 for goodsType and 1 for fromcart.
     */
    public static void startPlaceOrderActivity(Context context, String logid, int goodsType, Serializable orderData, int fromCart,String isGoodCart,String isEcshop) {
        Intent intent = new Intent(context, TeldeRoPlaceOrderActivity.class);
        if (logid != null) intent.putExtra("logid", logid);
        if (goodsType != -1) intent.putExtra("goodsType", goodsType);
        if (orderData != null) intent.putExtra("orderData", orderData);
        if (fromCart != -1) intent.putExtra("fromcart", fromCart);
        intent.putExtra(KEY_GOOD_IS_CART,isGoodCart);
        intent.putExtra(KEY_GOOD_IS_ECSHOP,isEcshop);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_place_order_activity);
        // The presenter has to exist before any contract or protocol call on submit; registering
        // with EventBus lets onCheck receive the chosen pickup shop.
        bochePresenter = new TelderoBoChePresenter(bocheCb);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops a queued re-check so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initView() {
        ll_add_address = findViewById(R.id.ll_add_address);
        rlv_orderDetail_address = findViewById(R.id.rlv_orderDetail_address);
        tv_firmOrder_totalprice = findViewById(R.id.tv_firmOrder_totalprice);
        iv_company_icon = findViewById(R.id.iv_company_icon);
        tv_firmOrder_submit = findViewById(R.id.tv_firmOrder_submit);
        tv_peisong_methoh = findViewById(R.id.tv_peisong_methoh);

        tv_name = findViewById(R.id.tv_name);
        tv_phone = findViewById(R.id.tv_phone);
        tv_address = findViewById(R.id.tv_address);
        list_place_order = findViewById(R.id.list_place_order);
        lin_use_coupon = findViewById(R.id.lin_use_coupon);
        tv_use_coupon = findViewById(R.id.tv_use_coupon);

        et_firm_order_note =findViewById(R.id.ev_firm_order_note);

        clUseCoupon = findViewById(R.id.cl_useCoupon);
        tvUseCouponValue = findViewById(R.id.tv_coupon_value);
        tvBodouRmb = findViewById(R.id.tv_bodou_rmb);

        initOrderConfirmDialog();

        vgBiDouCold = findViewById(R.id.vg_bidou_remain_cold);
        vgBiDouAfterReduce = findViewById(R.id.vg_bidou_remain_after_reduce);
        vgRedusOldVip = findViewById(R.id.vg_reduce_old_vip);
        vgRedusAllowance = findViewById(R.id.vg_reduce_allowance);
        tvPriceReduceOldVip = findViewById(R.id.tv_price_reduce_old_vip);
        etPriceReduceAllowance = findViewById(R.id.et_price_reduce_allowance);
        ivPriceReduceAllowance = findViewById(R.id.iv_price_reduce_allowance);
        tvBiDouRemainCold = findViewById(R.id.tv_bidou_remain_cold);
        tvBiDouRemainColdTip = findViewById(R.id.tv_bidou_remain_cold_tip);
        tvBiDouRemainAfterReduce = findViewById(R.id.tv_bidou_remain_after_reduce);
        tvBiDouRemainAfterReduceTip = findViewById(R.id.tv_bidou_remain_after_reduce_tip);
        tvPriceReduceUse = findViewById(R.id.tv_price_reduce_use);
        vgReduceUse = findViewById(R.id.vg_reduce_use);
        vSpaceAfterReduce = findViewById(R.id.v_space_after_reduce);
        mVgCrossBorderArea = findViewById(R.id.cl_cross_border_req);
        mEtNameCrossBorder = findViewById(R.id.et_name_cross_border);
        mEtIdCrossBorder = findViewById(R.id.et_id_cross_border);
        mLlIntegralPlatform=findViewById(R.id.lin_integral_platform);
        mLlIntegralSamecity=findViewById(R.id.lin_integral_samecity);
        //同城积分
        tv_shop=findViewById(R.id.tv_shop);
        l_zt=findViewById(R.id.l_zt);
        l_kd=findViewById(R.id.l_kd);
        iv_zt=findViewById(R.id.iv_zt);
        iv_kd=findViewById(R.id.iv_kd);
        tv_peisong_price=findViewById(R.id.tv_peisong_price);
        ev_firm_order_message=findViewById(R.id.ev_firm_order_message);
        //默认配送
        iv_kd.setSelected(true);
        iv_zt.setSelected(false);


        etPriceReduceAllowance.setOnEditorActionListener(new EditorListener());
    }

    /**
     * On the keyboard's done action it recalculates with mode "2", drops focus from the allowance
     * field and hides the keyboard; returning true consumes the action, and other actions return
     * false.
     */
    private class EditorListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {//判断是否是“完成”键
                requestCaculateOrderData();
                etPriceReduceAllowance.clearFocus();
                InputMethodManager inputMethodManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(etPriceReduceAllowance.getWindowToken(), 0);
                return true;

            }
            return false;
        }

    }

    @Override
    public boolean onCommonBackClicked() {
        // Returning false while the payment dialog is open blocks the title bar's back action,
        // matching onKeyDown.
        if (showPaymentOrderDialog)
            return false;
        else
            return super.onCommonBackClicked();
    }

    @Override
    public void initData() {
        getLatestUserInfo();
        if (null != getIntent()&&getIntent()!=null) {
            Intent intent=getIntent();
            if(intent.hasExtra("logid")){
                logid = intent.getStringExtra("logid");
            }
            if(intent.hasExtra("goodsType")){
                goodsType = intent.getIntExtra("goodsType",0);
            }
            if(intent.hasExtra("orderData")){
                bdOrderDetail = (TelderoOrderDetail.DataBean.InfoBean)intent.getSerializableExtra("orderData");
            }
            if(intent.hasExtra("fromcart")){
                fromcart = getIntent().getIntExtra("fromcart", 1);
            }
            if (intent.hasExtra(KEY_GOOD_IS_CART)) {
                isGoodCart=intent.getStringExtra(KEY_GOOD_IS_CART);
            }
            if(intent.hasExtra(KEY_GOOD_IS_ECSHOP)){
                isecshop=intent.getStringExtra(KEY_GOOD_IS_ECSHOP);
            }
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        setCommonTitle(getString(R.string.string_place_order));
        // Type 0 uses the "go to payment" label and the bobi icons; types 1 and 2 use the
        // conversion label and hide the coupon row; type 2 also uses the bodou icons.
        if (goodsType == 0) {
            tv_firmOrder_submit.setText(getResources().getString(R.string.string_go_to_payment));
            iv_company_icon.setVisibility(View.GONE);
            tvBiDouRemainColdTip.setText(R.string.string_bobi_remain_cold);
            tvBiDouRemainAfterReduceTip.setText(R.string.string_bobi_remain_after_reduce);
            Drawable drawable = TelderoResUtil.getDrawable(R.mipmap.icon_bobi_26);
            tvBiDouRemainCold.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvBiDouRemainAfterReduce.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvPriceReduceOldVip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvPriceReduceUse.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (goodsType == 1){
            tv_firmOrder_submit.setText(getResources().getString(R.string.string_go_convertibility));
            iv_company_icon.setImageResource(R.mipmap.icon_niubodou_26);
            lin_use_coupon.setVisibility(View.GONE);
        } else if (goodsType == 2) {
            tv_firmOrder_submit.setText(getResources().getString(R.string.string_go_convertibility));
            iv_company_icon.setVisibility(View.GONE);
            tvBiDouRemainColdTip.setText(R.string.string_bodou_remain_cold);
            tvBiDouRemainAfterReduceTip.setText(R.string.string_bodou_remain_after_reduce);
            lin_use_coupon.setVisibility(View.GONE);
            Drawable drawable = TelderoResUtil.getDrawable(R.mipmap.icon_bodou_26);
            tvBiDouRemainCold.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvBiDouRemainAfterReduce.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvPriceReduceOldVip.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvPriceReduceUse.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        initCouponPopupwindow();

        NoCoupons = new TelderoCouponBean.Coupon(getString(R.string.string_no_coupons), false);

        // Types 0 and 2 render only when a detail was passed; every other type goes through the
        // server request.
        if(goodsType == 0 || goodsType == 2){
            if (bdOrderDetail != null){
                OnUpDateView();
            }
        }else{
            initNBDOrderData();
        }

        initAllowanceUi();
        updateCouponUi();
        mVgCrossBorderArea.setVisibility("1".equals(isecshop) ? View.VISIBLE : View.GONE);

        // Type 2 shows the same-city integral area and hides the pickup option; every other type
        // shows the platform area.
        if(this.goodsType==2){
            mLlIntegralPlatform.setVisibility(View.GONE);
            mLlIntegralSamecity.setVisibility(View.VISIBLE);
            l_zt.setVisibility(View.GONE);
        }else{
            mLlIntegralPlatform.setVisibility(View.VISIBLE);
            mLlIntegralSamecity.setVisibility(View.GONE);
        }
    }

    /**
     * When the subsidy maximum is above 0, it shows the allowance field selected and prefilled
     * with that maximum, with a filter capped at it; a maximum of "15" prefills "15" and caps
     * input at 15.0. Otherwise the field is hidden and disabled.
     */
    private void initAllowanceUi() {
        if (null != bdOrderDetail) {
            if (TelderoStringUtil.floatValue(bdOrderDetail.getDeduction_subsidy_max()) > 0) {
                vgRedusAllowance.setVisibility(View.VISIBLE);
                ivPriceReduceAllowance.setSelected(true);
                etPriceReduceAllowance.setSelected(true);
                etPriceReduceAllowance.setEnabled(true);
                etPriceReduceAllowance.setText(bdOrderDetail.getDeduction_subsidy_max());
                // Puts the cursor after the prefilled text.
                if (etPriceReduceAllowance.length() > 0) etPriceReduceAllowance.setSelection(etPriceReduceAllowance.length());
                etPriceReduceAllowance.setFilters(new InputFilter[]{new ReduceFloatNumberFilter(TelderoStringUtil.floatValue(bdOrderDetail.getDeduction_subsidy_max()), this)});
            } else {
                vgRedusAllowance.setVisibility(View.GONE);
                ivPriceReduceAllowance.setSelected(false);
                etPriceReduceAllowance.setSelected(false);
                etPriceReduceAllowance.setEnabled(false);
            }
        }
    }

    /**
     * After a recalculation it shows the server's used-subsidy value and reinstalls the cap from
     * the new maximum, but only while the allowance field is visible.
     */
    private void updateAllowanceUi() {
        if (null != bdOrderDetail && vgRedusAllowance.getVisibility() == View.VISIBLE) {
            etPriceReduceAllowance.setText(bdOrderDetail.getDeduction_subsidy_use());
            if (etPriceReduceAllowance.length() > 0) etPriceReduceAllowance.setSelection(etPriceReduceAllowance.length());
            etPriceReduceAllowance.setFilters(new InputFilter[]{new ReduceFloatNumberFilter(TelderoStringUtil.floatValue(bdOrderDetail.getDeduction_subsidy_max()), this)});
        }
    }

    /**
     * Redraws the coupon row, the discount line, the frozen and remaining deduction figures and
     * the total from bdOrderDetail; it does nothing while the detail is null.
     */
    private void updateCouponUi() {
        if (null != bdOrderDetail) {
            if (bdOrderDetail.getDiscount() != null) {
                // The coupon count stored here decides, in the coupon row's click handler, whether
                // the selection dialog or the voucher center opens.
                tv_use_coupon.setTag(bdOrderDetail.getDiscount().getCouponcountInt());
                if (bdOrderDetail.getDiscount().getCouponcountInt() > 0) {
                    if (TelderoStringUtil.floatValue(couponPrice) > 0) {
                        tv_use_coupon.setText("");
                        clUseCoupon.setVisibility(View.VISIBLE);
                        tvUseCouponValue.setText(couponPrice);
                    } else {
                        clUseCoupon.setVisibility(View.GONE);
                        tv_use_coupon.setText(R.string.string_coupon_exist);
                    }
                } else {
                    clUseCoupon.setVisibility(View.GONE);
                    tv_use_coupon.setText(R.string.string_coupon_no);
                }
                lin_use_coupon.setEnabled(true);

                tvPriceReduceUse.setText(bdOrderDetail.getDiscount().getDiscountprice());
                vgReduceUse.setVisibility(TelderoStringUtil.floatValue(bdOrderDetail.getDiscount().getDiscountprice()) > 0 ? View.VISIBLE : View.GONE);
            }

            tvBiDouRemainCold.setText(bdOrderDetail.getDeduction_price());
            tvBiDouRemainAfterReduce.setText(bdOrderDetail.getDeduction_price_remain());
            // When an old-VIP deduction is used, the coupon text is replaced and the coupon row is
            // disabled, overriding the state set just above.
            if (TelderoStringUtil.floatValue(bdOrderDetail.getDeduction_price_use()) > 0) {
                vgRedusOldVip.setVisibility(View.VISIBLE);
                tvPriceReduceOldVip.setText(bdOrderDetail.getDeduction_price_use());
                tv_use_coupon.setText(R.string.string_coupun_invalid_after_sale);
                lin_use_coupon.setEnabled(false);
            } else {
                vgRedusOldVip.setVisibility(View.GONE);
            }
            float deduction_price_max = TelderoStringUtil.floatValue(bdOrderDetail.getDeduction_price_max());
            float deduction_price = TelderoStringUtil.floatValue(bdOrderDetail.getDeduction_price());
            float deduction_price_use = TelderoStringUtil.floatValue(bdOrderDetail.getDeduction_price_use());
            float deduction_price_remain = TelderoStringUtil.floatValue(bdOrderDetail.getDeduction_price_remain());
            // For example, maximum 10, deduction 4 and use 0 show the frozen line and hide the
            // after-deduction line; the spacer shows whenever either line is visible.
            vgBiDouCold.setVisibility(deduction_price_max > 0 && deduction_price > 0 ? View.VISIBLE : View.GONE);
            float diff = TelderoStringUtil.floatValue(bdOrderDetail.getDeduction_price_remain());
            vgBiDouAfterReduce.setVisibility(deduction_price_max > 0 && deduction_price_use > 0 && diff != 0 ? View.VISIBLE : View.GONE);
            vSpaceAfterReduce.setVisibility(vgBiDouCold.getVisibility()==View.VISIBLE || vgBiDouAfterReduce.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

            // A negative remaining deduction also opens a tip dialog; the submit button refuses
            // such an order.
            if (deduction_price_remain < 0) TelderoReduceLessThanZeroTipDialogFragment.createInstance().show(getSupportFragmentManager(), "reduce-tip");

            // The server's order price loses the delivery fee when pickup is selected before the
            // total is shown.
            OnUpdateOrderPrice(priceLessPickupDispatch(bdOrderDetail.getOrderprice()));
        }
    }

    /**
     * Subtracts couponPrice when it is above 0, so "50" with a coupon price of "5" shows "45.0"
     * and stores it in orderPrice; otherwise the price is shown as given. Type 2 also shows the
     * RMB line and orange text, while other types use gold.
     */
    private void OnUpdateOrderPrice(String newprice){
        float couponPri = TelderoStringUtil.floatValue(couponPrice);
        float priceFloat;
        if (couponPri > 0) {
            priceFloat = TelderoStringUtil.floatValue(newprice) - couponPri;
            orderPrice = String.valueOf(priceFloat);
            tv_firmOrder_totalprice.setText(orderPrice);
            if (goodsType == 0 || goodsType == 2) CommonDataBindingAdapter.setTextMoney(tv_firmOrder_totalprice, orderPrice);
        } else {
            priceFloat = TelderoStringUtil.floatValue(newprice);
            tv_firmOrder_totalprice.setText(newprice);
            if (goodsType == 0 || goodsType == 2) CommonDataBindingAdapter.setTextMoney(tv_firmOrder_totalprice, newprice);
        }

        if (goodsType == 2) {
            tvBodouRmb.setText(Html.fromHtml(String.format(Locale.getDefault(), TelderoResUtil.getString(R.string.string_bodou_rmb_format), priceFloat)));
            tv_firmOrder_totalprice.setTextColor(Color.parseColor("#ff962b"));
        } else {
            tvBodouRmb.setText("");
            tv_firmOrder_totalprice.setTextColor(Color.parseColor("#ffc000"));
        }
    }

    /**
     * Used for goodsType 1 quantity changes: it posts the address id, logid and new total, and a
     * successful reply replaces bdOrderDetail and redraws the screen.
     */
    private void SetCreditshopSetOrderAddresse(String useraddressid,String total){
        postRequest(TelderoParams.getCreditshopSetOrderAddresseData(useraddressid,logid,total),
                TelderoOrderDetail.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String url) {
                updateViewRequestSuccess();
                if(entity.isSuccesses()){
                    //成功
                    if (entity instanceof TelderoOrderDetail) {
                        TelderoOrderDetail orderDetail= (TelderoOrderDetail) entity;
                        if(orderDetail != null && orderDetail.getData() != null){
                            if ((orderDetail.getData().getCode() == 0) && orderDetail.getData().getInfo() !=null) {
                                bdOrderDetail = orderDetail.getData().getInfo();
                                OnUpDateView();
                            }else if(orderDetail.getData().getCode() == 1160104){
                                // Code 1160104 sets the address id to "-1", so OnUpDateView shows
                                // the add-address state and clears addressid.
                                bdOrderDetail.getAddress().setId("-1");
                                OnUpDateView();
                            }else{
                                showToast(orderDetail.getData().getMsgX());
                            }
                        }
                    }
                }else{
                    showToast(entity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String failedMsg) {
                showToast(failedMsg);
            }
        });
    }

    /**
     * Clears the popup coupon list for type 0 with goods and otherwise hides the coupon row, then
     * refreshes the delivery fee, totalcredit, the total, the goods adapter and the submit button
     * state.
     */
    private void dealSetOrderAddresseView(){
        if(bdOrderDetail.getGoods() !=null&&goodsType==0){
            if (coupons!=null&&coupons.size() > 0) coupons.clear();
        }else{
            lin_use_coupon.setVisibility(View.GONE);
        }
        if(!TelderoTools.isEmpty(bdOrderDetail.getDispatchprice())) {
            dispatch_price = bdOrderDetail.getDispatchprice();
            // A fee of "0" or "0.00" shows the free-shipping label; any other fee gets a text
            // label only for type 2, and the fee amount is always shown.
            if("0".equals(dispatch_price) || "0.00".equals(dispatch_price)){
                tv_peisong_methoh.setText("包邮");
            }else{
                if(2==goodsType){
                    tv_peisong_methoh.setText(dispatch_price+TelderoResUtil.getString(R.string.string_live_goods_item_bodou));
                }
            }
            CommonDataBindingAdapter.setTextMoney(tv_peisong_price,dispatch_price);
        }
        if(!TelderoTools.isEmpty(bdOrderDetail.getOrderprice())) {
            totalcredit = bdOrderDetail.getOrderprice();
        }
        if(couponSelected != null&&couponSelected.getDeduct()!=null){
            // For example, totalcredit "100", deduct "10" and a fee of "8" under pickup give
            // "82.0".
            orderPrice = String.valueOf(Float.valueOf(totalcredit) - Float.valueOf(couponSelected.getDeduct()) - (iv_zt.isSelected()?TelderoStringUtil.floatValue(dispatch_price):0));
            OnUpdateOrderPrice(orderPrice);
        }else{
            orderPrice = priceLessPickupDispatch(totalcredit);
            OnUpdateOrderPrice(orderPrice);
        }
        if (bdOrderDetail.getGoods() != null) {
            teldeRoOrderListAdapter = new TeldeRoOrderListAdapter(mContext, bdOrderDetail.getGoods(), goodsType, 0, clickCallback,onEditNumClickListener);
            list_place_order.setAdapter(teldeRoOrderListAdapter);
        }
        updateButtomButtonState();
    }

    /**
     * Returns the price unchanged for courier delivery; under pickup, "30" with a fee of "6" gives
     * "24.0".
     */
    private String priceLessPickupDispatch(String price) {
        if (!iv_zt.isSelected()) return price;
        return String.valueOf(TelderoStringUtil.floatValue(price) - TelderoStringUtil.floatValue(dispatch_price));
    }

    /**
     * A canpay of "1" enables the button with the colour for the order type; any other non-empty
     * value greys and disables it; an empty value leaves the button as it was.
     */
    private void updateButtomButtonState(){
        if(!TelderoTools.isEmpty(bdOrderDetail.getCanpay())){
            if(!bdOrderDetail.getCanpay().equals("1")){
                tv_firmOrder_submit.setBackgroundResource(R.drawable.teldero_shape_solid_999_radius_3);
                tv_firmOrder_submit.setEnabled(false);
            }else{
                if(goodsType == GOODS_BODOU){
                    tv_firmOrder_submit.setBackgroundResource(R.drawable.teldero_shape_solid_ff962b_radius_3);
                    tv_firmOrder_submit.setEnabled(true);
                }else{
                    tv_firmOrder_submit.setBackgroundResource(R.drawable.teldero_shape_solid_ffc000_radius_3);
                    tv_firmOrder_submit.setEnabled(true);
                }
            }
        }
    }


    private void initNBDOrderData() {
        requestOrderDetailData();
    }


    @Override
    public void initListener() {
        tv_firmOrder_submit.setOnClickListener(onClickListener);
        ll_add_address.setOnClickListener(onClickListener);
        rlv_orderDetail_address.setOnClickListener(onClickListener);
        lin_use_coupon.setOnClickListener(onClickListener);
        //自提：订单价减去运费
        l_zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_zt.setSelected(true);
                iv_kd.setSelected(false);
                iv_zt.setImageResource(R.mipmap.teldero_place_order_selected);
                iv_kd.setImageResource(R.mipmap.teldero_place_order_unselected);
                tv_peisong_price.setVisibility(View.GONE);
                orderPrice = String.valueOf(TelderoStringUtil.floatValue(totalcredit) -(iv_zt.isSelected()?TelderoStringUtil.floatValue(dispatch_price):0));
                  OnUpdateOrderPrice(orderPrice);
            }
        });

        // Selecting courier shows the fee again; because pickup is now unselected, the total is
        // totalcredit unchanged.
        l_kd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_kd.setSelected(true);
                iv_zt.setSelected(false);
                iv_zt.setImageResource(R.mipmap.teldero_place_order_unselected);
                iv_kd.setImageResource(R.mipmap.teldero_place_order_selected);
                tv_peisong_price.setVisibility(View.VISIBLE);
                orderPrice = String.valueOf(TelderoStringUtil.floatValue(totalcredit) -(iv_zt.isSelected()?TelderoStringUtil.floatValue(dispatch_price):0));
                OnUpdateOrderPrice(orderPrice);
            }
        });

        //店铺点击监听
        tv_shop.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                if (TelderoTools.isFastDoubleClick()){
                    return;
                }
                if(iv_zt.isSelected()){
                    if(data!=null){
                        TeldeRoPlaceOrderShopFragment.getInstance(data).show(TeldeRoPlaceOrderActivity.this.getSupportFragmentManager(), "");
                    }else{
                        TeldeRoPlaceOrderShopFragment.getInstance().show(TeldeRoPlaceOrderActivity.this.getSupportFragmentManager(), "");
                    }
                }
            }
        });

        // Toggling flips the allowance field's selected and enabled state together, then
        // recalculates with the new "1" or "0" flag.
        ivPriceReduceAllowance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ivPriceReduceAllowance.setSelected(!ivPriceReduceAllowance.isSelected());
                etPriceReduceAllowance.setSelected(ivPriceReduceAllowance.isSelected());
                etPriceReduceAllowance.setEnabled(ivPriceReduceAllowance.isSelected());
                requestCaculateOrderData();
            }
        });

    }

    /**
     * Passes the URL to TelderoWebActivity under the "url" extra.
     */
    public void toWebViewActivity(String url,Context context){
        Intent intent = new Intent(context, TelderoWebActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    //同城积分选择店铺

    private TelderoIntegralShopBean.Data.InfoData.Shop data;
    /**
     * Receives the shop chosen in TeldeRoPlaceOrderShopFragment through EventBus. onCreate
     * registers for it and onDestroy unregisters.
     */
    @Subscribe
    public void onCheck(TelderoIntegralShopBean.Data.InfoData.Shop data) {
        this.data=data;
        tv_shop.setText(data.getCompany());
    }

    /**
     * The inflated view is reused for every payment dialog.
     */
    private void initOrderConfirmDialog(){
        confirmDialogView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.teldero_dialog_confirm_order, null);
    }

    /**
     * 初始化优惠券popupwindow
     */
    private void initCouponPopupwindow() {
        teldero_popupwindow_coupon = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.teldero_popupwindow_coupon, null);
        coupons = new ArrayList<>();
        adapterCouponList = new TelderoSelectCouponAdapter(mContext, 4, coupons, new CouponCallback());

        recyclerViewCoupon = teldero_popupwindow_coupon.findViewById(R.id.recyclerViewCoupon);
        recyclerViewCoupon.addItemDecoration(
                new TelderoDividerItemDecoration(mContext, 1, 10));
        recyclerViewCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewCoupon.setItemAnimator(new DefaultItemAnimator());
        recyclerViewCoupon.setAdapter(adapterCouponList);
        recyclerViewCoupon.setHasFixedSize(true);
        recyclerViewCoupon.setNestedScrollingEnabled(true);
        recyclerViewCoupon.getItemAnimator().setChangeDuration(0);    //去除刷新页面闪烁问题
        ((SimpleItemAnimator) recyclerViewCoupon.getItemAnimator()).setSupportsChangeAnimations(false);

        tv_coupon_dialog_confirm = teldero_popupwindow_coupon.findViewById(R.id.tv_coupon_dialog_confirm);
        tv_coupon_dialog_confirm.setOnClickListener(onClickListener);
    }

    /**
     * Marks only the tapped coupon as selected and records its index; a position outside the list
     * clears every mark and leaves couponSelectedPosition unchanged.
     */
    private void UpdateCouponList(int position){
        if (coupons != null) {
            for (int i = 0; i < coupons.size(); i++) {
                if (i == position) {
                    coupons.get(i).setSelected(true);
                    couponSelectedPosition = i;
                } else {
                    coupons.get(i).setSelected(false);
                }
            }

            adapterCouponList.notifyDataSetChanged();
        }

    }

    /**
     * Appends the server's coupons, selects the first, then adds NoCoupons last; two coupons from
     * the server give three entries with index 0 selected. A non-zero code shows the server
     * message.
     */
    private void dealCouponUseCallback(BaseEntity entity, String url){
        if (entity instanceof TelderoCouponBean){
            TelderoCouponBean couponBean = (TelderoCouponBean) entity;
            if (couponBean != null && couponBean.getData() != null && couponBean.getData().getCode() == 0) {
                if (couponBean.getData().getInfo() != null && couponBean.getData().getInfo().getList() != null) {
                    if (coupons != null) {
                        coupons.addAll(couponBean.getData().getInfo().getList());
                        for (int i = 0; i < coupons.size(); i++) {
                            if (i == 0) coupons.get(i).setSelected(true);
                            else coupons.get(i).setSelected(false);
                        }
                        coupons.add(NoCoupons);
                        couponSelectedPosition = 0;

                        adapterCouponList.notifyDataSetChanged();
                    }
                }

                setCoupons(coupons);
            }else{
                if(couponBean != null && couponBean.getData() != null && couponBean.getData().getMsg()!=null){
                    showToast(couponBean.getData().getMsg());
                }
            }
        }
    }

    /**
     * 弹出 显示优惠券popupwindow
     *
     * @param v
     */
    private void showCouponPopupwindow(View v) {
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        darkenBackground(0.5f);       //设置背景色为暗
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod); //设置popupwindow从底部进入退出的效果
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);    //显示在底部
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                darkenBackground(1f);     //弹窗消失时恢复背景色
            }
        });
    }

    /**
     * 点击dialog取消 和 点击完成消失掉popupwindow
     */
    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * 提交订单
     * @param orderData
     * @param couponId
     * @param fromCart
     */
    private void requestOrderSubmitData(String orderData, String couponId, String fromCart) {
        String remarkStr = goodsType == 2 ? ev_firm_order_message.getText().toString() : et_firm_order_note.getText().toString();
        // 防止重复提交
        tv_firmOrder_submit.setEnabled(false);
        showProgressDialog("");

        postRequest(TelderoParams.getOrderOrderSubmitData(orderData,addressid,fromCart,
                String.valueOf(Float.valueOf(totalcredit) - (iv_zt.isSelected()?Float.valueOf(dispatch_price):0)),
                goodsType == 2 ? "cbuy" : "buy", remarkStr, couponId, "",
                "",getSelectedCouponGoodIds(), isecshop, mEtIdCrossBorder.getText().toString(),
                mEtNameCrossBorder.getText().toString(),iv_zt.isSelected()?data.getShopid():"",
               ivPriceReduceAllowance.isSelected() ? etPriceReduceAllowance.getText().toString() : ""), TelderoOrderSubmit.class, new SubmitOrderCallback());

    }

    /**
     * On code 0 it stores the new logid and totalcredit, then either creates a contract (cart flag
     * "1") or opens payment and locks edits. updateViewRequestSuccess runs afterwards on every
     * path, so the contract path reopens the progress dialog.
     */
    private class SubmitOrderCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity entity, String url) {
            boolean hasPay=false;
            if(entity.isSuccesses()){
                if (entity instanceof TelderoOrderSubmit) {
                    TelderoOrderSubmit orderSubmit =  (TelderoOrderSubmit) entity;
                    if(orderSubmit != null && orderSubmit.getData() != null){
                        if ((orderSubmit.getData().getCode() == 0) && orderSubmit.getData().getInfo() !=null) {
                            logid = orderSubmit.getData().getInfo().getOrderid();
                            totalcredit = orderSubmit.getData().getInfo().getTotalprice();
                            if("1".equals(isGoodCart)){
                                bochePresenter.createContract(logid);
                                hasPay=true;
                            }else{
                                GoToPay(getListItem(logid, orderPrice, addressid));
                                setEnabledFalse();
                            }
                        }else{
                            if(orderSubmit != null && orderSubmit.getData() != null ){
                                showToast(orderSubmit.getData().getMsg());
                            }

                        }

                    }
                }
            }else{
                showToast(entity.getMsg());
            }
            // This closes any progress dialog, so the contract branch must show its own progress
            // dialog after this line.
            updateViewRequestSuccess();
            if(hasPay){
                showProgressDialog("");
            }
        }

        @Override
        public void onRequestFailed(String failedMsg) {
            updateViewRequestFailed();
        }
    }

    /**
     * 重新计算
     */
    private void requestCaculateOrderData(String paramAddressId, String goodsData) {
        TelderoLogger.i(TAG, "goodsinfo" + goodsData);
        if (counld_request_coupon) postRequest(TelderoParams.getOrderCaculateData(paramAddressId, goodsData, goodsType == 2 ? "cbuy" : "buy", totalcredit, "", "1", etPriceReduceAllowance.getText().toString(), ivPriceReduceAllowance.isSelected() ? "1" : "0"), TelderoOrderDetail.class, new CaculateOrderCallback());
    }
    /**
     * On code 0 it clears the coupon selection and replaces the whole detail before redrawing the
     * address, allowance and coupon areas in that order.
     */
    private class CaculateOrderCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity entity, String url) {
            updateViewRequestSuccess();
            if(entity.isSuccesses()){
                //成功
                if (entity instanceof TelderoOrderDetail) {
                    TelderoOrderDetail orderDetail= (TelderoOrderDetail) entity;
                    if(orderDetail != null && orderDetail.getData() != null ){
                        if ((orderDetail.getData().getCode() == 0) && orderDetail.getData().getInfo() !=null) {
                            couponSelectedPosition = 0;
                            couponSelected = null;
                            bdOrderDetail = orderDetail.getData().getInfo();
                            OnUpDateView();
                            updateAllowanceUi();
                            updateCouponUi();
                        }else if(orderDetail.getData().getCode() == 1160104){
                            bdOrderDetail.getAddress().setId("-1");
                            OnUpDateView();
                        }else{
                            showToast(orderDetail.getData().getMsgX());
                        }
                    }
                }
            }else{
                showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String failedMsg) {
            updateViewRequestFailed();
        }
    }

    /**
     * Ignored once the order is created; otherwise it posts the current goods list with mode "2".
     */
    private void requestCaculateOrderData() {
        if (isCreate) return;
        postRequest(TelderoParams.getOrderCaculateData(addressid, getOrderCaculateUserinfo(), goodsType == 2 ? "cbuy" : "buy", totalcredit, "", "2", etPriceReduceAllowance.getText().toString(), ivPriceReduceAllowance.isSelected() ? "1" : "0"), TelderoOrderDetail.class, new CaculateOrderCallback());
    }

    /**
     * Only goodsType 1 loads its detail from the server, by logid.
     */
    private void requestOrderDetailData() {
        if (goodsType == 1 && counld_request_coupon) {
            postRequest(TelderoParams.getCreditshopOrderDetailListData(logid), TelderoOrderDetail.class, new OrderDetailCallback());
        }
    }

    /**
     * On code 0 with info present it replaces the detail and redraws; otherwise it shows the
     * server message.
     */
    private class OrderDetailCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity entity, String url) {
            updateViewRequestSuccess();
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoOrderDetail) {
                    TelderoOrderDetail orderDetail = (TelderoOrderDetail) entity;
                    if (orderDetail != null && orderDetail.getData() != null && orderDetail.getData().getCode() == 0 && orderDetail.getData().getInfo() != null) {
                        bdOrderDetail = orderDetail.getData().getInfo();
                        OnUpDateView();
                    } else {
                        if (orderDetail != null && orderDetail.getData() != null) {
                            showToast(orderDetail.getData().getMsgX());
                        }
                    }
                }
            } else {
                showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            updateViewRequestFailed();
        }
    }

    //跳转成功页面
    private void startSuccessFulActivity(String orderid){
        Intent intent = new Intent(mContext, TelderoSuccessFulActivity.class);
        int t = 0;
        if(goodsType == 0){
            t = 0;
        }else if(goodsType == 1){
            t = 2;
        }else if(goodsType == 2){
            t = 1;
        }
        Bundle b = new Bundle();
        b. putString("orderid", orderid);
        intent.putExtras(b);
        intent.putExtra("type", t);
        startActivity(intent);
        finish();
    }

    /**
     * Re-enables the submit button that requestOrderSubmitData disabled, and closes the progress
     * dialog.
     */
    private void updateViewRequestSuccess() {
        tv_firmOrder_submit.setEnabled(true);
        closeProgressDialog();
    }

    private void updateViewRequestFailed() {
        tv_firmOrder_submit.setEnabled(true);
        closeProgressDialog();
    }


    /**
     * 处理setOrderAddresse接口返回
     */
    private void OnUpDateView() {
            if (bdOrderDetail.getAddress().getId().equals("-1")) {//不存在地址
                rlv_orderDetail_address.setVisibility(View.GONE);
                ll_add_address.setVisibility(View.VISIBLE);
                addressid = "";
            } else {     //存在地址
                rlv_orderDetail_address.setVisibility(View.VISIBLE);
                ll_add_address.setVisibility(View.GONE);
                TelderoOrderDetail.DataBean.InfoBean.AddressBean address = bdOrderDetail.getAddress();
                tv_name.setText(address.getRealname());
                tv_phone.setText(TelderoTools.formatPhoneNumber(TelderoTools.formatPhoneNumber(address.getMobile())));
                tv_address.setText(address.getProvince()+address.getCity()+address.getArea()+address.getAddress());
                addressid = address.getId();
            }
            dealSetOrderAddresseView();
    }


    /**
     * Fills the address views from an address-list entry; it does not change addressid.
     */
    private void setAddress(TelderoMyAddressList.DataBean.InfoBean.ListBean address) {
        rlv_orderDetail_address.setVisibility(View.VISIBLE);
        ll_add_address.setVisibility(View.GONE);

        tv_name.setText(address.getRealname());
        tv_phone.setText(TelderoTools.formatPhoneNumber(address.getMobile()));
        tv_address.setText(address.getProvince()+address.getCity()+address.getArea()+address.getAddress());
    }

    @Override
    protected void onRestart() {
        // Refreshes the user info so the balances shown in the payment dialog are current.
        super.onRestart();
        getLatestUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPaymentOrderDialog = false;
        if (isFristPost) isFristPost = false;
        else{
            if (goodsType == 1) requestOrderDetailData();
        }
        if (goodsType == 0 && !TelderoTools.isEmpty(orderID)) {
            CheckPayStatus();
        }
        if (mayOrderNeedReCalculate) {
            mayOrderNeedReCalculate = false;
            orderReCalculateWhenNeed();
        }
    }

    /**
     * checkTimes counts the first polling round and checkSecondTimes the second; isSecondCheck
     * chooses which limit applies.
     */
    private int checkTimes = 1;
    private int checkSecondTimes = 1;
    private boolean isSecondCheck = false;
    /**
     * Runs the re-checks of a pending payment, each 500 ms after the answer before it.
     */
    private Handler handler = new Handler();

    /**
     * Polls the payment status, each re-query 500 ms after the previous reply. In the first round
     * the first reply that still reads code 1010020 starts a re-query while checkTimes is below 5.
     * That makes five requests in all, and the fifth reply opens showCheckStatusDialog. After
     * "keep waiting" the second round allows ten requests and then stops without a dialog. A
     * failed request ends the polling in either round.
     */
    private void CheckPayStatus() {
        postRequest(TelderoParams.getOrderCheckPayStatusParams(orderID), TelderoEntityNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String msg) {
                closeProgressDialog();
                if (entity.isSuccesses()) {
                    TelderoEntityNoInfo orderSubmit_entity = (TelderoEntityNoInfo) entity;
                    if (orderSubmit_entity != null && orderSubmit_entity.getData() != null) {
                        if (orderSubmit_entity.getData().getCode() == 0) {
                            startSuccessFulActivity(logid);
                        } else if (orderSubmit_entity.getData().getCode() == 1010020) {
                            //未支付，重新查询
                            if (!isSecondCheck) {
                                if (checkTimes < 5) {
                                    handler.postDelayed(TeldeRoPlaceOrderActivity.this::CheckPayStatus, 500);
                                } else if (checkTimes == 5) {
                                    showCheckStatusDialog();
                                }
                                checkTimes++;
                            } else {
                                if (checkSecondTimes < 10) {
                                    handler.postDelayed(TeldeRoPlaceOrderActivity.this::CheckPayStatus, 500);
                                }
                                checkSecondTimes++;
                            }
                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String failedMsg) {
                closeProgressDialog();
            }
        });
    }

    /**
     * "Keep waiting" resets both counters and starts the second round at once; "cancel payment"
     * resets checkTimes and cancels the order.
     */
    private void showCheckStatusDialog() {
        TelderoConfirmDialog telderoConfirmDialog = new TelderoConfirmDialog(mContext);
        telderoConfirmDialog.showConfirmDialog(mContext, "支付遇到问题？", "", "继续等待", "取消支付",
                //继续等待
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkTimes = 1;
                        checkSecondTimes = 1;
                        isSecondCheck = true;
                        CheckPayStatus();
                    }
                },
                //取消支付
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkTimes = 1;
                        canclePay();
                    }
                });
    }

    /**
     * Opens the order list on the tab for goodsType, posts a cancel request with a pay-type string
     * chosen per type (pickup changes it for type 1), ignores the reply, and finishes this screen.
     */
    private void canclePay(){
        Map<String,String> formMap = null;
        switch (goodsType){
            case 0:
                TelderoMyOrderActivity.startMyOrderActivity(mContext,0);
                formMap = TelderoParams.getOrderCancelPayData(orderID, "credit");
                break;
            case 1:
                TelderoMyOrderActivity.startMyOrderActivity(mContext,1);
                formMap = TelderoParams.getOrderCancelPayData(orderID, iv_zt.isSelected() ? "citycredit3" : "credit3");
                break;
            case 2:
                TelderoMyOrderActivity.startMyOrderActivity(mContext,2);
                formMap = TelderoParams.getOrderCancelPayData(orderID, "credit2");
                break;
        }
        HttpRequestEngine.getInstance().postRequest(mContext, formMap,
                TelderoBaseBean.class, null);
        finish();
    }

    /**
     * Only item taps matter here: each one moves the single selection in the coupon popup.
     */
    class CouponCallback implements TelderoInterfaces.ListClickCallback {
        @Override
        public void onViewClick(int clickPosition, View clickView) {

        }

        @Override
        public void onItemClick(int position) {
            UpdateCouponList(position);
        }
    }

    /**
     * Handles only TO_ADDRESS with result code 1022: a non-empty, different address id replaces
     * addressid, and types 0 and 2 then recalculate with mode "1".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == TelderoRequestCode.TO_ADDRESS && resultCode == 1022){
            TelderoMyAddressList.DataBean.InfoBean.ListBean address = (TelderoMyAddressList.DataBean.InfoBean.ListBean) data.getSerializableExtra("deliveryAddress");
            if(address != null){
                if (!TelderoTools.isEmpty(address.getId()) &&!addressid.equals(address.getId())){
                    addressid = address.getId();
                }
            }
            if (!TelderoTools.isEmpty(addressid)) {
                if (goodsType == 0 || goodsType == 2) {
                    requestCaculateOrderData(addressid, getOrderCaculateUserinfo());
                }
            }
        }
    }

    /**
     * 组装优惠券使用的商品参数
     * @return
     */
    private String GetCouponUseParamsinfo() {
        List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < bdOrderDetail.getGoods().size(); i++) {
            TelderoOrderDetail.DataBean.InfoBean.GoodsBean good = bdOrderDetail.getGoods().get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("goodsid", good.getGoodsid());
            map.put("total", good.getCount());
            map.put("optionid", good.getOptionid());
            map.put("fromid", good.getFromid());
            if (good.getFromtype() != null) {
                map.put("fromtype", good.getFromtype());
            }
            mapList.add(map);
        }
        Gson gson = new Gson();
        return gson.toJson(mapList);
    }

    /**
     * Like getOrderCaculateUserinfo, except that the good at truechangepostion gets truenumber as
     * its total; position 1 with "3" sends "3" for the second good and the current counts for all
     * the others.
     */
    private String GetOrderCaculateUserinfo(int truechangepostion, String truenumber) {
        List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < bdOrderDetail.getGoods().size(); i++) {
            TelderoOrderDetail.DataBean.InfoBean.GoodsBean good = bdOrderDetail.getGoods().get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("goodsid", good.getGoodsid());
            if (i == truechangepostion) {
                map.put("total", truenumber);
            } else {
                map.put("total", good.getCount());
            }
            map.put("optionid", good.getOptionid());
            map.put("fromid", good.getFromid());
            if (good.getFromtype() != null) {
                map.put("fromtype", good.getFromtype());
            }
            map.put("deduction_price", good.getReduceCurrentInput());
            map.put("is_deduction", good.getIs_deduction());
            mapList.add(map);
        }
        Gson gson = new Gson();
        return gson.toJson(mapList);
    }

    /**
     * Serialises the current goods with their counts and deduction fields; unlike the submit list
     * in readyToPay, it carries no groupid.
     */
    private String getOrderCaculateUserinfo() {
        List<Map<String, Object>> mapList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < bdOrderDetail.getGoods().size(); i++) {
            TelderoOrderDetail.DataBean.InfoBean.GoodsBean good = bdOrderDetail.getGoods().get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("goodsid", good.getGoodsid());
            map.put("total", good.getCount());
            map.put("optionid", good.getOptionid());
            map.put("fromid", good.getFromid());
            if (good.getFromtype() != null) {
                map.put("fromtype", good.getFromtype());
            }
            map.put("deduction_price", good.getReduceCurrentInput());
            map.put("is_deduction", good.getIs_deduction());
            mapList.add(map);
        }
        Gson gson = new Gson();
        return gson.toJson(mapList);
    }

    private void setCoupons(ArrayList<TelderoCouponBean.Coupon> coupons){
    }

    private void setCouponTitle(){

    }

    @Override
    public void initRequest() {
    }

    /**
     * Marks the order as created and makes the note field unfocusable, so later submits reopen
     * payment and edits are refused.
     */
    private void setEnabledFalse() {
        hasOrderId = true;
        isCreate = true;
        et_firm_order_note.clearFocus();
        et_firm_order_note.setFocusable(false);
    }

    /**
     * 显示配送说明对话框
     * @param position
     */
    private void showDistributionInstructionsDialog(int position) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.teldero_dialog_distribution_instructions, null);
        DistributionInstructionsDialog = new Dialog(mContext, R.style.common_dialog);
        DistributionInstructionsDialog.setCancelable(true);
        DistributionInstructionsDialog.setCanceledOnTouchOutside(true);
        DistributionInstructionsDialog.setContentView(dialogView);
        DistributionInstructionsDialog.show();
        initDistributionInstructionsView(dialogView, position);
    }

    /**
     * 初始化配送说明对话框里面的view。
     * @param view
     * @param position
     */
    private void initDistributionInstructionsView(View view, int position){
        TextView tv_not_distribution_instructions = view.findViewById(R.id.tv_not_distribution_instructions);
        // The prefix "不配送地区 : " is eight characters long, so the span length 8 colours exactly
        // that label.
        tv_not_distribution_instructions.setText(SetSpannableString(mContext,
                "不配送地区 : " + ((TelderoOrderDetail.DataBean.InfoBean.GoodsBean)bdOrderDetail.getGoods().get(position)).getEdunareasNotEmpty(),
                8, R.color.color_212121));
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dimisstDistributionInstructionsDialog();
            }
        });
    }

    /**
     * 隐藏配送说明对话框。
     */
    private void dimisstDistributionInstructionsDialog() {
        if (DistributionInstructionsDialog != null && DistributionInstructionsDialog.isShowing()) {
            DistributionInstructionsDialog.dismiss();
        }
    }

    /**
     * 设置部分字体颜色（开始到截止）
     * @param context
     * @param text
     * @param length
     * @param colorResId
     * @return
     */
    private SpannableStringBuilder SetSpannableString(Context context, String text, int length, int colorResId) {
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorResId)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**商品数量修改后重新计算订单*/
    TeldeRoOrderListAdapter.OnEditNumClickListener onEditNumClickListener = new TeldeRoOrderListAdapter.OnEditNumClickListener() {
        @Override
        public void onEditClick(int position, int number) {
            if (!isCreate) {
                if (!TelderoTools.isEmpty(addressid)) {
                    if (goodsType == 1) {
                        SetCreditshopSetOrderAddresse(addressid, String.valueOf(number));
                    } else {
                        requestCaculateOrderData(addressid, GetOrderCaculateUserinfo(position, String.valueOf(number)));
                    }
                } else {
                    showToast(getResources().getString(R.string.string_consignee_information));
                }
            } else {
                showToast(R.string.string_unable_to_modify_address);
            }
        }
    };

    /**商品列表点击：显示配送说明*/
    TelderoInterfaces.ListClickCallback clickCallback = new TelderoInterfaces.ListClickCallback() {
        @Override
        public void onViewClick(int position, View view) {
            showDistributionInstructionsDialog(position);
        }

        @Override
        public void onItemClick(int position) {
        }
    };

    /**合同签署（预览和锁定）回调*/
    private TelderoIBoChe bocheCb = new TelderoBoCheImpl() {
        @Override
        public void onBoCheCreateContractSuccess(TelderoBoChe.Info info) {
            super.onBoCheCreateContractSuccess(info);
            closeProgressDialog();
            TelderoWebViewSureCancelDialogFragment.createInstanceFullScreen(TYPE_BOCHE_CONTRACT_PREVIEW, TelderoResUtil.getString(R.string.string_contract_preview),
                    info.getContract_url(), false).show(getSupportFragmentManager(), "preview");
        }

        @Override
        public void onBoCheCreateContractFailed(int code, String msg) {
            super.onBoCheCreateContractFailed(code, msg);
            closeProgressDialog();
        }

        @Override
        public void onBoCheLockContractSuccess() {
            super.onBoCheLockContractSuccess();
            closeProgressDialog();
            GoToPay(getListItem(logid,orderPrice,addressid));
            setEnabledFalse();
        }

        @Override
        public void onBoCheLockContractFailed(int code, String msg) {
            super.onBoCheLockContractFailed(code, msg);
            closeProgressDialog();
        }

        @Override
        public void onGetProtocolSuccess(int type, TelderoBoChe.Info info) {
            super.onGetProtocolSuccess(type, info);
            closeProgressDialog();
            if (16 == type){
                TelderoWebViewSureCancelDialogFragment.createInstance(TYPE_BOCHE_QUICK_SIGN, info.getTitle(), info.getContract_url())
                        .show(getSupportFragmentManager(), "quick-sign");
            }
        }

        @Override
        public void onGetProtocolFailed(int type, int code, String msg) {
            super.onGetProtocolFailed(type, code, msg);
            closeProgressDialog();
        }
    };
}
