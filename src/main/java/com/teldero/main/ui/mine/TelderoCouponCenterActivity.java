/*
 * Lists coupons the user can claim, filtered by the goods type from the launching Intent. It
 * offers pull-down refresh from page 1, a next-page load when scrolling stops at the last row, and
 * per-row claim and use buttons. isRefreshItem tracks the running load: DROPDOWN clears the list
 * when its page arrives, PULLUP appends, and IDLE is the only state in which the scroll listener
 * may start another page. IDLE is set again after every response or failure. The coupon list is
 * handed to the adapter and changed by the list and claim callbacks, each change being followed by
 * notifyDataSetChanged.
 */
package com.teldero.main.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.mine.TelderoCouponListAdapter;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoCouponBean;
import com.teldero.main.entity.mine.TelderoCouponObtainBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.util.recyclerviewutils.TelderoDividerItemDecoration;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoCouponCenterActivity extends TelderoBaseActivity {
    private SwipeRefreshLayout swipeRefreshLayoutContent;
    private TelderoDirectionRecyclerView recyclerViewItem;
    private TelderoCouponListAdapter adapterItem;
    private List<TelderoCouponBean.Coupon> couponItem;
    /**
     * Next page to request; it starts at 1 and is reset to 1 by pull-down refresh. It advances
     * only when a response carries rows, so an empty page is asked for again on the next load.
     */
    private int pageItem = 1;
    /**
     * Replaced in initData by the Intent extra, which is null when the launcher supplied none.
     */
    private String goodsType = "";
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty;
    /**
     * Adapter position of the last visible row, updated on every scroll and read when scrolling
     * stops.
     */
    private int lastVisibleItem = 0;

    private static final int IDLE = 0;
    private static final int DROPDOWN = 1;
    private static final int PULLUP = 2;
    /**
     * Starts as DROPDOWN, so the first response clears the list and touches on the list are
     * swallowed until it arrives.
     */
    private int isRefreshItem = DROPDOWN;

    public static void startCouponCenterActivity(Context context, String goodsType) {
        Intent intent = new Intent();
        intent.setClass(context, TelderoCouponCenterActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a Context that is not an
     * Activity, which Android otherwise refuses.
     */
    public static void startCouponCenterActivityNewTask(Context context, String goodsType) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, TelderoCouponCenterActivity.class);
        intent.putExtra("goodsType", goodsType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_coupon_center);
        setCommonTitle(getString(R.string.string_coupon_center_title_bar));
    }

    @Override
    public void initView() {
        recyclerViewWithEmpty = findViewById(R.id.recyclerViewWithEmpty);
        recyclerViewItem = recyclerViewWithEmpty.getRecyclerView();
        swipeRefreshLayoutContent = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayoutContent);
        recyclerViewWithEmpty.setEmptyMessage(R.mipmap.teldero_coupon_list_empty_background, null, null);
        // The empty-list image stays hidden until a successful response leaves no coupons.
        recyclerViewWithEmpty.setEmptyHidden(true);
        recyclerViewItem.addItemDecoration(new TelderoDividerItemDecoration(this, LinearLayoutManager.VERTICAL, 10));
        recyclerViewItem.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewItem.setItemAnimator(new DefaultItemAnimator());
        recyclerViewItem.setHasFixedSize(true);
        recyclerViewItem.setNestedScrollingEnabled(true);
        // Change animations are turned off so that notifyDataSetChanged after a claim redraws rows
        // without a cross-fade.
        recyclerViewItem.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewItem.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        couponItem = new ArrayList<>();
        goodsType = getIntent().getStringExtra("goodsType");
        adapterItem = new TelderoCouponListAdapter(this, 3, couponItem);
        recyclerViewItem.setAdapter(adapterItem);
    }

    @Override
    public void initListener() {
        // Both listeners attach to the adapter built in initData, so initData has to run before
        // this method.
        adapterItem.setOnViewClickListener(new CouponAdapterClickListener());
        adapterItem.setOnItemClickListener(new CouponAdapterClickListener());
        swipeRefreshLayoutContent.setOnRefreshListener(new RefreshListener());
        recyclerViewItem.setOnScrollListener(new ScrollListener());
        recyclerViewItem.setOnTouchListener(new TouchListener());
    }

    @Override
    public void initRequest() {
        requestCouponList(pageItem);
    }

    private void requestCouponList(int page) {
        postRequest(TelderoParams.getCouponCenterParams(goodsType, String.valueOf(page)), TelderoCouponBean.class, new CouponCenterCallBack());
    }

    private class CouponCenterCallBack implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity response, String infoCode) {
            if (response.isSuccesses()) {
                if (response instanceof TelderoCouponBean) {
                    TelderoCouponBean bean = (TelderoCouponBean) response;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        // Only a pull-down refresh discards the old rows; a PULLUP page is
                        // appended after them.
                        if (isRefreshItem == DROPDOWN) {
                            couponItem.clear();
                        }

                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null && bean.getData().getInfo().getList().size() != 0) {
                            // Example: page 2 returns 10 coupons, so pageItem becomes 3 and the
                            // next load asks for page 3; if page 2 had been empty, pageItem would
                            // stay 2.
                            pageItem++;
                            couponItem.addAll(bean.getData().getInfo().getList());
                        }

                        if (couponItem.size() != 0) {
                            recyclerViewWithEmpty.setEmptyHidden(true);
                        } else {
                            recyclerViewWithEmpty.setEmptyHidden(false);
                        }

                        // Returning to IDLE is what lets the scroll listener start the next page
                        // load.
                        isRefreshItem = IDLE;
                        adapterItem.notifyDataSetChanged();
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(TelderoCouponCenterActivity.this, bean.getData().getMsg());
                    }
                }
            } else {
                if (response.getMsg() != null) {
                    TelderoTools.showToast(TelderoCouponCenterActivity.this, response.getMsg());
                }
            }

            // Reached after every outcome of onRequestSuccess, including server errors, so a
            // rejected page does not keep further loads blocked.
            isRefreshItem = IDLE;
            swipeRefreshLayoutContent.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String failedMsg) {
            isRefreshItem = IDLE;
            // A network failure resets the state and the spinner the same way, so the user can
            // pull or scroll again to retry.
            swipeRefreshLayoutContent.setRefreshing(false);
            TelderoTools.showToast(TelderoCouponCenterActivity.this, failedMsg);
        }
    }

    private class CouponObtainCallBack implements RequestCallback {
        /**
         * This is the row index at the time of the tap. The coupon at that index is kept so the
         * response marks that coupon wherever it now sits.
         */
        private int position;
        private TelderoCouponBean.Coupon tappedCoupon;

        public CouponObtainCallBack(int position) {
            this.position = position;
            // couponItem.get throws IndexOutOfBoundsException if the position is no longer inside
            // the list.
            this.tappedCoupon = couponItem.get(position);
        }

        @Override
        public void onRequestSuccess(BaseEntity response, String infoCode) {
            if (response.isSuccesses()) {
                if (response instanceof TelderoCouponObtainBean) {
                    TelderoCouponObtainBean bean = (TelderoCouponObtainBean) response;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        if (bean.getData().getInfo() != null) {
                            // indexOf compares with equals; if no matching element remains, for
                            // example after a refresh replaced the rows, nothing is marked.
                            int index = couponItem.indexOf(tappedCoupon);
                            if (index >= 0) {
                                TelderoCouponBean.Coupon coupon = couponItem.get(index);
                                // Setting is_get to "1" is the only local change on a successful
                                // claim; the list is not reloaded.
                                coupon.setIs_get("1");
                                couponItem.set(index, coupon);
                                adapterItem.notifyDataSetChanged();
                            }
                        }
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        TelderoTools.showToast(TelderoCouponCenterActivity.this, bean.getData().getMsg());
                    }
                }
            } else {
                if (response.getMsg() != null) {
                    TelderoTools.showToast(TelderoCouponCenterActivity.this, response.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String failedMsg) {
            // A failed claim leaves the coupon unmarked and only shows the message.
            TelderoTools.showToast(TelderoCouponCenterActivity.this, failedMsg);
        }
    }

    private void requestCouponObtain(int position, String couponId) {
        postRequest(TelderoParams.getCouponObtainParams(couponId), TelderoCouponObtainBean.class, new CouponObtainCallBack(position));
    }

    private class CouponAdapterClickListener implements TelderoCouponListAdapter.ViewClickListener, TelderoCouponListAdapter.ItemClickListener {

        @Override
        public void onViewClick(View v, int position) {
            switch (v.getId()) {
                case R.id.textViewObtainImmediate:
                    // Sends the tapped coupon's id and passes its position on, so the callback can
                    // find that coupon again.
                    requestCouponObtain(position, couponItem.get(position).getId());
                    break;
                case R.id.textViewApplyImmediate:
                    TelderoCouponBean.Coupon coupon = couponItem.get(position);
                    // Navigation is delegated with the coupon's clicktype, clickbody and
                    // clickvalue, plus false as the last argument.
                    TelderoClickEvent.conversionToActivity(TelderoCouponCenterActivity.this, coupon.getClicktype(), coupon.getClickbody(), coupon.getClickvalue(), false);
                    break;
            }
        }

        @Override
        public void onItemClick(int position) {

        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Resetting to DROPDOWN and page 1 makes the response replace the whole list, and it
            // blocks touches on the list until that response arrives.
            isRefreshItem = DROPDOWN;
            pageItem = 1;
            requestCouponList(pageItem);
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int topRowVerticalPosition = ((LinearLayoutManager) recyclerViewItem.getLayoutManager()).findFirstVisibleItemPosition();
            // topView is only consulted when the first visible position is 0, where child 0 is
            // that row; a null child also counts as being at the top.
            View topView = recyclerView.getChildAt(topRowVerticalPosition);
            // Pull-down refresh is only allowed while the list is scrolled to the very top
            if (topRowVerticalPosition == 0 && (topView == null || topView.getTop() == 0)) {
                swipeRefreshLayoutContent.setEnabled(true);
            } else {
                swipeRefreshLayoutContent.setEnabled(false);
            }

            // Stored here because onScrollStateChanged compares it with the item count once
            // scrolling stops.
            lastVisibleItem = ((LinearLayoutManager) recyclerViewItem.getLayoutManager()).findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Paging starts only with no refresh spinner, an IDLE state, a scroll direction of
                // 1 and the last row visible; with 20 items, lastVisibleItem 19 gives 19 + 1 == 20
                // and pageItem is requested.
                if (!swipeRefreshLayoutContent.isRefreshing() && isRefreshItem == IDLE && recyclerViewItem.getScrollDirection() == 1 && lastVisibleItem + 1 == adapterItem.getItemCount()) {
                    // Setting PULLUP before the request stops later idle events from sending the
                    // same page twice, and makes the response append rather than clear.
                    isRefreshItem = PULLUP;
                    requestCouponList(pageItem);
                }
            }
        }
    }

    private class TouchListener implements View.OnTouchListener {

        // Swallow touches while a pull-down refresh is in progress
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes the event so the list cannot be scrolled; because the state
            // starts as DROPDOWN, this also holds before the first response.
            return isRefreshItem == DROPDOWN;
        }
    }
}
