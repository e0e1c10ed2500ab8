/*
 * Gives typed access to the views of teldero_fragment_samecity_home and the ways to obtain it:
 * inflating the layout or attaching to a view already inflated from it. The overloads without a
 * component fall back to DataBindingUtil's default component and delegate to the overload that
 * takes one. DataBindingUtil then creates the concrete binding, which locates the views and passes
 * them into the protected constructor. The fields are final, so they stay tied to the view tree
 * the binding was made for.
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
 * Binding for layout teldero_fragment_samecity_home.
 */
public abstract class TelderoFragmentSamecityHomeBinding extends ViewDataBinding {

    @NonNull
    public final android.support.constraint.ConstraintLayout clCenter;
    @NonNull
    public final android.widget.ImageView ivQuan;
    @NonNull
    public final android.widget.ImageView ivScan;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    /**
     * Typed as the project's refresh layout rather than a platform view; the concrete binding
     * casts its slot to this exact type.
     */
    @NonNull
    public final com.teldero.main.common.refreshload.TelderoRefreshLoadLayout refresh;
    @NonNull
    public final android.widget.TextView textViewBackToTop;
    @NonNull
    public final android.widget.TextView tvBack;
    @NonNull
    public final android.widget.TextView tvLocationTitle;

    /**
     * Takes views already located and cast by a subclass; _localFieldCount is the number of
     * observed fields the subclass tracks and is passed up unchanged.
     */
    protected TelderoFragmentSamecityHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout clCenter
        , android.widget.ImageView ivQuan
        , android.widget.ImageView ivScan
        , android.support.v7.widget.RecyclerView rcv
        , com.teldero.main.common.refreshload.TelderoRefreshLoadLayout refresh
        , android.widget.TextView textViewBackToTop
        , android.widget.TextView tvBack
        , android.widget.TextView tvLocationTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clCenter = clCenter;
        this.ivQuan = ivQuan;
        this.ivScan = ivScan;
        this.rcv = rcv;
        this.refresh = refresh;
        this.textViewBackToTop = textViewBackToTop;
        this.tvBack = tvBack;
        this.tvLocationTitle = tvLocationTitle;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the new view stays
     * detached.
     */
    @NonNull
    public static TelderoFragmentSamecityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All inflation goes through DataBindingUtil with this layout's resource id, so the concrete
     * binding is chosen by the library and not by this class.
     */
    @NonNull
    public static TelderoFragmentSamecityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoFragmentSamecityHomeBinding>inflate(inflater, R.layout.teldero_fragment_samecity_home, root, attachToRoot, bindingComponent);
    }

    /**
     * Without a parent the view is always inflated detached, the same as passing null and false.
     */
    @NonNull
    public static TelderoFragmentSamecityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentSamecityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoFragmentSamecityHomeBinding>inflate(inflater, R.layout.teldero_fragment_samecity_home, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a teldero_fragment_samecity_home inflation for the fields to
     * point at its children.
     */
    public static TelderoFragmentSamecityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoFragmentSamecityHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The library's bind returns a general ViewDataBinding, hence the cast to this layout's
        // type.
        return (TelderoFragmentSamecityHomeBinding) bind(bindingComponent, view, R.layout.teldero_fragment_samecity_home);
    }
}
