/*
 * Exposes twelve views of R.layout.recharge_activity_add_card as public final fields: four
 * EditTexts, two LinearLayouts, a TitleBar and five TextViews. A subclass locates them and passes
 * them to the protected constructor. Callers get an instance from the static inflate overloads,
 * which go through DataBindingUtil, or from bind on an inflated tree;
 * DataBindingUtil.getDefaultComponent() is used whenever no component is passed.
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
 * Binding for layout recharge_activity_add_card.
 */
public abstract class RechargeActivityAddCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etCardnum;
    @NonNull
    public final android.widget.EditText etCardnum1;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.EditText etPhoneNumber;
    @NonNull
    public final android.widget.LinearLayout llShihua;
    @NonNull
    public final android.widget.LinearLayout llShiyou;
    /**
     * Typed as the custom TitleBar, so the layout's title element must be that class.
     */
    @NonNull
    public final com.jaltato.customview.titlebar.TitleBar title;
    @NonNull
    public final android.widget.TextView tvAddOilFlag1;
    @NonNull
    public final android.widget.TextView tvShihua;
    @NonNull
    public final android.widget.TextView tvShiyou;
    @NonNull
    public final android.widget.TextView tvSure;
    @NonNull
    public final android.widget.TextView tvTip;

    /**
     * Parameters follow the alphabetical field order, not the layout order. The subclass must pass
     * each view in the matching position, since adjacent parameters share types and a swap would
     * still compile.
     */
    protected RechargeActivityAddCardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etCardnum
        , android.widget.EditText etCardnum1
        , android.widget.EditText etName
        , android.widget.EditText etPhoneNumber
        , android.widget.LinearLayout llShihua
        , android.widget.LinearLayout llShiyou
        , com.jaltato.customview.titlebar.TitleBar title
        , android.widget.TextView tvAddOilFlag1
        , android.widget.TextView tvShihua
        , android.widget.TextView tvShiyou
        , android.widget.TextView tvSure
        , android.widget.TextView tvTip
    ) {
        // The base class takes the root and the observed-field count; the views are stored
        // afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.etCardnum = etCardnum;
        this.etCardnum1 = etCardnum1;
        this.etName = etName;
        this.etPhoneNumber = etPhoneNumber;
        this.llShihua = llShihua;
        this.llShiyou = llShiyou;
        this.title = title;
        this.tvAddOilFlag1 = tvAddOilFlag1;
        this.tvShihua = tvShihua;
        this.tvShiyou = tvShiyou;
        this.tvSure = tvSure;
        this.tvTip = tvTip;
    }

    @NonNull
    public static RechargeActivityAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeActivityAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates under root, attaching only when attachToRoot is true, and returns the binding
        // the mapper builds for this layout id.
        return DataBindingUtil.<RechargeActivityAddCardBinding>inflate(inflater, R.layout.recharge_activity_add_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RechargeActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeActivityAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the root element's layout_ attributes are not applied.
        return DataBindingUtil.<RechargeActivityAddCardBinding>inflate(inflater, R.layout.recharge_activity_add_card, null, false, bindingComponent);
    }

    public static RechargeActivityAddCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RechargeActivityAddCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the inherited lookup for this layout id; pass the layout's root view.
        return (RechargeActivityAddCardBinding) bind(bindingComponent, view, R.layout.recharge_activity_add_card);
    }
}
