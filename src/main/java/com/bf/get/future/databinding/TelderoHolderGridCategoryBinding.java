/*
 * Exposes the single TelderoNoScrollGridView of the teldero_holder_grid_category layout and the
 * static calls that produce its binding. inflate overloads without a DataBindingComponent supply
 * DataBindingUtil's default one and forward to the overloads that accept it. Those overloads have
 * DataBindingUtil inflate the layout resource. bind follows the same route for a view that already
 * exists. The layout declares no variables, so the gvCategory field is the only thing callers use.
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
 * Binding for layout teldero_holder_grid_category.
 */
public abstract class TelderoHolderGridCategoryBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from slot 1 of the subclass's resolved view array.
     */
    @NonNull
    public final com.teldero.main.util.TelderoNoScrollGridView gvCategory;

    /**
     * The subclass passes 0 observable fields, so the base class tracks no field changes for this
     * layout.
     */
    protected TelderoHolderGridCategoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.teldero.main.util.TelderoNoScrollGridView gvCategory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvCategory = gvCategory;
    }

    @NonNull
    public static TelderoHolderGridCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing false for attachToRoot leaves the new view detached; root then only supplies layout
     * params.
     */
    @NonNull
    public static TelderoHolderGridCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGridCategoryBinding>inflate(inflater, R.layout.teldero_holder_grid_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGridCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with null as the parent, so the root view is neither attached nor given a
     * container's layout params.
     */
    @NonNull
    public static TelderoHolderGridCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGridCategoryBinding>inflate(inflater, R.layout.teldero_holder_grid_category, null, false, bindingComponent);
    }

    public static TelderoHolderGridCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be this layout's root; the cast narrows the general binding that the lookup
     * returns.
     */
    public static TelderoHolderGridCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderGridCategoryBinding) bind(bindingComponent, view, R.layout.teldero_holder_grid_category);
    }
}
