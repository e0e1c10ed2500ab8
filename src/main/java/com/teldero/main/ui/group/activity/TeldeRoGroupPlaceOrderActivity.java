/*
 * Runs the group-buy order confirmation screen, from showing a prefilled order through payment to
 * the completion screen. The order detail arrives as an intent extra and is drawn by OnUpDateView,
 * which fills team info, the address, the first goods row, the prices and the pay button. A
 * quantity change or a newly picked address sends a recalculation request, whose reply replaces
 * bdOrderDetail and redraws the page. Submitting goes first through an address confirmation
 * fragment, then a submit request whose order id opens the pay dialog and locks the address and
 * quantity. When the pay dialog reports an order id, onResume polls the pay status. The countdown
 * is driven by a thread started in initView and stopped in onDestroy.
 */
package com.teldero.main.ui.group.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.shop.TeldeRoOrderListAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBean;
import com.teldero.main.entity.group.TelderoGroupOrderCreateBean;
import com.teldero.main.entity.mine.TelderoMyOrderEntity;
import com.teldero.main.entity.shop.TelderoMyAddressList;
import com.teldero.main.entity.shop.TelderoOrderSubmit;
import com.teldero.main.manager.TelderoCountTimeListenerManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.common.dialogfragment.TelderoAddressSureDialogFragment;
import com.teldero.main.ui.group.TelderoGroupCompleteActivity;
import com.teldero.main.ui.group.TelderoGroupOrderListActivity;
import com.teldero.main.ui.group.view.TelderoCountTimeView;
import com.teldero.main.ui.shop.address.TelderoManageAddressActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoRequestCode;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.TelderoUtility;
import com.teldero.main.util.group.TelderoPlaceOrderRemaintimeThread;
import com.teldero.main.view.mine.TelderoOderPayDialog;
import com.glide.engine.ImageEngine;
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

public class TeldeRoGroupPlaceOrderActivity extends TelderoBaseActivity implements TelderoCountTimeListenerManager.Listener, TelderoAddressSureDialogFragment.Listener {

    private String orderData = "";
    /**
     * Defaults to 1 and is overwritten only when the intent carries the extra.
     */
    private int fromcart = 1;
    /**
     * Holds the order price from the latest detail, and later the total price from the submit
     * reply; the pay dialog is given orderPrice instead.
     */
    private String totalcredit = "";
    private String dispatch_price = "";
    private String orderPrice = "";
    /**
     * Current order detail, first from the intent and then from each successful recalculation. The
     * render helpers dereference it without null checks, so they must only run once it is set.
     */
    private TelderoGroupOrderCreateBean.DataBean.InfoBean bdOrderDetail;
    private RelativeLayout ll_add_address;
    private LinearLayout rlv_orderDetail_address;
    private TextView tv_firmOrder_totalprice;
    private ImageView iv_company_icon;
    private TextView tv_firmOrder_submit;
    private PopupWindow popupWindow;
    private LinearLayout confirmDialogView;
    /**
     * Id of the chosen delivery address. Empty means none is chosen, and submit then refuses with
     * a toast.
     */
    private String addressid = "";
    private boolean isFristPost = true;
    /**
     * Set once the order has been created on the server; after that, address changes and quantity
     * edits are refused.
     */
    private boolean isCreate = false;
    /**
     * Once true, the submit button reopens the pay dialog for the existing order instead of
     * creating a new one.
     */
    private boolean hasOrderId = false;
    private boolean needCharge = false;
    /**
     * Order id, taken from the intent or from the submit reply. It is passed to the address
     * screen, the completion screen and the cancel request.
     */
    private String logid = "";
    private String payMethod = "credit";
    private LinearLayout lin_exchange_now;
    private LocalBroadcastManager localBroadcastManager;
    private TextView tv_peisong_methoh;
    private LinearLayout lin_to_charge;
    private ImageView iv_weichat_pay;
    private ImageView iv_ali_pay;
    private ImageView iv_bobi_pay;
    private LinearLayout lin_group_item_goods;
    private EditText ev_firm_order_note;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_address;
    private TextView tv_neednumber;
    private TelderoCountTimeView ctvPlaceorder;

    private LinearLayout linTeammember, linTeaminfo;

    private TelderoPlaceOrderRemaintimeThread telderoRemaintimeThread;
    /**
     * Set by the pay dialog callback when its message has what == 1; a non-empty value makes
     * onResume start polling the pay status.
     */
    private String orderID;
    private int createOrderType;
    private Dialog DistributionInstructionsDialog;

    /**
     * One listener shared by the cancel icon, both address areas and the submit button, which
     * tells them apart by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_cancel:
                    dismissPopupWindow();
                    break;
                case R.id.rlv_orderDetail_address:
                    GotoSelectAddress();
                    break;
                case R.id.ll_add_address:
                    GotoSelectAddress();
                    break;
                case R.id.tv_firmOrder_submit:
                    // With an order already created, the stored id, price and address id go
                    // straight to the pay dialog; confirmDialogView is inflated in initView, so
                    // the check passes whenever initView has run.
                    if (hasOrderId) {
                        if (confirmDialogView != null) {
                            GoToPay(getListItem(logid, orderPrice, addressid));
                        }
                    } else {
                        // Before any order exists, an address is required. The confirmation
                        // fragment then reports back through onAddressClickSure, which submits, or
                        // onAddressClickModify, which reopens address selection.
                        if (TelderoUtility.isNullOrEmpty(addressid)) {
                            showToast(R.string.string_address_can_not_be_empty);
                        } else if (bdOrderDetail != null) {
                            TelderoAddressSureDialogFragment addressSureDialogFragment = TelderoAddressSureDialogFragment.createInstance(bdOrderDetail.getAddress());
                            addressSureDialogFragment.show(getSupportFragmentManager(), "address_sure");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Team values copied from the detail by OnUpDateView and sent with both the recalculation and
     * the submit requests; "0" until a detail has been drawn.
     */
    private String number = "0";
    private String teamid = "0";
    private int goodsType = 0;
    /**
     * Countdown value, lowered by one on each tick that arrives in onCountTime.
     */
    private long remaintime = 0;
    /**
     * Becomes true once the pay dialog has been shown; from then on both back paths below are
     * swallowed.
     */
    private boolean showGroupOrderDialog = false;

    TeldeRoOrderListAdapter.OnEditNumClickListener onEditNumClickListener = new TeldeRoOrderListAdapter.OnEditNumClickListener() {
        @Override
        public void onEditClick(int position, int num) {
        }
    };

    @Override
    public boolean onCommonBackClicked() {
        // Returning false here skips the base class handling of the title back button while the
        // pay dialog flag is set.
        if (showGroupOrderDialog) {
            return false;
        }
        return super.onCommonBackClicked();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the hardware back key, so it does not leave the screen after the
        // pay dialog has been shown.
        if (keyCode == KeyEvent.KEYCODE_BACK && showGroupOrderDialog) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Packs the order id, price and address id into the item type that the pay dialog flow takes.
     */
    private TelderoMyOrderEntity.DataBean.InfoBean.ListItem getListItem(String logid, String orderPrice, String addressid) {
        return new TelderoMyOrderEntity.DataBean.InfoBean.ListItem(logid, orderPrice, addressid);
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onCountTime(int ForType, int countTime) {
        // Only ticks of type 3 are handled. The view is updated only while the value stays above
        // zero, so a count of 1 dropping to 0 leaves the display at its last positive value.
        if (ForType == 3) {
            remaintime--;
            if (remaintime > 0) {
                if (ctvPlaceorder != null)
                    ctvPlaceorder.updateTime(remaintime);
            }
        }
    }

    @Override
    public void onAddressClickSure() {
        readToPay();
    }

    @Override
    public void onAddressClickModify() {
        GotoSelectAddress();
    }

    /**
     * Serialises every goods entry into a map with its group goods id, its own count as total, its
     * option id and its from id, adding fromtype only when it is non-null. Two entries give a JSON
     * array of two objects, which becomes the goods payload of the submit request.
     */
    private void readToPay() {
        List<Map<String, Object>> orderList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < bdOrderDetail.getGoods().size(); i++) {
            TelderoGroupOrderCreateBean.DataBean.InfoBean.GoodsBean hor = bdOrderDetail.getGoods().get(i);
            Map<String, Object> order = new HashMap<>();
            order.put("groups_goodsid", hor.getGroups_goodsid());
            order.put("total", hor.getCount());
            order.put("optionid", hor.getOptionid());
            order.put("fromid", hor.getFromid());
            if (hor.getFromtype() != null)
                order.put("fromtype", hor.getFromtype());
            orderList.add(order);
        }
        String goodslistData = new Gson().toJson(orderList);
        requestOrderSubmitData(goodslistData);
    }

    /**
     * Copies the item's total price into its price before passing the price, order id, address id
     * and the cached user's credit2 value to the pay dialog. The dialog reports back through
     * PayOrderDialogCallback.
     */
    private void GoToPay(TelderoMyOrderEntity.DataBean.InfoBean.ListItem item) {
        String credit = getUserInfo().getCredit2();
        if (confirmDialogView != null) {
            item.setPrice(item.getPrice_total());
            TelderoOderPayDialog.showGroupOrderDialog(TeldeRoGroupPlaceOrderActivity.this, item.getPrice(), item.getId(), item.getAddressid(), credit, new PayOrderDialogCallback(), true);
            showGroupOrderDialog = true;
        }
    }

    /**
     * Binds the views and inflates the confirm view, which serves only as the non-null guard for
     * paying. It also starts the countdown thread and registers this screen as a tick listener;
     * onDestroy undoes both.
     */
    @Override
    public void initView() {
        ll_add_address = (RelativeLayout) findViewById(R.id.ll_add_address);
        rlv_orderDetail_address = (LinearLayout) findViewById(R.id.rlv_orderDetail_address);
        tv_firmOrder_totalprice = (TextView) findViewById(R.id.tv_firmOrder_totalprice);
        iv_company_icon = (ImageView) findViewById(R.id.iv_company_icon);
        tv_firmOrder_submit = (TextView) findViewById(R.id.tv_firmOrder_submit);
        tv_peisong_methoh = (TextView) findViewById(R.id.tv_peisong_methoh);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_address = (TextView) findViewById(R.id.tv_address);
        lin_group_item_goods = (LinearLayout) findViewById(R.id.lin_group_item_goods);
        ev_firm_order_note = (EditText) findViewById(R.id.ev_firm_order_note);
        tv_neednumber = (TextView) findViewById(R.id.tv_neednumber);
        ctvPlaceorder = (TelderoCountTimeView) findViewById(R.id.ctv);
        linTeammember = (LinearLayout) findViewById(R.id.lin_teammember);
        linTeaminfo = (LinearLayout) findViewById(R.id.lin_teaminfo);
        initOrderConfirmDialog();
        telderoRemaintimeThread = new TelderoPlaceOrderRemaintimeThread();
        telderoRemaintimeThread.setStatus(true);
        telderoRemaintimeThread.start();
        TelderoCountTimeListenerManager.getInstance().addListener(this);
    }

    /**
     * Reads the intent extras and draws the page at once if an order detail came with them. It
     * relies on the views having already been bound by initView.
     */
    @Override
    public void initData() {
        getLatestUserInfo();
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.hasExtra("logid")) {
                logid = intent.getStringExtra("logid");
            }

            if (intent.hasExtra("orderData")) {
                bdOrderDetail = (TelderoGroupOrderCreateBean.DataBean.InfoBean) intent.getSerializableExtra("orderData");
            }

            if (intent.hasExtra("fromcart")) {
                fromcart = getIntent().getIntExtra("fromcart", 1);
            }
        }
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        setCommonTitle(getString(R.string.string_place_order));
        tv_firmOrder_submit.setText(getResources().getString(R.string.string_go_to_payment));
        iv_company_icon.setImageResource(R.mipmap.icon_bobi_26);
        if (bdOrderDetail != null) {
            OnUpDateView(bdOrderDetail);
        }
    }

    @Override
    public void initListener() {
        tv_firmOrder_submit.setOnClickListener(onClickListener);
        ll_add_address.setOnClickListener(onClickListener);
        rlv_orderDetail_address.setOnClickListener(onClickListener);
    }

    private void OnUpdateOrderPrice(String price) {
        tv_firmOrder_totalprice.setText(price);
    }

    /**
     * Recalculates the order with num as the total of every goods entry. It is refused once the
     * order exists or while no address is chosen, since the recalculation request needs the
     * address id.
     */
    private void onEditClick(int num) {
        if (!isCreate) {
            if (!TelderoTools.isEmpty(addressid)) {
                requestCaculateOrderData(addressid, GetOrderCaculateUserinfo(String.valueOf(num)));
            } else {
                showToast(getResources().getString(R.string.string_consignee_information));
            }
        } else {
            showToast(R.string.string_unable_to_modify_address);
        }
    }

    /**
     * A dispatch price of exactly "0" or "0.00" is replaced by a fixed label, while "5.00" is
     * shown unchanged. An empty dispatch price or order price keeps the previous value, and
     * orderPrice mirrors totalcredit as the amount later handed to the pay dialog.
     */
    private void dealSetOrderAddresseView() {
        if (!TelderoTools.isEmpty(bdOrderDetail.getDispatchprice())) {
            dispatch_price = bdOrderDetail.getDispatchprice();
            if ("0".equals(dispatch_price) || "0.00".equals(dispatch_price)) {
                dispatch_price = "包邮";
            }
        }

        tv_peisong_methoh.setText(dispatch_price);

        if (!TelderoTools.isEmpty(bdOrderDetail.getOrderprice())) {
            totalcredit = bdOrderDetail.getOrderprice();
        }

        orderPrice = totalcredit;
        OnUpdateOrderPrice(orderPrice);

        // The goods row is drawn and the pay button state is refreshed on every redraw.
        if (bdOrderDetail.getGoods() != null) {
            addGoodsitem();
        }
        updateButtomButtonState();
    }

    /**
     * Only the first goods entry gets a row. Clearing the container first means a redraw after
     * recalculation replaces the row instead of adding a second one.
     */
    private void addGoodsitem() {
        if (bdOrderDetail.getGoods().size() > 0) {
            lin_group_item_goods.removeAllViews();
            final TelderoGroupOrderCreateBean.DataBean.InfoBean.GoodsBean goodsItem = bdOrderDetail.getGoods().get(0);
            View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_item_goods_order, null);
            ImageView iv_item_orderGoods_thumb = (ImageView) view.findViewById(R.id.iv_item_orderGoods_thumb);
            ImageEngine.display(mContext, iv_item_orderGoods_thumb, R.mipmap.i_loading);
            TextView tv_item_orderGoods_title = (TextView) view.findViewById(R.id.tv_item_orderGoods_name);
            TextView tv_item_orderGoods_num = (TextView) view.findViewById(R.id.tv_item_orderGoods_num);
            ImageView iv_shoppingcart_beaniv = (ImageView) view.findViewById(R.id.iv_shoppingcart_beaniv);
            ImageEngine.display(mContext, iv_shoppingcart_beaniv, R.mipmap.icon_bobi_26);
            TextView tv_item_orderGoods_price = (TextView) view.findViewById(R.id.tv_item_orderGoods_price);
            ImageView ivYCFWQ = (ImageView) view.findViewById(R.id.iv_out_of_distribution_area);
            ImageEngine.display(mContext, ivYCFWQ, R.mipmap.icon_iv_out_of_distribution_area);
            ImageView ivYCLowStock = (ImageView) view.findViewById(R.id.iv_lack_of_stock);
            ImageEngine.display(mContext, ivYCLowStock, R.mipmap.icon_lack_of_stock);
            ImageView iv_order_deliv = (ImageView) view.findViewById(R.id.iv_order_deliv);
            RelativeLayout rlv_order_deliv = (RelativeLayout) view.findViewById(R.id.rlv_order_deliv);
            RelativeLayout rlv_order_addiv = (RelativeLayout) view.findViewById(R.id.rlv_order_addiv);
            TextView tv_distribution_instructions = (TextView) view.findViewById(R.id.tv_distribution_instructions);
            TextView tvOptionTitle = (TextView) view.findViewById(R.id.tv_optiontitle);
            ImageEngine.display(mContext, iv_shoppingcart_beaniv, R.mipmap.icon_bobi_26);
            // Count and stock are strings from the detail; both are parsed as integers below, so a
            // non-numeric value throws NumberFormatException.
            tv_item_orderGoods_price.setText(goodsItem.getCredit());
            tv_item_orderGoods_title.setText(goodsItem.getTitle());
            tv_item_orderGoods_num.setText(goodsItem.getCount());
            if (!TelderoUtility.isNullOrEmpty(goodsItem.getThumb())) {
                ImageEngine.display(mContext, goodsItem.getThumb(), iv_item_orderGoods_thumb, R.mipmap.i_loading);
            } else {
                iv_item_orderGoods_thumb.setImageResource(R.mipmap.i_loading);
            }

            // An empty stock counts as 0, so with count "3" and stock "2" or "" the low-stock
            // marker shows, and with stock "5" it hides.
            if (Integer.valueOf(goodsItem.getCount()) > Integer.valueOf(TextUtils.isEmpty(goodsItem.getStock()) ? "0" : goodsItem.getStock())) {
                ivYCLowStock.setVisibility(View.VISIBLE);
            } else {
                ivYCLowStock.setVisibility(View.GONE);
            }

            // Any iserror value other than "0", null included, shows the out-of-area marker and
            // hides the low-stock one, so at most one marker is visible.
            if (!"0".equals(goodsItem.getIserror())) {
                ivYCFWQ.setVisibility(View.VISIBLE);
                ivYCLowStock.setVisibility(View.GONE);
            } else {
                ivYCFWQ.setVisibility(View.GONE);
            }
            tv_distribution_instructions.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDistributionInstructionsDialog();
                }
            });
            if (!TelderoTools.isEmpty(goodsItem.getOptiontitle())) {
                tvOptionTitle.setVisibility(View.VISIBLE);
                tvOptionTitle.setText(goodsItem.getOptiontitle());
            } else {
                // INVISIBLE rather than GONE keeps the row's layout space when there is no option
                // title.
                tvOptionTitle.setVisibility(View.INVISIBLE);
                tvOptionTitle.setText("");
            }

            // The minus icon turns grey at a count of 1 or less, matching the click handler below,
            // which ignores the tap then; the quantity therefore never goes below 1 from here.
            if (Integer.valueOf(goodsItem.getCount()) <= 1) {
                iv_order_deliv.setImageResource(R.mipmap.icon_down_huise);
            } else {
                iv_order_deliv.setImageResource(R.mipmap.icon_down);
            }

            rlv_order_deliv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Integer.valueOf(goodsItem.getCount()) > 1) {
                        int num = Integer.valueOf(goodsItem.getCount()) - 1;
                        onEditClick(num);
                    }
                }
            });

            // The plus button has no upper limit here; the server's recalculation reply decides
            // what count comes back.
            rlv_order_addiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int num = Integer.valueOf(goodsItem.getCount()) + 1;
                    onEditClick(num);
                }
            });
            lin_group_item_goods.addView(view);
        }
    }

    /**
     * A canpay of "1" enables the pay button and any other non-empty value disables it; an empty
     * or null value leaves it as it was.
     */
    private void updateButtomButtonState() {
        if (!TelderoTools.isEmpty(bdOrderDetail.getCanpay())) {
            if (!bdOrderDetail.getCanpay().equals("1")) {
                tv_firmOrder_submit.setBackgroundResource(R.drawable.teldero_shape_solid_999_radius_3);
                tv_firmOrder_submit.setEnabled(false);
            } else {
                tv_firmOrder_submit.setBackgroundResource(R.mipmap.icon_group_goto_pay);
                tv_firmOrder_submit.setEnabled(true);
            }
        }
    }

    /**
     * Opens the address manager in selection mode with the order id; the chosen address comes back
     * in onActivityResult under TO_ADDRESS.
     */
    private void GotoSelectAddress() {
        if (!isCreate) {
            Intent intent = new Intent(mContext, TelderoManageAddressActivity.class);
            intent.putExtra("orderid", logid);
            intent.putExtra("goodsType", 0);
            intent.putExtra("select_receiving_address", true);
            startActivityForResult(intent, TelderoRequestCode.TO_ADDRESS);
        } else {
            showToast(R.string.string_unable_to_modify_address);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_group_place_order_activity);
    }

    private void initOrderConfirmDialog() {
        confirmDialogView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.teldero_dialog_confirm_order, null);
    }

    /**
     * Nulling the reference after dismissing makes a second call a no-op.
     */
    public void dismissPopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * The note is read at submit time. The button and progress dialog are restored in
     * SubmitOrderCallback on both success and failure, so a tap cannot send a second submit while
     * one is in flight.
     */
    private void requestOrderSubmitData(String goodsinfo) {
        String leaveMessage = ev_firm_order_note.getText().toString();
        tv_firmOrder_submit.setEnabled(false);
        showProgressDialog("");
        postRequest(TelderoParams.getGroupOrderSubmitData(goodsinfo, addressid, number, teamid, leaveMessage), TelderoOrderSubmit.class, new SubmitOrderCallback());
    }

    /**
     * Shows no progress dialog. A successful reply replaces bdOrderDetail and redraws the whole
     * page.
     */
    private void requestCaculateOrderData(final String address, String goodsinfo) {
        TelderoLogger.i(TAG, "goodsinfo" + goodsinfo);
        postRequest(TelderoParams.getGroupOrderCaculateData(address, goodsinfo, number, teamid), TelderoGroupOrderCreateBean.class, new CaculateOrderCallback());

    }

    private void updateViewRequestSuccess() {
        tv_firmOrder_submit.setEnabled(true);
        closeProgressDialog();
    }

    private void updateViewRequestFailed() {
        tv_firmOrder_submit.setEnabled(true);
        closeProgressDialog();
    }

    /**
     * Null and -1 mean the extra is left out, and the receiving screen then keeps its defaults:
     * logid stays "" and fromcart stays 1.
     */
    public static void startPlaceOrderActivity(Context context, String logid, int goodsType, Serializable bdOrderDetail, int fromcart) {
        Intent intent = new Intent(context, TeldeRoGroupPlaceOrderActivity.class);
        if (logid != null) {
            intent.putExtra("logid", logid);
        }
        if (goodsType != -1) {
            intent.putExtra("goodsType", goodsType);
        }
        if (bdOrderDetail != null) {
            intent.putExtra("orderData", bdOrderDetail);
        }
        if (fromcart != -1) {
            intent.putExtra("fromcart", fromcart);
        }

        context.startActivity(intent);

    }

    /**
     * Like readToPay, but the given number becomes the total of every entry; with number "2", each
     * map gets total "2" whatever its own count was.
     */
    private String GetOrderCaculateUserinfo(String number) {
        List<Map<String, Object>> orderList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < bdOrderDetail.getGoods().size(); i++) {
            TelderoGroupOrderCreateBean.DataBean.InfoBean.GoodsBean hor = bdOrderDetail.getGoods().get(i);
            Map<String, Object> order = new HashMap<>();
            order.put("groups_goodsid", hor.getGroups_goodsid());
            order.put("total", number);
            order.put("optionid", hor.getOptionid());
            order.put("fromid", hor.getFromid());
            if (hor.getFromtype() != null) {
                order.put("fromtype", hor.getFromtype());
            }
            orderList.add(order);
        }
        String ResultData = new Gson().toJson(orderList);
        return ResultData;
    }

    /**
     * Uses each entry's own count, so a recalculation after an address change keeps the current
     * quantities.
     */
    private String GetOrderCaculateUserinfo() {
        List<Map<String, Object>> orderList = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < bdOrderDetail.getGoods().size(); i++) {
            TelderoGroupOrderCreateBean.DataBean.InfoBean.GoodsBean hor = bdOrderDetail.getGoods().get(i);
            Map<String, Object> order = new HashMap<>();
            order.put("groups_goodsid", hor.getGroups_goodsid());
            order.put("total", hor.getCount());
            order.put("optionid", hor.getOptionid());
            order.put("fromid", hor.getFromid());
            if (hor.getFromtype() != null) {
                order.put("fromtype", hor.getFromtype());
            }
            orderList.add(order);
        }
        String ResultData = new Gson().toJson(orderList);
        return ResultData;
    }

    /**
     * Message what 0 means the payment finished and opens the completion screen. What 1 carries
     * the order id as a String, which arms the pay status polling in onResume; returning false
     * leaves the message unconsumed.
     */
    class PayOrderDialogCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                startSuccessFulActivity();
            } else if (msg.what == 1) {
                orderID = (String) msg.obj;
            }
            return false;
        }
    }

    /**
     * Only a successful reply with data code 0 and info creates the order: its id goes to logid,
     * the pay dialog opens, and address, quantity and note are locked. Other replies just show
     * their message.
     */
    private class SubmitOrderCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoOrderSubmit) {
                    TelderoOrderSubmit data = (TelderoOrderSubmit) entity;
                    if (data != null && data.getData() != null && data.getData().getCode() == 0 && data.getData().getInfo() != null) {
                        logid = data.getData().getInfo().getOrderid();
                        totalcredit = data.getData().getInfo().getTotalprice();
                        GoToPay(getListItem(logid, orderPrice, addressid));
                        setEnabledFalse();
                    } else if (data != null && data.getData() != null) {
                        showToast(data.getData().getMsg());
                    }
                }
            } else {
                showToast(entity.getMsg());
            }
            // Runs on every success path, so the submit button is usable again after creation to
            // reopen the pay dialog.
            updateViewRequestSuccess();
        }

        @Override
        public void onRequestFailed(String errorMsg) {
            updateViewRequestFailed();
        }
    }

    /**
     * Code 0 replaces the detail with the reply's info. Code 1160104 keeps the old detail but
     * marks its address id "-1", which OnUpDateView reads as no address and clears addressid. Any
     * other code shows msgX.
     */
    private class CaculateOrderCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            updateViewRequestSuccess();
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoGroupOrderCreateBean) {
                    TelderoGroupOrderCreateBean data = (TelderoGroupOrderCreateBean) entity;
                    if (data != null && data.getData() != null) {
                        if (data.getData().getCode() == 0 && data.getData().getInfo() != null) {
                            bdOrderDetail = data.getData().getInfo();
                            OnUpDateView(bdOrderDetail);
                        } else if (data.getData().getCode() == 1160104) {
                            bdOrderDetail.getAddress().setId("-1");
                            OnUpDateView(bdOrderDetail);
                        } else {
                            showToast(data.getData().getMsgX());
                        }
                    }
                }
            } else {
                showToast(entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String errorMsg) {
            updateViewRequestFailed();
        }
    }

    /**
     * Finishing here keeps back navigation from returning to a paid order form.
     */
    private void startSuccessFulActivity() {
        TelderoGroupCompleteActivity.startGroupCompleteActivity(mContext, 1, logid);
        finish();
    }

    /**
     * teaminfo is dereferenced before any null check, so every detail passed in must carry one.
     * teamid and number are copied first because both later requests send them.
     */
    private void OnUpDateView(TelderoGroupOrderCreateBean.DataBean.InfoBean data) {

        teamid = data.getTeaminfo().getTeamid();
        number = data.getTeaminfo().getNumber();
        // An empty or "0" team id means there is no team yet, so the team section is hidden.
        if (TelderoTools.isEmpty(teamid) || "0".equals(teamid)) {
            linTeaminfo.setVisibility(View.GONE);
            createOrderType = 1;
        } else {
            TelderoGroupOrderCreateBean.DataBean.InfoBean.TeaminfoBean teaminfo = data.getTeaminfo();
            createOrderType = 1;
            if (teaminfo != null) {
                linTeaminfo.setVisibility(View.VISIBLE);
                String strformat = TelderoResUtil.getString(R.string.string_group_ing_format);
                // The format string receives the current and the needed member counts, and the
                // result is parsed as HTML for styling.
                String src = String.format(strformat, teaminfo.getNumber(), teaminfo.getNeednumber());
                tv_neednumber.setText(Html.fromHtml(src));
                if (!TelderoTools.isEmpty(teaminfo.getRemaintime())) {
                    // The remaining time must be numeric, since Long.valueOf throws otherwise.
                    remaintime = Long.valueOf(teaminfo.getRemaintime());
                    ctvPlaceorder.updateTime(remaintime);
                }
                // Each call rebuilds the whole member list after clearing it, so the list ends up
                // with one row per member, not one per call.
                for (int i = 0; i < teaminfo.getTeammember().size(); i++) {
                    addTeammeberList();
                }
            }

        }

        // Reads bdOrderDetail rather than the parameter; both callers pass bdOrderDetail itself,
        // so they are the same object. The id "-1" means no address: the add-address prompt shows
        // and addressid is cleared, which blocks submitting.
        if (bdOrderDetail.getAddress().getId().equals("-1")) {
            rlv_orderDetail_address.setVisibility(View.GONE);
            ll_add_address.setVisibility(View.VISIBLE);
            addressid = "";
        } else {
            rlv_orderDetail_address.setVisibility(View.VISIBLE);
            ll_add_address.setVisibility(View.GONE);
            TelderoGroupOrderCreateBean.DataBean.InfoBean.AddressBean at = bdOrderDetail.getAddress();
            tv_name.setText(at.getRealname());
            tv_phone.setText(TelderoTools.formatPhoneNumber(TelderoTools.formatPhoneNumber(at.getMobile())));
            tv_address.setText(at.getProvince() + at.getCity() + at.getArea() + at.getAddress());
            addressid = at.getId();
        }

        // Prices, the goods row and the pay button are drawn only after addressid has been
        // settled.
        dealSetOrderAddresseView();
    }

    /**
     * Each row shows the nickname, step title and a round avatar; the join time is set but its
     * view stays hidden.
     */
    private void addTeammeberList() {
        if (bdOrderDetail.getTeaminfo() != null) {
            if (bdOrderDetail.getTeaminfo().getTeammember().size() > 0) {
                linTeammember.removeAllViews();
                for (int i = 0; i < bdOrderDetail.getTeaminfo().getTeammember().size(); i++) {
                    TelderoGroupOrderCreateBean.DataBean.InfoBean.TeaminfoBean.TeammemberBean teammemberBean = bdOrderDetail.getTeaminfo().getTeammember().get(i);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_item_group_order_team, null);
                    ImageView iv_team_thumb = (ImageView) view.findViewById(R.id.iv_team_thumb);
                    TextView tv_team_name = (TextView) view.findViewById(R.id.tv_team_name);
                    TextView tv_team_time = (TextView) view.findViewById(R.id.tv_team_time);
                    TextView tv_team_state = (TextView) view.findViewById(R.id.tv_team_state);
                    tv_team_time.setVisibility(View.GONE);
                    tv_team_name.setText(teammemberBean.getNickname());
                    tv_team_time.setText(teammemberBean.getJointime());
                    tv_team_state.setText(teammemberBean.getSteptitle());
                    ImageEngine.displayCircleImage(mContext, iv_team_thumb, teammemberBean.getAvatar());
                    linTeammember.addView(view);
                }

            }
        }

    }

    /**
     * Fills the address area from an address list entry; addressid is left unchanged.
     */
    private void setAddress(TelderoMyAddressList.DataBean.InfoBean.ListBean info) {
        rlv_orderDetail_address.setVisibility(View.VISIBLE);
        ll_add_address.setVisibility(View.GONE);
        tv_name.setText(info.getRealname());
        tv_phone.setText(TelderoTools.formatPhoneNumber(info.getMobile()));
        tv_address.setText(info.getProvince() + info.getCity() + info.getArea() + info.getAddress());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Asks for fresh user info each time the screen comes back, so the credit2 value later
        // read for the pay dialog can be current.
        getLatestUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // goodsType stays 0 in this class, so polling depends only on the pay dialog having
        // delivered an order id.
        if (goodsType == 0 && !TelderoTools.isEmpty(orderID)) {
            CheckPayStatus();
        }
    }

    /**
     * Poll counters. checkTimes counts the first round, and after the user chooses to keep
     * waiting, isSecondCheck switches to checkSecondTimes for a second round.
     */
    private int checkTimes = 1;
    private int checkSecondTimes = 1;
    private boolean isSecondCheck = false;
    /**
     * Runs the re-checks of a pending payment, each 500 ms after the answer before it.
     */
    private Handler handler = new Handler();

    // Polls the pay status while it is pending; after the fifth pending reply the user is asked whether to keep waiting.
    private void CheckPayStatus() {
        postRequest(TelderoParams.getOrderCheckPayStatusParams(orderID), TelderoEntityNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String tag) {
                closeProgressDialog();
                if (entity.isSuccesses()) {
                    TelderoEntityNoInfo myOderList = (TelderoEntityNoInfo) entity;
                    if (myOderList != null && myOderList.getData() != null) {
                        // Code 0 means the payment went through. Code 1010020 schedules another
                        // poll, and any other code stops polling silently.
                        if (myOderList.getData().getCode() == 0) {
                            startSuccessFulActivity();
                        } else if (myOderList.getData().getCode() == 1010020) {
                            // First round trace: pending replies at checkTimes 1 to 4 each
                            // schedule a poll 500 ms later, and the reply at 5 opens the dialog.
                            // Past 5, with no reset from the dialog, a pending reply schedules
                            // nothing.
                            if (!isSecondCheck) {
                                if (checkTimes < 5) {
                                    handler.postDelayed(TeldeRoGroupPlaceOrderActivity.this::CheckPayStatus, 500);
                                } else if (checkTimes == 5) {
                                    showCheckStatusDialog();
                                }
                                checkTimes++;
                            } else {
                                // The second round polls while checkSecondTimes is 1 to 9. The
                                // tenth pending reply stops without a dialog.
                                if (checkSecondTimes < 10) {
                                    handler.postDelayed(TeldeRoGroupPlaceOrderActivity.this::CheckPayStatus, 500);
                                }
                                checkSecondTimes++;
                            }
                        }
                    }
                }


            }

            @Override
            public void onRequestFailed(String errorMsg) {
                closeProgressDialog();
            }


        });

    }

    /**
     * Keep waiting resets both counters, switches to the second round and polls at once. Cancel
     * resets only checkTimes and is guarded against fast double taps.
     */
    private void showCheckStatusDialog() {
        new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, "支付遇到问题？", "", "继续等待", "取消支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                checkTimes = 1;
                checkSecondTimes = 1;
                isSecondCheck = true;
                CheckPayStatus();
            }

        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                checkTimes = 1;
                if (!TelderoTools.isFastDoubleClick()) {
                    canclePay();
                }
            }

        });
    }

    /**
     * Opens the group order list and fires the cancel request for logid under the "groups" type
     * with no callback, so its reply is ignored, then closes this screen.
     */
    private void canclePay() {
        TelderoGroupOrderListActivity.startGroupOrderListActivity(mContext);
        Map<String, String> params = TelderoParams.getOrderCancelPayData(logid, "groups");
        HttpRequestEngine.getInstance().postRequest(mContext, params, TelderoBaseBean.class, null);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the thread and unregistering end the countdown ticks registered in initView.
        telderoRemaintimeThread.setStatus(false);
        TelderoCountTimeListenerManager.getInstance().removeListener(this);
        // Drops a queued re-check so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1022 is what this screen expects from the address picker. data is
        // dereferenced, so that result must carry an intent.
        if (requestCode == TelderoRequestCode.TO_ADDRESS && resultCode == 1022) {
            TelderoMyAddressList.DataBean.InfoBean.ListBean addressData = (TelderoMyAddressList.DataBean.InfoBean.ListBean) data.getSerializableExtra("deliveryAddress");
            if (addressData != null) {
                // The id changes only when the returned one is non-empty and different, and an
                // empty returned id keeps the previous choice.
                if (!TelderoTools.isEmpty(addressData.getId()) && !addressid.equals(addressData.getId())) {
                    addressid = addressData.getId();
                }
            }
            if (!TelderoTools.isEmpty(addressid)) {
                // With any address set, the order is recalculated using the current quantities.
                if (goodsType == 0 || goodsType == 2) {
                    requestCaculateOrderData(addressid, GetOrderCaculateUserinfo());
                }
            }
        }
    }

    /**
     * The two flags block address and quantity edits and switch the submit button to reopening the
     * pay dialog; the note field also stops taking focus.
     */
    private void setEnabledFalse() {
        hasOrderId = true;
        isCreate = true;
        ev_firm_order_note.clearFocus();
        ev_firm_order_note.setFocusable(false);
    }

    /**
     * Each tap builds a new dialog; the field keeps the latest one so its close icon can dismiss
     * it.
     */
    private void showDistributionInstructionsDialog() {
        View distributionInstructionseView = LayoutInflater.from(mContext).inflate(R.layout.teldero_dialog_distribution_instructions, null);
        DistributionInstructionsDialog = new Dialog(mContext, R.style.common_dialog);
        DistributionInstructionsDialog.setCancelable(true);
        DistributionInstructionsDialog.setCanceledOnTouchOutside(true);
        DistributionInstructionsDialog.setContentView(distributionInstructionseView);
        DistributionInstructionsDialog.show();
        initDistributionInstructionsView(distributionInstructionseView);
    }

    private void initDistributionInstructionsView(View distributionInstructionseView) {
        TextView tvNotDistributionInstructions = (TextView) distributionInstructionseView.findViewById(R.id.tv_not_distribution_instructions);
        // Lists the first goods entry's excluded areas after a fixed label. The 8 coloured
        // characters cover exactly that label, with its " : ".
        tvNotDistributionInstructions.setText(SetSpannableString(mContext, "不配送地区 : " + bdOrderDetail.getGoods().get(0).getEdunareas(), 8, R.color.color_212121));
        ImageView iv_close = (ImageView) distributionInstructionseView.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimisstDistributionInstructionsDialog();
            }
        });
    }

    private void dimisstDistributionInstructionsDialog() {
        if (DistributionInstructionsDialog != null) {
            if (DistributionInstructionsDialog.isShowing()) {
                DistributionInstructionsDialog.dismiss();
            }
        }

    }

    /**
     * Colours characters 0 up to start with the given color resource; start must not exceed the
     * text length, or setSpan throws IndexOutOfBoundsException.
     */
    private SpannableStringBuilder SetSpannableString(Context context, String text, int start, int color) {
        SpannableStringBuilder ss = new SpannableStringBuilder(text);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, color)), 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;

    }
}
