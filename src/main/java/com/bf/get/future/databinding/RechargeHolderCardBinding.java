/*
 * Gives typed access to the layout's seven views through public final fields: two ImageViews,
 * three TextViews and two plain Views. The inflate overloads create the layout through
 * DataBindingUtil, and the bind overloads wrap a view already inflated. The forms without a
 * component forward DataBindingUtil.getDefaultComponent().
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
 * Binding for layout recharge_holder_card.
 */
public abstract class RechargeHolderCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.widget.TextView tvCardNum;
    @NonNull
    public final android.widget.TextView tvEdit;
    @NonNull
    public final android.widget.TextView tvRechargeRecord;
    /**
     * These are declared as plain View, so only View methods are available on them without a cast.
     */
    @NonNull
    public final android.view.View vCheck;
    @NonNull
    public final android.view.View vLine;

    /**
     * The subclass supplies each view already cast, and each field is assigned once and is final.
     */
    protected RechargeHolderCardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAdd
        , android.widget.ImageView ivBg
        , android.widget.TextView tvCardNum
        , android.widget.TextView tvEdit
        , android.widget.TextView tvRechargeRecord
        , android.view.View vCheck
        , android.view.View vLine
    ) {
        // The shown subclass passes 0 as the count of watched fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.ivBg = ivBg;
        this.tvCardNum = tvCardNum;
        this.tvEdit = tvEdit;
        this.tvRechargeRecord = tvRechargeRecord;
        this.vCheck = vCheck;
        this.vLine = vLine;
    }

    @NonNull
    public static RechargeHolderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeHolderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent and attachToRoot false, the parent only gives layout params. With
        // attachToRoot true, the new tree is added to the parent.
        return DataBindingUtil.<RechargeHolderCardBinding>inflate(inflater, R.layout.recharge_holder_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RechargeHolderCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeHolderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Builds the tree with no parent, so its root has no layout params taken from a container.
        return DataBindingUtil.<RechargeHolderCardBinding>inflate(inflater, R.layout.recharge_holder_card, null, false, bindingComponent);
    }

    public static RechargeHolderCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RechargeHolderCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, so view should be the root inflated from
        // recharge_holder_card.
        return (RechargeHolderCardBinding) bind(bindingComponent, view, R.layout.recharge_holder_card);
    }
}
