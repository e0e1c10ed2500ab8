/*
 * Shows a paged list of recharge or credit log entries for the signed-in user, loaded by a server
 * list request whose method name and credit type depend on the pageType argument. initData reads
 * the arguments and loads page 1. Pull-to-refresh and a successful cancel also reload page 1, and
 * reaching the list bottom loads the next page. Each response goes through showData, which
 * replaces or appends to dataList; the adapter renders that same list instance. currentPage is the
 * shared paging cursor and is stepped back when a later page fails. Entries still in progress get
 * a button that asks the server to cancel them.
 */
package com.teldero.main.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoSpacesItemDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.mine.TelderoRechargeLogListEntity;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.view.TelderoSuperRecycler;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoBoBiWithdrawLogListFragment extends TelderoBaseToTopFragment implements SwipeRefreshLayout.OnRefreshListener {

    private TelderoBaseActivity parent;
    /**
     * Taken from the arguments. It picks credittype, and the value 0 also switches the request to
     * the recharge log method.
     */
    private int pageType = 0;
    /**
     * Passed unchanged into every list request.
     */
    private int type = 0;
    /**
     * Highest page requested so far. It starts at 1, the bottom callback raises it, and initData,
     * refresh and a successful cancel reset it to 1.
     */
    private int currentPage = 1;
    /**
     * The adapter is built on this exact instance, so after initView it must be changed in place
     * (clear/addAll) rather than reassigned, or the adapter would keep rendering the old list.
     */
    private List<TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem> dataList;
    private TextView textViewBackToTop;
    private SwipeRefreshLayout srlRefresh;
    private TelderoSuperRecycler rvContent;
    private TelderoCommonAdapter mAdapter;
    /**
     * Stays null when there are no arguments or pageType is outside 0 to 4, and is sent as-is in
     * the request.
     */
    String credittype;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_recharge_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView() {
        textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
        // 设置刷新
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setDistanceToTriggerSync(100);// 设置手指在屏幕下拉多少距离会触发下拉刷新
        srlRefresh.setSize(SwipeRefreshLayout.LARGE);
        srlRefresh.setColorSchemeResources(R.color.color_ffc000);
        srlRefresh.setProgressViewOffset(false, 0, TelderoBaseActivity.dip2px(mContext, 24F));
        // The spinner starts on so the first load from initData shows progress. The page 1
        // response turns it off, whether it succeeds or fails.
        srlRefresh.setRefreshing(true);

        dataList = new ArrayList<>();
        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds 15dp of spacing between rows along the vertical axis.
        rvContent.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 15F), LinearLayoutManager.VERTICAL));
        // convert is called for each visible row and hands the bound item to initItemView.
        mAdapter = new TelderoCommonAdapter<TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem>(mContext, R.layout.teldero_bobi_withdraw_loglist_item, dataList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem item, int position) {
                initItemView(holder, item, position);
            }
        };
        rvContent.setAdapter(mAdapter);
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                // The page number is raised before the request and is lowered again if the request
                // fails, so the next bottom hit asks for the same page.
                getData(++currentPage);
            }
        });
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
        Bundle extra = getArguments();
        if(extra != null){
            // Bundle.getInt returns 0 for a missing key, so absent arguments fields fall into the
            // recharge log case with credit9.
            pageType = extra.getInt("pageType");
            type = extra.getInt("type");
            // 按页面类型选择积分类型
            switch (pageType) {
                case 0:
                case 1:
                    credittype = "credit9";
                    break;
                case 4:
                    credittype = "credit1";
                    break;
                case 2:
                    credittype = "credit3";
                    break;
                case 3:
                    credittype = "credit4";
                    break;
            }
        }
        // Reset before the first request so a repeated initData starts over from page 1.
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
        // Refresh always restarts from page 1, which makes the response replace the whole list
        // instead of appending.
        currentPage = 1;
        getData(currentPage);
    }

    private void initItemView(TelderoViewHolder viewHolder, TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem item, int position) {
        TextView tvNum = (TextView) viewHolder.getView(R.id.tv_num);
        TextView tvCreateTime = (TextView) viewHolder.getView(R.id.tv_createtime);
        TextView tvStatus = (TextView) viewHolder.getView(R.id.tv_status);
        TextView btnRevocation = (TextView) viewHolder.getView(R.id.btn_revocation);
        // 赋值
        tvNum.setText(item.getTitle() + ":" + item.getMoney() + "余额");
        tvCreateTime.setText(getString(R.string.string_recharge_time, item.getCreatetime()));
        String revocationStatusText = null;
        // Server status strings map to labels: "0" processing, "1" success, "-1" failed, "-2"
        // cancelled.
        switch (item.getStatus()) {
            case "0":
                revocationStatusText = "处理中";
                break;
            case "1":
                revocationStatusText = "成功";
                break;
            case "-1":
                revocationStatusText = "失败";
                break;
            case "-2":
                revocationStatusText = "取消";
                break;
            default:
                break;
        }
        tvStatus.setText("状态:" +  revocationStatusText);

        // Rows are recycled, so visibility is set in both branches; otherwise a reused row could
        // keep a cancel button from an earlier in-progress item.
        if("0".equals(item.getStatus())){
            btnRevocation.setVisibility(View.VISIBLE);
        }else{
            btnRevocation.setVisibility(View.GONE);
        }
        // The listener is reattached on every bind so it captures the item currently shown in this
        // row, not one from an earlier binding.
        btnRevocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelWithdraw(item.getId());
            }
        });
    }

    private void cancelWithdraw(String id) {
        // On success with code 0 the list reloads from page 1 so the changed status shows. A
        // server-side failure shows its message, and other outcomes leave the list as it is.
        postRequest(TelderoParams.cancelWithdraw(id), TelderoBaseBeanNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String requestType) {
                if (baseEntity.isSuccesses()) {
                    TelderoBaseBeanNoInfo entity = (TelderoBaseBeanNoInfo) baseEntity;
                    if (entity.getData().getCode() == 0) {
                        // 成功
                        currentPage = 1;
                        getData(currentPage);
                    }
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String requestType) {
                showToast(requestType);
            }
        });
    }

    private void getData(final int pageIndex) {
        // With no user info no request is sent, so neither the list nor the spinner changes.
        if(getUserInfo() != null) {
            String piccodeParam = "Member.GetLogcList";
            // Only pageType 0 uses the recharge log method; every other page type uses the general
            // log method.
            if(pageType == 0){
                piccodeParam = "Member.GetRechargeLogList";
            }
            postRequest(TelderoParams.getRechargeLogList(type, credittype,pageIndex, piccodeParam), TelderoRechargeLogListEntity.class, new RequestCallback() {
                @Override
                public void onRequestSuccess(BaseEntity baseEntity, String requestType) {
                    if(baseEntity.isSuccesses()){
                        TelderoRechargeLogListEntity entity = (TelderoRechargeLogListEntity) baseEntity;
                        TelderoRechargeLogListEntity.DataBean.InfoBean info = entity.getData().getInfo();
                        if(info != null){
                            List<TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem> list = info.getList();
                            // Page 1 replaces the list (mode 1), and any later page appends to it
                            // (mode 2).
                            if(pageIndex == 1){
                                showData(1, list);
                            }else{
                                showData(2, list);
                            }
                        }
                        // This runs even when info is null and showData was skipped, so a page 1
                        // load still stops the spinner and updates the list visibility.
                        if(pageIndex == 1) {
                            // 控制刷新头部
                            srlRefresh.setRefreshing(false);
                            // 判断缺省页
                            if(dataList.size() > 0){
                                rvContent.setVisibility(View.VISIBLE);
                            }else{
                                rvContent.setVisibility(View.GONE);
                            }
                        }
                    }else{
                        showToast(baseEntity.getMsg());
                        onLoadFailed(pageIndex);
                    }
                }

                @Override
                public void onRequestFailed(String requestType) {
                    showToast(requestType);
                    onLoadFailed(pageIndex);
                }
            });
        }
    }

    /**
     * Page 1 failing only needs the spinner stopped. For a later page, the cursor steps back, for
     * example from 3 to 2, so the next bottom hit asks for page 3 again.
     */
    private void onLoadFailed(int pageIndex) {
        if (pageIndex == 1) {
            srlRefresh.setRefreshing(false);
        } else if (currentPage == pageIndex) {
            currentPage = pageIndex - 1;
        }
    }

    /**
     * This pageType parameter shadows the field and is a mode flag: 1 replaces dataList, anything
     * else appends.
     */
    private void showData(int pageType, List<TelderoRechargeLogListEntity.DataBean.InfoBean.ListItem> list){
        if(dataList == null){
            dataList = new ArrayList<>();
        }
        if(pageType == 1){
            dataList.clear();
            // A null or empty page 1 leaves dataList empty, which hides the list below.
            if(list != null && list.size() > 0){
                dataList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
            // 控制刷新头部
            srlRefresh.setRefreshing(false);
        }else{
            // 加载
            if(list != null && list.size() > 0){
                dataList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }
        // The list view is hidden whenever no entries remain, for either mode.
        if(dataList.size() > 0){
            rvContent.setVisibility(View.VISIBLE);
        }else{
            rvContent.setVisibility(View.GONE);
        }
    }
}
