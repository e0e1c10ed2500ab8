/*
 * Shows one paged list of the user's coupons, filtered by a category taken from the "item"
 * argument and by a goods type, and loads its pages from the server. initData builds the shared
 * list and adapter, initRequest asks for page 1, and CouponMineCallBack either replaces or appends
 * rows depending on isRefreshItem. Pull-to-refresh resets to page 1 in DROPDOWN mode, and stopping
 * a scroll on the last row while IDLE asks for the next page in PULLUP mode. Each server reply is
 * also passed to the CouponListCallBack so the host can update its tab titles.
 */
package com.teldero.main.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.mine.TelderoCouponListAdapter;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoCouponBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.recyclerviewutils.TelderoDividerItemDecoration;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoCouponListFragment extends TelderoBaseFragment {

    // Loading states of the list
    private static final int IDLE = 0;
    /**
     * The same constant is also compared against the scroll direction reported by the recycler
     * view in ScrollListener.
     */
    private static final int DROPDOWN = 1;
    private static final int PULLUP = 2;

    private List<TelderoCouponBean.Coupon> couponItem;
    private TelderoCouponListAdapter adapterItem;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutContent;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty;
    private TelderoDirectionRecyclerView recyclerViewItem;

    /**
     * Category index 0 to 2, mapped to a request value by getRequestCate and also handed to the
     * adapter.
     */
    private int item;
    /**
     * Next page to request; it advances only when a reply brings a non-empty list, so after an
     * empty page the next pull-up asks for the same page again.
     */
    private int pageItem = 1;
    private String goodsType = "";

    /**
     * Kept up to date in onScrolled and read when scrolling stops, to tell whether the bottom row
     * is showing.
     */
    private int lastVisibleItem = 0;
    /**
     * Starts as DROPDOWN so the first reply clears the list, and TouchListener consumes touches
     * until that first reply arrives.
     */
    private int isRefreshItem = DROPDOWN;

    private CouponListCallBack couponListCallBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group,
                             @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, group, savedInstanceState, R.layout.teldero_coupon_list_fragment);
    }

    @Override
    public void initView() {
        recyclerViewWithEmpty = findViewById(R.id.recyclerViewWithEmpty);
        recyclerViewItem = recyclerViewWithEmpty.getRecyclerView();
        swipeRefreshLayoutContent = findViewById(R.id.swipeRefreshLayoutContent);

        recyclerViewWithEmpty.setEmptyMessage(R.mipmap.teldero_coupon_list_empty_background, null, null);
        recyclerViewWithEmpty.setEmptyHidden(true);

        recyclerViewItem.addItemDecoration(new TelderoDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 10));
        recyclerViewItem.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewItem.setItemAnimator(new DefaultItemAnimator());
        recyclerViewItem.setHasFixedSize(true);
        recyclerViewItem.setNestedScrollingEnabled(true);
        // Change animations are turned off so rows refreshed by notifyDataSetChanged are redrawn
        // without a cross-fade.
        recyclerViewItem.getItemAnimator().setChangeDuration(0);
        ((SimpleItemAnimator) recyclerViewItem.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        // The arguments bundle must be set before this runs; a null getArguments() would throw
        // here.
        item = getArguments().getInt("item");
        goodsType = getArguments().getString("goodsType");

        couponItem = new ArrayList<>();
        adapterItem = new TelderoCouponListAdapter(getContext(), item, couponItem);
        recyclerViewItem.setAdapter(adapterItem);
    }

    @Override
    public void initListener() {
        recyclerViewItem.setOnScrollListener(new ScrollListener());
        recyclerViewItem.setOnTouchListener(new TouchListener());
        swipeRefreshLayoutContent.setOnRefreshListener(new RefreshListener());
        adapterItem.setOnItemClickListener(new CouponAdapterClickListener());
        adapterItem.setOnViewClickListener(new CouponAdapterClickListener());
    }

    @Override
    public void initRequest() {
        requestCouponList(pageItem);
    }

    public void setListener(CouponListCallBack callBack) {
        this.couponListCallBack = callBack;
    }

    private void requestCouponList(int page) {
        // The page number is sent as a string, together with the goods type and the category
        // derived from item.
        postRequest(TelderoParams.getCouponMineParams(goodsType, getRequestCate(), String.valueOf(page)),
                TelderoCouponBean.class, new CouponMineCallBack());
    }

    private String getRequestCate() {
        String requestCate;
        // For example, item 1 gives "used" and item 2 gives "past", while 0 and any other value
        // give an empty category.
        switch (item) {
            case 0:
                requestCate = "";
                break;
            case 1:
                requestCate = "used";
                break;

            case 2:
                requestCate = "past";
                break;

            default:
                requestCate = "";
                break;
        }

        return requestCate;
    }

    private void updateItemTitleView(TelderoCouponBean response) {
        // The host callback is optional, so replies are simply not forwarded when none was set.
        if (couponListCallBack != null)
            couponListCallBack.updateItemTitleView(response);
    }

    private class CouponAdapterClickListener implements TelderoCouponListAdapter.ItemClickListener,
            TelderoCouponListAdapter.ViewClickListener {
        @Override
        public void onItemClick(int position) {
        }

        @Override
        public void onViewClick(View view, int position) {
            if (view.getId() == R.id.textViewApplyImmediate) {
                // The position indexes the list shared with the adapter; the local variable
                // shadows the field of the same name.
                TelderoCouponBean.Coupon couponItem = TelderoCouponListFragment.this.couponItem.get(position);
                TelderoClickEvent.conversionToActivity(getParent(), couponItem.getClicktype(),
                        couponItem.getClickbody(), couponItem.getClickvalue(), false);
            }
        }
    }

    private class CouponMineCallBack implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity response, String flag) {
            if (response.isSuccesses()) {
                if (response instanceof TelderoCouponBean) {
                    TelderoCouponBean responseCoupon = (TelderoCouponBean) response;
                    // The host is told before the data code is checked, so its titles are updated
                    // even from a reply that carries an error message.
                    updateItemTitleView(responseCoupon);
                    if (responseCoupon != null && responseCoupon.getData() != null &&
                            responseCoupon.getData().getCode() == 0) {
                        // Only a refresh clears the old rows; a pull-up keeps them so the new page
                        // is appended.
                        if (isRefreshItem == DROPDOWN) couponItem.clear();
                        if (responseCoupon.getData().getInfo() != null &&
                                responseCoupon.getData().getInfo().getList() != null &&
                                responseCoupon.getData().getInfo().getList().size() != 0) {
                            // For example, if page 1 returns 10 coupons, pageItem becomes 2 and
                            // the list holds 10 rows, so the next pull-up requests page 2.
                            pageItem++;
                            couponItem.addAll(responseCoupon.getData().getInfo().getList());
                        }
                        // The empty background shows only when the merged list has no rows at all.
                        if (couponItem.size() != 0) recyclerViewWithEmpty.setEmptyHidden(true);
                        else recyclerViewWithEmpty.setEmptyHidden(false);

                        isRefreshItem = IDLE;
                        adapterItem.notifyDataSetChanged();
                    } else if (responseCoupon != null && responseCoupon.getData() != null &&
                            responseCoupon.getData().getMsg() != null)
                        TelderoTools.showToast(getContext(), responseCoupon.getData().getMsg());
                }
            } else if (response.getMsg() != null)
                TelderoTools.showToast(getContext(), response.getMsg());
            // The state is reset on every reply path, including failures, so later refreshes and
            // pull-ups are not blocked.
            isRefreshItem = IDLE;
            swipeRefreshLayoutContent.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String errorMsg) {
            isRefreshItem = IDLE;
            swipeRefreshLayoutContent.setRefreshing(false);
            TelderoTools.showToast(getContext(), errorMsg);
        }
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // A page load starts only when the scroll has stopped, no load is running, the
            // direction matches, and the last visible row is the adapter's final row; for example,
            // with 10 rows and lastVisibleItem 9, 9 + 1 equals 10 and page pageItem is requested.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isRefreshItem == IDLE &&
                    recyclerViewItem.getScrollDirection() == DROPDOWN &&
                    lastVisibleItem + 1 == adapterItem.getItemCount()) {
                isRefreshItem = PULLUP;
                requestCouponList(pageItem);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The position is tracked only when a LinearLayoutManager is in use, which
                // initView sets.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        }
    }

    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            // DROPDOWN makes the next successful reply clear the list and makes TouchListener
            // swallow touches until the reply arrives.
            isRefreshItem = DROPDOWN;
            pageItem = 1;
            requestCouponList(pageItem);
        }
    }

    // Consumes touches while a pull-down refresh is running
    private class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returning true consumes the event, so the list ignores touches while a refresh is
            // pending.
            return isRefreshItem == DROPDOWN;
        }
    }

    /**
     * Lets the host receive each coupon reply this fragment gets, even when its data code is not
     * 0.
     */
    public interface CouponListCallBack {
        void updateItemTitleView(TelderoCouponBean response);
    }

}
