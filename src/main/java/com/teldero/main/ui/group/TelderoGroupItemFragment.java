/*
 * Shows group listings in a three-column grid with pull-to-refresh and load-more, fetching each
 * batch through postRequest. The first load comes from initRequest when the fragment is already
 * visible, or from setUserVisibleHint the first time it becomes visible while attached. A refresh
 * always restarts with an empty createtime cursor and page 1, while load-more passes the
 * createtime of the last item shown. GroupListCallback replaces or appends adapter data according
 * to its refresh flag, toggles the empty view and reports the page to the recycler view. Tapping
 * an item opens the shop details screen with that item's id.
 */
package com.teldero.main.ui.group;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupListAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.group.TelderoGroupListBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.util.recyclerviewutils.TelderoCommonGridItemDecoration;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoGroupItemFragment extends TelderoBaseToTopFragment {

    private TelderoRecyclerContentLayout recyclerContentLayoutList;
    private TelderoGroupListAdapter groupListAdapter;
    private TextView textViewTop;
    private RelativeLayout relativeLayoutEmpty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_group_item_fragment);
    }

    @Override
    public void initView() {
        super.initView();
        textViewTop = (TextView) findViewById(R.id.tv_group_top);
        relativeLayoutEmpty = (RelativeLayout) findViewById(R.id.rl_group_empty);
        recyclerContentLayoutList = (TelderoRecyclerContentLayout) findViewById(R.id.xrcl_group_list);
    }

    @Override
    public void initData() {
        super.initData();
        groupListAdapter = new TelderoGroupListAdapter(getContext());
        // The grid has three columns, and the decoration on the next line is also given 3, so both
        // must change together. The decoration takes the header and footer counts as they are at
        // this moment, and its spacings are converted from dp to pixels.
        recyclerContentLayoutList.getRecyclerView().gridLayoutManager(getContext(), 3).setAdapter(groupListAdapter);
        recyclerContentLayoutList.getRecyclerView().addItemDecoration(new TelderoCommonGridItemDecoration(3, recyclerContentLayoutList.getRecyclerView().getHeaderCount(), recyclerContentLayoutList.getRecyclerView().getFooterCount(), TelderoBaseActivity.dp2px(getContext(), 15), TelderoBaseActivity.dp2px(getContext(), 20), TelderoBaseActivity.dp2px(getContext(), 15), TelderoBaseActivity.dp2px(getContext(), 20), TelderoBaseActivity.dp2px(getContext(), 10), TelderoBaseActivity.dp2px(getContext(), 20)));
    }

    @Override
    public void initListener() {
        recyclerContentLayoutList.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
        groupListAdapter.setOnListClickListener(new ListClickListener());
    }

    @Override
    public void initRequest() {
        // Requests only when this page is the one the user sees; otherwise the first load waits
        // for setUserVisibleHint.
        if (getUserVisibleHint()) {
            requestGroupList("", 1, true);
        }
    }

    @Override
    protected View getToTopView() {
        return textViewTop;
    }

    @Override
    protected View getScrollableView() {
        return recyclerContentLayoutList.getRecyclerView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded keeps the request from running before the fragment is attached, when the views
        // and adapter set up in initView and initData may not exist yet. Clearing isFirstVisible
        // makes later visibility changes skip the reload.
        if (isVisibleToUser && isAdded() && isFirstVisible) {
            isFirstVisible = false;
            requestGroupList("", 1, true);
        }
    }


    /**
     * createtime is the cursor: empty for a fresh load, or the last item's createtime when paging.
     * nextPage is not sent to the server; it only travels to the callback for setPage.
     */
    private void requestGroupList(String createtime, int nextPage, boolean refresh) {
        postRequest(TelderoParams.getGroupListParams("", "createtime", "desc", createtime, "9"), TelderoGroupListBean.class, new GroupListCallback(nextPage, refresh));
    }

    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {

        @Override
        public void onRefresh() {
            requestGroupList("", 1, true);
        }

        @Override
        public void onLoadMore(int page) {
            // Uses the createtime of the last loaded item as the cursor, so the query continues
            // from that item in descending createtime order. page is only forwarded for setPage.
            requestGroupList(groupListAdapter.getDataSource().get(groupListAdapter.getDataSource().size() - 1).getCreatetime(), page, false);
        }

    }

    /**
     * Carries the page number and whether this response replaces or extends the list, because this
     * one callback class serves both refresh and load-more.
     */
    private class GroupListCallback implements RequestCallback {

        private int page;
        private boolean refresh;

        public GroupListCallback(int nextPage, boolean refresh) {
            this.page = nextPage;
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity result, String requestID) {
            // A result passes four checks in turn: overall success, the expected type, data code
            // 0, then a non-null info and list. A failure at the first or third check shows a
            // message when one exists. A null info or list leaves the list, the empty view and the
            // page untouched.
            if (result.isSuccesses()) {
                if (result instanceof TelderoGroupListBean) {
                    TelderoGroupListBean bean = (TelderoGroupListBean) result;
                    if (null != bean && null != bean.getData() && bean.getData().getCode() == 0) {
                        if (null != bean.getData().getInfo() && null != bean.getData().getInfo().getList()) {
                            if (refresh) {
                                groupListAdapter.setData(bean.getData().getInfo().getList());
                            } else {
                                groupListAdapter.addData(bean.getData().getInfo().getList());
                            }
                            // Checked after the merge, so an empty refresh shows the empty view
                            // while an empty append to a non-empty list keeps it hidden. Example:
                            // a refresh returning 0 items gives size 0, and the empty view becomes
                            // visible.
                            if (groupListAdapter.getDataSource().size() == 0) {
                                relativeLayoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                relativeLayoutEmpty.setVisibility(View.GONE);
                            }
                            recyclerContentLayoutList.getRecyclerView().setPage(page, 10000);
                        }
                    } else if (null != bean && null != bean.getData() && null != bean.getData().getMsg()) {
                        showToast(bean.getData().getMsg());
                    }
                }
            } else if (null != result.getMsg()) {
                showToast(result.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String failedMsg) {
            showToast(failedMsg);
        }
    }

    private class ListClickListener implements TelderoGroupListAdapter.ListClickListener {
        @Override
        public void onViewClick(View view, int position) {

        }

        @Override
        public void onItemClick(int position) {
            // position indexes the adapter's data source directly.
            TelderoGroupShopDetailsActivity.startOfferedShopDetailsActivity(getParent(), groupListAdapter.getDataSource().get(position).getId());
        }
    }
}
