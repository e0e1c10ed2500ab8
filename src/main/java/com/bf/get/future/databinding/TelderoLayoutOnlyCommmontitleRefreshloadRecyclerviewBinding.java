/*
 * Holds the RecyclerView and TelderoRefreshLoadLayout of the
 * teldero_layout_only_commmontitle_refreshload_recyclerview layout as public final fields, plus
 * static factories for the binding. The inflate overloads funnel into DataBindingUtil.inflate with
 * this layout id, and the bind overloads into ViewDataBinding.bind. Each returns the layout's
 * concrete binding typed as this class. Overloads that omit the component use
 * DataBindingUtil.getDefaultComponent, so a caller supplies a component only to replace the
 * default.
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
 * Binding for layout teldero_layout_only_commmontitle_refreshload_recyclerview.
 */
public abstract class TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBinding extends ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    /**
     * Only stored here; this binding calls no method on it.
     */
    @NonNull
    public final com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll;

    /**
     * The arguments arrive as rcv then rll. An implementation that located them in another order
     * must still pass them in this order.
     */
    protected TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcv
        , com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.rll = rll;
    }

    @NonNull
    public static TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Substitutes the default component and defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot false, the inflater still uses root to build the
        // layout parameters of the new tree but does not add it.
        return DataBindingUtil.<TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBinding>inflate(inflater, R.layout.teldero_layout_only_commmontitle_refreshload_recyclerview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment: the returned root has no parent until the caller adds it.
        return DataBindingUtil.<TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBinding>inflate(inflater, R.layout.teldero_layout_only_commmontitle_refreshload_recyclerview, null, false, bindingComponent);
    }

    public static TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Meant for a view whose tree came from this layout; the result is cast to this binding
        // type.
        return (TelderoLayoutOnlyCommmontitleRefreshloadRecyclerviewBinding) bind(bindingComponent, view, R.layout.teldero_layout_only_commmontitle_refreshload_recyclerview);
    }
}
