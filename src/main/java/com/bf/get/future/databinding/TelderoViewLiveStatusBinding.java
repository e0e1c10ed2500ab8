/*
 * Makes the TextView tvLiveValue and the plain View vCircle of layout teldero_view_live_status
 * available as public fields. Its static factories inflate the layout or bind an existing view
 * from it. Factories without a component use DataBindingUtil.getDefaultComponent(). All paths pass
 * R.layout.teldero_view_live_status, so the returned binding has this type.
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
 * Binding for layout teldero_view_live_status.
 */
public abstract class TelderoViewLiveStatusBinding extends ViewDataBinding {

    /**
     * Set once by the constructor and non-null thereafter.
     */
    @NonNull
    public final android.widget.TextView tvLiveValue;
    @NonNull
    public final android.view.View vCircle;

    /**
     * Subclasses hand in the two views after finding them in the tree, together with the number of
     * observable fields.
     */
    protected TelderoViewLiveStatusBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvLiveValue
        , android.view.View vCircle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvLiveValue = tvLiveValue;
        this.vCircle = vCircle;
    }

    /**
     * With attachToRoot true the tree joins root; with false, root only provides layout
     * parameters.
     */
    @NonNull
    public static TelderoViewLiveStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoViewLiveStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoViewLiveStatusBinding>inflate(inflater, R.layout.teldero_view_live_status, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoViewLiveStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached, with no parent; the caller must add getRoot() itself.
     */
    @NonNull
    public static TelderoViewLiveStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoViewLiveStatusBinding>inflate(inflater, R.layout.teldero_view_live_status, null, false, bindingComponent);
    }

    public static TelderoViewLiveStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Valid only for views inflated from teldero_view_live_status, or the cast fails.
     */
    public static TelderoViewLiveStatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoViewLiveStatusBinding) bind(bindingComponent, view, R.layout.teldero_view_live_status);
    }
}
