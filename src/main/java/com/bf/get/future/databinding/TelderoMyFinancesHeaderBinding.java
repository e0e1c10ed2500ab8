/*
 * Binds the two TextViews of layout teldero_my_finances_header, tvMoney and tvMoneyDesc, to public
 * fields, and supplies static ways to inflate that layout or wrap a view already inflated from it.
 * All overloads converge on DataBindingUtil.inflate or ViewDataBinding.bind with
 * R.layout.teldero_my_finances_header. Any overload given no component falls back to
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for layout teldero_my_finances_header.
 */
public abstract class TelderoMyFinancesHeaderBinding extends ViewDataBinding {

    /**
     * Non-null and final: it always points at the view passed to the constructor.
     */
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvMoneyDesc;

    /**
     * Callable only by subclasses, which find both text views in the tree before calling.
     */
    protected TelderoMyFinancesHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvMoney
        , android.widget.TextView tvMoneyDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvMoney = tvMoney;
        this.tvMoneyDesc = tvMoneyDesc;
    }

    /**
     * If attachToRoot is true the inflated header is added to root; otherwise root contributes
     * only layout parameters.
     */
    @NonNull
    public static TelderoMyFinancesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoMyFinancesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoMyFinancesHeaderBinding>inflate(inflater, R.layout.teldero_my_finances_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoMyFinancesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the header's root view is detached until the caller adds it
     * somewhere.
     */
    @NonNull
    public static TelderoMyFinancesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoMyFinancesHeaderBinding>inflate(inflater, R.layout.teldero_my_finances_header, null, false, bindingComponent);
    }

    public static TelderoMyFinancesHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Requires a view inflated from teldero_my_finances_header; the shared bind result is cast to
     * this type.
     */
    public static TelderoMyFinancesHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoMyFinancesHeaderBinding) bind(bindingComponent, view, R.layout.teldero_my_finances_header);
    }
}
