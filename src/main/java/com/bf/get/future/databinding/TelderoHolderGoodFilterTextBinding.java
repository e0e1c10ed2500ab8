/*
 * Declares the typed binding for the teldero_holder_good_filter_text layout: one TextView
 * reference, a bindable Object item and static factories. The inflate overloads inflate the layout
 * through DataBindingUtil, and the shorter forms fill in the default binding component. bind
 * attaches to a view that already holds this layout. A subclass must supply setItem, which is
 * where mItem gets written.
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
 * Binding for layout teldero_holder_good_filter_text.
 */
public abstract class TelderoHolderGoodFilterTextBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Written only through setItem in the subclass. getItem returns the last stored value, or null
     * before any call.
     */
    @Bindable
    protected java.lang.Object mItem;

    /**
     * The view reference is fixed at construction and stays the same for the life of the binding.
     */
    protected TelderoHolderGoodFilterTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    public abstract void setItem(@Nullable java.lang.Object item);

    @Nullable
    public java.lang.Object getItem() {
        return mItem;
    }

    @NonNull
    public static TelderoHolderGoodFilterTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodFilterTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes the caller's parent and attach flag through unchanged. With attachToRoot false,
        // the parent only supplies layout parameters.
        return DataBindingUtil.<TelderoHolderGoodFilterTextBinding>inflate(inflater, R.layout.teldero_holder_good_filter_text, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodFilterTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodFilterTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes no parent and false, so the inflated root comes back detached for the caller to
        // add.
        return DataBindingUtil.<TelderoHolderGoodFilterTextBinding>inflate(inflater, R.layout.teldero_holder_good_filter_text, null, false, bindingComponent);
    }

    public static TelderoHolderGoodFilterTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderGoodFilterTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for this layout id against the given view and casts it to this
        // type.
        return (TelderoHolderGoodFilterTextBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_filter_text);
    }
}
