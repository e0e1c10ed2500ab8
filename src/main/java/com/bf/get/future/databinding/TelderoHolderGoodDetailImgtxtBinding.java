/*
 * Gives typed access to one ImageView and one TextView in the layout, and creates bindings for it
 * by inflating or by binding to an already inflated view. The short overloads supply
 * DataBindingUtil's default component and forward to the full ones. The concrete subclass fills
 * both final fields through the protected constructor.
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
 * Binding for layout teldero_holder_good_detail_imgtxt.
 */
public abstract class TelderoHolderGoodDetailImgtxtBinding extends ViewDataBinding {

    /**
     * Both views are assigned once and stay tied to the inflated tree they came from.
     */
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.TextView tv;

    /**
     * Views arrive from the concrete subclass's lookup; _localFieldCount is handed on to size
     * ViewDataBinding's observed-field table.
     */
    protected TelderoHolderGoodDetailImgtxtBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iv
        , android.widget.TextView tv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.tv = tv;
    }

    /**
     * The default component may be null.
     */
    @NonNull
    public static TelderoHolderGoodDetailImgtxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * attachToRoot decides whether the tree is added to root or whether root only provides layout
     * params.
     */
    @NonNull
    public static TelderoHolderGoodDetailImgtxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodDetailImgtxtBinding>inflate(inflater, R.layout.teldero_holder_good_detail_imgtxt, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodDetailImgtxtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the view comes back detached and without parent layout params.
     */
    @NonNull
    public static TelderoHolderGoodDetailImgtxtBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodDetailImgtxtBinding>inflate(inflater, R.layout.teldero_holder_good_detail_imgtxt, null, false, bindingComponent);
    }

    public static TelderoHolderGoodDetailImgtxtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view of this layout; the cast depends on the layout id resolving to this
     * type's subclass.
     */
    public static TelderoHolderGoodDetailImgtxtBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderGoodDetailImgtxtBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_detail_imgtxt);
    }
}
