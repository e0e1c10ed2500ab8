/*
 * Declares typed handles for layout teldero_fragment_home_tab, a RecyclerView inside a
 * TelderoRefreshLoadLayout, and the static ways to obtain them. Each inflate overload ends in
 * DataBindingUtil.inflate with this layout id, using the default component when none is given.
 * bind wraps a view inflated earlier, and TelderoFragmentHomeTabBindingImpl passes the located
 * views into the constructor.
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
 * Binding for layout teldero_fragment_home_tab.
 */
public abstract class TelderoFragmentHomeTabBinding extends ViewDataBinding {

    /**
     * The final handles are set once in the constructor and keep the same views afterwards.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll;

    /**
     * The subclass passes 0 for _localFieldCount because it tracks no observable fields. rcv comes
     * before rll here, although rll holds the lower slot in the subclass array.
     */
    protected TelderoFragmentHomeTabBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcv
        , com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.rll = rll;
    }

    @NonNull
    public static TelderoFragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which the app may set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoFragmentHomeTabBinding>inflate(inflater, R.layout.teldero_fragment_home_tab, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoFragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Returns a detached root: the parent is null and attachToRoot is false, so no parent
        // layout params are applied.
        return DataBindingUtil.<TelderoFragmentHomeTabBinding>inflate(inflater, R.layout.teldero_fragment_home_tab, null, false, bindingComponent);
    }

    public static TelderoFragmentHomeTabBinding bind(@NonNull View view) {
        // Use this only on a view inflated from teldero_fragment_home_tab, because the following
        // cast depends on it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoFragmentHomeTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoFragmentHomeTabBinding) bind(bindingComponent, view, R.layout.teldero_fragment_home_tab);
    }
}
