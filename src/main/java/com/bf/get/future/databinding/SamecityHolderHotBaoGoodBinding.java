/*
 * Gives typed access to the views of samecity_holder_hot_bao_good that carry ids: one RecyclerView
 * and two TextViews. An instance comes either from inflating that layout or from attaching to a
 * view already inflated from it. Each inflate and bind overload ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.samecity_holder_hot_bao_good, and uses
 * DataBindingUtil.getDefaultComponent() when no component is passed. A subclass locates the views
 * and hands them to the protected constructor, which stores them once in final fields.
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
 * Binding for layout samecity_holder_hot_bao_good.
 */
public abstract class SamecityHolderHotBaoGoodBinding extends ViewDataBinding {

    /**
     * Each view field is assigned exactly once, in the constructor, so a holder can cache these
     * references for the binding's life.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final android.widget.TextView tvMore;
    @NonNull
    public final android.widget.TextView tvTitle;

    protected SamecityHolderHotBaoGoodBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcv
        , android.widget.TextView tvMore
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SamecityHolderHotBaoGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component registered through
        // DataBindingUtil.setDefaultComponent, or null when none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SamecityHolderHotBaoGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SamecityHolderHotBaoGoodBinding>inflate(inflater, R.layout.samecity_holder_hot_bao_good, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SamecityHolderHotBaoGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SamecityHolderHotBaoGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false leaves the new root detached, so the caller must
        // add binding.getRoot() to a container itself.
        return DataBindingUtil.<SamecityHolderHotBaoGoodBinding>inflate(inflater, R.layout.samecity_holder_hot_bao_good, null, false, bindingComponent);
    }

    public static SamecityHolderHotBaoGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SamecityHolderHotBaoGoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the view was inflated from this layout; the layout id picks
        // which binding class is created for it.
        return (SamecityHolderHotBaoGoodBinding) bind(bindingComponent, view, R.layout.samecity_holder_hot_bao_good);
    }
}
