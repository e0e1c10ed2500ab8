/*
 * Shows a paged list of sale coupons for one category, with pull-to-refresh, load-more and a claim
 * or use action on each row. Refresh and load-more both call the presenter with the shared page
 * counter. The presenter answers through onSaleGetCouponListSuccess or onSaleGetCouponListFailed,
 * which fill the adapter and set the refresh layout's status. When the fragment has no category,
 * page one also puts the response into a banner header at adapter index 0, which shifts click
 * positions by one. Claiming a coupon posts a request and, on success, flips that row's type to
 * claimed; using a coupon opens its click target, its goods details or its goods list.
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
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.common.TelderoViewType;
import com.teldero.main.entity.mine.TelderoMyCouponBean;
import com.teldero.main.entity.mine.TelderoSaleCouponListBean;
import com.teldero.main.iface.TelderoCouponClickedListener;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.mine.voucher_center.presenter.TelderoVoucherCenterPresenter;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.util.TelderoResUtil;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.Map;

/***************************************
 *
 * 优惠券
 ***************************************
 */
public class TelderoVoucherItemFragment extends TelderoBaseToTopFragment implements SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadFailedListener, TelderoRefreshLoadLayout.OnLoadListener {
    private TelderoRefreshLoadLayout refreshLayout;
    private RecyclerView recyclerview;

    private TelderoVoucherCenterPresenter presenter;
    private TelderoVoucherCenterAdapter adapter;

    /**
     * Category sent with every list request; initData replaces it with the "cateid" argument,
     * which is null if that key is missing.
     */
    private String cateid = "";
    /**
     * Next page to request, starting at 1. onRefresh resets it and only a full page of results
     * advances it, so load-more asks for the page after the last full one.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * False means the list carries a banner header at adapter index 0 and never shows the empty
     * view; true means there is no header, and an empty first page shows the empty view.
     */
    private boolean hasCateid = false;
    private TextView textViewBackToTop;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_voucher_item_fragment);
    }

    @Override
    public void initView() {
        refreshLayout = (TelderoRefreshLoadLayout) findViewById(R.id.refresh);
        recyclerview = (RecyclerView) findViewById(R.id.rcv);
        // The refresh layout watches this RecyclerView to decide when to call onLoad for the next
        // page.
        refreshLayout.setOnLoadListener(recyclerview, this);
        textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
    }

    @Override
    public void initData() {
        super.initData();
        // Requires arguments to have been set on the fragment, since both values are read from
        // getArguments().
        cateid = getArguments().getString("cateid");
        hasCateid = getArguments().getBoolean("hasCateid");
        presenter = new TelderoVoucherCenterPresenter(this);
        // The adapter gets the click listener below, so claim and use taps on rows come back into
        // this fragment.
        adapter = new TelderoVoucherCenterAdapter(getParent(), onReasonClickedListener);
        adapter.setOnLoadFailedListener(this);
        recyclerview.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(getParent(), COUPON_LIST_SPAN_COUNT);
        // With one span and every item spanning it, the grid acts as a single-column list, header
        // included.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return COUPON_LIST_SPAN_COUNT;
            }
        });
        recyclerview.setLayoutManager(manager);
        recyclerview.addItemDecoration(new InnerDecoration());
        recyclerview.addOnScrollListener(new TelderoPauseOnScrollListener(getParent()));
    }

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
        presenter.getSaleGetCouponList(cateid, page, pagesize);
    }

    @Override
    protected View getScrollableView() {
        return recyclerview;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only clears the isFirstVisible flag the first time the fragment becomes visible while
        // added; no request is started here.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            if (isFirstVisible) {
                isFirstVisible = false;
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting before the request makes the success handler treat the response as page one,
        // so it clears the old rows and refreshes the header.
        page = 1;
        presenter.getSaleGetCouponList(cateid, page, pagesize);
    }

    @Override
    public void onLoad() {
        // Uses the page already advanced by the last full response; a failure leaves page
        // unchanged, so onRetryLoad asks for the same page again.
        presenter.getSaleGetCouponList(cateid, page, pagesize);
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    /**
     * Gives every row a px12dp margin on the left and right and px15dp below.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1;
        private int space2;

        public InnerDecoration() {
            space1 = TelderoResUtil.getDimension(R.dimen.px12dp);
            space2 = TelderoResUtil.getDimension(R.dimen.px15dp);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // -1 is RecyclerView.NO_POSITION; such a view keeps the offsets set by the super call.
            if (position == -1) return;
            outRect.left = space1;
            outRect.right = space1;
            outRect.bottom = space2;
        }
    }

    public void onSaleGetCouponListSuccess(TelderoVoucherCenterPresenter.VoucherParam param, TelderoSaleCouponListBean.InfoBean t) {
        // The page comes from the request's own param, and page one replaces the list while later
        // pages append to it.
        boolean first = param.page == 1;
        boolean nodata = true;
        if (t != null) {
            if (first) {
                if (!hasCateid) {
                    // The first response creates the header, and later first-page responses, such
                    // as after a refresh, replace it in place.
                    if (adapter.getHeader(0) == null) {
                        addHeader(t);
                    } else {
                        updateHeader(t);
                    }
                }
                adapter.clearChild();
            }
            int size = t.getList().size();
            nodata = size <= 0;
            if (!nodata) {
                adapter.addChild(t.getList());
            }
            // A short page ends paging. With pagesize 10, a page of 4 items sets no-more-data,
            // while exactly 10 items moves page from 1 to 2 and keeps load-more on. The flag
            // passed is !first, so page one passes false and later pages pass true.
            if (size < pagesize) {
                refreshLayout.setStatusNoMoreData(!first);
            } else {
                ++page;
                refreshLayout.setStatusLoading(true);
            }
        }
        // A null response also counts as no data, but the empty view is only shown on page one of
        // a list that has a category.
        if (nodata && first && hasCateid) {
            adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 5));
        }
        // Ends the refresh or load-more animation for whichever kind of request this was.
        refreshLayout.onComplete(first);
        closeProgressDialog();
    }

    private void addHeader(TelderoSaleCouponListBean.InfoBean t) {
        TelderoViewType.X viewTypeWithExtras = new TelderoViewType.X(3);
        viewTypeWithExtras.setData(t);
        adapter.addHeader(viewTypeWithExtras);
    }

    private void updateHeader(TelderoSaleCouponListBean.InfoBean t) {
        TelderoViewType.X viewTypeWithExtras = new TelderoViewType.X(3);
        viewTypeWithExtras.setData(t);
        adapter.updateHeader(0, viewTypeWithExtras);
    }

    public void onSaleGetCouponListFailed(TelderoVoucherCenterPresenter.VoucherParam param, int errorStatus, String errMsg) {
        boolean first = param.page == 1;
        // Page one failures pass false and later pages pass true, the same way as the no-more-data
        // call above.
        refreshLayout.setStatusFailed(!first);
        refreshLayout.setRefreshing(false);
        closeProgressDialog();
    }

    private final int COUPON_LIST_SPAN_COUNT = 1;


    /**
     * Claims the coupon. position is the child index in the adapter, and a negative value still
     * sends the request but skips the row update.
     */
    public void postSaleCouponPay(final TelderoSaleCouponListBean.ListBean bean, final int position) {
        Map<String, String> param = TelderoParams.getSaleCouponPay(bean.getId());//领取优惠券
		 // goodstype is added to the parameters built by getSaleCouponPay.
		 param.put("goodstype", "4");
        postRequest(param, TelderoBaseBeanNoInfo.class, new RequestCallback() {

            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String msg) {
                TelderoLogger.i("领取优惠券", msg);
                if (baseEntity.isSuccesses()) {
                    // A successful envelope of any other type shows no toast and changes no row.
                    if (baseEntity instanceof TelderoBaseBeanNoInfo) {
                        TelderoBaseBeanNoInfo baseBean = (TelderoBaseBeanNoInfo) baseEntity;
                        // Success needs both a successful envelope and a data code of 0. Anything
                        // else shows the data message, or the envelope message when data is null.
                        if (baseBean.getData() != null && baseBean.getData().getCode() == 0) {
                            if (position >= 0) {
                                // The row is read again from the adapter and set to type "2", so
                                // its button now takes the use branch of the click listener.
                                TelderoSaleCouponListBean.ListBean bean = (TelderoSaleCouponListBean.ListBean) adapter.getChild(position);
                                bean.setType("2");
                                adapter.updateChild(position, bean);
                                showToast("领取成功");
                            }
                        } else {
                            showToast(baseBean.getData() != null ? baseBean.getData().getMsg() : baseBean.getMsg());
                        }
                    }
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String message) {
                showToast(message);
            }
        });
    }

    TelderoCouponClickedListener onReasonClickedListener = new TelderoCouponClickedListener() {
        @Override
        public void onReasonClickedListener(TelderoSaleCouponListBean.ListBean bean, int position) {
            switch (bean.getType()) {
                case "1"://未领取，免费领取
                    // Without a category the header sits at adapter index 0, so the row position
                    // is reduced by one before postSaleCouponPay uses it as a child index.
                    if (!hasCateid) {
                        position = position - 1;
                    }
                    postSaleCouponPay(bean, position);
                    break;
                case "2"://已领取，立即使用
                case "3"://专享优惠券，去使用
                    CheckUesrCoupon(bean);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onReasonClickedListener(TelderoMyCouponBean.ListBean bean, int position) {

        }

    };

    /**
     * Picks the target in this order: a non-empty click body wins; otherwise a goods id other than
     * "0" opens that goods' details; otherwise the list of goods for this coupon opens.
     */
    private void CheckUesrCoupon(TelderoSaleCouponListBean.ListBean bean) {//使用优惠券
        if (!TelderoTools.isEmpty(bean.getClickbody())) {
            TelderoClickEvent.conversionToActivity(mContext, bean.getClicktype(), bean.getClickbody(), bean.getClickvalue(), false);
        } else if (!"0".equals(bean.getGoodsid())) {
            TelderoShopDetailsActivity.startShopDetailsActivity(mContext, 0, bean.getGoodsid());
        } else {
            TelderoCouponGoodsListActivity.startCouponGoodsListActivity(mContext, bean.getId(), bean.getCouponname());
        }
    }

}
