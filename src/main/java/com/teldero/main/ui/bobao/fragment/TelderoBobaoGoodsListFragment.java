/*
 * Shows one shop's goods as a paged list with sort tabs and a filter dialog. postRefresh runs on
 * the first visible moment or when initRequest finds the fragment already visible, and it requests
 * page 1 of goods plus the shop's categories. GoodsShowCallback either replaces or appends adapter
 * data, and GoodsCateCallback rebuilds the shared cates list. The sort bar callback stores the
 * tapped type and direction, then either reloads page 1 or opens the filter dialog. The dialog's
 * confirm and cancel both put back the sort state saved before it opened. Every goods request
 * reads the same fields, so they must be updated before the request is built.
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
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.city.TelderoBobaoCategoryBean;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.bobao.adapter.TelderoBobaoGoodsListAdapter;
import com.teldero.main.ui.city.TelderoBobaoGoodsSiftFragment;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.teldero.main.view.city.TelderoBobaoEmptyView;
import com.teldero.main.view.city.TelderoBobaoSortView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoBobaoGoodsListFragment extends TelderoBaseToTopFragment {

    private TextView textViewBackToTop;

    private TelderoRecyclerContentLayout recyclerContentLayoutGoods;
    private TelderoBobaoEmptyView emptyViewGoods;

    private TelderoBobaoSortView bobaoSortView;

    private TelderoBobaoGoodsListAdapter goodsAdapter;

    private String shopId;
    /**
     * MIX and NORMAL map to empty strings in getRequestOrder and getRequestBy, so the first load
     * sends no order or direction.
     */
    private TelderoBobaoSortView.Type type = TelderoBobaoSortView.Type.MIX;
    private TelderoBobaoSortView.Direction direction = TelderoBobaoSortView.Direction.NORMAL;

    /**
     * Filter values are empty until GoodsSortListener.onConfirm stores the user's choice, and they
     * go unchanged into every goods request.
     */
    private String min = "";
    private String max = "";
    private String cateId = "";
    /**
     * Categories loaded by GoodsCateCallback and handed to the filter dialog. Each entry's
     * selected flag is kept in step with cateId.
     */
    private List<TelderoBobaoCategoryBean.Cate> cates = new ArrayList<>();

    /**
     * Flags copied from the arguments in initData and sent as strings with every goods request.
     */
    private int ishome = 0;
    private int isrecommand = 0;
    private int ishot = 0;

    /**
     * Passed to the adapter. It is true for the MIX sort with no filter, and false after a price,
     * new or sale sort or when any filter is set.
     */
    private boolean isComprehensive = true;

    /**
     * The bundle keys must match those read in initData, including "is_recommend" and "ishot".
     */
    public static TelderoBobaoGoodsListFragment newInstance(String shopId, int isHome, int isRecommand, int isHot) {
        TelderoBobaoGoodsListFragment fragment = new TelderoBobaoGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        bundle.putInt("is_home", isHome);
        bundle.putInt("is_recommend", isRecommand);
        bundle.putInt("ishot", isHot);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_bobao_home_goods_fragment);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirstVisible is cleared before loading so that later visibility changes do not reload.
        // isAdded() stops a request before the fragment is attached, when the pager may set the
        // hint early.
        if (isVisibleToUser && isAdded() && isFirstVisible) {
            isFirstVisible = false;
            postRefresh();
        }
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
        // getArguments() is used directly, so the fragment must be created through newInstance or
        // given arguments some other way, or this throws.
        shopId = getArguments().getString("shop_id");
        ishome = getArguments().getInt("is_home", 0);
        isrecommand = getArguments().getInt("is_recommend", 0);
        ishot = getArguments().getInt("ishot", 0);
        // The adapter starts with isComprehensive true, which matches the initial MIX sort.
        goodsAdapter = new TelderoBobaoGoodsListAdapter(getContext(), isrecommand, ishot, isComprehensive);
        // Five sort tabs in display order. Choosing SIFT opens the filter dialog instead of
        // sorting.
        bobaoSortView.initType(
                new GoodsSortCallback(),
                TelderoBobaoSortView.Type.MIX,
                TelderoBobaoSortView.Type.PRICE,
                TelderoBobaoSortView.Type.NEW,
                TelderoBobaoSortView.Type.SALE,
                TelderoBobaoSortView.Type.SIFT
        );
        // A grid with one column, so goods show as a single vertical list.
        recyclerContentLayoutGoods.getRecyclerView().gridLayoutManager(getContext(), 1).setAdapter(goodsAdapter);
    }

    @Override
    public void initListener() {
        emptyViewGoods.setOnRefreshListener(new RefreshListener());
        goodsAdapter.initListener(new ListClickListener());
        recyclerContentLayoutGoods.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        // When the fragment is not yet visible, loading waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            postRefresh();
        }
    }

    @Override
    protected View getScrollableView() {
        return recyclerContentLayoutGoods.getRecyclerView();
    }

    @Override
    protected View getToTopView() {
        return textViewBackToTop;
    }

    /**
     * Loads page "1" with size "10" and a GoodsShowCallback set to replace the list. It also
     * reloads the categories on every refresh.
     */
    private void postRefresh() {
        postRequest(TelderoParams.getStoreGoodsList("1", shopId, String.valueOf(ishome), String.valueOf(ishot), "",
                String.valueOf(isrecommand), "", min, max, cateId, getRequestOrder(), getRequestBy(), "1", "10"),
                TelderoHomePageGoodsBean.class, new GoodsShowCallback(1, true));
        postRequest(TelderoParams.getSameCityHomeCategoryParams("1", shopId, "0"),
                TelderoBobaoCategoryBean.class, new GoodsCateCallback());
    }

    /**
     * Maps the sort type to the order field, for example PRICE to "price". MIX and SIFT send "".
     */
    private String getRequestOrder() {
        String order = "";
        switch (type) {
            case MIX:
                break;
            case PRICE:
                order = "price";
                break;
            case NEW:
                order = "createtime";
                break;
            case SALE:
                order = "sales";
                break;
            case SIFT:
                break;
        }
        return order;
    }

    /**
     * Maps the direction, for example UP to "asc", so PRICE with UP sends order "price" and by
     * "asc". NORMAL sends "".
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
            case NORMAL:
                break;
        }
        return by;
    }

    /**
     * page is reported back to the recycler after a load. refresh chooses between replacing the
     * list (page 1) and appending to it (load more).
     */
    private class GoodsShowCallback implements RequestCallback {
        private int page;
        private boolean refresh;

        public GoodsShowCallback(int page, boolean refresh) {
            this.page = page;
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity obj, String tag) {
            // Only a successful entity with data code 0 and a non-null list returns early. Any
            // other outcome falls through to the reset below.
            if (obj.isSuccesses()) {
                if (obj instanceof TelderoHomePageGoodsBean) {
                    TelderoHomePageGoodsBean homePageGoodsBean = (TelderoHomePageGoodsBean) obj;
                    if (homePageGoodsBean != null
                            && homePageGoodsBean.getData() != null && homePageGoodsBean.getData().getCode() == 0) {
                        if (homePageGoodsBean.getData().getInfo() != null
                                && homePageGoodsBean.getData().getInfo().getList() != null) {
                            emptyViewGoods.setVisibility(View.GONE);
                            if (refresh)
                                goodsAdapter.setData(homePageGoodsBean.getData().getInfo().getList());
                            else
                                goodsAdapter.addData(homePageGoodsBean.getData().getInfo().getList());
                            // Records which page just loaded. onLoadMore later receives the page
                            // number to request.
                            recyclerContentLayoutGoods.getRecyclerView().setPage(page, 10000);
                            return;
                        }
                    } else if (homePageGoodsBean != null
                            && homePageGoodsBean.getData() != null
                            && homePageGoodsBean.getData().getMsg() != null) {
                        showToast(homePageGoodsBean.getData().getMsg());
                    }
                }
            } else if (obj.getMsg() != null) {
                showToast(obj.getMsg());
            }
            // A failed refresh empties the list and shows the empty view. A failed load-more keeps
            // the items already shown. refreshState(false) ends the loading state either way.
            if (refresh) {
                goodsAdapter.setData(new ArrayList<>());
                emptyViewGoods.setVisibility(View.VISIBLE);
            }
            recyclerContentLayoutGoods.refreshState(false);
        }

        @Override
        public void onRequestFailed(String tag) {
            // The tag string is shown to the user as the failure message.
            showToast(tag);
            if (refresh) {
                goodsAdapter.setData(new ArrayList<>());
                emptyViewGoods.setVisibility(View.VISIBLE);
            }
            recyclerContentLayoutGoods.refreshState(false);
        }
    }

    /**
     * Merges the "list" and "list1" parts of the response into cates and marks the entry whose id
     * equals cateId. On any failure the previous cates stay as they were.
     */
    private class GoodsCateCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity obj, String tag) {
            if (obj.isSuccesses()) {
                if (obj instanceof TelderoBobaoCategoryBean) {
                    TelderoBobaoCategoryBean categoryBean = (TelderoBobaoCategoryBean) obj;
                    if (categoryBean != null
                            && categoryBean.getData() != null && categoryBean.getData().getCode() == 0) {
                        if (categoryBean.getData().getInfo() != null) {
                            // The list is cleared only when info is present, so a response without
                            // info keeps the old categories.
                            cates.clear();
                            if (categoryBean.getData().getInfo().getList() != null)
                                cates.addAll(categoryBean.getData().getInfo().getList());
                            if (categoryBean.getData().getInfo().getList1() != null)
                                cates.addAll(categoryBean.getData().getInfo().getList1());
                            for (int i = 0; i < cates.size(); i++) {
                                // Comparing from cateId avoids a crash when an id is null. While
                                // cateId is "", only an entry whose id is "" would be selected.
                                if (cateId.equals(cates.get(i).getId()))
                                    cates.get(i).setSelected(true);
                                else
                                    cates.get(i).setSelected(false);
                            }
                        }
                    } else if (categoryBean != null
                            && categoryBean.getData() != null
                            && categoryBean.getData().getMsg() != null) {
                        showToast(categoryBean.getData().getMsg());
                    }
                }
            } else if (obj.getMsg() != null) {
                showToast(obj.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String tag) {
            showToast(tag);
        }
    }

    private class GoodsSortCallback implements TelderoBobaoSortView.GoodsSortCallback {

        @Override
        public void onSort(TelderoBobaoSortView.Type type, TelderoBobaoSortView.Direction direction) {
            // The previous sort is saved first, because SIFT is not a real sort and the dialog
            // callbacks must put the earlier one back.
            TelderoBobaoSortView.Type originType = TelderoBobaoGoodsListFragment.this.type;
            TelderoBobaoSortView.Direction originDirection = TelderoBobaoGoodsListFragment.this.direction;
            switch (type) {
                case MIX:
                    isComprehensive = true;
                    break;
                case SIFT:
                    // SIFT leaves isComprehensive unchanged. onConfirm decides it once the filters
                    // are known.
                    break;
                default:
                    isComprehensive = false;
                    break;
            }
            goodsAdapter.setComprehensive(isComprehensive);
            TelderoBobaoGoodsListFragment.this.type = type;
            TelderoBobaoGoodsListFragment.this.direction = direction;
            // For example, on PRICE and UP, tapping SIFT sets the fields to SIFT while
            // GoodsSortListener keeps PRICE and UP to restore later.
            if (type == TelderoBobaoSortView.Type.SIFT) {
                TelderoBobaoGoodsSiftFragment fragment = TelderoBobaoGoodsSiftFragment.getInstance();
                fragment.initListener(new GoodsSortListener(originType, originDirection));
                fragment.initParam(min, max, cateId, cates);
                fragment.show(getChildFragmentManager(), "");
            } else {
                // Any other tab reloads page 1 with the new order and the current filters.
                postRequest(TelderoParams.getStoreGoodsList("1", shopId, String.valueOf(ishome), String.valueOf(ishot), "",
                        String.valueOf(isrecommand), "", min, max, cateId, getRequestOrder(), getRequestBy(), "1", "10"),
                        TelderoHomePageGoodsBean.class, new GoodsShowCallback(1, true));
            }
        }
    }

    /**
     * type and direction hold the sort that was active before the filter dialog opened.
     */
    private class GoodsSortListener implements TelderoBobaoGoodsSiftFragment.GoodsSiftCallback {

        private TelderoBobaoSortView.Type type;
        private TelderoBobaoSortView.Direction direction;

        public GoodsSortListener(TelderoBobaoSortView.Type type, TelderoBobaoSortView.Direction direction) {
            this.type = type;
            this.direction = direction;
        }

        @Override
        public void onConfirm(String min, String max, String cate) {
            // The saved sort is restored before the request is built, so getRequestOrder sees it
            // and not SIFT.
            bobaoSortView.updateView(type, direction);
            TelderoBobaoGoodsListFragment.this.type = type;
            TelderoBobaoGoodsListFragment.this.direction = direction;
            TelderoBobaoGoodsListFragment.this.min = min;
            TelderoBobaoGoodsListFragment.this.max = max;
            TelderoBobaoGoodsListFragment.this.cateId = cate;
            // cate must be non-null here, because equals is called on it.
            for (int i = 0; i < cates.size(); i++) {
                if (cate.equals(cates.get(i).getId()))
                    cates.get(i).setSelected(true);
                else
                    cates.get(i).setSelected(false);
            }
            // Any filter turns the mixed mode off. With no filters, MIX turns it on, and another
            // sort keeps it false from onSort. For example, min "10" with cate "" gives false.
            if (!TelderoTools.isEmpty(cate)
                    || !TelderoTools.isEmpty(min)
                    || !TelderoTools.isEmpty(max)) {
                isComprehensive = false;
            } else if (type == TelderoBobaoSortView.Type.MIX) {
                isComprehensive = true;
            }
            goodsAdapter.setComprehensive(isComprehensive);
            // cate now equals cateId, so this request matches what later refreshes and load-mores
            // send.
            postRequest(TelderoParams.getStoreGoodsList("1", shopId, String.valueOf(ishome), String.valueOf(ishot), "",
                    String.valueOf(isrecommand), "", min, max, cate, getRequestOrder(), getRequestBy(), "1", "10"),
                    TelderoHomePageGoodsBean.class, new GoodsShowCallback(1, true));
        }

        @Override
        public void onCancel() {
            // Cancel restores the old sort but keeps the old filters, and sends no request.
            bobaoSortView.updateView(type, direction);
            TelderoBobaoGoodsListFragment.this.type = type;
            TelderoBobaoGoodsListFragment.this.direction = direction;
            // Resets the selection flags on the shared list back to cateId, undoing any selection
            // left by the dialog.
            for (int i = 0; i < cates.size(); i++) {
                if (cateId.equals(cates.get(i).getId()))
                    cates.get(i).setSelected(true);
                else
                    cates.get(i).setSelected(false);
            }
        }
    }

    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {

        @Override
        public void onRefresh() {
            postRefresh();
        }

        @Override
        public void onLoadMore(int page) {
            // Appends the requested page using the same filters and sort as the current list.
            postRequest(TelderoParams.getStoreGoodsList("1", shopId, String.valueOf(ishome), String.valueOf(ishot), "",
                    String.valueOf(isrecommand), "", min, max, cateId, getRequestOrder(), getRequestBy(), String.valueOf(page), "10"),
                    TelderoHomePageGoodsBean.class, new GoodsShowCallback(page, false));
        }
    }

    /**
     * Used by the empty view to retry the full refresh.
     */
    private class RefreshListener implements TelderoBobaoEmptyView.RefreshCallback {

        @Override
        public void onRefresh() {
            postRefresh();
        }
    }

    private class ListClickListener implements TelderoInterfaces.ListClickCallback {

        @Override
        public void onItemClick(int index) {

        }

        @Override
        public void onViewClick(int index, View view) {

        }
    }
}
