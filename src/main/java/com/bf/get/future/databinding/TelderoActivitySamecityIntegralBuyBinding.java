/*
 * Exposes the seven views of the teldero_activity_samecity_integral_buy layout together with two
 * bindable variables, inputNum and integral, that feed its text. Callers get an instance through
 * an inflate or bind overload. Each overload routes to DataBindingUtil with this layout id, using
 * the default component when none is passed. Data then arrives through the two abstract setters,
 * which the concrete subclass implements by marking dirty bits and scheduling a rebind. Only
 * integral has a public getter; inputNum is reachable through its protected field alone.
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
 * Binding for layout teldero_activity_samecity_integral_buy.
 */
public abstract class TelderoActivitySamecityIntegralBuyBinding extends ViewDataBinding {

    /**
     * Amount field. The concrete subclass keeps its text in step with inputNum in both directions.
     */
    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    /**
     * Shows the credit taken from integral, or null text when integral is null.
     */
    @NonNull
    public final android.widget.TextView tvCanUse;
    @NonNull
    public final android.widget.TextView tvNeedPay;
    @NonNull
    public final android.widget.TextView tvPaySure;
    @NonNull
    public final android.widget.TextView tvProto2;
    @NonNull
    public final android.widget.TextView tvSale;
    /**
     * Observable: a change to its value, and not only replacement of the whole object, leads to a
     * rebind of etInput.
     */
    @Bindable
    protected com.teldero.main.adapter.common.databinding.ObservableString mInputNum;
    /**
     * Not observed. Changes made inside the object only reach tvCanUse when setIntegral is called
     * again.
     */
    @Bindable
    protected com.teldero.main.entity.samecity.TelderoIntegral mIntegral;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; this layout passes
     * 1, which inputNum uses.
     */
    protected TelderoActivitySamecityIntegralBuyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etInput
        , android.support.v7.widget.RecyclerView rcv
        , android.widget.TextView tvCanUse
        , android.widget.TextView tvNeedPay
        , android.widget.TextView tvPaySure
        , android.widget.TextView tvProto2
        , android.widget.TextView tvSale
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.rcv = rcv;
        this.tvCanUse = tvCanUse;
        this.tvNeedPay = tvNeedPay;
        this.tvPaySure = tvPaySure;
        this.tvProto2 = tvProto2;
        this.tvSale = tvSale;
    }

    /**
     * Implementations store the value, register for its change events and schedule a rebind. With
     * null, etInput receives null text.
     */
    public abstract void setInputNum(@Nullable com.teldero.main.adapter.common.databinding.ObservableString inputNum);

    /**
     * Implementations store the value and schedule a rebind that refreshes tvCanUse only.
     */
    public abstract void setIntegral(@Nullable com.teldero.main.entity.samecity.TelderoIntegral integral);

    /**
     * Returns whatever was last passed to setIntegral, and may be null.
     */
    @Nullable
    public com.teldero.main.entity.samecity.TelderoIntegral getIntegral() {
        return mIntegral;
    }

    @NonNull
    public static TelderoActivitySamecityIntegralBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates against the given parent. The generic type argument fixes the result to this
     * binding type.
     */
    @NonNull
    public static TelderoActivitySamecityIntegralBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoActivitySamecityIntegralBuyBinding>inflate(inflater, R.layout.teldero_activity_samecity_integral_buy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoActivitySamecityIntegralBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Creates a hierarchy with no parent and does not attach it, so the caller must add the
     * returned root.
     */
    @NonNull
    public static TelderoActivitySamecityIntegralBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoActivitySamecityIntegralBuyBinding>inflate(inflater, R.layout.teldero_activity_samecity_integral_buy, null, false, bindingComponent);
    }

    public static TelderoActivitySamecityIntegralBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from teldero_activity_samecity_integral_buy.
     */
    public static TelderoActivitySamecityIntegralBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoActivitySamecityIntegralBuyBinding) bind(bindingComponent, view, R.layout.teldero_activity_samecity_integral_buy);
    }
}
