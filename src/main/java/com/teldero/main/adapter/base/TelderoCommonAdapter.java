/*
 * Single-layout adapter on top of TelderoMultiItemTypeAdapter: the constructor registers one
 * delegate that serves the given layout id and forwards binding to the abstract convert.
 */
package com.teldero.main.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

public abstract class TelderoCommonAdapter<T> extends TelderoMultiItemTypeAdapter<T> {

    protected int mLayoutId;
    protected LayoutInflater mInflater;

    public TelderoCommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;

        mInflater = LayoutInflater.from(context);

        addItemViewDelegate(new TelderoItemViewDelegate<T>() {

            @Override
            public int getItemViewLayoutId() {
                return mLayoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Accepts any item at any position, so this delegate claims every row it is asked
                // about.
                return true;
            }

            @Override
            public void convert(TelderoViewHolder holder, T t, int position) {
                TelderoCommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(TelderoViewHolder holder, T t, int position);
}
