/*
 * Shows the brands of one level in a three-column grid, loaded page by page from the brand-list
 * request, and opens a brand's goods screen when a cell is tapped. The level id and name are read
 * from the fragment arguments in initData, so the fragment needs a bundle holding levelId and
 * levelName. The first page is requested either by initRequest, when the fragment is already
 * visible, or by the first visible call to setUserVisibleHint. Refresh asks for page 1 again and
 * load-more asks for the page the list reports. Every reply goes through BrandListCallback, which
 * replaces or appends rows, toggles the empty layout and closes the progress dialog.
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
 * @Description:品牌分类列表
 */
public class TelderoBrandMoreItemFragment extends TelderoBaseToTopFragment {
    /**
     * Inflates teldero_brand_item_fragment through the base-class overload that takes a layout id.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_brand_item_fragment);
    }

    /**
     * Given to the base class through getToTopView, together with the recycler view from
     * getScrollableView.
     */
    private TextView textViewBackToTop;

    /**
     * Made visible only when the adapter holds no rows after a good reply, and hidden otherwise.
     */
    private RelativeLayout relativeLayoutEmpty;

    private TelderoRecyclerContentLayout recyclerContentLayoutList;

    /**
     * Shows levelName from the arguments.
     */
    private TextView textViewCate;

    @Override
    public void initView() {
        textViewBackToTop = (TextView) findViewById(R.id.tv_brand_top);
        textViewCate = (TextView) findViewById(R.id.tv_brand_cate);
        relativeLayoutEmpty = (RelativeLayout) findViewById(R.id.rl_brand_empty);
        recyclerContentLayoutList = (TelderoRecyclerContentLayout) findViewById(R.id.xrcl_brand_list);
    }

    private TelderoBrandListAdapter brandListAdapter;

    /**
     * Both are read from the arguments in initData. levelId goes into every brand-list request,
     * and levelName is only used as the label text.
     */
    private String levelId;
    private String levelName;

    @Override
    public void initData() {
        super.initData();
        // getArguments() is used without a null check, so a fragment created without a bundle
        // throws here. A missing key only leaves the field null.
        levelId = getArguments().getString("levelId");
        levelName = getArguments().getString("levelName");
        brandListAdapter = new TelderoBrandListAdapter(getContext());
        // Sets a grid of 3 columns and creates the adapter here, so initListener must run after
        // initData or it will find a null adapter.
        recyclerContentLayoutList.getRecyclerView().gridLayoutManager(getContext(), 3).setAdapter(brandListAdapter);
        textViewCate.setText(levelName);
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
        // Loads only if the fragment is already visible. Otherwise the first load waits for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            showProgressDialog("");
            // Asks for page 1 with page size "16", an empty field and order, and this level, in
            // refresh mode so the adapter's rows are replaced.
            requestBrandList(1, "16", "", "", levelId, true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded() skips hints that arrive while the fragment is not attached. Clearing the
        // inherited isFirstVisible flag lets later visible calls pass without reloading.
        if (isVisibleToUser && isAdded()) {
            if (isFirstVisible) {
                isFirstVisible = false;
                showProgressDialog("");
                requestBrandList(1, "16", "", "", levelId, true);
            }
        }
    }

    /**
     * Pull-to-refresh reloads page 1 and replaces the rows. Load-more fetches the page the list
     * passes in and appends it.
     */
    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {
        @Override
        public void onRefresh() {
            requestBrandList(1, "16", "", "", levelId, true);
        }

        @Override
        public void onLoadMore(int currPage) {
            requestBrandList(currPage, "16", "", "", levelId, false);
        }
    }

    /**
     * Turns the page into a string, builds the parameters and posts them, with the reply parsed as
     * TelderoBrandListBean. The callback keeps page and isRefresh so the reply is applied in the
     * right mode.
     */
    private void requestBrandList(int page, String pageSize, String field, String order, String levelId, boolean isRefresh) {
        postRequest(TelderoParams.getBrandListParams(String.valueOf(page), pageSize, field, order, levelId),
                TelderoBrandListBean.class, new BrandListCallback(page, isRefresh));
    }

    /**
     * A new instance is made for each request, so a refresh reply and a load-more reply each keep
     * their own page and mode.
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
            // A failed reply with a message shows that message. A good reply with code 0 and a
            // non-null list updates the grid. Any other code shows the inner message, if there is
            // one.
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
                            // This is checked after merging. An empty page appended to existing
                            // rows keeps the layout hidden, while a refresh that returns an empty
                            // list shows it.
                            if (brandListAdapter.getDataSource().size() == 0) {
                                relativeLayoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                relativeLayoutEmpty.setVisibility(View.GONE);
                            }
                            // Tells the list which page was just loaded, with a fixed 10000 as the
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
            // Reached on every success branch, including when the list was null and nothing
            // changed.
            closeProgressDialog();
        }

        @Override
        public void onRequestFailed(String errorMessage) {
            // Shows the failure text as given and closes the dialog opened for the first load.
            showToast(errorMessage);
            closeProgressDialog();
        }
    }

    private class ListClickListener implements TelderoBrandListAdapter.ListClickListener {
        @Override
        public void onItemClick(int position) {
            // position indexes the adapter's current rows. That brand's id and title are passed to
            // the goods screen.
            TelderoBrandGoodsShowActivity.startBrandGoodsShowActivity(getContext(), brandListAdapter.getDataSource().get(position).getId(),
                    brandListAdapter.getDataSource().get(position).getTitle());
        }
    }
}
