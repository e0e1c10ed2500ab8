/*
 * Declares the typed view handles for layout teldero_fragment_home_box and the static ways to
 * obtain them. Each inflate overload ends in DataBindingUtil.inflate with this layout id and fills
 * in the default binding component when none is given. bind wraps a view that has already been
 * inflated. Either way, the concrete binding, such as TelderoFragmentHomeBoxBindingImpl, locates
 * the views and hands them to the constructor here.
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
 * Binding for layout teldero_fragment_home_box.
 */
public abstract class TelderoFragmentHomeBoxBinding extends ViewDataBinding {

    /**
     * Every handle is final and set once in the constructor, so each refers to the same view for
     * the binding's whole lifetime.
     */
    @NonNull
    public final android.widget.ImageView ivCate;
    @NonNull
    public final android.widget.ImageView ivSearch;
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout stl;
    @NonNull
    public final android.view.View tabBackground;
    @NonNull
    public final android.support.v4.view.ViewPager vp;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * TelderoFragmentHomeBoxBindingImpl passes 0. The views arrive in field order, not in the
     * order of the subclass's slot array.
     */
    protected TelderoFragmentHomeBoxBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCate
        , android.widget.ImageView ivSearch
        , com.flyco.tablayout.SlidingTabLayout stl
        , android.view.View tabBackground
        , android.support.v4.view.ViewPager vp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCate = ivCate;
        this.ivSearch = ivSearch;
        this.stl = stl;
        this.tabBackground = tabBackground;
        this.vp = vp;
    }

    @NonNull
    public static TelderoFragmentHomeBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's process-wide default component, which the app may set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentHomeBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoFragmentHomeBoxBinding>inflate(inflater, R.layout.teldero_fragment_home_box, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoFragmentHomeBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentHomeBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and false for attachToRoot, so the root view is returned unattached
        // and without layout params from any parent.
        return DataBindingUtil.<TelderoFragmentHomeBoxBinding>inflate(inflater, R.layout.teldero_fragment_home_box, null, false, bindingComponent);
    }

    public static TelderoFragmentHomeBoxBinding bind(@NonNull View view) {
        // Use this only on a view inflated from teldero_fragment_home_box, because the cast below
        // depends on it.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoFragmentHomeBoxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoFragmentHomeBoxBinding) bind(bindingComponent, view, R.layout.teldero_fragment_home_box);
    }
}
