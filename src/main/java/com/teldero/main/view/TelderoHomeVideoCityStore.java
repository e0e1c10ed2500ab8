/*
 * Shows city store items in a single vertical list, paged through POST requests, with an
 * empty-state message when nothing comes back. A caller sets the parameter map through initRequest
 * or initViewData, then gets page 1 from updateRequest or refreshViewData, both of which reset the
 * page counter, or the next page from loadViewData. CityStoreCallback clears or appends to the
 * list that the adapter shares, sets the empty state and calls doRefreshTask. Clicks use the
 * adapter's own callback type, whose view click carries an extra string that is passed on to the
 * stored listener.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.video.TelderoHomeVideoCityStoreAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoHomeVideoCityStoreBean;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomeVideoCityStore extends TelderoCustomView {
    private Context context;

    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty;
    private RecyclerView recyclerViewContent;
    /**
     * The adapter holds this same list, so changes made here show after notifyDataSetChanged.
     */
    private List<TelderoHomeVideoCityStoreBean.CityStore> cityStores;
    private TelderoHomeVideoCityStoreAdapter homeVideoCityStoreAdapter;
    /**
     * Uses the adapter's interface rather than TelderoInterfaces, so the extra String from
     * onViewClick can be forwarded.
     */
    private TelderoHomeVideoCityStoreAdapter.CityStoreClickCallback listClickCallback;

    /**
     * Written to on each request; it must be set before any request method, or param.put throws a
     * NullPointerException.
     */
    private Map<String, String> param;
    /**
     * Next page to request; it only grows when a response brings items.
     */
    private int pageCityStore = 1;

    public TelderoHomeVideoCityStore(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_video_city_store, this);
        initData();
        initView(view);
    }

    public TelderoHomeVideoCityStore(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_video_city_store, this);
        initData();
        initView(view);
    }

    public TelderoHomeVideoCityStore(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_video_city_store, this);
        initData();
        initView(view);
    }

    private void initData() {
        cityStores = new ArrayList<>();
        homeVideoCityStoreAdapter = new TelderoHomeVideoCityStoreAdapter(context, cityStores, new CityStoreClickListener());
    }

    private void initView(View view) {
        recyclerViewWithEmpty = view.findViewById(R.id.recyclerViewWithEmpty);
        recyclerViewContent = recyclerViewWithEmpty.getRecyclerView();
        recyclerViewWithEmpty.setEmptyMessage(R.mipmap.city_no_data, "没有发现视频", null);
        recyclerViewWithEmpty.setEmptyHidden(true);
        // A single-column linear list, unlike the grid used by the shop and source lists.
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homeVideoCityStoreAdapter);
    }

    public void initListener(TelderoHomeVideoCityStoreAdapter.CityStoreClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    /**
     * Resets pageCityStore, requests page 1 and replaces the list on success.
     */
    public void updateRequest() {
        pageCityStore = 1;
        requestCityStoreListData(pageCityStore, true);
    }

    public void initViewData(Map<String, String> param) {
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        pageCityStore = 1;
        requestCityStoreListData(pageCityStore, true);
    }

    public void loadViewData() {
        // Sends the current counter and appends on success; if the last response was empty, it
        // asks for the same page again.
        requestCityStoreListData(pageCityStore, false);
    }

    public TelderoHomeVideoCityStoreBean.CityStore getCityStoreData(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return cityStores.get(position);
    }

    private void requestCityStoreListData(int page, boolean isFirst) {
        param.put("sign", "");
        param.put("page", String.valueOf(page));
        // The isFirst flag travels with the callback, so each response knows whether to replace or
        // extend the list.
        postRequest(context, param, TelderoHomeVideoCityStoreBean.class, new CityStoreCallback(isFirst));
    }

    private class CityStoreCallback implements RequestCallback {
        private boolean isFirst;

        public CityStoreCallback(boolean isFirst) {
            this.isFirst = isFirst;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String messgae) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomeVideoCityStoreBean) {
                    TelderoHomeVideoCityStoreBean tagGoodsBean = (TelderoHomeVideoCityStoreBean) entity;
                    if (tagGoodsBean != null && tagGoodsBean.getData() != null && tagGoodsBean.getData().getCode() == 0) {
                        // The counter is not reset here, because both first-page entry points set
                        // it to 1 beforehand; a refresh that returns items leaves it at 2.
                        if (isFirst) {
                            cityStores.clear();
                        }
                        // An empty or missing list leaves both the items and the counter
                        // unchanged.
                        if (tagGoodsBean.getData().getInfo() != null && tagGoodsBean.getData().getInfo().getList() != null && tagGoodsBean.getData().getInfo().getList().size() > 0) {
                            pageCityStore++;
                            cityStores.addAll(tagGoodsBean.getData().getInfo().getList());
                        }
                    } else if (tagGoodsBean != null && tagGoodsBean.getData() != null && tagGoodsBean.getData().getMsg() != null) {
                        TelderoTools.showToast(context, tagGoodsBean.getData().getMsg());
                    }
                    // Decided after both branches, so a rejected first load with no earlier items
                    // shows the empty message.
                    if (cityStores.size() != 0) {
                        recyclerViewWithEmpty.setEmptyHidden(true);
                    } else {
                        recyclerViewWithEmpty.setEmptyHidden(false);
                    }
                    homeVideoCityStoreAdapter.notifyDataSetChanged();
                }
            } else {
                if (entity.getMsg() != null)
                    TelderoTools.showToast(context, entity.getMsg());
            }
            // Reached on every success path, including a failed entity.
            doRefreshTask(TelderoHomeVideoCityStore.this);
        }

        @Override
        public void onRequestFailed(String message) {
            // The failure path also calls doRefreshTask before the toast.
            doRefreshTask(TelderoHomeVideoCityStore.this);
            TelderoTools.showToast(context, message);
        }
    }

    /**
     * Passes position, view and string unchanged when a listener is set.
     */
    private class CityStoreClickListener implements TelderoHomeVideoCityStoreAdapter.CityStoreClickCallback {
        @Override
        public void onItemClick(int position) {
            if (listClickCallback != null)
                listClickCallback.onItemClick(position);
        }
        @Override
        public void onViewClick(int position, View view, String str) {
            if (listClickCallback != null)
                listClickCallback.onViewClick(position, view, str);
        }
    }
}
