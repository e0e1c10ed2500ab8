/*
 * Shows the user's collected films as a paged list with pull-to-refresh, load-more at the end of
 * the list, and a delete button on each row. onStart, the fragment becoming visible and a swipe
 * refresh each go back to page 1 in the DROPDOWN state and call requestVideoList. Reaching the
 * last row while idle switches to PULLUP and asks for the current pageItem. VideoListCallBack
 * merges each reply into videoItem, advances pageItem and returns the state to IDLE. Deletes go
 * through a confirm dialog and VideoDeleteCallBack, which removes the row by id; onUpdateFilmVideo
 * writes a film back into the row that onItemClick last opened.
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
import com.teldero.main.ui.video.TelderoFilmActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.recyclerviewutils.TelderoDividerItemDecoration;
import com.teldero.main.view.TelderoDirectionRecyclerView;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoCollectionFilmListFragment extends TelderoBaseFragment {

    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutContent;
    private TelderoDirectionRecyclerView recyclerViewItem;
    /**
     * Backing list handed to the adapter in initData; the code changes it in place and then calls
     * notifyDataSetChanged to redraw.
     */
    private List<TelderoHomePageVideoBean.Video> videoItem;
    private TelderoVideoListAdapter adapterItem;
    /**
     * Adapter position of the last visible row, updated on every scroll; the end-of-list check
     * compares it with the item count.
     */
    private int lastVisibleItem = 0;
    // Loading states: idle, refreshing from the top, loading the next page
    private static final int IDLE = 0, DROPDOWN = 1, PULLUP = 2;
    /**
     * Starts as DROPDOWN, so TouchListener swallows touches until the first list reply sets the
     * state to IDLE.
     */
    private int isRefreshItem = DROPDOWN;
    /**
     * Next page to request; it starts at 1 and rises only when a reply brings a non-empty list.
     */
    private int pageItem = 1;
    /**
     * Row opened by the last onItemClick; onUpdateFilmVideo writes into this index.
     */
    private int currentPosition;
    // Number of the latest list request; replies to older ones are dropped.
    private int listRequestSeq = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_collection_video_list_fragment);
    }

    @Override
    public void initView() {
        recyclerViewWithEmpty = findViewById(R.id.recyclerViewWithEmpty);
        recyclerViewItem = recyclerViewWithEmpty.getRecyclerView();
        swipeRefreshLayoutContent = findViewById(R.id.swipeRefreshLayoutContent);
        recyclerViewItem.addItemDecoration(new TelderoDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, 0));
        recyclerViewItem.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewItem.setItemAnimator(new DefaultItemAnimator());
        recyclerViewItem.setHasFixedSize(true);
        recyclerViewItem.setNestedScrollingEnabled(true);
        // Zero change duration plus the disabled change animations below let rows updated in place
        // redraw without a cross-fade.
        recyclerViewItem.getItemAnimator().setChangeDuration(0);
        recyclerViewWithEmpty.setEmptyMessage(R.mipmap.teldero_img_no_film, null, "");
        // The empty view starts hidden and is shown only after a reply, an update or a delete
        // leaves videoItem empty.
        recyclerViewWithEmpty.setEmptyHidden(true);
        ((SimpleItemAnimator)recyclerViewItem.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initData() {
        videoItem = new ArrayList<>();
        adapterItem = new TelderoVideoListAdapter(getContext(), videoItem);
        recyclerViewItem.setAdapter(adapterItem);
    }

    @Override
    public void initListener() {
        recyclerViewItem.setOnScrollListener(new ScrollListener());
        recyclerViewItem.setOnTouchListener(new TouchListener());
        swipeRefreshLayoutContent.setOnRefreshListener(new RefreshListener());
        // One listener class serves both the row click and the delete button inside a row.
        adapterItem.setOnItemClickListener(new VideoAdapterClickListener());
        adapterItem.setOnViewClickListener(new VideoAdapterClickListener());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart and setUserVisibleHint can both fire; each request raises listRequestSeq, so
        // only the later reply is applied.
        isRefreshItem = DROPDOWN;
        pageItem = 1;
        requestVideoList(pageItem);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isAdded check skips hints that arrive while the fragment is not attached to its
        // activity.
        if (isVisibleToUser && isAdded()) {
            isRefreshItem = DROPDOWN;
            pageItem = 1;
            requestVideoList(pageItem);
        }
    }

    public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video video) {
        // Requires currentPosition to still fall inside the list; if a refresh has shrunk the list
        // below it, the update is dropped.
        if (videoItem != null && videoItem.size() > currentPosition) {
            // The row is replaced first. Then every row with the same merchid gets its focus flag
            // from the new item's isfocus, where "1" means true, so all rows sharing that merchid
            // agree.
            videoItem.set(currentPosition, video);
            for (int i = 0; i < videoItem.size(); i++) {
                TelderoHomePageVideoBean.Video video1 = videoItem.get(i);
                if (video1.getMerchid().equals(video.getMerchid()))
                    video1.setFocus("1".equals(video.getIsfocus()) ? true : false);
            }
            if (videoItem.size() == 0)
                recyclerViewWithEmpty.setEmptyHidden(false);
            else recyclerViewWithEmpty.setEmptyHidden(true);
            adapterItem.notifyDataSetChanged();
        }
    }


    /**
     * Each call builds a new VideoListCallBack, which takes the next sequence number when it is
     * created, making this request the newest.
     */
    private void requestVideoList(int page) {
        postRequest(TelderoParams.getCollectionFilmParams(String.valueOf(page)), TelderoHomePageVideoBean.class, new VideoListCallBack());
    }

    private void requestDeleteVideo(String videoId, int position) {
        VideoDeleteCallBack callBack = new VideoDeleteCallBack(position);
        callBack.videoId = videoId;
        // videoId must hold a decimal long, or Long.parseLong throws NumberFormatException before
        // any request is sent.
        postRequest(TelderoParams.getUserCollectFilm(Long.parseLong(videoId), false), TelderoFavoriteBean.class, callBack);
    }


    private void showDeleteVideoDialog(int position) {
        TelderoConfirmDialog telderoConfirmDialog = new TelderoConfirmDialog(mContext);
        // The id is read when the dialog opens; the position is passed on but the callback removes
        // the row by this id.
        final String videoId = videoItem.get(position).getId();
        telderoConfirmDialog.showConfirmDialog(mContext, "确定删除该小视频？", "", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row id is captured when the dialog opens.
                requestDeleteVideo(videoId, position);
            }
        },null);
    }




    private class VideoAdapterClickListener implements TelderoVideoListAdapter.ViewClickListener, TelderoVideoListAdapter.ItemClickListener {

        @Override
        public void onViewClick(View view, int position) {
            switch (view.getId()) {
                case R.id.textViewDelete:
                    showDeleteVideoDialog(position);
                    break;
            }
        }

        @Override
        public void onItemClick(int position) {
            // Rows whose is_past is "1" ignore clicks, and currentPosition is set only for rows
            // that open.
            if (!"1".equals(videoItem.get(position).getIs_past())) {
                currentPosition = position;
                // Passes the current pageItem, the clicked id, the whole loaded list and the
                // page-1 request params to the film screen.
                TelderoFilmActivity.startFilmActivity(mContext, pageItem, videoItem.get(position).getId(), videoItem, TelderoParams.getCollectionFilmParams("1"));
            }
        }
    }


    private class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            isRefreshItem = DROPDOWN;
            pageItem = 1;
            requestVideoList(pageItem);
        }
    }


    private class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch on the list while a page-1 load is pending, so
            // the list can't be scrolled until the reply resets the state.
            return isRefreshItem == DROPDOWN;
        }
    }


    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The next page loads only when scrolling stops, no load is running, the direction
            // equals the DROPDOWN value 1, and the last visible row is the final item; with 20
            // items, lastVisibleItem must be 19. PULLUP is set before the request so repeated
            // stops don't send it again.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isRefreshItem == IDLE && recyclerViewItem.getScrollDirection() == DROPDOWN && lastVisibleItem + 1 == adapterItem.getItemCount()) {
                isRefreshItem = PULLUP;
                requestVideoList(pageItem);
            }

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no row is
            // shown, so with an empty adapter -1 + 1 equals the count of 0 and the end check
            // passes.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager)
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }


    }


    private class VideoListCallBack implements RequestCallback {
        /**
         * This field initializer runs when requestVideoList builds the callback, so seq records
         * that request's number.
         */
        private final int seq = ++listRequestSeq;

        @Override
        public void onRequestSuccess(BaseEntity entity, String message) {
            // A newer request has been sent; this reply is dropped without touching the list, the
            // state or the spinner.
            if (seq != listRequestSeq)
                return;
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoHomePageVideoBean) {
                    TelderoHomePageVideoBean telderoHomePageVideoBean = (TelderoHomePageVideoBean) entity;
                    // A non-zero data code means the server refused: its message is shown and the
                    // list is left as it was.
                    if (telderoHomePageVideoBean == null || telderoHomePageVideoBean.getData() == null || telderoHomePageVideoBean.getData().getCode() != 0) {
                        if (null != telderoHomePageVideoBean && null != telderoHomePageVideoBean.getData() && null != telderoHomePageVideoBean.getData().getMsg())
                            TelderoTools.showToast(getContext(), telderoHomePageVideoBean.getData().getMsg());
                    } else {
                        // A page-1 load replaces the list, while a PULLUP appends to it.
                        if (isRefreshItem == DROPDOWN)
                            videoItem.clear();
                        if (null != telderoHomePageVideoBean.getData().getInfo() && null != telderoHomePageVideoBean.getData().getInfo().getList() && telderoHomePageVideoBean.getData().getInfo().getList().size() != 0) {
                            // Example: after the first page, pageItem is 2. A pull-up that returns
                            // items asks for page 2 and moves pageItem to 3. An empty page leaves
                            // pageItem unchanged, so the same page is asked for on the next
                            // end-of-list scroll.
                            pageItem++;
                            videoItem.addAll(telderoHomePageVideoBean.getData().getInfo().getList());
                        }
                        if (videoItem.size() == 0)
                            recyclerViewWithEmpty.setEmptyHidden(false);
                        else recyclerViewWithEmpty.setEmptyHidden(true);
                        isRefreshItem = IDLE;
                        adapterItem.notifyDataSetChanged();
                    }
                }

            } else if (entity.getMsg() != null)
                TelderoTools.showToast(getContext(), entity.getMsg());
            // The loading state returns to idle and the refresh spinner stops whatever the outcome.
            isRefreshItem = IDLE;
            swipeRefreshLayoutContent.setRefreshing(false);
        }

        @Override
        public void onRequestFailed(String message) {
            if (seq != listRequestSeq)
                return;
            // A failed page-1 load also clears the list. A failed PULLUP keeps the rows already
            // loaded and leaves pageItem unchanged, so the next scroll retries the same page.
            if (isRefreshItem == DROPDOWN)
                videoItem.clear();
            isRefreshItem = IDLE;
            adapterItem.notifyDataSetChanged();
            swipeRefreshLayoutContent.setRefreshing(false);
            TelderoTools.showToast(getContext(), message);
        }
    }


    /**
     * Handles the reply to one delete; position is stored, but the row is found by videoId.
     */
    private class VideoDeleteCallBack implements RequestCallback {

        private int position;
        private String videoId;

        public VideoDeleteCallBack(int position) {
            this.position = position;
        }

        @Override
        public void onRequestSuccess(BaseEntity entity, String message) {
            if (entity.isSuccesses()) {
                if (entity instanceof TelderoFavoriteBean) {
                    TelderoFavoriteBean bean = (TelderoFavoriteBean) entity;
                    if (bean == null || bean.getData() == null || bean.getData().getCode() != 0) {
                        if (null != bean && null != bean.getData() && null != bean.getData().getMsg())
                            TelderoTools.showToast(getContext(), bean.getData().getMsg());
                        return;
                    }
                    if (null != bean.getData().getInfo()) {
                        // An isfavorite of "0" confirms the film is no longer collected; any other
                        // value leaves the list alone.
                        if (bean.getData().getInfo().getIsfavorite().equals("0")) {
                            // The row whose id was sent is removed, wherever it now sits.
                            for (int i = 0; i < videoItem.size(); i++) {
                                if (videoId != null && videoId.equals(videoItem.get(i).getId())) {
                                    videoItem.remove(i);
                                    break;
                                }
                            }
                            if (videoItem.size() == 0) {
                                recyclerViewWithEmpty.setEmptyHidden(false);
                            } else recyclerViewWithEmpty.setEmptyHidden(true);
                            adapterItem.notifyDataSetChanged();
                        }
                    }
                }
            } else if (entity.getMsg() != null)
                TelderoTools.showToast(getContext(), entity.getMsg());
        }

        @Override
        public void onRequestFailed(String message) {
            // A failed delete leaves the list untouched and only shows the message.
            TelderoTools.showToast(getContext(), message);
        }


    }


}
