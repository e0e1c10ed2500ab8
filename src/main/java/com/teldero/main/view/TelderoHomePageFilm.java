/*
 * Shows a two-column grid of videos fetched page by page through the inherited postRequest, and
 * hides itself while the list is empty. After parameters are stored with initRequest or
 * initViewData, page 1 is fetched. loadViewData appends the page held in pageFilm, which
 * getCurrentPage exposes. FilmCallback merges each reply into the videos list shared with the
 * adapter and then calls doRefreshTask. onUpdateFilmVideo lets a caller push back one edited video
 * and spread its follow state to every video with the same merchid.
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
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.TelderoHomePageFilmAdapter;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.util.TelderoBanScrollStaggeredGridLayoutManager;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Marked deprecated, so the compiler warns at each use of this class.
 */
@Deprecated
public class TelderoHomePageFilm extends TelderoCustomView {

    private Context context;
    private LinearLayout linearLayoutRoot;
    private RecyclerView recyclerViewContent;

    /**
     * Stored by reference, so the page entry written before each request also changes the caller's
     * map. It must be set through initRequest or initViewData before any request or load.
     */
    private Map<String, String> param;

    /**
     * Next page to ask for. It is reset to 1 on refresh and raised only when a reply holds at
     * least one video.
     */
    private int pageFilm = 1;
    /**
     * One list instance shared with the adapter and returned by getFilmsData. It is never
     * reassigned after initData.
     */
    private List<TelderoHomePageVideoBean.Video> videos;
    private TelderoHomePageFilmAdapter homePageFilmAdapter;

    private TelderoInterfaces.ListClickCallback listClickCallback;

    public TelderoHomePageFilm(Context context) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_film, this);
        initData();
        // initData comes first because initView sets the adapter that initData creates.
        initView(view);
    }

    public TelderoHomePageFilm(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_film, this);
        initData();
        initView(view);
    }

    public TelderoHomePageFilm(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_layout_home_page_film, this);
        initData();
        initView(view);
    }

    private void initData() {
        videos = new ArrayList<>();
        homePageFilmAdapter = new TelderoHomePageFilmAdapter(context, videos, new FilmClickListener());
    }

    private void initView(View view) {
        linearLayoutRoot = (LinearLayout) view.findViewById(R.id.linearLayoutRoot);
        recyclerViewContent = (RecyclerView) view.findViewById(R.id.recyclerViewContent);
        // Two vertical spans. Nested scrolling is disabled so the grid takes no part in a
        // scrolling parent's nested scrolling.
        recyclerViewContent.setLayoutManager(new TelderoBanScrollStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerViewContent.setItemAnimator(new DefaultItemAnimator());
        recyclerViewContent.setHasFixedSize(true);
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setAdapter(homePageFilmAdapter);
    }

    /**
     * Expects position below the list size; otherwise nothing changes.
     */
    public void onUpdateFilmVideo(int position, TelderoHomePageVideoBean.Video video){
        if(videos != null && videos.size() > position){
            // The slot is replaced only when the ids match, so a stale position whose item has
            // changed keeps its current entry. The merchant loop below still runs in that case.
            if(video.getId().equals(videos.get(position).getId())){
                videos.set(position, video);
            }
            // propagate the follow state to every video of the same merchant
            for(int i = 0; i < videos.size(); i++){
                // Example: items at 0 and 3 share a merchid. An update at position 0 with isfocus
                // "1" sets focus true on both, and any other isfocus value sets it false.
                TelderoHomePageVideoBean.Video temp = videos.get(i);
                if(temp.getMerchid().equals(video.getMerchid())){
                    temp.setFocus("1".equals(video.getIsfocus()));
                }
            }
            // One full rebind covers both the replaced slot and every focus change.
            homePageFilmAdapter.notifyDataSetChanged();
        }
    }

    public void initListener(TelderoInterfaces.ListClickCallback listClickCallback){
        this.listClickCallback = listClickCallback;
    }

    public void initTitleBar(View view) {
        // Each call inserts one more view at index 0, above the grid.
        linearLayoutRoot.addView(view, 0);
    }

    public void initRequest(Map<String, String> param) {
        this.param = param;
        updateRequest();
    }

    /**
     * Equivalent to refreshViewData.
     */
    public void updateRequest(){
        this.pageFilm = 1;
        requestFilmListData(1, true);
    }

    public void initViewData(Map<String, String> param) {
        this.param = param;
        refreshViewData();
    }

    public void refreshViewData() {
        this.pageFilm = 1;
        requestFilmListData(pageFilm, true);
    }

    /**
     * Appends without clearing. After an empty page pageFilm stays put, so the same page is
     * requested again.
     */
    public void loadViewData() {
        requestFilmListData(pageFilm, false);
    }

    public TelderoHomePageVideoBean.Video getFilmData(int position) {
        return videos.get(position);
    }

    /**
     * Returns the live list itself, so changes made through it show in the adapter after its next
     * notify.
     */
    public List<TelderoHomePageVideoBean.Video> getFilmsData(){
        return videos;
    }

    /**
     * One more than the number of pages that have returned videos since the last refresh.
     */
    public int getCurrentPage(){
        return pageFilm;
    }

    /**
     * Writes the page number into the shared map and asks for a TelderoHomePageVideoBean reply.
     */
    private void requestFilmListData(int page, boolean refresh) {
        param.put("sign", "");
        param.put("page", String.valueOf(page));
        postRequest(context, param, TelderoHomePageVideoBean.class, new FilmCallback(refresh));
    }

    private class FilmCallback implements RequestCallback {

        private boolean refresh;

        public FilmCallback(boolean refresh) {
            this.refresh = refresh;
        }

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String msg) {
            // When isSuccesses is false, the entity's message is shown. A non-zero code shows the
            // data message and keeps videos. Code 0 merges the page.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoHomePageVideoBean) {
                    TelderoHomePageVideoBean dataSyncData = (TelderoHomePageVideoBean) baseEntity;
                    if (dataSyncData != null && dataSyncData.getData() != null
                            && dataSyncData.getData().getCode() == 0) {
                        // Clearing happens only on a code 0 reply, so a failed refresh leaves the
                        // old videos on screen.
                        if(refresh){
                            videos.clear();
                        }
                        if (dataSyncData.getData().getInfo() != null
                                && dataSyncData.getData().getInfo().getList() != null
                                && dataSyncData.getData().getInfo().getList().size() > 0) {
                            // Example: a refresh that returns 8 videos holds 8 items with pageFilm
                            // at 2; a load returning 8 more holds 16 with pageFilm at 3.
                            pageFilm += 1;
                            videos.addAll(dataSyncData.getData().getInfo().getList());
                        }
                    } else {
                        if (dataSyncData != null && dataSyncData.getData() != null
                                && dataSyncData.getData().getMsg() != null) {
                            TelderoTools.showToast(context, dataSyncData.getData().getMsg());
                        }
                    }
                    // Applied after code 0 and non-zero codes alike. No videos hides the whole
                    // view, title bar included.
                    if(videos.size() == 0){
                        setVisibility(GONE);
                    }else{
                        setVisibility(VISIBLE);
                    }
                    homePageFilmAdapter.notifyDataSetChanged();
                }
            } else {
                if (baseEntity.getMsg() != null) {
                    TelderoTools.showToast(context, baseEntity.getMsg());
                }
            }
            // Runs after each delivered reply, whatever it held.
            doRefreshTask(TelderoHomePageFilm.this);
        }

        @Override
        public void onRequestFailed(String msg) {
            // Failure leaves videos, pageFilm and visibility untouched.
            doRefreshTask(TelderoHomePageFilm.this);
            TelderoTools.showToast(context, msg);
        }
    }

    /**
     * Forwards clicks only once initListener has set a callback. Positions index videos as
     * getFilmData does.
     */
    private class FilmClickListener implements TelderoHomePageFilmAdapter.FilmClickCallback {

        @Override
        public void onItemClick(int position) {
            if(listClickCallback != null){
                listClickCallback.onItemClick(position);
            }
        }

        @Override
        public void onViewClick(int position, View view) {
            if(listClickCallback != null){
                listClickCallback.onViewClick(position, view);
            }
        }
    }
}
