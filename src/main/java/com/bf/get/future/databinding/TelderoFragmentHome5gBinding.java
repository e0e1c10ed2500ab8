/*
 * Declares typed handles for the RecyclerView and the TelderoRefreshLoadLayout of
 * teldero_fragment_home_5g, plus the static factories that produce them. Every inflate overload
 * reaches DataBindingUtil.inflate with this layout id, and every bind overload reaches
 * ViewDataBinding.bind with it. Overloads that omit a parent pass null and false. Those that omit
 * a component use DataBindingUtil's default, which may be null.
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
 * Binding for layout teldero_fragment_home_5g.
 */
public abstract class TelderoFragmentHome5gBinding extends ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rllZhiyunhui;

    /**
     * Protected: only a generated subclass calls it, passing the views it located in alphabetical
     * field order.
     */
    protected TelderoFragmentHome5gBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcv
        , com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rllZhiyunhui
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.rllZhiyunhui = rllZhiyunhui;
    }

    @NonNull
    public static TelderoFragmentHome5gBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentHome5gBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root; if root is non-null, its
        // layout params are applied either way.
        return DataBindingUtil.<TelderoFragmentHome5gBinding>inflate(inflater, R.layout.teldero_fragment_home_5g, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoFragmentHome5gBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentHome5gBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoFragmentHome5gBinding>inflate(inflater, R.layout.teldero_fragment_home_5g, null, false, bindingComponent);
    }

    public static TelderoFragmentHome5gBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoFragmentHome5gBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from this layout.
        return (TelderoFragmentHome5gBinding) bind(bindingComponent, view, R.layout.teldero_fragment_home_5g);
    }
}
