/*
 * Abstract binding that holds the RecyclerView found in the three-goods row layout and offers
 * static inflate and bind helpers. Each helper without a component argument fetches
 * DataBindingUtil's default component and forwards to the overload that takes one, which names the
 * layout resource.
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
 * Binding for layout teldero_holder_good_detail_line3good.
 */
public abstract class TelderoHolderGoodDetailLine3goodBinding extends ViewDataBinding {

    /**
     * Final field, set once by the constructor from the view a subclass located.
     */
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;

    protected TelderoHolderGoodDetailLine3goodBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcv
    ) {
        // The local field count tells the base how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
    }

    @NonNull
    public static TelderoHolderGoodDetailLine3goodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodDetailLine3goodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. Otherwise root only
        // supplies layout parameters.
        return DataBindingUtil.<TelderoHolderGoodDetailLine3goodBinding>inflate(inflater, R.layout.teldero_holder_good_detail_line3good, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodDetailLine3goodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodDetailLine3goodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the view is detached, and layout parameters declared on its root element
        // are not applied.
        return DataBindingUtil.<TelderoHolderGoodDetailLine3goodBinding>inflate(inflater, R.layout.teldero_holder_good_detail_line3good, null, false, bindingComponent);
    }

    public static TelderoHolderGoodDetailLine3goodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderGoodDetailLine3goodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which binding class is built, so the cast holds only for views
        // inflated from this layout.
        return (TelderoHolderGoodDetailLine3goodBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_detail_line3good);
    }
}
