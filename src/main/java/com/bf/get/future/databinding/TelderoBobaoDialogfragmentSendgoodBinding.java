/*
 * Holds the three views of the send-goods dialog layout: an EditText etExpressNo and the TextViews
 * tvExpressCompany and tvSendGood. Static helpers inflate that layout or bind an existing view
 * through DataBindingUtil using this layout's id, then cast the result to this type.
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
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;

public abstract class TelderoBobaoDialogfragmentSendgoodBinding extends ViewDataBinding {
    @NonNull
    public final EditText etExpressNo;
    @NonNull
    public final TextView tvExpressCompany;
    @NonNull
    public final TextView tvSendGood;
    /**
     * The base class gets the observed-field count, and the three views are kept as public final
     * fields for callers to read.
     */
    protected TelderoBobaoDialogfragmentSendgoodBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText etExpressNo, TextView tvExpressCompany, TextView tvSendGood) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etExpressNo = etExpressNo;
        this.tvExpressCompany = tvExpressCompany;
        this.tvSendGood = tvSendGood;
    }
    @NonNull
    public static TelderoBobaoDialogfragmentSendgoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoBobaoDialogfragmentSendgoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoBobaoDialogfragmentSendgoodBinding)DataBindingUtil.<TelderoBobaoDialogfragmentSendgoodBinding>inflate(inflater, R.layout.teldero_bobao_dialogfragment_sendgood, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TelderoBobaoDialogfragmentSendgoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoBobaoDialogfragmentSendgoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null root with attachToRoot false, so the caller must attach the returned view
        // itself.
        return (TelderoBobaoDialogfragmentSendgoodBinding)DataBindingUtil.<TelderoBobaoDialogfragmentSendgoodBinding>inflate(inflater, R.layout.teldero_bobao_dialogfragment_sendgood, null, false, bindingComponent);
    }
    public static TelderoBobaoDialogfragmentSendgoodBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects a view inflated from teldero_bobao_dialogfragment_sendgood. An explicit component
     * replaces the default one for this binding.
     */
    public static TelderoBobaoDialogfragmentSendgoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoBobaoDialogfragmentSendgoodBinding)bind(bindingComponent, view, R.layout.teldero_bobao_dialogfragment_sendgood);
    }
}
