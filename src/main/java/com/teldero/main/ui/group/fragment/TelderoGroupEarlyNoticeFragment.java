/*
 * Shows the group-buy early-notice goods as a one-column list with a banner header,
 * pull-to-refresh and load-more, inside a TelderoRecyclerViewWithEmpty that supplies the
 * RecyclerView and an empty-state view. initView finds the views; initData, which needs them,
 * wires up the presenter, adapter and listeners and turns on the refresh indicator. Refresh and
 * load-more ask TelderoGroupPresenter for the current page. onGetGroupNewestGoodFinished takes
 * each result, fills the adapter, advances page and toggles the empty view.
 */
package com.teldero.main.ui.group.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;
import com.teldero.main.adapter.base.TelderoBaseRvExpandableAdapter;
import com.teldero.main.adapter.group.TelderoGroupAdapter;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.common.TelderoHomePageBannerBean;
import com.teldero.main.entity.group.TelderoGroupCategoryGood;
import com.teldero.main.ui.base.TelderoBaseSimpleListPresenter;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;

/**
 * 拼团今日上新
 */

public class TelderoGroupEarlyNoticeFragment extends
        TelderoBaseToTopFragment implements TelderoBaseSimpleListPresenter.Listener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener {

    private RecyclerView recyclerView;
    private TelderoGroupPresenter presenter;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmptyContent;
    /**
     * One column, so every item spans the full width.
     */
    private final int SPAN_COUNT = 1;
    private int page = 1;
    private TelderoGroupAdapter adapter;
    /**
     * Refresh restarts at page 1 and sets up the banner header at slot 0. It adds one when no
     * header of view type 15 is found and otherwise updates slot 0, so repeated refreshes do not
     * add more banners.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            presenter.getGroupHomeGoods(3, 0L, 0, page, "");
            if (adapter.findHeaderFirstPositionByViewType(15) == -1) {
                adapter.addHeader(0, new TelderoHomePageBannerBean());
            } else {
                adapter.updateHeader(0, new TelderoHomePageBannerBean());
            }
        }
    };

    private TelderoRefreshLoadLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_layout_group_newest_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        refreshLayout = (TelderoRefreshLoadLayout) view.findViewById(R.id.srl_group_newest);
        recyclerViewWithEmptyContent = (TelderoRecyclerViewWithEmpty) findViewById(R.id.erv_order_content);
        // The list lives inside the wrapper, so the layout manager and adapter go on this inner
        // RecyclerView.
        recyclerView = recyclerViewWithEmptyContent.getRecyclerView();
        recyclerViewWithEmptyContent.setFirstTitleColor(R.color.color_999999);
        recyclerViewWithEmptyContent.setEmptyMessage(R.mipmap.teldero_group_host_empty_background, getResources().getString(R.string.string_order_host_nodata), null);
        // The empty view stays hidden until a refresh comes back with nothing.
        recyclerViewWithEmptyContent.setEmptyHidden(true);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new TelderoGroupPresenter(this);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                return (type == adapter.getEmptyViewType() || type == adapter.getLoadViewType()) ? 1 : 1;
            }
        });
        // recyclerView and refreshLayout come from initView, so initView must have run before this
        // point or these calls hit null.
        recyclerView.setLayoutManager(manager);
        adapter = new TelderoGroupAdapter(getActivity());
        adapter.setOnLoadFailedListener(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnLoadListener(recyclerView, this);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        // This only turns on the spinner; onGetGroupNewestGoodFinished turns it off.
        refreshLayout.setRefreshing(true);
    }

    @Override
    protected View getScrollableView() {
        return recyclerView;
    }

    @Override
    protected boolean autoAddGoBackView() {
        return true;
    }

    @Override
    protected boolean autoAddScrollListenerWhenRecyclerView() {
        return true;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space = TelderoResUtil.getDimension(R.dimen.px27dp);
        private int space1 = TelderoResUtil.getDimension(R.dimen.px30dp);

        public InnerDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int lc = parent.getChildAdapterPosition(view);
            if (lc == RecyclerView.NO_POSITION) return;
            int zone = space / 4;
            TelderoGroupAdapter adapter = (TelderoGroupAdapter) parent.getAdapter();
            int type = adapter.getItemViewType(lc);
            if (type != 14) return;
            int position = adapter.getChildPosition(lc);
            switch (position % 3) {
                case 0:
                    outRect.left = zone * 3;
                    outRect.right = zone;
                    break;
                case 1:
                    outRect.left = outRect.right = zone << 1;
                    break;
                case 2:
                    outRect.left = zone;
                    outRect.right = zone * 3;
                    break;
            }
            if (position >= 0) {
                if (position < 3) {
                    outRect.top = space1;
                }
            }
            outRect.bottom = space1;
        }
    }

    @Override
    public void onLoad() {
        // Requests the current page, which the last full result has already advanced.
        presenter.getGroupHomeGoods(3, 0L, 0, page, "");
    }

    @Override
    public void onRetryLoad() {
        // Retries the same page, since page moves only after a full result.
        onLoad();

    }

    /**
     * Exposes the refresh layout and adapter through TelderoBaseSimpleListPresenter.Listener.
     */
    @Override
    public TelderoRefreshLoadLayout onGetRefreshLoadLayout() {
        return refreshLayout;
    }

    @Override
    public TelderoBaseRvExpandableAdapter onGetExpandableAdapter() {
        // Returns the adapter created in initData, which is null before initData runs.
        return adapter;
    }

    /**
     * Handles a page result, stopping the spinner first. On refresh only children and footers are
     * cleared, with no header-clearing call, so the banner set up in onRefresh is not removed
     * here. Fewer than 9 items marks no more data (false on refresh, true on load-more), while 9
     * or more advances page. For example, a refresh that returns 9 moves page to 2; a load that
     * then returns 0 sets no more data with true and, not being a refresh, keeps the empty view
     * hidden. onComplete runs only when info is non-null. The empty view shows only for a refresh
     * that got null or no items.
     */
    public void onGetGroupNewestGoodFinished(boolean refresh, TelderoBaseInfoList<TelderoGroupCategoryGood> info, String message) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        boolean empty = true;
        if (info != null) {
            // 刷新情况下
            if (refresh) {
                // 清除所有商品
                adapter.clearChild();
                // 清除所有Footer
                adapter.clearFooter();
            }
            final int size = info.size();
            if (!(empty = (size <= 0))) {
                adapter.addChild(info.getList());
            }
            if (size < 9) {
                refreshLayout.setStatusNoMoreData(refresh ? false : true);
            } else {
                ++page;
                refreshLayout.setStatusLoading(true);
            }
            refreshLayout.onComplete(refresh);
        }
        if (refresh && empty) {
            recyclerViewWithEmptyContent.setEmptyHidden(false);
        } else {
            recyclerViewWithEmptyContent.setEmptyHidden(true);
        }
    }
}
