/*
 * Searches remote music by keyword, lists the results with paging and pull-to-refresh, and
 * previews a track with a single MediaPlayer. Confirming a track downloads it and passes it to
 * TelderoSmallVideoSelectMusicMannager before the screen closes. A submitted search or a refresh
 * resets currentPage to 1 and calls getData. The response goes through showData, which either
 * replaces or extends dataList; reaching the bottom requests the next page while isBottom is true.
 * dataList, currentPage, isBottom and mMediaPlayer are shared by the search callbacks, row click
 * handlers and player listeners. A row's play state goes to buffering on a tap, to playing when
 * prepared, and back to stop on completion or another tap.
 */
package com.teldero.main.ui.video.small_video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoCommonAdapter;
import com.teldero.main.adapter.base.TelderoHeaderAndFooterWrapper;
import com.teldero.main.adapter.base.TelderoSpacesItemDecoration;
import com.teldero.main.adapter.base.TelderoViewHolder;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.download.lanou3g.DownLoadObserver;
import com.teldero.main.download.lanou3g.DownloadManager;
import com.teldero.main.entity.video.TelderoSmallVideoMusicList;
import com.teldero.main.manager.TelderoSmallVideoSelectMusicMannager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.view.TelderoSmallVideoMusicSearch;
import com.teldero.main.view.TelderoSuperRecycler;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoSmallVideoMusicSeachActivity extends TelderoBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The extra is read back in initData and forwarded to onMusicItemClicked once a download
     * finishes.
     */
    public static void startSmallVideoMusicSeach(Context context, String musicFrom) {
        Intent intent = new Intent(context, TelderoSmallVideoMusicSeachActivity.class);
        intent.putExtra("key_music_from", musicFrom);
        context.startActivity(intent);
    }
    private TelderoSmallVideoMusicSearch homePageSearch;
    private SwipeRefreshLayout srlRefresh;
    private TelderoSuperRecycler rvContent;
    private TelderoCommonAdapter<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData> mAdapter;
    private TelderoHeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Pages are 1-based. Load-more increments this before requesting, and getData steps it back if
     * that page fails.
     */
    private int currentPage = 1;
    private String keywords;
    private List<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData> dataList;
    private String musicFrom = "";
    /**
     * At most one preview player exists at a time. closeMedia releases it and sets it to null, and
     * a row tap always calls closeMedia before creating a new one.
     */
    public MediaPlayer mMediaPlayer;
    public static final int LIST_REFRESH = 1;
    public static final int LIST_LOADMORE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_small_video_music_seach);
    }

    @Override
    public void initView() {
        homePageSearch = findViewById(R.id.homePageSearch);
        srlRefresh = findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);
        srlRefresh.setDistanceToTriggerSync(100);
//设置手势滑动距离
        srlRefresh.setSize(SwipeRefreshLayout.LARGE);
//设置圆圈的大小
        srlRefresh.setColorSchemeResources(R.color.dominant_hue);
// 设置下拉刷新的进度条颜色
        srlRefresh.setProgressViewOffset(false, 0, dip2px(mContext,24));
// 设置圆圈开始出现的位置以及结束的位置
        srlRefresh.setRefreshing(false);

        dataList = new ArrayList<>();
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.addItemDecoration(new TelderoSpacesItemDecoration(TelderoTools.dip2px(mContext,0), LinearLayoutManager.VERTICAL));
        // Each row is bound by initItemView, which also attaches that row's click handlers.
        mAdapter = new TelderoCommonAdapter<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData>(mContext, R.layout.teldero_item_music_list, dataList) {

            @Override
            protected void convert(TelderoViewHolder holder, TelderoSmallVideoMusicList.DataBean.InfoBean.ListData bean, int position) {
                initItemView(holder,bean,position);
            }
        };
        // The wrapper lets showData insert or remove a header view. The row click handler
        // therefore treats the bound position as counting that header.
        headerAndFooterWrapper = new TelderoHeaderAndFooterWrapper(mAdapter);
        rvContent.setAdapter(headerAndFooterWrapper);

        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                // isBottom is only set by a page-1 response. While it is true, each bottom reach
                // pre-increments currentPage and requests that page.
                if(isBottom){
                    getData(++currentPage);
                }
            }
        });
    }

        /**
         * Builds a fresh player for the tapped row and prepares it asynchronously. The same
         * position-bound listener handles both prepare and completion. If any step throws, the
         * player is released and nulled and the row is reset to stop. The caller then redraws the
         * list, since this method does not notify the adapter itself.
         */
        private void iniMediaPlayerFile(String urlPath,int position) {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(urlPath);
            mMediaPlayer.setOnPreparedListener(new PreparedListener(position));
            mMediaPlayer.prepareAsync();//异步准备,准备好后开始播放
            mMediaPlayer. setOnCompletionListener(new PreparedListener(position));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("报错：",String.valueOf(e.getMessage()));
            mMediaPlayer.release();
            mMediaPlayer = null;
            dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
        }
    }

    // 开始或继续播放
    public void playMusic() {
        if(!mMediaPlayer.isPlaying()){
            mMediaPlayer.start();
        }
    }

    // 暂停播放
    public void pauseMusic() {
        if(mMediaPlayer.isPlaying()){
            mMediaPlayer.pause();
        }
    }

    // 关闭播放
    public void closeMedia(){
        // The null check lets this be called repeatedly, from a row tap, playback completion,
        // download completion and onDestroy.
        if(mMediaPlayer!=null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases any preview player still held when the screen is destroyed.
        closeMedia();
    }

    /**
     * Stays false until a page-1 response reports a total above 1, so load-more is off before the
     * first search.
     */
    boolean isBottom = false;
    private void initItemView(TelderoViewHolder holder, TelderoSmallVideoMusicList.DataBean.InfoBean.ListData bean, int position) {
        ImageView ivThumb = (ImageView) holder.getView(R.id.iv_thumb);
        ImageView ivPlay = (ImageView) holder.getView(R.id.iv_play);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        RelativeLayout rlRecordView = (RelativeLayout) holder.getView(R.id.rl_record_view);
        RelativeLayout rlImmediate = (RelativeLayout) holder.getView(R.id.rl_immediate);
        RelativeLayout rlView = (RelativeLayout) holder.getView(R.id.rl_view);
        TextView tvSubTitle = (TextView) holder.getView(R.id.tv_subtitle);
        TextView tvDuration = (TextView) holder.getView(R.id.tv_duration);

        tvDuration.setText(bean.getDuration());
        tvTitle.setText(bean.getTitle());
        tvSubTitle.setText(bean.getSubtitle());
        loadImageWithCorner(ivThumb,bean.getThumb(),0);


        // The confirm area appears only on the selected row, so a track must be tapped before it
        // can be used.
        if(bean.isSelect()){
            rlImmediate.setVisibility(View.VISIBLE);
        }else{
            rlImmediate.setVisibility(View.GONE);
        }

        // Stop and play each have their own icon, and play also animates the record view. Any
        // other state, such as the buffering set by a tap, shows the loading icon with a spinning
        // animation.
        if(bean.getIsPlay()== TelderoSmallVideoSelectMusicMannager.MUSIC_STOP){
            ivPlay.setImageResource(R.mipmap.teldero_list_icon_bofang1);
        }else if(bean.getIsPlay()==TelderoSmallVideoSelectMusicMannager.MUSIC_PLAY){
            ivPlay.setImageResource(R.mipmap.teldero_list_icon_bofangzhong);
            TelderoTools.translationAnimation(rlRecordView);
        }else{
            ivPlay.setImageResource(R.mipmap.teldero_list_icon_jiazai);
            TelderoTools.speedAnimation(this,ivPlay);
        }

        rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current player is closed before anything else, so starting another row never
                // leaves two players running.
                closeMedia();
                int pos;
                // The header occupies wrapper position 0, so data indexes shift down by one. For
                // example, with a header, tapping bound position 3 selects dataList index 2.
                if(headerAndFooterWrapper.getHeadersCount()>0){
                    pos = position-1;
                }else{
                    pos = position;
                }
                // The tapped row toggles: if playing it stops, otherwise it goes to buffering and
                // a new player is prepared. Every other row is deselected and stopped.
                for(int i=0; i<dataList.size(); i++){
                    if(i==pos){
                        dataList.get(pos).setSelect(true);
                        if(dataList.get(pos).getIsPlay()==TelderoSmallVideoSelectMusicMannager.MUSIC_PLAY){
                            dataList.get(pos).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
                        }else{
                            dataList.get(pos).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_BUFFER);
                            iniMediaPlayerFile(dataList.get(pos).getLink(),pos);
                        }
                    }else{
                        dataList.get(i).setSelect(false);
                        dataList.get(i).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
                    }
                }
                // One full refresh redraws the icons and the confirm area for all rows.
                headerAndFooterWrapper.notifyDataSetChanged();
            }
        });

        rlImmediate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog("音乐下载中");
                // On success the downloaded file path, the bean and musicFrom go to the music
                // manager. Every open TelderoSmallVideoSelectMusicListActivity is then finished,
                // the preview is stopped, and this screen closes. On error only the dialog is
                // closed and a toast shown, so the list and selection stay as they were.
                DownloadManager.getInstance().download(bean.getLink(), new DownLoadObserver(){
                    @Override
                    public void onComplete() {
                        closeProgressDialog();
                        String path = DownloadManager.getInstance().getMusicFilePath();
                        TelderoSmallVideoSelectMusicMannager.onMusicItemClicked(bean,path,musicFrom);
                        List<Activity> activities = TelderoMyApplication.getApplication().getAllActivity();
                        for(int i=0;i<activities.size();i++){
                            Activity activity = activities.get(i);
                            if(activity instanceof TelderoSmallVideoSelectMusicListActivity){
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
        });
    }

    // 音乐缓冲及播放完成监听类
    private class PreparedListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
        /**
         * The row index is fixed at creation. A refresh may shrink dataList before the player
         * calls back, so each callback checks it against the list size first.
         */
        private int position;
        public PreparedListener(int position) {
            this.position = position;
        }
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Marks the row as playing and redraws it before starting playback.
            if (mediaPlayer != null) {
                // 准备完成后开始播放
                if(position<dataList.size()){
                    dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_PLAY);
                }
                headerAndFooterWrapper.notifyDataSetChanged();
                mediaPlayer.start();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // The list size is taken null-safely. The row is set back to stop, and the player is
            // released so the next tap builds a new one.
            int dataSize = dataList==null?0:dataList.size();
            if(position<dataSize){
                dataList.get(position).setIsPlay(TelderoSmallVideoSelectMusicMannager.MUSIC_STOP);
                headerAndFooterWrapper.notifyDataSetChanged();
            }
            closeMedia();
        }
    }


    @Override
    public void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // default.
        musicFrom = intent.getStringExtra("key_music_from");
    }

    @Override
    public void initListener() {
        homePageSearch.initListener(new SearchListener());
    }

    /**
     * Nothing loads here. The list stays empty until a search is submitted or a pull-to-refresh
     * calls getData.
     */
    @Override
    public void initRequest() {

    }

    private class SearchListener implements TelderoSmallVideoMusicSearch.SearchCallback{

        @Override
        public void onSearch(String words) {
            // A new search restarts at page 1, so showData replaces the list instead of appending
            // to it.
            keywords = words;
            currentPage = 1;
            getData(currentPage);
        }

        @Override
        public void onText(String text) {

        }

        @Override
        public void onBack() {

        }
    }

    private void getData(int page){
        // Requests 10 items for the given page with the current keywords. Page 1 is shown as a
        // refresh and later pages as load-more, and the refresh spinner is stopped for page 1. On
        // failure of a later page, currentPage is decremented only if it still equals that page,
        // so a response after a reset to 1 leaves the counter alone. For example, if page 3 fails,
        // currentPage goes back to 2 and the next bottom reach retries page 3.
        postRequest(TelderoParams.getSmallVideoMusicList(10,page,0,keywords), TelderoSmallVideoMusicList.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String msg) {
                if (baseEntity.isSuccesses()) {
                    TelderoSmallVideoMusicList bean = (TelderoSmallVideoMusicList) baseEntity;
                    TelderoSmallVideoMusicList.DataBean.InfoBean data = bean.getData().getInfo();
                    // With no info block the list is left unchanged; only the spinner is stopped.
                    if(data!=null){
                        List<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData> list = data.getList();
                        if(page==1){
                            showData(LIST_REFRESH,list,data.getEmptykey(),data.getTotal());
                        }else{
                            showData(LIST_LOADMORE,list,data.getEmptykey(),data.getTotal());
                        }
                    }
                    if(page==1){
                        srlRefresh.setRefreshing(false);
                    }
                } else {
                    showToast(baseEntity.getMsg());
                    if(page==1){
                        srlRefresh.setRefreshing(false);
                    }else if(currentPage==page){
                        currentPage--;
                    }
                }
            }

            @Override
            public void onRequestFailed(String error) {
                showToast(error);
                if(page==1){
                    srlRefresh.setRefreshing(false);
                }else if(currentPage==page){
                    currentPage--;
                }
            }
        });
    }

    private void showData(int type, List<TelderoSmallVideoMusicList.DataBean.InfoBean.ListData> list, String emptykey, String total) {
        if(dataList==null){
            dataList = new ArrayList<>();
        }
        if(type==LIST_REFRESH){//==1
            // An emptykey of "1" adds the search header, but only if none exists yet, so repeated
            // refreshes never stack headers. Any other value removes it.
            if("1".equals(emptykey)){
                if(headerAndFooterWrapper.getHeadersCount()<=0){
                    View view = LayoutInflater.from(mContext).inflate(R.layout.teldero_header_small_video_music_seach,rvContent,false);
                    headerAndFooterWrapper.addHeaderView(view);
                }
            }else{
                headerAndFooterWrapper.removeHeaderView();
            }
            // Refresh clears the old rows even when the new list is null or empty.
            dataList.clear();
            if(list!=null&&list.size()>0){
                dataList.addAll(list);
            }
            headerAndFooterWrapper.notifyDataSetChanged();
            srlRefresh.setRefreshing(false);

            // Load-more is enabled only for a non-empty total above 1. For example, "25" enables
            // it, while "1" or "" disables it. A non-empty total that is not numeric makes
            // Integer.parseInt throw.
            if(!TelderoTools.isEmpty(total)&&Integer.parseInt(total)>1){
                isBottom = true;
            }else{
                isBottom = false;
            }

        }else{
            // Load-more appends in order, and redraws only when the page brought rows.
            if(list!=null&&list.size()>0){
                dataList.addAll(list);
                headerAndFooterWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Reloads page 1 with the last submitted keywords, which may still be null before any
        // search.
        currentPage=1;
        getData(currentPage);
    }
}
