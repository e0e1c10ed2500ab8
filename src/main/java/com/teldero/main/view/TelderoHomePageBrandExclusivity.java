/*
 * Shows a paged list of brand entries in a RecyclerView and loads the pages over the network.
 * initRequest or initViewData store the parameter map and load page 1 as a refresh; loadViewData
 * requests the current page number and appends. BusinessCallback clears the shared brands list
 * only on a refresh, appends returned items, advances pageBusiness when items came back, then sets
 * visibility and notifies the adapter, which holds the same list. Item and sub-view taps from the
 * adapter are passed by position to the ListClickCallback.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoHomePageBrandExclusivityAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.home.TelderoHomeBrandExclusivity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageBrandExclusivity extends TelderoCustomView {
    private Context context;

    private TelderoInterfaces.ListClickCallback listClickCallback;

    private Map<String, String> param;

    private RecyclerView recyclerViewContent;
    /**
     * One list shared with the adapter for the view's lifetime; it is cleared and appended to,
     * never replaced.
     */
    private List<TelderoHomeBrandExclusivity.ListBean> brands;
    private TelderoHomePageBrandExclusivityAdapter homePageBusinessAdapter;
    /**
     * Next page to request: starts at 1, is reset to 1 by each refresh and goes up by one only
     * when a reply brings at least one item, so after pages 1 and 2 both return items it is 3, and
     * an empty page is asked for again on the next load.
     */
    private int pageBusiness = 1;

    private LinearLayout linearLayoutRoot;

    public TelderoHomePageBrandExclusivity(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_business, this);
        initData();
        initView(view);
    }

    public TelderoHomePageBrandExclusivity(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_business, this);
        initData();
        initView(view);
    }

    public TelderoHomePageBrandExclusivity(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_business, this);
        initData();
        initView(view);
    }

    private void initData() {
        brands = new ArrayList<>();
        // The adapter gets the brands list and the click listener at construction. The list must
        // exist before initView attaches the adapter.
        homePageBusinessAdapter = new TelderoHomePageBrandExclusivityAdapter(context, brands, new BusinessClickListener());
    }

    private void initView(View view) {
        linearLayoutRoot = view.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = view.findViewById(R.id.recyclerViewContent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerViewContent.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells the RecyclerView adapter changes do not alter its own size; with
        // nested scrolling off it does not join nested scrolling with a parent.
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homePageBusinessAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    /**
     * Index 0 places the given header above the list inside the root container.
     */
    public void initTitleBar(View view) {
        linearLayoutRoot.addView(view, 0);
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    /**
     * This refreshes like refreshViewData.
     */
    public void updateRequest() {
        pageBusiness = 1;
        requestBusinessListData(1, true);
    }

    public void initViewData(Map<String, String> param) {
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        pageBusiness = 1;
        requestBusinessListData(pageBusiness, true);
    }

    /**
     * Appends rather than clears; needs param from an earlier initRequest or initViewData, and
     * after a refresh whose reply had items it asks for page 2.
     */
    public void loadViewData() {
        requestBusinessListData(pageBusiness, false);
    }

    /**
     * Reads the live list, so a position outside it throws IndexOutOfBoundsException.
     */
    public TelderoHomeBrandExclusivity.ListBean getBusinessData(int position) {
        return brands.get(position);
    }

    private class BusinessClickListener implements TelderoHomePageBrandExclusivityAdapter.BusinessClickCallback {

        @Override
        public void onItemClick(int position) {
            if (listClickCallback != null) {
                listClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            if (listClickCallback != null) {
                listClickCallback.onViewClick(position, view);
            }
        }

    }

    private void requestBusinessListData(int page, boolean isRefresh) {
        // The page and sign entries are written into the caller's map in place, so the map keeps
        // the last page number between calls.
        param.put("page", String.valueOf(page));
        param.put("sign", "");
        // Each request gets its own callback carrying isRefresh, so the reply knows whether to
        // clear or append.
        postRequest(context, param, TelderoHomeBrandExclusivity.class, new BusinessCallback(isRefresh));
    }

    private class BusinessCallback implements RequestCallback {
        private boolean isRefresh;

        public BusinessCallback(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String requestCode) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomeBrandExclusivity) {
                    TelderoHomeBrandExclusivity homePageBusinessBean = (TelderoHomeBrandExclusivity) entity;
                    if (homePageBusinessBean != null && homePageBusinessBean.getData() != null && homePageBusinessBean.getData().getCode() == 0) {
                        // Clearing waits for a code-0 reply, so a refresh that gets an error keeps
                        // the items already shown.
                        if (isRefresh) {
                            brands.clear();
                        }
                        // Only a non-empty list advances the page: a refresh returning 10 items
                        // moves pageBusiness from 1 to 2, while an empty reply leaves it where it
                        // was.
                        if (homePageBusinessBean.getData().getInfo() != null && homePageBusinessBean.getData().getInfo().getList() != null && homePageBusinessBean.getData().getInfo().getList().size() > 0) {
                            pageBusiness++;
                            brands.addAll(homePageBusinessBean.getData().getInfo().getList());
                        }
                    } else {
                        // For this reply type the error text comes from getMsgX, not getMsg.
                        if (homePageBusinessBean != null && homePageBusinessBean.getData() != null && homePageBusinessBean.getData().getMsgX() != null) {
                            TelderoTools.showToast(context, ((TelderoHomeBrandExclusivity) entity).getData().getMsgX());
                        }
                    }
                    if (brands.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                    // The adapter was built over this same brands list, so notifying it is enough
                    // to redraw; no list is passed.
                    homePageBusinessAdapter.notifyDataSetChanged();
                }
            } else {
                if (entity.getMsg() != null) {
                    TelderoTools.showToast(context, entity.getMsg());
                }
            }
            // Runs after every success callback, whichever branch was taken.
            doRefreshTask(TelderoHomePageBrandExclusivity.this);
        }

        @Override
        public void onRequestFailed(String requestCode) {
            // The failure path also calls it, then shows the request code itself as the toast
            // text.
            doRefreshTask(TelderoHomePageBrandExclusivity.this);
            TelderoTools.showToast(context, requestCode);
        }

    }

}
