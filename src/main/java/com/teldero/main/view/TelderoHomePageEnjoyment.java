/*
 * Shows a two-column grid of videos fetched page by page through the inherited postRequest, and
 * hides itself while it has no items. A caller first stores the request parameters with
 * initRequest or initViewData, which also fetch page 1. refreshViewData and updateRequest fetch
 * page 1 again, and loadViewData fetches the page held in pageEnjoyment. EnjoymentCallback merges
 * each response into the videos list that the adapter also uses, then calls doRefreshTask. Clicks
 * reported by the adapter are passed on to the callback set with initListener.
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
import com.teldero.main.adapter.common.TelderoHomePageEnjoymentAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.util.TelderoBanScrollStaggeredGridLayoutManager;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageEnjoyment extends TelderoCustomView {

    private Context context;
    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;

    /**
     * Stored by reference, so the page and sign entries written before each request also change
     * the caller's map. It is null until initRequest or initViewData runs, and every request needs
     * it.
     */
    private Map<String, String> param;

    /**
     * Next page to request. It is reset to 1 on refresh and grows by one only when a response
     * brings at least one video.
     */
    private int pageEnjoyment = 1;
    /**
     * The adapter gets this same list instance in initData. The list is only cleared and refilled,
     * never replaced, so the adapter always shows its current contents.
     */
    private List<TelderoHomePageVideoBean.Video> videos;
    private TelderoHomePageEnjoymentAdapter homePageEnjoymentAdapter;

    private TelderoInterfaces.ListClickCallback listClickCallback;

    public TelderoHomePageEnjoyment(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_enjoyment, this);
        // initData must run first because initView attaches the adapter that initData creates.
        initData();
        initView(view);
    }

    public TelderoHomePageEnjoyment(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_enjoyment, this);
        initData();
        initView(view);
    }

    public TelderoHomePageEnjoyment(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_enjoyment, this);
        initData();
        initView(view);
    }

    private void initData() {
        videos = new ArrayList<>();
        homePageEnjoymentAdapter = new TelderoHomePageEnjoymentAdapter(context, videos, new EnjoymentClickListener());
    }

    private void initView(View view) {
        linearLayoutRoot = (LinearLayout) view.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);
        // Two spans laid out vertically. Nested scrolling is turned off, so the grid takes no part
        // in a scrolling parent's nested scrolling.
        recyclerViewContent.setLayoutManager(new TelderoBanScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homePageEnjoymentAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback){
        this.listClickCallback = listClickCallback;
    }

    public void initTitleBar(View view) {
        // Index 0 puts the view above the grid. Each call inserts one more view and replaces
        // nothing.
        linearLayoutRoot.addView(view, 0);
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    /**
     * Behaves like refreshViewData: it starts again at page 1, and the list is cleared once a code
     * 0 response arrives.
     */
    public void updateRequest(){
        this.pageEnjoyment = 1;
        requestEnjoymentListData(1, true);
    }

    public void initViewData(Map<String, String> param) {
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        this.pageEnjoyment = 1;
        requestEnjoymentListData(pageEnjoyment, true);
    }

    /**
     * Appends the next page without clearing the list. After an empty page the counter has not
     * moved, so a repeated call asks for that page again.
     */
    public void loadViewData() {
        requestEnjoymentListData(pageEnjoyment, false);
    }

    public TelderoHomePageVideoBean.Video getEnjoymentData(int position) {
        return videos.get(position);
    }

    /**
     * Writes the page number into the shared map each time and names TelderoHomePageVideoBean as
     * the response type expected by the callback.
     */
    private void requestEnjoymentListData(int page, boolean refresh) {
        param.put("sign", "");
        param.put("page", String.valueOf(page));
        postRequest(context, param, TelderoHomePageVideoBean.class, new EnjoymentCallback(refresh));
    }

    private class EnjoymentCallback implements RequestCallback {

        private boolean refresh;

        public EnjoymentCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            // There are three outcomes. When isSuccesses is false, the entity's message is shown.
            // A non-zero code shows the data message and keeps the list. Code 0 updates the list.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageVideoBean) {
                    TelderoHomePageVideoBean dataSyncData = (TelderoHomePageVideoBean) baseEntity;
                    if (dataSyncData != null && dataSyncData.getData() != null
                            && dataSyncData.getData().getCode() == 0) {
                        // The list is cleared only once a code 0 reply has arrived, so a failed
                        // refresh keeps the old items on screen.
                        if(refresh){
                            videos.clear();
                        }
                        if (dataSyncData.getData().getInfo() != null
                                && dataSyncData.getData().getInfo().getList() != null
                                && dataSyncData.getData().getInfo().getList().size() > 0) {
                            // Example: a refresh of page 1 that returns 10 videos leaves 10 items
                            // and sets pageEnjoyment to 2, so the next loadViewData asks for page
                            // 2.
                            pageEnjoyment += 1;
                            videos.addAll(dataSyncData.getData().getInfo().getList());
                        }
                    } else {
                        if (dataSyncData != null && dataSyncData.getData() != null
                                && dataSyncData.getData().getMsg() != null) {
                            TelderoTools.showToast(context, dataSyncData.getData().getMsg());
                        }
                    }
                    // Checked after code 0 and non-zero codes alike. An empty list hides the whole
                    // view, including any title bar that was added.
                    if(videos.size() == 0){
                        setVisibility(GONE);
                    }else{
                        setVisibility(VISIBLE);
                    }
                    homePageEnjoymentAdapter.notifyDataSetChanged();
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(context, baseEntity.getMsg());
                }
            }
            // Runs after every successful delivery, whatever its content.
            doRefreshTask(TelderoHomePageEnjoyment.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            // Videos, page counter and visibility all stay as they were.
            doRefreshTask(TelderoHomePageEnjoyment.this);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * Clicks reach the outside only after initListener has set a callback. The positions index
     * videos, as getEnjoymentData does.
     */
    private class EnjoymentClickListener implements TelderoHomePageEnjoymentAdapter.EnjoymentClickCallback {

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
