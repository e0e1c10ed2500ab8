/*
 * Shows a two-column staggered grid of short videos, topped by a banner header, for one of two
 * types chosen by the "key_type" argument. A refresh resets the page counter to 1 and asks for the
 * banner and the first video page. Load-more asks for whatever page mPageNo holds. The callbacks
 * in mLiveView append results and advance mPageNo only after a full page. The scroll listener
 * turns the banner header's offset into a tab alpha and reports it to a host that implements
 * TelderoOnHomeTabAlphaChangedListener. The type is written back to saved state, so a recreated
 * fragment keeps it.
 */
package com.teldero.main.ui.home.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoFragmentHome5gBinding;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.presenter.TelderoCommonPresenter;
import com.teldero.main.common.presenter.TelderoLivePresenter;
import com.teldero.main.common.presenter.view.TelderoICommonView;
import com.teldero.main.common.presenter.view.TelderoILiveView;
import com.teldero.main.common.presenter.view.impl.TelderoCommonViewImpl;
import com.teldero.main.common.presenter.view.impl.TelderoLiveViewImpl;
import com.teldero.main.common.refreshload.TelderoRecyclerViewTool;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.ui.base.TelderoBaseBindingFragment;
import com.teldero.main.ui.base.TelderoBasePresenter;
import com.teldero.main.ui.home.adapter.Home5GAdapter;
import com.teldero.main.ui.home.listener.TelderoOnHomeTabAlphaChangedListener;
import com.teldero.main.ui.video.TelderoFilmActivity;
import com.teldero.main.ui.video.viewholder.TelderoSmallVideoHolder;
import com.teldero.main.util.TelderoScreenUtils;
import com.jaltato.log.XLog;

import java.util.Map;

/**
 * 华夫会、知云会
 */
public class TelderoHome5GFragment extends TelderoBaseBindingFragment<TelderoFragmentHome5gBinding>
        implements TelderoSmallVideoHolder.Listener, SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener {
    public final static int TYPE_ZHIYUNHUI = 0;
    public final static int TYPE_HUAFUHUI = 1;
    /**
     * 200dp converted to pixels, used to turn the banner header's scroll distance into an alpha; a
     * header top of -100dp gives 0.5 and -200dp gives 1.0, and the division is not clamped beyond
     * that.
     */
    private final float DISTANCE_OFFSET = TelderoScreenUtils.dp2px(TelderoMyApplication.getApplication(), 200);
    private Home5GAdapter mAdapter;
    private TelderoLivePresenter mLivePresenter;
    private TelderoCommonPresenter commonPresenter;
    /**
     * Next page to request: set to 1 on refresh and incremented only after a page of 10 or more
     * videos arrives.
     */
    private int mPageNo;
    /**
     * Either TYPE_ZHIYUNHUI or TYPE_HUAFUHUI; it falls back to TYPE_ZHIYUNHUI when the bundle
     * lacks the key.
     */
    private int mType;

    /**
     * Stores the type under "key_type", the same key that onCreate reads and onSaveInstanceState
     * writes.
     */
    public static TelderoHome5GFragment createInstance(int type) {
        TelderoHome5GFragment fragment = new TelderoHome5GFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved state is read instead of the arguments; both hold the type
        // under the same key.
        Bundle argument = savedInstanceState == null ? getArguments() : savedInstanceState;
        mType = argument.getInt("key_type", TYPE_ZHIYUNHUI);
        // Field initializers run before onCreate, so viewCommon and mLiveView already exist when
        // the presenters receive them.
        commonPresenter = new TelderoCommonPresenter(viewCommon);
        mLivePresenter = new TelderoLivePresenter(mLiveView);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rcv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mAdapter = new Home5GAdapter(getActivity(), this);
        // With no item animator, clearing and appending children during a refresh is shown without
        // change animations.
        binding.rcv.setItemAnimator(null);
        binding.rcv.addItemDecoration(new InnerDecoration());
        binding.rcv.addOnScrollListener(mTabAlphaScrollListener);
        mAdapter.setOnLoadFailedListener(this);
        binding.rcv.setAdapter(mAdapter);
        binding.rllZhiyunhui.setOnRefreshListener(this);
        // Load-more is tied to this RecyclerView, so reaching its end calls onLoad.
        binding.rllZhiyunhui.setOnLoadListener(binding.rcv, this);
        binding.rllZhiyunhui.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        mPageNo = 1;
        // The banner id depends on the type, and only the first returned banner is used (see
        // onGetBannerSuccess).
        commonPresenter.getBanners(mType == TYPE_HUAFUHUI ? "35" : "34", "1");
        // Exactly one of the two flags is true for each known type, which tells the presenter
        // which video list to fetch.
        mLivePresenter.getSmallVideosOf5G(mPageNo, mType == TYPE_ZHIYUNHUI, mType == TYPE_HUAFUHUI);
    }

    @Override
    public void onLoad() {
        // Requests mPageNo as it stands; a successful full page has already advanced it, so this
        // fetches the following page.
        mLivePresenter.getSmallVideosOf5G(mPageNo, mType == TYPE_ZHIYUNHUI, mType == TYPE_HUAFUHUI);
    }

    @Override
    public void onRetryLoad() {
        // mPageNo is not advanced on failure, so a retry asks for the same page again.
        onLoad();
    }

    @Override
    public void onClickSmallVideo(TelderoHomePageVideoBean.Video smallVideo) {
        // Passes the current page counter and the adapter's already-loaded videos together with
        // the clicked video's id.
        TelderoFilmActivity.startFilmActivity(getContext(), mPageNo, smallVideo.getId(), mAdapter.getChilds(), TelderoParams.getFilmListParams("1", "", "", "", "", "", "", "", "", "1", "8"));
    }

    private TelderoICommonView viewCommon = new TelderoCommonViewImpl() {
        @Override
        public void onGetBannerSuccess(Map<String, String> xParam, TelderoBaseInfoList<TelderoClickBean> data) {
            super.onGetBannerSuccess(xParam, data);
            // An empty banner list leaves any existing header unchanged.
            if (data.size() > 0) {
                TelderoClickBean clickBean = data.getList().get(0);
                XLog.d("width[%s], height[%s]", clickBean.getThumb_width(), clickBean.getThumb_height());
                // 38: banner header view type
                int position = mAdapter.getHeaderPositionByViewType(38);
                // -1 means no banner header exists yet, so one is inserted at the top; otherwise
                // it is replaced in place, so repeated refreshes never stack duplicate headers.
                if (position == -1) {
                    mAdapter.addHeader(0, clickBean);
                } else {
                    mAdapter.updateHeader(position, clickBean);
                }
            }
        }
    };

    private RecyclerView.OnScrollListener mTabAlphaScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            final int[] poses = TelderoRecyclerViewTool.getRecyclerViewFirstCompleteVisiblePos(recyclerView, false, true);
            // Exits when no item is completely visible, leaving the last reported alpha in effect.
            if (poses == null || poses.length < 1 || poses[0] == RecyclerView.NO_POSITION) return;
            // When the first fully visible item is not the banner header, the header has scrolled
            // away and the tab is reported fully opaque.
            float alpha = 1.0f;
            int position = poses[0];
            if (mAdapter.getItemViewType(position) == 38) {
                final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
                // The holder can be null when the item is not currently laid out, and then nothing
                // is reported.
                if (holder == null) return;
                alpha = Math.abs(holder.itemView.getTop()) / DISTANCE_OFFSET;
            }
            // Only hosts implementing TelderoOnHomeTabAlphaChangedListener are told.
            if (listener instanceof TelderoOnHomeTabAlphaChangedListener) {
                ((TelderoOnHomeTabAlphaChangedListener)listener).onHomeTabAlphaChanged(TelderoHome5GFragment.this, alpha);
            }
        }
    };

    private TelderoILiveView mLiveView = new TelderoLiveViewImpl() {
        @Override
        public void onGetSmallVideosSuccess(TelderoBasePresenter.XParam xParam, TelderoHomePageVideoBean.Video.InfoList infoList) {
            super.onGetSmallVideosSuccess(xParam, infoList);
            // Whether this was a refresh is read from the request's own "page" parameter rather
            // than mPageNo, so each response is handled according to the page it answered.
            final boolean refresh = "1".equals(xParam.getParams().get("page"));
            // A refresh replaces the list, and later pages append to it.
            if (refresh) mAdapter.clearChild();
            mAdapter.addChild(infoList.getList());
            // Fewer than 10 items marks the last page and mPageNo stays put. For example, 10 items
            // on page 1 move mPageNo to 2 so the next load asks for page 2, while 7 items set the
            // no-more-data state.
            if (infoList.size() < 10) {
                binding.rllZhiyunhui.setStatusNoMoreData(!refresh);
            } else {
                mPageNo++;
                binding.rllZhiyunhui.setStatusLoading(true);
            }
            binding.rllZhiyunhui.onComplete(refresh);
        }

        @Override
        public void onGetSmallVideosFailed(TelderoBasePresenter.XParam xParam, int code, String message) {
            super.onGetSmallVideosFailed(xParam, code, message);
            final boolean refresh = "1".equals(xParam.getParams().get("page"));
            // Only the status changes here; the list and mPageNo are left as they were.
            binding.rllZhiyunhui.setStatusFailed(true);
            binding.rllZhiyunhui.onComplete(refresh);
        }
    };

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the type back under the key onCreate reads, so recreation restores it.
        outState.putInt("key_type", mType);
    }

    /**
     * Lets the box fragment tell the two types apart when this fragment reports a tab alpha.
     */
    public int getType() {
        return mType;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.teldero_fragment_home_5g;
    }

    /**
     * Adds spacing only to items of view type 37; all other view types get no offsets.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {
        /**
         * Pixel sizes of 15dp and 16dp, computed once in the constructor.
         */
        private int space1, space2;

        public InnerDecoration() {
            final TelderoMyApplication app = TelderoMyApplication.getApplication();
            space1 = (int)TelderoScreenUtils.dp2px(app, 15);
            space2 = (int)TelderoScreenUtils.dp2px(app, 16);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) return;
            // The adapter must be a TelderoBaseRvExpandableAdapter, or this cast throws.
            int viewType = ((TelderoBaseRvExpandableAdapter)parent.getAdapter()).getItemViewType(position);
            switch (viewType) {
                case 37:// video item
                    // The span index gives the column, which decides which side gets the full
                    // outer margin.
                    int columnIndex = ((StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex();
                    // Worked example with space1 = 30px: end = 15 and end / 1.5 = 10. A
                    // left-column item then gets left 30 and right 10, a right-column item gets
                    // left 10 and right 30, and the two inner gaps add up to 20px between the
                    // columns.
                    int end = (int)(space1 / 2f);
                    switch (columnIndex % 2) {
                        case 0:// left
                            outRect.left = space1;
                            outRect.right = (int)(end / 1.5f);
                            break;
                        case 1:// right
                            outRect.left = (int)(end / 1.5f);
                            outRect.right = space1;
                            break;
                    }
                    // Every video item also gets space2 above it, whichever column it is in.
                    outRect.top = space2;
                    break;
            }
        }
    }
}
