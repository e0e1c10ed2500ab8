/*
 * Declares handles to the thumbnail ImageView and seven TextViews of the samecity_holder_bao_good
 * layout and the static entry points that produce a binding for it. Inflate overloads call
 * DataBindingUtil.inflate with this layout id, bind overloads call the base bind with the same id,
 * and overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent(). All
 * eight fields are final and assigned once in the constructor, so a binding keeps the same views
 * for its whole life. A subclass finds the views and passes them in the order the constructor
 * lists them.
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
 * Binding for layout samecity_holder_bao_good.
 */
public abstract class SamecityHolderBaoGoodBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivThumb;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvLikeCount;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvPriceOld;
    @NonNull
    public final android.widget.TextView tvShare;
    @NonNull
    public final android.widget.TextView tvShareEarn;

    /**
     * Parameter order is fixed: ivThumb, then the TextViews in the order shown. A subclass passing
     * views in another order would assign them to the wrong fields, and a TextView would still
     * cast cleanly.
     */
    protected SamecityHolderBaoGoodBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivThumb
        , android.widget.TextView tvDesc
        , android.widget.TextView tvLikeCount
        , android.widget.TextView tvName
        , android.widget.TextView tvPrice
        , android.widget.TextView tvPriceOld
        , android.widget.TextView tvShare
        , android.widget.TextView tvShareEarn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivThumb = ivThumb;
        this.tvDesc = tvDesc;
        this.tvLikeCount = tvLikeCount;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvPriceOld = tvPriceOld;
        this.tvShare = tvShare;
        this.tvShareEarn = tvShareEarn;
    }

    @NonNull
    public static SamecityHolderBaoGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves like the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SamecityHolderBaoGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root, when given, supplies layout parameters, and attachToRoot decides whether the new
        // view is added to it.
        return DataBindingUtil.<SamecityHolderBaoGoodBinding>inflate(inflater, R.layout.samecity_holder_bao_good, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SamecityHolderBaoGoodBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like the two-argument form, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SamecityHolderBaoGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so no container layout parameters are
        // applied.
        return DataBindingUtil.<SamecityHolderBaoGoodBinding>inflate(inflater, R.layout.samecity_holder_bao_good, null, false, bindingComponent);
    }

    public static SamecityHolderBaoGoodBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SamecityHolderBaoGoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view's layout is samecity_holder_bao_good.
        return (SamecityHolderBaoGoodBinding) bind(bindingComponent, view, R.layout.samecity_holder_bao_good);
    }
}
