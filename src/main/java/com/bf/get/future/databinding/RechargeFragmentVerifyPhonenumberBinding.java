/*
 * Holds the layout's four views as public final fields, two EditTexts and two TextViews, and
 * supplies static inflate and bind factories that return this type. Factories without a
 * DataBindingComponent forward DataBindingUtil.getDefaultComponent(). The inflate forms then call
 * DataBindingUtil.inflate and bind calls ViewDataBinding.bind, each with
 * R.layout.recharge_fragment_verify_phonenumber.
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
 * Binding for layout recharge_fragment_verify_phonenumber.
 */
public abstract class RechargeFragmentVerifyPhonenumberBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etPhoneNumber;
    @NonNull
    public final android.widget.EditText etVerifycode;
    @NonNull
    public final android.widget.TextView tvPhoneNumber;
    @NonNull
    public final android.widget.TextView tvSure;

    /**
     * Each argument is stored as given, so subclasses must cast the right slot to each type.
     */
    protected RechargeFragmentVerifyPhonenumberBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etPhoneNumber
        , android.widget.EditText etVerifycode
        , android.widget.TextView tvPhoneNumber
        , android.widget.TextView tvSure
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPhoneNumber = etPhoneNumber;
        this.etVerifycode = etVerifycode;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvSure = tvSure;
    }

    @NonNull
    public static RechargeFragmentVerifyPhonenumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeFragmentVerifyPhonenumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null. When root is non-null and attachToRoot is false, root only supplies
        // layout params.
        return DataBindingUtil.<RechargeFragmentVerifyPhonenumberBinding>inflate(inflater, R.layout.recharge_fragment_verify_phonenumber, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RechargeFragmentVerifyPhonenumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeFragmentVerifyPhonenumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the returned root stands alone until the caller adds
        // it somewhere.
        return DataBindingUtil.<RechargeFragmentVerifyPhonenumberBinding>inflate(inflater, R.layout.recharge_fragment_verify_phonenumber, null, false, bindingComponent);
    }

    public static RechargeFragmentVerifyPhonenumberBinding bind(@NonNull View view) {
        // Delegates so that both bind overloads share one cast.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RechargeFragmentVerifyPhonenumberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must come from this layout for the cast to this type to hold.
        return (RechargeFragmentVerifyPhonenumberBinding) bind(bindingComponent, view, R.layout.recharge_fragment_verify_phonenumber);
    }
}
