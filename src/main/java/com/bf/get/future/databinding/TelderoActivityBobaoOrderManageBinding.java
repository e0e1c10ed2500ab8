/*
 * Gives screens typed access to the views of layout teldero_activity_bobao_order_manage, either by
 * inflating that layout or by binding a view already inflated from it. Each overload without a
 * DataBindingComponent passes DataBindingUtil's default component to the matching overload that
 * takes one. That overload hands the layout id to DataBindingUtil, which returns the binding with
 * these fields already set.
 */
package com.bf.get.future.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Holds the four id'd views of layout teldero_activity_bobao_order_manage. It declares no binding
 * variables.
 */
public abstract class TelderoActivityBobaoOrderManageBinding extends ViewDataBinding {
    @NonNull
    public final View line;
    @NonNull
    public final SlidingTabLayout stl;
    @NonNull
    public final View title;
    @NonNull
    public final ViewPager vp;
    /**
     * Only subclasses build this, passing the views already found in the layout and the count of
     * observed fields, which TelderoActivityBobaoOrderManageBindingImpl sets to 0.
     */
    protected TelderoActivityBobaoOrderManageBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.view.View line, com.flyco.tablayout.SlidingTabLayout stl, android.view.View title, android.support.v4.view.ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.stl = stl;
        this.title = title;
        this.vp = vp;
    }
    @NonNull
    public static TelderoActivityBobaoOrderManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoActivityBobaoOrderManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TelderoActivityBobaoOrderManageBinding>inflate(inflater, com.bf.get.future.R.layout.teldero_activity_bobao_order_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TelderoActivityBobaoOrderManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoActivityBobaoOrderManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TelderoActivityBobaoOrderManageBinding>inflate(inflater, com.bf.get.future.R.layout.teldero_activity_bobao_order_manage, null, false, bindingComponent);
    }
    public static TelderoActivityBobaoOrderManageBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated; no inflation happens here.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TelderoActivityBobaoOrderManageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must come from teldero_activity_bobao_order_manage, because the result is cast
        // to this type.
        return (TelderoActivityBobaoOrderManageBinding)bind(bindingComponent, view, com.bf.get.future.R.layout.teldero_activity_bobao_order_manage);
    }
}
