/*
 * Gives typed access to the seven views of the teldero_holder_video_tracesource layout, and holds
 * the hasGood ObservableBoolean that a subclass applies to some of them. Callers set hasGood
 * through the abstract setHasGood, which stores it in mHasGood and schedules a rebind. The static
 * inflate and bind overloads create or attach the binding, filling in
 * DataBindingUtil.getDefaultComponent() when no component is given. The views are fixed at
 * construction, while mHasGood may be replaced at any time.
 */
package com.bf.get.future.databinding;

import android.databinding.Bindable;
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
 * Binding for layout teldero_holder_video_tracesource.
 */
public abstract class TelderoHolderVideoTracesourceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivPic;
    @NonNull
    public final android.widget.ImageView ivThumb;
    @NonNull
    public final android.widget.TextView tvPriceNow;
    @NonNull
    public final android.widget.TextView tvPriceOld;
    @NonNull
    public final android.widget.TextView tvShoppingBag;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final com.teldero.main.ui.common.view.TelderoLiveStatusView vLivingStatus;
    @Bindable
    protected com.teldero.main.adapter.common.databinding.ObservableBoolean mHasGood;

    /**
     * The subclass passes 1 as _localFieldCount, reserving one observed field for hasGood, and
     * hands over the seven views in exactly this parameter order.
     */
    protected TelderoHolderVideoTracesourceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivPic
        , android.widget.ImageView ivThumb
        , android.widget.TextView tvPriceNow
        , android.widget.TextView tvPriceOld
        , android.widget.TextView tvShoppingBag
        , android.widget.TextView tvTitle
        , com.teldero.main.ui.common.view.TelderoLiveStatusView vLivingStatus
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPic = ivPic;
        this.ivThumb = ivThumb;
        this.tvPriceNow = tvPriceNow;
        this.tvPriceOld = tvPriceOld;
        this.tvShoppingBag = tvShoppingBag;
        this.tvTitle = tvTitle;
        this.vLivingStatus = vLivingStatus;
    }

    /**
     * The subclass registers the given object for changes as well as storing it, so an edit to its
     * value refreshes the views, and so does replacing it.
     */
    public abstract void setHasGood(@Nullable com.teldero.main.adapter.common.databinding.ObservableBoolean hasGood);

    @NonNull
    public static TelderoHolderVideoTracesourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderVideoTracesourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing root lets the inflated view take layout params from the parent even when
        // attachToRoot is false.
        return DataBindingUtil.<TelderoHolderVideoTracesourceBinding>inflate(inflater, R.layout.teldero_holder_video_tracesource, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderVideoTracesourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderVideoTracesourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the caller must add the returned root view to a
        // container.
        return DataBindingUtil.<TelderoHolderVideoTracesourceBinding>inflate(inflater, R.layout.teldero_holder_video_tracesource, null, false, bindingComponent);
    }

    public static TelderoHolderVideoTracesourceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderVideoTracesourceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to a view inflated from this layout elsewhere; the layout id given here is what
        // the cast relies on.
        return (TelderoHolderVideoTracesourceBinding) bind(bindingComponent, view, R.layout.teldero_holder_video_tracesource);
    }
}
