/*
 * Shows a selectable strip of video sort categories loaded from a network request, keeping one
 * index marked as selected. The constructors inflate the layout and bind an adapter to the
 * videoSorts list. SortCallback fills that same list, the getters read it and setSelection
 * re-flags it, so every path shares one instance. Callers must call initListener and initRequest
 * before updateRequest, because initRequest stores the request map that each load reads. Item
 * clicks from the adapter go through SortClickListener to the registered ListClickCallback.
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
import com.teldero.main.adapter.video.TelderoHomeVideoSortAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.video.TelderoHomeVideoSortBean;
import com.teldero.main.entity.video.TelderoVideoSort;
import com.teldero.main.util.recyclerviewutils.TelderoSpeedStaggeredGridLayoutManager;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomeVideoSort extends TelderoCustomView {

    /**
     * Request parameters supplied by initRequest; the same map is reused and modified on every
     * reload.
     */
    private Map<String, String> param;
    private Context context;
    private RecyclerView recyclerViewContent;
    private TelderoInterfaces.ListClickCallback listClickCallback;
    private TelderoHomeVideoSortAdapter homeVideoSortAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<TelderoVideoSort> videoSorts;
    private ResponseCallback responseCallback;
    /**
     * Index to mark as selected; it survives reloads because SortCallback reads it when rebuilding
     * the list.
     */
    private int selection = 0;//初始选中项

    public TelderoHomeVideoSort(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_video_sort, this);
        // initData must run before initView, because initView hands the adapter created in
        // initData to the RecyclerView; in the opposite order the RecyclerView would receive a
        // null adapter.
        initData();
        initView(view);
    }

    public TelderoHomeVideoSort(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_video_sort, this);
        // Same order as the one-argument constructor: data before view.
        initData();
        initView(view);
    }

    public TelderoHomeVideoSort(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_video_sort, this);
        initData();
        initView(view);
    }

    private void initData() {
        videoSorts = new ArrayList<>();
        homeVideoSortAdapter = new TelderoHomeVideoSortAdapter(context, videoSorts, new SortClickListener());
    }

    private void initView(View view) {
        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);
        recyclerViewContent.setLayoutManager(new TelderoSpeedStaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL, 1.0));
        //设置item动画
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        //让每个Item的高宽固定,提高性能
        recyclerViewContent.setHasFixedSize(true);
        // Nested scrolling is off so this strip does not pass scroll gestures to an enclosing
        // scrolling parent.
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homeVideoSortAdapter);
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback, ResponseCallback responseCallback) {
        this.listClickCallback = listClickCallback;
        this.responseCallback = responseCallback;
    }

    /**
     * Stores the map and triggers the first load; it must come before updateRequest, which
     * otherwise reaches param while it is still null.
     */
    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    public void updateRequest() {
        requestSortListData();
    }

    public int getSelection() {
        return selection;
    }

    /**
     * Marks only the item at selection and clears the rest, then redraws and scrolls to it; e.g.
     * selection 2 on four items leaves only index 2 selected. The index is stored before the loop,
     * so a value set before data arrives is applied when SortCallback rebuilds the list.
     */
    public void setSelection(int selection) {
        this.selection = selection;
        for (int i = 0; i < videoSorts.size(); i++) {
            if (i == selection) {
                videoSorts.get(i).setSelected(true);
            } else {
                videoSorts.get(i).setSelected(false);
            }
        }
        homeVideoSortAdapter.notifyDataSetChanged();
        recyclerViewContent.smoothScrollToPosition(selection);
    }

    /**
     * Returns the live list shared with the adapter, not a copy, so changes made by the caller
     * alter what the strip shows.
     */
    public List<TelderoVideoSort> getSortListData() {
        return videoSorts;
    }

    /**
     * Yields null when selection lies outside the list, for example before any data has loaded or
     * after a reload returned fewer items.
     */
    public TelderoVideoSort getCurrentSelectionData() {
        int size = getVideoSortSize();
        if (selection >= 0 && selection < size)
            return videoSorts.get(selection);
        return null;
    }

    public int getVideoSortSize() {
        return videoSorts == null ? 0 : videoSorts.size();
    }

    /**
     * Writes a sign entry into the caller's map, so the map passed to initRequest is changed by
     * every request.
     */
    private void requestSortListData() {
        param.put("sign", "");
        postRequest(context, param, TelderoHomeVideoSortBean.class, new SortCallback());
    }

    private class SortCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomeVideoSortBean) {
                    TelderoHomeVideoSortBean sortBean = (TelderoHomeVideoSortBean) baseEntity;
                    if (sortBean != null && sortBean.getData() != null && sortBean.getData().getCode() == 0) {
                        videoSorts.clear();
                        if (sortBean.getData().getInfo() != null && sortBean.getData().getInfo().getList() != null) {
                            for (int i = 0; i < sortBean.getData().getInfo().getList().size(); i++) {
                                // The entry whose index equals the stored selection is created
                                // selected; e.g. selection 1 marks the second server entry.
                                TelderoVideoSort videoSort = new TelderoVideoSort(i == getSelection(), sortBean.getData().getInfo().getList().get(i));
                                videoSorts.add(videoSort);
                            }
                        }
                    } else if (sortBean != null && sortBean.getData() != null && sortBean.getData().getMsg() != null) {
                        TelderoTools.showToast(context, sortBean.getData().getMsg());
                    }
                    if (null != responseCallback) {
                        responseCallback.onResponse(videoSorts);
                    }
                    // Hides the whole view when the list is empty, so a first load that fills
                    // nothing leaves the strip hidden.
                    if (videoSorts.size() == 0) {
                        setVisibility(GONE);
                    } else {
                        setVisibility(VISIBLE);
                    }
                    homeVideoSortAdapter.notifyDataSetChanged();
                }
            } else if (baseEntity.getMsg() != null) {
                TelderoTools.showToast(context, baseEntity.getMsg());
            }
            // Runs on every success path, including unsuccessful entities, as onRequestFailed also
            // does.
            doRefreshTask(TelderoHomeVideoSort.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            doRefreshTask(TelderoHomeVideoSort.this);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * Forwards adapter positions unchanged; clicks are dropped until initListener supplies a
     * callback.
     */
    private class SortClickListener implements TelderoHomeVideoSortAdapter.SortClickCallback {
        @Override
        public void onItemClick(int position) {
            if (null != listClickCallback)
                listClickCallback.onItemClick(position);
        }

        @Override
        public void onViewClick(int position, View view) {
            if (null != listClickCallback)
                listClickCallback.onViewClick(position, view);
        }
    }

    /**
     * Receives the list after every response of the expected type, even when the list was not
     * rebuilt.
     */
    public interface ResponseCallback {
        void onResponse(List<TelderoVideoSort> videoSorts);
    }
}
