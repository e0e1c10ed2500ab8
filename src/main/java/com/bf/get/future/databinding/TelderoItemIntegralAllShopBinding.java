/*
 * Exposes the ImageView and TextView of the teldero_item_integral_all_shop layout as public final
 * fields, together with static ways to get a binding for that layout. Every inflate overload ends
 * in DataBindingUtil.inflate with this layout's resource id, and every bind overload ends in
 * ViewDataBinding.bind. Either way, the object returned is the concrete subclass built for the
 * layout, typed as this class.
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
 * Binding for layout teldero_item_integral_all_shop.
 */
public abstract class TelderoItemIntegralAllShopBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivThumb;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Subclasses pass the views they have already located. _localFieldCount goes to the base class
     * unchanged, and the fields are assigned once here.
     */
    protected TelderoItemIntegralAllShopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivThumb
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivThumb = ivThumb;
        this.tvName = tvName;
    }

    @NonNull
    public static TelderoItemIntegralAllShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, then follows the four-argument path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoItemIntegralAllShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the new tree is added to root. When it is false, a non-null
        // root only lets the inflater build layout parameters for the tree.
        return DataBindingUtil.<TelderoItemIntegralAllShopBinding>inflate(inflater, R.layout.teldero_item_integral_all_shop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoItemIntegralAllShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoItemIntegralAllShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached tree, so the caller must add
        // getRoot() to a hierarchy itself.
        return DataBindingUtil.<TelderoItemIntegralAllShopBinding>inflate(inflater, R.layout.teldero_item_integral_all_shop, null, false, bindingComponent);
    }

    public static TelderoItemIntegralAllShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoItemIntegralAllShopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view should be the root of a tree inflated from this layout; the cast types the
        // library's result as this binding.
        return (TelderoItemIntegralAllShopBinding) bind(bindingComponent, view, R.layout.teldero_item_integral_all_shop);
    }
}
