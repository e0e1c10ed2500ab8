/*
 * Shows live video entries in a two-column vertical staggered grid, loaded page by page, with
 * paging stopped once the list holds the server's reported total. Each constructor inflates the
 * layout, builds the adapter over one list, then binds it to the RecyclerView owned by the
 * empty-aware wrapper. Once initRequest or initViewData stores the request map, refreshViewData
 * fetches page 1 and loadViewData fetches the next page while canLoad holds; without a stored map
 * no request is sent. VideoLiveCallback merges each reply into the list, advances the page
 * counter, recomputes canLoad, reports short or full pages through TipCallback when a page size
 * was given, and calls doRefreshTask on every outcome.
 */
package com.teldero.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoHomePageVideoLiveAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomePageVideoLive extends TelderoCustomView
{
    private RecyclerView recyclerViewContent;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty;

    private TipCallback tipCallback;
    private TelderoHomePageVideoLiveAdapter homePageVideoLiveAdapter;
    private List<TelderoHomePageVideoBean.Video> lives;
    private TelderoInterfaces.ListClickCallback listClickCallback;

    private Map<String, String> param;

    /**
     * Expected page size used for tips; the default 0 turns TipCallback reporting off.
     */
    private int pageVideoCount = 0;
    /**
     * Next page for loadViewData; reset to 1 by each refresh and advanced by one only when a reply
     * carries a non-empty list.
     */
    private int pageVideoLive = 1;

    /**
     * Gates only loadViewData; recomputed from each reply's total, while refresh requests go out
     * regardless.
     */
    private boolean canLoad = true;

    private Context context;

    public TelderoHomePageVideoLive(Context context) {
        super(context);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_video_live,
                this);
        initData();
        initView(contentView);
    }

    public TelderoHomePageVideoLive(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_video_live,
                this);
        initData();
        initView(contentView);
    }

    public TelderoHomePageVideoLive(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_video_live,
                this);
        initData();
        initView(contentView);
    }

    /**
     * Both values are read while handling each reply, so they apply to replies that arrive after
     * this call.
     */
    public void initTipCallback(int pageVideoCount, TipCallback tipCallback) {
        this.pageVideoCount = pageVideoCount;
        this.tipCallback = tipCallback;
    }

    private void initData() {
        lives = new ArrayList<>();
        homePageVideoLiveAdapter = new TelderoHomePageVideoLiveAdapter(context, lives,
                new VideoLiveClickListener());
    }

    private void initView(View parentView) {
        recyclerViewWithEmpty = (TelderoRecyclerViewWithEmpty) parentView.findViewById(R.id.recyclerViewWithEmpty);
        recyclerViewContent = recyclerViewWithEmpty.getRecyclerView();
        // Lays items out in two vertical columns whose items may differ in height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViewContent.setLayoutManager(layoutManager);
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homePageVideoLiveAdapter);
        // Gives the empty state an image and no text, and starts it hidden.
        recyclerViewWithEmpty.setEmptyMessage(R.mipmap.teldero_home_page_search_empty, null, null);
        recyclerViewWithEmpty.setEmptyHidden(true);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        // Resets pageVideoLive and requests page 1 without checking canLoad.
        requestVideoLiveListData(pageVideoLive = 1, true);
    }

    public void initViewData(Map<String, String> param) {
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        requestVideoLiveListData(pageVideoLive = 1, true);
    }

    /**
     * While canLoad is false nothing is sent, so no callback and no doRefreshTask call follow.
     */
    public void loadViewData() {
        if (canLoad) {
            requestVideoLiveListData(pageVideoLive, false);
        }
    }

    public TelderoHomePageVideoBean.Video getLiveData(int position) {
        return lives.get(position);
    }

    private void requestVideoLiveListData(int page, boolean refresh) {
        // With no map stored yet, refresh and load calls send nothing, and neither the callback
        // nor doRefreshTask runs.
        if (param == null) {
            return;
        }
        // The sign and page entries are written into the caller's own map, which is then posted as
        // the request parameters.
        param.put("sign", "");
        param.put("page", page + "");
        postRequest(context, param, TelderoHomePageVideoBean.class, new VideoLiveCallback(refresh));
    }

    private class VideoLiveCallback implements RequestCallback {

        private boolean refresh;

        public VideoLiveCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageVideoBean) {
                    TelderoHomePageVideoBean entity = (TelderoHomePageVideoBean) baseEntity;
                    if (entity != null && entity.getData() != null && entity.getData().getCode() == 0) {
                        // Clearing happens only for a code 0 reply, so a rejected refresh leaves
                        // the old items in the grid.
                        if (refresh) {
                            lives.clear();
                        }
                        if (entity.getData().getInfo() != null) {
                            if (entity.getData().getInfo().getList() != null) {
                                if (entity.getData().getInfo().getList().size() > 0) {
                                    // Example: a refresh returning 8 videos moves pageVideoLive
                                    // from 1 to 2; an empty page leaves it and the list unchanged.
                                    pageVideoLive++;
                                    lives.addAll(entity.getData().getInfo().getList());
                                }
                                // With pageVideoCount 8, a page of 5 items calls onTip with the
                                // server's recommend text and a page of 8 or more calls onLoad;
                                // with 0 neither fires.
                                if (pageVideoCount != 0) {
                                    if (entity.getData().getInfo().getList().size() < pageVideoCount) {
                                        if (tipCallback != null) {
                                            tipCallback.onTip(entity.getData().getInfo().getRecommend_desc());
                                        }
                                    } else {
                                        if (tipCallback != null) {
                                            tipCallback.onLoad();
                                        }
                                    }
                                }
                            } else {
                                // A missing list is treated like a short page and reports onTip.
                                if (pageVideoCount != 0) {
                                    if (tipCallback != null) {
                                        tipCallback.onTip(entity.getData().getInfo().getRecommend_desc());
                                    }
                                }
                            }
                            // Example: total "16" after two pages of 8 gives 16 >= 16, so canLoad
                            // turns false and loadViewData stops sending. canLoad is only
                            // recomputed when info is present.
                            if (lives.size() >= TelderoTools.parseInt(entity.getData().getInfo().getTotal())) {
                                canLoad = false;
                            } else {
                                canLoad = true;
                            }
                        }
                    } else {
                        if (entity != null && entity.getData() != null && entity.getData().getMsg() != null) {
                            TelderoTools.showToast(context, entity.getData().getMsg());
                        }
                    }
                    // Runs for every parsed reply, error codes included, so the adapter redraws
                    // whatever the list now holds.
                    homePageVideoLiveAdapter.notifyDataSetChanged();
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(context, baseEntity.getMsg());
                }
            }
            // Reached on every success path, including server-side errors and replies of another
            // type.
            doRefreshTask(TelderoHomePageVideoLive.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            // The list, page counter and canLoad stay as they were; only doRefreshTask runs and
            // the message is shown.
            doRefreshTask(TelderoHomePageVideoLive.this);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * Passes adapter clicks to the callback from initListener; clicks before it is set are
     * dropped.
     */
    private class VideoLiveClickListener implements TelderoHomePageVideoLiveAdapter.VideoLiveClickCallback {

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

    /**
     * Per-page feedback, sent only while pageVideoCount is non-zero: onLoad for a full page, onTip
     * with the server's recommend text for a short or missing page.
     */
    public interface TipCallback {

        void onLoad();

        void onTip(String msg);

    }

}
