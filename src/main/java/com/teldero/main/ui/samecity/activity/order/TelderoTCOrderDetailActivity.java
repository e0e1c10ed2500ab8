/*
 * Shows the detail of one same-city order. The static starter puts the order id in the intent,
 * initData reads it back, and initRequest starts the spinner and posts the detail request.
 * OrderDetailCallback then fills the status text, thank-you note, goods list, order detail,
 * operation bar and dispatch view. Pull-to-refresh and matching evaluation-submitted events from
 * TelderoDataChangeManager send the same request again. initView must run before initListener and
 * initRequest, because those use the refresh layout it finds.
 */
package com.teldero.main.ui.samecity.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.samecity.TelderoSameCityOrderDetailBean;
import com.teldero.main.manager.TelderoDataChangeManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.evaluate.presenter.TelderoEvaluatePresenter;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.view.samecity.TelderoSameCityDispatchTypeView;
import com.teldero.main.view.samecity.TelderoSameCityGoodsListView;
import com.teldero.main.view.samecity.TelderoSameCityOperationItemView;
import com.teldero.main.view.samecity.TelderoSameCityOrderDetailView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

/**
 * 同城订单详情
 *
 */

public class TelderoTCOrderDetailActivity extends TelderoBaseActivity implements TelderoDataChangeManager.Listener {
    /* 订单状态-已取消 */
    public static final int ORDER_STATE_CLOSED = -1;
    /* 订单状态-未付款 */
    public static final int ORDER_STATE_UNPAY = 0;

    /* 订单状态-未发货 */
    public static final int ORDER_STATE_UNDELIVERY = 1;

    /* 订单状态-已发货 */
    public static final int ORDER_STATE_UNRECEIPT = 2;

    /* 订单状态-已完成 */
    public static final int ORDER_STATE_COMPLETED = 3;

    /**
     * View fields are assigned only in initView; the callbacks and listeners below use them
     * without null checks.
     */
    private NestedScrollView nestedScrollViewSameCity;
    private TeldeRoSwipeRefreshLayoutCompat refreshLayoutCompatSameCity;
    private TextView textViewSameCityStatus;
    private TextView textViewCityTypeNote;
    private TelderoSameCityDispatchTypeView dispatchTypeSameCity;
    private TelderoSameCityGoodsListView goodsListSameCity;
    private TelderoSameCityOrderDetailView orderDetailSameCity;
    private TelderoSameCityOperationItemView operationItemSameCity;

    /**
     * Taken from the "orderId" extra; it is used by every request and to match evaluation events,
     * and is null if the extra was never set.
     */
    private String orderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_tc_order_detail);
        setCommonTitle(getString(R.string.string_same_city_order_detail_title));
        // Paired with removeListener in onDestroy, so onDataChanged is not delivered after the
        // activity is destroyed.
        TelderoDataChangeManager.getInstance().addListener(this);
    }

    public static void startTCOrderDetailActivity(Context context, String orderId) {
        Intent intent = new Intent(context, TelderoTCOrderDetailActivity.class);
        // The key must stay identical to the one read in initData, or orderId arrives as null.
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        /* 初始化视图 */
        textViewCityTypeNote = findViewById(R.id.tv_city_type_note);
        textViewSameCityStatus = findViewById(R.id.tv_same_city_status);
        dispatchTypeSameCity = findViewById(R.id.dtv_same_city_dispatch);
        goodsListSameCity = findViewById(R.id.glv_same_city_goods);
        orderDetailSameCity = findViewById(R.id.odv_same_city_order);
        operationItemSameCity = findViewById(R.id.oiv_same_city_operation);
        nestedScrollViewSameCity = findViewById(R.id.nsv_same_city_content);
        refreshLayoutCompatSameCity = findViewById(R.id.srl_same_city_content);
    }

    @Override
    public void initData() {
        /* 初始化数据 */
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void initListener() {
        /* 初始化事件监听器 */
        refreshLayoutCompatSameCity.setOnRefreshListener(new RefreshListener());
    }

    @Override
    public void initRequest() {
        /* 初始化请求数据 */
        refreshLayoutCompatSameCity.setRefreshing(true);
        // The spinner set just above is cleared by both callback paths, success or failure.
        requestSameCityOrderDetail(orderId);
    }

    public void requestSameCityOrderDetail(String orderId) {
        postRequest(TelderoParams.getSameCityOrderDetailParams(orderId), TelderoSameCityOrderDetailBean.class, new OrderDetailCallback());
    }

    /**
     * getCityTypeNote runs while the note text is built, so setShopType reaches the operation view
     * before its initParam call.
     */
    private void updateView(TelderoSameCityOrderDetailBean.Detail detail) {
        textViewSameCityStatus.setText(detail.getStatustitle());
        // For ctype "0" the note reads （感谢您对乐享同城店的支持）; for an unknown ctype the shop name part is
        // empty.
        textViewCityTypeNote.setText("（感谢您对乐享" + getCityTypeNote(detail) + "的支持）");
        goodsListSameCity.initParam(detail);
        orderDetailSameCity.initParam(detail);
        operationItemSameCity.initParam(detail);
        // 0: 配送地址, 1: 自提点
        switch (Integer.valueOf(detail.getDispatchtype())) {
            case 0:
                dispatchTypeSameCity.initParam(detail.getAddress());
                break;
            case 1:
                dispatchTypeSameCity.initParam(detail.getCarrier());
                break;
        }
    }

    /**
     * Also sets the operation view's shop type as a side effect, but only for ctype "0" or "1";
     * other values return an empty name and leave the shop type as it was.
     */
    private String getCityTypeNote(TelderoSameCityOrderDetailBean.Detail detail) {
        if ("0".equals(detail.getCtype())) {
            operationItemSameCity.setShopType(String.valueOf(0));
            return "同城店";
        } else if ("1".equals(detail.getCtype())) {
            operationItemSameCity.setShopType(String.valueOf(1));
            return "播宝店";
        }

        return "";
    }

    @Override
    public void onDataChanged(String type, Object data, Object extra) {
        // Reloads only when a submitted evaluation is for a same-city order (type 4) with this
        // screen's id; unlike initRequest, this path does not show the spinner first.
        if ("Evaluate.SubmitComment".equals(type)
                && data instanceof TelderoEvaluatePresenter.EvaluateParam) {
            TelderoEvaluatePresenter.EvaluateParam param = (TelderoEvaluatePresenter.EvaluateParam) data;
            // 4: 同城订单
            if (param.orderType == 4 && param.orderId.equals(orderId)) {
                requestSameCityOrderDetail(orderId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        TelderoDataChangeManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    private class OrderDetailCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String extra) {
            // Two layers of status are checked: the outer entity flag, then the inner data code,
            // which must be 0 before the views are filled.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoSameCityOrderDetailBean) {
                    TelderoSameCityOrderDetailBean sameCityOrderDetailBean = (TelderoSameCityOrderDetailBean) baseEntity;
                    if (sameCityOrderDetailBean != null && sameCityOrderDetailBean.getData() != null
                            && sameCityOrderDetailBean.getData().getCode() == 0) {
                        // A code of 0 with a missing info or detail updates nothing and shows no
                        // toast.
                        if (sameCityOrderDetailBean.getData().getInfo() != null && sameCityOrderDetailBean.getData().getInfo().getDetail() != null) {
                            updateView(sameCityOrderDetailBean.getData().getInfo().getDetail());
                        }
                    } else {
                        if (sameCityOrderDetailBean != null && sameCityOrderDetailBean.getData() != null && sameCityOrderDetailBean.getData().getMsg() != null) {
                            showToast(sameCityOrderDetailBean.getData().getMsg());
                        }
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    showToast(baseEntity.getMsg());
                }
            }
            // Reached after every response, including error codes, so the content stays visible
            // with whatever it showed before.
            operationItemSameCity.setVisibility(View.VISIBLE);
            nestedScrollViewSameCity.setVisibility(View.VISIBLE);
            refreshLayoutCompatSameCity.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String message) {
            showToast(message);
            operationItemSameCity.setVisibility(View.GONE);
            nestedScrollViewSameCity.setVisibility(View.GONE);
            refreshLayoutCompatSameCity.setRefreshing(false);
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // Uses the same stored id; the layout has already shown its own spinner, which the
            // callback then clears.
            requestSameCityOrderDetail(orderId);
        }
    }
}
