/*
 * Picks a row layout for each item through delegates. Each delegate is keyed by its order of
 * addition. getItemViewType returns the key of the first delegate whose isForViewType accepts the
 * item, and that key later selects the delegate that inflates and binds the row. Delegates must be
 * added before the list is shown; an item no delegate accepts throws IllegalArgumentException.
 */
package com.teldero.main.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by delegates: each item's view type is the first
 * delegate (in the order added) that accepts it.
 */
public class TelderoMultiItemTypeAdapter<T> extends RecyclerView.Adapter<TelderoViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;

    private SparseArray<TelderoItemViewDelegate<T>> delegates = new SparseArray<>();

    public TelderoMultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public TelderoMultiItemTypeAdapter<T> addItemViewDelegate(TelderoItemViewDelegate<T> delegate) {
        // The key equals the current count, so keys run 0, 1, 2 and serve directly as view types.
        delegates.put(delegates.size(), delegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        T item = mDatas.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No TelderoItemViewDelegate added for the item at position " + position);
    }

    @Override
    public TelderoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return TelderoViewHolder.createViewHolder(mContext, parent, delegates.get(viewType).getItemViewLayoutId());
    }

    @Override
    public void onBindViewHolder(TelderoViewHolder holder, int position) {
        // Binds with the holder's adapter position, which can differ from position while adapter
        // changes are still pending.
        delegates.get(holder.getItemViewType()).convert(holder, mDatas.get(position), holder.getAdapterPosition());
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }
}
