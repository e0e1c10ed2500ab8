/*
 * Declares typed handles to the five TextViews of the recharge_holder_record_list layout and the
 * static entry points that produce a binding for it. Every inflate overload ends in
 * DataBindingUtil.inflate with this layout id, and every bind overload ends in the base bind call
 * with the same id. Overloads that take no DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once in the
 * constructor, which a subclass calls with the views it has located.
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
 * Binding for layout recharge_holder_record_list.
 */
public abstract class RechargeHolderRecordListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvNo;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The subclass passes 0 for _localFieldCount, the number of observed fields the base class
     * tracks, followed by the views in the parameter order used here.
     */
    protected RechargeHolderRecordListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvMoney
        , android.widget.TextView tvNo
        , android.widget.TextView tvStatus
        , android.widget.TextView tvTime
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMoney = tvMoney;
        this.tvNo = tvNo;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static RechargeHolderRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves like the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeHolderRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When root is given it supplies layout parameters, and attachToRoot decides whether the
        // inflated view is also added to it.
        return DataBindingUtil.<RechargeHolderRecordListBinding>inflate(inflater, R.layout.recharge_holder_record_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RechargeHolderRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like the two-argument form, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeHolderRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root view gets no layout
        // parameters from a container.
        return DataBindingUtil.<RechargeHolderRecordListBinding>inflate(inflater, R.layout.recharge_holder_record_list, null, false, bindingComponent);
    }

    public static RechargeHolderRecordListBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RechargeHolderRecordListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view's layout is recharge_holder_record_list.
        return (RechargeHolderRecordListBinding) bind(bindingComponent, view, R.layout.recharge_holder_record_list);
    }
}
