/*
 * Shows the parcels shipped for one order in a pull-to-refresh list and opens a tracking screen
 * for the parcel that is tapped. startTeldeRoOrderExpressListActivity passes the order id and the
 * is_city flag as extras, and initView reads them back. initView also builds the refresh layout,
 * the item adapter and a wrapper that adds a header row holding the parcel count. getExpressList
 * posts the order id and flag, then replaces dataList with the returned list and refreshes through
 * the wrapper. It runs on the initial request and again on every pull-to-refresh.
 */
package com.teldero.main.ui.shop.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoHeaderAndFooterWrapper;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.shop.TelderoOrderExpressList;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoSuperRecycler;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：物流列表
 */
public class TeldeRoOrderExpressListActivity extends TelderoBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Recycler that shows a header row followed by one row per parcel.
     */
    private TelderoSuperRecycler rvContent;

    private String orderId;
    private boolean isCity;
    private SwipeRefreshLayout srlRefresh;
    /**
     * Backing list that mAdapter holds, so getExpressList changes its contents in place rather
     * than replacing the reference.
     */
    private List<TelderoOrderExpressList.DataBean.Info.ListData> dataList = new ArrayList<>();
    private TelderoCommonAdapter<TelderoOrderExpressList.DataBean.Info.ListData> mAdapter;
    /**
     * Wraps mAdapter so that the header view sits at position 0; data changes must be notified on
     * this wrapper.
     */
    private TelderoHeaderAndFooterWrapper<TelderoOrderExpressList.DataBean.Info.ListData> headerAndFooterWrapper;
    private View view;
    private TextView tvTotal;

    /**
     * Starts the activity with the extras that initView reads under the keys "orderId" and
     * "is_city".
     */
    public static void startTeldeRoOrderExpressListActivity(Context context, String orderId, boolean isCity) {
        Intent intent = new Intent(context, TeldeRoOrderExpressListActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("is_city", isCity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_order_express_list);
    }

    @Override
    public void initView() {
        // Reads the extras written by startTeldeRoOrderExpressListActivity. is_city falls back to
        // false when the extra is absent.
        orderId = getIntent().getStringExtra("orderId");
        isCity = getIntent().getBooleanExtra("is_city", false);
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);
        // Pull distance, in pixels, needed before onRefresh fires.
        srlRefresh.setDistanceToTriggerSync(100);
        // 设置圆圈大小,有default和large2个值。
        srlRefresh.setSize(SwipeRefreshLayout.LARGE);
        // 设置主颜色
        srlRefresh.setColorSchemeResources(R.color.dominant_hue);
        // 第一个参数是下拉时是否缩放，第二个参数是开始位置，第3个是结束位置
        srlRefresh.setProgressViewOffset(false, 0, TelderoBaseActivity.dip2px(mContext, 24f));
        // Shows the spinner during the first load; both callbacks in getExpressList turn it off.
        srlRefresh.setRefreshing(true);

        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // convert hands each bound row to initItemView, which fills it from one parcel entry.
        mAdapter = new TelderoCommonAdapter<TelderoOrderExpressList.DataBean.Info.ListData>(mContext, R.layout.teldero_item_logistics_list, dataList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoOrderExpressList.DataBean.Info.ListData ListData, int position) {
                initItemView(holder, ListData, position);
            }
        };
        headerAndFooterWrapper = new TelderoHeaderAndFooterWrapper<TelderoOrderExpressList.DataBean.Info.ListData>(mAdapter);
        rvContent.setAdapter(headerAndFooterWrapper);
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
            }
        });

        // Inflated against rvContent without attaching, so it takes the recycler's layout params
        // and is then added only as the wrapper's header.
        view = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_express_list_header, rvContent, false);
        tvTotal = (TextView) view.findViewById(R.id.tv_total);
        headerAndFooterWrapper.addHeaderView(view);
    }

    /**
     * Fills one parcel row: a thumbnail strip of its goods, the goods count, the status text, the
     * carrier with its tracking number, and the latest step.
     */
    private void initItemView(TelderoViewHolder holder, TelderoOrderExpressList.DataBean.Info.ListData listData, int position) {
        TextView tvStatusStr = (TextView) holder.getView(R.id.tv_status_str);
        TextView tvExpresscom = (TextView) holder.getView(R.id.tv_expresscom);
        TextView tvStep = (TextView) holder.getView(R.id.tv_step);
        TextView tvGoodsTotal = (TextView) holder.getView(R.id.tv_goodstotal);
        LinearLayout lGoods = (LinearLayout) holder.getView(R.id.l_goods);

        // Rows are recycled, so thumbnails left by the previously bound parcel must be removed
        // first or they would pile up.
        lGoods.removeAllViews();
        if (listData.getGoodslist() != null && listData.getGoodslist().size() > 0) {
            for (int i = 0; i < listData.getGoodslist().size(); i++) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.teldero_item_logistics_goods_list, null);
                ImageView view = (ImageView) inflate.findViewById(R.id.iv_thumb);
                ImageEngine.display(TeldeRoOrderExpressListActivity.this, view, listData.getGoodslist().get(i).getThumb());
                lGoods.addView(inflate);
            }
        }
        // Shows the number of goods in the parcel, falling back to 0 when goodslist is null, so
        // three goods give a count of 3.
        tvGoodsTotal.setText("共" + (listData != null && listData.getGoodslist() != null ? listData.getGoodslist().size() : 0) + "件商品");
        tvStatusStr.setText(listData.getExpress_text().getStatus_str());
        tvExpresscom.setText(listData.getExpresscom() + "：" + listData.getExpresssn());
        tvStep.setText(listData.getExpress_text().getStep());
        // The listener is set again on each bind so that it always carries the parcel now shown in
        // this row.
        holder.getConvertView().setOnClickListener(new OnItemClicked(listData));
    }

    /**
     * Opens TeldeRoOrderExpressActivity for one parcel and passes its express code, carrier name
     * and tracking number as extras.
     */
    class OnItemClicked implements View.OnClickListener {
        private TelderoOrderExpressList.DataBean.Info.ListData item;

        public OnItemClicked(TelderoOrderExpressList.DataBean.Info.ListData item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(mContext, TeldeRoOrderExpressActivity.class);
            intent.putExtra("express", item.getExpress());
            intent.putExtra("express_name", item.getExpresscom());
            intent.putExtra("expresssn", item.getExpresssn());
            startActivity(intent);
        }
    }

    /**
     * 获取物流列表
     */
    public void getExpressList() {
        // Any exception thrown while the request is built or posted is printed and the progress
        // dialog is closed.
        try {
            postRequest(TelderoParams.getOrderExpressList(orderId, isCity), TelderoOrderExpressList.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity entity, String result) {
                    // Every response, good or bad, ends the pull-to-refresh spinner.
                    srlRefresh.setRefreshing(false);
                    TelderoLogger.log(TAG, result);
                    closeProgressDialog();
                    if (entity.isSuccesses()) {
                        final TelderoOrderExpressList bean = (TelderoOrderExpressList) entity;
                        // A data code of 0 marks success, and any other code shows the entity's
                        // message.
                        if (bean.getData().getCode() == 0) {
                            List<TelderoOrderExpressList.DataBean.Info.ListData> list = bean.getData().getInfo().getList();
                            // When the list is null, the current rows stay as they are and the
                            // server's message is shown.
                            if (list != null) {
                                dataList.clear();
                                dataList.addAll(list);
                                // The header count is formatted from the size of the new list, so
                                // three parcels fill the string resource with "3".
                                tvTotal.setText(getString(R.string.string_parcel_number, list.size() + ""));
                                // Notified on the wrapper so that positions take the header row
                                // into account.
                                headerAndFooterWrapper.notifyDataSetChanged();
                            } else {
                                showToast(bean.getData().getMsg());
                            }
                        } else {
                            showToast(entity.getMsg());
                        }
                    } else {
                        showToast(entity.getMsg());
                    }
                }

                @Override
                public void onRequestFailed(String msg) {
                    srlRefresh.setRefreshing(false);
                    closeProgressDialog();
                    showToast(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            closeProgressDialog();
        }
    }

    @Override
    public void initData() {
        setCommonTitle("查看物流");
    }

    @Override
    public void initRequest() {
        getExpressList();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onRefresh() {
        getExpressList();
    }
}
