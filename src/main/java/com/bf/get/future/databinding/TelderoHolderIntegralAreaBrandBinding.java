/*
 * Gives typed, non-null access to the three views of a brand item layout: two ImageViews and one
 * TextView. The inflate overloads build a new view tree from the layout resource, and the bind
 * overloads wrap a tree that already exists. Overloads without a DataBindingComponent pass
 * DataBindingUtil's default component and delegate to the overload that takes one. The view fields
 * are final and set once in the constructor from views a subclass has already located.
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
 * Binding for layout teldero_holder_integral_area_brand.
 */
public abstract class TelderoHolderIntegralAreaBrandBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivBrand;
    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Parameters follow the alphabetical order of the field names; subclasses pass views by
     * position, so a mismatch would put a view in the wrong field or fail a cast.
     */
    protected TelderoHolderIntegralAreaBrandBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBrand
        , android.widget.ImageView ivLogo
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBrand = ivBrand;
        this.ivLogo = ivLogo;
        this.tvName = tvName;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static TelderoHolderIntegralAreaBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderIntegralAreaBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderIntegralAreaBrandBinding>inflate(inflater, R.layout.teldero_holder_integral_area_brand, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderIntegralAreaBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the layout's root element keeps no layout parameters resolved
     * against a container.
     */
    @NonNull
    public static TelderoHolderIntegralAreaBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderIntegralAreaBrandBinding>inflate(inflater, R.layout.teldero_holder_integral_area_brand, null, false, bindingComponent);
    }

    public static TelderoHolderIntegralAreaBrandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of the inherited bind, so the view has to be the root of this brand layout.
     */
    public static TelderoHolderIntegralAreaBrandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderIntegralAreaBrandBinding) bind(bindingComponent, view, R.layout.teldero_holder_integral_area_brand);
    }
}
