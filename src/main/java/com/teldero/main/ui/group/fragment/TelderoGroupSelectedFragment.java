/*
 * Shows a single-column paged list of selected goods fetched through
 * TelderoGroupPresenter.getGroupSelectGoods, with header slot 0 holding a banner bean and header
 * slot 1 holding the whole refresh result. initView binds the views before initData builds the
 * presenter, grid and adapter. A pull resets page to 1 and requests again, while onLoad asks for
 * the current page. onGetGroupSelectGoodFinished fills slot 1 and the children, decides from the
 * last bean whether more pages remain, and toggles the empty view.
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
import com.teldero.main.entity.common.TelderoHomePageBannerBean;
import com.teldero.main.entity.group.TelderoGroupSelect;
import com.teldero.main.ui.base.TelderoBaseSimpleListPresenter;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;

import java.util.ArrayList;

public class TelderoGroupSelectedFragment extends TelderoBaseToTopFragment implements TelderoBaseSimpleListPresenter.Listener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener{

    private RecyclerView recyclerView;
    private final int SPAN_COUNT = 1;
    private TelderoRefreshLoadLayout refreshLayout;
    private TelderoGroupAdapter adapter;
    private TelderoGroupPresenter presenter;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmptyContent;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_layout_group_selected_fragment);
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
                // Both branches return 1, so with one column every item, the empty and load rows
                // included, fills the row.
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
     * Next page to request; set to 1 by a pull and raised only when a batch passes the fullness
     * test in onGetGroupSelectGoodFinished.
     */
    private int page = 1;

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            presenter.getGroupSelectGoods( 0, 0L, 0, page, "");
            // Slot 0 gets a new banner bean if no view type 15 header is found; otherwise its bean
            // is replaced.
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
        presenter.getGroupSelectGoods( 0, 0L, 0, page, "");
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
     * Scratch list reused across refreshes to hold every bean after the first; it is cleared
     * before each fill.
     */
    private ArrayList<TelderoGroupSelect.ListBean> listBeans = new ArrayList<>();
    /**
     * A null infoList only stops the spinner and, on refresh, shows the empty view; a non-null one
     * must carry a non-null list, since getList() is read without a check.
     */
    public void onGetGroupSelectGoodFinished(boolean isRefresh, TelderoGroupSelect.InfoBean infoList, String errorCode) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        boolean isEmpty = true;
        if (infoList != null) {
            if (isRefresh){
                adapter.clearChild();
                adapter.clearFooter();
                // On each refresh, header slot 1 is added when no view type 17 header exists, or
                // updated with the new infoList otherwise.
                if (adapter.findHeaderFirstPositionByViewType(17) == -1){
                    adapter.addHeader(1, infoList);
                }else{
                    adapter.updateHeader(1, infoList);
                }
            }
            int size = infoList.getList().size();
            isEmpty = size <= 0;
            if (!isEmpty){
                // For example, a refresh with 4 beans adds beans 1 to 3 as children and a refresh
                // with just 1 bean adds none, while a load-more appends every bean.
                if (isRefresh){
                    // On refresh the first item is shown by the header, so only the rest become children
                    if (infoList.getList().size() > 1){
                        listBeans.clear();
                        int length = infoList.getList().size();
                        for (int i = 1; i < length; i++) {
                            listBeans.add(infoList.getList().get(i));
                        }
                        adapter.addChild(listBeans);
                    }
                }else {
                    adapter.addChild(infoList.getList());
                }

            }

            // Stays true for an empty batch, so an empty result always ends paging.
            boolean noMoreData = true;
            if (!isEmpty){
                // More pages are assumed only when the batch has at least 3 beans and the last
                // bean's key list has at least 3 entries: 5 beans ending with 3 keys keep loading
                // and raise page by one, while 5 beans ending with 2 keys, or just 2 beans, stop
                // it.
                int itemTotal = infoList.getList().get(size - 1).getKey().size();
                noMoreData = (itemTotal < 3 || size < 3 );
            }else {
                // An empty refresh removes header slot 1 again when a view type 17 header is
                // present, leaving only the empty view.
                if (isRefresh && adapter.findHeaderFirstPositionByViewType(17) != -1){
                    adapter.removeHeader(1);
                }
            }

            if (noMoreData){
                // The flag is false after a refresh and true after a load-more.
                refreshLayout.setStatusNoMoreData(!isRefresh);
            }else{
                page++;
                refreshLayout.setStatusLoading(true);
            }
            refreshLayout.onComplete(isRefresh);
        }

        // Only an empty or null refresh reveals the empty view; any load-more hides it.
        if (isRefresh && isEmpty){
            recyclerViewWithEmptyContent.setEmptyHidden(false);
        }else {
            recyclerViewWithEmptyContent.setEmptyHidden(true);
        }
    }

}
