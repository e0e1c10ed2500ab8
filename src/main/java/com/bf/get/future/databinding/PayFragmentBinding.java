/*
 * Exposes the ivCancel ImageView, the rvPayType RecyclerView and the tvMoney TextView as public
 * final fields. Its inflate and bind factories route through DataBindingUtil or the inherited bind
 * with R.layout.pay_fragment. Factories without a component use
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for layout pay_fragment.
 */
public abstract class PayFragmentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivCancel;
    /**
     * This is a support-library RecyclerView, and nothing here sets its adapter or layout manager.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rvPayType;
    @NonNull
    public final android.widget.TextView tvMoney;

    /**
     * Views arrive already cast and in field-name order; the subclass maps them from its slot
     * indexes.
     */
    protected PayFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCancel
        , android.support.v7.widget.RecyclerView rvPayType
        , android.widget.TextView tvMoney
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCancel = ivCancel;
        this.rvPayType = rvPayType;
        this.tvMoney = tvMoney;
    }

    @NonNull
    public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding the mapper builds for R.layout.pay_fragment after DataBindingUtil
        // inflates the layout under root.
        return DataBindingUtil.<PayFragmentBinding>inflate(inflater, R.layout.pay_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Shorthand for a detached inflate: null parent, attachToRoot false.
        return DataBindingUtil.<PayFragmentBinding>inflate(inflater, R.layout.pay_fragment, null, false, bindingComponent);
    }

    public static PayFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PayFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the result of the inherited layout-id lookup; pass the layout's root view.
        return (PayFragmentBinding) bind(bindingComponent, view, R.layout.pay_fragment);
    }
}
