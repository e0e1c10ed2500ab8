/*
 * Shows a store's short videos as a two-column grid that pages forward from page 1 as the user
 * scrolls to the bottom and resets on pull-to-refresh. initView builds the list, adapter and
 * listeners; initData, onRefresh and loadMore all go through getHorizontalVideos, which posts a
 * request for the current page. dealGetVideoList applies only the response that matches the page
 * still current and then advances page. The shared mList backs the adapter and is also handed
 * whole to TelderoFilmActivity when an item is tapped.
 */
package com.teldero.main.ui.shop.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoCustomGridLayoutManager;
import com.teldero.main.adapter.base.TelderoGridDecoration;
import com.teldero.main.adapter.base.TelderoRecyclerViewItemClickListener;
import com.teldero.main.adapter.base.TelderoRecyclerViewItemClickSupport;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.video.TelderoFilmActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.RecyclerViewDataObserver;
import com.teldero.main.view.TelderoSuperRecycler;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoTCStoreSmallVideoFragment extends TelderoBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private TeldeRoSwipeRefreshLayoutCompat srlRefresh;
    private TelderoSuperRecycler rvContent;
    /**
     * Backing list owned by this fragment: the adapter renders it directly, so it is only changed
     * on the request callback followed by notifyDataSetChanged.
     */
    private List<TelderoHomePageVideoBean.Video> mList;
    private TelderoCommonAdapter<TelderoHomePageVideoBean.Video> mAdapter;
    private Map<String, String> params;
    /**
     * Next page to request, starting at 1; it only advances after a non-null list is applied, so
     * page - 1 is the last page loaded.
     */
    private int page = 1;
    private TelderoCustomGridLayoutManager gridLayoutManager;
    private TextView tvEmpty;
    private ProgressBar pbLoading;
    private String merchId;

    /**
     * Stores the store id in the arguments under "merchId", where initView and getHorizontalVideos
     * read it back.
     */
    public static TelderoTCStoreSmallVideoFragment newInstance(String merchId) {
        TelderoTCStoreSmallVideoFragment fragment = new TelderoTCStoreSmallVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchId", merchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_store_video_fragment);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        merchId = getArguments().getString("merchId");

        mList = new ArrayList<TelderoHomePageVideoBean.Video>();

        srlRefresh = findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);

        // Two items per row.
        gridLayoutManager = new TelderoCustomGridLayoutManager(mContext, 2);
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.addItemDecoration(new TelderoGridDecoration(mContext, ContextCompat.getDrawable(mContext, R.drawable.teldero_portrait_ebebeb_decoration)));
        mAdapter = new TelderoCommonAdapter<TelderoHomePageVideoBean.Video>(getActivity(), R.layout.teldero_item_store_small_video_fragment, mList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoHomePageVideoBean.Video video, int position) {
                convertRecycler(holder, video, position);
            }
        };
        rvContent.setAdapter(mAdapter);
        // Scrolling to the end calls loadMore, which re-requests with the already-advanced page.
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                loadMore();
            }
        });
        tvEmpty = findViewById(R.id.tv_empty);
        pbLoading = findViewById(R.id.progressBar);
        // Registered on the adapter so it is told of every data change, together with the
        // empty-state text view.
        RecyclerViewDataObserver observer = new RecyclerViewDataObserver(rvContent, tvEmpty);
        mAdapter.registerAdapterDataObserver(observer);

        TelderoRecyclerViewItemClickSupport.addTo(rvContent).setOnItemClickListener(new TelderoRecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // page - 1 is the page the tapped item came from after the last append; e.g. after
                // pages 1 and 2 load, page is 3, so page 2 and its request params are passed along
                // with the full list.
                TelderoFilmActivity.startFilmActivity(mContext, page - 1, mList.get(pos).getId(), mList, TelderoParams.getStoreSmallVideoList(merchId, page - 1));
            }

            @Override
            public void onItemDoubleClick(View view, int pos) {

            }

            @Override
            public void onItemLongClick(View view, int pos) {

            }
        });
    }

    private void convertRecycler(TelderoViewHolder holder, TelderoHomePageVideoBean.Video video, int position) {

        LinearLayout lCover = holder.getView(R.id.l_cover);
        ImageView ivThumb = holder.getView(R.id.iv_thumb);
        TextView tvTitle = holder.getView(R.id.tv_title);

        // Thumbnail URL goes through formatImageUrl and is drawn with a corner radius of 10.
        ImageEngine.displayRoundImage(mContext, ivThumb, TelderoTools.formatImageUrl(video.getThumb()), 10);
        tvTitle.setText(video.getTitle());

    }

    @Override
    public void initData() {
        // Starts over from the first page.
        page = 1;
        getHorizontalVideos();
    }

    @Override
    public void initRequest() {

    }

    //水平视频
    private void getHorizontalVideos() {
        // Reads the id from the arguments again rather than using the field set in initView.
        String merchId = getArguments().getString("merchId");

        // Without a store id no request is sent; only a toast is shown.
        if (TextUtils.isEmpty(merchId)) {
            showToast(getString(R.string.no_network_and_replease));
            return;
        }
        params = TelderoParams.getStoreSmallVideoList(merchId, page);
        // Captures the page this request is for, so the callback can tell whether page has moved
        // on while it was in flight.
        final int requestPage = page;

        postRequest(params, TelderoHomePageVideoBean.class,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity baseEntity, String result) {
                        TelderoLogger.i("店铺详情获取视频列表：", result);
                        // Ends the pull-to-refresh spinner on any outcome.
                        if (srlRefresh.isRefreshing()) srlRefresh.setRefreshing(false);
                        if (baseEntity != null) {
                            if (baseEntity.isSuccesses()) {
                                // Drops stale replies; e.g. a load-more for page 3 still pending
                                // when a refresh resets page to 1 has requestPage 3 != 1 and is
                                // ignored.
                                if (requestPage == page) {
                                    dealGetVideoList(baseEntity);
                                }
                            } else {
                                showToast(baseEntity.getMsg());
                            }
                        }
                        // The progress bar is hidden after every response, whether it succeeded or
                        // not.
                        pbLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onRequestFailed(String error) {
                        showToast(error);
                        if (srlRefresh.isRefreshing()) srlRefresh.setRefreshing(false);
                        pbLoading.setVisibility(View.GONE);
                    }
                });
    }

    private void dealGetVideoList(BaseEntity baseEntity) {
        TelderoHomePageVideoBean videoBean = (TelderoHomePageVideoBean) baseEntity;
        TelderoHomePageVideoBean.DataBean data = videoBean.getData();
        if (data != null) {
            // A data code of 0 means the list is valid; any other code shows the server message or
            // a fallback string.
            if (data.getCode() == 0) {
                TelderoHomePageVideoBean.InfoBean infoBean = data.getInfo();
                if (infoBean != null) {
                    List<TelderoHomePageVideoBean.Video> list = infoBean.getList();
                    // With a null list nothing changes and page is not advanced, so the next
                    // loadMore asks for the same page again.
                    if (list != null) {
                        // Page 1 replaces the current items; later pages are appended.
                        if (page == 1) {
                            mList.clear();
                        }
                        page = page + 1;
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                String msg = data.getMsg();
                if (TextUtils.isEmpty(msg)) {
                    msg = getString(R.string.no_network_and_replease);
                }
                showToast(msg);
            }
        }
    }

    /**
     * No guard against repeated bottom callbacks, so several requests for the same page can be in
     * flight at once.
     */
    private void loadMore() {
        getHorizontalVideos();
    }

    @Override
    public void onRefresh() {
        // Resets paging so the reply clears and refills the list.
        page = 1;
        getHorizontalVideos();
    }

}
