/*
 * Exposes three TextViews of the layout as public final fields and supplies inflate and bind
 * factories. Inflation goes through DataBindingUtil with the layout id, and binding an existing
 * tree goes through the inherited bind; both end in the runtime mapper. The forms without a
 * component fill in DataBindingUtil.getDefaultComponent().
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
 * Binding for layout jifen_dialogfragment_yinbei_exchange_sure.
 */
public abstract class JifenDialogfragmentYinbeiExchangeSureBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvSure;
    @NonNull
    public final android.widget.TextView tvYinbeiValue;

    /**
     * Parameters come in field-name order, which need not match the order in which the subclass
     * found the views; the subclass does the reordering.
     */
    protected JifenDialogfragmentYinbeiExchangeSureBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvPrice
        , android.widget.TextView tvSure
        , android.widget.TextView tvYinbeiValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPrice = tvPrice;
        this.tvSure = tvSure;
        this.tvYinbeiValue = tvYinbeiValue;
    }

    @NonNull
    public static JifenDialogfragmentYinbeiExchangeSureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JifenDialogfragmentYinbeiExchangeSureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null; when attachToRoot is true the inflated tree is added to root,
        // otherwise root only lends its layout params.
        return DataBindingUtil.<JifenDialogfragmentYinbeiExchangeSureBinding>inflate(inflater, R.layout.jifen_dialogfragment_yinbei_exchange_sure, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static JifenDialogfragmentYinbeiExchangeSureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static JifenDialogfragmentYinbeiExchangeSureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Equivalent to inflating with a null parent and attachToRoot false.
        return DataBindingUtil.<JifenDialogfragmentYinbeiExchangeSureBinding>inflate(inflater, R.layout.jifen_dialogfragment_yinbei_exchange_sure, null, false, bindingComponent);
    }

    public static JifenDialogfragmentYinbeiExchangeSureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static JifenDialogfragmentYinbeiExchangeSureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts whatever the mapper returns for this layout id; pass the layout's root view, not
        // one of the TextViews.
        return (JifenDialogfragmentYinbeiExchangeSureBinding) bind(bindingComponent, view, R.layout.jifen_dialogfragment_yinbei_exchange_sure);
    }
}
