/*
 * Puts header and footer views around an inner adapter's rows by shifting positions. Positions
 * below the header count are headers, positions at or after headers plus inner rows are footers,
 * and the rest go to the inner adapter minus the header count. Header and footer view types carry
 * the view's list index above a base constant, so onCreateViewHolder can take the view back out of
 * its list. Attached to a grid, it replaces the span lookup so headers and footers fill a whole
 * row.
 */
package com.teldero.main.adapter.base;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views above its rows and footer views below them. Header and
 * footer rows take the whole width of a grid.
 */
public class TelderoHeaderAndFooterWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type is base plus index, e.g. the second header is 100001 and the first footer 200000; the
     * inner adapter's own types must stay below 100000 or they would be taken for headers.
     */
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private List<View> mHeaderViews = new ArrayList<>();
    private List<View> mFootViews = new ArrayList<>();
    private RecyclerView.Adapter mInnerAdapter;

    public TelderoHeaderAndFooterWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Footers are tested first because every footer type is also at least the header base.
        if (viewType >= BASE_ITEM_TYPE_FOOTER) {
            return new RecyclerView.ViewHolder(mFootViews.get(viewType - BASE_ITEM_TYPE_FOOTER)) {
            };
        }
        if (viewType >= BASE_ITEM_TYPE_HEADER) {
            return new RecyclerView.ViewHolder(mHeaderViews.get(viewType - BASE_ITEM_TYPE_HEADER)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return BASE_ITEM_TYPE_HEADER + position;
        } else if (isFooterViewPos(position)) {
            // E.g. 2 headers and 5 rows: position 8 gives 200000 + 8 - 2 - 5 = 200001, the second
            // footer.
            return BASE_ITEM_TYPE_FOOTER + position - getHeadersCount() - getRealItemCount();
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            // Header and footer views are shown as given; nothing binds them.
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeaderViewPos(position) || isFooterViewPos(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    // The previous lookup receives the wrapper's position, headers included.
                    return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
                }
            });
        }
    }

    private boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    private boolean isFooterViewPos(int position) {
        return position >= getHeadersCount() + getRealItemCount();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    /**
     * Removes every header view.
     */
    public void removeHeaderView() {
        // Neither this nor the add methods notify the RecyclerView, so the caller must refresh it
        // after a change.
        mHeaderViews.clear();
    }

    public void addFooterView(View view) {
        mFootViews.add(view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    /**
     * Whether the wrapped adapter has no rows (headers and footers not counted).
     */
    public boolean isDataEmpty() {
        return getRealItemCount() == 0;
    }
}
