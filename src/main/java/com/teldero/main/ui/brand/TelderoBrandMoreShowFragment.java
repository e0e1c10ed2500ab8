/*
 * Shows brands in a three-column grid with no level filter, always sending "1" as the order
 * argument, and opens a brand's goods screen on tap. initData creates the adapter before
 * initListener attaches the click and refresh listeners to it. The first page is loaded by
 * initRequest if the fragment is visible already, or else by the first visible setUserVisibleHint
 * call, guarded by the inherited isFirstVisible flag. Refresh and load-more post the same request
 * with different pages, and BrandListCallback either replaces or appends the rows, shows the empty
 * layout when none remain, and closes the progress dialog.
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
import com.teldero.main.adapter.brand.TelderoBrandListAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.brand.TelderoBrandListBean;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

/**
 * @Description:品牌列表展示
 */
public class TelderoBrandMoreShowFragment extends TelderoBaseToTopFragment {
    /**
     * Inflates teldero_brand_show_fragment through the base-class overload that takes a layout id.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_brand_show_fragment);
    }

    /**
     * Passed to the base class through getToTopView, and the recycler view through
     * getScrollableView.
     */
    private TextView textViewBackToTop;

    /**
     * Toggled only after a good reply, based on how many rows the adapter then holds.
     */
    private RelativeLayout relativeLayoutEmpty;

    private TelderoRecyclerContentLayout recyclerContentLayoutList;

    @Override
    public void initView() {
        textViewBackToTop = (TextView) findViewById(R.id.tv_brand_top);
        relativeLayoutEmpty = (RelativeLayout) findViewById(R.id.rl_brand_empty);
        recyclerContentLayoutList = (TelderoRecyclerContentLayout) findViewById(R.id.xrcl_brand_list);
    }

    private TelderoBrandListAdapter brandListAdapter;

    @Override
    public void initData() {
        super.initData();
        // The adapter must exist before initListener runs, because initListener registers the
        // click listener on it.
        brandListAdapter = new TelderoBrandListAdapter(getContext());
        recyclerContentLayoutList.getRecyclerView().gridLayoutManager(getContext(), 3).setAdapter(brandListAdapter);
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
        brandListAdapter.setOnListClickListener(new ListClickListener());
        recyclerContentLayoutList.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        // If the fragment is not visible yet, the first load happens in setUserVisibleHint
        // instead.
        if (getUserVisibleHint()) {
            showProgressDialog("");
            // Sends page 1, page size "16", an empty field, order "1" and an empty levelId,
            // replacing any rows.
            requestBrandList(1, "16", "", "1", "", true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Ignores hints that arrive while the fragment is not attached. Clearing isFirstVisible
        // makes this load happen at most once through this path.
        if (isVisibleToUser && isAdded()) {
            if (isFirstVisible) {
                isFirstVisible = false;
                showProgressDialog("");
                requestBrandList(1, "16", "", "1", "", true);
            }
        }
    }

    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {
        @Override
        public void onRefresh() {
            requestBrandList(1, "16", "", "1", "", true);
        }

        @Override
        public void onLoadMore(int currPage) {
            // currPage comes from the list, and false makes the reply append rather than replace.
            requestBrandList(currPage, "16", "", "1", "", false);
        }
    }

    /**
     * Always called with order "1" and an empty levelId. The page number is sent as a string, and
     * the reply is parsed as TelderoBrandListBean.
     */
    private void requestBrandList(int page, String pageSize, String field, String order, String levelId, boolean isRefresh) {
        postRequest(TelderoParams.getBrandListParams(String.valueOf(page), pageSize, field, order, levelId),
                TelderoBrandListBean.class, new BrandListCallback(page, isRefresh));
    }

    /**
     * Keeps the page and mode of its own request, so replies that arrive out of order are still
     * applied as they were asked for.
     */
    private class BrandListCallback implements RequestCallback {
        private int page;

        private boolean isRefresh;

        public BrandListCallback(int page, boolean isRefresh) {
            this.page = page;
            this.isRefresh = isRefresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String message) {
            // There are three outcomes. A failed reply shows its message. Code 0 with a non-null
            // list updates the rows. Any other code shows the inner message, if present.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBrandListBean) {
                    TelderoBrandListBean brandListBean = (TelderoBrandListBean) baseEntity;
                    if (brandListBean != null && brandListBean.getData() != null && brandListBean.getData().getCode() == 0) {
                        if (brandListBean.getData().getInfo() != null && brandListBean.getData().getInfo().getList() != null) {
                            if (isRefresh) {
                                brandListAdapter.setData(brandListBean.getData().getInfo().getList());
                            } else {
                                brandListAdapter.addData(brandListBean.getData().getInfo().getList());
                            }
                            // This is checked on the merged data. For example, an empty page 3
                            // after 32 rows keeps the empty layout hidden, while an empty refresh
                            // shows it.
                            if (brandListAdapter.getDataSource().size() == 0) {
                                relativeLayoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                relativeLayoutEmpty.setVisibility(View.GONE);
                            }
                            // Reports the loaded page to the list, with a fixed 10000 as the
                            // second argument.
                            recyclerContentLayoutList.getRecyclerView().setPage(page, 10000);
                        }
                    } else if (brandListBean != null && brandListBean.getData() != null && brandListBean.getData().getMsg() != null) {
                        showToast(brandListBean.getData().getMsg());
                    }
                }
            } else if (baseEntity.getMsg() != null) {
                showToast(baseEntity.getMsg());
            }
            // Closed on every success branch, even when the list was null and the rows were left
            // unchanged.
            closeProgressDialog();
        }

        @Override
        public void onRequestFailed(String errorMessage) {
            showToast(errorMessage);
            closeProgressDialog();
        }
    }

    private class ListClickListener implements TelderoBrandListAdapter.ListClickListener {
        @Override
        public void onItemClick(int position) {
            // Looks up the tapped row in the adapter's current rows and opens its goods screen by
            // id and title.
            TelderoBrandGoodsShowActivity.startBrandGoodsShowActivity(getContext(), brandListAdapter.getDataSource().get(position).getId(),
                    brandListAdapter.getDataSource().get(position).getTitle());
        }
    }
}
