/*
 * View holder that keeps the data-binding object for its layout, built either from a ready binding
 * or by inflating a layout id through DataBindingUtil, and hands the binding's root to the base
 * holder as itemView.
 */
package com.teldero.main.adapter.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class TelderoBaseRvBindingViewHolder<T, B extends ViewDataBinding> extends TelderoBaseRvViewHolder<T> {

    protected B binding;

    public TelderoBaseRvBindingViewHolder(Context context, B binding) {
        super(context, binding.getRoot());
        this.binding = binding;
    }

    public TelderoBaseRvBindingViewHolder(Context context, int layoutId, ViewGroup parent) {
        // Inflated without attaching to parent, since RecyclerView adds the item view itself.
        this(context
                , DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false));
    }

    public TelderoBaseRvBindingViewHolder(Context context, int layoutId, ViewGroup parent, Object listener) {
        this(context, layoutId, parent);
        this.listener = listener;
    }

}
