/*
 * Shows the tracking steps of a shipment. The static starter passes carrier code, carrier name,
 * tracking number and mobile through the intent. initView reads them, binds an inflated header
 * with the carrier and number, and wraps the row adapter so that header can sit above the rows.
 * initRequest posts the query. The callback either fills the shared dataList and attaches the
 * header, or, when no steps come back, hides the list and shows a header and message built into
 * the activity layout. The copy link hands the shown tracking number to TelderoTools.doCopy.
 */
package com.teldero.main.ui.shop.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoHeaderAndFooterWrapper;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoLogistics;
import com.teldero.main.entity.shop.TelderoOrderExpress;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.shop.TelderoLogisticsDecoration;
import com.teldero.main.view.TelderoSuperRecycler;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeldeRoOrderExpressActivity extends TelderoBaseActivity implements View.OnClickListener {

    /**
     * These starting values are overwritten in initView from the intent. A missing extra becomes
     * null, except mobile, which falls back to an empty string.
     */
    private String express = "yuantong";
    private String express_name = "圆通快递";
    private String expresssn = "888639590844650801";
    private String mobile = "";
    private TelderoSuperRecycler rvContent;
    private List<TelderoLogistics> dataList = new ArrayList<>();
    private TelderoCommonAdapter<TelderoLogistics> mAdapter;
    private TelderoHeaderAndFooterWrapper<TelderoLogistics> headerAndFooterWrapper;
    private TextView tvCopy;
    private TextView tvExpressNum;
    private TextView tvCompany;
    /**
     * This header block belongs to the activity layout and is shown only when the query returns no
     * steps.
     */
    LinearLayout lHeaderView;
    private TextView tvMessage;
    /**
     * The inflated header is attached to the list once steps are returned.
     */
    private View view;

    public static void startOrderExpressActivity(Context context, String express, String express_name, String expresssn, String mobile) {
        Intent intent = new Intent(context, TeldeRoOrderExpressActivity.class);
        intent.putExtra("express_name", express_name);
        intent.putExtra("expresssn", expresssn);
        intent.putExtra("express", express);
        intent.putExtra("mobile", mobile);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_order_express);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        expresssn = intent.getStringExtra("expresssn");
        express_name = intent.getStringExtra("express_name");
        express = intent.getStringExtra("express");
        mobile = intent.getStringExtra("mobile");
        // Mobile is replaced with an empty string whenever TelderoTools.isEmpty reports it empty,
        // so the request always gets a string.
        if (TelderoTools.isEmpty(mobile)) {
            mobile = "";
        }
        lHeaderView = findViewById(R.id.l_header_view);
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // Passing false inflates the header with rvContent's layout params without attaching it;
        // the wrapper adds it as a list header later.
        view = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_express_header, rvContent, false);
        initHeader(view);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        rvContent.addItemDecoration(new TelderoLogisticsDecoration(mContext));
        mAdapter = new TelderoCommonAdapter<TelderoLogistics>(mContext, R.layout.teldero_item_logistics, dataList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoLogistics logistics, int position) {
                initItemView(holder, logistics, position);
            }
        };
        // 添加表头
        headerAndFooterWrapper = new TelderoHeaderAndFooterWrapper<>(mAdapter);
        // The wrapper sits between the recycler and mAdapter, so changes to dataList are announced
        // through the wrapper rather than through mAdapter.
        rvContent.setAdapter(headerAndFooterWrapper);
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {

            }
        });
    }

    /**
     * Fills in the carrier name and tracking number under the given root and routes its copy link
     * to onClick. It is used for both the list header and the window's own header. It repoints
     * tvCompany, tvExpressNum and tvCopy to the root bound last, which is the one onClick copies
     * from.
     */
    private void initHeader(View viewHead) {
        tvCompany = (TextView) viewHead.findViewById(R.id.tv_express_name);
        tvCompany.setText(express_name);
        tvExpressNum = (TextView) viewHead.findViewById(R.id.tv_express_number_value);
        tvExpressNum.setText(expresssn);
        tvCopy = (TextView) viewHead.findViewById(R.id.tv_copy);
        tvCopy.setOnClickListener(this);
    }

    private void initItemView(TelderoViewHolder holder, TelderoLogistics logistics, final int position) {
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        // The row the adapter reports at position 1 is drawn in the highlight colour; every other
        // row uses the regular text colour.
        if (position == 1) {
            tvContent.setTextColor(getResources().getColor(R.color.color_ffc000));
        } else {
            tvContent.setTextColor(getResources().getColor(R.color.color_212121));
        }
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        tvContent.setText(logistics.getStep());
        tvTime.setText(logistics.getTime());
    }

    @Override
    public void initData() {
        setCommonTitle("物流跟踪");
    }

    @Override
    public void initRequest() {
        showProgressDialog(getString(R.string.loading));
        getExpressList();
    }

    public void getExpressList() {
        try {
            // The progress dialog opened in initRequest is closed on every path below, including a
            // thrown exception.
            Map<String, String> requestParam = TelderoParams.getExpressList(express, expresssn, mobile);
            postRequest(requestParam, TelderoOrderExpress.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity requestEntity, String result) {
                    TelderoLogger.log(TAG, result);
                    closeProgressDialog();
                    if (requestEntity.isSuccesses()) {
                        TelderoOrderExpress order = (TelderoOrderExpress) requestEntity;
                        TelderoOrderExpress.DataBean dataBean = order.getData();
                        List<TelderoLogistics> data = null;
                        if (dataBean != null && dataBean.getInfo() != null) {
                            data = dataBean.getInfo().getList();
                        }
                        // A null at any level of the response counts as no tracking data. An empty
                        // list still takes the list branch and shows an empty list under the
                        // header.
                        if (data != null) {
                            lHeaderView.setVisibility(View.GONE);
                            tvMessage.setVisibility(View.GONE);
                            rvContent.setVisibility(View.VISIBLE);
                            dataList.clear();
                            dataList.addAll(data);
                            headerAndFooterWrapper.addHeaderView(view);
                            headerAndFooterWrapper.notifyDataSetChanged();
                        } else {
                            lHeaderView.setVisibility(View.VISIBLE);
                            tvMessage.setVisibility(View.VISIBLE);
                            rvContent.setVisibility(View.GONE);
                            // Searching the decor view finds the header ids inside the activity
                            // layout, so the visible in-layout header receives the carrier and
                            // number, and the copy link there works too.
                            View view = getWindow().getDecorView();
                            initHeader(view);
                        }
                    } else {
                        showToast(requestEntity.getMsg());
                    }
                }

                @Override
                public void onRequestFailed(String strError) {
                    closeProgressDialog();
                    showToast(strError);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            closeProgressDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the copy link is handled. It copies whatever text tvExpressNum currently shows.
        switch (v.getId()) {
            case R.id.tv_copy:
                TelderoTools.doCopy(mContext, tvExpressNum.getText().toString());
                showToast("复制成功！");
                break;
        }
    }
}
