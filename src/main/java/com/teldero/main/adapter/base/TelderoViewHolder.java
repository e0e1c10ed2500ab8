/*
 * Caches the child views of one inflated row: getView looks the id up in a SparseArray and calls
 * findViewById only when nothing is stored. A recycled row therefore skips the view-tree search on
 * later binds. createViewHolder inflates the layout against the parent without attaching it.
 */
package com.teldero.main.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder that finds each child view once and keeps it by id.
 */
public class TelderoViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews;
    private View mConvertView;
    private Context mContext;

    public TelderoViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mConvertView = itemView;
        mViews = new SparseArray<View>();
    }

    public static TelderoViewHolder createViewHolder(Context context, ViewGroup parent, int layoutId) {
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new TelderoViewHolder(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            // An id with no view stores null, which reads back as missing, so the search runs
            // again on the next request.
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used.
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
