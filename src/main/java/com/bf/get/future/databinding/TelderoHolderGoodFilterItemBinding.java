/*
 * Abstract binding exposing the arrow ImageView, RecyclerView and title TextView of the filter
 * item layout, with static helpers to inflate it or bind a view already inflated from it. Helpers
 * lacking a component argument fetch DataBindingUtil's default and delegate to the overload that
 * accepts one.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bf.get.future.R;

/**
 * Binding for layout teldero_holder_good_filter_item.
 */
public abstract class TelderoHolderGoodFilterItemBinding extends ViewDataBinding {

    /**
     * Final view fields, each set once by the constructor.
     */
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final android.widget.TextView tvTitle;

    protected TelderoHolderGoodFilterItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivArrow
        , android.support.v7.widget.RecyclerView rcv
        , android.widget.TextView tvTitle
    ) {
        // Count of observable fields the base will track for this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.rcv = rcv;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TelderoHolderGoodFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot chooses between adding the view to root and only using root's layout
        // parameters.
        return DataBindingUtil.<TelderoHolderGoodFilterItemBinding>inflate(inflater, R.layout.teldero_holder_good_filter_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodFilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent: the tree is detached, and root-level layout parameters are dropped.
        return DataBindingUtil.<TelderoHolderGoodFilterItemBinding>inflate(inflater, R.layout.teldero_holder_good_filter_item, null, false, bindingComponent);
    }

    public static TelderoHolderGoodFilterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderGoodFilterItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Because the layout id selects the binding class, the cast holds only for this layout's
        // views.
        return (TelderoHolderGoodFilterItemBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_filter_item);
    }
}
