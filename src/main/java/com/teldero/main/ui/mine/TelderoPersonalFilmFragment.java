package com.teldero.main.ui.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.teldero.main.entity.mine.TelderoDeleteVideoEntity;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.teldero.main.ui.video.TelderoFilmActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.RecyclerViewDataObserver;
import com.teldero.main.view.TelderoSuperRecycler;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * describe:个人主页，视频列表
 */
public class TelderoPersonalFilmFragment extends TelderoBaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    private TeldeRoSwipeRefreshLayoutCompat srlRefresh;
    private TelderoSuperRecycler rvContent;
    private TelderoCommonAdapter<TelderoHomePageVideoBean.Video> mAdapter;
    private List<TelderoHomePageVideoBean.Video> mList;
    private boolean fromAudience = false;
    private TelderoCustomGridLayoutManager gridLayoutManager;
    private TextView tvEmpty;
    private TelderoPersonalVerticalVideosFragment.OnVideoDeleteCallback deleteCallback;
    private Dialog moreVideoDialog;
    private String merchId;
    /**
     * page is the page being requested. lastPage is the last page whose response carried a list,
     * and page falls back to it when the list comes back null.
     */
    private int page = 1;
    private int lastPage = page;

    /**
     * An empty merchId makes every load show a toast and send no request.
     */
    public static TelderoPersonalFilmFragment newInstance(String merchId, boolean fromAudience) {
        TelderoPersonalFilmFragment fragment = new TelderoPersonalFilmFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchId", merchId);
        bundle.putBoolean("from_audience", fromAudience);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState,  R.layout.teldero_personal_horizontal_videos_fragment);
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        srlRefresh = (TeldeRoSwipeRefreshLayoutCompat)findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);
        gridLayoutManager = new TelderoCustomGridLayoutManager(mContext, 2);
        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.addItemDecoration(new TelderoGridDecoration(mContext, ContextCompat.getDrawable(mContext, R.drawable.teldero_portrait_videos_decoration)));
        mAdapter = new TelderoCommonAdapter<TelderoHomePageVideoBean.Video>(getActivity(), R.layout.teldero_item_film, mList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoHomePageVideoBean.Video video, int position) {
                convertRecycler(holder, video, position);
            }
        };
        rvContent.setAdapter(mAdapter);
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                loadMore();
            }
        });

        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        RecyclerViewDataObserver observer = new RecyclerViewDataObserver(rvContent, tvEmpty);
        mAdapter.registerAdapterDataObserver(observer);

        TelderoRecyclerViewItemClickSupport.addTo(rvContent).setOnItemClickListener(new TelderoRecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes page+1 as the next page to fetch, together with the current list, so the
                // film screen can keep paging from where this list stops.
                TelderoFilmActivity.startFilmActivity(mContext, page+1, mList.get(position).getId(), mList, TelderoParams.getMemberFilmList(merchId, "1"));
            }

            @Override
            public void onItemDoubleClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * The list holds one merchant's videos, so the given video's isfocus is copied onto every item
     * before redrawing.
     */
    public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video video) {
        if (mList == null) return;
        String isfocus = video.getIsfocus();
        for (int i = 0; i < mList.size(); i++) {
            TelderoHomePageVideoBean.Video video1 = mList.get(i);
            video1.setIsfocus(isfocus);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void convertRecycler(TelderoViewHolder holder, TelderoHomePageVideoBean.Video video, int position) {
        ImageView imageViewImage = holder.getView(R.id.imageViewThumb);
        RelativeLayout coverPicture = holder.getView(R.id.r_cover);
        TelderoTools.resizeImageSize(mContext, coverPicture, 328, 364, 36, 36, 20, 2);
        ImageEngine.displayRoundImage(mContext, imageViewImage, TelderoTools.formatImageUrl(video.getThumb()), 10, R.mipmap.teldero_no_data_film, 328, 364);
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(video.getTitle());
        ImageView ivMore = holder.getView(R.id.iv_more);
        // fromAudience is fixed once initData runs, so a recycled holder never needs its more
        // button made visible again.
        if (fromAudience){
            ivMore.setVisibility(View.GONE);
        }
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time. notifyDataSetChanged after a delete
                // rebinds every item, so the positions stay current.
                showMoreDialog(position);
            }
        });
        // The reviewing label shows only when checked is exactly "0".
        holder.getView(R.id.tv_checking_status).setVisibility(TextUtils.equals("0", video.getChecked())?View.VISIBLE:View.GONE);
    }

    private void showMoreDialog(int selectIndex) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.teldero_dialog_video_item_more, null);
        moreVideoDialog = new Dialog(getActivity(), R.style.VideoMoreDialog);
        moreVideoDialog.setContentView(view);
        moreVideoDialog.show();
        initMoreVideoView(view, selectIndex);
        // The window is styled after show(): it fills the full width, sits at the bottom and has
        // no decor padding.
        initMoreVideoWindow();
    }

    private void initMoreVideoView(View view, int position) {
        view.findViewById(R.id.textViewGoods).setVisibility(View.GONE);
        view.findViewById(R.id.textViewDelete).setOnClickListener(new DialogClickListener(position));
        view.findViewById(R.id.textViewCancel).setOnClickListener(new DialogClickListener(position));
    }

    private void initMoreVideoWindow() {
        Window window = moreVideoDialog.getWindow();
        window.setWindowAnimations(R.style.VideoMoreAnim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void initData() {
        fromAudience = getArguments().getBoolean("from_audience", false);
        merchId = getArguments().getString("merchId");
        // The first page loads once the arguments are read, because the request needs merchId.
        getHorizontalVideos();
    }

    @Override
    public void initRequest() {
    }

    @Override
    public void initListener() {
    }

    private void getHorizontalVideos() {
        if (TextUtils.isEmpty(merchId)){
            showToast(getString(R.string.no_network_and_replease));
            return;
        }
        Map<String, String> url = TelderoParams.getMemberFilmList(merchId, String.valueOf(page), getUserId());
        postRequest(url, TelderoHomePageVideoBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String response) {
                TelderoLogger.i("个人主页获取小视频返回：", response);
                // Any open "more" dialog is closed on every response, because its captured
                // position may no longer match the reloaded list.
                closeMoreDialog();
                if(srlRefresh.isRefreshing()){
                    srlRefresh.setRefreshing(false);
                }
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        dealGetVideoList(baseEntity, response);
                    } else {
                        page = lastPage;
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                closeMoreDialog();
                page = lastPage;
                showToast(errorMessage);
                if(srlRefresh.isRefreshing()){
                    srlRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Only code 0 with non-null info changes the list. Page 1 replaces it and later pages append.
     * A null list rolls page back: with lastPage 2, loading page 3 returns null, page becomes 2,
     * and the next scroll to the bottom asks for 3 again. An empty list still advances lastPage
     * and adds nothing.
     */
    private void dealGetVideoList(BaseEntity baseEntity, String response) {
        TelderoHomePageVideoBean homepageVideoBean = (TelderoHomePageVideoBean) baseEntity;
        if (homepageVideoBean.getData() != null) {
            if (homepageVideoBean.getData().getCode() == 0) {
                if (homepageVideoBean.getData().getInfo() != null) {
                    List<TelderoHomePageVideoBean.Video> videoList = homepageVideoBean.getData().getInfo().getList();
                    if (videoList == null){
                        page = lastPage;
                        return;
                    }
                    if (page == 1){
                        mList.clear();
                    }
                    lastPage = page;
                    mList.addAll(videoList);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                page = lastPage;
                if (homepageVideoBean != null && homepageVideoBean.getData() != null){
                    showToast(TextUtils.isEmpty(homepageVideoBean.getData().getMsg()) ? getString(R.string.no_network_and_replease) : homepageVideoBean.getData().getMsg());
                }
            }
        }

    }

    /**
     * page is raised before the request, and is rolled back to lastPage if no list arrives.
     */
    private void loadMore(){
        page++;
        getHorizontalVideos();
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the response replace the list instead of appending to it.
        page = 1;
        getHorizontalVideos();
        refreshUserInfo();
    }

    private void refreshUserInfo(){
        // The host must be a TelderoPersonalPageActivity, or this cast throws ClassCastException.
        TelderoPersonalPageActivity activity = (TelderoPersonalPageActivity) getParent();
        activity.getMerchInfo();
    }
    
    private void showDeleteConfirmDialog(int position){
        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(mContext);
        confirmDialog.showConfirmDialog(mContext, "确定删除该小视频?", null, getString(R.string.string_show_live_exit_dialog_positive),
                getString(R.string.string_show_live_exit_dialog_negative), new DialogConfirmListener(position), new DialogConfirmListener(position));
    }

    /**
     * position is the index from when the dialog was opened. The video there is removed locally
     * only after the server returns code 0, wherever it sits by then.
     */
    private void requestDeleteMerchData(int position){
        showProgressDialog(getString(R.string.waiting));
        final TelderoHomePageVideoBean.Video video = mList.get(position);
        Map<String, String> url = TelderoParams.getDeleteFilm(video.getId(), "1");
        postRequest(url, TelderoDeleteVideoEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String response) {
                TelderoLogger.i("删除视频返回：", response);
                closeProgressDialog();
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        TelderoDeleteVideoEntity deleteVideoEntity = (TelderoDeleteVideoEntity) baseEntity;
                        TelderoDeleteVideoEntity.DataBean dataBean = deleteVideoEntity.getData();
                        if (dataBean != null){
                            if (dataBean.getCode() == 0){
                                // The callback runs before the local removal and passes "small" to
                                // identify this list.
                                if (deleteCallback != null){
                                    deleteCallback.onVideoDelete("small");
                                }
                                mList.remove(video);
                                mAdapter.notifyDataSetChanged();
                                showToast(dataBean.getMsgX());
                            } else {
                                showToast(TextUtils.isEmpty(dataBean.getMsgX()) ? getString(R.string.no_network_and_replease) : dataBean.getMsgX());
                            }
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String errorMessage) {
                closeProgressDialog();
                showToast(errorMessage);
            }
        });
    }

    public void setVideoDeleteCallback(TelderoPersonalVerticalVideosFragment.OnVideoDeleteCallback callback){
        this.deleteCallback = callback;
    }

    /**
     * Handles the delete confirmation. The positive button deletes the video at position, and both
     * buttons close the "more" dialog.
     */
    private class DialogConfirmListener implements DialogInterface.OnClickListener {

        private int position;

        public DialogConfirmListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    requestDeleteMerchData(position);
                    moreVideoDialog.dismiss();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    moreVideoDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Delete only opens the confirmation dialog. Nothing is removed until it is confirmed.
     */
    private class DialogClickListener implements View.OnClickListener {

        private int position;

        public DialogClickListener(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textViewDelete:
                    showDeleteConfirmDialog(position);
                    moreVideoDialog.dismiss();
                    break;
                case R.id.textViewCancel:
                    moreVideoDialog.dismiss();
                    break;
            }
        }
    }

    private void closeMoreDialog() {
        if (moreVideoDialog != null && moreVideoDialog.isShowing()) {
            moreVideoDialog.dismiss();
        }
    }

    /**
     * Returns "" when the host activity does not implement Listener, and that empty id is then
     * sent in the list request.
     */
    private String getUserId() {
        String userId = "";
        FragmentActivity context = getActivity();
        if (context instanceof Listener)
            userId = ((Listener) context).onGetUserId();
        return userId;
    }

    /**
     * Implemented by the host activity to supply the user id for the list request.
     */
    public interface Listener {
        String onGetUserId();
    }
}
