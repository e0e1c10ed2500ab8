/*
 * Switches between a list and its empty view on adapter changes: each of the three overridden
 * notifications re-checks the item count and makes one of the two visible.
 */
package com.teldero.main.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows the empty view in place of the list while the list's adapter has no rows.
 */
public class RecyclerViewDataObserver extends RecyclerView.AdapterDataObserver {

    private RecyclerView recyclerView;
    private View emptyView;

    public RecyclerViewDataObserver(RecyclerView recyclerView, View emptyView) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    private void checkEmpty() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A missing adapter counts as empty, so the list stays hidden until an adapter is set and
        // reports items.
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        // Only inserts, removals and full changes are overridden, so only those notifications
        // update the two views.
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onChanged() {
        checkEmpty();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        checkEmpty();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        checkEmpty();
    }
}
