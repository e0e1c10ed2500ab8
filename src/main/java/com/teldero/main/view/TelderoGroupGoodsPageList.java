/*
 * Shows grouped goods in a three-column staggered grid that fills page by page from network
 * requests. Each constructor inflates the layout, builds the adapter over one goods list, and then
 * attaches it to the RecyclerView. Callers must pass a parameter map through initRequest or
 * initViewData before any refresh or load, because each request writes into that map. A refresh
 * asks for page 1 and replaces the list; a load asks for the current page and appends. The view
 * hides itself whenever the list ends up empty, and doRefreshTask runs after every response.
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
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.group.TelderoGroupRecommendGoodsListAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoGroupRecommendGoodsBean;
import com.teldero.main.util.TelderoBanScrollStaggeredGridLayoutManager;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分组商品列表
 *
 */

public class TelderoGroupGoodsPageList extends TelderoCustomView {
    private Context context;
    private Map<String, String> param;
    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;
    private TelderoGroupRecommendGoodsListAdapter homePageBusinessAdapter;
    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called; assigning a new list would leave the adapter showing stale data.
     */
    private List<TelderoGroupRecommendGoodsBean.DataBean.Info.GoodsList> goods;

    /**
     * The next page to request. It starts at 1 and advances only when a response brings items.
     */
    private int pageBusiness = 1;
    private TelderoInterfaces.ListClickCallback listClickCallback;

    public TelderoGroupGoodsPageList(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_business, this);
        // initData must run before initView, because initView attaches the adapter that initData
        // creates.
        initData();
        initView(view);
    }

    public TelderoGroupGoodsPageList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_business, this);
        initData();
        initView(view);
    }

    public TelderoGroupGoodsPageList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_business, this);
        initData();
        initView(view);
    }

    private void initData() {
        goods = new ArrayList<>();
        homePageBusinessAdapter = new TelderoGroupRecommendGoodsListAdapter(context, goods);
        homePageBusinessAdapter.setOnListClickListener(new GroupClickListener());
    }

    private void initView(View view) {
        linearLayoutRoot = (LinearLayout) view.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);
        recyclerViewContent.setLayoutManager(new TelderoBanScrollStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        // The RecyclerView does not send nested scroll events to an enclosing scrolling parent.
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homePageBusinessAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    public void initTitleBar(View view) {
        // Index 0 puts the given view above the grid.
        linearLayoutRoot.addView(view, 0);
    }

    /**
     * The caller's map is kept as is, and every later request puts its sign and page keys into it.
     */
    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        pageBusiness = 1;
        requestGroupListData(pageBusiness, true);
    }


    /**
     * Behaves like initRequest: it stores the map and reloads from page 1.
     */
    public void initViewData(Map<String, String> param) {
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        pageBusiness = 1;
        requestGroupListData(pageBusiness, true);
    }

    /**
     * Uses pageBusiness as it stands. After a first refresh that returned items it is 2, so this
     * asks for page 2.
     */
    public void loadViewData() {
        requestGroupListData(pageBusiness, false);
    }

    /**
     * Positions match adapter positions because both share the list; an out-of-range position
     * throws IndexOutOfBoundsException.
     */
    public TelderoGroupRecommendGoodsBean.DataBean.Info.GoodsList getGroupData(int position) {
        return goods.get(position);
    }

    //分组商品分页列表
    private void requestGroupListData(int page, boolean isRefresh) {
        param.put("sign", "");
        // Any earlier sign and page values in the caller's map are overwritten on every call.
        param.put("page", String.valueOf(page));
        postRequest(context, param, TelderoGroupRecommendGoodsBean.class, new GroupCallback(isRefresh));
    }

    private class GroupClickListener implements TelderoGroupRecommendGoodsListAdapter.ListClickListener {
        @Override
        public void onItemClick(int position) {
            // Clicks made before initListener is called are dropped.
            if (listClickCallback != null)
                listClickCallback.onItemClick(position);
        }
    }

    private class GroupCallback implements RequestCallback {

        /**
         * When true, a successful response replaces the list instead of appending to it.
         */
        private boolean refresh;

        public GroupCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String error) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoGroupRecommendGoodsBean) {
                    TelderoGroupRecommendGoodsBean data = (TelderoGroupRecommendGoodsBean) entity;
                    if (data != null && data.getData() != null && data.getData().getCode() == 0) {
                        // The list is cleared only when the response code is 0, so a failed
                        // refresh keeps the items already shown.
                        if (refresh)
                            goods.clear();
                        if (data.getData().getInfo() != null && data.getData().getInfo().getList() != null && data.getData().getInfo().getList().size() > 0) {
                            // An empty page leaves the counter unchanged. If page 2 returns 10
                            // items the counter becomes 3, and if page 3 returns none it stays 3,
                            // so the next load asks for page 3 again.
                            pageBusiness++;
                            goods.addAll(data.getData().getInfo().getList());
                        }
                    } else if (data != null && data.getData() != null && data.getData().getMsg() != null) {
                        TelderoTools.showToast(context, data.getData().getMsg());
                    }

                    // This check runs after every parsed response, so a refresh that returns no
                    // items hides the whole view.
                    if (goods.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                    homePageBusinessAdapter.notifyDataSetChanged();
                }
            } else {
                if (entity.getMsg() != null)
                    TelderoTools.showToast(context, entity.getMsg());
            }
            // doRefreshTask runs whether or not the entity reported success, so the pending
            // refresh state is always ended.
            doRefreshTask(TelderoGroupGoodsPageList.this);
        }

        @Override
        public void onRequestFailed(String error) {
            // Network failures end the refresh state first and then show the error text, leaving
            // the list and page counter unchanged.
            doRefreshTask(TelderoGroupGoodsPageList.this);
            TelderoTools.showToast(context, error);
        }
    }
}
