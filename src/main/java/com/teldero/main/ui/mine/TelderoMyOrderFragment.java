/*
 * Shows a paged, pull-to-refresh list of the user's orders for one tab (pageType) and one order
 * kind (orderType), both read from the fragment arguments. getData posts the list request; its
 * callback hands the rows to showData, which replaces or appends to dataList, and the adapter
 * binds each row through initItemView. Each row gets buttons chosen by its status string, and a
 * per-row FunctionButton listener routes clicks to the cancel, delete, remind, confirm-receipt,
 * express, evaluate or pay flows. currentPage is shared by the bottom-scroll callback, refresh,
 * visibility changes and returning screens, and onPageFailed rolls it back when a page brings
 * nothing. After the pay dialog reports an order number through PayOrderDialogCallback, the
 * fragment becomes visible again and, for orderType 0, CheckPayStatus polls the payment on the
 * handler.
 */
package com.teldero.main.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoSpacesItemDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.base.TelderoCommonDataEntity;
import com.teldero.main.entity.mine.TelderoMyOrderEntity;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.iface.TelderoOnReasonClickedListener;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.cservice.TelderoCustomService;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluateCenterActivity;
import com.teldero.main.ui.shop.order.TeldeRoOrderEvaluateActivity;
import com.teldero.main.ui.shop.order.TeldeRoOrderExpressActivity;
import com.teldero.main.ui.shop.order.TeldeRoOrderExpressListActivity;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.TelderoSuperRecycler;
import com.teldero.main.view.mine.TelderoOderPayDialog;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.TelderoEntityNoInfo;
import com.http.engine.RequestCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoMyOrderFragment extends TelderoBaseToTopFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout srlRefresh;
    private ViewGroup mVgEmpty;
    private ImageView ivEmpty;
    private TelderoSuperRecycler rvContent;
    private TextView textViewBackToTop;
    private TelderoCommonAdapter mAdapter;
    private List<TelderoMyOrderEntity.DataBean.InfoBean.ListItem> dataList;
    /**
     * Tab filter passed to the list request builders; 99 stays in force only when no arguments are
     * given.
     */
    private int pageType = 99;// Tab分类项
    /**
     * Chooses the request builders and the item fields that rows read; 2 switches to the
     * credit-shop variants (number_total, price_total, logno, goodslist, credit), while 0 and 1
     * share the other fields.
     */
    private int orderType = 0;// 0普通订单 1 海淘订单 2 brt商城订单
    /**
     * One-based number of the last page requested. onBottom raises it before sending, refresh and
     * reload paths reset it to 1, and onPageFailed lowers it again.
     */
    private int currentPage = 1;
    /**
     * Set by the first getData call, so setUserVisibleHint sends no request for a visibility
     * change that arrives before initData has run.
     */
    private boolean isOnCreate = false;
    /**
     * Assigned on every FunctionButton click; doRemind, _deleteOrder and doCancelOrder use it for
     * the progress dialog, so they rely on a button click having set it first.
     */
    private TelderoBaseActivity parent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_myorder_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView() {
        // The pay confirm view is inflated once here and reused by every GoToPay call, which does
        // nothing while it is still null.
        initOrderConfirmDialog();
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setDistanceToTriggerSync(100);
        srlRefresh.setSize(SwipeRefreshLayout.LARGE);
        srlRefresh.setColorSchemeResources(R.color.dominant_hue);
        srlRefresh.setProgressViewOffset(false, 0, TelderoBaseActivity.dip2px(mContext, 24));
        // The spinner starts on and is turned off when page 1 succeeds or fails, through showData,
        // the page-1 branch of the callback, or onPageFailed.
        srlRefresh.setRefreshing(true);

        // The adapter is given this same list, so showData and the cancel and delete callbacks
        // change it in place and then only notify the adapter.
        dataList = new ArrayList<>();
        ivEmpty = findViewById(R.id.iv_empty);
        mVgEmpty = findViewById(R.id.ll_empty);
        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds 15 dp of vertical spacing between order cards.
        rvContent.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 15), LinearLayoutManager.VERTICAL));
        mAdapter = new TelderoCommonAdapter<TelderoMyOrderEntity.DataBean.InfoBean.ListItem>(mContext, R.layout.teldero_myorder_item, dataList) {

            @Override
            protected void convert(TelderoViewHolder viewHolder, TelderoMyOrderEntity.DataBean.InfoBean.ListItem item, int position) {
                initItemView(viewHolder, item, position);
            }
        };
        rvContent.setAdapter(mAdapter);
        // Reaching the bottom asks for the next page; an empty or failed page is rolled back so
        // the same page number is asked for again on the next bottom hit.
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {// 触发更多
                // currentPage is raised before the request is sent, and onPageFailed lowers it
                // again when that page brings nothing.
                getData(++currentPage);
            }
        });
        textViewBackToTop = findViewById(R.id.textViewBackToTop);
        // Scroll deltas are passed to the base class's onToTopScroll, which is given the
        // back-to-top view and the list through getToTopView and getScrollableView.
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onToTopScroll(dx, dy);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Bundle.getInt returns 0 for a missing key, so an argument bundle without "pageType"
        // sends tab 0, not the default 99.
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
            orderType = bundle.getInt("orderType");
        }
        // The service phone numbers are requested on the parent activity ahead of any contact
        // click; showCustomDialog later shows getTelsData from the same activity.
        getParent().getServiceTels();// 客服电话
        currentPage = 1;
        getData(currentPage);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return rvContent;
    }

    @Override
    public void onRefresh() {
        // A pull always restarts at page 1; getData then calls showData(1), which clears the old
        // rows before adding the new ones.
        currentPage = 1;
        getData(currentPage);
    }

    private void initItemView(TelderoViewHolder viewHolder, TelderoMyOrderEntity.DataBean.InfoBean.ListItem item, final int position) {
        TextView order_id = viewHolder.getView(R.id.order_id);  // 订单Id
        TextView order_status = viewHolder.getView(R.id.order_status); // 状态描述
        TextView order_money = viewHolder.getView(R.id.order_money); // 商品数量
        TextView order_money_1 = viewHolder.getView(R.id.order_money_1); // 总金额
        Button order_function_btn_1 = viewHolder.getView(R.id.order_function_btn_1);
        Button order_function_btn_2 = viewHolder.getView(R.id.order_function_btn_2);
        Button order_function_btn_0 = viewHolder.getView(R.id.order_function_btn_0);
        // Rows are recycled, so every visibility, text, background and color set below is first
        // reset to a default here and then overridden by the status branches; without the reset a
        // reused row would keep the previous order's buttons.
        order_function_btn_0.setVisibility(View.GONE);
        // An empty shipping price is written back into the item as "0.00", so the amount text
        // never shows an empty shipping part.
        if (TextUtils.isEmpty(item.getDispatchprice())) {
            item.setDispatchprice("0.00");
        }
        if (orderType == 2) {// brt商城 显示金额不同
            order_money.setText(getString(R.string.string_order_price, item.getNumber_total()));
            order_money_1.setText(item.getPrice_total() + "(包含运费" + item.getDispatchprice() + ")");
            order_id.setText(getString(R.string.string_order_id, item.getLogno()));
        } else {
            order_money.setText(getString(R.string.string_order_price, item.getGoodscount()));
            order_money_1.setText(item.getPrice() + "(包含运费" + item.getDispatchprice() + ")");
            order_id.setText(getString(R.string.string_order_id, item.getOrdersn()));
            // 元
            if (orderType == 0) {
                CommonDataBindingAdapter.setTextMoney(order_money_1, item.getPrice() + "(包含运费" + item.getDispatchprice() + ")");
            } else if (orderType == 1) { // 百分券
                CommonDataBindingAdapter.setTextMoney(order_money_1, item.getPrice() + "(包含运费" + TelderoResUtil.getString(R.string.symbol) + item.getDispatchprice() + ")");
            }
        }
        order_function_btn_1.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
        order_function_btn_2.setBackgroundResource(R.drawable.teldero_common_button_selector);
        order_function_btn_1.setVisibility(View.VISIBLE);
        if (order_function_btn_1.getText().equals(R.string.string_order_to_connect)) {
            order_function_btn_1.setVisibility(View.GONE);
        }
        order_function_btn_2.setTextColor(getResources().getColor(R.color.white));
        // Only orderType 2 gets a leading icon on the total; passing null still clears an icon
        // left on a recycled row.
        Drawable drawable = null;
        if (orderType == 2) { // 牛播豆商城
            drawable = getResources().getDrawable(R.mipmap.icon_niubodou_26);
        }
        if (drawable != null) {
            // setCompoundDrawables draws only with bounds already set, so the icon's own minimum
            // size is used as its bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        }
        order_money_1.setCompoundDrawables(drawable, null, null, null);

        // An empty status title leaves the view's current text as it is.
        if (!TelderoTools.isEmpty(item.getStatustitle())) {
            order_status.setText(item.getStatustitle());
        }
        // Status arrives as a string and is matched against "0", "1", "2", "3", "-1" and "5";
        // FunctionButton.onClick branches on the same strings, so a change to the buttons here
        // needs a matching change there.
        if (String.valueOf(0).equals(item.getStatus())) { // 待支付
            order_function_btn_2.setVisibility(View.VISIBLE);// 显示待支付
            order_function_btn_1.setText(R.string.string_order_to_cancel);//取消订单
            order_function_btn_2.setText(R.string.string_order_to_pay);  // 去支付
        } else if (String.valueOf(1).equals(item.getStatus())) {// 待发货 卖家电话
            order_function_btn_2.setVisibility(View.VISIBLE);// 提醒发货
            order_function_btn_1.setText(R.string.string_order_to_connect);
            order_function_btn_1.setVisibility(View.GONE);
            order_function_btn_2.setText(R.string.string_order_to_reminder);
            order_function_btn_1.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
            order_function_btn_2.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
            order_function_btn_2.setTextColor(getResources().getColor(R.color.color_212121));
        } else if (String.valueOf(2).equals(item.getStatus())) {// 待收货
            order_function_btn_2.setVisibility(View.VISIBLE);
            order_function_btn_1.setText(R.string.string_order_express);
            order_function_btn_2.setText(R.string.string_order_compress);
        } else if (String.valueOf(3).equals(item.getStatus())) {
            order_function_btn_2.setVisibility(View.GONE);
            order_function_btn_1.setText(R.string.string_order_express);
            order_function_btn_2.setText(R.string.string_order_to_commend);
            order_function_btn_0.setVisibility(View.VISIBLE);
            order_function_btn_0.setText(R.string.string_order_to_delete);
            order_function_btn_1.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
        } else if (String.valueOf(-1).equals(item.getStatus())) {
            order_function_btn_1.setVisibility(View.GONE);
            order_function_btn_2.setVisibility(View.VISIBLE);
            order_function_btn_2.setText(R.string.string_order_to_delete);
            order_function_btn_2.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
            order_function_btn_2.setTextColor(getResources().getColor(R.color.color_212121));
        } else if (String.valueOf(5).equals(item.getStatus())) {
            order_function_btn_2.setVisibility(View.VISIBLE);// 查看物流
            order_function_btn_1.setText(R.string.string_order_to_delete);
            order_function_btn_2.setText(R.string.string_order_express);
            order_function_btn_1.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
            order_function_btn_2.setBackgroundResource(R.drawable.teldero_common_button_white_selector);
            order_function_btn_2.setTextColor(getResources().getColor(R.color.color_212121));
        }
        // 填充产品列表
        LinearLayout order_items_content = (LinearLayout) viewHolder.getView(R.id.order_items_content);
        // The goods rows are rebuilt on every bind, because a recycled container would still hold
        // the previous order's children.
        order_items_content.removeAllViews();
        // orderType 2 lists goodslist and the others list goods; the block is skipped when the
        // list for the current type is null, leaving the container empty.
        if ((orderType != 2 && item.getGoods() != null) || (orderType == 2 && item.getGoodslist() != null)) {
            List<TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem> itemGoods = item.getGoods();
            if (orderType == 2) {
                itemGoods = item.getGoodslist();
            }
            for (TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem goods : itemGoods) {
                // Each goods row is added and then followed by a separator line, which is inflated
                // straight into the container because attachToRoot is true.
                View childView = LayoutInflater.from(getParent()).inflate(R.layout.teldero_myorder_item_child_list, null);
                order_items_content.addView(childView);
                LayoutInflater.from(getParent()).inflate(R.layout.teldero_common_line, order_items_content, true);
                TextView order_title = childView.findViewById(R.id.order_title);
                TextView order_count = childView.findViewById(R.id.order_count);
                TextView order_price = childView.findViewById(R.id.order_price);
                ImageView order_thumb = childView.findViewById(R.id.order_thumb);
                TextView order_specs = childView.findViewById(R.id.order_specs);// 标签
                order_specs.setText(goods.getOptiontitle()); // 选项
                order_title.setText(goods.getTitle());
                // orderType 2 shows count and credit; the others show total and price.
                if (orderType == 2) {
                    order_count.setText("x" + goods.getCount());
                    order_price.setText(goods.getCredit());
                } else {
                    order_count.setText("x" + goods.getTotal());
                    order_price.setText(goods.getPrice());
                }
                ImageEngine.display(this.getContext(), order_thumb, goods.getThumb(), R.mipmap.teldero_no_data_outline);
                // orderType 1 and 2 each get a currency icon before the unit price; orderType 0
                // gets none, and its price is instead formatted through setTextMoney.
                Drawable d = null;
                if (orderType == 1) {
                    d = getResources().getDrawable(R.mipmap.icon_bodou_26);
                } else if (orderType == 2) { // 牛币
                    d = getResources().getDrawable(R.mipmap.icon_niubodou_26);
                }
                if (d != null) {
                    d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
                }
                order_price.setCompoundDrawables(d, null, null, null);
                if (orderType == 0) {
                    CommonDataBindingAdapter.setTextMoney(order_price, goods.getPrice());
                }
            }
        }
        // 点击事件
        order_function_btn_0.setOnClickListener(new FunctionButton(item));
        order_function_btn_1.setOnClickListener(new FunctionButton(item));
        order_function_btn_2.setOnClickListener(new FunctionButton(item));
        // Tapping anywhere else on the card opens the order detail screen.
        viewHolder.getConvertView().setOnClickListener(new OnItemClicked(item));
    }

    private void getData(final int page) {
        // Marks that loading has begun, which enables the reload in setUserVisibleHint.
        isOnCreate = true;
        // With no user info no request is sent and the page is treated as failed, so the spinner
        // stops or currentPage is rolled back.
        if (this.getUserInfo() != null) {
            Map<String, String> params = TelderoParams.getOrderListParams(pageType, page, orderType);
            // For orderType 2 the credit-shop list parameters replace the normal ones entirely;
            // they take no orderType.
            if (orderType == 2) { // 牛币
                params = TelderoParams.getCreditOrderListParams(pageType, page);
            }
            postRequest(params, TelderoMyOrderEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity mBaseEntity, String result) {
                    if (mBaseEntity.isSuccesses()) {
                        TelderoMyOrderEntity.DataBean.InfoBean mInfoBean = ((TelderoMyOrderEntity) mBaseEntity).getData().getInfo();
                        if (mInfoBean != null) {
                            List<TelderoMyOrderEntity.DataBean.InfoBean.ListItem> list = mInfoBean.getList();
                            // Page 1 replaces the list and later pages append to it; a null info
                            // block changes nothing in the list.
                            if (page == 1) {
                                showData(1, list);
                            } else {
                                showData(2, list);
                            }
                        }
                        // A later page that comes back without rows is rolled back; for example,
                        // at currentPage 3, onBottom asks for 4, an empty reply sets it back to 3,
                        // and the next bottom hit asks for 4 again.
                        if (page == 1) {
                            srlRefresh.setRefreshing(false);
                        } else if (mInfoBean == null || mInfoBean.getList() == null || mInfoBean.getList().isEmpty()) {
                            onPageFailed(page);
                        }
                    } else {
                        showToast(mBaseEntity.getMsg());
                        onPageFailed(page);
                    }
                }

                @Override
                public void onRequestFailed(String msg) {
                    showToast(msg);
                    onPageFailed(page);
                }
            });
        } else {
            onPageFailed(page);
        }
    }

    /**
     * A failure on page 1 only stops the spinner; a failure on a later page lowers currentPage
     * only if that page is still the newest request.
     */
    private void onPageFailed(int page) {
        if (page == 1) {
            srlRefresh.setRefreshing(false);
        } else if (page == currentPage) {
            currentPage--;
        }
    }

    /**
     * @param data 1 刷新 2 更多
     */
    private void showData(int data, List<TelderoMyOrderEntity.DataBean.InfoBean.ListItem> list) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // Mode 1 clears even when the reply is empty, so the empty view appears; mode 2 with no
        // rows neither changes the list nor notifies the adapter.
        if (data == 1) {
            dataList.clear();
            if (list != null && list.size() > 0) {
                dataList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
            srlRefresh.setRefreshing(false);
        } else {
            if (list != null && list.size() > 0) {
                dataList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
        // The empty view and the list swap visibility after both modes, based on the combined list
        // size.
        if (dataList != null && dataList.size() != 0) {
            mVgEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        } else {
            mVgEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Per-row click listener shared by the three buttons; it branches first on which button was
     * pressed and then on the item's status string.
     */
    class FunctionButton implements View.OnClickListener {
        private TelderoMyOrderEntity.DataBean.InfoBean.ListItem item;
        private boolean isRemind = true;
        /**
         * Clicks on remind or confirm receipt within 1000 ms of the last accepted one are ignored;
         * for example, clicks at 0 and 600 ms send one request, and a third at 1200 ms sends
         * another.
         */
        public static final int FAST_CLICK_DELAY_TIME = 1000;// 快速点击间隔
        public long lastClickTime = 0;

        public FunctionButton(TelderoMyOrderEntity.DataBean.InfoBean.ListItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The parent activity is stored in the field here so the request helpers called below
            // can show and close its progress dialog.
            parent = getParent();
            switch (v.getId()) {
                case R.id.order_function_btn_0:
                    // 删除订单
                    if (String.valueOf(3).equals(item.getStatus())) {
                        deleteOrder(item);
                    }
                    break;
                case R.id.order_function_btn_1:
                    if (String.valueOf(0).equals(item.getStatus())) { // 取消订单
                        // Unpaid orders of type 2 are deleted instead of going through the
                        // cancel-with-reason dialog.
                        if (orderType == 2) {
                            deleteOrder(item);
                        } else {
                            cancelOrder(item);
                        }
                    } else if (String.valueOf(1).equals(item.getStatus())) { // 联系客服
                        showCustomDialog(item);
                    } else if (String.valueOf(2).equals(item.getStatus())) {
                        OrderExpress(item);//查看物流
                    } else if (String.valueOf(3).equals(item.getStatus())) {// 物流
                        OrderExpress(item);
                    } else { // 删除订单
                        deleteOrder(item);
                    }
                    break;
                case R.id.order_function_btn_2:
                    if (String.valueOf(0).equals(item.getStatus())) { // 去支付
                        GoToPay(item);
                    } else if (String.valueOf(1).equals(item.getStatus())) { // 提醒发货
                        if ((System.currentTimeMillis() - lastClickTime) > FAST_CLICK_DELAY_TIME) {
                            Log.e("Log", System.currentTimeMillis() + "------" + lastClickTime + "------" + (System.currentTimeMillis() - lastClickTime));
                            doRemind(item);
                            lastClickTime = System.currentTimeMillis();
                        }
                    } else if (String.valueOf(2).equals(item.getStatus())) { // 确认收货
                        if ((System.currentTimeMillis() - lastClickTime) > FAST_CLICK_DELAY_TIME) {
                            postEndOrder(item.getId(), item);
                            lastClickTime = System.currentTimeMillis();
                        }
                    } else if (String.valueOf(3).equals(item.getStatus())) {
                        // Evaluation gets the goods list for the order type under "goods", plus
                        // the order id and type; request code 1 makes onActivityResult reload page
                        // 1 on return.
                        Intent intent = new Intent(getParent(), TeldeRoOrderEvaluateActivity.class); // 评价订单
                        Bundle bundle = new Bundle();
                        if (orderType == 2) {
                            bundle.putSerializable("goods", (Serializable) item.getGoodslist());
                        } else {
                            bundle.putSerializable("goods", (Serializable) item.getGoods());
                        }
                        intent.putExtras(bundle);
                        intent.putExtra("orderid", item.getId());
                        intent.putExtra("orderType", orderType);
                        startActivityForResult(intent, 1);
                    } else if (String.valueOf(3).equals(item.getStatus())) {
                        OrderExpress(item);//查看物流
                    } else if (String.valueOf(-1).equals(item.getStatus())) { // 删除订单
                        deleteOrder(item);
                    } else {
                        OrderExpress(item);
                    }
                    break;
            }
        }
    }

    private void doRemind(TelderoMyOrderEntity.DataBean.InfoBean.ListItem item) {
        // The progress dialog opens before the user check and is closed by either request
        // callback.
        parent.showProgressDialog(null);
        if (TelderoShareData.getUserInfo(getContext()) != null) {
            Map<String, String> params = TelderoParams.getOrderRemindParams(item.getId());
            // orderType 2 uses its own remind parameters, which replace the normal ones.
            if (orderType == 2) {// 提醒
                params = TelderoParams.getRemindOrder(item.getId());
            }
            postRequest(params, TelderoCommonDataEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity mBaseEntity, String result) {
                    parent.closeProgressDialog();
                    TelderoCommonDataEntity mTelderoCommonDataEntity = (TelderoCommonDataEntity) mBaseEntity;
                    // Code 0 shows the fixed remind-sent text; any other code shows the server's
                    // message, and a failed request only closes the dialog.
                    if (mTelderoCommonDataEntity.getData().getCode() == 0) {
                        showToast(getString(R.string.string_order_remind));
                    } else {
                        showToast(mTelderoCommonDataEntity.getData().getMsgX());
                    }
                }

                @Override
                public void onRequestFailed(String msg) {
                    parent.closeProgressDialog();
                }
            });
        }
    }

    /**
     * Opens the detail screen with the order id and type; request code 1 makes onActivityResult
     * reload page 1 on return.
     */
    class OnItemClicked implements View.OnClickListener {
        private TelderoMyOrderEntity.DataBean.InfoBean.ListItem item;

        public OnItemClicked(TelderoMyOrderEntity.DataBean.InfoBean.ListItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent mIntent = new Intent(getParent(), TelderoMyOrderDetailActivity.class);// 订单详情
            mIntent.putExtra("id", item.getId());
            mIntent.putExtra("orderType", orderType);
            startActivityForResult(mIntent, 1);
        }
    }

    private void cancelOrder(final TelderoMyOrderEntity.DataBean.InfoBean.ListItem item) {
        showOrderCancelReason(item);
    }

    /**
     * The negative button only closes the dialog; only the positive button sends the delete
     * request.
     */
    private void deleteOrder(final TelderoMyOrderEntity.DataBean.InfoBean.ListItem item) {
        TelderoConfirmDialog dialog = new TelderoConfirmDialog(getParent());
        dialog.showConfirmDialog(getParent(), null, "确定要删除订单吗？", "取消", "确定", new DialogInterface.OnClickListener() {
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

    private void _deleteOrder(final TelderoMyOrderEntity.DataBean.InfoBean.ListItem item) {
        parent.showProgressDialog(null);
        if (TelderoShareData.getUserInfo(getContext()) != null) {
            // The boolean flag selects the credit-shop delete for orderType 2.
            Map<String, String> params = TelderoParams.getOrderDeleteParams(item.getId(), false);
            if (orderType == 2) {// brt商城删除
                params = TelderoParams.getOrderDeleteParams(item.getId(), true);
            }
            postRequest(params, TelderoCommonDataEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity mBaseEntity, String result) {
                    parent.closeProgressDialog();
                    TelderoCommonDataEntity mTelderoCommonDataEntity = (TelderoCommonDataEntity) mBaseEntity;
                    // The server message is shown on every reply; on code 0 the row is removed
                    // locally and a second, fixed toast follows.
                    showToast(mTelderoCommonDataEntity.getData().getMsgX());
                    if (mTelderoCommonDataEntity.getData().getCode() == 0) {
                        // Removes the row object bound to this card from the list the adapter
                        // shares, so no reload is needed.
                        dataList.remove(item);
                        if (dataList.size() == 0) {
                            mVgEmpty.setVisibility(View.VISIBLE);
                            rvContent.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                        showToast(getString(R.string.string_order_delete));
                    }
                }

                @Override
                public void onRequestFailed(String msg) {
                    parent.closeProgressDialog();
                }
            });
        }
    }

    /**
     * 显示订单物流
     */
    private void OrderExpress(final TelderoMyOrderEntity.DataBean.InfoBean.ListItem item) {
        // An express_total other than "1", such as "2", opens the multi-parcel list screen; null
        // or "1" opens the single-parcel screen with the item's own express fields.
        if (item.getExpress_total() != null && !item.getExpress_total().equals("1")) {// 多物流用一个activity
            TeldeRoOrderExpressListActivity.startTeldeRoOrderExpressListActivity(getContext(), item.getId(), false);
        } else {// 其他逻辑用一个
            TeldeRoOrderExpressActivity.startOrderExpressActivity(this.getContext(), item.getExpress(), item.getExpresscom(), item.getExpresssn(), item.getMobile());
        }
    }

    private void showOrderCancelReason(final TelderoMyOrderEntity.DataBean.InfoBean.ListItem item) {
        // The parent activity's reason dialog returns the same item together with the reason
        // chosen, and both go to doCancelOrder.
        getParent().showCancelOrderDialog(item, new TelderoOnReasonClickedListener() {
            @Override
            public void onReasonClickedListener(Object obj, String reason) {
                doCancelOrder((TelderoMyOrderEntity.DataBean.InfoBean.ListItem) obj, reason);
            }
        });
    }

    private void doCancelOrder(final TelderoMyOrderEntity.DataBean.InfoBean.ListItem item, String reason) {
        parent.showProgressDialog(null);
        if (TelderoShareData.getUserInfo(getContext()) != null) {
            // The cancel request uses one parameter builder for every order type.
            Map<String, String> params = TelderoParams.getOrderCancelParams(item.getId(), reason);
            postRequest(params, TelderoCommonDataEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity mBaseEntity, String result) {
                    parent.closeProgressDialog();
                    TelderoCommonDataEntity mTelderoCommonDataEntity = (TelderoCommonDataEntity) mBaseEntity;
                    showToast(mTelderoCommonDataEntity.getData().getMsgX());
                    // On code 0 the cancelled row is removed locally, the same way as in
                    // _deleteOrder, without a second success toast.
                    if (mTelderoCommonDataEntity.getData().getCode() == 0) {
                        dataList.remove(item);
                        if (dataList.size() == 0) {
                            mVgEmpty.setVisibility(View.VISIBLE);
                            rvContent.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onRequestFailed(String msg) {
                    parent.closeProgressDialog();
                }
            });
        }
    }

    private void showCustomDialog(TelderoMyOrderEntity.DataBean.InfoBean.ListItem item) {
        // Users whose is_skill_android flag is not "1" get the phone dialog, and so do orderType 2
        // orders; the others start a consult session that carries the order's number, amount, time
        // and first goods thumbnail.
        if (!"1".equals(getUserInfo().getIs_skill_android())) { //未设置图文咨询服务
            TelderoCustomService customService = new TelderoCustomService(getParent());
            customService.showDialog(getParent().getTelsData());
        } else {
            if (orderType == 2) { //brt商城，显示电话
                TelderoCustomService customService = new TelderoCustomService(getParent());
                customService.showDialog(getParent().getTelsData());
            } else {
                try{
                    TelderoServiceCardExtraBean extraBean = new TelderoServiceCardExtraBean();
                    extraBean.setId(item.getId());
                    extraBean.setName(item.getMerchname());
                    extraBean.setSkill(item.getMerchGroupName());
                    extraBean.setSign(item.getSkillGroup());
                    extraBean.setUserId(getUserInfo().getUid());
                    // A NullPointerException while building the session falls back to the phone
                    // service dialog.
                    TelderoTools.startConsultService(getParent(), "0".equals(item.getOpen_status()), item.getMerchGroupName(), item.getSkillGroup(), item.getKf_mobile(), item.getGoods().get(0).getThumb(),
                            "订单编号：" + item.getLogno(), "订单金额：" + item.getPrice(), "下单时间：" + item.getCreatetime(), item.getUrl(), getUserInfo().getNickname(), getUserInfo().getUid(), 2, extraBean);
                }catch (NullPointerException e){
                    TelderoCustomService customService = new TelderoCustomService(getParent());
                    customService.showDialog(getParent().getTelsData());
                }
            }
        }
    }

    /**
     * Set by PayOrderDialogCallback when the pay dialog sends message 1, and read by
     * CheckPayStatus.
     */
    private String orderID; // 支付时订单号
    private LinearLayout confirmDialogView;
    /**
     * The order last handed to the pay dialog; together with orderID it enables one payment poll
     * when the fragment becomes visible again.
     */
    private TelderoMyOrderEntity.DataBean.InfoBean.ListItem CurrentOrder;

    private void GoToPay(TelderoMyOrderEntity.DataBean.InfoBean.ListItem item) {
        // The user's balance for the order type is passed to the dialog; any other orderType
        // passes an empty string.
        String currency = "";
        if (orderType == 0) {
            currency = getUserInfo().getCredit2();  // 获得积分 豆
        } else if (orderType == 1) {
            currency = getUserInfo().getCredit3();  // 百分券
        } else if (orderType == 2) {
            currency = getUserInfo().getCredit1();  // 牛播豆
        }
        if (confirmDialogView != null) {
            if (orderType == 2) {
                // For orderType 2 the item's price field is overwritten with price_total before
                // the item is given to the dialog.
                item.setPrice(item.getPrice_total());
            }
            CurrentOrder = item;
            // A citymerchid that parses above 0, such as "12", opens the city integral dialog; an
            // empty value or "0" opens the normal payment dialog.
            if (!TelderoTools.isEmpty(item.getCitymerchid()) && TelderoTools.parseInt(item.getCitymerchid()) > 0) {
                TelderoOderPayDialog.showCityIntegralDialog(getParent(), confirmDialogView, item, currency, new PayOrderDialogCallback(), false);
            } else {
                TelderoOderPayDialog.showPaymentOrderDialog(getParent(), confirmDialogView, item, currency, orderType, new PayOrderDialogCallback(), false);
            }
        }
    }

    private void initOrderConfirmDialog() {
        confirmDialogView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.teldero_dialog_confirm_order, null);
    }

    /**
     * Message 0 reloads the current page number rather than page 1, and message 1 stores the order
     * number used later for polling; false is returned either way.
     */
    class PayOrderDialogCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {//刷新
                getData(currentPage);
            } else if (msg.what == 1) {
                orderID = (String) msg.obj;
            }
            return false;
        }
    }

    private void postEndOrder(String orderId, final TelderoMyOrderEntity.DataBean.InfoBean.ListItem item) {
        // orderType 2 uses the credit-shop receipt parameters, which replace the normal ones.
        Map<String, String> params = TelderoParams.getOrderFinishOrderData(orderId);
        if (orderType == 2) {
            params = TelderoParams.getCreditshopEndOrderData(orderId);
        }
        postRequest(params, TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity mBaseEntity, String result) {
                TelderoLogger.i("确认收货返回数据", result);
                if (mBaseEntity.isSuccesses()) {
                    if (mBaseEntity instanceof TelderoBaseBeanNoInfo) {
                        TelderoBaseBeanNoInfo mTelderoBaseBeanNoInfo = (TelderoBaseBeanNoInfo) mBaseEntity;
                        if (mTelderoBaseBeanNoInfo != null && mTelderoBaseBeanNoInfo.getData() != null) {
                            // Code 0 opens the evaluation center for this order type; the server
                            // message is shown whatever the code.
                            if (mTelderoBaseBeanNoInfo.getData().getCode() == 0) { // 订单收货成功
                                TelderoEvaluateCenterActivity.startActivity(getActivity(), orderType);
                            }
                            showToast(mTelderoBaseBeanNoInfo.getData().getMsg());
                        }
                    } else {
                        showToast(mBaseEntity.getMsg());
                    }
                } else {
                    showToast(mBaseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String msg) {
                showToast(msg);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible after the first load, the list reloads from page
        // 1.
        if (isOnCreate && getUserVisibleHint()) {
            currentPage = 1;
            getData(currentPage);
            // Polling starts only for orderType 0 with both a pending order and an order number;
            // clearing CurrentOrder keeps a later visibility change from starting it again for the
            // same payment.
            if (orderType == 0 && CurrentOrder != null && !TelderoTools.isEmpty(orderID)) {
                CheckPayStatus();
                CurrentOrder = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Drops a queued re-check so none runs after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // 验证支付返回状态
    private int checkTimes = 1;
    /**
     * Counts replies in the second round, which starts when the user chooses to keep waiting.
     */
    private int checkSecondTimes = 1;
    /**
     * Once set, it stays true for the rest of the fragment's life, so every later poll uses the
     * second-round limit and never opens the dialog again.
     */
    private boolean isSecondCheck = false;
    /**
     * Runs the re-checks of a pending payment, each 500 ms after the answer before it.
     */
    private Handler handler = new Handler();

    /**
     * Polls the payment result for the order number in orderID. When the reply code is 1010020,
     * the poll is repeated 500 ms later. In the first round checkTimes starts at 1, so replies
     * while it is 1 to 4 each send another request. The fifth such reply opens the "payment problem"
     * dialog, and checkTimes then moves past 5, so later replies send nothing. In the second round
     * the limit is 10 requests. Code 0 reloads the current page. Any other code ends the polling
     * quietly.
     */
    private void CheckPayStatus() {
        Map<String, String> params = TelderoParams.getOrderCheckPayStatusParams(orderID);
        postRequest(params, TelderoEntityNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity mBaseEntity, String result) {
                // The progress dialog is closed on every reply, success or failure.
                closeProgressDialog();
                if (mBaseEntity.isSuccesses()) {
                    TelderoEntityNoInfo mTelderoCommonDataEntity = (TelderoEntityNoInfo) mBaseEntity;
                    if (mTelderoCommonDataEntity != null && mTelderoCommonDataEntity.getData() != null) {
                        if (mTelderoCommonDataEntity.getData().getCode() == 0) {
                            getData(currentPage);
                        } else if (mTelderoCommonDataEntity.getData().getCode() == 1010020) {
                            if (!isSecondCheck) {
                                if (checkTimes < 5) {
                                    handler.postDelayed(TelderoMyOrderFragment.this::CheckPayStatus, 500);
                                } else if (checkTimes == 5) {
                                    showCheckStatusDialog();
                                }
                                checkTimes++;
                            } else {
                                if (checkSecondTimes < 10) {
                                    handler.postDelayed(TelderoMyOrderFragment.this::CheckPayStatus, 500);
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

    private void showCheckStatusDialog() {
        TelderoConfirmDialog dialog = new TelderoConfirmDialog(mContext);
        // "Keep waiting" resets both counters, switches to the second round and polls at once;
        // "cancel payment" only resets checkTimes and sends nothing.
        dialog.showConfirmDialog(mContext, "支付遇到问题？", "", "继续等待", "取消支付", new DialogInterface.OnClickListener() {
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
            }
        });
    }

    /**
     * Every returning screen reloads the list from page 1, whatever the request and result codes. The
     * detail and evaluate screens both use request code 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        currentPage = 1;
        getData(currentPage);
    }
}
