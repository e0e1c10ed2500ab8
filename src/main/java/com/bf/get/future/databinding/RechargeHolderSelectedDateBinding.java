/*
 * Declares the date TextView handle and the data variable of the recharge_holder_selected_date
 * layout, along with static inflate and bind entry points. A subclass implements setData to store
 * the variable in mData and schedule a rebind, and getData returns whatever was last stored.
 * Inflate overloads call DataBindingUtil.inflate with this layout id, bind overloads call the base
 * bind with it, and overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Binding for layout recharge_holder_selected_date.
 */
public abstract class RechargeHolderSelectedDateBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvDate;
    /**
     * The subclass's setData writes this field; it stays null until setData runs, and getData
     * reads it.
     */
    @Bindable
    protected com.teldero.main.ui.mine.recharge.holder.RechargeSelectedDateHolder.Data mData;

    /**
     * The subclass passes 1 as _localFieldCount, one slot for the observed data object.
     */
    protected RechargeHolderSelectedDateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDate = tvDate;
    }

    /**
     * Implementations must store the value in mData and mark the binding dirty so the date text is
     * refreshed.
     */
    public abstract void setData(@Nullable com.teldero.main.ui.mine.recharge.holder.RechargeSelectedDateHolder.Data data);

    @Nullable
    public com.teldero.main.ui.mine.recharge.holder.RechargeSelectedDateHolder.Data getData() {
        return mData;
    }

    @NonNull
    public static RechargeHolderSelectedDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves like the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeHolderSelectedDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root, when given, supplies layout parameters, and attachToRoot decides whether the new
        // view is added to it.
        return DataBindingUtil.<RechargeHolderSelectedDateBinding>inflate(inflater, R.layout.recharge_holder_selected_date, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RechargeHolderSelectedDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeHolderSelectedDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching.
        return DataBindingUtil.<RechargeHolderSelectedDateBinding>inflate(inflater, R.layout.recharge_holder_selected_date, null, false, bindingComponent);
    }

    public static RechargeHolderSelectedDateBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RechargeHolderSelectedDateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view's layout is recharge_holder_selected_date.
        return (RechargeHolderSelectedDateBinding) bind(bindingComponent, view, R.layout.recharge_holder_selected_date);
    }
}
