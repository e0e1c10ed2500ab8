/*
 * Abstract binding for the price filter layout. It exposes the minimum and maximum EditText views
 * and declares two bindable ObservableString properties whose setters a subclass must supply. The
 * getters read the protected fields directly. The static inflate and bind helpers fill in
 * DataBindingUtil's default component before naming the layout.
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
 * Binding for layout teldero_holder_good_filter_price.
 */
public abstract class TelderoHolderGoodFilterPriceBinding extends ViewDataBinding {

    /**
     * Final view fields assigned only in the constructor.
     */
    @NonNull
    public final android.widget.EditText etMax;
    @NonNull
    public final android.widget.EditText etMin;
    @Bindable
    protected com.teldero.main.adapter.common.databinding.ObservableString mMinPrice;
    @Bindable
    protected com.teldero.main.adapter.common.databinding.ObservableString mMaxPrice;

    protected TelderoHolderGoodFilterPriceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etMax
        , android.widget.EditText etMin
    ) {
        // Subclasses pass their observable field count and the two located EditTexts.
        super(_bindingComponent, _root, _localFieldCount);
        this.etMax = etMax;
        this.etMin = etMin;
    }

    public abstract void setMinPrice(@Nullable com.teldero.main.adapter.common.databinding.ObservableString minPrice);

    @Nullable
    public com.teldero.main.adapter.common.databinding.ObservableString getMinPrice() {
        // Returns the field as held. It stays null until something assigns it.
        return mMinPrice;
    }

    public abstract void setMaxPrice(@Nullable com.teldero.main.adapter.common.databinding.ObservableString maxPrice);

    @Nullable
    public com.teldero.main.adapter.common.databinding.ObservableString getMaxPrice() {
        return mMaxPrice;
    }

    @NonNull
    public static TelderoHolderGoodFilterPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodFilterPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot picks whether root adopts the view or only supplies layout parameters.
        return DataBindingUtil.<TelderoHolderGoodFilterPriceBinding>inflate(inflater, R.layout.teldero_holder_good_filter_price, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodFilterPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodFilterPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation returning a detached tree.
        return DataBindingUtil.<TelderoHolderGoodFilterPriceBinding>inflate(inflater, R.layout.teldero_holder_good_filter_price, null, false, bindingComponent);
    }

    public static TelderoHolderGoodFilterPriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderGoodFilterPriceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only for views inflated from this layout.
        return (TelderoHolderGoodFilterPriceBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_filter_price);
    }
}
