/*
 * Shows a paged, two-column grid of brand goods that the user can re-sort and filter. Every
 * request sends the one requestData map. initData builds it from the fragment arguments. Sort
 * clicks, sift-dialog results and brand or category picks then merge their keys into it, so
 * earlier choices persist until searchBrandGoodsList rebuilds it. Each list response also
 * refreshes brandGoodsSiftData, which the sift dialog receives when the screen button is clicked.
 * Brand and category changes in that dialog post narrower requests whose answers replace only the
 * categories and specs the dialog offers. initData uses the views found by initView, and
 * initListener uses the adapter made in initData, so those steps must run in that order.
 */
package com.teldero.main.ui.brand;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.bf.get.future.R;
import com.teldero.main.adapter.brand.TelderoBrandGoodsListAdapter;
import com.teldero.main.common.TelderoBrandGoodsSiftData;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.brand.TelderoBrandGoodsListBean;
import com.teldero.main.listener.BrandsUpdateCallback;
import com.teldero.main.listener.CatesUpdateCallback;
import com.teldero.main.listener.GoodsSiftCallback;
import com.teldero.main.listener.SearchResultCallback;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.shop.TelderoShopDetailsActivity;
import com.teldero.main.view.TelderoEmptyView;
import com.teldero.main.view.TelderoRecyclerContentLayout;
import com.teldero.main.view.brand.TelderoBrandSearchSequence;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * getScrollableView hands the base class the list layout; the rest of the class drives requests
 * and the views below.
 */
public class TelderoBrandGoodsSortFragment extends TelderoBaseToTopFragment {

    private TelderoBrandSearchSequence brandSearchSequenceGoodsSort;
    private TelderoEmptyView emptyViewGoodsList;
    private TelderoRecyclerContentLayout recyclerContentLayoutGoodsList;
    private TelderoBrandGoodsListAdapter brandGoodsListAdapter;

    /**
     * Parameters sent with every list, brands and cates request. Keys merged in later overwrite
     * same-named keys, and keys not mentioned keep their old values.
     */
    private Map<String, String> requestData;
    /**
     * order, by and isnew from the sort bar, merged into requestData on each sort click.
     */
    private Map<String, String> sortData;
    /**
     * Filter choices from the sift dialog. New results are merged in rather than replacing the
     * map, and updateGoodsSiftData reads the map to restore selections.
     */
    private Map<String, String> siftData;
    /**
     * brandid, cate and specitemids from brand or category picks inside the dialog, used to fetch
     * the options that depend on them.
     */
    private Map<String, String> specsData;

    /**
     * Filter options and their selected flags. List responses fill it, and the dialog gets this
     * same object on each screen click, so brand and cate responses reach the dialog through it.
     */
    private TelderoBrandGoodsSiftData brandGoodsSiftData;

    /**
     * Read from the arguments. The default "0" skips the single-brand lock in
     * BrandGoodsListCallback.
     */
    private String brandId;
    private String merchId;
    private String creditType;
    private String goodsId;

    /**
     * Set by searchBrandGoodsList and given the credit type after every list response, whether it
     * succeeds or fails.
     */
    private SearchResultCallback listener;

    /**
     * Created once in initData and reused for every screen click.
     */
    private TelderoBrandGoodsSiftDialogFragment brandGoodsSiftDialogFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_brand_goods_sort_fragment);
    }

    @Override
    public void initView() {
        // These views must be found before initData configures them.
        emptyViewGoodsList = (TelderoEmptyView) findViewById(R.id.ev_brand_goods_list);
        brandSearchSequenceGoodsSort = (TelderoBrandSearchSequence) findViewById(R.id.ss_brand_goods_sort);
        recyclerContentLayoutGoodsList = (TelderoRecyclerContentLayout) findViewById(R.id.xrcl_brand_goods_list);
    }

    @Override
    public void initData() {
        sortData = new HashMap<>();
        siftData = new HashMap<>();
        specsData = new HashMap<>();
        brandGoodsSiftData = new TelderoBrandGoodsSiftData();
        // getArguments() is dereferenced directly, so the fragment needs an arguments bundle.
        // Missing ids default to "0", and the other values default to an empty string.
        brandId = getArguments().getString("brand_id", "0");
        merchId = getArguments().getString("merch_id", "0");
        creditType = getArguments().getString("credit_type", "");
        goodsId = getArguments().getString("goods_id", "");
        // The dialog reports sift results and brand or category changes back through these three
        // listeners.
        brandGoodsSiftDialogFragment = new TelderoBrandGoodsSiftDialogFragment();
        brandGoodsSiftDialogFragment.initGoodsSiftCallback(new GoodsSiftListener());
        brandGoodsSiftDialogFragment.initBrandsUpdateListener(new BrandsUpdateListener());
        brandGoodsSiftDialogFragment.initCatesUpdateListener(new CatesUpdateListener());
        // Built from the same argument keys with empty keywords, so the first load is unfiltered
        // and uses the default sort.
        requestData = initBrandGoodsListParams(getArguments().getString("brand_id", "0"), getArguments().getString("merch_id", "0"),
                "", getArguments().getString("credit_type", ""), getArguments().getString("goods_id", ""));
        brandGoodsListAdapter = new TelderoBrandGoodsListAdapter(getContext());
        // from_shop decides whether the sort bar shows its screen entry.
        brandSearchSequenceGoodsSort.initScreenVisibity(getArguments().getBoolean("from_shop", false));
        // Two columns per row.
        recyclerContentLayoutGoodsList.getRecyclerView().gridLayoutManager(getContext(), 2).setAdapter(brandGoodsListAdapter);
    }

    @Override
    public void initListener() {
        emptyViewGoodsList.setOnRefreshListener(new RefreshListener());
        brandGoodsListAdapter.setOnListClickListener(new ListClickListener());
        brandSearchSequenceGoodsSort.initListener(new BrandSearchSequence());
        // Pull-to-refresh reloads page 1, and load-more appends the page the recycler view asks
        // for.
        recyclerContentLayoutGoodsList.getRecyclerView().setOnRefreshAndLoadMoreListener(new RefreshAndLoadMoreListener());
    }

    @Override
    public void initRequest() {
        // The first load replaces the adapter data with page 1.
        requestBrandGoodsListData(1, true);
    }

    @Override
    protected View getScrollableView() {
        return recyclerContentLayoutGoodsList;
    }

    /**
     * Starts a keyword search from scratch. Replacing the three maps and rebuilding requestData
     * drops every earlier sort, sift and spec choice. The brandId parameter goes only into the
     * request, while merchId, creditType and goodsId keep their argument values.
     */
    public void searchBrandGoodsList(String brandId, String key, SearchResultCallback listener) {
        sortData = new HashMap<>();
        siftData = new HashMap<>();
        specsData = new HashMap<>();
        requestData = initBrandGoodsListParams(brandId, merchId, key, creditType, goodsId);
        this.listener = listener;
        // The progress dialog is shown only if none is showing already. BrandGoodsListCallback
        // closes it on every path.
        if (!isProgressLoading()) {
            showProgressDialog("");
        }
        requestBrandGoodsListData(1, true);
    }

    /**
     * The page is written into requestData, so the map keeps the last page asked for. For example,
     * onLoadMore(3) stores "3", and a later refresh stores "1" again.
     */
    private void requestBrandGoodsListData(int page, boolean refresh) {
        requestData.put("page", String.valueOf(page));
        postRequest(buildBrandGoodsListParams(requestData), TelderoBrandGoodsListBean.class, new BrandGoodsListCallback(page, refresh));
    }

    /**
     * Sends the whole requestData, including its current page and sort keys, to the brands
     * endpoint.
     */
    private void requestBrandGoodsBrandsData() {
        if (!isProgressLoading()) {
            showProgressDialog("");
        }
        postRequest(buildBrandGoodsBrandsParams(requestData), TelderoBrandGoodsListBean.class, new BrandGoodsBrandsCallback());
    }

    /**
     * Like the brands request, but it uses the cates base parameters and updates only specs.
     */
    private void requestBrandGoodsCatesData() {
        if (!isProgressLoading()) {
            showProgressDialog("");
        }
        postRequest(buildBrandGoodsCatesParams(requestData), TelderoBrandGoodsListBean.class, new BrandGoodsCatesCallback());
    }

    /**
     * Ten goods per page. MULTIPLE and UNDEFINED both map to an empty string, so order and by
     * start empty.
     */
    private Map<String, String> initBrandGoodsListParams(String brandId, String merchId, String keywords, String creditType, String goodsId) {
        Map<String, String> initData = new HashMap<>();
        initData.put("brandid", brandId);
        initData.put("merchid", merchId);
        initData.put("keywords", keywords);
        initData.put("credittype", creditType);
        initData.put("goodsid", goodsId);
        initData.put("count", "10");
        initData.put("order", getSortOrder(TelderoBrandSearchSequence.Method.MULTIPLE));
        initData.put("by", getSortBy(TelderoBrandSearchSequence.Direction.UNDEFINED));
        return initData;
    }

    /**
     * Copies every entry of params over the base map from TelderoParams, so a key present in both
     * takes the value from params.
     */
    private Map<String, String> buildBrandGoodsListParams(Map<String, String> params) {
        Map<String, String> brandGoodsListParams = TelderoParams.getBrandGoodsListParams();
        Iterator iterator=params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            brandGoodsListParams.put((String) entry.getKey(), (String) entry.getValue());
        }
        return brandGoodsListParams;
    }

    /**
     * Same merge as for the list, over the brands endpoint's base parameters.
     */
    private Map<String, String> buildBrandGoodsBrandsParams(Map<String, String> params) {
        Map<String, String> brandGoodsBrandsParams = TelderoParams.getBrandGoodsBrandsParams();
        Iterator iterator=params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            brandGoodsBrandsParams.put((String) entry.getKey(), (String) entry.getValue());
        }
        return brandGoodsBrandsParams;
    }

    /**
     * Same merge again, over the cates endpoint's base parameters.
     */
    private Map<String, String> buildBrandGoodsCatesParams(Map<String, String> params) {
        Map<String, String> brandGoodsCatesParams = TelderoParams.getBrandGoodsCatesParams();
        Iterator iterator=params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            brandGoodsCatesParams.put((String) entry.getKey(), (String) entry.getValue());
        }
        return brandGoodsCatesParams;
    }

    /**
     * Only overwrites keys. A filter is cleared by passing its key with an empty string, as the
     * brand and category listeners do.
     */
    private void updateRequestDataParams(Map<String, String> params) {
        Iterator iterator=params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            requestData.put((String) entry.getKey(), (String) entry.getValue());
        }
    }

    /**
     * SCREEN and any other method not listed fall through to an empty string. KEEP gives
     * "createtime", which also makes the sort click set isnew to "1".
     */
    private String getSortOrder(TelderoBrandSearchSequence.Method method) {
        switch (method) {
            case MULTIPLE:
                return "";
            case SALE:
                return "sales";
            case PRICE:
                return "price";
            case KEEP:
                return "createtime";
            default:
                return "";
        }
    }

    /**
     * UNDEFINED and any unlisted direction give an empty string.
     */
    private String getSortBy(TelderoBrandSearchSequence.Direction direction) {
        switch (direction) {
            case UP:
                return "asc";
            case DOWN:
                return "desc";
            case UNDEFINED:
                return "";
            default:
                return "";
        }
    }

    /**
     * A refresh replaces the adapter data and a load-more appends to it. The empty view depends on
     * the merged total, so an empty later page still leaves earlier goods visible.
     */
    private void onBrandGoodsRequestSuccess(int page, boolean refresh, List<TelderoBrandGoodsListBean.Goods> goodsList) {
        if (refresh) {
            brandGoodsListAdapter.setData(goodsList);
        } else {
            brandGoodsListAdapter.addData(goodsList);
        }
        if (brandGoodsListAdapter.getDataSource().size() == 0) {
            emptyViewGoodsList.setVisibility(View.VISIBLE);
        } else {
            emptyViewGoodsList.setVisibility(View.GONE);
        }
        // Reports the page just loaded to the recycler view for its paging state.
        recyclerContentLayoutGoodsList.getRecyclerView().setPage(page, 10000);
    }

    /**
     * A failed refresh shows the empty view and resets paging to page 1. A failed load-more leaves
     * the list and paging as they are.
     */
    private void onBrandGoodsRequestFailed(boolean refresh) {
        if (refresh) {
            emptyViewGoodsList.setVisibility(View.VISIBLE);
            recyclerContentLayoutGoodsList.getRecyclerView().setPage(1, 10000);
        }
    }

    /**
     * Marks the freshly received options that match the current siftData. Prices are copied as
     * they are, possibly null. Only the first matching brand and the first matching cate are
     * selected, and an empty siftData value selects nothing.
     */
    private void updateGoodsSiftData() {
        brandGoodsSiftData.setMinPrice(siftData.get("minprice"));
        brandGoodsSiftData.setMaxPrice(siftData.get("maxprice"));
        for (int i = 0; i < brandGoodsSiftData.getBrands().size(); i++) {
            if (!TelderoTools.isEmpty(siftData.get("brandid")) && !TelderoTools.isEmpty(brandGoodsSiftData.getBrands().get(i).getBrandid())
                    && siftData.get("brandid").equals(brandGoodsSiftData.getBrands().get(i).getBrandid())) {
                brandGoodsSiftData.getBrands().get(i).setSelected(true);
                break;
            }
        }
        for (int i = 0; i < brandGoodsSiftData.getCates().size(); i++) {
            if (!TelderoTools.isEmpty(siftData.get("cate")) && !TelderoTools.isEmpty(brandGoodsSiftData.getCates().get(i).getCid())
                    && siftData.get("cate").equals(brandGoodsSiftData.getCates().get(i).getCid())) {
                brandGoodsSiftData.getCates().get(i).setSelected(true);
                break;
            }
        }
        // specitemids is a comma-separated list, and each spec group gets at most one selected
        // item. With "12,40", a group holding 12 and 13 marks 12, and another group holding 40
        // marks 40.
        for (int i = 0; i < brandGoodsSiftData.getSpecs().size(); i++) {
            if (brandGoodsSiftData.getSpecs().get(i).getItems() != null && brandGoodsSiftData.getSpecs().get(i).getItems().size() > 0) {
                for (int j = 0; j < brandGoodsSiftData.getSpecs().get(i).getItems().size(); j++) {
                    if (!TelderoTools.isEmpty(siftData.get("specitemids")) && !TelderoTools.isEmpty(brandGoodsSiftData.getSpecs().get(i).getItems().get(j).getIds())
                            && containGoodsSiftSpec(siftData.get("specitemids"), brandGoodsSiftData.getSpecs().get(i).getItems().get(j).getIds())) {
                        brandGoodsSiftData.getSpecs().get(i).getItems().get(j).setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Exact token match after splitting on commas, with no trimming. " 40" does not equal "40".
     * The caller has already ruled out empty inputs.
     */
    private boolean containGoodsSiftSpec(String specItemIds, String specIds) {
        String[] array = specItemIds.split(",");
        for (int i = 0; i < array.length; i++) {
            if (specIds.equals(array[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the details screen for the tapped goods.
     */
    private class ListClickListener implements TelderoBrandGoodsListAdapter.ListClickListener {

        @Override
        public void onItemClick(int position) {
            // goodstype is parsed as an integer, and a non-numeric value makes Integer.valueOf
            // throw NumberFormatException.
            TelderoShopDetailsActivity.startShopDetailsActivity(getContext(),
                    Integer.valueOf(brandGoodsListAdapter.getDataSource().get(position).getGoodstype()).intValue(),
                    brandGoodsListAdapter.getDataSource().get(position).getId());
        }
    }

    /**
     * Merges the dialog's result into siftData, pushes all of siftData into requestData and
     * reloads page 1. Keys from earlier sifts stay unless the dialog sends them again.
     */
    private class GoodsSiftListener implements GoodsSiftCallback {

        @Override
        public void onGoodsSift(Map<String, String> siftData) {
            Iterator iterator=siftData.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                TelderoBrandGoodsSortFragment.this.siftData.put((String) entry.getKey(), (String) entry.getValue());
            }
            if (!isProgressLoading()) {
                showProgressDialog("");
            }
            updateRequestDataParams(TelderoBrandGoodsSortFragment.this.siftData);
            requestBrandGoodsListData(1, true);
        }
    }

    /**
     * Translates sort bar clicks into either opening the sift dialog or a re-sorted reload.
     */
    private class BrandSearchSequence implements TelderoBrandSearchSequence.SequenceClickCallback {

        @Override
        public void onSequenceClick(TelderoBrandSearchSequence.Method method, TelderoBrandSearchSequence.Direction direction) {
            if (method == TelderoBrandSearchSequence.Method.SCREEN) {
                // Gives the dialog the current options before showing it. The isAdded check stops
                // a second show while it is already attached. creditType is used as the fragment
                // tag.
                brandGoodsSiftDialogFragment.initGoodsSiftData(brandGoodsSiftData);
                if (!brandGoodsSiftDialogFragment.isAdded()) {
                    brandGoodsSiftDialogFragment.show(getChildFragmentManager(), creditType);
                }
            } else {
                // For example, KEEP with DOWN sends order createtime, by desc and isnew 1, while
                // PRICE with UP sends price, asc and an empty isnew. The reload always starts from
                // page 1.
                sortData.put("order", getSortOrder(method));
                sortData.put("by", getSortBy(direction));
                if ("createtime".equals(getSortOrder(method))) {
                    sortData.put("isnew", "1");
                } else {
                    sortData.put("isnew", "");
                }
                updateRequestDataParams(sortData);
                requestBrandGoodsListData(1, true);
            }
        }
    }

    /**
     * The empty view's retry reloads the first page with the current parameters.
     */
    private class RefreshListener implements TelderoEmptyView.RefreshCallback {

        @Override
        public void onRefresh() {
            requestBrandGoodsListData(1, true);
        }
    }

    private class RefreshAndLoadMoreListener implements XRecyclerView.OnRefreshAndLoadMoreListener {

        @Override
        public void onRefresh() {
            requestBrandGoodsListData(1, true);
        }

        @Override
        public void onLoadMore(int page) {
            requestBrandGoodsListData(page, false);
        }
    }

    /**
     * Each request gets its own callback, so the response is applied with the page and refresh
     * mode it was sent with.
     */
    private class BrandGoodsListCallback implements RequestCallback {

        private int page;
        private boolean refresh;

        public BrandGoodsListCallback(int page, boolean refresh) {
            this.page = page;
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            // The order matters here. The sift options are replaced first, selections are then
            // restored on the new options, and only then is the list rendered.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBrandGoodsListBean) {
                    TelderoBrandGoodsListBean entity = (TelderoBrandGoodsListBean) baseEntity;
                    if (entity != null && entity.getData() != null && entity.getData().getCode() == 0) {
                        if (entity.getData().getInfo() != null) {
                            brandGoodsSiftData.setBrands(entity.getData().getInfo().getBrands());
                            brandGoodsSiftData.setCates(entity.getData().getInfo().getCates());
                            brandGoodsSiftData.setSpecs(entity.getData().getInfo().getSpecs());
                            updateGoodsSiftData();
                            // When the fragment was opened for one brand and the response lists
                            // only that brand, the brand is selected and disabled so the dialog
                            // cannot deselect it.
                            if (!"0".equals(brandId) && brandGoodsSiftData.getBrands().size() == 1 && brandId.equals(brandGoodsSiftData.getBrands().get(0).getBrandid())) {
                                brandGoodsSiftData.getBrands().get(0).setSelected(true);
                                brandGoodsSiftData.getBrands().get(0).setDisable(true);
                            }
                            // A missing goods list counts as a failure even though the sift
                            // options were already updated.
                            if (entity.getData().getInfo().getList() != null) {
                                onBrandGoodsRequestSuccess(page, refresh, entity.getData().getInfo().getList());
                            } else {
                                onBrandGoodsRequestFailed(refresh);
                            }
                        } else {
                            onBrandGoodsRequestFailed(refresh);
                        }
                    } else {
                        // A nonzero code shows the server message if there is one and then counts
                        // as a failure.
                        if (entity!=null&&entity.getData()!=null&&entity.getData().getMsg() != null) {
                            showToast(entity.getData().getMsg());
                        }
                        onBrandGoodsRequestFailed(refresh);
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    showToast(baseEntity.getMsg());
                }
                onBrandGoodsRequestFailed(refresh);
            }
            // Reached on every success-callback path, so the search listener is notified and the
            // progress dialog is closed whatever the outcome.
            if (listener != null) {
                listener.onSearchResult(creditType);
            }
            closeProgressDialog();
        }

        @Override
        public void onRequestFailed(String errorMsg) {
            // Transport failure: the error is shown and handled like a failed response.
            showToast(errorMsg);
            onBrandGoodsRequestFailed(refresh);
            if (listener != null) {
                listener.onSearchResult(creditType);
            }
            closeProgressDialog();
        }
    }

    /**
     * A new brand invalidates the chosen category and spec items, so both are cleared in
     * requestData before the brands endpoint returns the matching cates and specs.
     */
    private class BrandsUpdateListener implements BrandsUpdateCallback {

        @Override
        public void onBrandsUpdate(String brands) {
            specsData.put("brandid", brands);
            specsData.put("cate", "");
            specsData.put("specitemids", "");
            updateRequestDataParams(specsData);
            requestBrandGoodsBrandsData();
        }
    }

    /**
     * A new category keeps the brand but clears the spec items, which depend on the category.
     */
    private class CatesUpdateListener implements CatesUpdateCallback {

        @Override
        public void onCatesUpdate(String cates) {
            specsData.put("cate", cates);
            specsData.put("specitemids", "");
            updateRequestDataParams(specsData);
            requestBrandGoodsCatesData();
        }
    }

    /**
     * Updates only the dialog's options and never touches the goods list. Cates are refreshed
     * before specs.
     */
    private class BrandGoodsBrandsCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBrandGoodsListBean) {
                    TelderoBrandGoodsListBean entity = (TelderoBrandGoodsListBean) baseEntity;
                    if (entity != null && entity.getData() != null && entity.getData().getCode() == 0) {
                        if (entity.getData().getInfo() != null) {
                            brandGoodsSiftData.setCates(entity.getData().getInfo().getCates());
                            brandGoodsSiftData.setSpecs(entity.getData().getInfo().getSpecs());
                            brandGoodsSiftDialogFragment.updateSiftCates();
                            brandGoodsSiftDialogFragment.updateSiftSpecs(getContext());
                        }
                    } else {
                        if (entity!=null&&entity.getData()!=null&&entity.getData().getMsg() != null) {
                            showToast(entity.getData().getMsg());
                        }
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    showToast(baseEntity.getMsg());
                }
            }
            // Closed on every path, including a successful response whose info is null.
            closeProgressDialog();
        }

        @Override
        public void onRequestFailed(String errorMsg) {
            showToast(errorMsg);
            closeProgressDialog();
        }
    }

    /**
     * Replaces only the specs and redraws them in the dialog.
     */
    private class BrandGoodsCatesCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBrandGoodsListBean) {
                    TelderoBrandGoodsListBean entity = (TelderoBrandGoodsListBean) baseEntity;
                    if (entity != null && entity.getData() != null && entity.getData().getCode() == 0) {
                        if (entity.getData().getInfo() != null) {
                            brandGoodsSiftData.setSpecs(entity.getData().getInfo().getSpecs());
                            brandGoodsSiftDialogFragment.updateSiftSpecs(getContext());
                        }
                    } else {
                        if (entity!=null&&entity.getData()!=null&&entity.getData().getMsg() != null) {
                            showToast(entity.getData().getMsg());
                        }
                    }
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    showToast(baseEntity.getMsg());
                }
            }
            closeProgressDialog();
        }

        @Override
        public void onRequestFailed(String errorMsg) {
            showToast(errorMsg);
            closeProgressDialog();
        }
    }
}
