/*
 * Exposes the layout's single TextView, tvDate, and provides static inflate and bind factories
 * that return this type. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent(). The inflate forms then call DataBindingUtil.inflate and
 * the bind form calls ViewDataBinding.bind, each with R.layout.recharge_holder_date_choice.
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
 * Binding for layout recharge_holder_date_choice.
 */
public abstract class RechargeHolderDateChoiceBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvDate;

    /**
     * The subclass passes tvDate already cast, and it is stored once in a final field.
     */
    protected RechargeHolderDateChoiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDate = tvDate;
    }

    @NonNull
    public static RechargeHolderDateChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeHolderDateChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root. When it is false, a
        // non-null root only provides layout params.
        return DataBindingUtil.<RechargeHolderDateChoiceBinding>inflate(inflater, R.layout.recharge_holder_date_choice, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RechargeHolderDateChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeHolderDateChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is used, so the caller must attach the returned root itself.
        return DataBindingUtil.<RechargeHolderDateChoiceBinding>inflate(inflater, R.layout.recharge_holder_date_choice, null, false, bindingComponent);
    }

    public static RechargeHolderDateChoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RechargeHolderDateChoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view is the root of this layout.
        return (RechargeHolderDateChoiceBinding) bind(bindingComponent, view, R.layout.recharge_holder_date_choice);
    }
}
