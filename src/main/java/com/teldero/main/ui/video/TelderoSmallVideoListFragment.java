/*
 * Shows short videos in a two-column staggered grid with pull-to-refresh and load-more paging, and
 * opens the film screen when one is tapped. The inner Presenter keeps the page number and posts
 * film-list requests for eight items with child type "1". The fragment hands it the refresh layout
 * and adapter through onGetRefreshLoadLayout and onGetExpandableAdapter. onRefresh resets to page
 * 1, while onLoad and onRetryLoad request the current page. The fragment registers with
 * TelderoVideoUpdateManager in onViewCreated and unregisters in onDestroyView, so video updates
 * reach the adapter only while the view exists.
 */
package com.teldero.main.ui.video;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.video.TelderoSmallVideoAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.iface.TelderoUpdateVideoListener;
import com.teldero.main.manager.TelderoVideoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseSimpleListPresenter;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.video.viewholder.TelderoSmallVideoHolder;
import com.teldero.main.util.TelderoScreenUtils;

import java.util.List;

/**
 * 短视频列表
 */
public class TelderoSmallVideoListFragment extends TelderoBaseToTopFragment implements TelderoBaseSimpleListPresenter.Listener, TelderoUpdateVideoListener, TelderoSmallVideoHolder.Listener, SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener {

    /**
     * Created in onViewCreated after the base class setup, and it owns the page counter used by
     * paging and by onClickSmallVideo.
     */
    private Presenter presenter;
    private RecyclerView recyclerView;
    private TelderoSmallVideoAdapter adapter;
    private TelderoRefreshLoadLayout refreshLayout;
    private View toTopView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.teldero_fragment_smallvideo_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.rcv);
        // Two vertical columns; InnerDecoration reads each item's span index modulo 2 to tell the
        // left column from the right one.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.addItemDecoration(new InnerDecoration());
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Passes the scroll deltas to the base class logic that drives the back-to-top
                // view.
                onToTopScroll(dx, dy);
            }
        });
        // Passing this lets the adapter's holders report taps through onClickSmallVideo.
        adapter = new TelderoSmallVideoAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadFailedListener(this);
        refreshLayout = view.findViewById(R.id.srl);
        refreshLayout.setOnRefreshListener(this);
        // Ties load-more to this RecyclerView, and onLoad requests the next page.
        refreshLayout.setOnLoadListener(recyclerView, this);
        toTopView = view.findViewById(R.id.textViewBackToTop);
        // recyclerView and toTopView are assigned before the base call, so getScrollableView and
        // getToTopView return real views if the base calls them there.
        super.onViewCreated(view, savedInstanceState);
        presenter = new Presenter(this);
        refreshLayout.setRefreshing(true);
        TelderoVideoUpdateManager.addUpdateVideoListener(this);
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
        presenter.getSmallVideoList(true);
    }

    @Override
    public void onLoad() {
        presenter.getSmallVideoList(false);
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    @Override
    public void onClickSmallVideo(TelderoHomePageVideoBean.Video video) {
        // These are the same filter values Presenter.getSmallVideoList uses, except that the page
        // is fixed at "1". They are passed along with the presenter's current page, the tapped
        // video's id and the adapter's loaded items.
        String childTypeId = "1";
        String subTypeId = "";
        String topTypeId = "";
        String hasSale = "";
        String hasDiscount = "";
        String payStatus = "";
        String ticketId = "";
        String cityId = "";
        String movieId = "";
        String pageNo = "1";
        String pageSize = "8";
        TelderoFilmActivity.startFilmActivity(getContext(), presenter.pageNo, video.getId(), adapter.getChilds(), TelderoParams.getFilmListParams(childTypeId, subTypeId, topTypeId, hasSale, hasDiscount, payStatus, ticketId, cityId, movieId, pageNo, pageSize));
    }

    @Override
    public void onUpdateFilmVideo(TelderoHomePageVideoBean.Video video) {
        // Lets the adapter update the focus state of a video changed elsewhere and reported
        // through TelderoVideoUpdateManager.
        adapter.updateVideoFocus(video);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops the manager from calling into an
        // adapter whose view is gone.
        TelderoVideoUpdateManager.removeUpdateVideoListener(this);
        super.onDestroyView();
    }

    @Override
    public TelderoRefreshLoadLayout onGetRefreshLoadLayout() {
        return refreshLayout;
    }

    @Override
    public TelderoBaseRvExpandableAdapter onGetExpandableAdapter() {
        return adapter;
    }

    private static class Presenter extends TelderoBaseSimpleListPresenter<TelderoSmallVideoListFragment, TelderoHomePageVideoBean, TelderoHomePageVideoBean.Video> {

        /**
         * Starts at 0 as an int field; a refresh sets it to 1 and onAddPageNo advances it.
         */
        private int pageNo;

        /**
         * A refresh resets the page to 1; a load reuses the current value. For example, after a
         * refresh and two onAddPageNo calls, page 3 is requested.
         */
        private void getSmallVideoList(boolean refresh) {
            if (refresh) {
                pageNo = 1;
            }
            String childTypeId = "1";
            String subTypeId = "";
            String topTypeId = "";
            String hasSale = "";
            String hasDiscount = "";
            String payStatus = "";
            String ticketId = "";
            String cityId = "";
            String movieId = "";
            // This local string shadows the field, so the field has to be read as this.pageNo.
            String pageNo = String.valueOf(this.pageNo);
            String pageSize = "8";
            postRequest(TelderoParams.getFilmListParams(childTypeId, subTypeId, topTypeId, hasSale, hasDiscount, payStatus, ticketId, cityId, movieId, pageNo, pageSize), TelderoHomePageVideoBean.class);
        }

        public Presenter(TelderoSmallVideoListFragment fragment) {
            super(fragment);
        }

        @Override
        protected boolean isRefresh() {
            // Any request made while the page is 1 counts as a refresh.
            return pageNo == 1;
        }

        @Override
        protected void onAddPageNo() {
            pageNo++;
        }

        @Override
        protected int getResultCode(TelderoHomePageVideoBean resultBeanData) {
            return resultBeanData.getDataCode();
        }

        @Override
        protected List<TelderoHomePageVideoBean.Video> getResultInfoListData(TelderoHomePageVideoBean resultBeanData) {
            return resultBeanData.getVideoList();
        }

        @Override
        protected int getEmptyModuleId() {
            return 3;
        }

        @Override
        protected int onGetPageSize() {
            // Has to match the "8" page size sent in the request parameters, or paging and the
            // request get out of step.
            return 8;
        }
    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        /**
         * Horizontal gutter of 15dp. space2 is the 16dp top gap, and both are converted to pixels
         * once using the application context.
         */
        private int space1;
        private int space2;

        public InnerDecoration() {
            TelderoMyApplication application = TelderoMyApplication.getApplication();
            this.space1 = (int) TelderoScreenUtils.dp2px(application, 15f);
            this.space2 = (int) TelderoScreenUtils.dp2px(application, 16f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int adapterPosition = parent.getChildAdapterPosition(view);
            // Views without an adapter position, such as those being removed, keep the offsets set
            // by the base call.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The cast assumes the grid's adapter is a TelderoBaseRvExpandableAdapter, as set in
            // onViewCreated.
            TelderoBaseRvExpandableAdapter adapter = (TelderoBaseRvExpandableAdapter) parent.getAdapter();
            int viewType = adapter.getItemViewType(adapterPosition);
            switch (viewType) {
                // Only view type 1 gets spacing; other view types get no extra offsets.
                case 1:
                    // Worked example: if space1 is 45px, i is 22 and the inner gap is (int)(22 /
                    // 1.5) = 14. The left column then gets left 45 and right 14, and the right
                    // column gets left 14 and right 45.
                    int i = (int) (space1 / 2f);
                    StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    int spanIndex = layoutParams.getSpanIndex();
                    switch (spanIndex % 2) {
                        case 0:
                            outRect.left = space1;
                            outRect.right = (int) (i / 1.5f);
                            break;
                        case 1:
                            outRect.left = (int) (i / 1.5f);
                            outRect.right = space1;
                            break;
                    }
                    // Every type-1 item gets the same top gap, whichever column it is in.
                    outRect.top = space2;
                    break;
            }
        }
    }
}
