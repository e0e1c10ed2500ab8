/*
 * Shows one status tab of group-buy orders as a paged list, with pull-down refresh and load-more
 * when the user scrolls up at the last row. The status filter comes from the "item" argument, and
 * pages of 8 are requested through postRequest. Each reply is routed to a matching callback class.
 * The list callback fills the shared orders list that the adapter draws from. requestState and
 * listRequestId together decide whether a list reply replaces the rows, is appended to them, or is
 * dropped. Row buttons start per-order actions such as pay, cancel, delete, receipt, logistics,
 * share and contact. Successful cancel, delete or pay, any activity result, and expired group
 * timers all reload from page 1.
 */
package com.teldero.main.ui.group;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.teldero.main.adapter.group.TelderoGroupOrderListAdapter;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTeamCheckDialog;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.group.TelderoGroupOrderListBean;
import com.teldero.main.entity.group.TelderoGroupOrderListBean.Order;
import com.teldero.main.entity.group.TelderoGroupOrderTeamBean;
import com.teldero.main.entity.mine.TelderoMyOrderEntity;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.iface.TelderoOnReasonClickedListener;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.cservice.TelderoCustomService;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluateCenterActivity;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluatePublishActivity;
import com.teldero.main.ui.evaluate.fragment.TelderoEvaluateFragment;
import com.teldero.main.ui.group.activity.TelderoGroupOrderDetailActivity;
import com.teldero.main.ui.shop.order.TeldeRoOrderExpressActivity;
import com.teldero.main.ui.shop.order.TeldeRoOrderExpressListActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.teldero.main.view.mine.TelderoOderPayDialog;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购订单-某一状态的订单列表
 */
public class TelderoGroupOrderItemFragment extends TelderoBaseToTopFragment {
    public static final String GROUP_ORDER_LIST_TITLE_ALL = "全部";
    public static final String GROUP_ORDER_LIST_TITLE_UNPAY = "待付款";
    public static final String GROUP_ORDER_LIST_TITLE_UNRECEIPT = "待收货";
    public static final String GROUP_ORDER_LIST_TITLE_UNDELIVERY = "待发货";
    public static final String GROUP_ORDER_LIST_TITLE_COMMENT = "待评价";
    public static final String GROUP_ORDER_LIST_TITLE_CLOSED = "已关闭";

    /**
     * Integer status codes next to the tab titles above. COMPLETED and UNEVALUATE share the value
     * 3.
     */
    public static final int GROUP_ORDER_LIST_STATE_ALL = 99;
    public static final int GROUP_ORDER_LIST_STATE_UNPAY = 0;
    public static final int GROUP_ORDER_LIST_STATE_UNRECEIPT = 2;
    public static final int GROUP_ORDER_LIST_STATE_UNDELIVERY = 1;
    public static final int GROUP_ORDER_LIST_STATE_COMPLETED = 3;
    public static final int GROUP_ORDER_LIST_STATE_CLOSED = -1;
    public static final int GROUP_ORDER_LIST_STATE_UNEVALUATE = 3;

    /**
     * Tells DialogClickListener which request to send when the confirm button is pressed.
     */
    private static final int GROUP_ORDER_DIALOG_RECEIPT = 1;
    private static final int GROUP_ORDER_DIALOG_DELETE = 2;

    private TextView textViewTop;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompatContent;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmptyContent;
    private TelderoDirectionRecyclerView recyclerViewContent;

    private TelderoGroupOrderListAdapter groupOrderListAdapter;

    /**
     * Status filter read from the "item" argument and sent as a string with every list request.
     */
    private int item;
    /**
     * The same list instance is handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, and every adapter position passed back indexes into it.
     */
    private List<Order> orders;
    /**
     * Next page to fetch. Refresh resets it to 1. It is raised only when a page actually returned
     * rows, so after an empty page the next load-more asks for that same page again.
     */
    private int pageItem = 1;
    /**
     * Set in onScrolled and read in onScrollStateChanged to tell whether the last row is on
     * screen.
     */
    private int lastVisibleItem = 0;

    private TelderoTeamCheckDialog teamCheckDialog;
    /**
     * IDLE lets the swipe gesture and load-more start a request. DROPDOWN makes the list reply
     * clear the rows before adding. PULLUP makes it append. The current request's reply sets it
     * back to IDLE.
     */
    private static final int IDLE = 0, DROPDOWN = 1, PULLUP = 2;
    private int requestState = IDLE;
    /**
     * Raised before every list request and captured by its callback. Only the reply whose id
     * matches the latest value is applied. Example: a load-more sent as id 2 is still running when
     * a refresh sends id 3. Reply 2 is then dropped, so it neither appends to the reset list nor
     * sets the state back to IDLE.
     */
    private int listRequestId = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_group_order_item_fragment);
    }

    @Override
    public void onDestroy() {
        // Both null checks matter: the team dialog exists only after a team reply arrived, and the
        // adapter only after initData ran.
        super.onDestroy();
        if (teamCheckDialog != null) {
            teamCheckDialog.recycleGroupOrderTeamDialog();
        }
        if (groupOrderListAdapter != null) {
            groupOrderListAdapter.recycleGroupTimeFinishCallback();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reloads page 1, whatever the request or result code, so changes made in
        // screens opened from here show up on return.
        refreshGroupOrderList();
    }

    @Override
    public void initView() {
        super.initView();
        textViewTop = (TextView) findViewById(R.id.tv_order_top);
        swipeRefreshLayoutCompatContent = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.srl_order_content);
        recyclerViewWithEmptyContent = (TelderoRecyclerViewWithEmpty) findViewById(R.id.erv_order_content);

        // The layout manager, animator and adapter go on this inner RecyclerView. The wrapper only
        // switches between the list and the empty placeholder.
        recyclerViewContent = recyclerViewWithEmptyContent.getRecyclerView();

        recyclerViewWithEmptyContent.setEmptyMessage(R.mipmap.teldero_group_order_list_empty_view, "暂时没有相关订单", null);
        // The placeholder stays hidden until the first list reply decides whether the list is
        // empty.
        recyclerViewWithEmptyContent.setEmptyHidden(true);

        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(true);
        // With change animations off, rebinding a row updates it in place without a crossfade.
        recyclerViewContent.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewContent.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        super.initData();
        orders = new ArrayList<Order>();

        // Bundle.getInt returns 0 when the key is missing, so a fragment built without arguments
        // filters by status 0. A null arguments bundle would throw here.
        item = getArguments().getInt("item");

        // The adapter keeps this orders reference. Replacing orders with a new list later would
        // stop the adapter seeing updates.
        groupOrderListAdapter = new TelderoGroupOrderListAdapter(getContext(), orders);
        recyclerViewContent.setAdapter(groupOrderListAdapter);
    }

    @Override
    public void initListener() {
        // Uses the adapter, so initData must already have created it.
        groupOrderListAdapter.setOnListClickListener(new ListClickListener());
        groupOrderListAdapter.setGroupTimeFinishCallback(new GroupTimeFinishListener());
        swipeRefreshLayoutCompatContent.setOnRefreshListener(new RefreshListener());
        recyclerViewContent.setOnScrollListener(new ScrollListener());
    }

    @Override
    public void initRequest() {
        // Only the tab visible at start loads here. The others load through setUserVisibleHint the
        // first time they are shown. The cast requires the host to be a TelderoBaseActivity.
        if (getUserVisibleHint()) {
            ((TelderoBaseActivity) getActivity()).getServiceTels();
            refreshGroupOrderList();
        }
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
        // isAdded keeps a hint that arrives before attachment from touching views that don't exist
        // yet. isFirstVisible limits this load to the first time the tab is shown.
        if (isVisibleToUser && isAdded() && isFirstVisible) {
            isFirstVisible = false;
            refreshGroupOrderList();
        }
    }

    private void requestGroupOrderList(int page) {
        // The id is raised before the callback is built, so this callback holds the new latest
        // value and any earlier list callback becomes stale.
        postRequest(TelderoParams.getGroupOrderListParams(String.valueOf(item), String.valueOf(page), "8"), TelderoGroupOrderListBean.class, new GroupOrderListCallBack(++listRequestId));
    }

    private void requestGroupOrderTeam(int position) {
        // position is looked up in orders when the request is sent. For confirm and reason
        // dialogs, that happens when the user answers, not when the dialog opened.
        postRequest(TelderoParams.getGroupOrderTeamParams(orders.get(position).getTeamid()), TelderoGroupOrderTeamBean.class, new GroupOrderTeamCallBack());
    }

    private void requestGroupOrderReceipt(int position) {
        postRequest(TelderoParams.getGroupOrderReceiptParams(orders.get(position).getId()), TelderoBaseBeanNoInfo.class, new GroupOrderReceiptCallBack(position));
    }

    private void requestGroupOrderDelivery(int position) {
        postRequest(TelderoParams.getGroupOrderDeliveryParams(orders.get(position).getId()), TelderoBaseBeanNoInfo.class, new GroupOrderDeliveryCallBack());
    }

    private void requestGroupOrderCancel(int position, String reason) {
        postRequest(TelderoParams.getGroupOrderCancelParams(orders.get(position).getId(), reason), TelderoBaseBeanNoInfo.class, new GroupOrderCancelCallBack());
    }

    private void requestGroupOrderDelete(int position) {
        postRequest(TelderoParams.getGroupOrderDeleteParams(orders.get(position).getId()), TelderoBaseBeanNoInfo.class, new GroupOrderDeleteCallBack());
    }

    private void doOrderCheck(int position) {
        requestGroupOrderTeam(position);
    }

    private void doOrderShare(int position) {
        TelderoCommonDialog.showCommonShareDialog(getContext(), orders.get(position).getShare().getTitle(), orders.get(position).getShare().getText(), orders.get(position).getShare().getThumb(), orders.get(position).getShare().getUrl(), getResources().getString(R.string.string_share_title_group), orders.get(position).getTeamid(), null);
    }

    private void doOrderContact(int position) {
        connectToCustomerService(orders.get(position));
    }

    private void doOrderLogistics(int position) {
        // A null express_total or "1" opens the single-shipment screen from the order's own
        // express fields. Any other value, such as "2", opens the shipment list by order id.
        if (orders.get(position).getExpress_total() != null && !"1".equals(orders.get(position).getExpress_total())) {
            TeldeRoOrderExpressListActivity.startTeldeRoOrderExpressListActivity(getContext(), orders.get(position).getId(), false);
        } else {
            TeldeRoOrderExpressActivity.startOrderExpressActivity(getContext(), orders.get(position).getExpress(), orders.get(position).getExpresscom(), orders.get(position).getExpresssn(), orders.get(position).getMobile());
        }
    }

    private void doOrderReceipt(int position) {
        requestGroupOrderReceipt(position);
    }

    private void doOrderDelivery(int position) {
        requestGroupOrderDelivery(position);
    }

    private void doOrderCancel(int position) {
        // The parent shows the reason dialog and passes position back as the object argument.
        // ReasonClickedListener casts it to Integer.
        getParent().showCancelOrderDialog(position, new ReasonClickedListener());
    }

    private void doOrderPay(int position) {
        // The pay dialog gets the user's credit2 balance. GroupOrderPayCallBack reloads the list
        // when the dialog reports what == 0.
        TelderoOderPayDialog.showGroupOrderDialog(getContext(), orders.get(position), getUserInfo().getCredit2(), new GroupOrderPayCallBack());
    }

    private void doOrderDelete(int position) {
        // Only the confirm button gets a listener. The cancel button's null listener just
        // dismisses.
        new TelderoConfirmDialog(getContext()).showConfirmDialog(getContext(), "是否删除订单", "", "删除订单", "取消", new DialogClickListener(GROUP_ORDER_DIALOG_DELETE, position), null);
    }

    private void doOrderEvaluate(int position) {
        startGroupOrderEvaluateActivity(position);
    }

    /**
     * Unlike the swipe gesture, this skips the IDLE check and always starts from page 1. A reply
     * still in flight from an earlier request is then ignored.
     */
    private void refreshGroupOrderList() {
        pageItem = 1;
        requestState = DROPDOWN;
        // The swipe gesture shows its own spinner, but this path can be called from code, so the
        // spinner is turned on explicitly. The matching list reply turns it off.
        swipeRefreshLayoutCompatContent.setRefreshing(true);
        requestGroupOrderList(pageItem);
    }

    private void connectToCustomerService(Order order) {
        if (!"1".equals(getUserInfo().getIs_skill_android())) {
            // Without the "1" flag the phone dialog is used. It reads numbers from the host, which
            // must be a TelderoGroupOrderListActivity.
            new TelderoCustomService(getParent()).showDialog(((TelderoGroupOrderListActivity) getActivity()).getTelsData());
        } else {
            // A null anywhere in the order, its share data or the user info falls back to the
            // phone dialog.
            try {
                // The card extra carries the order id, merchant names and user id to the consult
                // screen, alongside the text summary lines built below.
                TelderoServiceCardExtraBean extra = new TelderoServiceCardExtraBean();
                extra.setId(order.getId());
                extra.setName(order.getMerchname());
                extra.setSkill(order.getMerchGroupName());
                extra.setSign(order.getSkillGroup());
                extra.setUserId(getUserInfo().getUid());
                // open_status "0" is passed as true. The three summary strings combine fixed
                // labels with the order number, price and creation time.
                TelderoTools.startConsultService(getParent(), "0".equals(order.getOpen_status()), order.getMerchGroupName(), order.getSkillGroup(), order.getKf_mobile(), order.getGoodthumb(), "订单编号：" + order.getOrderno(), "订单金额：" + order.getGoodsprice(), "下单时间：" + order.getCreatetime(), order.getShare().getUrl(), getUserInfo().getNickname(), getUserInfo().getUid(), 2, extra);
            } catch (NullPointerException e) {
                new TelderoCustomService(getParent()).showDialog(((TelderoGroupOrderListActivity) getActivity()).getTelsData());
            }
        }
    }

    private void startGroupOrderEvaluateActivity(int position) {
        Order order = orders.get(position);
        // Uses the order at this position directly. The list is not refreshed here.
        TelderoEvaluatePublishActivity.startActivity(getActivity(), 3, order.getId(), order.getGoodsid(), order.getGoodthumb(), order.getTitle());
    }

    /**
     * Wraps the order's single product, converted by toEvaluateGoods, into a one-element list.
     */
    private List<TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem> getGroupOrderGoodsList(Order order) {
        List<TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem> goodsItems = new ArrayList<TelderoMyOrderEntity.DataBean.InfoBean.ListItem.GoodsItem>();
        goodsItems.add(order.toEvaluateGoods());
        return goodsItems;
    }

    private class ListClickListener implements TelderoGroupOrderListAdapter.ListClickListener {

        @Override
        public void onItemClick(int position) {
            // A tap on the row itself, outside its buttons, opens the detail screen for that order
            // id.
            TelderoGroupOrderDetailActivity.startGroupOrderDetailActivity(getContext(), orders.get(position).getId());
        }

        @Override
        public void onViewClick(int position, View view) {
            // Matched on the clicked view's id. A view whose id is not listed does nothing.
            switch (view.getId()) {
                case R.id.btn_order_check:
                    doOrderCheck(position);
                    break;

                case R.id.btn_order_share:
                    doOrderShare(position);
                    break;

                case R.id.btn_order_contact:
                    doOrderContact(position);
                    break;

                case R.id.btn_order_logistics:
                    doOrderLogistics(position);
                    break;

                case R.id.btn_order_receipt:
                    doOrderReceipt(position);
                    break;

                case R.id.btn_order_delivery:
                    doOrderDelivery(position);
                    break;

                case R.id.btn_order_cancel:
                    doOrderCancel(position);
                    break;

                case R.id.btn_order_pay:
                    doOrderPay(position);
                    break;

                case R.id.btn_order_delete:
                    doOrderDelete(position);
                    break;

                case R.id.btn_order_evaluate:
                    doOrderEvaluate(position);
                    break;
            }
        }
    }

    private class GroupTimeFinishListener implements TelderoGroupOrderListAdapter.GroupTimeFinishCallback {
        @Override
        public void onFinish() {
            // Reloads page 1 when the adapter reports that a group countdown has run out.
            refreshGroupOrderList();
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // While any list request is running the gesture is ignored. The spinner it showed
            // stays until that request's reply turns it off.
            if (requestState == IDLE) {
                pageItem = 1;
                requestState = DROPDOWN;
                requestGroupOrderList(pageItem);
            }
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Load-more needs four things: scrolling has settled, no list request is running, the
            // custom view reports direction 1, and the last visible position is the last item.
            // Example: with 8 rows, lastVisibleItem 7 gives 7 + 1 == 8, so pageItem (2 after the
            // first page) is requested.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && requestState == IDLE && recyclerViewContent.getScrollDirection() == 1 && lastVisibleItem + 1 == groupOrderListAdapter.getItemCount()) {
                requestState = PULLUP;
                requestGroupOrderList(pageItem);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Passes scroll deltas to the base class's back-to-top handling.
            onToTopScroll(dx, dy);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // Re-read on every scroll so it is current when the scroll settles.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        }
    }

    private class GroupOrderListCallBack implements RequestCallback {
        private final int requestId;

        GroupOrderListCallBack(int requestId) {
            this.requestId = requestId;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            // A stale reply returns before touching rows, requestState or the spinner, so those
            // stay owned by the newest request.
            if (requestId != listRequestId) {
                return;
            }
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoGroupOrderListBean) {
                    TelderoGroupOrderListBean bean = (TelderoGroupOrderListBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {

                        // Rows are cleared only for a refresh whose reply has code 0. A failed
                        // refresh keeps the old rows.
                        if (requestState == DROPDOWN) {
                            orders.clear();
                        }

                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null && bean.getData().getInfo().getList().size() != 0) {
                            // Raised only when this page had rows. Example: after page 1 returns 8
                            // rows, pageItem becomes 2 for the next load-more.
                            pageItem++;
                            orders.addAll(bean.getData().getInfo().getList());
                        }

                        // Decided by the whole list, not this page, so an empty load-more page
                        // leaves existing rows visible.
                        if (orders.size() != 0) {
                            recyclerViewWithEmptyContent.setEmptyHidden(true);
                        } else {
                            recyclerViewWithEmptyContent.setEmptyHidden(false);
                        }
                        groupOrderListAdapter.notifyDataSetChanged();

                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), entity.getMsg());
                }
            }

            // Reached on every non-stale success path, including error codes and a non-list
            // entity, so gestures work again after any reply.
            requestState = IDLE;
            swipeRefreshLayoutCompatContent.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String msg) {
            if (requestId != listRequestId) {
                return;
            }
            // The same reset happens here so that a network failure does not leave the list locked
            // in DROPDOWN or PULLUP.
            requestState = IDLE;
            swipeRefreshLayoutCompatContent.setRefreshing(false);
            TelderoTools.showToast(getContext(), msg);
        }
    }

    private class GroupOrderTeamCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoGroupOrderTeamBean) {
                    TelderoGroupOrderTeamBean bean = (TelderoGroupOrderTeamBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {

                        if (bean.getData().getInfo() != null) {
                            // Stored in the field so onDestroy can recycle it. With no info in the
                            // reply, no dialog is shown and nothing is reported.
                            teamCheckDialog = TelderoTeamCheckDialog.getInstance();
                            teamCheckDialog.showGroupOrderTeamDialog(getContext(), bean);
                        }

                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            TelderoTools.showToast(getContext(), msg);
        }
    }

    private class GroupOrderReceiptCallBack implements RequestCallback {
        public int position;

        public GroupOrderReceiptCallBack(int position) {
            this.position = position;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {

                        // A confirmed receipt opens the evaluation center on the group-order type.
                        // This callback does not reload the list.
                        TelderoEvaluateCenterActivity.startActivity(getActivity(), TelderoEvaluateFragment.ORDER_EVALUATE_TYPE_GROUP);

                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            TelderoTools.showToast(getContext(), msg);
        }
    }

    private class GroupOrderDeliveryCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {

                        // The reminder request changes nothing shown, so only a toast confirms it.
                        showToast("已催卖家发货啦");

                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            TelderoTools.showToast(getContext(), msg);
        }
    }

    private class GroupOrderCancelCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {

                        // The cancelled order changes status on the server, so the list is
                        // reloaded from page 1 and not edited locally.
                        refreshGroupOrderList();
                        showToast("订单取消成功");

                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            TelderoTools.showToast(getContext(), msg);
        }
    }

    private class GroupOrderDeleteCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {

                        // The deleted row disappears through a page-1 reload, not by removing it
                        // from orders.
                        refreshGroupOrderList();
                        showToast("订单删除成功");

                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(getContext(), entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            TelderoTools.showToast(getContext(), msg);
        }
    }

    private class DialogClickListener implements DialogInterface.OnClickListener {
        private int type;
        private int position;

        public DialogClickListener(int type, int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The button index in which is ignored. Only the confirm button carries this listener.
            switch (type) {
                case GROUP_ORDER_DIALOG_RECEIPT:
                    requestGroupOrderReceipt(position);
                    break;
                case GROUP_ORDER_DIALOG_DELETE:
                    requestGroupOrderDelete(position);
                    break;
            }
        }
    }

    private class GroupOrderPayCallBack implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what == 0 triggers a reload. Returning false lets the Handler's own
            // handleMessage run as well.
            if (msg.what == 0) {
                refreshGroupOrderList();
            }
            return false;
        }
    }

    private class ReasonClickedListener implements TelderoOnReasonClickedListener {
        @Override
        public void onReasonClickedListener(Object object, String selected) {
            // object is the Integer position the parent received from doOrderCancel, and selected
            // is the chosen reason text sent with the cancel.
            requestGroupOrderCancel((Integer) object, selected);
        }
    }
}
