/*
 * Exposes typed references to the views of user_activity_jinbei_exchange, an input field, a title
 * bar and four text views, together with the bindable yinbiExchange variable. inflate creates the
 * layout through DataBindingUtil, and bind maps an existing view. The overloads without a
 * DataBindingComponent use the default one. The subclass locates the views, passes them to the
 * constructor and implements setYinbiExchange, which ties the input field's text to an
 * ObservableString.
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
 * Binding for layout user_activity_jinbei_exchange.
 */
public abstract class UserActivityJinbeiExchangeBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etInput;
    @NonNull
    public final com.jaltato.customview.titlebar.TitleBar title;
    @NonNull
    public final android.widget.TextView tvJinbei;
    @NonNull
    public final android.widget.TextView tvSure;
    @NonNull
    public final android.widget.TextView tvTip;
    @NonNull
    public final android.widget.TextView tvYinbei;
    @Bindable
    protected com.teldero.main.adapter.common.databinding.ObservableString mYinbiExchange;

    /**
     * Called only by the subclass; _localFieldCount is the number of observable objects watched,
     * and the implementation passes 1, for the yinbiExchange string.
     */
    protected UserActivityJinbeiExchangeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etInput
        , com.jaltato.customview.titlebar.TitleBar title
        , android.widget.TextView tvJinbei
        , android.widget.TextView tvSure
        , android.widget.TextView tvTip
        , android.widget.TextView tvYinbei
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInput = etInput;
        this.title = title;
        this.tvJinbei = tvJinbei;
        this.tvSure = tvSure;
        this.tvTip = tvTip;
        this.tvYinbei = tvYinbei;
    }

    /**
     * The implementation moves its change registration to the new object, so a replaced string no
     * longer updates the input field.
     */
    public abstract void setYinbiExchange(@Nullable com.teldero.main.adapter.common.databinding.ObservableString yinbiExchange);

    @NonNull
    public static UserActivityJinbeiExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserActivityJinbeiExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot false only supplies layout parameters; the caller adds
        // the view.
        return DataBindingUtil.<UserActivityJinbeiExchangeBinding>inflate(inflater, R.layout.user_activity_jinbei_exchange, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static UserActivityJinbeiExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserActivityJinbeiExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout parameters are applied.
        return DataBindingUtil.<UserActivityJinbeiExchangeBinding>inflate(inflater, R.layout.user_activity_jinbei_exchange, null, false, bindingComponent);
    }

    public static UserActivityJinbeiExchangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UserActivityJinbeiExchangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Maps an existing hierarchy by layout id, so the view must be the root inflated from
        // user_activity_jinbei_exchange.
        return (UserActivityJinbeiExchangeBinding) bind(bindingComponent, view, R.layout.user_activity_jinbei_exchange);
    }
}
