/*
 * Exposes the ImageView iv and the root ConstraintLayout of the teldero_layout_only_imageview
 * layout as public final fields, with static factories that inflate or bind the layout. Inflate
 * overloads go through DataBindingUtil.inflate with this layout id, and bind overloads go through
 * ViewDataBinding.bind. Each returns the layout's concrete binding typed as this class. Overloads
 * lacking a component use DataBindingUtil.getDefaultComponent.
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
 * Binding for layout teldero_layout_only_imageview.
 */
public abstract class TelderoLayoutOnlyImageviewBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iv;
    /**
     * Holds the layout's root ConstraintLayout. It is separate from the root parameter of the
     * static inflate methods, which names the parent ViewGroup.
     */
    @NonNull
    public final android.support.constraint.ConstraintLayout root;

    /**
     * Views arrive already located; they are stored once, and _localFieldCount passes to the base
     * class unchanged.
     */
    protected TelderoLayoutOnlyImageviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iv
        , android.support.constraint.ConstraintLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.root = root;
    }

    @NonNull
    public static TelderoLayoutOnlyImageviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoLayoutOnlyImageviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // If attachToRoot is true, the tree is added to the parent root. Otherwise root, when
        // given, only shapes the layout parameters.
        return DataBindingUtil.<TelderoLayoutOnlyImageviewBinding>inflate(inflater, R.layout.teldero_layout_only_imageview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoLayoutOnlyImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoLayoutOnlyImageviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the tree comes back detached for the caller to place.
        return DataBindingUtil.<TelderoLayoutOnlyImageviewBinding>inflate(inflater, R.layout.teldero_layout_only_imageview, null, false, bindingComponent);
    }

    public static TelderoLayoutOnlyImageviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoLayoutOnlyImageviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Expects the root of a tree from this layout and casts the library's result to this
        // binding.
        return (TelderoLayoutOnlyImageviewBinding) bind(bindingComponent, view, R.layout.teldero_layout_only_imageview);
    }
}
