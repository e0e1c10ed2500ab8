/*
 * Declares typed handles for layout teldero_fragment_good_spec_select: a RecyclerView, a TextView,
 * and info, a nested TelderoHolderGoodSpecGoodinfoBinding for the layout it includes. The inflate
 * overloads all reach DataBindingUtil.inflate with this layout id, and the bind overloads reach
 * ViewDataBinding.bind. Calls without a component use DataBindingUtil's default.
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
 * Binding for layout teldero_fragment_good_spec_select.
 */
public abstract class TelderoFragmentGoodSpecSelectBinding extends ViewDataBinding {

    /**
     * Not a view but the binding of the included layout, so that layout's views are reached
     * through info's own fields, and the subclass runs its pending bindings together with this
     * one's.
     */
    @NonNull
    public final TelderoHolderGoodSpecGoodinfoBinding info;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final android.widget.TextView tvExchange;

    /**
     * The subclass passes the included binding created by mapBindings, followed by the two views
     * in alphabetical field order.
     */
    protected TelderoFragmentGoodSpecSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TelderoHolderGoodSpecGoodinfoBinding info
        , android.support.v7.widget.RecyclerView rcv
        , android.widget.TextView tvExchange
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.info = info;
        this.rcv = rcv;
        this.tvExchange = tvExchange;
    }

    @NonNull
    public static TelderoFragmentGoodSpecSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentGoodSpecSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoFragmentGoodSpecSelectBinding>inflate(inflater, R.layout.teldero_fragment_good_spec_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoFragmentGoodSpecSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentGoodSpecSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation: with a null parent and attachToRoot false, no parent layout params
        // are applied and the caller attaches the root view.
        return DataBindingUtil.<TelderoFragmentGoodSpecSelectBinding>inflate(inflater, R.layout.teldero_fragment_good_spec_select, null, false, bindingComponent);
    }

    public static TelderoFragmentGoodSpecSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoFragmentGoodSpecSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoFragmentGoodSpecSelectBinding) bind(bindingComponent, view, R.layout.teldero_fragment_good_spec_select);
    }
}
