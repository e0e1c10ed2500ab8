/*
 * Exposes the five views of samecity_holder_recommend_popular_shop that carry ids: two ImageView
 * and TextView pairs and a RecyclerView. An instance comes from inflating the layout, with or
 * without a parent, or from binding a view tree that already exists. Overloads without a
 * DataBindingComponent delegate to the ones that take it and pass the default component. Those in
 * turn call DataBindingUtil.inflate or ViewDataBinding.bind with this layout's resource id. The
 * located views reach the final fields only through the protected constructor.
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
 * Binding for layout samecity_holder_recommend_popular_shop.
 */
public abstract class SamecityHolderRecommendPopularShopBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivPopular;
    @NonNull
    public final android.widget.ImageView ivRecommend;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final android.widget.TextView tvPopular;
    @NonNull
    public final android.widget.TextView tvRecommend;

    /**
     * Views must arrive in this parameter order. Swapping two of the same type, such as ivPopular
     * and ivRecommend, still compiles but wires each field to the wrong view.
     */
    protected SamecityHolderRecommendPopularShopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivPopular
        , android.widget.ImageView ivRecommend
        , android.support.v7.widget.RecyclerView rcv
        , android.widget.TextView tvPopular
        , android.widget.TextView tvRecommend
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPopular = ivPopular;
        this.ivRecommend = ivRecommend;
        this.rcv = rcv;
        this.tvPopular = tvPopular;
        this.tvRecommend = tvRecommend;
    }

    @NonNull
    public static SamecityHolderRecommendPopularShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SamecityHolderRecommendPopularShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null. When it is non-null it supplies layout params for the new tree, and
        // with attachToRoot true the tree is also added to it.
        return DataBindingUtil.<SamecityHolderRecommendPopularShopBinding>inflate(inflater, R.layout.samecity_holder_recommend_popular_shop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SamecityHolderRecommendPopularShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SamecityHolderRecommendPopularShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the root's layout width and height are not turned into LayoutParams
        // until the caller adds it to a container.
        return DataBindingUtil.<SamecityHolderRecommendPopularShopBinding>inflate(inflater, R.layout.samecity_holder_recommend_popular_shop, null, false, bindingComponent);
    }

    public static SamecityHolderRecommendPopularShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SamecityHolderRecommendPopularShopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The downcast assumes the view tree was inflated from
        // samecity_holder_recommend_popular_shop, because the layout id selects the binding class
        // that is built.
        return (SamecityHolderRecommendPopularShopBinding) bind(bindingComponent, view, R.layout.samecity_holder_recommend_popular_shop);
    }
}
