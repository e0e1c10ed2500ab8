/*
 * Android screen that lists the user's commonly used music, ten tracks per request, with
 * pull-to-refresh and load-more when the list is scrolled to its end. Tapping a row previews its
 * track through a MediaPlayer, the delete button removes the row after a confirmation and a server
 * call, and submit downloads the track and hands it to TelderoSmallVideoSelectMusicMannager before
 * closing the music screens. dataList is the one list shared with the adapter, and selectPotion,
 * mMediaPlayer and mPreparedListener's row index must all be kept in step with it when rows
 * change. initView must run before initData, and initData before initListener, because each uses
 * views or the adapter that the one before creates.
 */
package com.teldero.main.ui.video.small_video;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.video.TelderoSmallVideoCommonluSelectMusicListAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.download.lanou3g.DownLoadObserver;
import com.teldero.main.download.lanou3g.DownloadManager;
import com.teldero.main.entity.base.TelderoBaseResponse;
import com.teldero.main.entity.video.TelderoSmallVideoMusicList;
import com.teldero.main.manager.TelderoSmallVideoSelectMusicMannager;
import com.teldero.main.ui.base.TelderoBaseActivity;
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
 * @Description: 短视频常用音乐列表界面
 */

public class TelderoSmallVideoSelectCommonlyMusicListActivity extends TelderoBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Values for isRefreshItem; LIST_LOADMORE means a next-page request is in flight, and the
     * scroll listener issues no further one until a callback resets it to LIST_REFRESH.
     */
    public static final int LIST_REFRESH = 1;
    public static final int LIST_LOADMORE = 2;

    private TelderoRecyclerViewWithEmpty recyclerViewWithEmpty;
    private TeldeRoSwipeRefreshLayoutCompat swipeRefreshLayoutContent;
    private TelderoDirectionRecyclerView recyclerViewItem;
    private TelderoSmallVideoCommonluSelectMusicListAdapter adapterItem;

    /**
     * Advanced only when a load-more page comes back non-empty, so an empty or failed page is
     * requested again on the next scroll to the end.
     */
    private int currentPage = 1;        //当前页  默认为1
    private int isRefreshItem = LIST_REFRESH;
    /**
     * Mutated in place rather than replaced, so the adapter built on it in initData keeps seeing
     * every change.
     */
    private ArrayList<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData> dataList;       //数据源
    private int lastVisibleItem = 0;

    /**
     * Read from the launch intent and passed unchanged to the music manager when a track is
     * submitted.
     */
    private String musicFrom = "";
    private MediaPlayer mMediaPlayer;
    private PreparedListener mPreparedListener;
    /**
     * Index of the selected row in dataList, or -1 when nothing is selected.
     */
    private int selectPotion = -1;      //选中位置 默认不选

    /**
     * The extra key written here must match the one read in initData.
     */
    public static void startVideoSelectCommonlyMusicListActivity(Context context, String strMusicFrom) {
        Intent intent = new Intent(context, TelderoSmallVideoSelectCommonlyMusicListActivity.class);
        intent.putExtra("key_music_from", strMusicFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_video_commonly_select_music_list);
    }

    @Override
    public void initView() {
        setCommonTitle("常用音乐");

        recyclerViewWithEmpty = (TelderoRecyclerViewWithEmpty) findViewById(R.id.recyclerViewWithEmpty);
        recyclerViewItem = recyclerViewWithEmpty.getRecyclerView();
        swipeRefreshLayoutContent = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.swipeRefreshLayoutContent);
        // Vertical divider decoration with its last argument set to 0.
        recyclerViewItem.addItemDecoration(new TelderoDividerItemDecoration(this, LinearLayoutManager.VERTICAL,
                0));
        recyclerViewItem.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewItem.setItemAnimator(new DefaultItemAnimator());
        recyclerViewItem.setHasFixedSize(true);
        recyclerViewItem.setNestedScrollingEnabled(true);
        // Change duration is zero and change animations are turned off below, so the frequent
        // notifyDataSetChanged calls for play state do not animate rows.
        recyclerViewItem.getItemAnimator().setChangeDuration(0L);

        recyclerViewWithEmpty.setEmptyMessage(R.mipmap.teldero_list_icon_zhuagntai, null, null);
        // The empty placeholder stays hidden until the first response shows whether the list is
        // empty.
        recyclerViewWithEmpty.setEmptyHidden(true);
        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerViewItem.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        musicFrom = getIntent().getStringExtra("key_music_from");
        dataList = new ArrayList<>();
        adapterItem = new TelderoSmallVideoCommonluSelectMusicListAdapter(this, dataList);
        recyclerViewItem.setAdapter(adapterItem);
    }

    @Override
    public void initListener() {
        // One listener class serves all three adapter callbacks; a separate instance is created
        // for each.
        recyclerViewItem.setOnScrollListener(new ScrollListener());
        swipeRefreshLayoutContent.setOnRefreshListener(this);
        adapterItem.setOnItemClickListener(new GoodsAdapterClickListener());
        adapterItem.setOnViewClickListener(new GoodsAdapterClickListener());
        adapterItem.setSubmitClickListener(new GoodsAdapterClickListener());
    }

    @Override
    public void initRequest() {
        // The first page is the initial load; its result replaces the list contents.
        getData(1);
    }

    /**
     * 获取常用音乐列表
     */
    private void getData(int p) {
        // Requests page p with ten items per page. Page 1 is treated as a refresh and replaces the
        // list; any other page is appended.
        postRequest(TelderoParams.getSmallVideoMusicList(10, p, 1, null), TelderoSmallVideoMusicList.class,
                new RequestCallback() {

                    @Override
                    public void onRequestSuccess(BaseEntity baseEntity, String showMsg) {
                        // Resetting here, before the response is examined, re-enables load-more
                        // whatever the outcome.
                        isRefreshItem = LIST_REFRESH;
                        if (baseEntity.isSuccesses()) {
                            TelderoSmallVideoMusicList musicList = (TelderoSmallVideoMusicList) baseEntity;
                            TelderoSmallVideoMusicList.DataBean.InfoBean infoBean = musicList.getData().getInfo();
                            if (infoBean != null) {
                                List<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData> listData = infoBean.getList();
                                if (p == 1) {
                                    showData(LIST_REFRESH, listData);
                                } else {
                                    showData(LIST_LOADMORE, listData);
                                }
                            }
                            // When the info block is null, showData is not called, so for page 1
                            // the refresh spinner is stopped here instead.
                            if (p == 1)
                                swipeRefreshLayoutContent.setRefreshing(false);
                        } else {
                            swipeRefreshLayoutContent.setRefreshing(false);
                            showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onRequestFailed(String errorMsg) {
                        isRefreshItem = LIST_REFRESH;
                        swipeRefreshLayoutContent.setRefreshing(false);
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * position is the row's index at the time the dialog was confirmed; the row is removed locally
     * only when the response has a data block with code 0, and every other outcome shows the
     * server message.
     */
    private void deleteUsedMusic(String musicId, int position) {
        postRequest(TelderoParams.deleteUsedMusic(musicId), TelderoBaseResponse.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String showMsg) {
                if (baseEntity.isSuccesses()) {
                    TelderoBaseResponse musicList = (TelderoBaseResponse) baseEntity;
                    if (musicList.isSuccesses()) {
                        TelderoBaseResponse.DataBean responseData = musicList.getData();
                        if (responseData != null) {
                            int code = responseData.getCode();
                            if (code == 0) {
                                dataList.remove(position);
                                // After removal, the empty placeholder is shown when the last row
                                // has gone.
                                adapterItem.notifyDataSetChanged();
                                if (dataList.size() == 0) {
                                    recyclerViewWithEmpty.setEmptyHidden(false);
                                } else {
                                    recyclerViewWithEmpty.setEmptyHidden(true);
                                }
                                // Deleting the selected row stops its preview and clears the
                                // selection.
                                if (selectPotion == position) {//选中修改
                                    closeMedia();
                                    selectPotion = -1;
                                } else {
                                    // Rows after the removed one move up by one, so a preview
                                    // still running keeps pointing at its own row. Example:
                                    // playing row 5, row 2 deleted, the listener's position
                                    // becomes 4.
                                    if (mPreparedListener != null && position < mPreparedListener.position) {
                                        mPreparedListener.position--;
                                    }
                                    // The adapter is asked for the selected index again after the
                                    // removal.
                                    selectPotion = adapterItem.getSelectPostion();
                                }
                                showToast("删除成功");
                            } else {
                                showToast(musicList.getMsg());
                            }
                        } else {
                            showToast(musicList.getMsg());
                        }

                    } else {
                        showToast(musicList.getMsg());
                    }
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                showToast(errorMsg);
            }
        });
    }

    /**
     * 展示数据
     *
     * @param listData
     */
    private void showData(final int refreshOrMore, List<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData> listData) {
        // Refresh clears and refills the list and updates the empty placeholder; load-more appends
        // only a non-empty page and bumps currentPage, leaving the placeholder alone.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (refreshOrMore == LIST_REFRESH) {
            dataList.clear();
            if (listData != null && listData.size() > 0)
                dataList.addAll(listData);
            adapterItem.notifyDataSetChanged();
            swipeRefreshLayoutContent.setRefreshing(false);
            if (dataList.size() == 0) {
                recyclerViewWithEmpty.setEmptyHidden(false);
            } else {
                recyclerViewWithEmpty.setEmptyHidden(true);
            }
        } else {
            if (listData != null && listData.size() > 0) {
                currentPage++;
                dataList.addAll(listData);
                adapterItem.notifyDataSetChanged();
            }
        }
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // The player is released before the list is cleared, so its listener cannot later index
        // into rows that no longer exist.
        closeMedia();
        isRefreshItem = LIST_REFRESH;
        currentPage = 1;
        getData(currentPage);
    }

    private class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) { //判断是当前layoutManager是否为LinearLayoutManager
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                // 获取最后一个可见view的位置
                lastVisibleItem = linearManager.findLastVisibleItemPosition();
            }
        }


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //newState==0说明滚动状态停止
            if (newState == RecyclerView.SCROLL_STATE_IDLE && isRefreshItem != LIST_LOADMORE) {
                // Load-more fires only when scrolling has stopped, no load-more is pending, the
                // direction reported by the view is 1, and the last row is visible. Example: ten
                // rows with index 9 visible gives 9 + 1 == 10, so page currentPage + 1 is
                // requested.
                if (recyclerViewItem.getScrollDirection() == 1) {
                    if (lastVisibleItem + 1 == adapterItem.getItemCount()) {
                        isRefreshItem = LIST_LOADMORE;
                        getData(currentPage + 1);
                    }
                }
            }
        }
    }

    /**
     * Deletion starts only when the positive button is pressed; the negative button has no
     * listener.
     */
    private void showDeleteGoodsDialog(final int postion) {
        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(mContext);
        confirmDialog.showConfirmDialog(mContext, "确定删除该常用音乐？", "", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int count = dataList == null ? 0 : dataList.size();
                // The index is checked again against the current size, since the list may have
                // changed while the dialog was open.
                if (postion >= 0 && postion < count) {
                    deleteUsedMusic(dataList.get(postion).getId(), postion);
                }
            }
        }, null);
    }


    private class GoodsAdapterClickListener implements TelderoSmallVideoCommonluSelectMusicListAdapter.ViewClickListener, TelderoSmallVideoCommonluSelectMusicListAdapter.ItemClickListener, TelderoSmallVideoCommonluSelectMusicListAdapter.SubmitClickListener {

        @Override
        public void onViewClick(View v, int position) {
            // Only the delete view is handled; clicks on other child views are ignored.
            if (v.getId() == R.id.textViewDelete) {
                showDeleteGoodsDialog(position);
            }
        }

        @Override
        public void onItemClick(int position) {
            // Any existing preview is released first, so at most one player exists at a time.
            closeMedia();
            for (int i = 0; i < dataList.size(); i++) {
                if (i == position) {
                    selectPotion = position;
                    dataList.get(position).setSelect(true);
                    // A second tap on the row that is playing only marks it stopped, because the
                    // player was already released above; otherwise the row shows buffering until
                    // onPrepared marks it playing.
                    if (dataList.get(position).getIsPlay() == TelderoSmallVideoSelectMusicMannager.MUSIC_PLAY) {
                        dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
                    } else {
                        dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_BUFFER);
                        iniMediaPlayerFile(dataList.get(position).getLink(), position);
                    }
                } else {
                    // Every other row is unselected and marked stopped, and a single notify after
                    // the loop redraws them all.
                    dataList.get(i).setSelect(false);
                    dataList.get(i).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
                }
            }
            adapterItem.notifyDataSetChanged();
        }

        @Override
        public void onSubmitClick(View view, int position) {
            // The progress dialog is closed in both the complete and the error callbacks.
            showProgressDialog("音乐下载中");
            final TelderoSmallVideoMusicList.DataBean.InfoBean.ListData item = dataList.get(position);
            DownloadManager.getInstance().download(item.getLink(), new DownLoadObserver() {
                @Override
                public void onComplete() {
                    closeProgressDialog();
                    // The downloaded file's path comes from the download manager once the download
                    // reports completion.
                    String musicFilePath = DownloadManager.getInstance().getMusicFilePath();
                    TelderoSmallVideoSelectMusicMannager.onMusicItemClicked(item, musicFilePath, musicFrom);
                    //关闭音乐选择界面
                    List<Activity> allActivity = TelderoMyApplication.getApplication().getAllActivity();
                    // Closes every open TelderoSmallVideoSelectMusicListActivity held by the
                    // application, then this screen, after releasing any preview.
                    for (int i = 0; i < allActivity.size(); i++) {
                        Activity activity = allActivity.get(i);
                        if (activity instanceof TelderoSmallVideoSelectMusicListActivity) {
                            activity.finish();
                        }
                    }
                    closeMedia();
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    closeProgressDialog();
                    showToast("音乐下载失败");
                }
            });
        }
    }


    private void iniMediaPlayerFile(String url, int position) {
        // A new player is created on each call; callers release the previous one first with
        // closeMedia.
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.reset();//重置为初始状态
            mMediaPlayer.setDataSource(url);
            mPreparedListener = new PreparedListener(position);
            mMediaPlayer.setOnPreparedListener(mPreparedListener);
            // Preparing runs in the background, and playback starts in onPrepared, not here.
            mMediaPlayer.prepareAsync();//让prepare在后台运行
            mMediaPlayer.setOnCompletionListener(mPreparedListener);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("报错：", String.valueOf(e.getMessage()));
            // When setup fails, the player is released and the row is set back to stopped; the
            // caller's notify after its loop then redraws it.
            mMediaPlayer.release();
            mMediaPlayer = null;
            dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
        }
    }

    /**
     * The position is set when playback starts and is shifted when a row above it is deleted;
     * refresh releases the player first.
     */
    private class PreparedListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
        /**
         * Index into dataList of the row being previewed; deleteUsedMusic decrements it when an
         * earlier row is removed.
         */
        private int position;

        public PreparedListener(int position) {
            this.position = position;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (mp != null) {
                // Marks the row playing and redraws the list before starting playback.
                dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_PLAY);
                adapterItem.notifyDataSetChanged();
                mp.start();// 启动
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // When the track ends the row is marked stopped and the player is released, so the
            // next tap creates a new one.
            dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
            adapterItem.notifyDataSetChanged();
            closeMedia();
        }
    }

    /**
     * Requires a live player; mMediaPlayer is null before the first preview and after closeMedia.
     */
    public void playMusic() {
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    /**
     * Like playMusic, this needs mMediaPlayer to be non-null.
     */
    public void pauseMusic() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Stops and releases the player and clears the field, so a later call does nothing until a new
     * preview starts.
     */
    public void closeMedia() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any preview still running when the screen is destroyed.
        closeMedia();
    }
}
