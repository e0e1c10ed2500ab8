/*
 * Typed holder for the views of teldero_activity_brand_detail: three ImageViews, three TextViews,
 * a RecyclerView, a TelderoRefreshLoadLayout and a TelderoBrandSearchSequence. The search field
 * holds the binding of an included layout rather than a view. The inflate overloads load
 * R.layout.teldero_activity_brand_detail through DataBindingUtil, and the bind overloads attach to
 * an existing tree; both use the default DataBindingComponent when none is given. The protected
 * constructor is the only place the ten final fields are set, so they keep the same references for
 * the binding's life.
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
 * Binding for layout teldero_activity_brand_detail.
 */
public abstract class TelderoActivityBrandDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final android.widget.ImageView ivThumb;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll;
    /**
     * Holds a TelderoHolderSearchBinding rather than a view. The included layout's views are
     * reached through its own fields, and its root through search.getRoot().
     */
    @NonNull
    public final TelderoHolderSearchBinding search;
    @NonNull
    public final com.teldero.main.view.brand.TelderoBrandSearchSequence sequence;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvSaleNum;

    /**
     * The parameters are ten views in alphabetical order of field name. A subclass must match this
     * order exactly, because three ImageViews and three TextViews share types and a swap still
     * compiles.
     */
    protected TelderoActivityBrandDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivArrow
        , android.widget.ImageView ivLogo
        , android.widget.ImageView ivThumb
        , android.support.v7.widget.RecyclerView rcv
        , com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll
        , TelderoHolderSearchBinding search
        , com.teldero.main.view.brand.TelderoBrandSearchSequence sequence
        , android.widget.TextView tvDesc
        , android.widget.TextView tvName
        , android.widget.TextView tvSaleNum
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.ivLogo = ivLogo;
        this.ivThumb = ivThumb;
        this.rcv = rcv;
        this.rll = rll;
        this.search = search;
        this.sequence = sequence;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvSaleNum = tvSaleNum;
    }

    @NonNull
    public static TelderoActivityBrandDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so inflate(inflater, root, attach) behaves exactly like
        // the four-argument form with getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityBrandDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null; LayoutInflater then ignores attachToRoot and the new tree comes back
        // detached.
        return DataBindingUtil.<TelderoActivityBrandDetailBinding>inflate(inflater, R.layout.teldero_activity_brand_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoActivityBrandDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityBrandDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parent is null and attachToRoot is false, so the activity content is not added
        // anywhere until the caller sets binding.getRoot() as a content view or adds it to a
        // container.
        return DataBindingUtil.<TelderoActivityBrandDetailBinding>inflate(inflater, R.layout.teldero_activity_brand_detail, null, false, bindingComponent);
    }

    public static TelderoActivityBrandDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoActivityBrandDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The downcast is valid only for a tree inflated from teldero_activity_brand_detail; the
        // layout id selects the binding class the base method builds.
        return (TelderoActivityBrandDetailBinding) bind(bindingComponent, view, R.layout.teldero_activity_brand_detail);
    }
}
