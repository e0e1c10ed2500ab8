/*
 * Shows a three-column grid of goods fetched page by page through the inherited postRequest, and
 * hides itself when the list is empty. The adapter is not built in the constructor: initAdapter
 * builds it for a given type string and must be called before any response is handled. The
 * parameters are stored with initRequest or initViewData, which also fetch page 1, and
 * loadViewData appends the page held in pageExhibition. ExhibitionCallback fills the goods list
 * that the adapter shares, then calls doRefreshTask. Clicks from the adapter are forwarded to the
 * callback given to initListener.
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
import com.teldero.main.adapter.common.TelderoHomePageExhibitionAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageGoodsBean;
import com.teldero.main.util.TelderoBanScrollStaggeredGridLayoutManager;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageExhibition extends TelderoCustomView {

    private Context context;
    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;

    /**
     * Kept by reference, so the entries written before each request also change the caller's map.
     * It must be set by initRequest or initViewData before any request method runs.
     */
    private Map<String, String> param;

    /**
     * Next page to request. It goes back to 1 on refresh and rises only when a response carries
     * items.
     */
    private int pageExhibition = 1;

    /**
     * Created once, and handed to every adapter built by initAdapter. Later responses only clear
     * and refill it.
     */
    private List<TelderoHomePageGoodsBean.Goods> goods;
    private TelderoHomePageExhibitionAdapter homePageExhibitionAdapter;

    private TelderoInterfaces.ListClickCallback listClickCallback;

    public TelderoHomePageExhibition(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_exhibition, this);
        initData();
        // Only the list and the views are prepared here. The adapter stays null until initAdapter
        // is called.
        initView(view);
    }

    public TelderoHomePageExhibition(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_exhibition, this);
        initData();
        initView(view);
    }

    public TelderoHomePageExhibition(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_exhibition, this);
        initData();
        initView(view);
    }

    private void initData() {
        goods = new ArrayList<>();
    }

    private void initView(View view) {
        linearLayoutRoot = (LinearLayout) view.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);
        // Three spans laid out vertically. Nested scrolling is disabled so the grid takes no part
        // in a scrolling parent's nested scrolling.
        recyclerViewContent.setLayoutManager(new TelderoBanScrollStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
    }

    public void initAdapter(String type){
        // Calling this again builds a new adapter for the new type over the same goods list, and
        // it replaces the adapter the RecyclerView held.
        homePageExhibitionAdapter = new TelderoHomePageExhibitionAdapter(context, goods, type, new ExhibitionClickListener());
        recyclerViewContent.setAdapter(homePageExhibitionAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback){
        this.listClickCallback = listClickCallback;
    }

    public void initTitleBar(View view) {
        // Each call inserts another view at the top of the root layout, above the grid.
        linearLayoutRoot.addView(view, 0);
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    /**
     * Same effect as refreshViewData.
     */
    public void updateRequest(){
        this.pageExhibition = 1;
        requestExhibitionListData(1, true);
    }

    public void initViewData(Map<String, String> param) {
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        this.pageExhibition = 1;
        requestExhibitionListData(pageExhibition, true);
    }

    /**
     * Requests the page after the last one that returned items, without clearing the list. If that
     * page came back empty, the same page is asked for again.
     */
    public void loadViewData() {
        requestExhibitionListData(pageExhibition, false);
    }

    /**
     * Indexes goods directly, the same list and order the adapter displays.
     */
    public TelderoHomePageGoodsBean.Goods getExhibitionData(int position) {
        return goods.get(position);
    }

    /**
     * Puts the page number into the shared map and expects a TelderoHomePageGoodsBean response.
     */
    private void requestExhibitionListData(int page, boolean refresh) {
        param.put("sign", "");
        param.put("page", String.valueOf(page));
        postRequest(context, param, TelderoHomePageGoodsBean.class, new ExhibitionCallback(refresh));
    }

    private class ExhibitionCallback implements RequestCallback {

        /**
         * Set per request. Only a refresh clears goods, and only on a code 0 reply.
         */
        private boolean refresh;

        public ExhibitionCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            // When isSuccesses is false, the entity's message is shown. A non-zero data code shows
            // its message and keeps goods. Code 0 merges the new page.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageGoodsBean) {
                    TelderoHomePageGoodsBean dataSyncData = (TelderoHomePageGoodsBean) baseEntity;
                    if (dataSyncData != null && dataSyncData.getData() != null
                            && dataSyncData.getData().getCode() == 0) {
                        // Clearing waits for a code 0 reply, so a refresh that fails keeps the
                        // current goods visible.
                        if(refresh){
                            goods.clear();
                        }
                        if (dataSyncData.getData().getInfo() != null
                                && dataSyncData.getData().getInfo().getList() != null
                                && dataSyncData.getData().getInfo().getList().size() > 0) {
                            // Example: with pageExhibition at 2, a load that returns 12 goods
                            // appends them after the first page and moves the counter to 3. A
                            // missing or empty list changes neither.
                            pageExhibition += 1;
                            goods.addAll(dataSyncData.getData().getInfo().getList());
                        }
                    } else {
                        if (dataSyncData != null && dataSyncData.getData() != null
                                && dataSyncData.getData().getMsg() != null) {
                            TelderoTools.showToast(context, dataSyncData.getData().getMsg());
                        }
                    }
                    // Recomputed after code 0 and non-zero codes alike. No goods hides the whole
                    // view, title bar included.
                    if(goods.size() == 0){
                        setVisibility(GONE);
                    }else{
                        setVisibility(VISIBLE);
                    }
                    // Relies on initAdapter having run, since this field is only set there.
                    homePageExhibitionAdapter.notifyDataSetChanged();
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(context, baseEntity.getMsg());
                }
            }
            // Called once per delivered response, whatever it contained.
            doRefreshTask(TelderoHomePageExhibition.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            // Goods, page counter and visibility stay unchanged on failure.
            doRefreshTask(TelderoHomePageExhibition.this);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * Forwards clicks only when a listener is set. Positions match getExhibitionData.
     */
    private class ExhibitionClickListener implements TelderoHomePageExhibitionAdapter.ExhibitionClickCallback {

        @Override
        public void onItemClick(int position) {
            if(listClickCallback != null){
                listClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            if(listClickCallback != null){
                listClickCallback.onViewClick(position, view);
            }
        }
    }
}
