/*
 * Typed entry point for layout teldero_activity_brand_list. It exposes a RecyclerView, two
 * TextViews (tvLetter and tvNoData) and a TelderoTextIndicator. The inflate overloads load
 * R.layout.teldero_activity_brand_list through DataBindingUtil, with or without a parent, and the
 * bind overloads wrap a tree already inflated from it. Each overload that lacks a
 * DataBindingComponent fills in the default one. A subclass finds the views and passes them to the
 * protected constructor, after which the four final fields never change.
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
 * Binding for layout teldero_activity_brand_list.
 */
public abstract class TelderoActivityBrandListBinding extends ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final android.widget.TextView tvLetter;
    @NonNull
    public final android.widget.TextView tvNoData;
    /**
     * Typed as the custom TelderoTextIndicator, so its own methods are callable without a cast.
     */
    @NonNull
    public final com.teldero.main.ui.samecity.view.TelderoTextIndicator txtIndicator;

    /**
     * tvLetter and tvNoData share a type, so passing them in swapped order compiles yet binds each
     * field to the other view.
     */
    protected TelderoActivityBrandListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcv
        , android.widget.TextView tvLetter
        , android.widget.TextView tvNoData
        , com.teldero.main.ui.samecity.view.TelderoTextIndicator txtIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.tvLetter = tvLetter;
        this.tvNoData = tvNoData;
        this.txtIndicator = txtIndicator;
    }

    @NonNull
    public static TelderoActivityBrandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityBrandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The binding is built for this layout id, whatever parent is passed; root only affects
        // layout params and attachment.
        return DataBindingUtil.<TelderoActivityBrandListBinding>inflate(inflater, R.layout.teldero_activity_brand_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoActivityBrandListBinding inflate(@NonNull LayoutInflater inflater) {
        // Through the two-argument overload below, this ends as a null parent with attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityBrandListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoActivityBrandListBinding>inflate(inflater, R.layout.teldero_activity_brand_list, null, false, bindingComponent);
    }

    public static TelderoActivityBrandListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoActivityBrandListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The downcast assumes the view was inflated from teldero_activity_brand_list; the layout
        // id selects the binding class that the base method builds.
        return (TelderoActivityBrandListBinding) bind(bindingComponent, view, R.layout.teldero_activity_brand_list);
    }
}
