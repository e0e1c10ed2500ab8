/*
 * Declares the typed binding for teldero_holder_good_spec_goodinfo: an ImageView and two TextViews
 * as public final fields, and no variables. Callers get an instance from an inflate overload,
 * which inflates the layout with DataBindingUtil, or from bind, for a view already inflated from
 * it. The shorter overloads supply the default binding component and delegate to the fuller ones.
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
 * Binding for layout teldero_holder_good_spec_goodinfo.
 */
public abstract class TelderoHolderGoodSpecGoodinfoBinding extends ViewDataBinding {

    /**
     * These references are fixed once in the constructor, so callers set images and text on them
     * directly.
     */
    @NonNull
    public final android.widget.ImageView ivThumb;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvSpec;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged; the subclass passes 0 because it
     * observes nothing.
     */
    protected TelderoHolderGoodSpecGoodinfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivThumb
        , android.widget.TextView tvPrice
        , android.widget.TextView tvSpec
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivThumb = ivThumb;
        this.tvPrice = tvPrice;
        this.tvSpec = tvSpec;
    }

    @NonNull
    public static TelderoHolderGoodSpecGoodinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodSpecGoodinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent and attach flag pass straight through. When attachToRoot is false, the parent
        // only supplies layout parameters.
        return DataBindingUtil.<TelderoHolderGoodSpecGoodinfoBinding>inflate(inflater, R.layout.teldero_holder_good_spec_goodinfo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodSpecGoodinfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodSpecGoodinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and false, the root view comes back detached, for callers that add it
        // themselves.
        return DataBindingUtil.<TelderoHolderGoodSpecGoodinfoBinding>inflate(inflater, R.layout.teldero_holder_good_spec_goodinfo, null, false, bindingComponent);
    }

    public static TelderoHolderGoodSpecGoodinfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderGoodSpecGoodinfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for this layout id against the given view and casts the result to
        // this type.
        return (TelderoHolderGoodSpecGoodinfoBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_spec_goodinfo);
    }
}
