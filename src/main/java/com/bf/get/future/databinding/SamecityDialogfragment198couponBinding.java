/*
 * Declares handles to the CardView and ImageView of the samecity_dialogfragment_198coupon layout
 * and the static entry points that produce a binding for it. Inflate overloads call
 * DataBindingUtil.inflate with this layout id, and bind overloads call the base bind with the same
 * id. Overloads that take no DataBindingComponent pass DataBindingUtil.getDefaultComponent(). The
 * two fields are final and set once by the constructor from views a subclass has located.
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
 * Binding for layout samecity_dialogfragment_198coupon.
 */
public abstract class SamecityDialogfragment198couponBinding extends ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.CardView cvGet;
    @NonNull
    public final android.widget.ImageView ivCoupon;

    /**
     * The subclass passes 0 observed fields, then cvGet and ivCoupon in this order.
     */
    protected SamecityDialogfragment198couponBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.CardView cvGet
        , android.widget.ImageView ivCoupon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvGet = cvGet;
        this.ivCoupon = ivCoupon;
    }

    @NonNull
    public static SamecityDialogfragment198couponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves like the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SamecityDialogfragment198couponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root, when given, supplies layout parameters, and attachToRoot decides whether the
        // inflated view is also added to it.
        return DataBindingUtil.<SamecityDialogfragment198couponBinding>inflate(inflater, R.layout.samecity_dialogfragment_198coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SamecityDialogfragment198couponBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like the two-argument form, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SamecityDialogfragment198couponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no container layout parameters are
        // applied.
        return DataBindingUtil.<SamecityDialogfragment198couponBinding>inflate(inflater, R.layout.samecity_dialogfragment_198coupon, null, false, bindingComponent);
    }

    public static SamecityDialogfragment198couponBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SamecityDialogfragment198couponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view's layout is samecity_dialogfragment_198coupon.
        return (SamecityDialogfragment198couponBinding) bind(bindingComponent, view, R.layout.samecity_dialogfragment_198coupon);
    }
}
