/*
 * Shows a paged, two-column staggered list of video entries loaded over the network, and hides
 * itself while that list is empty. The host first passes a parameter map through initRequest or
 * initViewData. After that, refreshViewData and updateRequest fetch page 1 and replace the list,
 * while loadViewData fetches the next page and appends it. Every response goes through
 * BusinessCallback, which updates the shared videos list and the pageBusiness counter, sets
 * visibility, notifies the adapter and calls doRefreshTask. Adapter clicks are forwarded by
 * position to the ListClickCallback from initListener, and getBusinessData maps a position back to
 * its entry.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoHomePageBusinessAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.util.TelderoBanScrollStaggeredGridLayoutManager;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageBusiness extends TelderoCustomView {

    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;
    private Context context;

    private TelderoInterfaces.ListClickCallback listClickCallback;

    /**
     * Next page to request. Every refresh resets it to 1, and it advances only when a response
     * brings at least one entry. For example, after a refresh returns items it is 2, so
     * loadViewData asks for page 2; if page 2 comes back empty it stays 2, and the next load asks
     * for page 2 again.
     */
    private int pageBusiness = 1;

    /**
     * Backing list for the adapter. It is only cleared and refilled in place, and the field is not
     * reassigned after initData.
     */
    private List<TelderoHomePageVideoBean.Video> videos;
    /**
     * Request parameters from the host. The field is null until initRequest or initViewData runs,
     * so a request made before then fails at param.put.
     */
    private Map<String, String> param;
    private TelderoHomePageBusinessAdapter homePageBusinessAdapter;

    public TelderoHomePageBusiness(Context context) {
        super(context);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_business, this);

        // initData must run before initView, because initView attaches the adapter that initData
        // builds.
        initData();
        initView();
    }

    private void initData() {
        videos = new ArrayList<>();
        homePageBusinessAdapter = new TelderoHomePageBusinessAdapter(context, videos, new BusinessClickListener());
    }

    public TelderoHomePageBusiness(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_business, this);

        initData();
        initView();
    }

    public TelderoHomePageBusiness(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_business, this);

        initData();
        initView();
    }

    private void initView() {
        linearLayoutRoot = findViewById(R.id.linearLayoutRoot);

        recyclerViewContent = findViewById(R.id.recyclerViewContent);
        recyclerViewContent.setLayoutManager(new TelderoBanScrollStaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        // Nested scrolling is switched off, so the list takes no part in a parent's nested scroll.
        // This class never calls loadViewData itself; the host triggers further pages.
        recyclerViewContent.setNestedScrollingEnabled(false);

        if (homePageBusinessAdapter != null) {
            recyclerViewContent.setAdapter(homePageBusinessAdapter);
        }
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    public void initTitleBar(View view) {
        // Inserts the given view at index 0 of the root layout, above the list. As with any
        // Android addView, this throws if the view already has a parent.
        linearLayoutRoot.addView(view, 0);
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    /**
     * Resets paging and fetches page 1 in replace mode, the same effect as refreshViewData.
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
     * Requests pageBusiness without resetting it, so the results are appended. With no earlier
     * refresh, this asks for page 1 in append mode.
     */
    public void loadViewData() {
        requestBusinessListData(pageBusiness, false);
    }

    public TelderoHomePageVideoBean.Video getBusinessData(int position) {
        // Throws IndexOutOfBoundsException when position is outside the current list, for instance
        // after a refresh that shrank it.
        return videos.get(position);
    }

    private void requestBusinessListData(int page, boolean refresh) {
        // Writes into the host's own map, so each call overwrites the page value left by the
        // previous request.
        param.put("sign", "");
        param.put("page", String.valueOf(page));

        // The refresh flag travels with this request's callback, so its own response decides
        // whether the list is replaced or extended.
        postRequest(context, param, TelderoHomePageVideoBean.class, new BusinessCallback(refresh));
    }

    private class BusinessCallback implements RequestCallback {

        private boolean refresh;

        public BusinessCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity response, String msg) {
            if (response.isSuccesses()) {

                if (response instanceof TelderoHomePageVideoBean) {
                    TelderoHomePageVideoBean baseEntity = (TelderoHomePageVideoBean) response;

                    if (baseEntity != null && baseEntity.getData() != null && baseEntity.getData().getCode() == 0) {

                        // The list is cleared only once the server reports code 0, so a failed
                        // refresh keeps the entries already shown.
                        if (refresh) {
                            videos.clear();
                        }

                        // A missing or empty page list still counts as success, but it adds
                        // nothing and leaves pageBusiness unchanged.
                        if (baseEntity.getData().getInfo() != null && baseEntity.getData().getInfo().getList() != null && baseEntity.getData().getInfo().getList().size() > 0) {
                            pageBusiness++;
                            videos.addAll(baseEntity.getData().getInfo().getList());
                        }
                    } else {
                        if (baseEntity != null && baseEntity.getData() != null && baseEntity.getData().getMsg() != null) {
                            TelderoTools.showToast(context, baseEntity.getData().getMsg());
                        }
                    }

                    // Visibility follows the list after each response of this type. That includes
                    // an error code that left an older, non-empty list in place.
                    if (videos.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }

                    homePageBusinessAdapter.notifyDataSetChanged();
                }
            } else {
                if (response.getMsg() != null) {
                    TelderoTools.showToast(context, response.getMsg());
                }
            }

            // Reached on each success path, including a failed status or an unexpected response
            // type. onRequestFailed calls it too, so the host gets the same signal whatever the
            // outcome.
            doRefreshTask(TelderoHomePageBusiness.this);
        }

        @Override
        public void onRequestFailed(String errMsg) {
            doRefreshTask(TelderoHomePageBusiness.this);
            TelderoTools.showToast(context, errMsg);
        }
    }

    private class BusinessClickListener implements TelderoHomePageBusinessAdapter.BusinessClickCallback {

        @Override
        public void onItemClick(int position) {
            // Clicks are dropped silently until initListener has supplied a callback.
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

}
