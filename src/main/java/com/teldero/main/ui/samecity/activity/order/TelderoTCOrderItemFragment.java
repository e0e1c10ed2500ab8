/*
 * Shows one tab of same-city orders as a paged list that can be pulled down to refresh, and runs
 * the per-order actions from its row buttons. A refresh, or a scroll that settles at the last row,
 * calls requestTCOrderList; TCOrderListCallBack merges the returned page into the orders list that
 * the adapter renders. The fields pageItem and requestState are shared by these paths and keep
 * list requests from overlapping. Row taps go through ListClickListener to the do* methods, some
 * of them behind a confirm or reason dialog, and then to the request* methods, whose callbacks
 * refresh the list or show a toast. The fragment arguments must hold "item" and "shoptype" before
 * initData runs, and shoptype "0" or "1" selects the store and payment variants.
 */
package com.teldero.main.ui.samecity.activity.order;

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
import com.teldero.main.adapter.samecity.TelderoTCOrderListAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.samecity.TelderoTCOrderListBean;
import com.teldero.main.iface.TelderoOnReasonClickedListener;
import com.teldero.main.manager.TelderoToast;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.city.TelderoBobaoShopActivity;
import com.teldero.main.ui.evaluate.activity.TelderoEvaluateCenterActivity;
import com.teldero.main.ui.evaluate.fragment.TelderoEvaluateFragment;
import com.teldero.main.ui.shop.order.TeldeRoOrderExpressActivity;
import com.teldero.main.ui.shop.order.TeldeRoOrderExpressListActivity;
import com.teldero.main.ui.shop.store.TelderoTCStoreDetailsActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.teldero.main.view.mine.TelderoOderPayDialog;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.http.okhttp.HttpTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements HttpTask.CallBack only for the refund request made in doOrderRefund; every other
 * request passes its own RequestCallback inner class to postRequest.
 */
public class TelderoTCOrderItemFragment extends TelderoBaseToTopFragment implements HttpTask.CallBack {

    //全部
    public static final int TC_ORDER_LIST_STATE_ALL = 99;

    //待付款
    public static final int TC_ORDER_LIST_STATE_UNPAY = 0;

    //待发货
    public static final int TC_ORDER_LIST_STATE_UNDELIVERY = 1;

    //待收货
    public static final int TC_ORDER_LIST_STATE_UNRECEIPT = 2;

    //已完成
    public static final int TC_ORDER_LIST_STATE_COMPLETED = 3;

    //已关闭
    public static final int TC_ORDER_LIST_STATE_CLOSED = -1;

    //全部（标题）
    public static final String TC_ORDER_LIST_TITLE_ALL = "全部";

    //待付款（标题）
    public static final String TC_ORDER_LIST_TITLE_UNPAY = "待付款";

    //待发货（标题）
    public static final String TC_ORDER_LIST_TITLE_UNDELIVERY = "待发货";

    //待收货（标题）
    public static final String TC_ORDER_LIST_TITLE_UNRECEIPT = "待收货";

    //已完成（标题）
    public static final String TC_ORDER_LIST_TITLE_COMPLETED = "已完成";

    //订单
    private TextView textViewTop;
    /**
     * The pull-to-refresh container; its spinner is stopped in both branches of
     * TCOrderListCallBack.
     */
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutCompatContent;
    /**
     * Wrapper that owns the empty-state view; the actual list is the inner RecyclerView held in
     * recyclerViewContent.
     */
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmptyContent;
    private TelderoDirectionRecyclerView recyclerViewContent;
    /**
     * Next page number to request. It is reset to 1 on refresh and advanced only when a page
     * returns at least one order. After pages 1 and 2 both return orders it is 3, and an empty
     * page 3 leaves it at 3, so the next pull-up asks for page 3 again.
     */
    private int pageItem = 1;
    /**
     * Index of the last visible row, updated in onScrolled and compared with the adapter count in
     * onScrollStateChanged.
     */
    private int lastVisibleItem = 0;
    /**
     * Status filter read from the "item" argument and sent to the server as a string with each
     * list request.
     */
    private int item;
    private static final int IDLE = 0;
    private static final int DROPDOWN= 1;
    private static final int PULLUP = 2;
    /**
     * IDLE while no list request is running, DROPDOWN during a reload from page 1, and PULLUP
     * while the next page loads. Only TCOrderListCallBack sets it back to IDLE, on success or
     * failure, so until a callback arrives no other list request starts.
     */
    private int requestState = IDLE;
    /**
     * Positions passed by the adapter's click callbacks are indexes into this list, and every
     * request* and do* method reads the order at that index.
     */
    private List<TelderoTCOrderListBean.Order> orders;
    private TelderoTCOrderListAdapter TCOrderListAdapter;
    /**
     * Overwritten from the arguments in initData. doOrderShop and doOrderPay act only on "0" and
     * "1"; for any other value they do nothing.
     */
    private String shoptype = "0";

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Hands this fragment's layout to the base class, which inflates it.
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_tc_order_item_fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a started activity, whatever its request or result code, reloads from
        // page 1 unless a list request is already running.
        refreshTCOrderList();
    }

    @Override
    public void initView() {
        super.initView();
        textViewTop = (TextView) findViewById(R.id.tv_order_top);
        swipeRefreshLayoutCompatContent = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.srl_order_content);
        recyclerViewWithEmptyContent = (TelderoRecyclerViewWithEmpty) findViewById(R.id.erv_order_content);
        recyclerViewContent = recyclerViewWithEmptyContent.getRecyclerView();
        // The empty view starts hidden and is shown only when a successful list response leaves
        // orders empty.
        recyclerViewWithEmptyContent.setEmptyMessage(R.mipmap.teldero_group_order_list_empty_view, "暂时没有相关订单", null);
        recyclerViewWithEmptyContent.setEmptyHidden(true);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(true);
        // A zero change duration and disabled change animations make notifyDataSetChanged redraw
        // rows in place instead of cross-fading them.
        recyclerViewContent.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewContent.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        super.initData();
        orders = new ArrayList<>();
        // getArguments() must not be null. getInt yields 0 for a missing "item", while getString
        // yields null for a missing "shoptype", and the switch statements on shoptype need a
        // non-null value.
        item = getArguments().getInt("item");
        shoptype = getArguments().getString("shoptype");
        TCOrderListAdapter = new TelderoTCOrderListAdapter(getContext(), orders);
        recyclerViewContent.setAdapter(TCOrderListAdapter);
    }

    @Override
    public void initListener() {
        // Needs the adapter created in initData, so initData has to run first.
        TCOrderListAdapter.setOnListClickListener(new ListClickListener());
        swipeRefreshLayoutCompatContent.setOnRefreshListener(new RefreshListener());
        recyclerViewContent.setOnScrollListener(new ScrollListener());
    }

    @Override
    public void initRequest() {
        // Loads only if this tab is already visible; otherwise setUserVisibleHint starts the first
        // load when the tab is shown.
        if (getUserVisibleHint()) {
            ((TelderoBaseActivity)getActivity()).getServiceTels();
            refreshTCOrderList();
        }
    }

    @Override protected View getToTopView() {
        return textViewTop;
    }

    @Override protected View getScrollableView() {
        return recyclerViewContent;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded() guards calls made before the fragment is attached, and the null check covers
        // the time before initData creates orders.
        if (isVisibleToUser && isAdded()) {
            // Reloads only an empty list, so returning to a tab that already shows orders does not
            // fetch again.
            if (orders != null && orders.size() <= 0) {
                refreshTCOrderList();
            }
        }
    }

    private void requestTCOrderList(int page) {
        // Requests the given page of the current filter with a fixed page size of "8"; the
        // response is handled by TCOrderListCallBack.
        postRequest(TelderoParams.getTCOrderListParams(String.valueOf(item), String.valueOf(page), "8", shoptype,"0"), TelderoTCOrderListBean.class, new TCOrderListCallBack());
    }

    private void requestTCOrderReceipt(int position) {
        // The position is read here when the request is built; the callback does not look the
        // order up again.
        postRequest(TelderoParams.getTCOrderReceiptParams(orders.get(position).getOrderid()), TelderoBaseBeanNoInfo.class, new TCOrderReceiptCallBack(position));
    }

    private void requestTCOrderDelivery(int position) {
        postRequest(TelderoParams.getTCReminderOrderParams(orders.get(position).getOrderid()), TelderoBaseBeanNoInfo.class, new TCOrderDeliveryCallBack());
    }

    private void requestTCOrderCancel(int position, String reason) {
        postRequest(TelderoParams.getTCOrderCancelParams(orders.get(position).getOrderid(), reason), TelderoBaseBeanNoInfo.class, new TCOrderCancelCallBack());
    }

    //删除订单
    private void requestTCOrderDelete(int position) {
        postRequest(TelderoParams.getTCOrderDeleteParams(orders.get(position).getOrderid()), TelderoBaseBeanNoInfo.class, new TCOrderDeleteCallBack());
    }

    private void doOrderShop(int position) {
        // An order without a merchant id opens no shop page.
        if (!TelderoTools.isEmpty(orders.get(position).getMerchid())) {
            switch (shoptype) {
                case "0":
                    TelderoTCStoreDetailsActivity.startTCStoreDetailsActivity(getContext(), orders.get(position).getMerchid());
                    break;
                case "1":
                    TelderoBobaoShopActivity.startBobaoShopActivity(getContext(), orders.get(position).getMerchid());
                    break;
            }
        }

    }

    private void doOrderLogistics(int position) {
        // A null or "1" express_total opens the single-shipment screen with the carrier, tracking
        // number and mobile number. Any other value, for example "2", opens the shipment list for
        // the order id.
        if (orders.get(position).getExpress_total() == null || "1".equals(orders.get(position).getExpress_total())) {
            TeldeRoOrderExpressActivity.startOrderExpressActivity(getContext(),
                    orders.get(position).getExpress(),
                    orders.get(position).getExpresscom(),
                    orders.get(position).getExpresssn(),
                    orders.get(position).getMobile());
        } else {
            TeldeRoOrderExpressListActivity.startTeldeRoOrderExpressListActivity(getContext(), orders.get(position).getOrderid(),true);
        }
    }

    private void doOrderReceipt(int position) {
        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(getContext());
        // The listener carries the action code and row position to DialogClickListener; the cancel
        // button gets no listener.
        confirmDialog.showConfirmDialog(getContext(), "是否确认收货", "", "确认收货", "取消", new DialogClickListener(TC_ORDER_DIALOG_RECEIPT, position), null);
    }

    private void doOrderDelivery(int position) {
        requestTCOrderDelivery(position);
    }

    private void doOrderCancel(int position) {
        // The host shows the reason dialog, and the chosen reason comes back through
        // ReasonClickedListener with the row position as its type.
        getParent().showCancelOrderDialog(position, new ReasonClickedListener());
    }

    private void doOrderPay(int position) {
        switch (shoptype) {
            case "0":
                // Passes the order price and the user's credit2 balance, and the dialog reports
                // its result through TCOrderPayCallBack.
                TelderoOderPayDialog.showTCOrderDialog(getContext(), orders.get(position).getOrderid(), orders.get(position).getPrice(), getUserInfo().getCredit2(), new TCOrderPayCallBack(), false);
                break;
            case "1":
                TelderoOderPayDialog.showBobaoOrderDialog(getContext(), orders.get(position).getOrderid(), orders.get(position).getPrice(), getUserInfo().getCredit2(), new TCOrderPayCallBack(), false);
                break;
        }
    }

    /**
     * Action code used by DialogClickListener to choose deletion; the receipt code is declared
     * further down.
     */
    private static final int TC_ORDER_DIALOG_DELETE = 2;

    @Override
    public void onHttpStart(HttpTask task) {

    }

    @Override
    public void onHttpSuccess(HttpTask task, Object response) {
        // Identifies the response by method name; responses for any other method get no handling
        // here.
        if(task.getMethod().equals("Cityreception.ApplyRefund")){
            TelderoToast.showText("已申请退款！");
        }
    }

    @Override
    public void onHttpFailed(HttpTask task, int errorCode, String errorMessage) {
        if(task.getMethod().equals("Cityreception.ApplyRefund")){
            TelderoToast.showText(errorMessage);
        }
    }

    private void doOrderDelete(int position) {
        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(getContext());
        confirmDialog.showConfirmDialog(getContext(), "是否删除订单", "", "删除订单", "取消", new DialogClickListener(TC_ORDER_DIALOG_DELETE, position), null);
    }

    private void doOrderRefund(int position) {
        // The outcome arrives in onHttpSuccess or onHttpFailed, and neither of them reloads the
        // list.
        mRequestManager.getSameCityRequest().refundGood(orders.get(position).getOrderid(),TelderoTCOrderItemFragment.this);
    }
    private class ReasonClickedListener implements TelderoOnReasonClickedListener {
        @Override
        public void onReasonClickedListener(Object type, String reason) {
            // type must be an Integer row position, or the cast throws ClassCastException.
            requestTCOrderCancel((Integer) type, reason);
        }
    }

    private void refreshTCOrderList() {
        if (requestState != IDLE) {
            return;
        }
        // Resetting the page before the request makes TCOrderListCallBack clear the old orders
        // before adding the new ones.
        pageItem = 1;
        // A refresh starts only when no other list request is in flight.
        requestState = DROPDOWN;
        // Shows the spinner for reloads started from code, because only the swipe gesture shows it
        // by itself.
        swipeRefreshLayoutCompatContent.setRefreshing(true);
        requestTCOrderList(pageItem);
    }

    private class ListClickListener implements TelderoTCOrderListAdapter.ListClickListener {

        @Override
        public void onItemClick(int position) {
            // Tapping a row outside its buttons opens the order detail screen for that order id.
            TelderoTCOrderDetailActivity.startTCOrderDetailActivity(getContext(), orders.get(position).getOrderid());
        }

        @Override
        public void onViewClick(int position, View view) {
            // Dispatches on the id of the tapped view; an id not listed here is ignored.
            switch (view.getId()) {
                case R.id.tv_order_name:
                    doOrderShop(position);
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
                case R.id.btn_refund:
                    doOrderRefund(position);
                    break;
            }
        }

    }


    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // A swipe made while a request is running starts nothing new; the spinner from the
            // gesture stays until that request's callback stops it.
            if (requestState == IDLE) {
                pageItem = 1;
                requestState = DROPDOWN;
                requestTCOrderList(pageItem);
            }
        }

    }

    private class ScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrollStateChanged (RecyclerView view, int newState){
            super.onScrollStateChanged(view, newState);
            // Acts only after scrolling has settled, while no list request is running, and when
            // the custom list reports scroll direction 1.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && requestState == IDLE && recyclerViewContent.getScrollDirection() == 1) {
                // True when the last adapter row is visible. With 8 rows and lastVisibleItem 7, 7
                // + 1 equals 8, so it loads page pageItem, which is 2 after one non-empty page.
                if (lastVisibleItem+1 == TCOrderListAdapter.getItemCount()) {
                    requestState = PULLUP;
                    requestTCOrderList(pageItem);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView,int dx, int dy){
            super.onScrolled(recyclerView,dx,dy);
            // Forwards every scroll to the base class's scroll-to-top handling.
            onToTopScroll(dx, dy);
            // lastVisibleItem is updated only for a LinearLayoutManager, which is the layout
            // manager set in initView.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager=(LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = linearManager.findLastVisibleItemPosition();
            }
        }
    }

    /**
     * Action code used by DialogClickListener to choose receipt confirmation.
     */
    private static final int TC_ORDER_DIALOG_RECEIPT = 1;

    private class DialogClickListener implements DialogInterface.OnClickListener {
        private int type;
        private int position;

        public DialogClickListener(int type, int position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Runs the request stored for this dialog, using the action code and position captured
            // when the dialog was built.
            switch (type) {
                case TC_ORDER_DIALOG_RECEIPT:
                    requestTCOrderReceipt(position);
                break;
                case TC_ORDER_DIALOG_DELETE:
                    requestTCOrderDelete(position);
                    break;
            }
        }

    }

    private class TCOrderPayCallBack implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A message with what 0 reloads from page 1; other values are
                    // ignored. Returning false marks the message as not handled.
                    refreshTCOrderList();
                    break;
            }
            return false;
        }

    }


    private class TCOrderDeleteCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String resultinfo) {
            // Success needs two checks: isSuccesses() on the response and a data code of 0. A
            // failed response shows its top-level message, and a non-zero code shows the message
            // inside data.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) baseEntity;
                    // Reloads from page 1 so the deleted order disappears, then shows the toast.
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        refreshTCOrderList();
                        showToast("订单删除成功");
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (baseEntity.getMsg() != null)
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
            }

        }

        @Override
        public void onRequestFailed(String failedmsg) {
            TelderoTools.showToast(getContext(), failedmsg);
        }

    }

    private class TCOrderCancelCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String resultinfo) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) baseEntity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // A cancelled order changes status, so the list is reloaded from page 1 to
                        // show it in its new state.
                        refreshTCOrderList();
                        showToast("订单取消成功");
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (baseEntity.getMsg() != null)
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
            }

        }

        @Override
        public void onRequestFailed(String failedmsg) {
            TelderoTools.showToast(getContext(), failedmsg);
        }

    }

    private class TCOrderDeliveryCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String resultinfo) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) baseEntity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // A reminder sent to the seller changes no order data, so the list is not
                        // reloaded here.
                        showToast("已催卖家发货啦");
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (baseEntity.getMsg() != null)
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
            }

        }

        @Override
        public void onRequestFailed(String failedmsg) {
            TelderoTools.showToast(getContext(), failedmsg);
        }

    }

    private class TCOrderReceiptCallBack implements RequestCallback {

        public int position;

        public TCOrderReceiptCallBack(int position) {
            this.position = position;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String resultinfo) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                    TelderoBaseBeanNoInfo bean = (TelderoBaseBeanNoInfo) baseEntity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // After a confirmed receipt, opens the evaluation center with type 5 when
                        // shoptype is "1", and with the TC evaluation type otherwise.
                        TelderoEvaluateCenterActivity.startActivity(mContext, "1".equals(shoptype) ? 5 : TelderoEvaluateFragment.ORDER_EVALUATE_TYPE_TC);
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsg());
                    }
                }
            } else {
                if (baseEntity.getMsg() != null)
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
            }

        }

        @Override
        public void onRequestFailed(String failedmsg) {
            TelderoTools.showToast(getContext(), failedmsg);
        }

    }

    private class TCOrderListCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String resultinfo) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoTCOrderListBean) {
                    TelderoTCOrderListBean bean = (TelderoTCOrderListBean) baseEntity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // Page 1 replaces the current list, which covers a refresh and also a
                        // pull-up made before any page has returned orders.
                        if (pageItem == 1) {
                            orders.clear();
                        }
                        // The page counter advances only together with a non-empty page, so it
                        // always points at the first page not yet loaded.
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null && bean.getData().getInfo().getList().size() != 0) {
                            pageItem++;
                            orders.addAll(bean.getData().getInfo().getList());
                        }
                        // The empty view is shown only when no orders remain after the merge,
                        // including when page 1 comes back empty.
                        if (orders.size() != 0) {
                            recyclerViewWithEmptyContent.setEmptyHidden(true);
                        } else {
                            recyclerViewWithEmptyContent.setEmptyHidden(false);
                        }
                        TCOrderListAdapter.notifyDataSetChanged();
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsgX() != null) {
                        TelderoTools.showToast(getContext(), bean.getData().getMsgX());
                    }
                }
            } else {
                if (baseEntity.getMsg() != null)
                    TelderoTools.showToast(getContext(), baseEntity.getMsg());
            }
            // Reached on every success path, including error codes, so a rejected response still
            // releases the request guard and stops the spinner.
            requestState = IDLE;
            swipeRefreshLayoutCompatContent.setRefreshing(false);

        }

        @Override
        public void onRequestFailed(String failedmsg) {
            // A network failure also releases the guard and stops the spinner before the error is
            // shown, so the next refresh or pull-up can run.
            requestState = IDLE;
            swipeRefreshLayoutCompatContent.setRefreshing(false);
            TelderoTools.showToast(getContext(), failedmsg);
        }

    }

}
