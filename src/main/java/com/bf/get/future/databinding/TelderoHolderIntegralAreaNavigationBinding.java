/*
 * Gives typed, non-null access to the navigation layout's RecyclerView and its companion
 * TelderoColorIndicator view. The inflate overloads create a new view tree from the layout
 * resource, and the bind overloads wrap a tree that already exists. Overloads without a
 * DataBindingComponent take DataBindingUtil's default and forward to the overload that accepts
 * one. Both view fields are final and assigned once in the constructor.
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
 * Binding for layout teldero_holder_integral_area_navigation.
 */
public abstract class TelderoHolderIntegralAreaNavigationBinding extends ViewDataBinding {

    @NonNull
    public final com.teldero.main.ui.common.view.TelderoColorIndicator indicator;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;

    /**
     * Parameters run in alphabetical field order, indicator before rcv, and subclasses pass views
     * by position, so swapping them would fail the casts.
     */
    protected TelderoHolderIntegralAreaNavigationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.teldero.main.ui.common.view.TelderoColorIndicator indicator
        , android.support.v7.widget.RecyclerView rcv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.rcv = rcv;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root only to resolve layout
     * parameters.
     */
    @NonNull
    public static TelderoHolderIntegralAreaNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderIntegralAreaNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderIntegralAreaNavigationBinding>inflate(inflater, R.layout.teldero_holder_integral_area_navigation, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderIntegralAreaNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With no parent the result is detached and the root element's layout parameters stay
     * unresolved.
     */
    @NonNull
    public static TelderoHolderIntegralAreaNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderIntegralAreaNavigationBinding>inflate(inflater, R.layout.teldero_holder_integral_area_navigation, null, false, bindingComponent);
    }

    /**
     * Delegates with the default component to the two-argument overload.
     */
    public static TelderoHolderIntegralAreaNavigationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast requires the view to be the root of the navigation layout.
     */
    public static TelderoHolderIntegralAreaNavigationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderIntegralAreaNavigationBinding) bind(bindingComponent, view, R.layout.teldero_holder_integral_area_navigation);
    }
}
