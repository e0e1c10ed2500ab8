/*
 * Shows one order's details for the id and orderType in the launch intent. A detail request fills
 * goods rows, address, price lines, time rows, status text and up to four action buttons; button
 * labels and actions depend on the numeric order status. orderType 0, 1 or 2 picks the endpoints,
 * the currency icons and the money formatting. Buttons pay, cancel, delete, remind, confirm
 * receipt, show tracking or open evaluation, after-sale and service screens; once the pay dialog
 * reports an order id, onResume polls the payment result and reloads when it is done. The activity
 * registers with the data-change and action managers in onCreate and removes itself in onDestroy;
 * their events update existing goods rows in place.
 */
package com.teldero.main.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.OnClickListener;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.entity.mine.TelderoMyOrderDetailEntity;
import com.teldero.main.entity.mine.TelderoMyOrderEntity;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.iface.TelderoOnReasonClickedListener;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoDataChangeManager;
import com.teldero.main.ui.aftersale.TelderoAfterSaleAction;
import com.teldero.main.ui.aftersale.activity.TelderoAfterSaleDetailActivity;
import com.teldero.main.ui.aftersale.activity.TelderoRequestAfterSaleActivity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.cservice.TelderoCustomService;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluateCenterActivity;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluatePublishActivity;
import com.teldero.main.ui.evaluate.presenter.TelderoEvaluatePresenter;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.ui.shop.order.TeldeRoOrderEvaluateActivity;
import com.teldero.main.ui.shop.order.TeldeRoOrderExpressActivity;
import com.teldero.main.ui.shop.order.TeldeRoOrderExpressListActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.view.mine.TelderoOderPayDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.TelderoEntityNoInfo;
import com.http.engine.RequestCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Listens for submitted evaluations through onDataChanged and for started after-sale requests
 * through onAction; both react only when the event matches this order's goods.
 */
public class TelderoMyOrderDetailActivity extends TelderoBaseActivity implements TelderoDataChangeManager.Listener, TelderoActionManager.Listener {
    private TextView userMsg;
    private TextView userAddress;
    private TextView goodsPriceTotal;
    private TextView goodsExpressPrice;
    private TextView goodsPriceAll;
    private TextView goodsCouponprice;
    private TextView orderTime;
    private TextView createTime;
    private TextView payTime;
    private TextView orderNumber;
    private TextView orderStatus;
    private Button functionButton0;
    private Button functionButton1;
    private Button functionButton2;
    private Button functionButton3;
    private LinearLayout linearLayout;
    private LinearLayout l_coupon_price;
    private LinearLayout lDonetime;
    private LinearLayout lCreateTime;
    private LinearLayout lPayTime;
    private LinearLayout confirmDialogView;
    /**
     * Set only by PayOrderDialogCallback when the pay dialog sends what 1, and never cleared here,
     * so every onResume with orderType 0 polls again for this id.
     */
    private String orderID;
    /**
     * Counts pending replies in the first polling round; it starts at 1, and either button of
     * showCheckStatusDialog resets it to 1.
     */
    private int checkTimes = 1;
    /**
     * Counts pending replies in the second polling round; it is reset to 1 only when the user
     * chooses to keep waiting.
     */
    private int checkSecondTimes = 1;
    /**
     * Set to true by the keep-waiting button and never set back to false in this class, so every
     * later pending reply uses the second-round limit.
     */
    private boolean isSecondCheck = false;
    /**
     * Runs the re-checks of a pending payment, each 500 ms after the answer before it.
     */
    private Handler handler = new Handler();
    private LinearLayout orderDetail;
    /**
     * Order info last passed to showData; makeItem, showCustomDialog and gotoCommentPage read it,
     * so it must be assigned before any goods row is built.
     */
    private TelderoMyOrderDetailEntity.DataBean.InfoBean data;
    /**
     * Order id from the launch intent; it is sent with the detail request and compared with
     * incoming evaluation events.
     */
    private String id;
    /**
     * 0, 1 or 2 from the intent, with 0 as the default; almost every branch in this class
     * (endpoint, icon, money formatting, request params) keys on it.
     */
    private int orderType;
    /**
     * Order log number copied from the last loaded log in showData.
     */
    private String logno;
    private TextView tvShopName;
    /**
     * Goods from the last showData call, rebuilt as GoodsItem objects; gotoCommentPage passes it
     * to the evaluation screen as a Serializable extra.
     */
    List<TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem> list;
    private TextView textViewDeduction;
    private LinearLayout linearLayoutDeduction;

    private TextView textViewAllowance;
    private LinearLayout linearLayoutAllowance;

    private ImageView iv_kind_heart_pay;  // 已付款佛心
    private ImageView iv_kind_heart_done; // 已完成佛心

    /**
     * The extras "id" and "orderType" written here are the ones initData reads back; a caller that
     * omits orderType gets type 0.
     */
    public static void startActivity(Context activity, String id, int orderType) {
        Intent intent = new Intent(activity, TelderoMyOrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderType", orderType);
        if (!(activity instanceof Activity)) { //如果不是在Activity中启动Activity就需要添加此标志。
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_myorder_detail_activity);
        // Each add here is matched by a remove in onDestroy, so the managers hold this activity
        // only while it lives.
        TelderoDataChangeManager.getInstance().addListener(this);
        TelderoActionManager.getInstance().addListener(this);
    }

    @Override
    public void initView() {
        setCommonTitle(getString(R.string.string_order_detail));
        linearLayout = findViewById(R.id.order_items_group);
        l_coupon_price = findViewById(R.id.l_coupon_price);
        userMsg = findViewById(R.id.order_user_msg);
        goodsCouponprice = findViewById(R.id.goods_couponprice);
        userAddress = findViewById(R.id.order_user_address);
        goodsPriceTotal = findViewById(R.id.goods_price_total);
        goodsExpressPrice = findViewById(R.id.goods_express_price);
        goodsPriceAll = findViewById(R.id.goods_price_all);
        Button btnCope = findViewById(R.id.btn_cope);
        lDonetime = findViewById(R.id.l_donetime);
        orderTime = findViewById(R.id.order_time);
        lCreateTime = findViewById(R.id.l_create_time);
        createTime = findViewById(R.id.create_time);
        payTime = findViewById(R.id.pay_time);
        lPayTime = findViewById(R.id.l_pay_time);
        orderNumber = findViewById(R.id.order_number);
        orderStatus = findViewById(R.id.order_status);
        functionButton0 = findViewById(R.id.order_function_btn_0);
        functionButton1 = findViewById(R.id.order_function_btn_1);
        functionButton3 = findViewById(R.id.order_function_btn_3);
        functionButton2 = findViewById(R.id.order_function_btn_2);
        orderDetail = findViewById(R.id.order_detail);
        // Inflated once without a parent and handed to every pay dialog that GoToPay opens, so all
        // pay dialogs share this one view.
        confirmDialogView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.teldero_dialog_confirm_order, null);
        tvShopName = findViewById(R.id.tv_shop_name);
        textViewDeduction = findViewById(R.id.goods_price_deduction);
        linearLayoutDeduction = findViewById(R.id.ll_price_deduction);

        textViewAllowance = findViewById(R.id.goods_allowance_deduction);
        linearLayoutAllowance = findViewById(R.id.ll_allowance_deduction);

        iv_kind_heart_pay = findViewById(R.id.iv_kind_heart_pay);
        iv_kind_heart_done = findViewById(R.id.iv_kind_heart_done);

        // The tag holds the link stored by setKindHeart; a click opens the web screen only when
        // that link is non-empty.
        iv_kind_heart_pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TelderoTools.isEmpty((String) iv_kind_heart_pay.getTag())) {
                    TelderoWebActivity.startWebActivity(TelderoMyOrderDetailActivity.this, (String) iv_kind_heart_pay.getTag());
                }
            }
        });
        iv_kind_heart_done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TelderoTools.isEmpty((String) iv_kind_heart_done.getTag())) {
                    TelderoWebActivity.startWebActivity(TelderoMyOrderDetailActivity.this, (String) iv_kind_heart_done.getTag());
                }
            }
        });

    }

    @Override
    public void initData() {
        // initData runs again after a successful payment and on every onActivityResult, so the
        // intent is re-read and both requests repeat each time.
        id = getIntent().getStringExtra("id");
        orderType = getIntent().getIntExtra("orderType", 0);
        PostOrderDeatails();
        getServiceTels();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    public void DelectOrder(View view) {
    }

    private void PostOrderDeatails() {
        // orderType 1 and 2 each have their own detail endpoint; 0 and any other value use this
        // default.
        String url = "Order.OrderDetailListBobi";
        if (orderType == 1) {
            url = "Order.OrderDetailListBodou";
        } else if (orderType == 2) {
            url = "Creditshop.OrderDetailList";
        }
        showProgressDialog(getString(R.string.loading));
        TelderoShareData.getUserInfo(this);
        Map<String, String> param = TelderoParams.getOrderDetailParams(id, url);
        // On a successful reply with non-null info, showData runs first and setKindHeart second;
        // that order matters because setKindHeart decides by the time-row visibility that showData
        // has just set.
        postRequest(param, TelderoMyOrderDetailEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String msg) {
                closeProgressDialog();
                if (entity.isSuccesses()) {
                    TelderoMyOrderDetailEntity mData = (TelderoMyOrderDetailEntity) entity;

                    if (mData.getData() != null && mData.getData().getInfo() != null) {
                        TelderoMyOrderDetailEntity.DataBean.InfoBean infoBean = mData.getData().getInfo();
                        showData(infoBean);

                        if (mData.getData().getInfo().getLog() != null) {
                            setKindHeart(mData.getData().getInfo().getLog().getIs_show_certificate(), mData.getData().getInfo().getLog().getCertificate_url());
                        }
                    }
                }
                // The detail container is made visible for any reply that reaches this callback,
                // even when the entity is unsuccessful or has no info; a failed request leaves it
                // as the layout has it.
                orderDetail.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestFailed(String msg) {
                closeProgressDialog();
            }
        });
    }

    /**
     * Both icons are hidden first, so a reload never keeps a stale icon; at most one becomes
     * visible, and a visible done-time row wins over a visible pay-time row.
     */
    private void setKindHeart(String isShow, String url) {
        // isShow 为 "1" 时显示佛心图标
        iv_kind_heart_pay.setVisibility(View.GONE);
        iv_kind_heart_done.setVisibility(View.GONE);

        if ("1".equals(isShow)) {
            if (lDonetime.getVisibility() == View.VISIBLE) {
                // 订单已完成
                iv_kind_heart_done.setVisibility(View.VISIBLE);
                showImageGif(iv_kind_heart_done);
            } else if (lPayTime.getVisibility() == View.VISIBLE) {
                // 待发货/已付款
                iv_kind_heart_pay.setVisibility(View.VISIBLE);
                showImageGif(iv_kind_heart_pay);
            }
        }

        // 设置 跳转的链接地址
        iv_kind_heart_pay.setTag(url == null ? "" : url);
        iv_kind_heart_done.setTag(url == null ? "" : url);
    }

    /**
     * Loads the same GIF resource into whichever icon setKindHeart has just made visible.
     */
    private void showImageGif(final ImageView imageView) {
        Glide.with(this).load(R.mipmap.kindheart_background_gif)// 这里是一张gif图片,该图片设置只播放一次
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The loop count is set only when Glide decodes the resource as a
                        // GifDrawable; any other drawable is shown unchanged.
                        if (resource instanceof GifDrawable) ((GifDrawable) resource).setLoopCount(1);
                        // Returning false from both callbacks lets Glide go on to set the image,
                        // or to handle the failure, in its usual way.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                }).into(imageView);
    }

    private void showData(TelderoMyOrderDetailEntity.DataBean.InfoBean data) {
        // The list is recreated on every call but filled only inside the row-building branch
        // below, so it holds goods only when this call built the rows.
        list = new ArrayList<>();
        this.data = data;
        if (data != null) {
            List<TelderoMyOrderDetailEntity.DataBean.InfoBean.GoodsBean> goods = data.getGoods();
            if (goods != null) {
                // Rows are added only while the container holds at most one child, so a reload
                // does not add duplicate rows; for example, after a first load with two goods
                // there are at least three children (two rows and one separator), so later calls
                // skip this block and existing rows keep their first data.
                if (linearLayout.getChildCount() <= 1) {
                    for (final TelderoMyOrderDetailEntity.DataBean.InfoBean.GoodsBean goodsBean : goods) {
                        // isLast comes from indexOf; with three goods only the third has index 2
                        // == size - 1, so separators follow the first two rows only.
                        boolean isLast = goods.indexOf(goodsBean) == goods.size() - 1;
                        makeItem(goodsBean, isLast);

                        // for gotoCommentPage(evaluate)
                        TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem item = new TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem();
                        // Total is filled from the count and price from the credit value, matching
                        // what the evaluation screen reads from these items.
                        item.setCount(goodsBean.getCount());
                        item.setTotal(goodsBean.getCount());
                        item.setGoodsid(goodsBean.getGoodsid());
                        item.setCredit(goodsBean.getCredit());
                        item.setPrice(goodsBean.getCredit());
                        item.setTitle(goodsBean.getTitle());
                        item.setThumb(goodsBean.getThumb());
                        list.add(item);
                    }
                }
            }
            TelderoMyOrderDetailEntity.DataBean.InfoBean.AddressBean address = data.getAddress();
            if (address != null) {
                // Name and formatted phone number are joined by three spaces.
                userMsg.setText(address.getRealname() + "   " + TelderoTools.formatPhoneNumber(address.getMobile()));
                // formatValue turns each null or empty part into "", so no "null" text appears;
                // the parts are joined without separators.
                String value = formatValue(address.getProvince()) + formatValue(address.getCity())
                        + formatValue(address.getArea()) + formatValue(address.getAddress());
                userAddress.setText(value);
            }

            TelderoMyOrderDetailEntity.DataBean.InfoBean.LogBean log = data.getLog();
            if (log != null) {
                tvShopName.setText(log.getMerchname());
                logno = log.getLogno();
                // Type 2 shows the log number as the order number and total_credit as the amount;
                // the other types show ordersn and price.
                if (orderType == 2) {
                    goodsPriceTotal.setText(log.getTotalcredit());
                    goodsPriceAll.setText(log.getTotal_credit());
                    orderNumber.setText(log.getLogno());
                } else {
                    goodsPriceTotal.setText(log.getTotalcredit());
                    orderNumber.setText(log.getOrdersn());
                    goodsPriceAll.setText(log.getPrice());
                    // setTextMoney replaces the plain text just set: type 0 reformats both totals,
                    // and type 1 reformats only the final amount.
                    if (orderType == 0) {
                        //波币
                        CommonDataBindingAdapter.setTextMoney(goodsPriceTotal, log.getTotalcredit());
                        CommonDataBindingAdapter.setTextMoney(goodsPriceAll, log.getPrice());
                    } else if (orderType == 1) {
                        //波豆
                        CommonDataBindingAdapter.setTextMoney(goodsPriceAll, log.getPrice());
                    }
                }
                // Adds the currency icon for this orderType: none for 0, one icon each for 1 and
                // 2.
                setIconType(goodsPriceTotal, false);
                // The value is parsed with Double.valueOf, so "0.00" counts as zero and shows the
                // free-shipping text; the icon is cleared in both branches.
                if (TelderoTools.isEmpty(log.getDispatchprice()) || Double.valueOf(log.getDispatchprice()) == 0) {
                    goodsExpressPrice.setText(R.string.string_order_free_express);
                    goodsExpressPrice.setCompoundDrawables(null, null, null, null);
                } else {
                    goodsExpressPrice.setCompoundDrawables(null, null, null, null);
                    CommonDataBindingAdapter.setTextMoney(goodsExpressPrice, log.getDispatchprice());
                }
                // Coupon row is hidden for an empty or numerically zero value; otherwise the raw
                // text gets a leading minus, so "5" shows as "-5".
                if (TelderoTools.isEmpty(log.getCouponprice()) || Double.valueOf(log.getCouponprice()) == 0) {
                    l_coupon_price.setVisibility(View.GONE);
                } else {
                    l_coupon_price.setVisibility(View.VISIBLE);
                    goodsCouponprice.setText("-" + log.getCouponprice());
                }

                // A status of "-1" hides the done-time row whatever the time value; for other
                // statuses an empty or "0" time hides the row.
                if ("-1".equals(log.getStatus())) {
                    lDonetime.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(log.getDonetime()) || log.getDonetime().equals("0")) {
                        lDonetime.setVisibility(View.GONE);
                    } else {
                        orderTime.setText(log.getDonetime());
                        lDonetime.setVisibility(View.VISIBLE);
                    }
                }

                // Same rule as the done time: an empty or "0" create time hides the row.
                if (TextUtils.isEmpty(log.getCreatetime()) || log.getCreatetime().equals("0")) {
                    lCreateTime.setVisibility(View.GONE);
                } else {
                    createTime.setText(log.getCreatetime());
                    lCreateTime.setVisibility(View.VISIBLE);
                }

                // The final amount first gets the type's icon, and type 1 then clears it again on
                // the next lines, so only types 2 and above show an icon there.
                setIconType(goodsPriceAll, false);
                if (orderType == 1) {
                    goodsPriceAll.setCompoundDrawables(null, null, null, null);

                }

                // Pay-time row visibility set here is one of the two rows that setKindHeart reads
                // afterwards.
                if (TextUtils.isEmpty(log.getPaytime()) || log.getPaytime().equals("0")) {
                    lPayTime.setVisibility(View.GONE);
                } else {
                    payTime.setText(log.getPaytime());
                    lPayTime.setVisibility(View.VISIBLE);
                }

                // Type 1 gives the deduction and allowance texts its icon, type 2 and any other
                // value clear them, and type 0 keeps whatever the layout sets.
                switch (orderType) {
                    case 0:
                        break;
                    case 1:
                        TelderoTools.setCompoundDrawables(this, textViewDeduction, R.mipmap.icon_bodou_26, 0, 0, 0);
                        TelderoTools.setCompoundDrawables(this, textViewAllowance, R.mipmap.icon_bodou_26, 0, 0, 0);
                        break;
                    case 2:
                    default:
                        TelderoTools.setCompoundDrawables(this, textViewDeduction, 0, 0, 0, 0);
                        TelderoTools.setCompoundDrawables(this, textViewAllowance, 0, 0, 0, 0);
                        break;
                }

                // An empty or zero deduction hides its row; a non-zero value is shown as plain
                // text, or as money for type 0.
                if (TextUtils.isEmpty(log.getDeduction_price()) || Double.valueOf(log.getDeduction_price()) == 0) {
                    textViewDeduction.setText("");
                    linearLayoutDeduction.setVisibility(View.GONE);
                } else {
                    textViewDeduction.setText(log.getDeduction_price());
                    linearLayoutDeduction.setVisibility(View.VISIBLE);
                    if (orderType == 0) {
                        CommonDataBindingAdapter.setTextMoney(textViewDeduction, log.getDeduction_price());
                    }
                }

                if (TextUtils.isEmpty(log.getDeduction_subsidy()) || Double.valueOf(log.getDeduction_subsidy()) == 0) {
                    textViewAllowance.setText("");
                    linearLayoutAllowance.setVisibility(View.GONE);
                } else {
                    textViewAllowance.setText(log.getDeduction_subsidy());
                    linearLayoutAllowance.setVisibility(View.VISIBLE);
                    if (orderType == 0) {
                        CommonDataBindingAdapter.setTextMoney(textViewAllowance, log.getDeduction_subsidy());
                    }
                }

                // These final overrides win over the value checks above: the deduction row stays
                // only for types 0 and 1, and the allowance row only for type 0.
                if (orderType != 0 && orderType != 1) {
                    linearLayoutDeduction.setVisibility(View.GONE);
                }
                if (orderType != 0) {
                    linearLayoutAllowance.setVisibility(View.GONE);
                }

                // Button setup runs last, so the listeners capture this same log object.
                showOrderStatus(log);
            }
        }
    }

    /**
     * Returns "" for a null or empty part and the value unchanged otherwise.
     */
    private String formatValue(String city) {
        if (TelderoTools.isEmpty(city)) {
            return "";
        }
        return city;
    }

    /**
     * Builds one goods row and adds it to the shared container; the tags set here are what
     * onAction and onEvaluateSubmitSuccess later search for.
     */
    private void makeItem(final TelderoMyOrderDetailEntity.DataBean.InfoBean.GoodsBean goodsItem, boolean isLast) {
        View childView = LayoutInflater.from(this).inflate(R.layout.teldero_myorder_detail_item_child, null);
        linearLayout.addView(childView);
        // Passing the container with attachToRoot true adds the separator directly after the row
        // just added.
        if (!isLast) {
            LayoutInflater.from(this).inflate(R.layout.teldero_common_line, linearLayout, true);
        }
        TextView title = childView.findViewById(R.id.order_title);
        TextView count = childView.findViewById(R.id.order_count);
        TextView price = childView.findViewById(R.id.order_price);
        ImageView thumb = childView.findViewById(R.id.order_thumb);
        TextView specs = childView.findViewById(R.id.order_specs);
        LinearLayout lGoodsItem = childView.findViewById(R.id.lin_orderdetail_goods_item);  // 商品信息（点击跳到商品详情）

        specs.setText(goodsItem.getOptiontitle());
        // The count is shown with an "x" prefix, for example "x3".
        count.setText("x" + goodsItem.getCount());
        title.setText(goodsItem.getTitle());
        price.setText(goodsItem.getCredit());
        ImageEngine.display(this, thumb, goodsItem.getThumb());
        // Type 0 replaces the plain credit text with money formatting; the other types keep the
        // credit text with their icon.
        setIconType(price, false);
        if (orderType == 0) {
            //波币 要显示人民币
            CommonDataBindingAdapter.setTextMoney(price, goodsItem.getCredit());
        }

        // The shop-detail screen gets its goods type from the orderType as a string, for example
        // "0".
        lGoodsItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TelderoShopDetailsActivity.startShopDetailsActivity(mContext,
                        TelderoShopDetailsActivity.getGoodsType(String.valueOf(orderType)), goodsItem.getGoodsid());
            }
        });

        //========== 1、根据条件显示 “订单评价” 标识
        TextView tv_evaluate = childView.findViewById(R.id.tv_evaluate_do);
        // The evaluate mark needs data.getLog(), which showData assigns before building rows; it
        // shows only when orderType is not 2, the order status is "3", and this goods' comment
        // status is "0".
        if (data != null && data.getLog() != null) { // 商品小订单信息
            boolean showEvaluate = 2 != orderType &&
                    "3".equals(data.getLog().getStatus()) && "0".equals(goodsItem.getCommentstatus());
            tv_evaluate.setVisibility(showEvaluate ? View.VISIBLE : View.GONE);
            if (showEvaluate) {
                tv_evaluate.setTag(goodsItem);
                tv_evaluate.setText(goodsItem.getCommentStatusString());
                tv_evaluate.setOnClickListener(v -> {
                    // The comment status is checked again at click time, because the bean may have
                    // changed since the row was built.
                    if ("0".equals(goodsItem.getCommentstatus())) {
                        // 跳转到 “商品订单评价” 页面
                        TelderoEvaluatePublishActivity.startActivity(TelderoMyOrderDetailActivity.this, orderType, id,
                                goodsItem.getGoodsid(), goodsItem.getThumb(), goodsItem.getTitle());
                    }
                });
            }
        }

        //========== 2、申请售后
        TextView tv_aftersale = childView.findViewById(R.id.tv_request_aftersale);
        // 售后状态转文字
        String aftersale_status_text = TelderoMyOrderDetailEntity.CanAfterSaleStatus.getCanAftersaleText(goodsItem.getCan_aftersale());
        // An empty status text hides the button, but the click listener below is still attached.
        tv_aftersale.setText(aftersale_status_text);
        tv_aftersale.setVisibility(TextUtils.isEmpty(aftersale_status_text) ? View.GONE : View.VISIBLE);
        // The tag is the same bean object that the listener reads, so when onAction changes the
        // bean the listener's next click follows the new status.
        tv_aftersale.setTag(goodsItem);
        tv_aftersale.setOnClickListener(v -> {
            // 点击触发：申请售后、申请记录、售后记录
            int refund_type = orderType == 1 ? 2 : 1;
            // refund_type is 2 for orderType 1 and 1 for any other type. Status "1" opens a new
            // request, "4" edits the request by refund id, and any other value opens the
            // after-sale record; for example, after onAction sets "2", a click opens the record
            // screen.
            switch (goodsItem.getCan_aftersale()) {
                case "1":
                    // 申请售后
                    TelderoRequestAfterSaleActivity.startActivityForAdd(TelderoMyOrderDetailActivity.this,
                            refund_type, id, goodsItem.getOrder_goodsid());
                    break;
                case "4":
                    // 申请记录
                    TelderoRequestAfterSaleActivity.startActivityForModity(TelderoMyOrderDetailActivity.this,
                            refund_type, goodsItem.getRefundid());
                    break;
                default:
                    // 售后记录(售后中、售后完成、售后拒绝或取消、特殊状态等)
                    TelderoAfterSaleDetailActivity.startActivity(TelderoMyOrderDetailActivity.this,
                            refund_type, goodsItem.getRefundid());
                    break;
            }
        });
    }

    /**
     * Sets or clears the left icon of a price text; isGone true, or orderType 0 or any value other
     * than 1 and 2, leaves the drawable null and so clears the icon.
     */
    private void setIconType(TextView price, boolean isGone) {
        Drawable drawable = null;
        if (!isGone) {
            switch (orderType) {
                case 0:  // 0 - 波币
                    break;
                case 1: // 1 - 波豆
                    drawable = getResources().getDrawable(R.mipmap.icon_bodou_26);
                    break;
                case 2:   // 2 - 积分商城
                    drawable = getResources().getDrawable(R.mipmap.icon_niubodou_26);
                    break;
            }
            if (drawable != null) {
                // setCompoundDrawables draws only within the drawable's bounds, so the bounds are
                // set to the drawable's minimum size before it is attached.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            }
        }
        price.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The status is parsed from the log string; the button group is shown and button 3 hidden
     * before the per-status changes.
     */
    private void showOrderStatus(TelderoMyOrderDetailEntity.DataBean.InfoBean.LogBean item) {
        int status = Integer.valueOf(item.getStatus());
        findViewById(R.id.button_group).setVisibility(View.VISIBLE);
        functionButton3.setVisibility(View.GONE);
        // One listener shared by all four buttons holds this log; FunctionButton chooses the
        // action from the button id and the status.
        FunctionButton listener = new FunctionButton(item);
        functionButton0.setOnClickListener(listener);
        functionButton1.setOnClickListener(listener);
        functionButton3.setOnClickListener(listener);
        functionButton2.setOnClickListener(listener);

        // Status text is replaced only when the log supplies a non-empty title, otherwise the
        // previous text stays.
        if (!TelderoTools.isEmpty(item.getStatustitle())) {
            orderStatus.setText(item.getStatustitle());
        }

        // Each case changes only some buttons, and the rest keep the layout's state or the state
        // set by an earlier call; statuses without a case, such as 4, change nothing beyond the
        // defaults above.
        switch (status) {
            case -1:    // 订单取消
                functionButton1.setVisibility(View.GONE);
                functionButton2.setText(R.string.string_order_to_delete);
                functionButton2.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
                functionButton2.setTextColor(getResources().getColor(R.color.color_212121));
                break;
            case 0: // 待付款
                functionButton2.setVisibility(View.VISIBLE);
                functionButton1.setText(R.string.string_order_to_cancel);
                functionButton2.setText(R.string.string_order_to_pay);
                break;
            case 1: // 待发货（已付款）
                functionButton2.setVisibility(View.VISIBLE);
                functionButton1.setVisibility(View.GONE);
                functionButton1.setText(R.string.string_order_to_connect);
                functionButton2.setText(R.string.string_order_to_reminder);
                functionButton1.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
                functionButton2.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
                functionButton2.setTextColor(getResources().getColor(R.color.color_212121));
                break;
            case 2: // 已发货
                functionButton2.setVisibility(View.VISIBLE);
                functionButton1.setText(R.string.string_order_express);
                functionButton2.setText(R.string.string_order_compress);
                break;
            case 3: // 已完成
                functionButton2.setVisibility(View.GONE);
                functionButton3.setVisibility(View.VISIBLE);
                functionButton0.setText(R.string.string_order_to_delete);
                functionButton1.setText(R.string.string_order_to_connect);
                functionButton3.setText(R.string.string_order_express);
                functionButton2.setText(R.string.string_order_to_commend);
                functionButton1.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
                break;
            case 5:
                functionButton2.setVisibility(View.VISIBLE);
                functionButton0.setText(R.string.string_order_to_delete);
                functionButton1.setText(R.string.string_order_to_connect);
                functionButton2.setText(R.string.string_order_express);
                functionButton1.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
                functionButton2.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
                functionButton2.setTextColor(getResources().getColor(R.color.color_212121));
                break;
        }
    }

    public void copyOrderSn(View view) {
        // orderNumber is set only by showData; it holds the number shown for the last loaded log.
        TelderoTools.doCopy(mContext, orderNumber.getText().toString());
        showToast("复制成功！");
    }

    private void showCustomDialog() {
        // 未开通技能客服或积分商城订单时显示普通客服弹窗
        if (!"1".equals(getUserInfo().getIs_skill_android())) {
            new TelderoCustomService(this).showDialog(getTelsData());
            return;
        }
        if (orderType == 2) {
            new TelderoCustomService(this).showDialog(getTelsData());
            return;
        }

        // The skill path needs log, skill and at least one goods entry. A NullPointerException
        // from a missing part is caught, and the plain service dialog opens instead.
        try {
            // Card data for the consult service comes from the log id, merchant name, skill fields
            // and the current user's uid.
            TelderoServiceCardExtraBean extra = new TelderoServiceCardExtraBean();
            extra.setId(data.getLog().getId());
            extra.setName(data.getLog().getMerchname());
            extra.setSkill(data.getSkill().getMerchGroupName());
            extra.setSign(data.getSkill().getSkillGroup());
            extra.setUserId(getUserInfo().getUid());
            // The second argument is true when the skill open_status is "0"; the card image is the
            // first goods item's thumb, and the three text lines are the log number, price and
            // create time.
            TelderoTools.startConsultService(this,
                    "0".equals(data.getSkill().getOpen_status()),
                    data.getSkill().getMerchGroupName(), data.getSkill().getSkillGroup(),
                    data.getSkill().getKf_mobile(),
                    data.getGoods().get(0).getThumb(),
                    "订单编号：" + data.getLog().getLogno(),
                    "订单金额：" + data.getLog().getPrice(),
                    "下单时间：" + data.getLog().getCreatetime(),
                    "", getUserInfo().getNickname(),
                    getUserInfo().getUid(), 2, extra);

        } catch (NullPointerException e) {
            new TelderoCustomService(this).showDialog(getTelsData());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getLatestUserInfo();
        // Polling starts only for orderType 0 with a stored order id, and because the id is never
        // cleared, every return to this screen checks the payment again.
        if (orderType == 0 && !TelderoTools.isEmpty(orderID)) {
            CheckPayStatus();
        }
    }

    /**
     * Polls the payment result for orderID. Code 0 reloads the order; 1010020 means the payment is
     * still pending. In the first round, pending replies at checkTimes 1 to 4 re-request 500 ms later,
     * and the fifth opens showCheckStatusDialog. For example, five pending replies give four
     * re-requests, then the dialog. After "继续等待" the second round re-requests while
     * checkSecondTimes is below 10. Other codes and failures stop the polling.
     */
    private void CheckPayStatus() {
        Map<String, String> param = TelderoParams.getOrderCheckPayStatusParams(orderID);
        postRequest(param, TelderoEntityNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(final BaseEntity entity, String msg) {
                closeProgressDialog();
                if (entity.isSuccesses()) {
                    TelderoEntityNoInfo mData = (TelderoEntityNoInfo) entity;
                    if (mData != null && mData.getData() != null) {
                        // Code 0 reloads only the order detail, not the service numbers.
                        if (mData.getData().getCode() == 0) {
                            //如果返回参数是0，则刷新订单数据
                            PostOrderDeatails();
                        } else if (mData.getData().getCode() == 1010020) {
                            //检查支付回调是否执行完毕
                            if (!isSecondCheck) {
                                if (checkTimes < 5) {
                                    handler.postDelayed(TelderoMyOrderDetailActivity.this::CheckPayStatus, 500);
                                } else if (checkTimes == 5) {
                                    showCheckStatusDialog();
                                }
                                // The counter is raised after the check, so the reply that opens
                                // the dialog leaves it at 6, and later pending replies in this
                                // round schedule nothing.
                                checkTimes = checkTimes + 1;
                            } else {
                                // In the second round, replies with counter values 1 to 9 each
                                // schedule another request: the first request after the
                                // keep-waiting button plus nine re-requests make ten, and the
                                // tenth pending reply stops.
                                if (checkSecondTimes < 10) {
                                    handler.postDelayed(TelderoMyOrderDetailActivity.this::CheckPayStatus, 500);
                                }
                                checkSecondTimes = checkSecondTimes + 1;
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
     * Keep waiting resets both counters, switches to the second round and sends a request at once;
     * cancel resets only checkTimes, so polling stops until the next onResume.
     */
    private void showCheckStatusDialog() {
        new TelderoConfirmDialog(mContext).showConfirmDialog(mContext,
                "支付遇到问题？", "",
                "继续等待", "取消支付",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both counters restart at 1 before the new round, so the second-round
                        // limit counts from the keep-waiting click.
                        checkSecondTimes = 1;
                        checkTimes = 1;
                        isSecondCheck = true;
                        CheckPayStatus();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With isSecondCheck still false, the next onResume starts a fresh first
                        // round of up to five checks.
                        checkTimes = 1;
                    }
                });
    }

    /**
     * Opens the pay dialog for the order built by getListItem, passing the user's balance for the
     * order's currency.
     */
    private void GoToPay(TelderoMyOrderEntity.DataBean.InfoBean.ListItem log) {
        String totalPrice;

        // The balance field depends on the type: credit2 for 0, credit3 for 1, credit1 for 2, and
        // "" for any other value.
        if (orderType == 0) {
            totalPrice = getUserInfo().getCredit2();
        } else if (orderType == 1) {
            totalPrice = getUserInfo().getCredit3();
        } else if (orderType == 2) {
            totalPrice = getUserInfo().getCredit1();
        } else { //其它情况
            totalPrice = "";
        }

        if (confirmDialogView != null) {
            // The order price is replaced by price_total before the dialog reads it.
            log.setPrice(log.getPrice_total());
            // A citymerchid that parses above 0 opens the city dialog without the orderType; any
            // other value opens the general payment dialog.
            if (!TelderoTools.isEmpty(log.getCitymerchid()) && TelderoTools.parseInt(log.getCitymerchid()) > 0) {
                TelderoOderPayDialog.showCityIntegralDialog(this, confirmDialogView, log, totalPrice, new PayOrderDialogCallback(), false);
            } else {
                TelderoOderPayDialog.showPaymentOrderDialog(this, confirmDialogView, log, totalPrice,
                        orderType, new PayOrderDialogCallback(), false);
            }
        }
    }

    /**
     * Receives messages from the pay dialogs: what 0 reports a successful exchange, and what 1
     * carries the order id that onResume polls.
     */
    class PayOrderDialogCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // what 0 shows a toast and reruns initData; other values than 0 and 1 are ignored, and
            // returning false leaves the message unconsumed.
            if (msg.what == 0) {
                TelderoMyOrderDetailActivity.this.showToast(mContext.getResources().getString(R.string.string_exchange_success));
                initData();
            } else if (msg.what == 1) {
                orderID = (String) msg.obj;
            }
            return false;
        }

    }

    /**
     * Type 2 passes totalcredit as the amount, and the other types pass orderprice, each with the
     * log id and address id.
     */
    private TelderoMyOrderEntity.DataBean.InfoBean.ListItem getListItem(TelderoMyOrderDetailEntity.DataBean.InfoBean.LogBean log) {
        TelderoMyOrderEntity.DataBean.InfoBean.ListItem listItem;
        if (orderType == 2) {
            listItem = new TelderoMyOrderEntity.DataBean.InfoBean.ListItem(log.getId(), log.getTotalcredit(), log.getAddressid());
        } else {
            listItem = new TelderoMyOrderEntity.DataBean.InfoBean.ListItem(log.getId(), log.getOrderprice(), log.getAddressid());
        }
        return listItem;
    }

    /**
     * The reason dialog hands the same log back as obj, and doCancelOrder receives it together
     * with the chosen reason.
     */
    private void cancelOrder(final TelderoMyOrderDetailEntity.DataBean.InfoBean.LogBean item) {
        showCancelOrderDialog(item, new TelderoOnReasonClickedListener() {
            @Override
            public void onReasonClickedListener(Object obj, String reason) {
                doCancelOrder((TelderoMyOrderDetailEntity.DataBean.InfoBean.LogBean) obj, reason);
            }
        });

    }

    /**
     * Sends the cancel request with the log id and reason; the server's message is always shown as
     * a toast.
     */
    private void doCancelOrder(TelderoMyOrderDetailEntity.DataBean.InfoBean.LogBean item, String reason) {
        showProgressDialog(null);
        // The request is sent only when user info is present.
        if (TelderoShareData.getUserInfo(this) != null) {
            Map<String, String> param = TelderoParams.getOrderCancelParams(item.getId(), reason);
            postRequest(param, TelderoCommonDataEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity entity, String msg) {
                    closeProgressDialog();
                    TelderoCommonDataEntity mData = (TelderoCommonDataEntity) entity;
                    showToast(mData.getData().getMsgX());
                    // Code 0 returns result 1 to the caller and closes this screen.
                    if (mData.getData().getCode() == 0) {
                        setResult(1);
                        finish();
                    }
                }

                @Override
                public void onRequestFailed(String msg) {
                    closeProgressDialog();
                }
            });
        }
    }


    /**
     * The second listener runs _deleteOrder; the first does nothing.
     */
    private void deleteOrder(final TelderoMyOrderDetailEntity.DataBean.InfoBean.LogBean item) {
        new TelderoConfirmDialog(this).showConfirmDialog(this, null, "确定要删除订单吗？", "取消", "确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        _deleteOrder(item);
                    }
                });
    }

    /**
     * Deletes the order on the server, and on code 0 returns result 1 and closes the screen.
     */
    private void _deleteOrder(final TelderoMyOrderDetailEntity.DataBean.InfoBean.LogBean item) {
        showProgressDialog(null);
        if (TelderoShareData.getUserInfo(this) != null) {
            Map<String, String> param = TelderoParams.getOrderDeleteParams(item.getId(),false);
            // Type 2 rebuilds the params with the flag true; other types keep false.
            if (orderType == 2) {
                param = TelderoParams.getOrderDeleteParams(item.getId(),true);
            }
            postRequest(param, TelderoCommonDataEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity entity, String msg) {
                    closeProgressDialog();
                    TelderoCommonDataEntity mData = (TelderoCommonDataEntity) entity;
                    showToast(mData.getData().getMsgX());
                    // On code 0 two toasts are shown, the server message and then the fixed delete
                    // string.
                    if (mData.getData().getCode() == 0) {
                        showToast(getString(R.string.string_order_delete));
                        setResult(1);
                        finish();
                    } else {
                        showToast(mData.getData().getMsgX());
                    }
                }

                @Override
                public void onRequestFailed(String msg) {
                    closeProgressDialog();
                }
            });
        }
    }

    /**
     * Sends a reminder request; code 0 shows a fixed string, and any other code shows the server
     * message.
     */
    private void doRemind(final TelderoMyOrderDetailEntity.DataBean.InfoBean.LogBean item) {
        showProgressDialog(null);
        if (TelderoShareData.getUserInfo(this) != null) {
            // Type 2 uses its own reminder params; other types use the general order params.
            Map<String, String> param = orderType == 2 ? TelderoParams.getRemindOrder(item.getId())
                    : TelderoParams.getOrderRemindParams(item.getId());
            postRequest(param, TelderoCommonDataEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity entity, String msg) {
                    closeProgressDialog();
                    TelderoCommonDataEntity mData = (TelderoCommonDataEntity) entity;
                    if (mData.getData().getCode() == 0) {
                        showToast(getString(R.string.string_order_remind));
                    } else {
                        showToast(mData.getData().getMsgX());
                    }
                }

                @Override
                public void onRequestFailed(String msg) {
                    closeProgressDialog();
                }
            });
        }
    }

    /**
     * Opens tracking for this log: one shipment goes straight to the detail screen, and anything
     * else goes to the list screen by log id.
     */
    private void OrderExpress(TelderoMyOrderDetailEntity.DataBean.InfoBean.LogBean mData) {

        // Only an express_total of exactly "1" counts as a single shipment; null or other values
        // take the list path.
        if (mData != null && mData.getExpress_total() != null && mData.getExpress_total().equals("1")) {
            Intent intentExpress = new Intent();
            intentExpress.setClass(this, TeldeRoOrderExpressActivity.class);
            intentExpress.putExtra("express_name", mData.getExpresscom());
            intentExpress.putExtra("expresssn", mData.getExpresssn());
            intentExpress.putExtra("express", mData.getExpress());
            startActivity(intentExpress);
        } else {
            TeldeRoOrderExpressListActivity.startTeldeRoOrderExpressListActivity(this, mData.getId(), false);
        }
    }

    /**
     * Confirms receipt; type 2 uses its own end-order params, and other types use the general
     * finish params.
     */
    private void postEndOrder(String orderId) {
        Map<String, String> param = TelderoParams.getOrderFinishOrderData(orderId);
        if (orderType == 2) {
            param = TelderoParams.getCreditshopEndOrderData(orderId);
        }
        postRequest(param, TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity mData, String msg) {
                TelderoLogger.i("确认收货返回数据", msg);
                if (mData.isSuccesses()) {
                    if (mData instanceof TelderoBaseBeanNoInfo) {
                        TelderoBaseBeanNoInfo data = (TelderoBaseBeanNoInfo) mData;
                        if (data != null && data.getData() != null) {
                            // Code 0 opens the evaluation center for this orderType; the server
                            // message is shown whatever the code.
                            if (data.getData().getCode() == 0) {
                                //跳转评论中心
                                TelderoEvaluateCenterActivity.startActivity(TelderoMyOrderDetailActivity.this, orderType);
                            }
                            showToast(data.getData().getMsg());
                        }

                    } else {
                        showToast(mData.getMsg());
                    }
                } else {
                    showToast(mData.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Opens the evaluation screen with the order id, the orderType and the goods list.
     */
    private void gotoCommentPage() {
        if (data != null && data.getGoods() != null && data.getLog() != null) {
            String id = data.getLog().getId();
            Intent intent = new Intent(TelderoMyOrderDetailActivity.this, TeldeRoOrderEvaluateActivity.class);
            Bundle bundle = new Bundle();
            // The list is non-empty only when the last showData call built the goods rows.
            bundle.putSerializable("goods", (Serializable) list);
            intent.putExtras(bundle);
            intent.putExtra("orderid", id);
            intent.putExtra("orderType", orderType);
            startActivity(intent);
        }
    }

    /**
     * Any returned result, whatever its request or result code, reloads the order through
     * initData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initData();
    }

    /**
     * Click handler for all four buttons; it keeps the log captured in showOrderStatus and
     * re-parses its status on each click.
     */
    class FunctionButton implements View.OnClickListener {

        private TelderoMyOrderDetailEntity.DataBean.InfoBean.LogBean item;

        public FunctionButton(TelderoMyOrderDetailEntity.DataBean.InfoBean.LogBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            int status = Integer.valueOf(item.getStatus());
            switch (v.getId()) {
                // Status 3 or 5 deletes the order; any other status opens customer service.
                case R.id.order_function_btn_0:
                    if (5 == status) {
                        deleteOrder(item);
                    } else if (3 == status) {
                        deleteOrder(item);
                    } else {
                        showCustomDialog();
                    }
                    break;
                // Status 0 cancels, or deletes for type 2; 1, 3 and 5 open customer service; 2
                // shows tracking; other statuses do nothing.
                case R.id.order_function_btn_1:
                    if (status == 0) {
                        if (orderType == 2) {
                            deleteOrder(item);
                        } else {
                            cancelOrder(item);
                        }
                    } else if (1 == status) {
                        showCustomDialog();
                    } else if (2 == status) {
                        OrderExpress(item);
                    } else if (5 == status) {
                        showCustomDialog();
                    } else if (3 == status) {
                        showCustomDialog();
                    }
                    break;
                // Status 0 pays, 1 reminds, 2 confirms receipt, 3 evaluates, 5 shows tracking, and
                // -1 deletes.
                case R.id.order_function_btn_2:
                    if (status == 0) {
                        //去支付
                        GoToPay(getListItem(item));
                    } else if (1 == status) {
                        doRemind(item);
                    } else if (2 == status) {
                        postEndOrder(item.getId());
                    } else if (3 == status) {
                        gotoCommentPage();
                    } else if (5 == status) {
                        OrderExpress(item);
                    } else if (-1 == status) {
                        deleteOrder(item);
                    }
                    break;
                // Status 3 shows tracking; any other status deletes.
                case R.id.order_function_btn_3:
                    if (3 == status) {
                        OrderExpress(item);
                    } else {
                        deleteOrder(item);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Marks the goods row whose order-goods id matches an after-sale request that has started.
     */
    @Override
    public void onAction(Object action) {
        if (action instanceof TelderoAfterSaleAction.AfterSaleIng) {
            TelderoAfterSaleAction.AfterSaleIng afteraleing = (TelderoAfterSaleAction.AfterSaleIng) action;
            if (linearLayout == null) {
                return;
            }
            String orderGoodsId = afteraleing.orderGoodId;
            int childCount = linearLayout.getChildCount();
            // Only direct children are scanned; separators have no after-sale view, so
            // findViewById returns null for them and they are skipped.
            for (int i = 0; i < childCount; i++) {
                View ing = linearLayout.getChildAt(i).findViewById(R.id.tv_request_aftersale);
                // The tag check also skips rows whose tag is not a goods bean.
                if (ing != null && ing.getTag() instanceof TelderoMyOrderDetailEntity.DataBean.InfoBean.GoodsBean) {
                    final TelderoMyOrderDetailEntity.DataBean.InfoBean.GoodsBean bean =
                            (TelderoMyOrderDetailEntity.DataBean.InfoBean.GoodsBean) ing.getTag();
                    if (orderGoodsId.equals(bean.getOrder_goodsid())) {
                        // Setting "2" on the shared bean makes the row's listener open the
                        // after-sale record on the next click.
                        bean.setCan_aftersale("2");
                        TextView textIng = (TextView) ing;
                        textIng.setText(R.string.string_aftersale_ing);
                    }
                }
            }
        }
    }

    /**
     * Reacts only to the submit-comment key with an EvaluateParam payload.
     */
    @Override
    public void onDataChanged(String key, Object data, Object extra) {
        if ("Evaluate.SubmitComment".equals(key)) {
            if (data instanceof TelderoEvaluatePresenter.EvaluateParam) {
                TelderoEvaluatePresenter.EvaluateParam param = (TelderoEvaluatePresenter.EvaluateParam) data;
                // The event must match both this orderType and this order id, so evaluations for
                // other orders are ignored.
                if (param.orderType == orderType && param.orderId.equals(id)) {
                    onEvaluateSubmitSuccess(param);
                }
            }
        }
    }

    /**
     * Hides the evaluate mark of the first row whose goods id matches the submitted evaluation.
     */
    private void onEvaluateSubmitSuccess(TelderoEvaluatePresenter.EvaluateParam param) {
        int childCount = linearLayout == null ? 0 : linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View ing = linearLayout.getChildAt(i).findViewById(R.id.tv_evaluate_do);
            // Rows whose mark was never shown have no tag, and separators have no mark, so both
            // are skipped.
            if (ing == null || ing.getTag() == null) {
                continue;
            }
            final TelderoMyOrderDetailEntity.DataBean.InfoBean.GoodsBean bean =
                    (TelderoMyOrderDetailEntity.DataBean.InfoBean.GoodsBean) ing.getTag();
            // Only the first matching row is hidden, and the loop stops there.
            if (param.goodid.equals(bean.getGoodsid())) {
                ing.setVisibility(View.GONE);
                return;
            }
        }
    }

    /**
     * Removes the registrations made in onCreate before the base class is destroyed.
     */
    @Override
    protected void onDestroy() {
        TelderoDataChangeManager.getInstance().removeListener(this);
        TelderoActionManager.getInstance().removeListener(this);
        // Drops a queued re-check so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
