/*
 * Gives typed access to the RecyclerView rcv of the teldero_layout_only_recyclerview layout, along
 * with static factories that inflate or bind it. Inflate overloads go through
 * DataBindingUtil.inflate with this layout's id, and bind overloads go through
 * ViewDataBinding.bind. Each yields the layout's concrete binding typed as this class. Where no
 * component is passed, DataBindingUtil.getDefaultComponent is used.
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
 * Binding for layout teldero_layout_only_recyclerview.
 */
public abstract class TelderoLayoutOnlyRecyclerviewBinding extends ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;

    /**
     * Stores the located RecyclerView once and passes _localFieldCount to the base class
     * unchanged.
     */
    protected TelderoLayoutOnlyRecyclerviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
    }

    @NonNull
    public static TelderoLayoutOnlyRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoLayoutOnlyRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A true attachToRoot adds the tree to root. False with a non-null root still lets the
        // inflater derive layout parameters from it.
        return DataBindingUtil.<TelderoLayoutOnlyRecyclerviewBinding>inflate(inflater, R.layout.teldero_layout_only_recyclerview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoLayoutOnlyRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoLayoutOnlyRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent the returned tree is detached; add getRoot() to a hierarchy before
        // showing it.
        return DataBindingUtil.<TelderoLayoutOnlyRecyclerviewBinding>inflate(inflater, R.layout.teldero_layout_only_recyclerview, null, false, bindingComponent);
    }

    public static TelderoLayoutOnlyRecyclerviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoLayoutOnlyRecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view should be the root of this layout; the result is cast to this binding type.
        return (TelderoLayoutOnlyRecyclerviewBinding) bind(bindingComponent, view, R.layout.teldero_layout_only_recyclerview);
    }
}
