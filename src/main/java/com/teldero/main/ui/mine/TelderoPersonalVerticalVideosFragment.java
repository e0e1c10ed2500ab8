/*
 * Shows one merchant's videos in a two-column grid that pages in from the server, with
 * swipe-to-refresh and loading at the bottom, and lets the owner open a bottom sheet on any item
 * to view its goods or delete it. The merchant id and audience flag come from the arguments
 * written by newInstance, so the fragment should be built through it. The list of videos, mList,
 * is shared by the adapter, the item click handler and both dialog listeners, which all look
 * videos up by adapter position. The page and lastPage fields track how far paging has got and
 * roll back when a request fails. A delete goes through a confirm dialog, then a request, then
 * removal from the list, and the host's OnVideoDeleteCallback is notified with "portrait".
 */
package com.teldero.main.ui.mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.teldero.main.ui.live.TelderoLiveGoodsActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.RecyclerViewDataObserver;
import com.teldero.main.view.TelderoSuperRecycler;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnRefreshListener so that the swipe gesture on srlRefresh calls onRefresh.
 */
public class TelderoPersonalVerticalVideosFragment extends TelderoBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private TelderoSuperRecycler rvContent;
    private TeldeRoSwipeRefreshLayoutCompat srlRefresh;

    /**
     * Backs the grid and is read by position in every click handler. Its contents change only
     * through clear, addAll and remove, and each change is followed by notifyDataSetChanged.
     */
    private List<TelderoHomePageVideoBean.Video> mList;
    private TelderoCommonAdapter<TelderoHomePageVideoBean.Video> mAdapter;
    private TelderoCustomGridLayoutManager gridLayoutManager;

    /**
     * The page number being requested. It goes up before a load-more request and goes back to
     * lastPage when that request fails.
     */
    private int page = 1;
    /**
     * The last page that loaded with a non-null list. For example, if page 2 has loaded and
     * loadMore asks for page 3 and that request fails, page drops back to 2, so the next scroll
     * asks for page 3 again.
     */
    private int lastPage = page;

    /**
     * Holds only the most recent "more" dialog, because each showMoreDialog call overwrites it.
     * Every dismiss in this class acts on that latest dialog.
     */
    private Dialog moreVideoDialog;
    private OnVideoDeleteCallback deleteCallback;

    /**
     * Set from the arguments in initData before the first fetch, so every bind already knows
     * whether to hide the more button.
     */
    private boolean fromAudience = false;

    /**
     * Puts the merchant id under "merchId" and the audience flag under "from_audience". These are
     * the keys that getPortraitVideos and initData read back.
     */
    public static TelderoPersonalVerticalVideosFragment newInstance(final String merchId, boolean fromAudience) {
        TelderoPersonalVerticalVideosFragment horizontalVideosFragment = new TelderoPersonalVerticalVideosFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchId", merchId);
        bundle.putBoolean("from_audience", fromAudience);
        horizontalVideosFragment.setArguments(bundle);
        return horizontalVideosFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_personal_portrait_videos_fragment);
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        srlRefresh = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);

        // Two spans, which gives two videos per row.
        gridLayoutManager = new TelderoCustomGridLayoutManager(mContext, 2);
        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.addItemDecoration(new TelderoGridDecoration(mContext, ContextCompat.getDrawable(mContext, R.drawable.teldero_portrait_videos_decoration)));
        // All binding is handed to convertRecycler so that it can use the fragment's fields.
        mAdapter = new TelderoCommonAdapter<TelderoHomePageVideoBean.Video>(getActivity(), R.layout.teldero_item_portrait_videos, mList) {
            @Override
            protected void convert(TelderoViewHolder holder, final TelderoHomePageVideoBean.Video data, final int position) {
                convertRecycler(holder, data, position);
            }
        };
        rvContent.setAdapter(mAdapter);
        // Reaching the bottom of the grid asks for the next page through loadMore.
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                loadMore();
            }
        });

        TextView tvEmpty = (TextView) findViewById(R.id.tv_empty);
        // The observer gets the adapter's change events, together with the grid and the empty-text
        // view, from every notifyDataSetChanged below.
        final RecyclerViewDataObserver mRecyclerViewDataObserver = new RecyclerViewDataObserver(rvContent, tvEmpty);
        mAdapter.registerAdapterDataObserver(mRecyclerViewDataObserver);

        TelderoRecyclerViewItemClickSupport.addTo(rvContent).setOnItemClickListener(new TelderoRecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap opens the vertical visitor screen with the tapped video's id and the video
                // object itself. Long presses and double taps do nothing.
                TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(mContext, mList.get(position).getId(), true, "", mList.get(position));
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onItemDoubleClick(View view, int position) {

            }
        });
    }

    /**
     * Fills one grid cell: the rounded cover, the title and the creation time string, then a badge
     * chosen by videotype, then the more button. A videotype of "0" shows tvLiving and "1" shows
     * tvLived; any other value leaves both badges as they already are.
     */
    private void convertRecycler(TelderoViewHolder holder, TelderoHomePageVideoBean.Video data, final int position) {
        ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
        RelativeLayout rCover = (RelativeLayout) holder.getView(R.id.r_cover);
        TelderoTools.resizeImageSize(mContext, rCover, 328, 364, 36, 36, 20, 2);
        ImageEngine.displayRoundImage(mContext, ivCover, TelderoTools.formatImageUrl(data.getThumb()),
                10, R.mipmap.teldero_no_data_film, 328, 364);
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTitle.setText(data.getTitle());
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        tvTime.setText(data.getCreatetimestr());
        TextView tvLiving = (TextView) holder.getView(R.id.tv_living);
        TextView tvLived = (TextView) holder.getView(R.id.tv_lived);
        if (data.getVideotype().equals("0")) {
            tvLiving.setVisibility(View.VISIBLE);
            tvLived.setVisibility(View.GONE);
        } else if (data.getVideotype().equals("1")) {
            tvLiving.setVisibility(View.GONE);
            tvLived.setVisibility(View.VISIBLE);
        }
        ImageView ivMore = (ImageView) holder.getView(R.id.iv_more);
        // Audience viewers get no more button, so they can't reach the goods or delete actions.
        // The listener below is still attached.
        if (fromAudience) {
            ivMore.setVisibility(View.GONE);
        }
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the cell is bound and carried through both dialogs
                // to the delete request.
                showMoreDialog(position);
            }
        });
    }

    /**
     * Inflates the sheet, shows it, then wires its buttons and window. The window attributes are
     * applied after show().
     */
    private void showMoreDialog(final int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.teldero_dialog_video_item_more, null);
        moreVideoDialog = new Dialog(getActivity(), R.style.VideoMoreDialog);
        moreVideoDialog.setContentView(v);
        moreVideoDialog.show();
        initMoreVideoView(v, position);
        initMoreVideoWindow();
    }

    private void initMoreVideoView(View view, int position) {
        view.findViewById(R.id.textViewGoods).setOnClickListener(new DialogClickListener(position));
        view.findViewById(R.id.textViewDelete).setOnClickListener(new DialogClickListener(position));
        view.findViewById(R.id.textViewCancel).setOnClickListener(new DialogClickListener(position));
    }

    /**
     * Turns the dialog into a full-width sheet at the bottom of the screen with no decor padding,
     * using the VideoMoreAnim animations.
     */
    private void initMoreVideoWindow() {
        Window window = moreVideoDialog.getWindow();
        window.setWindowAnimations(R.style.VideoMoreAnim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initData() {
        // Read before getPortraitVideos so that cells bound from the first page already respect
        // the flag.
        fromAudience = getArguments().getBoolean("from_audience", false);
        getPortraitVideos();
    }

    /**
     * Loads the page held in page for the merchant from the arguments. With an empty or null
     * merchId it only shows a toast and sends nothing, so page is not rolled back.
     */
    private void getPortraitVideos() {
        final String merchId = getArguments().getString("merchId");
        if (TextUtils.isEmpty(merchId)) {
            showToast(getString(R.string.no_network_and_replease));
            return;
        }
        postRequest(TelderoParams.getMemberMemberZhibovideolistData(merchId, "0", "100", "1", String.valueOf(page)), TelderoHomePageVideoBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String jsonResult) {
                TelderoLogger.i("个人主页获取秀场视频返回：", jsonResult);
                // Whenever a page response arrives, any open more dialog is closed and the refresh
                // spinner stops, even if the response turns out to be null.
                closeMoreDialog();
                if (srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
                if (baseEntity == null) {
                    return;
                }
                if (baseEntity.isSuccesses()) {
                    dealGetVideoList(baseEntity);
                } else {
                    showToast(baseEntity.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String errorMsg) {
                closeMoreDialog();
                // Undoes the increment made by loadMore so that the failed page is requested
                // again.
                page = lastPage;
                showToast(errorMsg);
                if (srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * The cast matches the class passed to postRequest. An inner code of 0 carries the list. Any
     * other code shows the server message, or the fallback string when that message is empty.
     */
    private void dealGetVideoList(BaseEntity baseEntity) {
        TelderoHomePageVideoBean baseEntity1 = (TelderoHomePageVideoBean) baseEntity;
        final TelderoHomePageVideoBean.DataBean dataBean = baseEntity1.getData();
        if (dataBean == null) {
            return;
        }
        switch (dataBean.getCode()) {
            case 0:
                final TelderoHomePageVideoBean.InfoBean infoBean = dataBean.getInfo();
                if (infoBean == null) {
                    return;
                }
                final List<TelderoHomePageVideoBean.Video> temp = infoBean.getList();
                // A null list rolls page back, but an empty list still counts as loaded. For
                // example, if page 3 returns [], then lastPage becomes 3, nothing is appended, and
                // the next scroll asks for page 4.
                if (temp == null) {
                    page = lastPage;
                    return;
                }
                // Page 1 replaces the list contents. This is how a refresh discards items that
                // were already loaded.
                if (page == 1) {
                    mList.clear();
                }
                lastPage = page;
                mList.addAll(temp);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                showToast(TextUtils.isEmpty(dataBean.getMsg()) ? getString(R.string.no_network_and_replease) : dataBean.getMsg());
                break;
        }
    }

    /**
     * Bumped before the request. onRequestFailed and a null list in dealGetVideoList both roll
     * it back to lastPage.
     */
    private void loadMore() {
        page++;
        getPortraitVideos();
    }

    /**
     * Resetting to page 1 makes a successful response clear the list. The host's merchant info is
     * refreshed at the same time.
     */
    @Override
    public void onRefresh() {
        page = 1;
        getPortraitVideos();
        refreshUserInfo();
    }

    /**
     * Assumes the host is TelderoPersonalPageActivity. The cast throws ClassCastException for any
     * other parent.
     */
    private void refreshUserInfo() {
        ((TelderoPersonalPageActivity) getParent()).getMerchInfo();
    }

    @Override
    public void initListener() {

    }

    /**
     * One listener class serves all three sheet buttons and dispatches on the clicked view's id,
     * using the position captured when the cell was bound.
     */
    private class DialogClickListener implements View.OnClickListener {
        private int position;

        public DialogClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.textViewGoods) {
                // Opens the goods screen for the video at the captured position.
                TelderoLiveGoodsActivity.startLiveGoodsActivity(getContext(), mList.get(position).getId());
                moreVideoDialog.dismiss();
            } else if (id == R.id.textViewDelete) {
                // The confirm dialog is opened first, and the sheet is dismissed afterwards.
                showDeleteConfirmDialog(position);
                moreVideoDialog.dismiss();
            } else if (id == R.id.textViewCancel) {
                moreVideoDialog.dismiss();
            }
        }
    }

    /**
     * The same listener class handles both buttons and tells them apart by the which value.
     */
    private void showDeleteConfirmDialog(int position) {
        final TelderoConfirmDialog dialog = new TelderoConfirmDialog(mContext);
        dialog.showConfirmDialog(mContext, getString(R.string.string_confirm_delete_video)
                , null, getString(R.string.string_show_live_exit_dialog_positive)
                , getString(R.string.string_show_live_exit_dialog_negative)
                , new DialogConfirmListener(position)
                , new DialogConfirmListener(position));
    }

    private class DialogConfirmListener implements DialogInterface.OnClickListener {
        private int position;

        public DialogConfirmListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button sends the delete. Both buttons dismiss the latest more
            // dialog.
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    requestDeleteMerchData(position);
                    moreVideoDialog.dismiss();
                    break;
                case Dialog.BUTTON_NEGATIVE:
                    moreVideoDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * Sends the delete for the video at position if that position is still inside the list. A null
     * list counts as size 0, so, for example, position 5 in a 5-item list returns without a
     * request or a progress dialog.
     */
    private void requestDeleteMerchData(final int position) {
        final int listSize = mList == null ? 0 : mList.size();
        if (position >= listSize) {
            return;
        }
        // Both callbacks close this progress dialog before doing anything else.
        showProgressDialog(getString(R.string.waiting));
        // The request uses the video at the position right now, and the success path removes that
        // same video object, wherever it sits by then.
        final TelderoHomePageVideoBean.Video video = mList.get(position);
        postRequest(TelderoParams.getMerchDeleteMerchRoomData(video.getId(), "1")
                , TelderoDeleteVideoEntity.class, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity baseEntity, String jsonResult) {
                        TelderoLogger.i("删除视频返回：", jsonResult);
                        closeProgressDialog();
                        if (baseEntity == null) {
                            return;
                        }
                        if (baseEntity.isSuccesses()) {
                            TelderoDeleteVideoEntity deleteVideoEntity = (TelderoDeleteVideoEntity) baseEntity;
                            TelderoDeleteVideoEntity.DataBean dataBean = deleteVideoEntity.getData();
                            if (dataBean == null) {
                                return;
                            }
                            switch (dataBean.getCode()) {
                                case 0:
                                    // The host is told before the local removal, and only when a
                                    // callback has been set. The type string passed is always
                                    // "portrait".
                                    if (deleteCallback != null) {
                                        deleteCallback.onVideoDelete("portrait");
                                    }
                                    // The video is removed by object rather than by index, so it
                                    // is still found if the list has shifted since the request
                                    // started.
                                    mList.remove(video);
                                    mAdapter.notifyDataSetChanged();
                                    showToast(dataBean.getMsgX());
                                    break;
                                default:
                                    showToast(TextUtils.isEmpty(dataBean.getMsgX()) ? getString(R.string.no_network_and_replease) : dataBean.getMsgX());
                                    break;
                            }
                        } else {
                            showToast(baseEntity.getMsg());
                        }
                    }

                    @Override
                    public void onRequestFailed(String errorMsg) {
                        closeProgressDialog();
                        showToast(errorMsg);
                    }
                });
    }

    /**
     * Checked for null because a list response can arrive before any more dialog has been created.
     */
    private void closeMoreDialog() {
        if (moreVideoDialog != null && moreVideoDialog.isShowing()) {
            moreVideoDialog.dismiss();
        }
    }

    /**
     * Holds a single callback and replaces it on each call. A null callback turns off delete
     * notifications.
     */
    public void setVideoDeleteCallback(OnVideoDeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    /**
     * The host implements this to learn that a video was deleted. This fragment passes "portrait"
     * as the type.
     */
    public interface OnVideoDeleteCallback {
        void onVideoDelete(String type);
    }
}
