/*
 * Shows a three-column paged grid of goods fetched through TelderoGroupPresenter with list type 1,
 * backed by TelderoGroupAdapter inside a pull-to-refresh layout that also drives load-more.
 * initView binds the views, then initData builds the grid, presenter and adapter on top of them,
 * so initView must run first. A pull resets the shared page counter to 1 and requests again, while
 * onLoad requests the current page. onGetGroupNewestGoodFinished replaces or appends the children,
 * advances the page after each full batch and toggles the empty view, and InnerDecoration spaces
 * the child cells.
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

public class TelderoGroupNewestFragment extends TelderoBaseToTopFragment implements TelderoBaseSimpleListPresenter.Listener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener{

    private RecyclerView recyclerView;
    /**
     * Column count of the grid; the span lookup returns the same 3 for full-width rows and
     * InnerDecoration also assumes three columns, so all three must change together.
     */
    private final int SPAN_COUNT = 3;
    private TelderoRefreshLoadLayout refreshLayout;
    private TelderoGroupAdapter adapter;
    private TelderoGroupPresenter presenter;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmptyContent;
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
    public void initRequest() {

    }

    @Override
    public void initView() {
        super.initView();
        refreshLayout = (TelderoRefreshLoadLayout) view.findViewById(R.id.srl_group_newest);
        recyclerViewWithEmptyContent = (TelderoRecyclerViewWithEmpty)findViewById(R.id.erv_order_content);
        recyclerView = recyclerViewWithEmptyContent.getRecyclerView();
        recyclerViewWithEmptyContent.setFirstTitleColor(R.color.color_999999);
        recyclerViewWithEmptyContent.setEmptyMessage(R.mipmap.teldero_group_host_empty_background,getResources().getString(R.string.string_order_host_nodata),null);
        recyclerViewWithEmptyContent.setEmptyHidden(true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        super.initData();
        presenter = new TelderoGroupPresenter(this);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter field is assigned further down this method; the lookup only reads it
                // once the grid lays out items.
                int viewType = adapter.getItemViewType(position);
                // The empty and load rows and view types 15 and 16 take all three columns; every
                // other item takes one cell.
                if (viewType == adapter.getEmptyViewType()
                        || viewType == adapter.getLoadViewType()
                        || viewType == 15
                        || viewType == 16) {
                    return 3;
                }

                return 1;
            }
        });

        recyclerView.setLayoutManager(manager);
        // The decoration casts the RecyclerView's adapter to TelderoGroupAdapter, so it must stay
        // paired with that adapter type.
        recyclerView.addItemDecoration(new InnerDecoration());
        adapter = new TelderoGroupAdapter(getActivity());
        adapter.setOnLoadFailedListener(this);
        recyclerView.setAdapter(adapter);
        // Registers this fragment as the load listener for this RecyclerView, so its onLoad
        // requests the next page.
        refreshLayout.setOnLoadListener(recyclerView, this);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        // Starts with the refresh indicator shown; onGetGroupNewestGoodFinished turns it off when
        // a result arrives.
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

    /**
     * Next page to request, starting at 1; reset by a pull and raised by one only after a batch of
     * 9 or more items, so a short batch leaves it unchanged.
     */
    private int page = 1;

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            presenter.getGroupHomeGoods(1, 0L, 0, page, "");
            // If no header of view type 15 is found, a new banner bean is inserted at header slot
            // 0; otherwise slot 0 gets a fresh bean instead of another header being added.
            if (adapter.findHeaderFirstPositionByViewType(15) == -1){
                TelderoHomePageBannerBean homePageBanner = new TelderoHomePageBannerBean();
                adapter.addHeader(0, homePageBanner);
            }else{
                adapter.updateHeader(0, new TelderoHomePageBannerBean());
            }
        }
    };

    @Override
    public void onLoad() {
        presenter.getGroupHomeGoods(1, 0L, 0, page, "");
    }

    @Override
    public void onRetryLoad() {
        onLoad();
    }

    @Override
    public TelderoRefreshLoadLayout onGetRefreshLoadLayout() {
        return refreshLayout;
    }

    @Override
    public TelderoBaseRvExpandableAdapter onGetExpandableAdapter() {
        return adapter;
    }

    /**
     * Applies one loaded batch: a refresh replaces the children and footer, a load-more appends.
     * With infoList null the spinner still stops, but the children, page and load status stay as
     * they were.
     */
    public void onGetGroupNewestGoodFinished(boolean isRefresh, TelderoBaseInfoList<TelderoGroupCategoryGood> infoList, String errorCode) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Stays true when infoList is null, so a null refresh shows the empty view while a null
        // load-more hides it.
        boolean isEmpty = true;
        if (infoList != null) {
            if (isRefresh){
                adapter.clearChild();
                adapter.clearFooter();
            }
            int size = infoList.size();
            isEmpty = size <= 0;
            if (!isEmpty)  adapter.addChild(infoList.getList());
            // A batch of fewer than 9 items is treated as the last: 9 items move page from 1 to 2
            // and keep loading, while 4 items mark no more data and leave page where it is.
            boolean noMoreData = size < 9;
            if (noMoreData){
                // The flag is false after a refresh and true after a load-more.
                refreshLayout.setStatusNoMoreData(!isRefresh);
            }else{
                page++;
                refreshLayout.setStatusLoading(true);
            }
            refreshLayout.onComplete(isRefresh);
        }

        // The empty view shows only for a refresh that produced no items; appended batches always
        // hide it.
        if (isRefresh && isEmpty){
            recyclerViewWithEmptyContent.setEmptyHidden(false);
        }else {
            recyclerViewWithEmptyContent.setEmptyHidden(true);
        }
    }

    // Spaces the three-column child items so the outer gaps are wider than the inner ones
    private static class InnerDecoration extends RecyclerView.ItemDecoration{

        /**
         * Base gap; the horizontal offsets are quarters of it, so any remainder when it is not a
         * multiple of 4 is dropped.
         */
        private int space = TelderoResUtil.getDimension(R.dimen.px40dp);
        private int spaceTop = TelderoResUtil.getDimension(R.dimen.px10dp);
        private int spaceButtom = TelderoResUtil.getDimension(R.dimen.px32dp);

        public InnerDecoration() {}

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION){
                return;
            }
            int minSpace = space / 4;
            TelderoGroupAdapter rvAdapter = (TelderoGroupAdapter) parent.getAdapter();
            int itemType = rvAdapter.getItemViewType(position);
            // Only items of view type 12 get offsets; every other type keeps zero margins.
            if (itemType == 12){
                int realPosition = rvAdapter.getChildPosition(position);
                // The column comes from the child index, not the grid's span index, which matches
                // only while every item before the children fills a whole row, as the span lookup
                // makes types 15 and 16 do.
                int spanIndex = realPosition % 3;
                // Each column gets four quarters in total, so cells stay equal in width: with a 40
                // px base, columns 0, 1 and 2 get left/right of 30/10, 20/20 and 10/30.
                switch (spanIndex){
                    case 0:
                        outRect.left = minSpace * 3;
                        outRect.right = minSpace;
                        break;
                    case 1:
                        outRect.right = outRect.left = minSpace * 2;
                        break;
                    case 2:
                        outRect.left = minSpace;
                        outRect.right = minSpace * 3;
                        break;
                }
                // Children 0 to 2 form the first row and get the extra top gap; every child gets
                // the bottom gap.
                if(realPosition >= 0 && realPosition < 3){
                    outRect.top = spaceTop;
                }
                outRect.bottom = spaceButtom;
            }
        }
    }

}
