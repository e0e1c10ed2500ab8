/*
 * Gives typed fields for the ivType ImageView and the tvPayTypeName TextView of
 * R.layout.pay_holder_type_item, which a subclass constructor sets. It also has the usual inflate
 * and bind factories, which default the component to DataBindingUtil.getDefaultComponent().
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
 * Binding for layout pay_holder_type_item.
 */
public abstract class PayHolderTypeItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivType;
    @NonNull
    public final android.widget.TextView tvPayTypeName;

    /**
     * Subclasses call this with the two views taken from their bindings array.
     */
    protected PayHolderTypeItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivType
        , android.widget.TextView tvPayTypeName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivType = ivType;
        this.tvPayTypeName = tvPayTypeName;
    }

    @NonNull
    public static PayHolderTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayHolderTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent with attachToRoot false applies its layout params without adding the
        // view.
        return DataBindingUtil.<PayHolderTypeItemBinding>inflate(inflater, R.layout.pay_holder_type_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PayHolderTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PayHolderTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflate: null parent, attachToRoot false.
        return DataBindingUtil.<PayHolderTypeItemBinding>inflate(inflater, R.layout.pay_holder_type_item, null, false, bindingComponent);
    }

    public static PayHolderTypeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static PayHolderTypeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the inherited lookup's result for this layout id; the view must be the layout's
        // root.
        return (PayHolderTypeItemBinding) bind(bindingComponent, view, R.layout.pay_holder_type_item);
    }
}
