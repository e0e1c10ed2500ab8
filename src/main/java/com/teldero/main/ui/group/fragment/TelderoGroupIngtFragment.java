/*
 * Shows a one-column list of group goods that TelderoGroupPresenter fills one page at a time.
 * initView finds the refresh layout and the empty-view wrapper. initData uses those views to build
 * the presenter, grid layout and adapter, and it wires the refresh and load-more listeners. A
 * refresh resets paging and adds or renews a banner header at the top, while load-more and retry
 * reuse the stored lasttime and page. onGetGroupIngGoodFinished applies each result, shares page
 * and infoLocal with the request side, and decides whether more pages can be loaded.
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
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.common.TelderoHomePageBannerBean;
import com.teldero.main.entity.group.TelderoGroupListBean;
import com.teldero.main.ui.base.TelderoBaseSimpleListPresenter;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.emptyrecyle.TelderoRecyclerViewWithEmpty;

/**
 * Goods list fragment paged through TelderoGroupPresenter. Paging sends the lasttime from the
 * latest response plus a page number, and a pull-to-refresh resets both.
 */
public class TelderoGroupIngtFragment extends TelderoBaseToTopFragment implements TelderoBaseSimpleListPresenter.Listener, TelderoRefreshLoadLayout.OnLoadListener, TelderoRefreshLoadLayout.OnLoadFailedListener {
    private TelderoRefreshLoadLayout refreshLayout;
    private TelderoGroupAdapter adapter;
    private TelderoRecyclerViewWithEmpty recyclerViewWithEmptyContent;
    private RecyclerView recyclerView;
    /**
     * Holds the info of the last response that carried one. A refresh sets it to null, so onLoad
     * sends nothing until the first page after that refresh has arrived.
     */
    private TelderoGroupListBean.InfoBean infoLocal;
    private final int SPAN_COUNT = 1;
    /**
     * Page number sent with the next load-more request. It starts at 1, a refresh puts it back to
     * 1, and it rises only after a response that lists at least 9 items.
     */
    private int page = 1;
    private TelderoGroupPresenter presenter;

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
    protected View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void initRequest() {

    }

    @Override
    public void initView() {
        super.initView();
        refreshLayout = view.findViewById(R.id.srl_group_newest);
        recyclerViewWithEmptyContent = findViewById(R.id.erv_order_content);
        recyclerView = recyclerViewWithEmptyContent.getRecyclerView();
        recyclerViewWithEmptyContent.setFirstTitleColor(R.color.color_999999);
        recyclerViewWithEmptyContent.setEmptyMessage(R.mipmap.teldero_group_host_empty_background,
                getResources().getString(R.string.string_order_host_nodata), null);
        // The empty view stays hidden while loading and is shown only by onGetGroupIngGoodFinished
        // when a refresh yields no items.
        recyclerViewWithEmptyContent.setEmptyHidden(true);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new TelderoGroupPresenter(this);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        // The lookup reads the adapter field only when the grid lays out, which is why the adapter
        // can be created below. Both branches return SPAN_COUNT, so with one span every item fills
        // the whole row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return viewType == adapter.getEmptyViewType() || viewType == adapter.getLoadViewType() ? SPAN_COUNT : SPAN_COUNT;
            }
        });
        recyclerView.setLayoutManager(manager);
        adapter = new TelderoGroupAdapter(getActivity());
        adapter.setOnLoadFailedListener(this);
        recyclerView.setAdapter(adapter);
        // Load-more is tied to this recycler's scrolling and reports through onLoad, and failed
        // loads reach onRetryLoad through the adapter listener set above.
        refreshLayout.setOnLoadListener(recyclerView, this);
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void initListener() {

    }

    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Starts over with page 1 and no stored info, so this request goes out with an empty
            // lasttime and onLoad stays blocked until its reply stores new info.
            page = 1;
            infoLocal = null;
            presenter.getGroupListGoods("", page);
            // Only one header of view type 15 is kept: it is inserted at position 0 when absent
            // and replaced with a new banner bean on later refreshes.
            if(adapter.findHeaderFirstPositionByViewType(15) == -1){
                adapter.addHeader(0, new TelderoHomePageBannerBean());
            }else {
                adapter.updateHeader(0, new TelderoHomePageBannerBean());
            }
        }
    };

    private static class InnerDecoration extends RecyclerView.ItemDecoration{
        private int space = TelderoResUtil.getDimension(R.dimen.px27dp);
        private int space1 = TelderoResUtil.getDimension(R.dimen.px30dp);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int position = parent.getChildAdapterPosition(view);
            if(position == RecyclerView.NO_POSITION) return;
            int fixSpace = space / 4;
            TelderoGroupAdapter adapter = (TelderoGroupAdapter) parent.getAdapter();
            if(adapter.getItemViewType(position) == 8){
                int childPosition = adapter.getChildPosition(position);
                switch (childPosition % 3) {
                    case 0:
                        outRect.left = fixSpace * 3;
                        outRect.right = fixSpace;
                        break;
                    case 1:
                        outRect.left = fixSpace * 2;
                        outRect.right = fixSpace * 2;
                        break;
                    case 2:
                        outRect.left = fixSpace;
                        outRect.right = fixSpace * 3;
                        break;
                }
                // only the first row gets top spacing
                if(childPosition >= 0 && childPosition < 3){
                    outRect.top = space1;
                }
                outRect.bottom = space1;
            }
        }
    }

    @Override
    public void onLoad() {
        // Load-more needs a non-empty lasttime from the latest info; without one, for example
        // right after a refresh, nothing is requested.
        if(infoLocal != null && !TelderoTools.isEmpty(infoLocal.getLasttime())){
            presenter.getGroupListGoods(infoLocal.getLasttime(), page);
        }
    }

    @Override
    public void onRetryLoad() {
        // Retry resends the same lasttime and page, since both change only on a refresh or after a
        // result with non-null info.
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
     * Applies one page result: it stops the spinner, stores info, appends its list and then picks
     * the next paging state. When info is null, only the spinner and the empty view change, so
     * page and infoLocal keep their old values.
     */
    public void onGetGroupIngGoodFinished(boolean isRefresh, TelderoGroupListBean.InfoBean info, String errorMessage) {
        boolean isEmpty = true;
        if (refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
        if (info != null) {
            infoLocal = info;
            if (isRefresh) {
                // Only a refresh clears the old rows and footer; load-more results are appended
                // after them.
                adapter.clearChild();
                adapter.clearFooter();
            }
            // with no open team the engine drops the empty list
            int nowSize = infoLocal.getList() == null ? 0 : infoLocal.getList().size();
            isEmpty = nowSize <= 0;
            if(!isEmpty){
                adapter.addChild(infoLocal.getList());
            }
            // Fewer than 9 items counts as the last page. With 5 items, page stays put and loading
            // stops, while 9 or more raise page, say from 1 to 2, and keep loading on.
            if(nowSize < 9){
                // The flag is passed as !isRefresh, so it is false after a short refresh and true
                // only after a short load-more page.
                refreshLayout.setStatusNoMoreData(!isRefresh);
            }else {
                page++;
                refreshLayout.setStatusLoading(true);
            }
            refreshLayout.onComplete(isRefresh);
        }
        // The empty view appears only for a refresh with no items, which includes a refresh whose
        // info is null; any load-more result hides it.
        if (isRefresh && isEmpty) {
            recyclerViewWithEmptyContent.setEmptyHidden(false);
        }else {
            recyclerViewWithEmptyContent.setEmptyHidden(true);
        }
    }
    @Override
    protected boolean autoAddGoBackView() {
        return true;
    }

    @Override
    protected boolean autoAddScrollListenerWhenRecyclerView() {
        return true;
    }
}
