/*
 * Shows one filtered list of the user's hosted group orders, eight per request, with the filter
 * taken from the "item" argument. The first load runs from initRequest when the fragment is
 * already visible, or else from setUserVisibleHint while isFirstVisible is set. Pull-down, the
 * adapter's GroupTimeFinishCallback and scrolling to the last row trigger later loads.
 * requestState and listRequestId are shared between these triggers and GroupOrderListCallBack, so
 * only the newest reply touches the list. Row buttons either fetch the team and show it in a
 * dialog or open a share dialog, and onDestroy releases the dialog and the adapter callback.
 */
package com.teldero.main.ui.group.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupHostOrderListAdapter;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTeamCheckDialog;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.group.TelderoGroupHostOrderListBean;
import com.teldero.main.entity.group.TelderoGroupOrderTeamBean;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoGroupMyHostOrderItemFragment extends TelderoBaseToTopFragment {

    /**
     * This class never compares item with these values; it only sends item in the list request as
     * decimal text.
     */
    public static final int GROUP_HOST_ORDER_LIST_ITEM_ALL = 99;
    public static final int GROUP_HOST_ORDER_LIST_ITEM_COLLAGEING = 0;
    public static final int GROUP_HOST_ORDER_LIST_ITEM_SUCCESS = 1;
    public static final int GROUP_HOST_ORDER_LIST_ITEM_FAIL = 2;
    /**
     * requestState lets the pull gestures start a list request only when none is pending. DROPDOWN
     * makes the response replace the list and PULLUP makes it append. Every response and failure
     * of the latest list request sets the state back to IDLE.
     */
    private final static int IDLE = 0;
    private final static int DROPDOWN = 1;
    private final static int PULLUP = 2;
    /**
     * Adapter position of the last row on screen, refreshed on every scroll and compared with the
     * item count to detect the end of the list.
     */
    private int lastVisibleItem = 0;
    private int requestState = IDLE;
    /**
     * Counter raised by each list request. Each callback keeps the value from its own request, and
     * replies carrying an older value return at once. Example: a refresh sends request 3 while
     * request 2, a pull-up, is still out, so reply 2 neither appends rows nor resets requestState.
     */
    private int listRequestId = 0;
    /**
     * Next page to request. It starts at 1, a refresh puts it back to 1, and only a successful
     * non-empty page advances it.
     */
    private int pageItem = 1;
    private int item;
    private TelderoDirectionRecyclerView recyclerViewContent;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompatContent;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmptyContent;
    /**
     * Handed to the adapter in initData; the list callback clears it or appends to it in place and
     * then calls notifyDataSetChanged.
     */
    private List<TelderoGroupHostOrderListBean.ListBean> orders;
    private TelderoGroupHostOrderListAdapter groupOrderListAdapter;
    private TextView textViewTop;
    private TelderoTeamCheckDialog teamCheckDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_group_order_item_fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment that never showed a team dialog or never built its
        // adapter.
        if (teamCheckDialog != null)
            teamCheckDialog.recycleGroupOrderTeamDialog();
        if (groupOrderListAdapter != null)
            groupOrderListAdapter.recycleGroupTimeFinishCallback();
    }

    @Override
    public void initRequest() {
        // Only a visible fragment loads here; a hidden one waits for setUserVisibleHint.
        if (getUserVisibleHint())
            refreshGroupOrderList();
    }

    @Override
    public void initView() {
        super.initView();
        textViewTop = findViewById(R.id.tv_order_top);
        swipeRefreshLayoutCompatContent = findViewById(R.id.srl_order_content);
        recyclerViewWithEmptyContent = findViewById(R.id.erv_order_content);
        recyclerViewContent = recyclerViewWithEmptyContent.getRecyclerView();
        recyclerViewWithEmptyContent.setFirstTitleColor(R.color.color_999999);
        recyclerViewWithEmptyContent.setEmptyMessage(R.mipmap.teldero_group_host_empty_background,
                getResources().getString(R.string.string_group_host_noorder), null);
        recyclerViewWithEmptyContent.setEmptyHidden(true);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(true);
        // With no change duration and change animations turned off, changed rows are redrawn
        // without a cross-fade.
        recyclerViewContent.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewContent.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        super.initData();
        orders = new ArrayList<>();
        // Bundle.getInt gives 0 when the key is missing, so a fragment created without "item"
        // requests the list with 0.
        item = getArguments().getInt("item");
        groupOrderListAdapter = new TelderoGroupHostOrderListAdapter(getContext(), orders);
        recyclerViewContent.setAdapter(groupOrderListAdapter);
    }

    @Override
    public void initListener() {
        groupOrderListAdapter.setOnListClickListener(new ListClickListener());
        groupOrderListAdapter.setGroupTimeFinishCallback(new GroupTimeFinishListener());
        swipeRefreshLayoutCompatContent.setOnRefreshListener(new RefreshListener());
        recyclerViewContent.setOnScrollListener(new ScrollListener());
    }

    @Override
    protected View getToTopView() {
        return textViewTop;
    }

    @Override
    protected View getScrollableView() {
        return recyclerViewContent;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded keeps the request from running before the fragment is attached, and clearing
        // isFirstVisible makes this path load only once.
        if (isVisibleToUser && isAdded()) {
            if (isFirstVisible) {
                isFirstVisible = false;
                refreshGroupOrderList();
            }
        }
    }

    /**
     * The id is raised before the callback is built, so the callback holds the id of this very
     * request. Page, item and the page size 8 all go out as strings.
     */
    private void requestGroupOrderList(int page) {
        postRequest(TelderoParams.getMyHostOrderParams(String.valueOf(page),
                String.valueOf(item), String.valueOf(8)),
                TelderoGroupHostOrderListBean.class, new GroupOrderListCallBack(++listRequestId));
    }

    private void requestGroupOrderTeam(int position) {
        // position indexes orders directly, so it must match the list the adapter showed when the
        // button was pressed.
        postRequest(TelderoParams.getGroupOrderTeamParams(orders.get(position).getTeamid()),
                TelderoGroupOrderTeamBean.class, new GroupOrderTeamCallBack());
    }

    private void doOrderCheck(int position) {
        requestGroupOrderTeam(position);
    }

    private void doOrderShare(int position) {
        TelderoCommonDialog.showCommonShareDialog(getContext(), orders.get(position).getShare().getTitle(),
                orders.get(position).getShare().getText(),
                orders.get(position).getShare().getThumb(),
                orders.get(position).getShare().getUrl(),
                getResources().getString(R.string.string_share_title_group), orders.get(position).getTeamid(),
                null);
    }

    /**
     * Resets to page 1 and shows the spinner itself, which a pull gesture would otherwise do.
     * A reply still in flight from an earlier list request is then ignored.
     */
    private void refreshGroupOrderList() {
        pageItem = 1;
        requestState = DROPDOWN;
        swipeRefreshLayoutCompatContent.setRefreshing(true);
        getParent().getServiceTels();
        requestGroupOrderList(pageItem);
    }

    @Override
    protected boolean autoAddGoBackView() {
        return true;
    }

    @Override
    protected boolean autoAddScrollListenerWhenRecyclerView() {
        return true;
    }

    private class GroupTimeFinishListener implements TelderoGroupHostOrderListAdapter.GroupTimeFinishCallback {

        @Override
        public void onFinish() {
            refreshGroupOrderList();
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // A pull-up starts only when scrolling has stopped, no request is pending, the
            // recycler reports direction 1 and the last row is on screen. Example: with an item
            // count of 8, a lastVisibleItem of 7 gives 7 + 1 == 8, so page pageItem is requested
            // and appended.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && requestState == IDLE &&
                    recyclerViewContent.getScrollDirection() == 1 &&
                    lastVisibleItem + 1 == groupOrderListAdapter.getItemCount()) {
                requestState = PULLUP;
                requestGroupOrderList(pageItem);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            onToTopScroll(dx, dy);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();
            }
        }
    }


    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // A pull while a request is pending sends nothing. The spinner shown by the gesture is
            // then cleared when the pending reply or failure arrives.
            if (requestState == IDLE) {
                pageItem = 1;
                requestState = DROPDOWN;
                getParent().getServiceTels();
                requestGroupOrderList(pageItem);
            }
        }
    }

    private class GroupOrderTeamCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String result) {
            // Only a successful reply whose data code is 0 and whose info is present opens the
            // team dialog. Any other code shows the data message as a toast, and a failed entity
            // shows its own message.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoGroupOrderTeamBean) {
                    TelderoGroupOrderTeamBean bean = (TelderoGroupOrderTeamBean) entity;
                    if (bean != null && bean.getData() != null
                            && bean.getData().getCode() == 0) {
                        if (bean.getData().getInfo() != null) {
                            // Kept in teamCheckDialog so onDestroy can release it.
                            teamCheckDialog = TelderoTeamCheckDialog.getInstance();
                            teamCheckDialog.showGroupOrderTeamDialog(getContext(), bean);
                        }
                    } else {
                        if (bean != null && bean.getData() != null
                                && bean.getData().getMsg() != null)
                            TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null)
                    TelderoTools.showToast(getContext(), entity.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String errorMessage) {
            TelderoTools.showToast(getContext(), errorMessage);
        }
    }

    private class GroupOrderListCallBack implements RequestCallback {
        private final int requestId;

        GroupOrderListCallBack(int requestId) {
            this.requestId = requestId;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String result) {
            // Stale replies are dropped before anything changes, including requestState and the
            // spinner, which belong to the newer request.
            if (requestId != listRequestId)
                return;
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoGroupHostOrderListBean) {
                    TelderoGroupHostOrderListBean bean = (TelderoGroupHostOrderListBean) entity;
                    if (bean != null && bean.getData() != null
                            && bean.getData().getCode() == 0) {
                        // Clearing before the size check means a refresh that returns no rows
                        // empties the list and shows the empty view.
                        if (requestState == DROPDOWN)
                            orders.clear();
                        if (bean.getData().getInfo() != null
                                && bean.getData().getInfo().getList() != null
                                && bean.getData().getInfo().getList().size() != 0) {
                            // An empty page leaves pageItem unchanged, so the next pull-up asks
                            // for the same page again.
                            pageItem++;
                            orders.addAll(bean.getData().getInfo().getList());
                        }
                        if (orders.size() != 0)
                            recyclerViewWithEmptyContent.setEmptyHidden(true);
                        else
                            recyclerViewWithEmptyContent.setEmptyHidden(false);
                        groupOrderListAdapter.notifyDataSetChanged();
                    } else {
                        if (bean != null && bean.getData() != null
                                && bean.getData().getMsgX() != null)
                            TelderoTools.showToast(getContext(), bean.getData().getMsgX());
                    }
                }
            } else {
                if (entity.getMsg() != null)
                    TelderoTools.showToast(getContext(), entity.getMsg());
            }
            // Reached after every reply of the current request, even one with a nonzero code, so
            // the next gesture can start a request.
            requestState = IDLE;
            swipeRefreshLayoutCompatContent.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String errorMessage) {
            if (requestId != listRequestId)
                return;
            // Like a reply, a failure frees requestState and stops the spinner, but it keeps the
            // list and pageItem as they were.
            requestState = IDLE;
            swipeRefreshLayoutCompatContent.setRefreshing(false);
            TelderoTools.showToast(getContext(), errorMessage);
        }
    }

    private class ListClickListener implements TelderoGroupHostOrderListAdapter.ListClickListener {

        @Override
        public void onViewClick(int position, View v) {
            int id = v.getId();
            // Clicks on other views of the row are ignored.
            if (id == R.id.btn_order_check) {
                doOrderCheck(position);
            } else if (id == R.id.btn_order_share) {
                doOrderShare(position);
            }
        }

        @Override
        public void onItemClick(int position) {
        }
    }
}
