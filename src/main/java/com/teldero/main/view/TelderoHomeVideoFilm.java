/*
 * Shows film videos in a vertical feed that snaps to one item per swipe, fetching them page by
 * page from the server. The fetched videos are kept in a list that this view shares with its
 * adapter, and the view tracks which item is playing. A map passed to initRequest or initViewData
 * must be set before any refresh or load call, because each request writes its page number into
 * that map. FilmListCallback fills or replaces the list from each response, advances the page
 * counter and scrolls back to the video whose id matches selectionId. ScrollListener records the
 * visible positions; once a swipe settles on a new single item, it switches playback and, at the
 * end of the list, loads the next page.
 */
package com.teldero.main.view;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.adapter.video.TelderoHomeVideoFilmAdapter;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TelderoHomeVideoFilm extends TelderoCustomView {

    private Context context;
    /**
     * Next page to request: refreshes reset it to 1 and each non-empty response adds one, so after
     * the first page arrives loadViewData asks for page 2.
     */
    private int pageFilm = 1;
    /**
     * Position the adapter treats as the current item; a settled swipe counts as a change only
     * when the visible position differs from this.
     */
    private int visibleItemTemp = 0;
    /**
     * Both positions come from the layout manager on every scroll event; equal values mean a
     * single item fills the list.
     */
    private int firstVisibleItem = 0;
    private int lastVisibleItem = 0;
    private Map<String, String> param;
    /**
     * The adapter is built around this same list instance, so every add or clear here needs a
     * matching notify call on the adapter.
     */
    private List<TelderoHomeVideoFilmAdapter.FilmVideo> filmVideos;
    private TelderoHomeVideoFilmAdapter homeVideoFilmAdapter;
    /**
     * Id of the video to flag as playing; list searches after a load and scrolls use it to find
     * the current item again.
     */
    private String selectionId;

    private RecyclerView recyclerViewContent;

    public TelderoHomeVideoFilm(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.teldero_layout_home_video_film, this);
        // initView has to run first because initData sets the adapter on the RecyclerView that
        // initView looks up.
        initView(view);
        initData();
    }

    public TelderoHomeVideoFilm(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.teldero_layout_home_video_film, this);
        initView(view);
        initData();
    }

    public TelderoHomeVideoFilm(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.teldero_layout_home_video_film, this);
        initView(view);
        initData();
    }

    private void initView(View view) {
        this.recyclerViewContent = view.findViewById(R.id.recyclerViewContent);
        this.recyclerViewContent.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        // This listener drives playback switching and loading more pages as the user swipes.
        this.recyclerViewContent.setOnScrollListener(new ScrollListener());
        ((SimpleItemAnimator) this.recyclerViewContent.getItemAnimator()).setSupportsChangeAnimations(false);
        // The snap helper makes every fling come to rest on exactly one item, which is what lets
        // ScrollListener read first == last as one item fully shown.
        new PagerSnapHelper().attachToRecyclerView(recyclerViewContent);
    }

    private void initData() {
        // A single player is created here and handed to the adapter, so all items share it.
        TXVodPlayer player = new TXVodPlayer(context);
        TXVodPlayConfig config = new TXVodPlayConfig();
        config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/teldero/film");
        config.setMaxCacheItems(3);
        config.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/.txcache");
        player.setConfig(config);
        player.setRenderMode(0);
        player.enableHardwareDecode(true);
        filmVideos = new ArrayList<>();
        homeVideoFilmAdapter = new TelderoHomeVideoFilmAdapter(context, filmVideos, player);
        recyclerViewContent.setAdapter(homeVideoFilmAdapter);
    }

    public void stopPlayer() {
        if (homeVideoFilmAdapter != null) {
            homeVideoFilmAdapter.stopPlayer();
        }
    }

    public void startPlayer() {
        if (homeVideoFilmAdapter != null) {
            // Playback resumes at the position last recorded as current.
            homeVideoFilmAdapter.startPlayer(visibleItemTemp);
        }
    }

    public void setInBackground(boolean inBackground) {
        if (homeVideoFilmAdapter != null) {
            homeVideoFilmAdapter.setInBackground(inBackground);
        }
    }

    public void initActivity(TelderoBaseActivity activity) {
        if (homeVideoFilmAdapter != null) {
            homeVideoFilmAdapter.initActivity(activity);
        }
    }

    /**
     * Appends one FilmVideo per entry without clearing the list, flagging the entries whose id
     * equals selectionId. The last matching index becomes the current position and stays 0 if
     * nothing matches. With selectionId "b" and data [a, b, c], position 1 is flagged, passed to
     * the adapter and scrolled to. Indexes taken from data line up with list positions only when
     * the list started out empty.
     */
    public void initFilmVideos(int pageFilm, String selectionId, List<TelderoHomePageVideoBean.Video> data) {
        this.pageFilm = pageFilm;
        this.selectionId = selectionId;
        this.visibleItemTemp = 0;
        this.firstVisibleItem = 0;
        this.lastVisibleItem = 0;
        int videoCount = 0;
        if (data != null) {
            videoCount = data.size();
            // An empty list adds nothing and triggers no notify or scroll.
            if (videoCount > 0) {
                for (int i = 0; i < videoCount; i++) {
                    TelderoHomePageVideoBean.Video video = data.get(i);
                    if (selectionId.equals(video.getId())) {
                        visibleItemTemp = lastVisibleItem = firstVisibleItem = i;
                    }
                    TelderoHomeVideoFilmAdapter.FilmVideo filmVideo = new TelderoHomeVideoFilmAdapter.FilmVideo(selectionId.equals(video.getId()), video);
                    filmVideos.add(filmVideo);
                }
                if (homeVideoFilmAdapter != null) {
                    homeVideoFilmAdapter.updateCurrentPosition(visibleItemTemp);
                }
                homeVideoFilmAdapter.notifyDataSetChanged();
                recyclerViewContent.scrollToPosition(visibleItemTemp);
            }
        }
    }

    public void setShareCallback() {
        if (homeVideoFilmAdapter != null) {
            homeVideoFilmAdapter.setShareCallback();
        }
    }

    public void setShareStatus(boolean status) {
        if (homeVideoFilmAdapter != null) {
            homeVideoFilmAdapter.setShareStatus(status);
        }
    }

    public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video video) {
        if (homeVideoFilmAdapter != null) {
            homeVideoFilmAdapter.onUpdateFilmVideo(video);
        }
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        // Stores the parameters and immediately requests page 1 as a refresh, unlike initViewData,
        // which only stores them.
        updateRequest();
    }

    public void updateRequest() {
        pageFilm = 1;
        // Same effect as refreshViewData: back to page 1, with the response replacing the list.
        requestFilmListData(pageFilm, true);
    }

    public void initViewData(Map<String, String> param) {
        this.param = param;
    }

    public void refreshViewData() {
        pageFilm = 1;
        requestFilmListData(pageFilm, true);
    }

    public void loadViewData() {
        // Requests the stored next page; the response is appended, not replaced.
        requestFilmListData(pageFilm, false);
    }

    public TelderoHomePageVideoBean.Video getFilmData(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list.
        return filmVideos.get(position).getVideo();
    }

    private void requestFilmListData(int page, boolean isRefresh) {
        // param must already be set; the page entry is overwritten on every call, and the refresh
        // flag travels with the callback so the response knows whether to replace or append.
        param.put("sign", "");
        param.put("page", String.valueOf(page));
        postRequest(context, param, TelderoHomePageVideoBean.class, new FilmListCallback(isRefresh));
    }

    public void clearData() {
        int itemCount = filmVideos == null ? 0 : filmVideos.size();
        // The adapter is notified only when something was actually removed.
        if (itemCount > 0) {
            filmVideos.clear();
            homeVideoFilmAdapter.notifyDataSetChanged();
        }
    }

    private class FilmListCallback implements RequestCallback {

        /**
         * Recorded when the request is sent, so an append response cannot wipe the list even if a
         * refresh started meanwhile.
         */
        private boolean refresh;

        public FilmListCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity bean, String requestType) {
            if (bean.isSuccesses()) {
                if (bean instanceof TelderoHomePageVideoBean) {
                    TelderoHomePageVideoBean videoBean = (TelderoHomePageVideoBean) bean;
                    boolean isChanged = false;
                    if (videoBean != null && videoBean.getData() != null && videoBean.getData().getCode() == 0) {
                        // A refresh clears the no-more-data state and empties the list before
                        // adding, so the new page replaces the old content.
                        if (refresh) {
                            homeVideoFilmAdapter.onNoMoreData(false);
                            filmVideos.clear();
                        }
                        if (videoBean.getData().getInfo() != null && videoBean.getData().getInfo().getList() != null) {
                            if (videoBean.getData().getInfo().getList().size() > 0) {
                                isChanged = true;
                                // The page only advances on a non-empty page; an empty or missing
                                // list shows a toast and marks the end, so the next load asks for
                                // the same page again.
                                pageFilm++;
                                List<TelderoHomePageVideoBean.Video> newVideos = videoBean.getData().getInfo().getList();
                                for (int i = 0; i < newVideos.size(); i++) {
                                    // With no selection yet, the first video of this page becomes
                                    // the selected one.
                                    if (i == 0 && TextUtils.isEmpty(selectionId)) {
                                        selectionId = newVideos.get(0).getId();
                                    }
                                    TelderoHomePageVideoBean.Video video = newVideos.get(i);
                                    TelderoHomeVideoFilmAdapter.FilmVideo filmVideo = new TelderoHomeVideoFilmAdapter.FilmVideo(selectionId.equals(video.getId()), video);
                                    filmVideos.add(filmVideo);
                                }
                            } else {
                                TelderoTools.showToast(context, R.string.no_more_data);
                                homeVideoFilmAdapter.onNoMoreData(true);
                            }
                        } else {
                            TelderoTools.showToast(context, R.string.no_more_data);
                            homeVideoFilmAdapter.onNoMoreData(true);
                        }
                    } else {
                        if (videoBean != null && videoBean.getData() != null && videoBean.getData().getMsg() != null) {
                            TelderoTools.showToast(context, videoBean.getData().getMsg());
                        }
                    }
                    // The view hides itself whenever the list ends up empty, including after an
                    // error code on a refresh that had not cleared it.
                    if (filmVideos.size() == 0) {
                        setVisibility(View.GONE);
                    } else {
                        setVisibility(View.VISIBLE);
                    }
                    if (isChanged) {
                        if (refresh) {
                            homeVideoFilmAdapter.notifyDataSetChanged();
                        } else {
                            // New rows are reported as inserted right after the current position.
                            // Loads start when the current item is the last one, so with 10 items,
                            // current position 9 and 5 new videos, positions 10 to 14 are
                            // inserted.
                            homeVideoFilmAdapter.notifyItemRangeInserted(visibleItemTemp + 1, ((TelderoHomePageVideoBean) bean).getData().getInfo().getList().size());
                        }
                    }
                    // After any successful response, the first non-ad entry with the selected id
                    // becomes the current position again and is scrolled to, keeping the selection
                    // across refreshes.
                    for (int i = 0; i < filmVideos.size(); i++) {
                        if (!(filmVideos.get(i) instanceof TelderoHomeVideoFilmAdapter.FilmVideo.AdVideo) && selectionId.equals(filmVideos.get(i).getVideo().getId())) {
                            firstVisibleItem = lastVisibleItem = visibleItemTemp = i;
                            recyclerViewContent.scrollToPosition(visibleItemTemp);
                            break;
                        }
                    }
                }
            } else {
                if (bean.getMsg() != null) {
                    TelderoTools.showToast(context, bean.getMsg());
                }
            }
            // Both the success path and onRequestFailed end with doRefreshTask on this view.
            doRefreshTask(TelderoHomeVideoFilm.this);
        }

        @Override
        public void onRequestFailed(String requestType) {
            doRefreshTask(TelderoHomeVideoFilm.this);
            TelderoTools.showToast(context, requestType);
        }
    }

    /**
     * @Description 监听滑动距离
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Acts only when scrolling stops on one fully shown item that is not already current.
            // For example, with the current item at 2 and a swipe landing on 3, first and last are
            // both 3, so playback switches to 3.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == firstVisibleItem && lastVisibleItem != visibleItemTemp && lastVisibleItem != -1) {
                // Ad entries stop the player and take the current position, but they clear every
                // video's play flag instead of starting one.
                if (filmVideos.get(lastVisibleItem) instanceof TelderoHomeVideoFilmAdapter.FilmVideo.AdVideo) {
                    visibleItemTemp = lastVisibleItem;
                    if (homeVideoFilmAdapter != null) {
                        homeVideoFilmAdapter.stopPlayer();
                        homeVideoFilmAdapter.updateCurrentPosition(visibleItemTemp);
                    }
                    selectionId = "-1";
                    for (int i = 0; i < filmVideos.size(); i++) {
                        if (!(filmVideos.get(i) instanceof TelderoHomeVideoFilmAdapter.FilmVideo.AdVideo)) {
                            filmVideos.get(i).setPlay(false);
                        }
                    }
                    // Reaching the last item triggers loading the next page.
                    if (lastVisibleItem == homeVideoFilmAdapter.getItemCount() - 1) {
                        loadViewData();
                    }
                    return;
                }
                // A video entry becomes both the selection and the current position, and the
                // adapter stops the old playback before moving to it.
                selectionId = filmVideos.get(lastVisibleItem).getVideo().getId();
                visibleItemTemp = lastVisibleItem;
                if (homeVideoFilmAdapter != null) {
                    homeVideoFilmAdapter.stopPlayer();
                    homeVideoFilmAdapter.updateCurrentPosition(visibleItemTemp);
                }
                if (lastVisibleItem == homeVideoFilmAdapter.getItemCount() - 1) {
                    loadViewData();
                }
                // Exactly one entry ends up with its play flag set, and only that row is rebound.
                for (int i = 0; i < filmVideos.size(); i++) {
                    if (i == visibleItemTemp) {
                        filmVideos.get(i).setPlay(true);
                        if (homeVideoFilmAdapter != null) {
                            homeVideoFilmAdapter.notifyItemChanged(i);
                        }
                    } else {
                        filmVideos.get(i).setPlay(false);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Positions are refreshed on every scroll step so that onScrollStateChanged sees where
            // the list settled.
            firstVisibleItem = ((LinearLayoutManager) recyclerViewContent.getLayoutManager()).findFirstVisibleItemPosition();
            lastVisibleItem = ((LinearLayoutManager) recyclerViewContent.getLayoutManager()).findLastVisibleItemPosition();
            // A value of -1 means no item is visible; ad entries leave selectionId untouched while
            // scrolling.
            if (lastVisibleItem != -1 && !(filmVideos.get(lastVisibleItem) instanceof TelderoHomeVideoFilmAdapter.FilmVideo.AdVideo)) {
                selectionId = filmVideos.get(lastVisibleItem).getVideo().getId();
            }
        }
    }
}
