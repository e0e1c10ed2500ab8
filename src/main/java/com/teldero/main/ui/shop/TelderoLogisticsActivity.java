/*
 * Shows a logistics tracking screen. initView fills a list of twenty steps, binds each step's
 * content and time into a row through TelderoCommonAdapter, and wraps that adapter so a header
 * view sits above the rows. It also adds TelderoLogisticsDecoration to draw the timeline beside
 * them. onClick copies the express number text that is shown.
 */
package com.teldero.main.ui.shop;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoHeaderAndFooterWrapper;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoLogistics;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoSuperRecycler;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息
 */
public class TelderoLogisticsActivity extends TelderoBaseActivity implements View.OnClickListener {

    /**
     * The wrapper puts one header row at adapter position 0, so list item i sits at position i +
     * 1. TelderoLogisticsDecoration relies on this and treats position 1 as the first step.
     */
    private TelderoHeaderAndFooterWrapper<TelderoLogistics> headerAndFooterWrapper;

    /**
     * Rows in display order; entry i sits at adapter position i + 1 because of the header.
     */
    private List<TelderoLogistics> mList;
    private TelderoCommonAdapter<TelderoLogistics> mAdapter;

    private TelderoSuperRecycler rvContent;
    private TextView tvExpressCompany;
    private TextView tvExpressNumber;
    private TextView tvCopy;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_logistics_activity);
    }

    @Override
    public void initView() {
        setCommonTitle(getString(R.string.string_logistics_tracking));


        mList = new ArrayList<>();
        // Each of the twenty entries puts its index into both text fields, and entry 10 gets a
        // longer content text than the rest.
        for (int i = 0; i < 20; i++) {
            TelderoLogistics logistics = new TelderoLogistics();
            logistics.setContent("我是第" + i + "步");
            logistics.setTime("我已耗时：" + i);
            if (i == 10) {
                logistics.setContent("我是第我是第我是第我是第我是第我是第我是第我是第" + i + "步");
            }
            mList.add(logistics);
        }

        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);

        // The decoration reads the item count of whatever adapter the RecyclerView holds on each
        // draw, so adding it before the adapter is set is harmless.
        rvContent.addItemDecoration(new TelderoLogisticsDecoration(mContext));
        //设置布局方式
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        //设置适配器
        mAdapter = new TelderoCommonAdapter<TelderoLogistics>(mContext, R.layout.teldero_item_logistics, mList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoLogistics entity, int position) {
                ((TextView) holder.getView(R.id.tv_content)).setText(entity.getContent());
                ((TextView) holder.getView(R.id.tv_time)).setText(entity.getTime());

            }
        };
        // The wrapper, not mAdapter, is set on the RecyclerView, so the adapter positions and
        // count that the decoration sees include the header.
        headerAndFooterWrapper = new TelderoHeaderAndFooterWrapper<>(mAdapter);
        // Inflated with rvContent as parent but not attached, so its layout params come from the
        // RecyclerView while the wrapper does the adding.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.teldero_layout_logistics_header, rvContent,
                false);
        headerAndFooterWrapper.addHeaderView(headerView);
        rvContent.setAdapter(headerAndFooterWrapper);


        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy:
                // Copies whatever text tvExpressNumber currently shows through
                // TelderoTools.doCopy.
                TelderoTools.doCopy(mContext, tvExpressNumber.getText().toString());
                break;
        }
    }

}
