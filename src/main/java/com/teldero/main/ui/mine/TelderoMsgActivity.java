/*
 * Shows the system message list as a paged, pull-to-refresh feed. initData loads page 1, a
 * pull-down reloads page 1, and reaching the bottom of the list asks for the next page. Each
 * request goes through getData, whose callback hands successful responses to dealGetMsgResponse.
 * That method appends rows to the shared list and refreshes the adapter. Two counters, page and
 * lastPage, track the page being requested and the last page that loaded, so a failed request
 * rolls page back.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoSpacesItemDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.user.TelderoSystemMessages;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.view.TelderoSuperRecycler;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoMsgActivity extends TelderoBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout srlRefresh;
    private TelderoSuperRecycler rvContent;
    /**
     * Page number sent with the next or current request; it starts at 1 and is moved forward by
     * loadMore or reset by onRefresh before each call to getData.
     */
    private int page = 1;
    /**
     * Last page whose rows were added to mList; every failure path copies it back into page.
     * Example: with lastPage 2, loadMore sets page to 3; if that request fails, page returns to 2
     * and the next scroll asks for 3 again.
     */
    private int lastPage = page;
    /**
     * Backing list shared with mAdapter; it is only changed in dealGetMsgResponse, followed by
     * notifyDataSetChanged.
     */
    private List<TelderoSystemMessages.DataBean.InfoBean.ReceivingMsg> mList;
    private TelderoCommonAdapter<TelderoSystemMessages.DataBean.InfoBean.ReceivingMsg> mAdapter;

    public static void startMsgActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, TelderoMsgActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_msg_activity);
    }

    @Override
    public void initData() {
        getData(page);
    }

    @Override
    public void initView() {
        setCommonTitle(getString(R.string.string_system_msg));
        mList = new ArrayList<>();
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);
        // Both the pull distance and the offset are in pixels; the offset converts 24dp through
        // dip2px so the spinner sits at the same place on any screen density.
        srlRefresh.setDistanceToTriggerSync(100);
        srlRefresh.setSize(SwipeRefreshLayout.LARGE);
        srlRefresh.setColorSchemeResources(R.color.dominant_hue);
        srlRefresh.setProgressViewOffset(false, 0, dip2px(mContext, 24));
        // The spinner is shown at once for the first load of page 1, and both request callbacks
        // turn it off.
        srlRefresh.setRefreshing(true);
        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 15.0F), LinearLayoutManager.VERTICAL));
        mAdapter = new TelderoCommonAdapter<TelderoSystemMessages.DataBean.InfoBean.ReceivingMsg>
                (mContext, R.layout.teldero_item_msg, mList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoSystemMessages.DataBean.InfoBean.ReceivingMsg receivingMsg, int position) {
                convertRecycler(holder, receivingMsg, position);
            }
        };
        rvContent.setAdapter(mAdapter);
        // Each bottom callback starts another page request through loadMore.
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                loadMore();
            }
        });
    }

    private void convertRecycler(TelderoViewHolder holder, final TelderoSystemMessages.DataBean.InfoBean.ReceivingMsg receivingMsg, int position) {
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        // Null title, time and content fields are shown as empty text rather than passed to
        // setText as null.
        tvTitle.setText(receivingMsg.getTitle() == null ? "" : receivingMsg.getTitle());
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        tvTime.setText(receivingMsg.getCreatetime() == null ? "" : receivingMsg.getCreatetime());
        TextView tvContent = (TextView) holder.getView(R.id.tv_content);
        tvContent.setText(receivingMsg.getContent() == null ? "" : receivingMsg.getContent());
        LinearLayout linMsg = (LinearLayout) holder.getView(R.id.lin_system_msg);
        linMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with an empty link do nothing when tapped; only a non-empty link opens the
                // web screen.
                if (!TelderoTools.isEmpty(receivingMsg.getLink())) {
                    TelderoWebActivity.startWebActivity(mContext, receivingMsg.getLink());
                }
            }
        });
    }

    private void getData(int pageIndex) {
        postRequest(TelderoParams.getSystemMessageGetListData(String.valueOf(pageIndex)), TelderoSystemMessages.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String resp) {
                TelderoLogger.i("获取系统消息返回：", resp);
                closeProgressDialog();
                // The spinner is cleared whether the request was a refresh, the first load or a
                // load-more, so it never stays on after a reply.
                if (srlRefresh.isRefreshing()) srlRefresh.setRefreshing(false);
                if (entity != null) {
                    if (entity.isSuccesses()) {
                        dealGetMsgResponse(entity, resp);
                    } else {
                        showToast(entity.getMsg());
                        // A reply that is not successful, or a null entity, keeps the current list
                        // and rolls page back so the same page can be asked for again.
                        page = lastPage;
                    }
                } else {
                    page = lastPage;
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                closeProgressDialog();
                if (srlRefresh.isRefreshing()) srlRefresh.setRefreshing(false);
                page = lastPage;
                showToast(errorMsg);
            }
        });
    }

    private void dealGetMsgResponse(BaseEntity entity, String resp) {
        TelderoSystemMessages systemMessages = (TelderoSystemMessages) entity;
        if (systemMessages != null) {
            if (systemMessages.getData() != null) {
                TelderoSystemMessages.DataBean dataBean = systemMessages.getData();
                if (dataBean.getCode() == 0) {
                    if (dataBean.getInfo() != null) {
                        // Only a null list rolls page back. An empty list still counts as a loaded
                        // page, so lastPage moves forward and the next scroll requests the page
                        // after it.
                        List<TelderoSystemMessages.DataBean.InfoBean.ReceivingMsg> receivingMsgs = dataBean.getInfo().getList();
                        if (receivingMsgs == null) {
                            page = lastPage;
                            return;
                        } else {
                            // The list is cleared only when page 1 returns with a list, so a
                            // refresh replaces the rows and a failed refresh leaves the old rows
                            // in place.
                            if (page == 1) mList.clear();
                        }
                        lastPage = page;
                        mList.addAll(receivingMsgs);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        page = lastPage;
                    }
                } else {
                    page = lastPage;
                    // When the server gives no message text, a fallback string resource is shown
                    // instead.
                    showToast(dataBean.getMsgX() == null ? getString(R.string.no_network_and_replease) : dataBean.getMsgX());
                }
            }
        }
    }

    private void loadMore() {
        page++;
        getData(page);
    }

    @Override
    public void onRefresh() {
        // lastPage is left as is here, so if this refresh fails, page returns to the last page
        // that loaded, not to 1.
        page = 1;
        getData(page);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }
}
