/*
 * Shows one group-buy category's goods in a three-column grid with pull-to-refresh, load-more and
 * a sort control. The category travels in the fragment arguments from createInstance to
 * onCreateView. Refresh, sort clicks and load-more all ask TelderoGroupPresenter for a page,
 * passing the category id, the sort method and direction, and page. onGetGroupCategoryGoodFinished
 * takes each result, fills the adapter, advances page and sets the load-more status, so page is
 * the state shared between requests and results.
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
import com.teldero.main.common.TelderoPauseOnScrollListener;
import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;
import com.teldero.main.entity.base.TelderoBaseInfoList;
import com.teldero.main.entity.group.TelderoGroupCategory;
import com.teldero.main.entity.group.TelderoGroupCategoryGood;
import com.teldero.main.ui.base.TelderoBaseToTopFragment;
import com.teldero.main.ui.group.presenter.TelderoGroupPresenter;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.TelderoHomeShopSequence;

public class TelderoGroupCategoryGoodsFragment extends
        TelderoBaseToTopFragment
        implements SwipeRefreshLayout.OnRefreshListener, TelderoRefreshLoadLayout.OnLoadListener,
        TelderoRefreshLoadLayout.OnLoadFailedListener, TelderoHomeShopSequence.SequenceClickCallback {

    private static final String KEY_GROUP_CATEGORY = "key_group_category";

    private TelderoHomeShopSequence sequence;
    private TelderoRefreshLoadLayout rll;
    private RecyclerView rcv;
    private TelderoGroupPresenter presenter;
    private TelderoGroupCategory category;
    private final int SPAN_COUNT = 3;
    /**
     * Next page to request: it is reset to 1 on refresh and advanced only when a full page
     * arrives.
     */
    private int page = 1;
    private TelderoGroupAdapter adapter;
    /**
     * Sort state sent with every request. It starts as MULTIPLE with an UNDEFINED direction and is
     * replaced by onSequenceClick.
     */
    private TelderoHomeShopSequence.Method method = TelderoHomeShopSequence.Method.MULTIPLE;
    private TelderoHomeShopSequence.Direction direction = TelderoHomeShopSequence.Direction.UNDEFINED;

    public static TelderoGroupCategoryGoodsFragment createInstance(TelderoGroupCategory category) {
        TelderoGroupCategoryGoodsFragment fragment = new TelderoGroupCategoryGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_GROUP_CATEGORY, category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createInstance must have been used, because a fragment built without arguments gets null
        // from getArguments() here.
        category = (TelderoGroupCategory) getArguments().getSerializable(KEY_GROUP_CATEGORY);
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_fragment_group_category_goods_fragment);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rll.setRefreshing(true);
    }

    @Override
    protected View getScrollableView() {
        return rcv;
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
    public void initView() {
        super.initView();
        presenter = new TelderoGroupPresenter(this);
        sequence = (TelderoHomeShopSequence) view.findViewById(R.id.sequence);
        sequence.initListener(this);
        rcv = (RecyclerView) view.findViewById(R.id.rcv);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = adapter.getItemViewType(position);
                // Empty and load rows take all three spans so they stretch across the grid, while
                // every other item fills one cell.
                return (type == adapter.getEmptyViewType() || type == adapter.getLoadViewType()) ? 3 : 1;
            }
        });
        rcv.setLayoutManager(manager);
        rcv.addItemDecoration(new InnerDecoration());
        rcv.addOnScrollListener(new TelderoPauseOnScrollListener(getActivity()));
        adapter = new TelderoGroupAdapter(getActivity());
        adapter.setOnLoadFailedListener(this);
        rcv.setAdapter(adapter);
        rll = (TelderoRefreshLoadLayout) view.findViewById(R.id.rll);
        rll.setOnRefreshListener(this);
        rll.setOnLoadListener(rcv, this);
    }

    /**
     * Insets goods cells (view type 4) so the three columns share the horizontal gap evenly. Each
     * cell gets zone = space / 4, split by column as 3z+z, 2z+2z or z+3z, which always totals 4z,
     * so cell widths stay equal. With a space of 40, zone is 10: column 0 gets 30 left and 10
     * right, column 1 gets 20 and 20, and column 2 gets 10 and 30.
     */
    private static class InnerDecoration extends RecyclerView.ItemDecoration {

        private int space = TelderoResUtil.getDimension(R.dimen.px27dp);
        private int space1 = TelderoResUtil.getDimension(R.dimen.px30dp);

        public InnerDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int lc = parent.getChildAdapterPosition(view);
            // A view that has no adapter position gets no offsets.
            if (lc == RecyclerView.NO_POSITION) return;
            int zone = space / 4;
            TelderoGroupAdapter adapter = (TelderoGroupAdapter) parent.getAdapter();
            int type = adapter.getItemViewType(lc);
            if (type != 4) return;
            // The column comes from the index returned by getChildPosition, not from the adapter
            // position lc.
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
            // Only indices 0 to 2, the first row, get space1 on top; every goods cell gets space1
            // below.
            if (position >= 0) {
                if (position < 3) {
                    outRect.top = space1;
                }
            }
            outRect.bottom = space1;
        }
    }

    @Override
    public void onSequenceClick(TelderoHomeShopSequence.Method method, TelderoHomeShopSequence.Direction direction) {
        // A sort change restarts from page 1 with the new method and direction.
        this.method = method;
        this.direction = direction;
        onRefresh();
    }

    /**
     * Handles a page result. On refresh the adapter is cleared first. Fewer than 10 items marks no
     * more data, passing false on refresh and true on load-more, while 10 or more advances page
     * and keeps load-more on. For example, a refresh that returns 10 moves page to 2; if the next
     * load returns 4, the status becomes no more data with true and page stays at 2. A null info
     * leaves the adapter untouched, and on a refresh the empty row is then shown. onComplete runs
     * in every case.
     */
    public void onGetGroupCategoryGoodFinished(boolean refresh, TelderoBaseInfoList<TelderoGroupCategoryGood> info, String message) {
        boolean empty = true;
        if (info != null) {
            if (refresh) {
                adapter.clear();
            }
            final int size = info.size();
            if (!(empty = (size <= 0))) {
                adapter.addChild(info.getList());
            }
            if (size < 10) {
                rll.setStatusNoMoreData(refresh ? false : true);
            } else {
                ++page;
                rll.setStatusLoading(true);
            }
        }
        if (refresh) {
            if (empty) {
                // Shown only on a refresh whose info was null or had no items.
                adapter.showEmpty(new TelderoBaseRvExpandableAdapter.Empty(0, 5));
            }
        }
        rll.onComplete(refresh);
    }

    @Override
    public void onRefresh() {
        // Restarts paging; the adapter is cleared only when the result arrives.
        page = 1;
        presenter.getGroupCategoryGoods(category.getCid(), method.value(), page, direction.value());
    }

    @Override
    public void onLoad() {
        // Asks for the current page, which the last full result has already advanced.
        presenter.getGroupCategoryGoods(category.getCid(), method.value(), page, direction.value());
    }

    @Override
    public void onRetryLoad() {
        // Retries the same page, since page moves only after a full result.
        onLoad();
    }
}
