/*
 * Declares the five id-bearing views of the QR-code payment layout as public final fields and
 * holds mInput, the observable string that the layout's expressions read. setInput is abstract and
 * is implemented by the subclass. The static inflate and bind overloads are how an instance is
 * obtained. Those without a component argument pass DataBindingUtil.getDefaultComponent() to those
 * with one.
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
 * Binding for layout teldero_activity_qrcode_pay.
 */
public abstract class TelderoActivityQrcodePayBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etPayCredit;
    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcvDesc;
    @NonNull
    public final android.widget.TextView tvCompany;
    @NonNull
    public final android.widget.TextView tvPayTips;
    /**
     * Marked as a bindable property; it stays null until setInput is called, and the subclass
     * reads it when binding and from its inverse listener.
     */
    @Bindable
    protected com.teldero.main.adapter.common.databinding.ObservableString mInput;

    protected TelderoActivityQrcodePayBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etPayCredit
        , android.widget.ImageView ivLogo
        , android.support.v7.widget.RecyclerView rcvDesc
        , android.widget.TextView tvCompany
        , android.widget.TextView tvPayTips
    ) {
        // The subclass passes 1 here, reserving one observable slot for input.
        super(_bindingComponent, _root, _localFieldCount);
        this.etPayCredit = etPayCredit;
        this.ivLogo = ivLogo;
        this.rcvDesc = rcvDesc;
        this.tvCompany = tvCompany;
        this.tvPayTips = tvPayTips;
    }

    /**
     * The subclass stores input, watches it for changes and schedules a rebind. Passing null stops
     * the watching, and the edit field's text is then set to null.
     */
    public abstract void setInput(@Nullable com.teldero.main.adapter.common.databinding.ObservableString input);

    @NonNull
    public static TelderoActivityQrcodePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityQrcodePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id fixes which layout is inflated, so the result can be typed as this
        // binding.
        return DataBindingUtil.<TelderoActivityQrcodePayBinding>inflate(inflater, R.layout.teldero_activity_qrcode_pay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoActivityQrcodePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityQrcodePayBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false yields an unattached root with no parent layout
        // parameters; the caller must add it.
        return DataBindingUtil.<TelderoActivityQrcodePayBinding>inflate(inflater, R.layout.teldero_activity_qrcode_pay, null, false, bindingComponent);
    }

    public static TelderoActivityQrcodePayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoActivityQrcodePayBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind chooses the binding class from the layout id, so the cast holds for
        // views of this layout.
        return (TelderoActivityQrcodePayBinding) bind(bindingComponent, view, R.layout.teldero_activity_qrcode_pay);
    }
}
