/*
 * Gives typed access to a RecyclerView and two TextViews in the layout, and creates bindings for
 * it by inflating the layout or by binding to a view that was already inflated. The overloads
 * without a DataBindingComponent forward to the ones that take one, using DataBindingUtil's
 * default component. Every path ends in DataBindingUtil or ViewDataBinding with this layout's
 * resource id. The concrete subclass fills the final fields through the protected constructor.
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
 * Binding for layout teldero_holder_good_detail_comment.
 */
public abstract class TelderoHolderGoodDetailCommentBinding extends ViewDataBinding {

    /**
     * The RecyclerView is exposed as a plain field; nothing here sets its adapter or layout
     * manager.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final android.widget.TextView tvCommentAll;
    /**
     * The field name follows the view id tv_commont_number_total and is used as it stands.
     */
    @NonNull
    public final android.widget.TextView tvCommontNumberTotal;

    /**
     * Called by the concrete subclass with views already found in the tree; _localFieldCount sizes
     * ViewDataBinding's table of observed fields.
     */
    protected TelderoHolderGoodDetailCommentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcv
        , android.widget.TextView tvCommentAll
        , android.widget.TextView tvCommontNumberTotal
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.tvCommentAll = tvCommentAll;
        this.tvCommontNumberTotal = tvCommontNumberTotal;
    }

    /**
     * Uses DataBindingUtil's default component, which may be null.
     */
    @NonNull
    public static TelderoHolderGoodDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout params; with true, the inflated tree is
     * added to root as well.
     */
    @NonNull
    public static TelderoHolderGoodDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodDetailCommentBinding>inflate(inflater, R.layout.teldero_holder_good_detail_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with a null parent, so no parent layout params are applied.
     */
    @NonNull
    public static TelderoHolderGoodDetailCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodDetailCommentBinding>inflate(inflater, R.layout.teldero_holder_good_detail_comment, null, false, bindingComponent);
    }

    public static TelderoHolderGoodDetailCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout. The cast assumes the layout id resolves to
     * this type's subclass.
     */
    public static TelderoHolderGoodDetailCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderGoodDetailCommentBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_detail_comment);
    }
}
