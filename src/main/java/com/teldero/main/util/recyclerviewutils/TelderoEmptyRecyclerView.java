/*
 * A RecyclerView that swaps itself with a placeholder view when its adapter holds no data.
 * setAdapter moves one shared data observer from the old adapter to the new one. Each insert,
 * remove or full change that adapter reports runs checkIfEmpty, which shows either the list or the
 * placeholder, never both. The placeholder must be set through one of the setTeldeRoEmptyView
 * overloads before any check has effect.
 */
package com.teldero.main.util.recyclerviewutils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.teldero.main.adapter.base.TelderoHeaderAndFooterWrapper;

public class TelderoEmptyRecyclerView extends RecyclerView {

    private static final String TAG = "EmptyRecyclerView";

    private TelderoEmptyView telderoEmptyView;

    public TelderoEmptyRecyclerView(Context context) {
        super(context);
    }

    public TelderoEmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoEmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing until both a placeholder and an adapter exist. For a header-and-footer wrapper,
     * the wrapper's own isDataEmpty is asked, so header and footer rows do not count as data. Any
     * other adapter is empty only when its item count is 0.
     */
    private void checkIfEmpty() {
        Adapter adapter = getAdapter();
        if (telderoEmptyView != null && adapter != null) {
            boolean isDataEmpty;
            if (adapter instanceof TelderoHeaderAndFooterWrapper) {
                isDataEmpty = ((TelderoHeaderAndFooterWrapper) adapter).isDataEmpty();
            } else {
                isDataEmpty = (adapter.getItemCount() == 0);
            }
            telderoEmptyView.setVisibility(isDataEmpty ? View.VISIBLE : View.GONE);
            setVisibility(isDataEmpty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Unregistering first keeps a replaced adapter from toggling visibility later. No check runs
     * here, so visibility first changes on the adapter's next notification.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        //register the observer
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
    }

    public void setTeldeRoEmptyView(TelderoEmptyView telderoEmptyView) {
        this.telderoEmptyView = telderoEmptyView;
    }

    public void setTeldeRoEmptyView(TelderoEmptyView telderoEmptyView, String emptyText) {
        this.telderoEmptyView = telderoEmptyView;
        if (telderoEmptyView != null) {
            this.telderoEmptyView.setTvEmpty(emptyText);
        }
    }

    public void setTeldeRoEmptyView(TelderoEmptyView telderoEmptyView, String emptyText, int iv_id) {
        this.telderoEmptyView = telderoEmptyView;
        if (telderoEmptyView != null) {
            this.telderoEmptyView.setTvEmpty(emptyText);
            this.telderoEmptyView.setIvEmpty(iv_id);
        }
    }

    //add view listener
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        // Only full changes, range removals and range insertions re-run the check. Item updates
        // and moves leave visibility as it is.
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };
}
