/*
 * Holds the four views of the subcategory goods list layout: a back ImageView, a SlidingTabLayout,
 * a plain View and a ViewPager. Every static inflate and bind helper passes this layout's id to
 * DataBindingUtil and casts the result to this type, so a view from another layout does not fit.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class TelderoActivitySubcategoryGoodListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final SlidingTabLayout stl;
    @NonNull
    public final View v1;
    @NonNull
    public final ViewPager vp;
    /**
     * The count of observed local fields goes to the base class, and the subclass supplies the
     * views it found by id.
     */
    protected TelderoActivitySubcategoryGoodListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack, SlidingTabLayout stl, View v1, ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.stl = stl;
        this.v1 = v1;
        this.vp = vp;
    }
    /**
     * Uses the default DataBindingComponent. With attachToRoot true, the new view is added to
     * root.
     */
    @NonNull
    public static TelderoActivitySubcategoryGoodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoActivitySubcategoryGoodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoActivitySubcategoryGoodListBinding)DataBindingUtil.<TelderoActivitySubcategoryGoodListBinding>inflate(inflater, R.layout.teldero_activity_subcategory_good_list, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent, so nothing is attached and no parent layout parameters are applied.
     */
    @NonNull
    public static TelderoActivitySubcategoryGoodListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoActivitySubcategoryGoodListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null root with attachToRoot false, so the caller must add the returned root
        // view somewhere itself.
        return (TelderoActivitySubcategoryGoodListBinding)DataBindingUtil.<TelderoActivitySubcategoryGoodListBinding>inflate(inflater, R.layout.teldero_activity_subcategory_good_list, null, false, bindingComponent);
    }
    /**
     * Binds a view that was already inflated, using the default component.
     */
    public static TelderoActivitySubcategoryGoodListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TelderoActivitySubcategoryGoodListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects a view inflated from teldero_activity_subcategory_good_list, and casts the result
        // to this type.
        return (TelderoActivitySubcategoryGoodListBinding)bind(bindingComponent, view, R.layout.teldero_activity_subcategory_good_list);
    }
}
