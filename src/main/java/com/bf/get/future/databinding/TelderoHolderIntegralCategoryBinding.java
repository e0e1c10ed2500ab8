/*
 * Declares the typed binding for the integral category holder layout. It exposes two groups, and
 * each pairs an image and a text inside a linear layout. Callers get an instance by inflating the
 * layout with one of four inflate overloads or by binding an existing root view. Every route ends
 * in DataBindingUtil, which creates the concrete subclass that passes the six views to the
 * constructor. Overloads without a component pass the default one.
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
 * Binding for layout teldero_holder_integral_category.
 */
public abstract class TelderoHolderIntegralCategoryBinding extends ViewDataBinding {

    /**
     * These fields are public and final, so holder code reads them directly; each is set once from
     * the mapped hierarchy.
     */
    @NonNull
    public final android.widget.ImageView iv1;
    @NonNull
    public final android.widget.ImageView iv2;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv2;
    @NonNull
    public final android.widget.LinearLayout vg1;
    @NonNull
    public final android.widget.LinearLayout vg2;

    /**
     * Parameters follow field-name order (iv1, iv2, tv1, tv2, vg1, vg2), so a subclass must pass
     * its views in exactly this order. Two views of the same type in swapped positions would still
     * compile.
     */
    protected TelderoHolderIntegralCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iv1
        , android.widget.ImageView iv2
        , android.widget.TextView tv1
        , android.widget.TextView tv2
        , android.widget.LinearLayout vg1
        , android.widget.LinearLayout vg2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.vg1 = vg1;
        this.vg2 = vg2;
    }

    @NonNull
    public static TelderoHolderIntegralCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderIntegralCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id ties the result to this class; when attachToRoot is true the inflated tree
        // is added to root.
        return DataBindingUtil.<TelderoHolderIntegralCategoryBinding>inflate(inflater, R.layout.teldero_holder_integral_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderIntegralCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderIntegralCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the root to a view
        // hierarchy.
        return DataBindingUtil.<TelderoHolderIntegralCategoryBinding>inflate(inflater, R.layout.teldero_holder_integral_category, null, false, bindingComponent);
    }

    public static TelderoHolderIntegralCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderIntegralCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view should be the root of this layout; the cast narrows the generic result.
        return (TelderoHolderIntegralCategoryBinding) bind(bindingComponent, view, R.layout.teldero_holder_integral_category);
    }
}
