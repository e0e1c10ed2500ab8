/*
 * Declares the views of the integral-area layout, plus the binding of a layout included in it, and
 * gives static inflate and bind methods. Overloads without a component forward to those that take
 * one, passing DataBindingUtil.getDefaultComponent(). A subclass locates the views and the child
 * binding and passes them to the constructor.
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
 * Binding for layout teldero_activity_integral_area.
 */
public abstract class TelderoActivityIntegralAreaBinding extends ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll;
    /**
     * This is not a view. It is the child binding of the included holder layout, so the views of
     * that layout are reached through it.
     */
    @NonNull
    public final TelderoHolderIntegralAreaSequenceBinding sequence;

    /**
     * _localFieldCount is passed straight to ViewDataBinding as the number of observable objects
     * the subclass watches.
     */
    protected TelderoActivityIntegralAreaBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcv
        , com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll
        , TelderoHolderIntegralAreaSequenceBinding sequence
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.rll = rll;
        this.sequence = sequence;
    }

    @NonNull
    public static TelderoActivityIntegralAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityIntegralAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id fixes the layout, so the inflated binding can be typed as this class.
        return DataBindingUtil.<TelderoActivityIntegralAreaBinding>inflate(inflater, R.layout.teldero_activity_integral_area, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoActivityIntegralAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityIntegralAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns an unattached tree whose root has no
        // parent layout parameters; the caller adds it.
        return DataBindingUtil.<TelderoActivityIntegralAreaBinding>inflate(inflater, R.layout.teldero_activity_integral_area, null, false, bindingComponent);
    }

    public static TelderoActivityIntegralAreaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoActivityIntegralAreaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind picks the binding class from the layout id, which is why the cast
        // to this type holds.
        return (TelderoActivityIntegralAreaBinding) bind(bindingComponent, view, R.layout.teldero_activity_integral_area);
    }
}
