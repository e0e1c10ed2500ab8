/*
 * Declares the typed binding for the integral gift item layout, which shows one
 * TelderoIntegral.Item inside a swipe menu layout with modify and delete views. Besides the public
 * view fields, it holds the bound item. The item can be read through getItem but is written only
 * through the abstract setItem, which the concrete subclass implements so that the views refresh.
 * Instances come from the inflate overloads or from bind, all through DataBindingUtil with this
 * layout id; overloads without a component use the default one.
 */
package com.bf.get.future.databinding;

import android.databinding.Bindable;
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
 * Binding for layout teldero_holder_samecity_integral_gift_item.
 */
public abstract class TelderoHolderSamecityIntegralGiftItemBinding extends ViewDataBinding {

    @NonNull
    public final com.teldero.main.view.TelderoSwipeMenuLayout sml;
    /**
     * No binding pass writes to tvDel or tvModify, so holder code is left to configure them.
     */
    @NonNull
    public final android.widget.TextView tvDel;
    @NonNull
    public final android.widget.TextView tvModify;
    @NonNull
    public final android.widget.TextView tvTime;
    /**
     * Marked Bindable so that item has a property id. Only setItem in the subclass assigns it, and
     * getItem returns it as is, possibly null.
     */
    @Bindable
    protected com.teldero.main.entity.samecity.TelderoIntegral.Item mItem;

    /**
     * View parameters arrive in field-name order. tvTime is the only one of them that the subclass
     * also fills with bound data.
     */
    protected TelderoHolderSamecityIntegralGiftItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.teldero.main.view.TelderoSwipeMenuLayout sml
        , android.widget.TextView tvDel
        , android.widget.TextView tvModify
        , android.widget.TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sml = sml;
        this.tvDel = tvDel;
        this.tvModify = tvModify;
        this.tvTime = tvTime;
    }

    /**
     * Implementations must store the item and request a rebind; assigning mItem directly would
     * skip the view refresh.
     */
    public abstract void setItem(@Nullable com.teldero.main.entity.samecity.TelderoIntegral.Item item);

    @Nullable
    public com.teldero.main.entity.samecity.TelderoIntegral.Item getItem() {
        return mItem;
    }

    @NonNull
    public static TelderoHolderSamecityIntegralGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderSamecityIntegralGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Adds the inflated tree to root only when attachToRoot is true.
        return DataBindingUtil.<TelderoHolderSamecityIntegralGiftItemBinding>inflate(inflater, R.layout.teldero_holder_samecity_integral_gift_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderSamecityIntegralGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderSamecityIntegralGiftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attachment, so the caller places the root.
        return DataBindingUtil.<TelderoHolderSamecityIntegralGiftItemBinding>inflate(inflater, R.layout.teldero_holder_samecity_integral_gift_item, null, false, bindingComponent);
    }

    public static TelderoHolderSamecityIntegralGiftItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderSamecityIntegralGiftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of this layout; the cast narrows the result.
        return (TelderoHolderSamecityIntegralGiftItemBinding) bind(bindingComponent, view, R.layout.teldero_holder_samecity_integral_gift_item);
    }
}
