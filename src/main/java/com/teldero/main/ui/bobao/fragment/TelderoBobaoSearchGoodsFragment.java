/*
 * Shows one shop's goods as a searchable, sortable two-column grid with pull-to-refresh, load-more
 * and an empty view with a retry action. Every goods request is built from the shared fields
 * keywords, min, max, cateId, type and direction. The sort bar, the sift dialog and
 * searchBrandGoodsList change those fields and then reload page 1. GoodsShowCallback either fills
 * the adapter or falls back to onBrandGoodsRequestFailed, and GoodsCateCallback keeps the category
 * list that the sift dialog edits. initData uses views found in initView, and initListener uses
 * the adapter created in initData, so the three must run in that order.
 */
package com.teldero.main.ui.bobao.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bf.get.future.R;
import com.teldero.main.adapter.city.TelderoBobaoGoodsAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.entity.city.TelderoBobaoCategoryBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.listener.SearchResultCallback;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.city.TelderoBobaoGoodsSiftFragment;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.teldero.main.view.city.TelderoBobaoEmptyView;
import com.teldero.main.view.city.TelderoBobaoSortView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoBobaoSearchGoodsFragment extends TelderoBaseToTopFragment {

    private TextView textViewBackToTop;
    private TelderoBobaoEmptyView emptyViewGoods;
    private TelderoBobaoSortView bobaoSortView;
    private TelderoRecyclerContentLayout recyclerContentLayoutGoods;
    private TelderoBobaoGoodsAdapter goodsAdapter;
    private String shopId;
    /**
     * MIX and NORMAL map to empty order and by strings, so the first load is sent with no explicit
     * sort.
     */
    private TelderoBobaoSortView.Type type = TelderoBobaoSortView.Type.MIX;
    private TelderoBobaoSortView.Direction direction = TelderoBobaoSortView.Direction.NORMAL;
    /**
     * min, max and cateId go unchanged into every goods request and are only replaced when the
     * sift dialog is confirmed.
     */
    private String min = "";
    private String max = "";
    private String cateId = "";
    /**
     * Filled by GoodsCateCallback and handed to the sift dialog; each entry's selected flag is
     * kept equal to whether its id matches cateId.
     */
    private List<TelderoBobaoCategoryBean.Cate> cates = new ArrayList<>();
    /**
     * Passed to the search listener with every goods result; no shown code assigns it after this.
     */
    private String creditType = "0";
    /**
     * Set by searchBrandGoodsList and sent with every goods request, including sort changes and
     * load-more.
     */
    private String keywords = "";

    private SearchResultCallback listener;

    /**
     * The shop id travels in the arguments under "shop_id", and initData reads it back from there.
     */
    public static TelderoBobaoSearchGoodsFragment newInstance(String shopId) {
        TelderoBobaoSearchGoodsFragment homeGoodsFragment = new TelderoBobaoSearchGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        homeGoodsFragment.setArguments(bundle);
        return homeGoodsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_bobao_home_goods_fragment);
    }

    /**
     * Loads data the first time the fragment becomes visible while attached, and clearing
     * isFirstVisible keeps that to one load; initRequest covers a fragment that is already visible
     * at setup.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            if (isFirstVisible) {
                isFirstVisible = false;
                postRefresh();
            }
        }
    }

    /**
     * Sends two requests: page 1 of the goods list in replace mode, using the current keywords,
     * filters and sort, and the shop's category list. Pull-to-refresh, empty-view retry and new
     * searches all go through here.
     */
    private void postRefresh() {
        postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "",
                "", "", keywords, min, max, cateId, getRequestOrder(), getRequestBy(), "1", "10"),
                TelderoHomePageGoodsBean.class,
                new GoodsShowCallback(1, true));
        postRequest(TelderoParams.getSameCityHomeCategoryParams("1", shopId, "0"),
                TelderoBobaoCategoryBean.class, new GoodsCateCallback());
    }

    @Override
    public void initView() {
        textViewBackToTop = (TextView) findViewById(R.id.textViewBackToTop);
        emptyViewGoods = (TelderoBobaoEmptyView) findViewById(R.id.emptyViewGoods);
        bobaoSortView = (TelderoBobaoSortView) findViewById(R.id.bobaoSortView);
        recyclerContentLayoutGoods = (TelderoRecyclerContentLayout) findViewById(R.id.recyclerContentLayoutGoods);
    }

    @Override
    public void initData() {
        super.initData();
        // Expects the arguments that newInstance sets.
        shopId = getArguments().getString("shop_id");
        goodsAdapter = new TelderoBobaoGoodsAdapter(getContext());
        // Registers this fragment's sort callback and offers the five sort types in the order
        // shown.
        bobaoSortView.initType(new GoodsSortCallback(), TelderoBobaoSortView.Type.MIX,
                TelderoBobaoSortView.Type.PRICE,
                TelderoBobaoSortView.Type.NEW,
                TelderoBobaoSortView.Type.SALE,
                TelderoBobaoSortView.Type.SIFT);
        // Two-column grid.
        recyclerContentLayoutGoods.getRecyclerView().gridLayoutManager(getContext(), 2).setAdapter(goodsAdapter);
    }

    @Override
    protected View getScrollableView() {
        return recyclerContentLayoutGoods.getRecyclerView();
    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    @Override
    public void initListener() {
        emptyViewGoods.setOnRefreshListener(new RefreshListener());
        goodsAdapter.initListener(new ListClickListener());
        recyclerContentLayoutGoods.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        if (getUserVisibleHint()) {
            postRefresh();
        }
    }

    /**
     * Only PRICE, NEW and SALE yield an order; MIX and SIFT leave it empty. For example, choosing
     * NEW sends "createtime".
     */
    private String getRequestOrder() {
        String order = "";
        switch (type) {
            case PRICE:
                order = "price";
                break;
            case NEW:
                order = "createtime";
                break;
            case SALE:
                order = "sales";
                break;
        }
        return order;
    }

    /**
     * UP gives "asc" and DOWN gives "desc"; NORMAL leaves it empty, so a bare sort type is sent
     * without a direction.
     */
    private String getRequestBy() {
        String by = "";
        switch (direction) {
            case UP:
                by = "asc";
                break;
            case DOWN:
                by = "desc";
                break;
        }
        return by;
    }

    /**
     * A failed or empty refresh clears the list and shows the empty view. A failed load-more keeps
     * the items already shown, and either way the refresh indicator stops.
     */
    private void onBrandGoodsRequestFailed(boolean isRefresh) {
        if (isRefresh) {
            goodsAdapter.setData(new ArrayList<TelderoHomePageGoodsBean.Goods>());
            emptyViewGoods.setVisibility(View.VISIBLE);
        }
        recyclerContentLayoutGoods.refreshState(false);
    }

    /**
     * Keywords are stored before postRefresh because that method reads them to build the request.
     * The dialog is only shown when none is showing already.
     */
    public void searchBrandGoodsList(String keywords, SearchResultCallback listener) {
        this.keywords = keywords;
        if (!isProgressLoading()) {
            showProgressDialog("");
        }
        postRefresh();
        this.listener = listener;
    }

    /**
     * Each request gets its own instance, so page and replace-or-append mode stay tied to that
     * request.
     */
    private class GoodsShowCallback implements RequestCallback {

        private int page;
        private boolean isRefresh;

        public GoodsShowCallback(int page, boolean isRefresh) {
            this.page = page;
            this.isRefresh = isRefresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            // Both goods and category callbacks close the dialog, so whichever response arrives
            // first dismisses it.
            closeProgressDialog();
            if (baseEntity.isSuccesses()) {
                // The listener is told about every outer-successful response, before the payload
                // is checked.
                if (listener != null) listener.onSearchResult(TelderoBobaoSearchGoodsFragment.this.creditType);
                if (baseEntity instanceof TelderoHomePageGoodsBean) {
                    TelderoHomePageGoodsBean goodsBean = (TelderoHomePageGoodsBean) baseEntity;
                    // An inner code of 0 is what this code treats as success; any other code shows
                    // the server message.
                    if (goodsBean != null && goodsBean.getData() != null && goodsBean.getData().getCode() == 0) {
                        if (goodsBean.getData().getInfo() != null
                                && goodsBean.getData().getInfo().getList() != null
                                && goodsBean.getData().getInfo().getList().size() > 0) {
                            // A non-empty page hides the empty view, then replaces the list on
                            // refresh or appends to it on load-more.
                            emptyViewGoods.setVisibility(View.GONE);
                            if (isRefresh) {
                                goodsAdapter.setData(goodsBean.getData().getInfo().getList());
                            } else {
                                goodsAdapter.addData(goodsBean.getData().getInfo().getList());
                            }
                            // Records page as current, with a fixed 10000 as the second argument;
                            // the empty load-more case below passes the same value twice instead.
                            recyclerContentLayoutGoods.getRecyclerView().setPage(page, 10000);
                            // Returning here is the only way to skip the failure handling at the
                            // end.
                            return;
                        }
                        // An empty load-more rolls the pager back; for example, page 3 coming back
                        // empty calls setPage(2, 2).
                        if (!isRefresh) {
                            recyclerContentLayoutGoods.getRecyclerView().setPage(page - 1, page - 1);
                        }
                    } else {
                        if (goodsBean != null && goodsBean.getData() != null && goodsBean.getData().getMsg() != null) {
                            showToast(goodsBean.getData().getMsg());
                        }
                    }

                }
            } else {
                if (baseEntity.getMsg() != null) {
                    showToast(baseEntity.getMsg());
                }
            }
            // Reached on outer failure, a non-zero inner code, an unexpected entity type or an
            // empty list.
            onBrandGoodsRequestFailed(isRefresh);
        }

        @Override
        public void onRequestFailed(String error) {
            // The listener is still notified so the caller hears back even when the network call
            // fails.
            showToast(error);
            closeProgressDialog();
            if (listener != null) listener.onSearchResult(TelderoBobaoSearchGoodsFragment.this.creditType);
            onBrandGoodsRequestFailed(isRefresh);
        }

    }

    /**
     * Rebuilds cates from list followed by list1, then marks the entry whose id equals cateId as
     * selected.
     */
    private class GoodsCateCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            closeProgressDialog();
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBobaoCategoryBean) {
                    TelderoBobaoCategoryBean categoryBean = (TelderoBobaoCategoryBean) baseEntity;
                    if (categoryBean != null && categoryBean.getData() != null && categoryBean.getData().getCode() == 0) {
                        if (categoryBean.getData().getInfo() != null) {
                            // The list is only cleared when info is present; otherwise the
                            // previous categories remain.
                            cates.clear();
                            if (categoryBean.getData().getInfo().getList() != null) {
                                cates.addAll(categoryBean.getData().getInfo().getList());
                            }
                            if (categoryBean.getData().getInfo().getList1() != null) {
                                cates.addAll(categoryBean.getData().getInfo().getList1());
                            }
                            // Reloaded entries are new objects, so the selection is re-applied
                            // from cateId.
                            for (int i = 0; i < cates.size(); i++) {
                                if (cateId.equals(cates.get(i).getId())) {
                                    cates.get(i).setSelected(true);
                                } else {
                                    cates.get(i).setSelected(false);
                                }
                            }
                        }
                    } else {
                        if (categoryBean != null && categoryBean.getData() != null && categoryBean.getData().getMsg() != null) {
                            showToast(categoryBean.getData().getMsg());
                        }
                    }

                }
            } else {
                if (baseEntity.getMsg() != null) {
                    showToast(baseEntity.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String error) {
            showToast(error);
            closeProgressDialog();
        }

    }

    /**
     * The previous sort state is saved before the fields are overwritten, because choosing SIFT is
     * not a real ordering and must be undone when the dialog closes.
     */
    private class GoodsSortCallback implements TelderoBobaoSortView.GoodsSortCallback {

        @Override
        public void onSort(TelderoBobaoSortView.Type type, TelderoBobaoSortView.Direction direction) {
            TelderoBobaoSortView.Type oldType = TelderoBobaoSearchGoodsFragment.this.type;
            TelderoBobaoSortView.Direction oldDirection = TelderoBobaoSearchGoodsFragment.this.direction;
            TelderoBobaoSearchGoodsFragment.this.type = type;
            TelderoBobaoSearchGoodsFragment.this.direction = direction;
            // SIFT opens the filter dialog with the current filters and categories instead of
            // reloading; every other type reloads page 1 right away.
            if (type == TelderoBobaoSortView.Type.SIFT) {
                TelderoBobaoGoodsSiftFragment goodsSiftFragment = TelderoBobaoGoodsSiftFragment.getInstance();
                goodsSiftFragment.initListener(new GoodsSortListener(oldType, oldDirection));
                goodsSiftFragment.initParam(min, max, cateId, cates);
                goodsSiftFragment.show(getChildFragmentManager(), "");
            } else {
                postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "",
                        "", "", keywords, min, max, cateId, getRequestOrder(), getRequestBy(), "1", "10"),
                        TelderoHomePageGoodsBean.class,
                        new GoodsShowCallback(1, true));
            }
        }

    }

    /**
     * Holds the sort state from before SIFT was tapped, so either dialog outcome can put it back.
     */
    private class GoodsSortListener implements TelderoBobaoGoodsSiftFragment.GoodsSiftCallback {

        private TelderoBobaoSortView.Type type;
        private TelderoBobaoSortView.Direction direction;

        public GoodsSortListener(TelderoBobaoSortView.Type type, TelderoBobaoSortView.Direction direction) {
            this.type = type;
            this.direction = direction;
        }

        @Override
        public void onConfirm(String min, String max, String cateId) {
            // Restores the sort bar and fields, stores the new filters, syncs category selection,
            // then reloads page 1. Only the goods list is requested; categories are not fetched
            // again.
            bobaoSortView.updateView(type, direction);
            TelderoBobaoSearchGoodsFragment.this.type = type;
            TelderoBobaoSearchGoodsFragment.this.direction = direction;
            TelderoBobaoSearchGoodsFragment.this.min = min;
            TelderoBobaoSearchGoodsFragment.this.max = max;
            TelderoBobaoSearchGoodsFragment.this.cateId = cateId;
            for (int i = 0; i < cates.size(); i++) {
                if (cateId.equals(cates.get(i).getId())) {
                    cates.get(i).setSelected(true);
                } else {
                    cates.get(i).setSelected(false);
                }
            }
            postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "",
                    "", "", keywords, min, max, cateId, getRequestOrder(), getRequestBy(), "1", "10"),
                    TelderoHomePageGoodsBean.class,
                    new GoodsShowCallback(1, true));
        }

        @Override
        public void onCancel() {
            bobaoSortView.updateView(type, direction);
            TelderoBobaoSearchGoodsFragment.this.type = type;
            TelderoBobaoSearchGoodsFragment.this.direction = direction;
            for (int i = 0; i < cates.size(); i++) {
                if (cateId.equals(cates.get(i).getId())) {
                    cates.get(i).setSelected(true);
                } else {
                    cates.get(i).setSelected(false);
                }
            }
        }

    }

    /**
     * Pull-to-refresh goes through postRefresh, so it reloads categories too; load-more fetches
     * only goods, in append mode.
     */
    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {

        @Override
        public void onRefresh() {
            postRefresh();
        }

        @Override
        public void onLoadMore(int page) {
            // The page number supplied by the recycler view fills the slot that refreshes set to
            // "1".
            postRequest(TelderoParams.getStoreGoodsList("1", shopId, "", "",
                    "", "", keywords, min, max, cateId, getRequestOrder(), getRequestBy(),
                    String.valueOf(page), "10"),
                    TelderoHomePageGoodsBean.class,
                    new GoodsShowCallback(page, false));
        }

    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int position) {
            // Opens shop details using the id of the tapped item's current position in the
            // adapter.
            TelderoTCShopDetailsActivity.startTCShopDetailsActivity(getContext(),
                    goodsAdapter.getDataSource().get(position).getId());
        }

        @Override
        public void onViewClick(int position, View view) {

        }

    }

    /**
     * Retry from the empty view reloads exactly as a pull-to-refresh does.
     */
    private class RefreshListener implements TelderoBobaoEmptyView.RefreshCallback {

        @Override
        public void onRefresh() {
            postRefresh();
        }

    }

}
