/*
 * Shows a paged list of music from a server request, with a tap-to-preview player and a button
 * that downloads the chosen track and hands it on. initData reads the caller's musicFrom and asks
 * for page 1. getData sends each request and passes the answer to showData, which replaces the
 * list for page 1 and appends for later pages. Reaching the list bottom asks for the next page.
 * Row clicks share dataList and the one mMediaPlayer field: each click releases the old player
 * through closeMedia before marking rows and maybe starting a new one. PreparedListener later
 * moves the row from buffering to playing, and back to stopped at the end.
 */
package com.teldero.main.ui.video.small_video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoSpacesItemDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.download.lanou3g.DownLoadObserver;
import com.teldero.main.download.lanou3g.DownloadManager;
import com.teldero.main.entity.video.TelderoSmallVideoMusicList;
import com.teldero.main.manager.TelderoSmallVideoSelectMusicMannager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoSuperRecycler;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:选择音乐列表界面
 */

public class TelderoSmallVideoSelectMusicListActivity extends TelderoBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TelderoSuperRecycler rvContent;
    private TelderoCommonAdapter<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData> mAdapter;
    /**
     * The same list instance is passed to the adapter. showData and the click handlers change it
     * in place, each followed by notifyDataSetChanged.
     */
    private ArrayList<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData> dataList;
    private SwipeRefreshLayout srlRefresh;
    /**
     * Number of the last page asked for, starting at 1; initData and onRefresh reset it to 1.
     */
    private int currentPage = 1;
    /**
     * Mode flags for showData: LIST_REFRESH clears and replaces dataList, LIST_LOADMORE appends to
     * it.
     */
    public static final int LIST_REFRESH = 1;
    public static final int LIST_LOADMORE = 2;

    private RelativeLayout rl_seach;//搜索

    /**
     * Filled from the key_music_from extra in initData and passed unchanged to the search screen,
     * the common list screen and the selection manager.
     */
    private String musicFrom = "";

    private ImageView ivEmpty;
    /**
     * Preview player, or null when nothing is loaded; closeMedia releases it and nulls it, and the
     * row click calls closeMedia before iniMediaPlayerFile makes a new one.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * The extra key written here is the one initData reads back.
     */
    public static void startVideoSelectMusicListActivity(Context context, String musicFrom) {
        Intent intent = new Intent(context, TelderoSmallVideoSelectMusicListActivity.class);
        intent.putExtra("key_music_from", musicFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_video_select_music_list);
    }

    @Override
    public void initView() {
        setCommonTitle("选择音乐");
        setCommonMenuText("常用");
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setDistanceToTriggerSync(100);
        srlRefresh.setSize(SwipeRefreshLayout.LARGE);
        srlRefresh.setColorSchemeResources(R.color.dominant_hue);
        // The spinner's end offset is 24dp converted to pixels.
        srlRefresh.setProgressViewOffset(false, 0, dip2px(mContext, 24.0F));
        // The spinner is shown before the first request. Any page-1 answer clears it, a successful
        // one through showData or the check after it, a failed one in the request callbacks.
        srlRefresh.setRefreshing(true);
        dataList = new ArrayList<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData>();

        rl_seach = findViewById(R.id.rl_seach);
        ivEmpty = findViewById(R.id.iv_empty);

        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext, 0f), LinearLayoutManager.VERTICAL));
        mAdapter = new TelderoCommonAdapter<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData>(mContext, R.layout.teldero_item_music_list, dataList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoSmallVideoMusicList.DataBean.InfoBean.ListData o, int position) {
                initItemView(holder, o, position);
            }
        };
        rvContent.setAdapter(mAdapter);
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                // currentPage is incremented before the request is sent; a failed page steps it
                // back, so the next bottom asks for that page again.
                getData(++currentPage);
            }
        });
    }

    /**
     * Binds one row: the use button (rlImmediate) is shown only on the selected row. The play icon
     * follows isPlay: STOP shows the idle icon, PLAY the playing icon plus an animation on the
     * record view, and any other value the loading icon with its own animation.
     */
    private void initItemView(TelderoViewHolder holder, TelderoSmallVideoMusicList.DataBean.InfoBean.ListData item, int position) {
        ImageView ivThumb = holder.getView(R.id.iv_thumb);
        TextView tvTitle = holder.getView(R.id.tv_title);
        ImageView ivPlay = holder.getView(R.id.iv_play);
        RelativeLayout rlImmediate = holder.getView(R.id.rl_immediate);
        RelativeLayout rlRecordView = holder.getView(R.id.rl_record_view);
        RelativeLayout rlView = holder.getView(R.id.rl_view);
        TextView tvSubtitle = holder.getView(R.id.tv_subtitle);
        TextView tvDuration = holder.getView(R.id.tv_duration);
        tvDuration.setText(item.getDuration());


        tvTitle.setText(item.getTitle());
        tvSubtitle.setText(item.getSubtitle());
        loadImageWithCorner(ivThumb, item.getThumb(), 0);
        if (item.isSelect()) {
            rlImmediate.setVisibility(View.VISIBLE);
        } else {
            rlImmediate.setVisibility(View.GONE);
        }


        if (item.getIsPlay() == TelderoSmallVideoSelectMusicMannager.MUSIC_STOP) {
            ivPlay.setImageResource(R.mipmap.teldero_list_icon_bofang1);
        } else if (item.getIsPlay() == TelderoSmallVideoSelectMusicMannager.MUSIC_PLAY) {
            ivPlay.setImageResource(R.mipmap.teldero_list_icon_bofangzhong);
            TelderoTools.translationAnimation(rlRecordView);
        } else {//缓冲
            ivPlay.setImageResource(R.mipmap.teldero_list_icon_jiazai);
            TelderoTools.speedAnimation(TelderoSmallVideoSelectMusicListActivity.this, ivPlay);
        }

        rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Releasing first means a click on the row that is playing ends up silent, and a
                // click on another row never leaves two players running.
                closeMedia();
                // Only the clicked row is selected, and every other row is set to STOP. Example:
                // row 2 plays and the user taps row 2, so it goes to STOP and no player is made;
                // tapping row 0 instead sets row 0 to BUFFER, starts loading its link, and sets
                // row 2 to STOP.
                for (int i = 0; i < dataList.size(); i++) {
                    if (i == position) {
                        dataList.get(position).setSelect(true);
                        if (dataList.get(position).getIsPlay() == TelderoSmallVideoSelectMusicMannager.MUSIC_PLAY) {
                            dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
                        } else {
                            dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_BUFFER);
                            // If setup throws at once, iniMediaPlayerFile puts the row back to
                            // STOP, and the notify after the loop shows that.
                            iniMediaPlayerFile(dataList.get(position).getLink(), position);

                        }
                    } else {
                        dataList.get(i).setSelect(false);
                        dataList.get(i).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });



        rlImmediate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog("音乐下载中");
                // On success, the manager gets the item, the path DownloadManager reports and
                // musicFrom; the preview is then released and the screen closes. On error only the
                // dialog closes and a toast appears, so the user stays on the list.
                DownloadManager.getInstance().download(item.getLink(), new DownLoadObserver() {
                    @Override
                    public void onComplete() {
                        closeProgressDialog();
                        String musicFilePath = DownloadManager.getInstance().getMusicFilePath();
                        TelderoSmallVideoSelectMusicMannager.onMusicItemClicked(item, musicFilePath, musicFrom);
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
        });

    }

    /**
     * Keeps the row index captured at click time. One instance is set as the prepared listener and
     * a second as the completion listener, and both index dataList with it.
     */
    private class PreparedListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
        private int position;
        public PreparedListener(int position) {
            this.position = position;
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // The row changes from BUFFER to PLAY only here, once preparation has finished, and
            // playback starts at the same time.
            if (mediaPlayer != null) {
                dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_PLAY);
                mAdapter.notifyDataSetChanged();
                mediaPlayer.start(); //开始播放

            }
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // At natural end, the row returns to STOP and the player is released, so the next tap
            // on that row prepares a fresh one.
            dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
            mAdapter.notifyDataSetChanged();
            closeMedia();
        }
    }


    /**
     * prepareAsync returns at once, so when this method returns the row is still BUFFER;
     * onPrepared later moves it on.
     */
    private void iniMediaPlayerFile(String mediaUrl, int position) {
        mMediaPlayer = new MediaPlayer();   // 重新创建

        try {
            mMediaPlayer.reset();// 重置为初始状态

            mMediaPlayer.setDataSource(mediaUrl);
            mMediaPlayer.setOnPreparedListener(new PreparedListener(position));
            mMediaPlayer.prepareAsync();

            mMediaPlayer.setOnCompletionListener(new PreparedListener(position));

        } catch (Exception e) {

            // The player is released and the row goes back to STOP.
            e.printStackTrace();
            Log.e("报错：", String.valueOf(e.getMessage()));
            mMediaPlayer.release();
            mMediaPlayer = null;
            dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
        }

    }

    /**
     * 未在播放时开始播放
     */
    public void playMusic() {
        // Needs a live player: after closeMedia the field is null.
        if (!mMediaPlayer.isPlaying()) {

            mMediaPlayer.start();

        }

    }

    /**
     * 正在播放时暂停播放
     */
    public void pauseMusic() {
        if (mMediaPlayer.isPlaying()) {

            mMediaPlayer.pause();

        }
    }

    /**
     * Guarded by the null check, so the repeated calls from onDestroy, refresh, search, the menu
     * and row clicks do nothing when no player exists.
     */
    public void closeMedia() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;

        }
    }


    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private Animation mButtonInAnimation;
    private Animation mButtonOutAnimation;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeMedia();
    }

    @Override
    public void onCommonMenuClicked() {
        super.onCommonMenuClicked();
        // Before leaving, the preview is stopped and every row cleared, so nothing shows as
        // selected or playing on return.
        TelderoSmallVideoSelectCommonlyMusicListActivity.startVideoSelectCommonlyMusicListActivity(TelderoSmallVideoSelectMusicListActivity.this, musicFrom);

        closeMedia();
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSelect(false);
            dataList.get(i).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
        }
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void initData() {
        // getStringExtra gives null when the extra is absent, so musicFrom may be null from here
        // on.
        musicFrom = getIntent().getStringExtra("key_music_from");

        currentPage = 1;
        getData(currentPage);
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initListener() {
        // Same reset as the menu: the preview stops and all rows go back to unselected and STOP.
        rl_seach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                TelderoSmallVideoMusicSeachActivity.startSmallVideoMusicSeach(TelderoSmallVideoSelectMusicListActivity.this, musicFrom);
                closeMedia();
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setSelect(false);
                    dataList.get(i).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 数据请求
     *
     */
    private void getData(final int page) {
        // Asks for 10 items of the given page. A success whose info is null leaves the list
        // untouched.
        postRequest(TelderoParams.getSmallVideoMusicList(10, page, 0, null), TelderoSmallVideoMusicList.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String extra) {
                if (entity.isSuccesses()) {
                    TelderoSmallVideoMusicList bean = (TelderoSmallVideoMusicList) entity;
                    TelderoSmallVideoMusicList.DataBean.InfoBean data = bean.getData().getInfo();
                    if (data != null) {
                        List<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData> music_list = data.getList();
                        if (page == 1)
                            showData(LIST_REFRESH, music_list);
                        else
                            showData(LIST_LOADMORE, music_list);
                    }
                    // Needed because showData is skipped when info is null, yet the page-1 spinner
                    // must still stop.
                    if (page == 1) {
                        srlRefresh.setRefreshing(false);
                    }
                } else {
                    // On a non-success response or a failed request, a toast is shown, the list is
                    // unchanged and a failed later page is asked for again at the next bottom.
                    showToast(entity.getMsg());
                    if (page == 1) {
                        srlRefresh.setRefreshing(false);
                    } else if (currentPage == page) {
                        currentPage--;
                    }
                }
            }

            @Override
            public void onRequestFailed(String error) {
                showToast(error);
                if (page == 1) {
                    srlRefresh.setRefreshing(false);
                } else if (currentPage == page) {
                    currentPage--;
                }
            }
        });
    }

    /**
     * 显示数据
     *
     * @param type 刷新类型
     * @param list 数据列表
     */
    private void showData(int type, List<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData> list) {
        // A refresh always clears the list, even when the answer is empty or null, while a
        // load-more with no items changes nothing and skips the notify. Example: page 1 returns 0
        // items, so dataList ends empty and the empty image replaces the list.
        if (dataList == null) {
            dataList = new ArrayList<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData>();
        }
        if (type == LIST_REFRESH) {
            dataList.clear();
            if (list != null && list.size() > 0) {
                dataList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
            srlRefresh.setRefreshing(false);
        } else {
            if (list != null && list.size() > 0) {
                dataList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        }

        if (dataList.size() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
            rvContent.setVisibility(View.GONE);
        } else {
            ivEmpty.setVisibility(View.GONE);
            rvContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh() {
        // The player is released before reloading because the rows that carry its play state are
        // about to be replaced.
        closeMedia();
        currentPage = 1;
        getData(currentPage);
    }
}
