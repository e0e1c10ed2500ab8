/*
 * Shows city shop items in a two-column vertical staggered grid, filled page by page from a POST
 * request, with an empty-state message when nothing comes back. A caller supplies the parameter
 * map through initRequest or initViewData, then asks for page 1 with updateRequest or
 * refreshViewData, or for the next page with loadViewData. Each request carries its own
 * CityShopCallback, which clears or appends to the list that the adapter reads, sets the empty
 * state and then calls doRefreshTask. Item clicks travel from the adapter through
 * CityShopClickListener to whatever listener initListener stored.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.video.TelderoHomeVideoCityShopAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoHomeVideoCityShopBean;
import com.teldero.main.util.TelderoBanScrollStaggeredGridLayoutManager;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomeVideoCityShop extends TelderoCustomView {
    private Context context;

    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty;
    private RecyclerView recyclerViewContent;
    /**
     * The adapter gets this same list instance in initData, so responses change it in place and
     * never replace it; notifyDataSetChanged then redraws from it.
     */
    private List<TelderoHomeVideoCityShopBean.CityShop> cityShops;
    private TelderoHomeVideoCityShopAdapter homeVideoCityShopAdapter;
    private TelderoInterfaces.ListClickCallback listClickCallback;

    /**
     * Kept by reference and written to on every request, so the caller's own map also gains "sign"
     * and "page"; it must be set before any request method runs, or param.put throws a
     * NullPointerException.
     */
    private Map<String, String> param;
    /**
     * Next page to ask for; it only grows when a response brings a non-empty list, so after page 1
     * returns items it is 2 and loadViewData asks for page 2.
     */
    private int pageCityShop = 1;

    public TelderoHomeVideoCityShop(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_video_city_shop, this);
        // initData must come first because initView hands the adapter it creates to the
        // RecyclerView.
        initData();
        initView(view);
    }

    public TelderoHomeVideoCityShop(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_video_city_shop, this);
        initData();
        initView(view);
    }

    public TelderoHomeVideoCityShop(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_video_city_shop, this);
        initData();
        initView(view);
    }

    private void initData() {
        cityShops = new ArrayList<>();
        homeVideoCityShopAdapter = new TelderoHomeVideoCityShopAdapter(context, cityShops, new CityShopClickListener());
    }

    private void initView(View view) {
        recyclerViewWithEmpty = view.findViewById(R.id.recyclerViewWithEmpty);
        recyclerViewContent = recyclerViewWithEmpty.getRecyclerView();
        recyclerViewWithEmpty.setEmptyMessage(R.mipmap.city_no_data, "没有发现视频", null);
        // Hidden until the first response decides whether the list is empty.
        recyclerViewWithEmpty.setEmptyHidden(true);
        recyclerViewContent.setLayoutManager(new TelderoBanScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homeVideoCityShopAdapter);
    }

    /**
     * May be null or never called; the click listener checks for null before forwarding.
     */
    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    /**
     * Asks for page 1 and replaces the list on success, which also restarts pageCityShop from page 1.
     */
    public void updateRequest() {
        // The page counter is only reset inside the callback, so if this request fails
        // pageCityShop keeps its old value.
        requestCityShopListData(1, true);
    }

    public void initViewData(Map<String, String> param) {
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        // Unlike updateRequest, the counter is reset before sending, whatever the response.
        pageCityShop = 1;
        requestCityShopListData(pageCityShop, true);
    }

    public void loadViewData() {
        // isFirst false makes the callback append rather than clear.
        requestCityShopListData(pageCityShop, false);
    }

    public TelderoHomeVideoCityShopBean.CityShop getCityShopData(int position){
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return cityShops.get(position);
    }

    private void requestCityShopListData(int page, boolean isFirst) {
        // Both keys overwrite any values the map held from the previous request.
        param.put("sign", "");
        param.put("page", String.valueOf(page));
        postRequest(context, param, TelderoHomeVideoCityShopBean.class, new CityShopCallback(isFirst));
    }

    private class CityShopCallback implements RequestCallback {
        /**
         * Fixed per request, so each response knows whether it replaces or extends the list.
         */
        private boolean isFirst;

        public CityShopCallback(boolean isFirst) {
            this.isFirst = isFirst;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String messgae) {
            // Two failure levels: a failed entity shows its own message, while a successful entity
            // with a non-zero data code shows the data message instead.
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomeVideoCityShopBean) {
                    TelderoHomeVideoCityShopBean tagGoodsBean = (TelderoHomeVideoCityShopBean) entity;
                    if (tagGoodsBean != null && tagGoodsBean.getData() != null && tagGoodsBean.getData().getCode() == 0) {
                        // Clearing happens only for code 0, so a rejected first-page response
                        // leaves the old items shown; the reset to 1 followed by the increment
                        // below gives 2 after a refresh that returns items.
                        if (isFirst) {
                            cityShops.clear();
                            pageCityShop = 1;
                        }
                        // An empty or missing list leaves the counter unchanged, so the next
                        // loadViewData asks for the same page again.
                        if (tagGoodsBean.getData().getInfo() != null && tagGoodsBean.getData().getInfo().getList() != null && tagGoodsBean.getData().getInfo().getList().size() > 0) {
                            pageCityShop++;
                            cityShops.addAll(tagGoodsBean.getData().getInfo().getList());
                        }
                    } else if (tagGoodsBean != null && tagGoodsBean.getData() != null && tagGoodsBean.getData().getMsg() != null) {
                        TelderoTools.showToast(context, tagGoodsBean.getData().getMsg());
                    }
                    // Runs after both branches, so a rejected first load with no earlier items
                    // still shows the empty message.
                    if (cityShops.size() != 0) {
                        recyclerViewWithEmpty.setEmptyHidden(true);
                    } else {
                        recyclerViewWithEmpty.setEmptyHidden(false);
                    }
                    homeVideoCityShopAdapter.notifyDataSetChanged();
                }
            } else {
                if (entity.getMsg() != null)
                    TelderoTools.showToast(context, entity.getMsg());
            }
            // Reached on every success path, including a failed entity.
            doRefreshTask(TelderoHomeVideoCityShop.this);
        }

        @Override
        public void onRequestFailed(String message) {
            // The failure path also calls doRefreshTask, before the toast.
            doRefreshTask(TelderoHomeVideoCityShop.this);
            TelderoTools.showToast(context, message);
        }
    }

    /**
     * Forwards adapter positions and views unchanged to the stored listener.
     */
    private class CityShopClickListener implements TelderoHomeVideoCityShopAdapter.CityShopClickCallback {
        @Override
        public void onItemClick(int position) {
            if (listClickCallback != null)
                listClickCallback.onItemClick(position);
        }
        @Override
        public void onViewClick(int position, View view) {
            if (listClickCallback != null)
                listClickCallback.onViewClick(position, view);
        }
    }
}
