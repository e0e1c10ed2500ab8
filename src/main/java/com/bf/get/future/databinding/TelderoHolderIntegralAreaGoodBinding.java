/*
 * Gives typed, non-null access to the six views of a goods item layout: two ImageViews and four
 * TextViews. The inflate overloads create a new view tree from the layout resource, while the bind
 * overloads wrap an existing tree. Overloads that leave out the DataBindingComponent use
 * DataBindingUtil's default and forward to the overload that takes one. All six view fields are
 * final and assigned once in the constructor, in the alphabetical order of their names.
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
 * Binding for layout teldero_holder_integral_area_good.
 */
public abstract class TelderoHolderIntegralAreaGoodBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivSellOut;
    @NonNull
    public final android.widget.ImageView ivThumb;
    @NonNull
    public final android.widget.TextView tvCurrentPrice;
    @NonNull
    public final android.widget.TextView tvExchange;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPriceOld;

    /**
     * Views arrive by position in alphabetical field order, which differs from the slot order a
     * subclass gets from its id map, so each argument must be picked by field name rather than by
     * slot.
     */
    protected TelderoHolderIntegralAreaGoodBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivSellOut
        , android.widget.ImageView ivThumb
        , android.widget.TextView tvCurrentPrice
        , android.widget.TextView tvExchange
        , android.widget.TextView tvName
        , android.widget.TextView tvPriceOld
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSellOut = ivSellOut;
        this.ivThumb = ivThumb;
        this.tvCurrentPrice = tvCurrentPrice;
        this.tvExchange = tvExchange;
        this.tvName = tvName;
        this.tvPriceOld = tvPriceOld;
    }

    /**
     * attachToRoot true adds the new tree to root; false keeps it detached and uses root only for
     * layout parameters.
     */
    @NonNull
    public static TelderoHolderIntegralAreaGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderIntegralAreaGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderIntegralAreaGoodBinding>inflate(inflater, R.layout.teldero_holder_integral_area_good, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderIntegralAreaGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes no parent, so the returned root is detached and its declared layout parameters are
     * not resolved.
     */
    @NonNull
    public static TelderoHolderIntegralAreaGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderIntegralAreaGoodBinding>inflate(inflater, R.layout.teldero_holder_integral_area_good, null, false, bindingComponent);
    }

    /**
     * Delegates with the default component to the overload below.
     */
    public static TelderoHolderIntegralAreaGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast relies on the view being the root of the goods item layout.
     */
    public static TelderoHolderIntegralAreaGoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderIntegralAreaGoodBinding) bind(bindingComponent, view, R.layout.teldero_holder_integral_area_good);
    }
}
