/*
 * Holds typed references to the two ImageViews and the TelderoAnchorsView of
 * teldero_holder_home_anchor_animator, with the usual inflate and bind entry points. Each overload
 * that lacks a DataBindingComponent substitutes DataBindingUtil's default component and calls the
 * one that takes it. That one has DataBindingUtil inflate the layout, or locate the binding for an
 * inflated view. There are no data variables, so the three public final fields are the whole
 * interface.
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
 * Binding for layout teldero_holder_home_anchor_animator.
 */
public abstract class TelderoHolderHomeAnchorAnimatorBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.ImageView ivRight;
    /**
     * Custom view found by the id v_anchor; like the image fields, it is assigned once in the
     * constructor.
     */
    @NonNull
    public final com.teldero.main.ui.common.view.TelderoAnchorsView vAnchor;

    /**
     * Parameters come in alphabetical field order: ivPlay, ivRight, then vAnchor, while the
     * subclass reads them from slots 2, 3 and 1.
     */
    protected TelderoHolderHomeAnchorAnimatorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivPlay
        , android.widget.ImageView ivRight
        , com.teldero.main.ui.common.view.TelderoAnchorsView vAnchor
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlay = ivPlay;
        this.ivRight = ivRight;
        this.vAnchor = vAnchor;
    }

    @NonNull
    public static TelderoHolderHomeAnchorAnimatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the inflated view is added to root or only takes its layout
     * params.
     */
    @NonNull
    public static TelderoHolderHomeAnchorAnimatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderHomeAnchorAnimatorBinding>inflate(inflater, R.layout.teldero_holder_home_anchor_animator, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderHomeAnchorAnimatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is supplied, so the root view comes back detached and without a container's layout
     * params.
     */
    @NonNull
    public static TelderoHolderHomeAnchorAnimatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderHomeAnchorAnimatorBinding>inflate(inflater, R.layout.teldero_holder_home_anchor_animator, null, false, bindingComponent);
    }

    public static TelderoHolderHomeAnchorAnimatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Meant for the root view of this layout; the cast narrows the general binding that the lookup
     * returns.
     */
    public static TelderoHolderHomeAnchorAnimatorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderHomeAnchorAnimatorBinding) bind(bindingComponent, view, R.layout.teldero_holder_home_anchor_animator);
    }
}
