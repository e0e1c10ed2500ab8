/*
 * Gives typed access to the layout's ImageView through a public final field, which a subclass
 * constructor fills, and offers static inflate and bind entry points. Each entry point ends in
 * DataBindingUtil or the inherited bind with R.layout.main_holder_fupin_image, and substitutes the
 * default component when none is given.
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
 * Binding for layout main_holder_fupin_image.
 */
public abstract class MainHolderFupinImageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView iv;

    /**
     * The ImageView arrives already cast from the subclass's bindings array; _localFieldCount goes
     * straight to ViewDataBinding.
     */
    protected MainHolderFupinImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
    }

    @NonNull
    public static MainHolderFupinImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainHolderFupinImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing the future parent with attachToRoot false keeps its layout params without adding
        // the view yet.
        return DataBindingUtil.<MainHolderFupinImageBinding>inflate(inflater, R.layout.main_holder_fupin_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainHolderFupinImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainHolderFupinImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent at all, the layout_ attributes of the layout's root element are not
        // applied.
        return DataBindingUtil.<MainHolderFupinImageBinding>inflate(inflater, R.layout.main_holder_fupin_image, null, false, bindingComponent);
    }

    public static MainHolderFupinImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainHolderFupinImageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the inherited lookup's result for this layout id; the view should be the layout's
        // root.
        return (MainHolderFupinImageBinding) bind(bindingComponent, view, R.layout.main_holder_fupin_image);
    }
}
