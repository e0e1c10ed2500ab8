package com.teldero.main.adapter.base;

/**
 * One row kind of a TelderoMultiItemTypeAdapter: its layout, which items it shows and how it
 * binds them.
 */
public interface TelderoItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(TelderoViewHolder holder, T t, int position);
}
