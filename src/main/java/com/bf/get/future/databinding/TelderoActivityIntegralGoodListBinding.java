/*
 * Declares the single id-bearing view of the integral good-list layout, a FrameLayout, and gives
 * static ways to inflate that layout or bind an existing view of it. Overloads without a component
 * forward to those with one, passing DataBindingUtil.getDefaultComponent(). A subclass locates the
 * view and passes it to the constructor.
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
 * Binding for layout teldero_activity_integral_good_list.
 */
public abstract class TelderoActivityIntegralGoodListBinding extends ViewDataBinding {

    /**
     * The only view with an id in this layout; callers reach it through this field.
     */
    @NonNull
    public final android.widget.FrameLayout container;

    protected TelderoActivityIntegralGoodListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
    ) {
        // _localFieldCount goes straight to ViewDataBinding as the count of observable objects the
        // subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static TelderoActivityIntegralGoodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityIntegralGoodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id fixes which layout is inflated, so the result can be typed as this
        // binding.
        return DataBindingUtil.<TelderoActivityIntegralGoodListBinding>inflate(inflater, R.layout.teldero_activity_integral_good_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoActivityIntegralGoodListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityIntegralGoodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the root gets no parent layout parameters and is
        // left unattached for the caller to add.
        return DataBindingUtil.<TelderoActivityIntegralGoodListBinding>inflate(inflater, R.layout.teldero_activity_integral_good_list, null, false, bindingComponent);
    }

    public static TelderoActivityIntegralGoodListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoActivityIntegralGoodListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id lets ViewDataBinding.bind choose the matching binding class, so the cast
        // holds for views of this layout.
        return (TelderoActivityIntegralGoodListBinding) bind(bindingComponent, view, R.layout.teldero_activity_integral_good_list);
    }
}
