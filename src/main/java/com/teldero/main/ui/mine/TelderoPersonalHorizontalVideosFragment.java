/*
 * Shows one merchant's video list in a two-column grid with pull-to-refresh and bottom paging,
 * reading the merchant id and an audience flag from the fragment arguments. initData reads the
 * flag and requests page one; each accepted response replaces or extends mList, which backs the
 * adapter, and a data observer registered on that adapter follows every change. The page and
 * lastPage counters work as a pair: they are equal when idle, page runs one ahead while a
 * load-more request is pending, and a response is dropped when the page it asked for is no longer
 * current. Tapping a cell opens a viewer activity, while the more icon opens a bottom menu for
 * goods or deletion, and deletion goes through a confirm dialog and a server call before the row
 * leaves the list.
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
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.util.TeldeRoSwipeRefreshLayoutCompat;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.RecyclerViewDataObserver;
import com.teldero.main.view.TelderoSuperRecycler;
import com.glide.engine.ImageEngine;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class TelderoPersonalHorizontalVideosFragment extends TelderoBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set by the host through setVideoDeleteCallback and told "horizontal" after a delete the
     * server accepts; it may stay null, so it is null-checked before use.
     */
    private TelderoPersonalVerticalVideosFragment.OnVideoDeleteCallback deleteCallback;
    private TeldeRoSwipeRefreshLayoutCompat srlRefresh;
    private TelderoCustomGridLayoutManager gridLayoutManager;
    private TelderoSuperRecycler rvContent;
    private TextView tvEmpty;
    private List<TelderoHomePageVideoBean.Video> mList;
    private TelderoCommonAdapter<TelderoHomePageVideoBean.Video> mAdapter;
    /**
     * Holds the most recent more menu, which is shared by its click listener, the confirm listener
     * and closeMoreDialog; it stays null until the first menu opens.
     */
    private Dialog moreVideoDialog;
    /**
     * Read from the arguments in initData; when true, each cell's more icon is hidden, so the menu
     * and deletion cannot be reached from a cell.
     */
    private boolean fromAudience = false;
    /**
     * Paging state works as a pair with lastPage. Example: both are 1; at the bottom page becomes
     * 2 and page 2 is requested; when a list arrives lastPage becomes 2, and otherwise page drops
     * back to 1.
     */
    private int page = 1;
    /**
     * Last page whose list was actually applied, so page != lastPage means a load-more request is
     * still pending.
     */
    private int lastPage = page;

    /**
     * The "merchId" and "from_audience" keys written here are the ones getHorizontalVideos and
     * initData read back, so the keys must stay in step.
     */
    public static TelderoPersonalHorizontalVideosFragment newInstance(String merchId, boolean fromAudience) {
        TelderoPersonalHorizontalVideosFragment fragment = new TelderoPersonalHorizontalVideosFragment();
        Bundle bundle = new Bundle();
        bundle.putString("merchId", merchId);
        bundle.putBoolean("from_audience", fromAudience);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_personal_horizontal_videos_fragment);
    }

    @Override
    public void initView() {
        mList = new ArrayList<>();
        srlRefresh = (TeldeRoSwipeRefreshLayoutCompat) findViewById(R.id.srl_refresh);
        srlRefresh.setOnRefreshListener(this);
        gridLayoutManager = new TelderoCustomGridLayoutManager(mContext, 2);
        rvContent = (TelderoSuperRecycler) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.addItemDecoration(new TelderoGridDecoration(mContext, ContextCompat.getDrawable(mContext, R.drawable.teldero_portrait_videos_decoration)));
        // The adapter is built on mList itself, so code that edits mList and then calls
        // notifyDataSetChanged updates the grid without handing over a new list.
        mAdapter = new TelderoCommonAdapter<TelderoHomePageVideoBean.Video>(getActivity(), R.layout.teldero_item_horizontal_videos, mList) {
            @Override
            protected void convert(TelderoViewHolder holder, TelderoHomePageVideoBean.Video video, int position) {
                convertRecycler(holder, video, position);
            }
        };
        rvContent.setAdapter(mAdapter);
        // Reaching the bottom of the grid goes through loadMore, which ignores the call while a
        // load or refresh is still running.
        rvContent.setOnBottomCallback(new TelderoSuperRecycler.OnBottomCallback() {
            @Override
            public void onBottom() {
                loadMore();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
        // Registered on the adapter, so it is notified on every notifyDataSetChanged, including
        // after refresh, paging and deletion.
        RecyclerViewDataObserver recyclerViewDataObserver = new RecyclerViewDataObserver(rvContent, tvEmpty);
        mAdapter.registerAdapterDataObserver(recyclerViewDataObserver);
        TelderoRecyclerViewItemClickSupport.addTo(rvContent).setOnItemClickListener(new TelderoRecyclerViewItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The clicked position is used directly as an index into mList, which relies on
                // adapter positions matching list order.
                TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(mContext, mList.get(position).getId(), mList.get(position));
            }

            @Override
            public void onItemLongClick(View v, int position) {

            }

            @Override
            public void onItemDoubleClick(View v, int position) {

            }
        });
    }

    private void convertRecycler(TelderoViewHolder holder, TelderoHomePageVideoBean.Video video, int position) {
        ImageView ivCover = (ImageView) holder.getView(R.id.iv_cover);
        //设置展示的宽高
        ImageEngine.displayRoundImage(mContext, ivCover, TelderoTools.formatImageUrl(video.getThumb()), 10,
                R.mipmap.teldero_no_data_business, 328, 220);

        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTitle.setText(video.getTitle());
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        tvTime.setText(video.getCreatetimestr());

        TextView tvLiving = (TextView) holder.getView(R.id.tv_living);
        TextView tvLived = (TextView) holder.getView(R.id.tv_lived);
        // The type string selects the tag: "0" shows tv_living and "1" shows tv_lived, while any
        // other value changes neither tag.
        if (video.getVideotype().equals("0")) {
            tvLiving.setVisibility(View.VISIBLE);
            tvLived.setVisibility(View.GONE);
        } else if (video.getVideotype().equals("1")) {
            tvLiving.setVisibility(View.GONE);
            tvLived.setVisibility(View.VISIBLE);
        }
        ImageView ivMore = (ImageView) holder.getView(R.id.iv_more);
        if (fromAudience) {
            ivMore.setVisibility(View.GONE);
        }
        // The listener captures the adapter position at bind time; that index is then carried
        // through the menu and the confirm dialog to the delete request.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreDialog(position);
            }
        });
    }

    /**
     * A new dialog is inflated on each open and replaces moreVideoDialog; the window settings are
     * applied only after show() has run.
     */
    private void showMoreDialog(int position) {
        View moreVideoView = LayoutInflater.from(getActivity()).inflate(R.layout.teldero_dialog_video_item_more, null);
        moreVideoDialog = new Dialog(getActivity(), R.style.VideoMoreDialog);
        moreVideoDialog.setContentView(moreVideoView);
        moreVideoDialog.show();
        initMoreVideoView(moreVideoView, position);
        initMoreVideoWindow();
    }

    private void initMoreVideoView(View view, int position) {
        view.findViewById(R.id.textViewGoods).setOnClickListener(new DialogClickListener(position));
        view.findViewById(R.id.textViewDelete).setOnClickListener(new DialogClickListener(position));
        view.findViewById(R.id.textViewCancel).setOnClickListener(new DialogClickListener(position));
    }

    private void initMoreVideoWindow() {
        // Makes the menu full width and pins it to the bottom of the screen with its own animation
        // and no decor padding.
        Window dialogWindow = moreVideoDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.VideoMoreAnim);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * All three menu rows share this class; the clicked view id picks the action, and every branch
     * ends by dismissing the menu.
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
                TelderoLiveGoodsActivity.startLiveGoodsActivity(getContext(), mList.get(position).getId());
                moreVideoDialog.dismiss();
            } else if (id == R.id.textViewDelete) {
                // The confirm dialog opens first and the menu is dismissed afterwards; the same
                // index goes on to DialogConfirmListener.
                showDeleteConfirmDialog(position);
                moreVideoDialog.dismiss();
            } else if (id == R.id.textViewCancel) {
                moreVideoDialog.dismiss();
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initData() {
        // The default of false applies when the argument is absent; the first page is then
        // requested straight away.
        fromAudience = getArguments().getBoolean("from_audience", false);
        getHorizontalVideos();
    }

    private void getHorizontalVideos() {
        // An empty or missing merchant id shows the no-network text and returns before any request
        // is sent.
        String merchId = getArguments().getString("merchId");
        if (TextUtils.isEmpty(merchId)) {
            showToast(getString(R.string.no_network_and_replease));
            return;
        }
        // Captures the page this request is for, so the callbacks can tell whether a refresh or
        // another load has moved page on in the meantime.
        final int requestPage = page;
        postRequest(TelderoParams.getMemberMemberZhibovideolistData(merchId, "0", "100", "0", String.valueOf(page)), TelderoHomePageVideoBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity response, String json) {
                TelderoLogger.i("个人主页获取商务视频返回：", json);
                // A response for a page that is no longer the current one is outdated.
                if (requestPage != page) {
                    return;
                }
                // Closes an open more menu because the list under it may be about to change.
                closeMoreDialog();
                if (srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
                if (response != null) {
                    if (response.isSuccesses()) {
                        // On success dealGetVideoList may advance lastPage to page, and the page =
                        // lastPage line below then keeps it; if no list was applied, page falls
                        // back.
                        dealGetVideoList(response);
                    } else {
                        showToast(response.getMsg());
                    }
                }
                // Only a page whose list arrived keeps the counter; anything else falls back.
                page = lastPage;
            }

            @Override
            public void onRequestFailed(String error) {
                // The menu and toast are handled for any failure, but page is reverted only when
                // this request is still the current one.
                closeMoreDialog();
                showToast(error);
                if (requestPage == page) {
                    page = lastPage;
                }
                if (srlRefresh.isRefreshing()) {
                    srlRefresh.setRefreshing(false);
                }
            }
        });
    }

    private void dealGetVideoList(BaseEntity response) {
        // The response class passed to postRequest is TelderoHomePageVideoBean, which is what
        // makes this cast line up with the request.
        TelderoHomePageVideoBean.DataBean dataBean = ((TelderoHomePageVideoBean) response).getData();
        if (dataBean != null) {
            // Data code 0 means the list can be read; any other code shows the server message, or
            // the no-network text when that message is empty.
            if (dataBean.getCode() == 0) {
                TelderoHomePageVideoBean.InfoBean infoBean = dataBean.getInfo();
                if (infoBean != null) {
                    List<TelderoHomePageVideoBean.Video> listBean = infoBean.getList();
                    if (listBean == null) {
                        page = lastPage;
                        return;
                    }
                    // Page 1 is either the first load or a refresh, so it replaces the list;
                    // higher pages append to it.
                    if (page == 1) {
                        mList.clear();
                    }
                    // Marks this page as applied; from here loadMore may request page + 1.
                    lastPage = page;
                    mList.addAll(listBean);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                showToast(TextUtils.isEmpty(dataBean.getMsg()) ? getString(R.string.no_network_and_replease) : dataBean.getMsg());
            }
        }
    }

    /**
     * Called from the recycler's bottom callback. The page number rises only when no request is
     * pending, and falls back when the request brings no list.
     */
    private void loadMore() {
        // Either condition means a request is already running: page is ahead of lastPage during a
        // load-more, or the swipe indicator is still on during a refresh.
        if (page != lastPage || srlRefresh.isRefreshing()) {
            return;
        }
        page++;
        getHorizontalVideos();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes any pending load-more response stale, because its captured page no
        // longer equals page, and makes the next result clear the list.
        page = 1;
        getHorizontalVideos();
        refreshUserInfo();
    }

    /**
     * Assumes the parent is a TelderoPersonalPageActivity; any other host fails at this cast.
     */
    private void refreshUserInfo() {
        ((TelderoPersonalPageActivity) getParent()).getMerchInfo();
    }

    /**
     * The same listener class handles both buttons and tells them apart by the button code it
     * receives.
     */
    private void showDeleteConfirmDialog(int position) {
        TelderoConfirmDialog confirmDialog = new TelderoConfirmDialog(mContext);
        confirmDialog.showConfirmDialog(mContext,
                getString(R.string.string_confirm_delete_video),
                null,
                getString(R.string.string_show_live_exit_dialog_positive),
                getString(R.string.string_show_live_exit_dialog_negative),
                new DialogConfirmListener(position), new DialogConfirmListener(position));
    }

    private class DialogConfirmListener implements DialogInterface.OnClickListener {
        private int position;

        public DialogConfirmListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Both confirm and cancel dismiss the more menu; only confirm sends the delete
            // request.
            switch (which) {
                case DialogInterface.BUTTON_NEGATIVE:
                    moreVideoDialog.dismiss();
                    break;
                case DialogInterface.BUTTON_POSITIVE:
                    requestDeleteMerchData(position);
                    moreVideoDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The index is the one captured when the more menu opened. The video there is removed only
     * after the server answers with code 0, wherever it sits by then, so a failed delete leaves
     * the list as it was.
     */
    private void requestDeleteMerchData(int position) {
        showProgressDialog(getString(R.string.waiting));
        // Captures the video object before the request, so the removal below targets that object
        // rather than the index.
        final TelderoHomePageVideoBean.Video video = mList.get(position);
        postRequest(TelderoParams.getMerchDeleteMerchRoomData(video.getId(), "1"), TelderoDeleteVideoEntity.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity response, String json) {
                TelderoLogger.i("删除视频返回：", json);
                closeProgressDialog();
                if (response != null) {
                    if (response.isSuccesses()) {
                        TelderoDeleteVideoEntity.DataBean dataBean = ((TelderoDeleteVideoEntity) response).getData();
                        if (dataBean != null) {
                            // The server's data code 0 is the only path that calls the delete
                            // callback, removes the row and shows the success message.
                            if (dataBean.getCode() == 0) {
                                if (deleteCallback != null) {
                                    deleteCallback.onVideoDelete("horizontal");
                                }
                                mList.remove(video);
                                mAdapter.notifyDataSetChanged();
                                showToast(dataBean.getMsgX());
                            } else {
                                showToast(TextUtils.isEmpty(dataBean.getMsgX()) ? getString(R.string.no_network_and_replease) : dataBean.getMsgX());
                            }
                        }
                    } else {
                        showToast(response.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String error) {
                closeProgressDialog();
                showToast(error);
            }
        });
    }

    private void closeMoreDialog() {
        // Needs both checks: the field is null until a menu has opened, and it may already be
        // dismissed.
        if (moreVideoDialog != null && moreVideoDialog.isShowing())
            moreVideoDialog.dismiss();
    }

    /**
     * Stores a single callback; a later call replaces the earlier one, and passing null turns
     * notifications off.
     */
    public void setVideoDeleteCallback(TelderoPersonalVerticalVideosFragment.OnVideoDeleteCallback callback) {
        this.deleteCallback = callback;
    }
}
