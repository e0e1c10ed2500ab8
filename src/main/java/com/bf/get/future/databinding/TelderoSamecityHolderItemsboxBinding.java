/*
 * Holds the RecyclerView rcv and TextView tvTitle of layout teldero_samecity_holder_itemsbox as
 * public fields. It offers static factories that inflate the layout or attach to an existing view
 * from it. The overloads without a component pass DataBindingUtil.getDefaultComponent(). All paths
 * reach DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.teldero_samecity_holder_itemsbox, so the returned object can be cast to this type.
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
 * Binding for layout teldero_samecity_holder_itemsbox.
 */
public abstract class TelderoSamecityHolderItemsboxBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor and never null afterwards.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Subclasses pass in rcv and tvTitle after finding them in the inflated tree, together with
     * the number of observable fields they track.
     */
    protected TelderoSamecityHolderItemsboxBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcv
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.tvTitle = tvTitle;
    }

    /**
     * attachToRoot true adds the inflated tree to root; false uses root only for layout
     * parameters, and root may be null.
     */
    @NonNull
    public static TelderoSamecityHolderItemsboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoSamecityHolderItemsboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoSamecityHolderItemsboxBinding>inflate(inflater, R.layout.teldero_samecity_holder_itemsbox, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoSamecityHolderItemsboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Produces a detached tree, with a null parent and no attachment; the caller places getRoot()
     * itself.
     */
    @NonNull
    public static TelderoSamecityHolderItemsboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoSamecityHolderItemsboxBinding>inflate(inflater, R.layout.teldero_samecity_holder_itemsbox, null, false, bindingComponent);
    }

    public static TelderoSamecityHolderItemsboxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for views inflated from teldero_samecity_holder_itemsbox.
     */
    public static TelderoSamecityHolderItemsboxBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoSamecityHolderItemsboxBinding) bind(bindingComponent, view, R.layout.teldero_samecity_holder_itemsbox);
    }
}
