/*
 * Gives typed access to the single title TextView of the
 * teldero_holder_samecity_integral_gift_list_title layout, and offers static entry points that
 * either inflate that layout or attach to a view already inflated from it. Each overload without a
 * DataBindingComponent fills in DataBindingUtil.getDefaultComponent() and forwards to a fuller
 * overload. Every path therefore ends in DataBindingUtil.inflate or ViewDataBinding.bind with the
 * same layout id. A subclass supplies the located view through the protected constructor.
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
 * Binding for layout teldero_holder_samecity_integral_gift_list_title.
 */
public abstract class TelderoHolderSamecityIntegralGiftListTitleBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Takes a view that the subclass has already looked up, so tvTitle stays fixed for the life of
     * the binding. _localFieldCount is the number of observed fields the base class tracks; the
     * implementation passes 0 for this layout.
     */
    protected TelderoHolderSamecityIntegralGiftListTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TelderoHolderSamecityIntegralGiftListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderSamecityIntegralGiftListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing root lets the inflated view take layout params from the parent even when
        // attachToRoot is false.
        return DataBindingUtil.<TelderoHolderSamecityIntegralGiftListTitleBinding>inflate(inflater, R.layout.teldero_holder_samecity_integral_gift_list_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderSamecityIntegralGiftListTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderSamecityIntegralGiftListTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a container itself.
        return DataBindingUtil.<TelderoHolderSamecityIntegralGiftListTitleBinding>inflate(inflater, R.layout.teldero_holder_samecity_integral_gift_list_title, null, false, bindingComponent);
    }

    public static TelderoHolderSamecityIntegralGiftListTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderSamecityIntegralGiftListTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to a view inflated from this layout elsewhere. The layout id passed here is
        // what ties the result to this class, and the cast relies on it.
        return (TelderoHolderSamecityIntegralGiftListTitleBinding) bind(bindingComponent, view, R.layout.teldero_holder_samecity_integral_gift_list_title);
    }
}
