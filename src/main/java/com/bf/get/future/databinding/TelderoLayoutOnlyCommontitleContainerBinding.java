/*
 * Gives access to the FrameLayout named container in the teldero_layout_only_commontitle_container
 * layout, with static factories that inflate the layout or bind an existing tree. All inflate
 * overloads reach DataBindingUtil.inflate with this layout id, and both bind overloads reach
 * ViewDataBinding.bind. Each returns the layout's concrete binding typed as this class. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent.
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
 * Binding for layout teldero_layout_only_commontitle_container.
 */
public abstract class TelderoLayoutOnlyCommontitleContainerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout container;

    /**
     * _localFieldCount is handed to the base class as is; the view is stored once and never
     * replaced.
     */
    protected TelderoLayoutOnlyCommontitleContainerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static TelderoLayoutOnlyCommontitleContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Substitutes DataBindingUtil's default component, then follows the four-argument path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoLayoutOnlyCommontitleContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A true attachToRoot adds the tree to root. False with a non-null root only lets the
        // inflater derive layout parameters.
        return DataBindingUtil.<TelderoLayoutOnlyCommontitleContainerBinding>inflate(inflater, R.layout.teldero_layout_only_commontitle_container, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoLayoutOnlyCommontitleContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoLayoutOnlyCommontitleContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the returned root has no parent until the
        // caller adds it.
        return DataBindingUtil.<TelderoLayoutOnlyCommontitleContainerBinding>inflate(inflater, R.layout.teldero_layout_only_commontitle_container, null, false, bindingComponent);
    }

    public static TelderoLayoutOnlyCommontitleContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoLayoutOnlyCommontitleContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view is expected to be the root of this layout; the returned object is cast to this
        // binding type.
        return (TelderoLayoutOnlyCommontitleContainerBinding) bind(bindingComponent, view, R.layout.teldero_layout_only_commontitle_container);
    }
}
