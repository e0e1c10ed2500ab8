/*
 * Gives typed access to the selection mark, thumbnail and name views of
 * teldero_holder_brand_select, and declares two bindable variables: a brand entry and the
 * observable id of the selected brand. A concrete subclass turns these into image, title and
 * selected state. Callers create instances through the inflate or bind factories and set both
 * variables.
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
 * Binding for layout teldero_holder_brand_select.
 */
public abstract class TelderoHolderBrandSelectBinding extends ViewDataBinding {

    /**
     * Each view field is final and non-null, and the constructor sets it once.
     */
    @NonNull
    public final android.widget.ImageView ivSelected;
    @NonNull
    public final android.widget.ImageView ivThumb;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * setBrand in the subclass writes this field and the subclass reads it when rebinding; no
     * getter returns it.
     */
    @Bindable
    protected com.teldero.main.entity.brand.TelderoBrandListBean.Brand mBrand;
    /**
     * getBrandIdSelected returns this field as is, and the subclass listens to it for value
     * changes.
     */
    @Bindable
    protected com.teldero.main.adapter.common.databinding.ObservableString mBrandIdSelected;

    /**
     * The shown subclass passes 1 because only brandIdSelected is observed.
     */
    protected TelderoHolderBrandSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivSelected
        , android.widget.ImageView ivThumb
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSelected = ivSelected;
        this.ivThumb = ivThumb;
        this.tvName = tvName;
    }

    /**
     * An implementation must store the brand in mBrand and schedule a rebind.
     */
    public abstract void setBrand(@Nullable com.teldero.main.entity.brand.TelderoBrandListBean.Brand brand);

    public abstract void setBrandIdSelected(@Nullable com.teldero.main.adapter.common.databinding.ObservableString brandIdSelected);

    @Nullable
    public com.teldero.main.adapter.common.databinding.ObservableString getBrandIdSelected() {
        return mBrandIdSelected;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the new view to root, while false uses root
     * only for layout parameters.
     */
    @NonNull
    public static TelderoHolderBrandSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderBrandSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderBrandSelectBinding>inflate(inflater, R.layout.teldero_holder_brand_select, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so the caller must attach the root view.
     */
    @NonNull
    public static TelderoHolderBrandSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderBrandSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderBrandSelectBinding>inflate(inflater, R.layout.teldero_holder_brand_select, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view from this layout, using the default component.
     */
    public static TelderoHolderBrandSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderBrandSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderBrandSelectBinding) bind(bindingComponent, view, R.layout.teldero_holder_brand_select);
    }
}
