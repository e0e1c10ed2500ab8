/*
 * Declares the item variable and the single TextView handle of the
 * teldero_holder_good_spec_item_item layout, plus the static ways to obtain a binding for it. Each
 * inflate overload that takes no DataBindingComponent passes DataBindingUtil's default component
 * to the overload that does. That overload has DataBindingUtil inflate the layout resource and
 * return its binding. The bind overloads follow the same path for a view that is already inflated.
 * Subclasses write the protected mItem field in setItem, and getItem reads it back.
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
 * Binding for layout teldero_holder_good_spec_item_item.
 */
public abstract class TelderoHolderGoodSpecItemItemBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor from the view array the subclass resolves; the subclass
     * drives its selected state from the item.
     */
    @NonNull
    public final android.widget.TextView tvName;
    @Bindable
    protected com.teldero.main.entity.shop.TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item mItem;

    /**
     * _localFieldCount is how many observable fields the subclass tracks; the implementation below
     * passes 0.
     */
    protected TelderoHolderGoodSpecItemItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
    }

    /**
     * An implementation must store the item and mark the binding dirty, or the new value never
     * reaches tvName.
     */
    public abstract void setItem(@Nullable com.teldero.main.entity.shop.TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item item);

    /**
     * Returns the stored reference only, with no view reads, so it may be null.
     */
    @Nullable
    public com.teldero.main.entity.shop.TelderoGoodsSpecs.DataBean.InfoBean.Specs.Item getItem() {
        return mItem;
    }

    @NonNull
    public static TelderoHolderGoodSpecItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout params and the returned root view stays
     * detached from it.
     */
    @NonNull
    public static TelderoHolderGoodSpecItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodSpecItemItemBinding>inflate(inflater, R.layout.teldero_holder_good_spec_item_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodSpecItemItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so the inflated root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static TelderoHolderGoodSpecItemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodSpecItemItemBinding>inflate(inflater, R.layout.teldero_holder_good_spec_item_item, null, false, bindingComponent);
    }

    public static TelderoHolderGoodSpecItemItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of this layout; the cast narrows the general ViewDataBinding that
     * bind returns for it.
     */
    public static TelderoHolderGoodSpecItemItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderGoodSpecItemItemBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_spec_item_item);
    }
}
