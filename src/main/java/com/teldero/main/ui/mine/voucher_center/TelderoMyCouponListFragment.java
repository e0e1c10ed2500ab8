/*
 * Shows one category of the user's coupons, chosen by the "cate" argument, as a single-column list
 * with pull-to-refresh and load-more. Each request goes through
 * TelderoVoucherCenterPresenter.getSaleMyCouponList with the current page and page size. Replies
 * are handled in onSaleGetCouponListSuccess or onSaleGetCouponListFailed, which update the
 * adapter, the refresh layout's paging state and the page counter. Successful replies also pass
 * the coupon totals to TelderoMyCouponActivity.updateTotal_user so the tab titles follow. Tapping
 * a coupon routes to a click target, a goods page or the coupon's goods list.
 */
package com.teldero.main.ui.mine.voucher_center;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.mine.TelderoMyCouponBean;
import com.teldero.main.entity.mine.TelderoSaleCouponListBean;
import com.teldero.main.iface.TelderoCouponClickedListener;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.mine.voucher_center.presenter.TelderoVoucherCenterPresenter;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.util.TelderoResUtil;

public class TelderoMyCouponListFragment extends TelderoBaseToTopFragment
        implements SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadFailedListener, TelderoRefreshLoadLayout.OnLoadListener {

    private TelderoRefreshLoadLayout refreshLayout;
    private RecyclerView recyclerview;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_my_coupon_fragment);
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.refresh);
        recyclerview = findViewById(R.id.rcv);
        // Registers this fragment as the load-more listener for the list.
        refreshLayout.setOnLoadListener(recyclerview, this);
        textViewBackToTop = findViewById(R.id.textViewBackToTop);
    }

    private String cate = "";
    private TelderoVoucherCenterPresenter presenter;
    private TelderoVoucherCenterAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        // The value comes from TelderoMyCouponActivity.initTitles; it is empty for the unused tab.
        cate = getArguments().getString("cate");
        presenter = new TelderoVoucherCenterPresenter(this);
        adapter = new TelderoVoucherCenterAdapter(getParent(), onReasonClickedListener);
        adapter.setOnLoadFailedListener(this);
        recyclerview.setAdapter(adapter);
        // With a span count of 1 and every item spanning all spans, the grid lays out a single
        // column.
        GridLayoutManager layoutManager = new GridLayoutManager(getParent(), COUPON_LIST_SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return COUPON_LIST_SPAN_COUNT;
            }
        });
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new InnerDecoration());
        recyclerview.addOnScrollListener(new TelderoPauseOnScrollListener(getParent()));
    }

    /**
     * Only the TelderoMyCouponBean overload acts; taps reported with a TelderoSaleCouponListBean
     * are ignored here.
     */
    TelderoCouponClickedListener onReasonClickedListener = new TelderoCouponClickedListener() {
        @Override
        public void onReasonClickedListener(TelderoMyCouponBean.ListBean listBean, int position) {
            CheckUesrCoupon(listBean);
        }

        @Override
        public void onReasonClickedListener(TelderoSaleCouponListBean.ListBean listBean, int position) {
        }
    };

    /**
     * Field initializers run before initData, so it is already 1 when the grid is built.
     */
    private final int COUPON_LIST_SPAN_COUNT = 1;

    /**
     * Picks the destination in priority order: a non-empty click body goes to TelderoClickEvent
     * with its type and value; otherwise a goods id other than "0" opens that goods' detail page;
     * otherwise the coupon's goods list opens by coupon id and name. For example, an empty body
     * and goods id "0" lead to the goods list.
     */
    private void CheckUesrCoupon(TelderoMyCouponBean.ListBean listBean) {
        if (!TelderoTools.isEmpty(listBean.getClickbody())) {
            TelderoClickEvent.conversionToActivity(mContext, listBean.getClicktype(), listBean.getClickbody(), listBean.getClickvalue(), false);
        } else if (!"0".equals(listBean.getGoodsid())) {
            TelderoShopDetailsActivity.startShopDetailsActivity(mContext, 0, listBean.getGoodsid());
        } else {
            TelderoCouponGoodsListActivity.startCouponGoodsListActivity(mContext,
                    listBean.getId(), listBean.getCouponname());
        }
    }

    private TextView textViewBackToTop;

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initRequest() {
        // The first request asks for page 1 with 10 items per page.
        presenter.getSaleMyCouponList(cate, page, pagesize);
    }

    @Override
    protected View getScrollableView() {
        return recyclerview;
    }

    /**
     * Next page to request; it advances only after a full page in onSaleGetCouponListSuccess and
     * is reset by onRefresh.
     */
    private int page = 1;
    private int pagesize = 10;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only clears the inherited isFirstVisible flag the first time the page is shown while
        // attached; no load starts here.
        if (isVisibleToUser && isAdded() && isFirstVisible) {
            isFirstVisible = false;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success handler treat the reply as a first page and clear the
        // old items.
        page = 1;
        presenter.getSaleMyCouponList(cate, page, pagesize);
    }

    @Override
    public void onLoad() {
        // Requests whatever page the last full reply advanced to.
        presenter.getSaleMyCouponList(cate, page, pagesize);
    }

    @Override
    public void onRetryLoad() {
        // A failure leaves page unchanged, so the retry asks for the same page again.
        onLoad();
    }

    public void onSaleGetCouponListSuccess(TelderoVoucherCenterPresenter.VoucherParam voucherParam, TelderoMyCouponBean.InfoBean infoBean) {
        // Uses the request's page, not the current field, to decide first-page handling.
        boolean isFirstPage = voucherParam.page == 1;
        boolean isEmpty = true;
        if (infoBean != null) {
            if (isFirstPage) {
                // A first page replaces the list instead of appending to it, which is what a
                // refresh needs.
                adapter.clearChild();
            }
            int len = infoBean.getList().size();
            isEmpty = len <= 0;
            if (!isEmpty) {
                adapter.addChild(infoBean.getList());
            }
            // A reply shorter than pagesize marks the end: with pagesize 10, 7 items stop paging,
            // while 10 items advance page to 2 and keep load-more on.
            boolean isMaxPage = len < pagesize;
            if (isMaxPage) {
                refreshLayout.setStatusNoMoreData(!isFirstPage);
            } else {
                page++;
                refreshLayout.setStatusLoading(true);
            }
            TelderoMyCouponActivity.updateTotal_user(infoBean.getTotal_user1(), infoBean.getTotal_user2(), infoBean.getTotal_user3());
        }
        // Shown when the first page has no items or no info at all.
        if (isEmpty && isFirstPage) {
            adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 9));
        }
        refreshLayout.onComplete(isFirstPage);
        closeProgressDialog();
    }

    /**
     * Leaves page untouched so a retry repeats the same request, and stops the refresh spinner.
     */
    public void onSaleGetCouponListFailed(TelderoVoucherCenterPresenter.VoucherParam voucherParam, int msgCode, String msg) {
        boolean isFirstPage = voucherParam.page == 1;
        refreshLayout.setStatusFailed(!isFirstPage);
        refreshLayout.setRefreshing(false);
        closeProgressDialog();
    }

    /**
     * Adds space1 on both sides and space2 below every item; views without an adapter position,
     * such as ones being removed, get no offsets.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space1 = TelderoResUtil.getDimension(R.dimen.px20dp);
        private int space2 = TelderoResUtil.getDimension(R.dimen.px22dp);

        public InnerDecoration() {

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            if (childAdapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            outRect.left = space1;
            outRect.right = space1;
            outRect.bottom = space2;
        }
    }
}
