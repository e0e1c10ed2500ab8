/*
 * Runs an order-confirmation screen for a serialized order snapshot: the user can change the
 * delivery address, the delivery mode, remarks and quantities, then submit the order and pay.
 * initData reads the launch extras and OnUpDateView renders bdOrderDetail. Each edit calls
 * requestCaculateOrderData, which posts the goods JSON from GetOrderCaculateUserinfo and the
 * delivery JSON from GetOrderCaculatePick; CaculateOrderCallback merges the reply back into
 * bdOrderDetail and re-renders. A successful submit stores the order id in logid, sets isCreate to
 * lock edits, and opens the pay dialog. onResume then polls the payment status until it succeeds,
 * prompts the user, or gives up.
 */
package com.teldero.main.ui.shop.store;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.adapter.shop.TeldeRoTCPlaceGoodsListAdapter;
import com.teldero.main.adapter.shop.TeldeRoTCPlaceOrderStoreAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.shop.TelderoMyAddressList;
import com.teldero.main.entity.shop.TelderoOrderSubmit;
import com.teldero.main.entity.shop.TelderoTCGoodsCreate;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.dialogfragment.TelderoAddressSureDialogFragment;
import com.teldero.main.ui.samecity.activity.order.TelderoTCOrderListActivity;
import com.teldero.main.ui.shop.address.TelderoManageAddressActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoNoScrollListview;
import com.teldero.main.util.TelderoRequestCode;
import com.teldero.main.util.TelderoUtility;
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
import java.util.Map;

/**
 * 同城下单页面
 */
public class TelderoTCPlaceOrderActivity extends TelderoBaseActivity implements View.OnClickListener, TelderoAddressSureDialogFragment.Listener {

    private TelderoNoScrollListview list_place_order;
    private TextView tv_firmOrder_submit;
    private RelativeLayout ll_add_address;
    private LinearLayout rlv_orderDetail_address;
    private TextView tv_firmOrder_totalprice;
    /**
     * Empty when the snapshot's address id is "-1", otherwise the chosen address id; while it is
     * empty, submitting prompts for an address and edits only show a toast.
     */
    private String addressid;
    /**
     * Order total from the submit response, passed to the pay dialog and to the result screen.
     */
    private String totalcredit;
    /**
     * Order id: comes from the launch extra, from a submit response, or from a pay-dialog message
     * with what == 1. When it is non-empty and goodsType is 0, onResume polls its payment status.
     */
    private String logid;
    /**
     * The value 2 sends "cbuy" to the server and any other value sends "buy"; the value 0 also
     * enables status polling in onResume.
     */
    private int goodsType;
    private TeldeRoTCPlaceOrderStoreAdapter telderoTCPlaceOrderAdapter;
    /**
     * Set once the server has created the order; after that the submit button only reopens the pay
     * dialog, and address, quantity and delivery edits are refused with a toast.
     */
    private boolean isCreate = false;
    /**
     * Counts responses in the first polling round; see CheckPayStatus.
     */
    private int checkTimes = 1;
    /**
     * Counts responses in the second polling round, started by "继续等待".
     */
    private int checkSecondTimes = 1;
    /**
     * Picks which counter CheckPayStatus uses; only the "继续等待" button sets it to true.
     */
    private boolean isSecondCheck = false;
    /**
     * Runs the re-checks of a pending payment, each 500 ms after the answer before it.
     */
    private Handler handler = new Handler();
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_name;
    private boolean isAllZiTi = false;
    /**
     * Sent to the server as a string on submit; stays 0 when the launch omitted it.
     */
    private int fromcart;

    /**
     * Working copy of the order. The delivery and remark listeners and the recalculation callback
     * change it in place, and both JSON builders read from it.
     */
    private TelderoTCGoodsCreate.DataBean.InfoBean bdOrderDetail;
    /**
     * "0" and "1" pick the pay dialog in showPayDialog; submit parses it with Integer.valueOf, so
     * it must hold digits.
     */
    private String shoptype = "0";  //同城/波表

    /**
     * Null strings or order data, and -1 ints, are left out of the Intent, so initData keeps the
     * defaults: goodsType 0, fromcart 0, shoptype "0".
     */
    public static void startPlaceOrderActivity(Context mContext, String logid, int goodsType, Serializable orderData, int fromcart, String shoptype) {
        Intent intent = new Intent(mContext, TelderoTCPlaceOrderActivity.class);
        if (logid != null) {
            intent.putExtra("logid", logid);
        }
        if (goodsType != -1) {
            intent.putExtra("goodsType", goodsType);
        }
        if (orderData != null) {
            intent.putExtra("orderData", orderData);
        }
        if (fromcart != -1) {
            intent.putExtra("fromcart", fromcart);
        }
        if (shoptype != null) {
            intent.putExtra("shoptype", shoptype);
        }

        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_tc_place_order_activity);
    }

    @Override
    public void initView() {
        list_place_order = (TelderoNoScrollListview) findViewById(R.id.list_place_order);
        tv_firmOrder_submit = (TextView) findViewById(R.id.tv_firmOrder_submit);
        ll_add_address = (RelativeLayout) findViewById(R.id.ll_add_address);
        rlv_orderDetail_address = (LinearLayout) findViewById(R.id.rlv_orderDetail_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_firmOrder_totalprice = (TextView) findViewById(R.id.tv_firmOrder_totalprice);
        // The bottom button is relabelled as a pay action no matter what the layout text says.
        tv_firmOrder_submit.setText("付款");
    }

    @Override
    public void initData() {
        setCommonTitle(getString(R.string.string_place_order));

        // Each extra is read only if it is present; absent ones leave the field defaults in place.
        if (getIntent() != null) {
            if (getIntent().hasExtra("logid")) {
                logid = getIntent().getStringExtra("logid");
            }
            if (getIntent().hasExtra("goodsType")) {
                goodsType = getIntent().getIntExtra("goodsType", 0);
            }
            if (getIntent().hasExtra("orderData")) {
                bdOrderDetail = (TelderoTCGoodsCreate.DataBean.InfoBean) getIntent().getSerializableExtra("orderData");
            }
            if (getIntent().hasExtra("fromcart")) {
                fromcart = getIntent().getIntExtra("fromcart", 1);
            }
            if (getIntent().hasExtra("shoptype")) {
                shoptype = getIntent().getStringExtra("shoptype");
            }

        }
        // Renders at once from the intent snapshot, so the orderData extra is required:
        // OnUpDateView dereferences bdOrderDetail without a null check.
        OnUpDateView();

    }

    @Override
    public void initListener() {
        ll_add_address.setOnClickListener(this);
        rlv_orderDetail_address.setOnClickListener(this);
        tv_firmOrder_submit.setOnClickListener(this);
    }

    /**
     * Nothing is fetched on start; the screen relies entirely on the snapshot passed in the
     * Intent.
     */
    @Override
    public void initRequest() {
    }

    /**
     * Passing goodsId "0" with index 0 means, in the usual case, that no line's quantity is
     * overridden, so each goods line sends its current count.
     */
    private void requestOrderSubmitData(String fromcart) {
        showProgressDialog("订单生成中");
        // The same goods and delivery JSON as the recalculation is sent, plus the delivery
        // address, the cart flag and the numeric shop type.
        Map<String, String> params = TelderoParams.getCityOrderOrderSubmitData(GetOrderCaculateUserinfo("0", 0, "0"),addressid,fromcart,
                goodsType == 2 ? "cbuy" : "buy",GetOrderCaculatePick(),Integer.valueOf(shoptype));
        postRequest(params, TelderoOrderSubmit.class, new SubmitOrderCallback());
    }

    @Override
    public void onAddressClickSure() {
        // Submits once the user confirms the address in the address dialog.
        requestOrderSubmitData(String.valueOf(fromcart));
    }

    @Override
    public void onAddressClickModify() {
        // The address dialog's modify choice goes through the same isCreate guard as tapping the
        // address rows.
        GotoSelectAddress();
    }

    /**
     * Handles the submit reply: a code of 0 with order info records the order and moves on to
     * payment; any other reply shows the server message. Each success path ends by re-enabling the
     * button and closing the progress dialog.
     */
    public class SubmitOrderCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String tag) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoOrderSubmit) {
                    TelderoOrderSubmit response = (TelderoOrderSubmit) baseEntity;
                    if (response != null && response.getData() != null && response.getData().getCode() == 0 && response.getData().getInfo() != null) {
                        // logid and totalcredit must be set before showPayDialog, which reads
                        // both.
                        logid = response.getData().getInfo().getOrderid();
                        totalcredit = response.getData().getInfo().getTotalprice();

                        showPayDialog();

                        // Locks the order against changes, so a later tap on the submit button
                        // only reopens payment.
                        setEnabledFalse();
                    } else {
                        if (response != null && response.getData() != null) {
                            showToast(response.getData().getMsg());
                        }
                    }
                }
            } else {
                showToast(baseEntity.getMsg());
            }

            updateViewRequestSuccess();
        }

        @Override
        public void onRequestFailed(String msg) {
            // On a network failure the order is not marked created, so the user can submit again.
            updateViewRequestFailed();
        }
    }

    private void setEnabledFalse() {
        isCreate = true;
    }

    /**
     * The dialog gets the order id, the total, the user's credit2 value and a callback. A shoptype
     * other than "0" or "1" shows nothing.
     */
    private void showPayDialog() {
        switch (shoptype) {
            case "0":
                TelderoOderPayDialog.showTCOrderDialog(mContext, logid, totalcredit,
                        getUserInfo().getCredit2(), new PayOrderDialogCallback(), true);
                break;
            case "1":
                TelderoOderPayDialog.showBobaoOrderDialog(mContext, logid, totalcredit,
                        getUserInfo().getCredit2(), new PayOrderDialogCallback(), true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both address rows lead to the same selection flow: one shows when there is no
            // address, the other shows the current address.
            case R.id.ll_add_address:// 地址为空，跳转到添加地址
                GotoSelectAddress();
                break;
            case R.id.rlv_orderDetail_address://有地址，跳转到地址列表界面
                GotoSelectAddress();
                break;
            case R.id.tv_firmOrder_submit:
                // Order of checks: an order already created goes straight to payment; otherwise a
                // missing address asks the user to add one; otherwise the order is submitted.
                if (isCreate) {
                    showPayDialog();
                } else if (TelderoUtility.isNullOrEmpty(addressid)) {
                    setManageAddressDialog();
                } else {
                    requestOrderSubmitData(String.valueOf(fromcart));
                }
                break;
        }
    }

    /**
     * 没有收货地址弹窗
     */
    private void setManageAddressDialog() {
        // The confirm button opens the address manager in selection mode; the result comes back
        // through onActivityResult under TO_ADDRESS. The cancel button does nothing.
        TelderoConfirmDialog telderoConfirmDialog = new TelderoConfirmDialog(this);
        telderoConfirmDialog.showConfirmDialog(mContext, "提示", "还未设置收货地址，现在去添加？", "确定", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, TelderoManageAddressActivity.class);
                        intent.putExtra("goodsType", 0);
                        intent.putExtra("select_receiving_address", true);
                        startActivityForResult(intent, TelderoRequestCode.TO_ADDRESS);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
    }

    private void OnUpDateView() {
        // An address id of "-1" is the no-address marker; the recalculation callback sets it when
        // the server rejects an address.
        if (bdOrderDetail.getAddress().getId().equals("-1")) { // 没有地址
            rlv_orderDetail_address.setVisibility(View.GONE);
            ll_add_address.setVisibility(View.VISIBLE);
            addressid = "";

        } else {
            rlv_orderDetail_address.setVisibility(View.VISIBLE);
            ll_add_address.setVisibility(View.GONE);
            TelderoTCGoodsCreate.DataBean.InfoBean.AddressBean addressObj = bdOrderDetail.getAddress();
            tv_name.setText(addressObj.getRealname());
            tv_phone.setText(TelderoTools.formatPhoneNumber(TelderoTools.formatPhoneNumber(addressObj.getMobile())));
            // The parts are joined with no separator.
            tv_address.setText(addressObj.getProvince() + addressObj.getCity() + addressObj.getArea() + addressObj.getAddress());
            addressid = bdOrderDetail.getAddress().getId();
        }

        if (bdOrderDetail.getShop() != null) {
            // A new adapter is built on every render, so it always gets the current addressid and
            // the shop list, which may have been updated by a recalculation.
            telderoTCPlaceOrderAdapter = new TeldeRoTCPlaceOrderStoreAdapter(mContext, addressid, bdOrderDetail.getShop(), goodsType
                    , 0, onDistributionClickListener, onEditNumClickListener,shoptype);
            list_place_order.setAdapter(telderoTCPlaceOrderAdapter);
        }
        OnUpdateOrderPrice(bdOrderDetail.getOrderprice());
        updateButtomButtonState();
    }

    /**
     * A canpay of "1" enables the button with the yellow shape; any other non-empty value disables
     * it with the grey one; null or empty leaves the current state as it is.
     */
    private void updateButtomButtonState() {
        if (!TelderoTools.isEmpty(bdOrderDetail.getCanpay())) {
            if (!bdOrderDetail.getCanpay().equals("1")) {
                tv_firmOrder_submit.setBackgroundResource(R.drawable.teldero_shape_solid_999_radius_3);
                tv_firmOrder_submit.setEnabled(false);
            } else {
                tv_firmOrder_submit.setBackgroundResource(R.drawable.teldero_shape_solid_ffc000_radius_3);
                tv_firmOrder_submit.setEnabled(true);
            }
        }
    }

    private void OnUpdateOrderPrice(String price) {
        CommonDataBindingAdapter.setTextMoney(tv_firmOrder_totalprice, price);
    }

    private void GotoSelectAddress() {
        // Once the order is created its address is fixed, so the user only sees a toast.
        if (!isCreate) {
            Intent intent = new Intent(mContext, TelderoManageAddressActivity.class);
            intent.putExtra("goodsType", 0);
            intent.putExtra("select_receiving_address", true);  // 从订单页面选择地址
            startActivityForResult(intent, TelderoRequestCode.TO_ADDRESS);
        } else {
            showToast(R.string.string_unable_to_modify_address);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TelderoRequestCode.TO_ADDRESS) {
            // 1022 is the result code that carries the chosen address in the "deliveryAddress"
            // extra; data must be non-null in that case.
            if (resultCode == 1022) {
                TelderoMyAddressList.DataBean.InfoBean.ListBean deliveryAddress = (TelderoMyAddressList.DataBean.InfoBean.ListBean) data.getSerializableExtra("deliveryAddress");
                // The stored id is replaced only when the chosen one is non-empty and differs from
                // it.
                if (deliveryAddress != null
                        && !TelderoTools.isEmpty(deliveryAddress.getId())
                        && !addressid.equals(deliveryAddress.getId())) {
                    addressid = deliveryAddress.getId();
                }

                // The total is recalculated whenever an address is set, even if it did not change,
                // so the server can confirm it and refresh shipping.
                if (!TelderoTools.isEmpty(addressid)) {
                    requestCaculateOrderData(addressid, GetOrderCaculateUserinfo("0", 0, "0"));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. The counters are not reset here, so once the first round has
        // pushed checkTimes to 6, later 1010020 responses only raise it further and schedule
        // nothing.
        if (goodsType == 0) {
            if (!TelderoTools.isEmpty(logid)) {
                CheckPayStatus();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a queued re-check so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A message with what 0 means payment succeeded; what 1 carries a new order id in obj. The
     * method returns false in both cases.
     */
    class PayOrderDialogCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                startSuccessFulActivity(logid);
            } else if (msg.what == 1) {
                logid = (String) msg.obj;
            }

            return false;
        }
    }

    /**
     * Opens the result screen with the order id, total, goods type and shop type, then finishes so
     * Back does not come back to this order page.
     */
    public void startSuccessFulActivity(String orderid) {
        Intent successIntent = new Intent(mContext, TelderoTCPayResultActivity.class);
        successIntent.putExtra("orderid", orderid);
        successIntent.putExtra("price", totalcredit);
        successIntent.putExtra("type", goodsType);
        successIntent.putExtra("shoptype", shoptype);
        startActivity(successIntent);
        finish();
    }

    /**
     * 检测支付状态
     */
    private void CheckPayStatus() {
        // A code of 0 opens the result screen; 1010020 keeps polling as counted below; any other
        // code or a failure only closes the progress dialog and stops.
        Map<String, String> params = TelderoParams.getOrderCheckPayStatusParams(logid);
        postRequest(params, TelderoEntityNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String tag) {
                closeProgressDialog();
                if (baseEntity.isSuccesses()) {
                    TelderoEntityNoInfo result = (TelderoEntityNoInfo) baseEntity;
                    if (result != null && result.getData() != null) {
                        if (result.getData().getCode() == 0) { //支付成功
                            startSuccessFulActivity(logid);
                        } else if (result.getData().getCode() == 1010020) {

                            // Each response with code 1010020 schedules the next check 500 ms
                            // later. First round: checkTimes 1 to 4 re-request, so five
                            // requests go out in total. The fifth response shows the dialog, and
                            // checkTimes then passes 5, so later responses do nothing. Second
                            // round: checkSecondTimes 1 to 9 re-request, giving up to ten
                            // requests, and then it stops without a prompt.
                            if (!isSecondCheck) {
                                if (checkTimes < 5) {
                                    handler.postDelayed(TelderoTCPlaceOrderActivity.this::CheckPayStatus, 500);
                                } else if (checkTimes == 5) {
                                    showCheckStatusDialog();
                                }
                                checkTimes++;
                            } else {
                                if (checkSecondTimes < 10) {
                                    handler.postDelayed(TelderoTCPlaceOrderActivity.this::CheckPayStatus, 500);
                                }
                                checkSecondTimes++;
                            }

                        }
                    }
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
            }
        });
    }

    /**
     * 检测支付状态错误提示
     */
    private void showCheckStatusDialog() {
        // "继续等待" resets both counters, switches to the second round and checks at once; "取消支付"
        // resets checkTimes and cancels the order, unless the tap counts as a fast double click.
        TelderoConfirmDialog telderoConfirmDialog = new TelderoConfirmDialog(mContext);
        telderoConfirmDialog.showConfirmDialog(mContext, "支付遇到问题？", "", "继续等待", "取消支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkTimes = 1;
                checkSecondTimes = 1;
                isSecondCheck = true;
                CheckPayStatus();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkTimes = 1;
                if (!TelderoTools.isFastDoubleClick()) {
                    canclePay();
                }
            }
        });
    }

    /**
     * 订单未支付取消订单
     */
    private void canclePay() { // 订单未支付时，取消付款
        // The order list opens first. The cancel request is then posted with no callback, so its
        // result is ignored, and this screen closes.
        TelderoTCOrderListActivity.startTCOrderListActivity(mContext,shoptype);
        Map<String, String> params = TelderoParams.getCityreceptionCancelPayData(logid);
        HttpRequestEngine.getInstance().postRequest(mContext, params, TelderoBaseBean.class, null);
        finish();
    }

    /**
     * 商品增减监听器
     */
    TeldeRoTCPlaceGoodsListAdapter.OnEditNumClickListener onEditNumClickListener = new TeldeRoTCPlaceGoodsListAdapter.OnEditNumClickListener() {
        @Override
        public void onEditClick(String goodsId, int optionIdIndex, int total) {
            if (!isCreate) {
                if (!TelderoTools.isEmpty(addressid)) {
                    requestCaculateOrderData(addressid, GetOrderCaculateUserinfo(goodsId, optionIdIndex, String.valueOf(total)));
                } else {
                    showToast(getResources().getString(R.string.string_consignee_information));
                }
            } else {
                showToast(R.string.string_unable_to_modify_address);
            }
        }
    };

    /**
     * 配送监听器
     */
    TeldeRoTCPlaceOrderStoreAdapter.OnDistributionClickListener onDistributionClickListener = new TeldeRoTCPlaceOrderStoreAdapter.OnDistributionClickListener() {
        @Override
        public void onDistributionClick(int position, int value) {
            TelderoLogger.e("Log", position + "--onDistributionClick--" + value);

            if (!isCreate) {
                if (!TelderoTools.isEmpty(addressid)) {
                    if(value==0){
                        bdOrderDetail.getShop().get(position).setRemark("");
                    }else {
                        bdOrderDetail.getShop().get(position).setRemark("买家自提，无需发货");
                    }
                    bdOrderDetail.getShop().get(position).setDistribution(value+"");
                    requestCaculateOrderData(addressid, GetOrderCaculateUserinfo("0", 0, "0"));
                } else {
                    showToast(getResources().getString(R.string.string_consignee_information));
                }
            } else {
                showToast(R.string.string_unable_to_modify_address);
            }
        }

        @Override
        public void onRemarkEditTextClick(int position, String remark) {
            TelderoLogger.e("Log", position + "--onRemarkEditTextClick--" + remark);

            // An empty remark becomes the self-pickup note when distribution is not "0", so the
            // note is not lost when the field is cleared. This throws if distribution is null. The
            // remark is only stored here and is sent with the next JSON build.
            String remarks = TelderoTools.isEmpty(remark) && !bdOrderDetail.getShop().get(position).getDistribution().equals("0") ? "买家自提，无需发货" : remark;
            bdOrderDetail.getShop().get(position).setRemark(remarks);
        }
    };

    /**
     * 更新下单数据
     */
    private void requestCaculateOrderData(String addressId, String userInfo) {
        // Unlike the submit request, the shop type is not sent here.
        Map<String, String> params = TelderoParams.getCityCaculate(addressId,userInfo,
                goodsType == 2 ? "cbuy" : "buy",GetOrderCaculatePick());
        postRequest(params, TelderoTCGoodsCreate.class, new CaculateOrderCallback());
    }

    /**
     * 更新下单数据请求回调接口
     */
    private class CaculateOrderCallback implements RequestCallback {
        /**
         * Merges a recalculation by index: shop i and goods j in the reply update the same
         * positions in bdOrderDetail. This needs the reply to list shops and goods in the same
         * order, and no more of them than the snapshot holds.
         */
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String tag) {
            updateViewRequestSuccess();

            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoTCGoodsCreate) {
                    TelderoTCGoodsCreate response = (TelderoTCGoodsCreate) baseEntity;
                    if (response != null && response.getData() != null) {
                        if (response.getData().getCode() == 0 && response.getData().getInfo() != null) {
                            TelderoTCGoodsCreate.DataBean.InfoBean orderData = response.getData().getInfo();
                            bdOrderDetail.setOrderprice(orderData.getOrderprice());

                            for (int i = 0; i < orderData.getShop().size(); i++) {
                                bdOrderDetail.getShop().get(i).setDispatch_price(orderData.getShop().get(i).getDispatch_price());
                                for (int j = 0; j < orderData.getShop().get(i).getGoods().size(); j++) {
                                    bdOrderDetail.getShop().get(i).getGoods().get(j).setCount(
                                            orderData.getShop().get(i).getGoods().get(j).getCount()
                                    );
                                }
                            }
                            // The address is taken from the reply, so the re-render below sets
                            // addressid again from what the server returned.
                            bdOrderDetail.setAddress(orderData.getAddress());
                            OnUpDateView();
                        } else if (response.getData().getCode() == 1160104) {  // 地址不可用，显示为无地址
                            // The server rejected the address, so the snapshot is marked with "-1"
                            // and the re-render shows the add-address row and clears addressid.
                            bdOrderDetail.getAddress().setId("-1");
                            OnUpDateView();
                        } else {
                            showToast(response.getData().getMsgX());
                        }
                    }
                }
            } else {
                showToast(baseEntity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            updateViewRequestFailed();
        }
    }

    /**
     * 更新下单数据请求成功时更新页面
     */
    private void updateViewRequestSuccess() {
        // Shared by both request callbacks, so the button is enabled again after each reply.
        tv_firmOrder_submit.setEnabled(true);
        closeProgressDialog();
    }

    /**
     * 更新下单数据请求失败时更新页面
     */
    private void updateViewRequestFailed() {
        // The same steps as on success, so a failed request still leaves the button usable.
        tv_firmOrder_submit.setEnabled(true);
        closeProgressDialog();
    }

    /**
     * JSON 取配送 和留言
     * {
     "47714":{"distribution":1,"remark":""}
     }
     */
    private String GetOrderCaculatePick() {
        // Keyed by merchid, so if two shops share a merchid the later one overwrites the earlier.
        // The JSON key order follows HashMap iteration, not shop order.
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < bdOrderDetail.getShop().size(); i++) {
            TelderoTCGoodsCreate.DataBean.InfoBean.ShopBean shop = bdOrderDetail.getShop().get(i);
            Map<String, Object> distributionmap = new HashMap<>();
            distributionmap.put("distribution",shop.getDistribution());
            distributionmap.put("remark",shop.getRemark());
            map.put(shop.getMerchid(),distributionmap);
        }

        Gson gson = new Gson();
        return gson.toJson(map);

    }

    /**
     * JSON 获取商品 规格 数量
     *[
     *  {
     "goodsid":46,
     "total":46,
     "optionid":69,
     "fromid":"123456"
     },
     {
     "goodsid":47,
     "total":46,
     "optionid":69,
     "fromid":"123456"
     }
     ]
     */
    private String GetOrderCaculateUserinfo(String goodsId, int optionIdIndex, String total) {
        // Flattens the goods of all shops into one list. A line matches when both its goodsid and
        // its index j within its own shop match; only then is the count replaced by total, which
        // is sent as a string. "fromtype" is added only when it is non-null.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < bdOrderDetail.getShop().size(); i++) {
            for (int j = 0; j < bdOrderDetail.getShop().get(i).getGoods().size(); j++) {
                TelderoTCGoodsCreate.DataBean.InfoBean.ShopBean.GoodsBean goods = bdOrderDetail.getShop().get(i).getGoods().get(j);
                Map<String, Object> map = new HashMap<>();
                map.put("goodsid", goods.getGoodsid());
                if (goods.getGoodsid().equals(goodsId) && j == optionIdIndex) {  // 需要修改
                    map.put("total", total);
                } else {
                    map.put("total", goods.getCount());
                }
                map.put("optionid", goods.getOptionid());
                map.put("fromid", goods.getFromid());
                if (goods.getFromtype() != null) {
                    map.put("fromtype", goods.getFromtype());
                }
                list.add(map);
            }
        }

        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
