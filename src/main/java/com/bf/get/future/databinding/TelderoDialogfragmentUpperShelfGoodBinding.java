/*
 * Gives typed access to the views of the teldero_dialogfragment_upper_shelf_good layout and holds
 * one bindable variable, an ObservableString named stock. Callers create the binding through the
 * inflate or bind overloads, all of which go through DataBindingUtil with that layout id. They
 * then hand it a stock object with setStock, whose implementation lives in the subclass. getStock
 * only returns the stored reference, so it is null until setStock runs.
 */
package com.bf.get.future.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class TelderoDialogfragmentUpperShelfGoodBinding extends android.databinding.ViewDataBinding {

    @Bindable
    protected com.teldero.main.adapter.common.databinding.ObservableString mStock;

    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    public final android.widget.TextView tvNo;
    @NonNull
    public final android.widget.TextView tvTip1;
    @NonNull
    public final android.widget.TextView tvTip2;
    @NonNull
    public final android.widget.TextView tvYes;
    @NonNull
    public final android.view.View vCenter;

    protected TelderoDialogfragmentUpperShelfGoodBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.EditText etInput, android.widget.TextView tvNo, android.widget.TextView tvTip1
        , android.widget.TextView tvTip2, android.widget.TextView tvYes, android.view.View vCenter
    ) {
        // Unlike the view fields, mStock is not set here and stays null until setStock runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.tvNo = tvNo;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvYes = tvYes;
        this.vCenter = vCenter;
    }
    /**
     * The subclass stores the reference in mStock, starts observing it and schedules a rebind.
     * Null is accepted: the next rebind then sees no value and disables tvYes.
     */
    public abstract void setStock(@Nullable com.teldero.main.adapter.common.databinding.ObservableString stock);
    @Nullable
    public com.teldero.main.adapter.common.databinding.ObservableString getStock() {
        return mStock;
    }

    @NonNull
    public static TelderoDialogfragmentUpperShelfGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoDialogfragmentUpperShelfGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root and attachToRoot behave as in LayoutInflater.inflate. stock is still null when this
        // returns.
        return android.databinding.DataBindingUtil.<TelderoDialogfragmentUpperShelfGoodBinding>inflate(inflater, com.bf.get.future.R.layout.teldero_dialogfragment_upper_shelf_good, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TelderoDialogfragmentUpperShelfGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoDialogfragmentUpperShelfGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent. The caller adds getRoot() to a container and calls setStock
        // before etInput shows any value.
        return android.databinding.DataBindingUtil.<TelderoDialogfragmentUpperShelfGoodBinding>inflate(inflater, com.bf.get.future.R.layout.teldero_dialogfragment_upper_shelf_good, null, false, bindingComponent);
    }
    public static TelderoDialogfragmentUpperShelfGoodBinding bind(@NonNull android.view.View view) {
        // Same as the two-argument form with the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TelderoDialogfragmentUpperShelfGoodBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of teldero_dialogfragment_upper_shelf_good carrying its binding
        // tags.
        return (TelderoDialogfragmentUpperShelfGoodBinding)bind(bindingComponent, view, com.bf.get.future.R.layout.teldero_dialogfragment_upper_shelf_good);
    }
}
