/*
 * Shows videos in a two-column staggered grid, paged through POST requests, and works in one of
 * two modes chosen by a boolean XML attribute. In the default mode it pages by page number and
 * shows an empty-state message when nothing comes back. When isMoreVideo is set, each request also
 * sends the server's last returned cursor as "start", and an empty result hides the whole view
 * instead. The entry methods reset the page and cursor and request page 1, loadViewData asks for
 * the next page, and CitySourceCallback merges each response into the list that the adapter reads.
 */
package com.teldero.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.video.TelderoHomeVideoCitySourceAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.util.TelderoBanScrollStaggeredGridLayoutManager;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomeVideoCitySource extends TelderoCustomView {
    private Context context;

    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty;
    private RecyclerView recyclerViewContent;
    /**
     * Shared in place with the adapter, which is redrawn by notifyDataSetChanged after each
     * response.
     */
    private List<TelderoHomePageVideoBean.Video> videos;
    private TelderoHomeVideoCitySourceAdapter homeVideoCitySourceAdapter;
    private TelderoInterfaces.ListClickCallback listClickCallback;

    /**
     * Kept by reference and written to on each request; it must be set by initRequest or
     * initViewData before any other request method.
     */
    private Map<String, String> param;
    /**
     * Grows only when a response brings a non-empty list.
     */
    private int pageCitySource = 1;
    /**
     * Cursor sent as "start" only in isMoreVideo mode. Every first-page request resets it to "0";
     * loadViewData sends the last value returned by the server.
     */
    private String endId = "0";
    /**
     * Set only by the two constructors that receive attributes; the one-argument constructor
     * leaves it false.
     */
    private boolean isMoreVideo = false;

    public TelderoHomeVideoCitySource(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_video_city_source, this);
        initData();
        initView(view);
    }

    public TelderoHomeVideoCitySource(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Video_isShow);
        // Index 0 of the styleable array; false when the attribute is absent.
        isMoreVideo = ta.getBoolean(0, false);
        ta.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_video_city_source, this);
        // Must run after the flag is read, because initData passes isMoreVideo to the adapter.
        initData();
        initView(view);
    }

    public TelderoHomeVideoCitySource(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Video_isShow);
        isMoreVideo = ta.getBoolean(0, false);
        ta.recycle();
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_video_city_source, this);
        initData();
        initView(view);
    }

    private void initData() {
        videos = new ArrayList<>();
        homeVideoCitySourceAdapter = new TelderoHomeVideoCitySourceAdapter(context, videos, new CitySourceClickListener(), isMoreVideo);
    }

    private void initView(View view) {
        recyclerViewWithEmpty = view.findViewById(R.id.recyclerViewWithEmpty);
        recyclerViewContent = recyclerViewWithEmpty.getRecyclerView();
        recyclerViewWithEmpty.setEmptyMessage(R.mipmap.city_no_data, "没有发现视频", null);
        recyclerViewWithEmpty.setEmptyHidden(true);
        recyclerViewContent.setLayoutManager(new TelderoBanScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homeVideoCitySourceAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback) {
        this.listClickCallback = listClickCallback;
    }

    public void initRequest(Map<String, String> param) {
        endId = "0";
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        endId = "0";
        // Unlike the shop list, this resets the page counter before sending.
        pageCitySource = 1;
        requestCitySourceListData(1, true);
    }

    public void initViewData(Map<String, String> param) {
        endId = "0";
        this.param = param;
        refreshViewData();
    }

    /**
     * Resets the page number and the cursor, so the refresh starts again from the first page.
     */
    public void refreshViewData() {
        endId = "0";
        pageCitySource = 1;
        requestCitySourceListData(pageCitySource, true);
    }

    public void loadViewData() {
        // Leaves endId alone, so in isMoreVideo mode it sends the cursor from the last response;
        // the page counter keeps counting next to it.
        requestCitySourceListData(pageCitySource, false);
    }

    public TelderoHomePageVideoBean.Video getCitySourceData(int position){
        return videos.get(position);
    }

    private void requestCitySourceListData(int page, boolean isFirst) {
        param.put("sign", "");
        param.put("page", String.valueOf(page));
        // Outside isMoreVideo mode no "start" key is written, so the map keeps whatever the caller
        // put there.
        if (isMoreVideo)
            param.put("start", endId);
        postRequest(context, param, TelderoHomePageVideoBean.class, new CitySourceCallback(isFirst));
    }

    private class CitySourceCallback implements RequestCallback {
        private boolean isFirst;

        public CitySourceCallback(boolean isFirst) {
            this.isFirst = isFirst;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String messgae) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageVideoBean) {
                    TelderoHomePageVideoBean tagGoodsBean = (TelderoHomePageVideoBean) entity;
                    if (tagGoodsBean != null && tagGoodsBean.getData() != null && tagGoodsBean.getData().getCode() == 0) {
                        // Only the list is cleared here; the page counter depends on the entry
                        // methods having reset it before the request.
                        if (isFirst) {
                            videos.clear();
                        }
                        if (tagGoodsBean.getData().getInfo() != null && tagGoodsBean.getData().getInfo().getList() != null) {
                            // The cursor moves whenever a list object arrives, even an empty one,
                            // while the page counter only moves when items arrive.
                            endId = tagGoodsBean.getData().getInfo().getEndid();
                            if (tagGoodsBean.getData().getInfo().getList().size() > 0) {
                                pageCitySource++;
                                videos.addAll(tagGoodsBean.getData().getInfo().getList());
                            }
                        }
                    } else if (tagGoodsBean != null && tagGoodsBean.getData() != null && tagGoodsBean.getData().getMsg() != null) {
                        TelderoTools.showToast(context, tagGoodsBean.getData().getMsg());
                    }
                    // In isMoreVideo mode the empty message stays hidden, as set in initView, and
                    // the whole view is shown or gone instead.
                    if (isMoreVideo){
                        if (videos.size() != 0) {
                            setVisibility(VISIBLE);
                        } else {
                            setVisibility(GONE);
                        }
                    }else {
                        if (videos.size() != 0) {
                            recyclerViewWithEmpty.setEmptyHidden(true);
                        } else {
                            recyclerViewWithEmpty.setEmptyHidden(false);
                        }
                    }
                    homeVideoCitySourceAdapter.notifyDataSetChanged();
                }
            } else {
                if (entity.getMsg() != null)
                    TelderoTools.showToast(context, entity.getMsg());
            }
            // Called on every success path, including a failed entity.
            doRefreshTask(TelderoHomeVideoCitySource.this);
        }

        @Override
        public void onRequestFailed(String message) {
            // Failures also call doRefreshTask, then show the message.
            doRefreshTask(TelderoHomeVideoCitySource.this);
            TelderoTools.showToast(context, message);
        }
    }

    /**
     * Forwards adapter clicks unchanged when a listener is set.
     */
    private class CitySourceClickListener implements TelderoHomeVideoCitySourceAdapter.CitySourceClickCallback {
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
