/*
 * Holds the layout's one id-bearing view, a FrameLayout, in a public final field. Callers get an
 * instance in one of two ways: inflate the layout through DataBindingUtil, or bind an already
 * inflated tree. Overloads that lack a DataBindingComponent forward to their sibling with
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for layout fupin_activity_activitysignup.
 */
public abstract class FupinActivityActivitysignupBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout container;

    /**
     * Only subclasses call this, and they pass the views already cast; _localFieldCount sizes the
     * base class's table of observed fields.
     */
    protected FupinActivityActivitysignupBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static FupinActivityActivitysignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FupinActivityActivitysignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and asks the mapper for the binding of that layout
        // id; with attachToRoot false, root only supplies layout params.
        return DataBindingUtil.<FupinActivityActivitysignupBinding>inflate(inflater, R.layout.fupin_activity_activitysignup, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FupinActivityActivitysignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FupinActivityActivitysignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and no attach, the returned root gets no layout params until it is
        // added to a container.
        return DataBindingUtil.<FupinActivityActivitysignupBinding>inflate(inflater, R.layout.fupin_activity_activitysignup, null, false, bindingComponent);
    }

    public static FupinActivityActivitysignupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FupinActivityActivitysignupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The inherited bind resolves a binding by layout id, so the view should be this layout's
        // root.
        return (FupinActivityActivitysignupBinding) bind(bindingComponent, view, R.layout.fupin_activity_activitysignup);
    }
}
