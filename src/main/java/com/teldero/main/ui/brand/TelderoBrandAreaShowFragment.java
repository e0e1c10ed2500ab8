/*
 * Shows a refreshable, pageable list of recommended brands, fetched ten rows at a time with empty
 * keyword and level id, so it needs no fragment arguments. After the base fragment inflates the
 * layout, initView binds the views, initData attaches the adapter, and initListener wires click
 * and paging handlers. The first load comes from initRequest when the fragment is visible at
 * setup, or from setUserVisibleHint when it becomes visible later. All loads go through
 * requestBrandList, whose BrandListCallback writes into the single adapter and the empty view.
 */
package com.teldero.main.ui.brand;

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
import com.teldero.main.adapter.brand.TelderoBrandRecommendAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.brand.TelderoBrandFranchiseBean;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoBrandAreaShowFragment extends TelderoBaseToTopFragment {

    private TextView textViewBackToTop;
    private RelativeLayout relativeLayoutEmpty;
    private TelderoRecyclerContentLayout recyclerContentLayoutList;

    private TelderoBrandRecommendAdapter brandRecommendAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_brand_recommend_fragment);
    }

    @Override
    public void initView() {
        textViewBackToTop = (TextView) findViewById(R.id.tv_brand_top);
        relativeLayoutEmpty = (RelativeLayout) findViewById(R.id.rl_brand_empty);
        recyclerContentLayoutList = (TelderoRecyclerContentLayout) findViewById(R.id.xrcl_brand_list);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is created here and used by initListener and every callback, so this must
        // run before them.
        brandRecommendAdapter = new TelderoBrandRecommendAdapter(getContext());
        recyclerContentLayoutList.getRecyclerView().verticalLayoutManager(getContext()).setAdapter(brandRecommendAdapter);
    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return recyclerContentLayoutList.getRecyclerView();
    }

    @Override
    public void initListener() {
        // Relies on the adapter from initData already existing.
        brandRecommendAdapter.setOnListClickListener(new ListClickListener());
        recyclerContentLayoutList.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        // Skips the load while hidden; the first load then happens in setUserVisibleHint.
        if (getUserVisibleHint()) {
            showProgressDialog("");
            requestBrandList(1, "10", "", "", true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded stops a load before attachment, and clearing the inherited isFirstVisible flag
        // keeps this to the first time the fragment is shown.
        if (isVisibleToUser && isAdded() && isFirstVisible) {
            isFirstVisible = false;
            showProgressDialog("");
            // Sends no level id, unlike TelderoBrandAreaItemFragment, which passes the one from its
            // arguments.
            requestBrandList(1, "10", "", "", true);
        }
    }

    /**
     * Refresh always goes back to page 1 and replaces rows; load-more takes the page supplied by
     * the recycler view and appends.
     */
    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {
        @Override
        public void onRefresh() {
            requestBrandList(1, "10", "", "", true);
        }

        @Override
        public void onLoadMore(int currPage) {
            requestBrandList(currPage, "10", "", "", false);
        }
    }

    private void requestBrandList(int page, String rows, String keyword, String levelId, final boolean refresh) {
        // Page is sent as a string, and the callback stores it together with refresh so the
        // response is applied the right way.
        postRequest(TelderoParams.getBrandAreaParams(String.valueOf(page), rows, keyword, levelId), TelderoBrandFranchiseBean.class, new BrandListCallback(page, refresh));
    }

    private class BrandListCallback implements RequestCallback {

        private int page;
        private boolean refresh;

        public BrandListCallback(int page, boolean refresh) {
            this.page = page;
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String requestTag) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoBrandFranchiseBean) {
                    TelderoBrandFranchiseBean bean = (TelderoBrandFranchiseBean) entity;
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null) {
                            // Replace on refresh, append on load-more: a 10-row page 1 followed by
                            // a 4-row page 2 leaves 14 rows.
                            if (refresh) {
                                brandRecommendAdapter.setData(bean.getData().getInfo().getList());
                            } else {
                                brandRecommendAdapter.addData(bean.getData().getInfo().getList());
                            }
                            // Tested on the adapter's whole list after merging, so the empty view
                            // appears only when nothing at all is shown.
                            if (brandRecommendAdapter.getDataSource().size() == 0) {
                                relativeLayoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                relativeLayoutEmpty.setVisibility(View.GONE);
                            }
                            // Reached only when a list was present, so error or list-less
                            // responses leave the recorded page untouched.
                            recyclerContentLayoutList.getRecyclerView().setPage(page, 10000);
                        }
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        showToast(bean.getData().getMsg());
                    }
                }
            } else {
                if (entity.getMsg() != null) {
                    showToast(entity.getMsg());
                }
            }
            // Closes the dialog on every success branch, even when this request was a refresh or
            // load-more that did not open one.
            closeProgressDialog();
        }

        @Override
        public void onRequestFailed(String message) {
            // A transport failure leaves the current rows and empty view as they were.
            showToast(message);
            closeProgressDialog();
        }
    }

    private class ListClickListener implements TelderoBrandRecommendAdapter.ListClickListener {

        @Override
        public void onBrandClick(int position) {
            // Unlike the level-based list, a brand click opens the shop detail screen keyed by the
            // row's merchant id.
            TelderoBrandShopDetailActivity.startBrandShopDetailActivity(getContext(), brandRecommendAdapter.getDataSource().get(position).getMerchid());
        }

        @Override
        public void onMerchandiseClick(int parentPosition, int childPosition) {
            // An empty goods type maps to 0, otherwise it is parsed, e.g. "2" gives 2; a
            // non-numeric value would throw NumberFormatException.
            TelderoShopDetailsActivity.startShopDetailsActivity(
                    getContext(), TelderoTools.isEmpty(brandRecommendAdapter.getDataSource().get(parentPosition).getGoods().get(childPosition).getGoodstype()) ? 0 : Integer.valueOf(brandRecommendAdapter.getDataSource().get(parentPosition).getGoods().get(childPosition).getGoodstype()),
                    brandRecommendAdapter.getDataSource().get(parentPosition).getGoods().get(childPosition).getId());
        }
    }

}
