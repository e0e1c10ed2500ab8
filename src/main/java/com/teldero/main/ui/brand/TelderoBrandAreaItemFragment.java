/*
 * Shows a refreshable, pageable list of brands for one level id, fetched eight rows at a time,
 * inside a base fragment that supplies a back-to-top control. The fragment inflates its layout,
 * then initView binds the views, initData reads the level id and attaches the adapter, and
 * initListener wires clicks and paging. initRequest and setUserVisibleHint both start the first
 * load, so it runs whether the page is visible at setup or becomes visible later. Every request
 * goes through requestBrandList, and BrandListCallback applies the result to the adapter shared by
 * all of these methods.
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
import com.teldero.main.adapter.brand.TelderoBrandCateAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.brand.TelderoBrandFranchiseBean;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

public class TelderoBrandAreaItemFragment extends TelderoBaseToTopFragment {

    private TextView textViewBackToTop;
    private RelativeLayout relativeLayoutEmpty;
    private TelderoRecyclerContentLayout recyclerContentLayoutList;

    private TelderoBrandCateAdapter brandCateAdapter;

    private String levelId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_brand_cate_fragment);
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
        // Needs an arguments Bundle: getArguments() returns null for a fragment created without
        // one, and this call would then throw.
        levelId = getArguments().getString("levelId");
        brandCateAdapter = new TelderoBrandCateAdapter(getContext());
        recyclerContentLayoutList.getRecyclerView().verticalLayoutManager(getContext()).setAdapter(brandCateAdapter);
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
        // Uses the adapter made in initData, so initData must run before this method.
        brandCateAdapter.setOnListClickListener(new ListClickListener());
        recyclerContentLayoutList.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        // Loads only if the fragment is already visible; otherwise setUserVisibleHint triggers the
        // first load when the user reaches it.
        if (getUserVisibleHint()) {
            showProgressDialog("");
            requestBrandList(1, "8", "", levelId, true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded guards against a hint delivered before the fragment is attached, and clearing
        // isFirstVisible limits this path to the first time the fragment becomes visible.
        if (isVisibleToUser && isAdded() && isFirstVisible) {
            isFirstVisible = false;
            showProgressDialog("");
            requestBrandList(1, "8", "", levelId, true);
        }
    }

    /**
     * Pull-to-refresh always asks for page 1 and replaces the list; load-more requests the page
     * number given by the recycler view and appends.
     */
    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {
        @Override
        public void onRefresh() {
            requestBrandList(1, "8", "", levelId, true);
        }

        @Override
        public void onLoadMore(int currPage) {
            requestBrandList(currPage, "8", "", levelId, false);
        }
    }

    private void requestBrandList(int page, String rows, String keyword, String levelId, final boolean refresh) {
        // The callback keeps page and refresh, so the response knows whether to replace or extend
        // the list and which page to record.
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
                            // A refresh replaces the adapter contents and a load-more appends,
                            // e.g. page 1 with 8 items then page 2 with 8 items gives 16 rows.
                            if (refresh) {
                                brandCateAdapter.setData(bean.getData().getInfo().getList());
                            } else {
                                brandCateAdapter.addData(bean.getData().getInfo().getList());
                            }
                            // The check uses the adapter's full list after the merge, so an empty
                            // load-more page does not show the empty view while earlier rows
                            // remain.
                            if (brandCateAdapter.getDataSource().size() == 0) {
                                relativeLayoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                relativeLayoutEmpty.setVisibility(View.GONE);
                            }
                            // Reached only once a list was applied, so failed, non-zero-code or
                            // list-less responses do not record a new page.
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
            // Runs after every success branch, including refresh and load-more requests that never
            // opened a dialog, and after responses of another entity type.
            closeProgressDialog();
        }

        @Override
        public void onRequestFailed(String message) {
            showToast(message);
            closeProgressDialog();
        }
    }

    private class ListClickListener implements TelderoBrandCateAdapter.ListClickListener {

        @Override
        public void onBrandClick(int position) {
            // Opens the brand's goods screen with the id and name of the clicked row.
            TelderoBrandGoodsShowActivity.startBrandGoodsShowActivity(getContext(), brandCateAdapter.getDataSource().get(position).getBrandid(), brandCateAdapter.getDataSource().get(position).getBrandname());
        }

        @Override
        public void onGoodsClick(int parentPosition, int childPosition) {
            // An empty goods type becomes 0; otherwise the string is parsed, e.g. "3" gives 3, and
            // a non-numeric value would throw NumberFormatException.
            TelderoShopDetailsActivity.startShopDetailsActivity(
                    getContext(), TelderoTools.isEmpty(brandCateAdapter.getDataSource().get(parentPosition).getGoods().get(childPosition).getGoodstype()) ? 0 : Integer.valueOf(brandCateAdapter.getDataSource().get(parentPosition).getGoods().get(childPosition).getGoodstype()),
                    brandCateAdapter.getDataSource().get(parentPosition).getGoods().get(childPosition).getId());
        }
    }

}
