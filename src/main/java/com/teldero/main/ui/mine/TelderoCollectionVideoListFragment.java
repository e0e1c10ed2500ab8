/*
 * Shows a paged, pull-to-refresh list of collected videos for the one type passed in the
 * "videoType" argument. Page 1 is requested on onStart, when the fragment becomes visible and on
 * pull-down. The next page is requested when scrolling stops on the last row. isRefreshItem is
 * shared by the request, touch and scroll code: DROPDOWN clears the rows when the response arrives
 * and blocks list touches, PULLUP appends, and IDLE allows loading more. listRequestSeq makes only
 * the newest list response count. Clicking an item opens a room and records its index so
 * onUpdateFilmVideo can write the returned state back. A confirm dialog starts deletion.
 */
package com.teldero.main.ui.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.mine.TelderoVideoListAdapter;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.mine.TelderoFavoriteBean;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.recyclerviewutils.TelderoDividerItemDecoration;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频收藏( 直播、回放 )
 */

public class TelderoCollectionVideoListFragment extends TelderoBaseFragment {

    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutContent;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty;
    private TelderoDirectionRecyclerView recyclerViewItem;
    private List<TelderoHomePageVideoBean.Video> videoItem;
    private TelderoVideoListAdapter adapterItem;
    /**
     * 当前页码
     */
    private int pageItem = 1;
    /**
     * 最后一次可见项目
     */
    private int lastVisibleItem = 0;
    /**
     * 刷新状态（IDLE、DROPDOWN、PULLUP）
     */
    private int isRefreshItem = DROPDOWN;
    /**
     * 空闲
     */
    private static final int IDLE = 0;
    /**
     * 是否是下拉刷新
     */
    private static final int DROPDOWN = 1;
    /**
     * 是否是上拉加载更多
     */
    private static final int PULLUP = 2;
    /**
     * 当前条目
     */
    private int currentPosition;
    /**
     * 视频类型
     */
    private String videoType;
    /**
     * 最近一次列表请求序号
     */
    private int listRequestSeq = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_collection_video_list_fragment);
    }

    @Override
    public void onStart() {
        super.onStart();

        //请求数据
        isRefreshItem = DROPDOWN;
        // Each start reloads from page 1 in refresh mode, so returning to the screen shows the
        // current favourites.
        pageItem = 1;
        requestVideoList(pageItem);
    }

    @Override
    public void initView() {

        recyclerViewWithEmpty = (TelderoRecyclerViewWithEmpty) findViewById(R.id.recyclerViewWithEmpty);
        recyclerViewItem = recyclerViewWithEmpty.getRecyclerView();
        swipeRefreshLayoutContent = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutContent);

        recyclerViewItem.addItemDecoration(new TelderoDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 0));
        recyclerViewItem.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewItem.setItemAnimator(new DefaultItemAnimator());
        recyclerViewItem.setHasFixedSize(true);
        recyclerViewItem.setNestedScrollingEnabled(true);
        // With setSupportsChangeAnimations(false) below, this stops rows from animating when
        // notifyDataSetChanged rebinds them.
        recyclerViewItem.getItemAnimator().setChangeDuration(0);

        recyclerViewWithEmpty.setEmptyMessage(R.mipmap.teldero_img_no_film, null, null);
        // The empty image is prepared here but stays hidden until a response shows that the list
        // has no rows.
        recyclerViewWithEmpty.setEmptyHidden(true);

        //去掉RecyclerView闪动动画
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerViewItem.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {

        // The fragment must be created with arguments that contain this key; without arguments,
        // getArguments() returns null.
        videoType = getArguments().getString("videoType");

        // Later code edits videoItem in place and never reassigns it, then calls
        // notifyDataSetChanged.
        videoItem = new ArrayList<>();
        adapterItem = new TelderoVideoListAdapter(getContext(), videoItem);
        recyclerViewItem.setAdapter(adapterItem);
    }

    @Override
    public void initListener() {

        recyclerViewItem.setOnScrollListener(new ScrollListener());
        recyclerViewItem.setOnTouchListener(new TouchListener());
        swipeRefreshLayoutContent.setOnRefreshListener(new RefreshListener());

        // One listener object handles both whole-row clicks and clicks on views inside a row.
        adapterItem.setOnItemClickListener(new VideoAdapterClickListener());
        adapterItem.setOnViewClickListener(new VideoAdapterClickListener());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // isAdded() prevents a request before the fragment is attached. When the page becomes
        // visible just after onStart, two requests go out; the seq check drops the first response.
        if (isVisibleToUser && isAdded()) {

            isRefreshItem = DROPDOWN;
            pageItem = 1;
            requestVideoList(pageItem);
        }
    }

    @Override
    public void initRequest() {

    }

    /**
     * 同步视频状态到列表
     */
    public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video film) {

        // The size check keeps currentPosition a valid index. For example, with 3 rows and
        // currentPosition 2 the update runs. If the list has shrunk to 2 rows, the whole update is
        // skipped, including the focus sync.
        if (videoItem != null && videoItem.size() > currentPosition) {

            if (film.getId().equals(videoItem.get(currentPosition).getId())) {

                //赋值电影状态
                videoItem.set(currentPosition, film);
            }

            //商家关注
            for (int i = 0; i < videoItem.size(); i++) {

                TelderoHomePageVideoBean.Video video = videoItem.get(i);
                //赋值商家关注
                if (video.getMerchid().equals(film.getMerchid())) {
                    // Every row from the same merchant takes the film's focus state. Only the
                    // value "1" counts as focused.
                    video.setFocus("1".equals(film.getIsfocus()));
                }
            }

            if (videoItem.size() == 0) {
                recyclerViewWithEmpty.setEmptyHidden(false);
            } else {
                recyclerViewWithEmpty.setEmptyHidden(true);
            }
            adapterItem.notifyDataSetChanged();
            return;
        }
    }

    private class VideoAdapterClickListener implements TelderoVideoListAdapter.ViewClickListener, TelderoVideoListAdapter.ItemClickListener {

        @Override
        public void onViewClick(View view, int position) {

            switch (view.getId()) {

                case R.id.textViewDelete: /*删除*/

                    showDeleteVideoDialog(position);
                    break;
            }
        }

        @Override
        public void onItemClick(int position) {

            // Rows with is_past "1" do nothing. Otherwise room_type "0" opens the horizontal room
            // and "1" opens the vertical one; any other value records currentPosition but opens
            // nothing.
            if (!"1".equals(videoItem.get(position).getIs_past())) {
                currentPosition = position;
                if (videoItem.get(position).getRoom_type().equals("0")) {
                    TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(getContext(),
                            videoItem.get(position).getZhiboid(), videoItem.get(position));
                } else if (videoItem.get(position).getRoom_type().equals("1")) {
                    TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(),
                            videoItem.get(position).getZhiboid(), false, "", videoItem.get(position));
                }

            }
        }

    }

    /**
     * 视频列表回调
     */
    private class VideoListCallBack implements RequestCallback {

        /**
         * The field initializer runs when requestVideoList builds the callback. For example,
         * onStart creates seq 1 and a visibility change then creates seq 2. When seq 1's response
         * arrives, 1 != 2, so it returns without changing the list.
         */
        private final int seq = ++listRequestSeq;

        @Override
        public void onRequestSuccess(BaseEntity result, String resultStr) {

            if (seq != listRequestSeq) {
                return;
            }

            if (result.isSuccesses()) {

                if (result instanceof TelderoHomePageVideoBean) {

                    TelderoHomePageVideoBean entity = (TelderoHomePageVideoBean) result;
                    // Only code 0 counts as success. Any other code shows the server message if
                    // there is one.
                    if (entity != null && entity.getData() != null && entity.getData().getCode() == 0) {

                        /*请求数据*/
                        if (isRefreshItem == DROPDOWN) {
                            // The list is cleared only when a refresh response arrives, so the old
                            // rows stay on screen while the request is pending.
                            videoItem.clear();
                        }

                        if (entity.getData().getInfo() != null && entity.getData().getInfo().getList() != null) {

                            // An empty page leaves pageItem unchanged, so the next pull-up asks
                            // for the same page again.
                            if (entity.getData().getInfo().getList().size() == 0) {

                            } else {
                                pageItem++;
                                List<TelderoHomePageVideoBean.Video> list = entity.getData().getInfo().getList();
                                videoItem.addAll(list);
                            }
                        }
                        if (videoItem.size() == 0) {
                            recyclerViewWithEmpty.setEmptyHidden(false);
                        } else {
                            recyclerViewWithEmpty.setEmptyHidden(true);
                        }

                        isRefreshItem = IDLE;
                        adapterItem.notifyDataSetChanged();

                    } else if (entity != null && entity.getData() != null && entity.getData().getMsg() != null) {

                        TelderoTools.showToast(getContext(), entity.getData().getMsg());
                    }
                }

            } else if (result.getMsg() != null) {

                TelderoTools.showToast(getContext(), result.getMsg());
            }

            // Every response that gets past the seq check reaches this line. Returning to IDLE
            // unblocks touches, allows load-more again and stops the spinner.
            isRefreshItem = IDLE;
            if (swipeRefreshLayoutContent != null) {
                swipeRefreshLayoutContent.setRefreshing(false);
            }
        }

        @Override
        public void onRequestFailed(String failureMsg) {

            if (seq != listRequestSeq) {
                return;
            }

            // A failed refresh empties the list; a failed pull-up keeps the rows already loaded.
            // The empty image is not updated here.
            if (isRefreshItem == DROPDOWN) {
                videoItem.clear();
            }
            isRefreshItem = IDLE;
            adapterItem.notifyDataSetChanged();

            if (swipeRefreshLayoutContent != null) {
                swipeRefreshLayoutContent.setRefreshing(false);
            }

            TelderoTools.showToast(getContext(), failureMsg);
        }
    }

    /**
     * 删除视频回调
     */
    private class VideoDeleteCallBack implements RequestCallback {

        private int position;
        private TelderoHomePageVideoBean.Video video;

        /**
         * The Video is read at this index when the dialog is confirmed, so the index must still be
         * valid at that moment.
         */
        public VideoDeleteCallBack(int position) {
            this.position = position;
            this.video = videoItem.get(position);
        }

        @Override
        public void onRequestSuccess(BaseEntity result, String resultStr) {

            if (result.isSuccesses()) {

                if (result instanceof TelderoFavoriteBean) {

                    TelderoFavoriteBean entity = (TelderoFavoriteBean) result;
                    if (entity != null && entity.getData() != null && entity.getData().getCode() == 0) {

                        //删除成功
                        if (entity.getData().getInfo() != null && entity.getData().getInfo().getIsfavorite().equals("0")) {

                            // Rows are removed by the item captured when the dialog was
                            // confirmed.
                            videoItem.remove(video);
                            if (videoItem.size() == 0) {
                                recyclerViewWithEmpty.setEmptyHidden(false);
                            } else {
                                recyclerViewWithEmpty.setEmptyHidden(true);
                            }
                            adapterItem.notifyDataSetChanged();
                        }

                    } else if (entity != null && entity.getData() != null && entity.getData().getMsg() != null) {

                        TelderoTools.showToast(getContext(), entity.getData().getMsg());
                    }
                }

            } else if (result.getMsg() != null) {

                TelderoTools.showToast(getContext(), result.getMsg());
            }
        }

        @Override
        public void onRequestFailed(String failureMsg) {

            TelderoTools.showToast(getContext(), failureMsg);
        }
    }

    /**
     * 下拉刷新
     */
    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {

            isRefreshItem = DROPDOWN;
            pageItem = 1;
            requestVideoList(pageItem);
        }
    }

    /**
     * 下拉刷新期间拦截列表触摸
     */
    private class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Returning true consumes the touch, so the list cannot be scrolled while a pull-down
            // refresh is pending.
            return isRefreshItem == DROPDOWN;
        }
    }

    /**
     * 滚动到底部时加载更多
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Load-more needs four things: scrolling has stopped, no request is pending,
            // getScrollDirection() returns 1, and the last visible row is the final one. For
            // example, with 10 items and lastVisibleItem 9, 9 + 1 == 10.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isRefreshItem == IDLE
                    && recyclerViewItem.getScrollDirection() == 1 && lastVisibleItem + 1 == adapterItem.getItemCount()) {

                // Setting PULLUP before the request means a further idle event fails the IDLE
                // check, so no duplicate page request is sent.
                isRefreshItem = PULLUP;
                //请求数据
                requestVideoList(pageItem);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        }
    }

    /**
     * 请求视频列表
     */
    private void requestVideoList(int current) {
        // A new callback is created for each call, and that gives the request its sequence number.
        postRequest(TelderoParams.getCollectionVideoParams(videoType, String.valueOf(current)), TelderoHomePageVideoBean.class, new VideoListCallBack());
    }

    /**
     * 删除视频
     */
    private void requestDeleteVideo(String videoId, int position) {
        postRequest(TelderoParams.getCollectionVideoDeleteParams(videoId, "0"), TelderoFavoriteBean.class, new VideoDeleteCallBack(position));
    }

    /**
     * 删除视频弹框
     */
    private void showDeleteVideoDialog(final int position) {

        // Confirming sends the delete for the row's zhiboid. Cancel has no listener.
        new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, "确定删除该视频？", "", "确定", "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // 删除请求
                requestDeleteVideo(videoItem.get(position).getZhiboid(), position);
            }
        }, null);
    }

}
