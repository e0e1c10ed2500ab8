/*
 * Declares the binding for teldero_holder_paytype: fields for a logo image, a selection image and
 * a name text, plus the bindable pay variable. The concrete subclass passes the views to the
 * protected constructor and implements setPay. Every inflate and bind factory funnels into
 * DataBindingUtil or the base bind with this layout's resource id.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.common.TelderoPayType;

public abstract class TelderoHolderPaytypeBinding extends ViewDataBinding {

    /**
     * Holds the last TelderoPayType passed to setPay, which the subclass reads during each binding
     * pass; it is null until set.
     */
    @Bindable
    protected TelderoPayType mPay;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final ImageView ivSel;
    @NonNull
    public final TextView tvPaytype;
    /**
     * The views arrive already cast by the subclass, in this parameter order, which must match the
     * order of its arguments.
     */
    protected TelderoHolderPaytypeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivLogo
        , ImageView ivSel
        , TextView tvPaytype
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.ivSel = ivSel;
        this.tvPaytype = tvPaytype;
    }
    /**
     * The implementation in this package observes the given object, so later changes to its icon,
     * name or selected state refresh the views without another call.
     */
    public abstract void setPay(@Nullable TelderoPayType Pay);
    @Nullable
    public TelderoPayType getPay() {
        return mPay;
    }
    @NonNull
    public static TelderoHolderPaytypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, which can be null when none was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderPaytypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on teldero_holder_paytype being a data binding layout.
        return (TelderoHolderPaytypeBinding)DataBindingUtil.<TelderoHolderPaytypeBinding>inflate(inflater, R.layout.teldero_holder_paytype, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TelderoHolderPaytypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderPaytypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the XML layout params of the root are not applied; attaching is left
        // to the caller.
        return (TelderoHolderPaytypeBinding)DataBindingUtil.<TelderoHolderPaytypeBinding>inflate(inflater, R.layout.teldero_holder_paytype, null, false, bindingComponent);
    }
    public static TelderoHolderPaytypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of teldero_holder_paytype.
     */
    public static TelderoHolderPaytypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds view as the root of this layout through the base class's static bind and casts the
        // result.
        return (TelderoHolderPaytypeBinding)bind(bindingComponent, view, R.layout.teldero_holder_paytype);
    }
}
