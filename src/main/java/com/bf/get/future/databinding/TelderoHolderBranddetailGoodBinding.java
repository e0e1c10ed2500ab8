/*
 * Gives typed access to the six views of the layout, two ImageViews and four TextViews, and
 * creates bindings for it in two ways: by inflating the layout or by attaching to a view that was
 * already inflated from it. Every inflate and bind overload ends in DataBindingUtil or
 * ViewDataBinding with this layout's resource id. The concrete subclass then fills the final view
 * fields through the protected constructor. Callers read the fields directly once a binding
 * exists, since the layout takes no variables.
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
 * Binding for layout teldero_holder_branddetail_good.
 */
public abstract class TelderoHolderBranddetailGoodBinding extends ViewDataBinding {

    /**
     * The view fields are final and set once by the constructor, so each binding stays tied to one
     * inflated view tree for its whole life.
     */
    @NonNull
    public final android.widget.ImageView ivSellOut;
    @NonNull
    public final android.widget.ImageView ivThumb;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvPriceOld;
    @NonNull
    public final android.widget.TextView tvSubTitle;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The concrete subclass looks each view up in the inflated tree and passes it in.
     * _localFieldCount goes to ViewDataBinding to size its table of observed fields.
     */
    protected TelderoHolderBranddetailGoodBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivSellOut
        , android.widget.ImageView ivThumb
        , android.widget.TextView tvPrice
        , android.widget.TextView tvPriceOld
        , android.widget.TextView tvSubTitle
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSellOut = ivSellOut;
        this.ivThumb = ivThumb;
        this.tvPrice = tvPrice;
        this.tvPriceOld = tvPriceOld;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Falls back to the default DataBindingComponent held by DataBindingUtil, which may be null
     * when none was registered.
     */
    @NonNull
    public static TelderoHolderBranddetailGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Follows LayoutInflater rules: with attachToRoot true the new tree is added to root; with
     * false, root only supplies layout params; with a null root, no params are applied.
     */
    @NonNull
    public static TelderoHolderBranddetailGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderBranddetailGoodBinding>inflate(inflater, R.layout.teldero_holder_branddetail_good, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderBranddetailGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the returned root has no parent layout
     * params until the caller adds it somewhere.
     */
    @NonNull
    public static TelderoHolderBranddetailGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderBranddetailGoodBinding>inflate(inflater, R.layout.teldero_holder_branddetail_good, null, false, bindingComponent);
    }

    public static TelderoHolderBranddetailGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view that was already inflated from this layout. The cast holds only if
     * ViewDataBinding resolves this layout id to a subclass of this type.
     */
    public static TelderoHolderBranddetailGoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderBranddetailGoodBinding) bind(bindingComponent, view, R.layout.teldero_holder_branddetail_good);
    }
}
