/*
 * Shows one video sort category as a two-column staggered grid that refreshes and pages through
 * the server eight items at a time. onCreateView reads the Sort argument. onViewCreated then wires
 * the RecyclerView, adapter, refresh layout and listeners, and marks the layout as refreshing.
 * Pull-to-refresh and load-more both go through the inner Presenter, which resets or advances
 * pageNo and posts the request. The shared videoScrollListener is told about visibility changes
 * from the user hint, the parent fragment, TelderoActionManager actions and the first loaded page,
 * with visibility judged across three fragment levels. Listeners registered in onViewCreated are
 * removed in onDestroyView.
 */
package com.teldero.main.ui.video;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.video.TelderoVercitalVideoAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoInterfaces;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.video.TelderoHomeVideoSortBean;
import com.teldero.main.iface.TelderoUpdateVideoListener;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.manager.TelderoVideoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseSimpleListPresenter;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.live.TelderoVisitorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoVisitorsVerticalActivity;
import com.teldero.main.ui.main.action.TelderoMainTabSelectionChangedAction;
import com.teldero.main.ui.video.viewholder.TelderoLiveVideoHolder;
import com.teldero.main.ui.video.viewholder.TelderoSmallVideoHolder;
import com.teldero.main.util.TelderoScreenUtils;
import com.jaltato.log.XLog;

import java.util.List;

/**
 * The fragment itself implements the scroll, action, list-presenter, update, small-video, refresh,
 * load and load-failed callbacks, so each registration below passes this.
 */
@SuppressLint("ValidFragment")
public class TelderoVideoItemFragment extends TelderoBaseToTopFragment implements TelderoLiveVideoHolder.OnVideoScrollListener.Listener, TelderoActionManager.Listener,
        TelderoBaseSimpleListPresenter.Listener,
        TelderoUpdateVideoListener, TelderoSmallVideoHolder.Listener, SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadListener,
        TelderoRefreshLoadLayout.OnLoadFailedListener {
    private TelderoRefreshLoadLayout refreshLayout;
    private View toTopView;
    private RecyclerView recyclerView;
    private Presenter presenter;
    private TelderoVercitalVideoAdapter telderoVercitalVideoAdapter;
    /**
     * Read from the arguments in onCreateView; its room type picks the adapter mode and scroll
     * behaviour, and its id goes into every list request.
     */
    private TelderoHomeVideoSortBean.Sort sort;
    /**
     * Created for every view, but attached to the RecyclerView as a scroll listener only for room
     * type "1"; it is still registered with TelderoActionManager and given visibility updates in
     * every case.
     */
    private TelderoLiveVideoHolder.OnVideoScrollListener videoScrollListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment must be created with a Bundle holding a Sort under "sort", because
        // onViewCreated reads sort's room type and id directly.
        sort = (TelderoHomeVideoSortBean.Sort) getArguments().getSerializable("sort");
        return inflater.inflate(R.layout.teldero_new_live_item_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv);
        // Two vertical spans; InnerDecoration relies on the span index being 0 or 1 to choose the
        // outer margin.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new InnerDecoration());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onToTopScroll(dx, dy);
            }
        });
        videoScrollListener = new TelderoLiveVideoHolder.OnVideoScrollListener(getActivity(), this, recyclerView);
        // The comparison is on the exact string "1", so a null room type simply skips the scroll
        // listener here.
        if ("1".equals(sort.getRoom_type())) {
            recyclerView.addOnScrollListener(videoScrollListener);
        }
        // Copied into the field before the adapter is built, and later read by
        // Presenter.getVideoList; Integer.valueOf throws NumberFormatException if the room type is
        // not numeric.
        room_type = sort.getRoom_type();
        telderoVercitalVideoAdapter = new TelderoVercitalVideoAdapter(getActivity(), Integer.valueOf(room_type), new ListClickListener());
        recyclerView.setAdapter(telderoVercitalVideoAdapter);
        // Lets onUpdateFilmVideo reach the adapter; the matching removal is the first step of
        // onDestroyView.
        TelderoVideoUpdateManager.addUpdateVideoListener(this);
        telderoVercitalVideoAdapter.setOnLoadFailedListener(this);
        refreshLayout = (TelderoRefreshLoadLayout) view.findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(recyclerView, this);
        toTopView = view.findViewById(R.id.textViewBackToTop);
        // Runs after recyclerView and toTopView are assigned, so getScrollableView and
        // getToTopView return real views from this point on.
        super.onViewCreated(view, savedInstanceState);
        // The Presenter is built only after room_type and recyclerView are set, since getVideoList
        // and onAddPageNo read them.
        presenter = new Presenter(this);
        refreshLayout.setRefreshing(true);
        TelderoActionManager.getInstance().addListener(videoScrollListener);
        TelderoActionManager.getInstance().addListener(this);
    }

    /**
     * Stays empty until onViewCreated copies the sort's room type into it.
     */
    private String room_type = "";

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Adds margins only to items whose view type is 1, giving outer and inner horizontal gaps per
     * column and a top gap below the first row.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        private int space1;
        private int space2;

        public InnerDecoration() {
            TelderoMyApplication app = TelderoMyApplication.getApplication();
            // Converted once, when the decoration is constructed, using the application context:
            // 15 dp for outer and inner spacing, 16 dp for the vertical gap.
            space1 = (int) TelderoScreenUtils.dp2px(app, 15f);
            space2 = (int) TelderoScreenUtils.dp2px(app, 16f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // A child with no adapter position, for example one being removed, keeps zero offsets.
            if (position == RecyclerView.NO_POSITION) return;
            // The cast holds because the adapter set in onViewCreated is the same object that
            // onGetExpandableAdapter returns as a TelderoBaseRvExpandableAdapter.
            TelderoBaseRvExpandableAdapter telderoBaseRvExpandableAdapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            if (telderoBaseRvExpandableAdapter.getItemViewType(position) == 1) {
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Positions 0 and 1 form the first row, so they get no top gap; every later item
                // gets space2.
                if (position > 1) outRect.top = space2;
                // At a density factor of 3, space1 is 45 px, so s is 22 and the inner gap (int)(22
                // / 1.5) is 14: a left-column item gets 45 left and 14 right, and a right-column
                // item the mirror image.
                int s = (int) (space1 / 2f);
                switch (layoutParams.getSpanIndex() % 2) {
                    case 0://左
                        outRect.left = space1;
                        outRect.right = (int) (s / 1.5f);
                        break;
                    case 1://右
                        outRect.left = (int) (s / 1.5f);
                        outRect.right = space1;
                        break;
                }
            }
        }
    }

    /**
     * Holds the paging state: pageNo starts at 0, becomes 1 on a refresh request and is raised by
     * onAddPageNo, and isRefresh reports whether the current page is the first.
     */
    private class Presenter extends TelderoBaseSimpleListPresenter<TelderoVideoItemFragment, TelderoHomePageVideoBean, TelderoHomePageVideoBean.Video> {
        private int pageNo;

        private void getVideoList(boolean isRefresh, String id) {
            if (isRefresh) pageNo = 1;
            // Sends room_type, the sort id, the page number and a page size of "8" (which matches
            // onGetPageSize); the other parameters are left empty.
            postRequest(TelderoParams.getVideoListParams("", room_type, id, "",
                    "", "", "", "", "", "",
                    "", "", String.valueOf(pageNo), "8"), TelderoHomePageVideoBean.class);
        }

        public Presenter(TelderoVideoItemFragment outer) {
            super(outer);
        }

        @Override
        protected boolean isRefresh() {
            return pageNo == 1;
        }

        @Override
        protected void onAddPageNo() {
            // Visibility is captured before the delay, so the posted runnable reports the state at
            // the time the page was added, not when it runs.
            final boolean isVisibleToUser = isTotalVisibleToUser();
            XLog.d("pageNo:%d, isVisibleToUser:%b, title:%s", pageNo, isVisibleToUser, sort != null ? sort.getName() : "");
            // Only a first page seen while the whole fragment chain is visible triggers a
            // visibility update, posted to recyclerView with a 10 ms delay instead of being called
            // directly.
            if (pageNo == 1 && isVisibleToUser) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOuter().videoScrollListener.onHostVisibleChanged(isVisibleToUser);
                    }
                }, 10);
            }
            // The increment comes after the check: a refresh sets pageNo to 1, the check sees 1,
            // then pageNo becomes 2, so the next onLoad requests page 2.
            pageNo++;
        }

        @Override
        protected int getResultCode(TelderoHomePageVideoBean data) {
            return data.getDataCode();
        }

        @Override
        protected List<TelderoHomePageVideoBean.Video> getResultInfoListData(TelderoHomePageVideoBean data) {
            return data.getVideoList();
        }

        @Override
        protected int getEmptyModuleId() {
            return 3;
        }

        @Override
        protected int onGetPageSize() {
            return 8;
        }

        private TelderoVideoItemFragment getOuter() {
            return TelderoVideoItemFragment.this;
        }

    }

    /**
     * Orientation 1 opens the vertical visitor screen with the video's id and thumbnail; any other
     * value opens the horizontal one with the id only.
     */
    public class ListClickListener implements TelderoInterfaces.VideoListClickCallback {
        @Override
        public void onItemClick(TelderoHomePageVideoBean.Video video, int orientation) {
            if (orientation == 1) {
                TelderoVisitorsVerticalActivity.startVisitorsVerticalActivity(getContext(), video.getId(), false, video.getThumb());
            } else {
                TelderoVisitorsHorizontalActivity.startVisitorsHorizontalActivity(getContext(), video.getId());
            }
        }
    }

    /**
     * Reacts only to the two visibility-related action types, and only when the adapter has items;
     * visibility is re-evaluated when the 100 ms delayed runnable runs, not when the action
     * arrives.
     */
    @Override
    public void onAction(Object action) {
        if (action instanceof ActionParentVisibleChnaged
                || action instanceof TelderoMainTabSelectionChangedAction) {
            if (telderoVercitalVideoAdapter != null && telderoVercitalVideoAdapter.getItemCount() > 0
                    && videoScrollListener != null) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        videoScrollListener.onHostVisibleChanged(isTotalVisibleToUser());
                    }
                }, 100);
            }
        }
    }

    /**
     * Answers the scroll listener with the same three-level check used everywhere else in this
     * fragment.
     */
    @Override
    public boolean isHostVisibleToUser() {
        return isTotalVisibleToUser();
    }

    @Override
    protected View getToTopView() {
        return toTopView;
    }

    @Override
    protected View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onRefresh() {
        // Passing true makes the Presenter reset pageNo to 1 before requesting.
        presenter.getVideoList(true, sort.getId());
    }

    @Override
    public void onLoad() {
        // Requests whatever page pageNo currently holds, which onAddPageNo has already advanced.
        presenter.getVideoList(false, sort.getId());
    }

    @Override
    public void onRetryLoad() {
        // Retrying reissues the same page, because pageNo only moves in onAddPageNo.
        onLoad();
    }

    /**
     * The hint can change before onViewCreated has created the listener, hence the null check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (videoScrollListener != null)
            videoScrollListener.onHostVisibleChanged(isVisibleToUser);
    }

    public interface Listener {
        boolean isCurrentSelectSort(TelderoHomeVideoSortBean.Sort sort);
    }

    /**
     * The parent pushes its visibility here; before the view exists, the call only logs a warning
     * and returns.
     */
    public void onParentFragmentVisibleToUser(boolean visibleToUser) {
        if (videoScrollListener == null) {
            XLog.w("videoScrollListener == null");
            return;
        }
        videoScrollListener.onHostVisibleChanged(visibleToUser);
    }

    /**
     * onAction matches on this class alone; the stored string plays no part in that check.
     */
    public static class ActionParentVisibleChnaged {
        private String action;

        public ActionParentVisibleChnaged(String action) {
            this.action = action;
        }
    }

    @Override
    public void onClickSmallVideo(TelderoHomePageVideoBean.Video video) {
        // Passes the current page number, the clicked video's id, the adapter's loaded items and a
        // film list request for page "1" with size "8".
        TelderoFilmActivity.startFilmActivity(getContext(), presenter.pageNo, video.getId(),
                telderoVercitalVideoAdapter.getChilds(),
                TelderoParams.getFilmListParams("1", "", "", "", "", "", "", "", "",
                        "1", "8"));
    }

    @Override
    public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video updateVideo) {
        // Forwards an update from TelderoVideoUpdateManager to the adapter so the matching list
        // item reflects it.
        telderoVercitalVideoAdapter.updateVideoFocus(updateVideo);
    }

    // Visible only when this fragment, its parent and its grandparent are all visible
    private boolean isTotalVisibleToUser() {
        boolean selfVisible = getUserVisibleHint();
        if (!selfVisible) return false;
        Fragment parent = getParentFragment();
        // A missing parent or grandparent counts as not visible, so this fragment reports itself
        // visible only when it is nested at least two fragments deep.
        if (parent == null) return false;
        boolean parentVisible = parent.getUserVisibleHint();
        if (!parentVisible) return false;
        Fragment grandParent = parent.getParentFragment();
        if (grandParent == null) return false;
        boolean grandParentVisible = grandParent.getUserVisibleHint();
        return grandParentVisible;
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the update manager before super.onDestroyView, then removes both action
        // listeners that onViewCreated added.
        TelderoVideoUpdateManager.removeUpdateVideoListener(this);
        super.onDestroyView();
        TelderoActionManager.getInstance().removeListener(videoScrollListener);
        TelderoActionManager.getInstance().removeListener(this);
    }

    @Override
    public TelderoRefreshLoadLayout onGetRefreshLoadLayout() {
        return refreshLayout;
    }

    @Override
    public TelderoBaseRvExpandableAdapter onGetExpandableAdapter() {
        return telderoVercitalVideoAdapter;
    }
}
