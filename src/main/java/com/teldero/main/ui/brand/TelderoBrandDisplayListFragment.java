/*
 * Lists one merchant's brand goods in a two-column grid, loaded page by page with a page size of
 * "16" and a sort field and direction chosen on a sort bar. The first load comes either from
 * initRequest, when the fragment is already visible, or from setUserVisibleHint the first time it
 * becomes visible. Sort clicks, pull-to-refresh and load-more all go through requestBrandDisplay
 * too. Each request hands its page number and refresh flag to a BrandDisplayCallback, which
 * replaces or appends the adapter data and shows or hides the empty view. The method and direction
 * fields hold the last chosen sort, so later pages keep it.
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
import com.teldero.main.adapter.brand.TelderoBrandDisplayAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.view.TelderoHomeShopSequence;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoBrandDisplayListFragment extends TelderoBaseToTopFragment {
    private TextView textViewBackToTop;
    private RelativeLayout relativeLayoutEmpty;
    /**
     * Set by the host through setOnRefreshCallback and only told about pull-to-refresh. It may
     * stay null, so every call checks it first.
     */
    private RefreshCallback refreshCallback;
    private TelderoHomeShopSequence homeShopSequenceBrand;
    private TelderoRecyclerContentLayout recyclerContentLayoutList;
    private TelderoBrandDisplayAdapter brandDisplayAdapter;
    /**
     * Current sort field and direction. They start as MULTIPLE and UP in initData, change on each
     * sort-bar click, and are read again for every request, including load-more.
     */
    private TelderoHomeShopSequence.Method method;
    private TelderoHomeShopSequence.Direction direction;
    private String merchId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_brand_display_list_fragment);
    }

    @Override
    public void initView() {
        textViewBackToTop = (TextView) findViewById(R.id.tv_brand_top);
        relativeLayoutEmpty = (RelativeLayout) findViewById(R.id.rl_brand_empty);
        homeShopSequenceBrand = (TelderoHomeShopSequence) findViewById(R.id.hss_brand_sort);
        recyclerContentLayoutList = (TelderoRecyclerContentLayout) findViewById(R.id.xrcl_brand_list);
    }

    @Override
    public void initData() {
        method = TelderoHomeShopSequence.Method.MULTIPLE;
        direction = TelderoHomeShopSequence.Direction.UP;
        // The fragment must be created with an arguments bundle. The merchant id is read once here
        // and reused for every request.
        merchId = getArguments().getString("merch_id");
        brandDisplayAdapter = new TelderoBrandDisplayAdapter(getContext());
        // Two columns per row. The adapter is attached here before initListener registers the item
        // click listener on it.
        recyclerContentLayoutList.getRecyclerView().gridLayoutManager(getContext(), 2).setAdapter(brandDisplayAdapter);
        List<TelderoHomeShopSequence.Method> list = new ArrayList<>();
        list.add(TelderoHomeShopSequence.Method.MULTIPLE);
        list.add(TelderoHomeShopSequence.Method.PRICE);
        list.add(TelderoHomeShopSequence.Method.KEEP);
        list.add(TelderoHomeShopSequence.Method.SALE);
        // The sort bar offers the same four methods that getSequenceOrder turns into request
        // fields.
        homeShopSequenceBrand.initMethod(list);
    }

    @Override
    public void initListener() {
        brandDisplayAdapter.setOnListClickListener(new ListClickListener());
        homeShopSequenceBrand.initListener(new SequenceClickListener());
        recyclerContentLayoutList.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        // A page that is not yet visible skips this load and waits for setUserVisibleHint, so
        // hidden pager pages do not fetch early.
        if (getUserVisibleHint()) {
            requestBrandDisplay(merchId, 1, "16", getSequenceOrder(method), getSequenceBy(direction), true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isAdded makes sure the views and adapter exist before a request whose result touches
        // them. Clearing isFirstVisible limits this load to the first time the page is shown.
        if (isVisibleToUser && isAdded() && isFirstVisible) {
            isFirstVisible = false;
            requestBrandDisplay(merchId, 1, "16", getSequenceOrder(method), getSequenceBy(direction), true);
        }
    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    protected View getScrollableView() {
        return recyclerContentLayoutList.getRecyclerView();
    }

    public void setOnRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    /**
     * The page is sent as a string. The page and refresh flag also go into the callback, so the
     * response is applied with the values of its own request.
     */
    private void requestBrandDisplay(String merchId, int page, String pageSize, String order, String sequenceBy, boolean refresh) {
        postRequest(
                TelderoParams.getBrandGoodsParams(merchId, String.valueOf(page), pageSize, order, sequenceBy),
                TelderoHomePageGoodsBean.class,
                new BrandDisplayCallback(page, refresh)
        );
    }

    /**
     * Keeps the page and mode of one request. Because a new instance is made per request, two
     * overlapping responses each apply their own page.
     */
    private class BrandDisplayCallback implements RequestCallback {
        private int page;
        private boolean refresh;

        public BrandDisplayCallback(int page, boolean refresh) {
            this.page = page;
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String tag) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageGoodsBean) {
                    TelderoHomePageGoodsBean bean = (TelderoHomePageGoodsBean) entity;
                    // Only a data code of 0 counts as success. Any other code shows the server
                    // message if there is one, and the list is left unchanged.
                    if (bean != null && bean.getData() != null && bean.getData().getCode() == 0) {
                        if (bean.getData().getInfo() != null && bean.getData().getInfo().getList() != null) {
                            // A refresh (page 1 from a sort click, pull-to-refresh or the first
                            // load) replaces the list. Load-more appends, so page 3 adds its rows
                            // after pages 1 and 2.
                            if (refresh) {
                                brandDisplayAdapter.setData(bean.getData().getInfo().getList());
                            } else {
                                brandDisplayAdapter.addData(bean.getData().getInfo().getList());
                            }
                            // The check uses the adapter's total size, not this response. An empty
                            // page 4 after three full pages therefore keeps the empty view hidden.
                            if (brandDisplayAdapter.getDataSource().size() == 0) {
                                relativeLayoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                relativeLayoutEmpty.setVisibility(View.GONE);
                            }
                            // Reports the page just loaded back to the recycler view, so its next
                            // load-more asks for the following page.
                            recyclerContentLayoutList.getRecyclerView().setPage(page, 10000);
                        }
                    } else if (bean != null && bean.getData() != null && bean.getData().getMsg() != null) {
                        showToast(bean.getData().getMsg());
                    }
                }
            } else {
                // A failed entity without a message shows nothing.
                if (entity.getMsg() != null) {
                    showToast(entity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String erroMsg) {
            showToast(erroMsg);
        }
    }

    private class SequenceClickListener implements TelderoHomeShopSequence.SequenceClickCallback {
        @Override
        public void onSequenceClick(TelderoHomeShopSequence.Method method, TelderoHomeShopSequence.Direction direction) {
            // Both fields are saved before the request, so a later refresh or load-more keeps this
            // sort. Each new sort starts again at page 1 and replaces the list.
            TelderoBrandDisplayListFragment.this.method = method;
            TelderoBrandDisplayListFragment.this.direction = direction;
            requestBrandDisplay(merchId, 1, "16", getSequenceOrder(method), getSequenceBy(direction), true);
        }
    }

    private class ListClickListener implements TelderoBrandDisplayAdapter.ListClickListener {
        @Override
        public void onItemClick(int position) {
            // An empty goodstype becomes 0. Any other value must be a decimal integer string,
            // because Integer.valueOf parses it. The clicked position indexes straight into the
            // adapter's data.
            TelderoShopDetailsActivity.startShopDetailsActivity(
                    getContext(),
                    TelderoTools.isEmpty(brandDisplayAdapter.getDataSource().get(position).getGoodstype()) ? 0 : Integer.valueOf(brandDisplayAdapter.getDataSource().get(position).getGoodstype()),
                    brandDisplayAdapter.getDataSource().get(position).getId()
            );
        }
    }

    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {
        @Override
        public void onRefresh() {
            // A refresh always reloads page 1 with the current sort. The host is told right after
            // the request is sent, not when it finishes.
            requestBrandDisplay(merchId, 1, "16", getSequenceOrder(method), getSequenceBy(direction), true);
            if (refreshCallback != null) {
                refreshCallback.onRefresh();
            }
        }

        @Override
        public void onLoadMore(int page) {
            // The page number comes from XRecyclerView, and the false flag makes the callback
            // append.
            requestBrandDisplay(merchId, page, "16", getSequenceOrder(method), getSequenceBy(direction), false);
        }
    }

    /**
     * Maps the sort method to the request's order field. MULTIPLE sends an empty string, so no
     * field is named. For example, PRICE gives "price", KEEP gives "createtime" and SALE gives
     * "sales".
     */
    private String getSequenceOrder(TelderoHomeShopSequence.Method method) {
        String order = "";
        switch (method) {
            case MULTIPLE:
                order = "";
                break;
            case PRICE:
                order = "price";
                break;
            case KEEP:
                order = "createtime";
                break;
            case SALE:
                order = "sales";
                break;
        }
        return order;
    }

    /**
     * UP gives "asc", DOWN gives "desc" and UNDEFINED gives an empty string. This is the
     * sequenceBy value sent with the order field.
     */
    private String getSequenceBy(TelderoHomeShopSequence.Direction direction) {
        String sequenceBy = "";
        switch (direction) {
            case UP:
                sequenceBy = "asc";
                break;
            case DOWN:
                sequenceBy = "desc";
                break;
            case UNDEFINED:
                sequenceBy = "";
                break;
        }
        return sequenceBy;
    }

    /**
     * Lets a host react when the user pulls to refresh this list.
     */
    public interface RefreshCallback {
        void onRefresh();
    }
}
