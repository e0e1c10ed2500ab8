/*
 * Shows a single-column paged list of goods fetched through TelderoGroupPresenter with list type
 * 2, using the same layout resource as the newest-goods screen. initView binds the refresh layout
 * and the list with its empty view, then initData creates the presenter, grid and adapter, so
 * initView must run first. A pull resets page to 1 and asks for page 1, while onLoad asks for the
 * current page. onGetGroupNewestGoodFinished replaces or appends the children, advances the page
 * after each full batch and shows the empty view only for an empty refresh; no item decoration is
 * added.
 */
package com.teldero.main.ui.group.fragment;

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
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;

public class TelderoGroupRankingListtFragment extends TelderoBaseToTopFragment implements TelderoBaseSimpleListPresenter.Listener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener{

    private RecyclerView recyclerView;
    /**
     * With one column every row spans the full width.
     */
    private final int SPAN_COUNT = 1;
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
                int viewType = adapter.getItemViewType(position);
                // Both branches return 1, so every item, including the empty and load rows and
                // view type 15, fills the single column.
                if (viewType == adapter.getEmptyViewType()
                        || viewType == adapter.getLoadViewType()
                        || viewType == 15 ) {
                    return 1;
                }

                return 1;
            }
        });

        recyclerView.setLayoutManager(manager);
        adapter = new TelderoGroupAdapter(getActivity());
        adapter.setOnLoadFailedListener(this);
        recyclerView.setAdapter(adapter);
        // This fragment answers load-more through onLoad, which requests the page counter's
        // current value.
        refreshLayout.setOnLoadListener(recyclerView, this);
        refreshLayout.setOnRefreshListener(onRefreshListener);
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
     * Next page to ask for; back to 1 on each pull and raised by one only after a batch of at
     * least 9 items.
     */
    private int page = 1;

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            presenter.getGroupHomeGoods(2, 0L, 0, page, "");
            // A banner bean is inserted at header slot 0 when no view type 15 header is found;
            // otherwise slot 0 gets a new bean, so pulls do not add further headers.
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
        presenter.getGroupHomeGoods(2, 0L, 0, page, "");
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
     * A refresh clears the children and footer before adding; a load-more appends. A null infoList
     * only stops the spinner and leaves the page and load status alone.
     */
    public void onGetGroupNewestGoodFinished(boolean isRefresh, TelderoBaseInfoList<TelderoGroupCategoryGood> infoList, String errorCode) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Remains true on a null result, so a null refresh reveals the empty view.
        boolean isEmpty = true;
        if (infoList != null) {
            if (isRefresh){
                adapter.clearChild();
                adapter.clearFooter();
            }
            int size = infoList.size();
            isEmpty = size <= 0;
            if (!isEmpty)  adapter.addChild(infoList.getList());
            // Fewer than 9 items ends paging: 12 items move page from 1 to 2 and keep loading,
            // while 5 items mark no more data. setStatusNoMoreData gets false after a refresh and
            // true after a load-more.
            boolean noMoreData = size < 9;
            if (noMoreData){
                refreshLayout.setStatusNoMoreData(!isRefresh);
            }else{
                page++;
                refreshLayout.setStatusLoading(true);
            }
            refreshLayout.onComplete(isRefresh);
        }

        // Load-more batches always hide the empty view, even when they bring nothing.
        if (isRefresh && isEmpty){
            recyclerViewWithEmptyContent.setEmptyHidden(false);
        }else {
            recyclerViewWithEmptyContent.setEmptyHidden(true);
        }
    }

}
