/*
 * Declares the typed binding for teldero_holder_good_spec_goodnum: two ImageViews and a TextView
 * as public final fields, and no variables. The inflate overloads inflate the layout through
 * DataBindingUtil, with or without a parent, and the shorter ones fill in the default binding
 * component. bind wraps a view that was already inflated from this layout.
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
 * Binding for layout teldero_holder_good_spec_goodnum.
 */
public abstract class TelderoHolderGoodSpecGoodnumBinding extends ViewDataBinding {

    /**
     * Set only by the constructor; callers attach click handling and update the count on these
     * references directly.
     */
    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final android.widget.ImageView ivMinus;
    @NonNull
    public final android.widget.TextView tvGoodNumber;

    /**
     * The subclass passes the views in the parameter order below, which differs from their slot
     * order in the bindings array.
     */
    protected TelderoHolderGoodSpecGoodnumBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAdd
        , android.widget.ImageView ivMinus
        , android.widget.TextView tvGoodNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
        this.ivMinus = ivMinus;
        this.tvGoodNumber = tvGoodNumber;
    }

    @NonNull
    public static TelderoHolderGoodSpecGoodnumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component, keeping the caller's parent and attach
        // flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodSpecGoodnumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, the parent only supplies layout parameters and the root is
        // returned unattached.
        return DataBindingUtil.<TelderoHolderGoodSpecGoodnumBinding>inflate(inflater, R.layout.teldero_holder_good_spec_goodnum, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodSpecGoodnumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodSpecGoodnumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without any parent, so the layout's root parameters are not resolved against a
        // container.
        return DataBindingUtil.<TelderoHolderGoodSpecGoodnumBinding>inflate(inflater, R.layout.teldero_holder_good_spec_goodnum, null, false, bindingComponent);
    }

    public static TelderoHolderGoodSpecGoodnumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderGoodSpecGoodnumBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Asks ViewDataBinding for the binding of this layout id on the given view and casts it to
        // this type.
        return (TelderoHolderGoodSpecGoodnumBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_spec_goodnum);
    }
}
