/*
 * Attaches one TelderoRecyclerViewItemClickListener to a RecyclerView and stores itself in the
 * view's tag under R.id.teldero_item_click_support. addTo checks that tag first, so repeated calls
 * on the same view return the same object instead of stacking touch listeners.
 */
package com.teldero.main.adapter.base;

import android.support.v7.widget.RecyclerView;

import com.bf.get.future.R;

/**
 * Row click support for a RecyclerView: addTo gives the one support object of that view.
 */
public class TelderoRecyclerViewItemClickSupport {

    private TelderoRecyclerViewItemClickListener clickListener;

    private TelderoRecyclerViewItemClickSupport(RecyclerView recyclerView) {
        // Created with no listener, so taps do nothing until setOnItemClickListener is called.
        clickListener = new TelderoRecyclerViewItemClickListener(recyclerView.getContext(), recyclerView, null);
        recyclerView.addOnItemTouchListener(clickListener);
        recyclerView.setTag(R.id.teldero_item_click_support, this);
    }

    public static TelderoRecyclerViewItemClickSupport addTo(RecyclerView view) {
        TelderoRecyclerViewItemClickSupport support = (TelderoRecyclerViewItemClickSupport) view.getTag(R.id.teldero_item_click_support);
        if (support == null) {
            support = new TelderoRecyclerViewItemClickSupport(view);
        }
        return support;
    }

    /**
     * Replaces any earlier listener and returns this for chaining.
     */
    public TelderoRecyclerViewItemClickSupport setOnItemClickListener(TelderoRecyclerViewItemClickListener.OnItemClickListener listener) {
        clickListener.setOnItemClickListener(listener);
        return this;
    }
}
