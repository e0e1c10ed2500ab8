/*
 * Declares the binding for teldero_holder_samecity_home_shop, the layout for one shop entry:
 * thirteen view fields, including a grid of goods, a rating bar and several text labels, plus a
 * bindable shop variable. The protected constructor takes the views in declaration order from the
 * concrete subclass, which also implements setShop. Instances come from the static inflate and
 * bind factories. The overloads without a component use the default DataBindingComponent, and
 * every path ends in DataBindingUtil or the base bind with this layout's resource id.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.samecity.TelderoShop;
import com.teldero.main.util.TelderoNoScrollGridView;
import com.teldero.main.view.TelderoRatingBar;

public abstract class TelderoHolderSamecityHomeShopBinding extends ViewDataBinding {

    /**
     * Holds the shop last handed to setShop; it is null until then, and the subclass reads it when
     * it binds.
     */
    @Bindable
    protected TelderoShop mShop;
    @NonNull
    public final TelderoNoScrollGridView gvGood;
    @NonNull
    public final ImageView ivLive;
    @NonNull
    public final ImageView ivThumb;
    @NonNull
    public final TelderoRatingBar rbStar;
    @NonNull
    public final TextView tvDiscount;
    @NonNull
    public final TextView tvDistance;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvNoticeContent;
    @NonNull
    public final TextView tvStar;
    @NonNull
    public final TextView tvStar1;
    @NonNull
    public final TextView tvTimeDesc;
    /**
     * The base class is set up first with the observable slot count, then each view is stored.
     * Arguments must come in this exact order, because several share a type and a swap would still
     * compile.
     */
    protected TelderoHolderSamecityHomeShopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TelderoNoScrollGridView gvGood
        , ImageView ivLive
        , ImageView ivThumb
        , TelderoRatingBar rbStar
        , TextView tvDiscount
        , TextView tvDistance
        , TextView tvLike
        , TextView tvName
        , TextView tvNotice
        , TextView tvNoticeContent
        , TextView tvStar
        , TextView tvStar1
        , TextView tvTimeDesc
    ) {
        // The slot count must be known before any registration happens, so the base constructor
        // runs before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.gvGood = gvGood;
        this.ivLive = ivLive;
        this.ivThumb = ivThumb;
        this.rbStar = rbStar;
        this.tvDiscount = tvDiscount;
        this.tvDistance = tvDistance;
        this.tvLike = tvLike;
        this.tvName = tvName;
        this.tvNotice = tvNotice;
        this.tvNoticeContent = tvNoticeContent;
        this.tvStar = tvStar;
        this.tvStar1 = tvStar1;
        this.tvTimeDesc = tvTimeDesc;
    }
    /**
     * The concrete subclass supplies the behaviour; getShop only reads mShop.
     */
    public abstract void setShop(@Nullable TelderoShop Shop);
    @Nullable
    public TelderoShop getShop() {
        return mShop;
    }
    @NonNull
    public static TelderoHolderSamecityHomeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the inflated view is added to root, and the returned binding's root
     * is the inflated layout, not root.
     */
    @NonNull
    public static TelderoHolderSamecityHomeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only while teldero_holder_samecity_home_shop stays a data binding layout.
        return (TelderoHolderSamecityHomeShopBinding)DataBindingUtil.<TelderoHolderSamecityHomeShopBinding>inflate(inflater, R.layout.teldero_holder_samecity_home_shop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TelderoHolderSamecityHomeShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderSamecityHomeShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached inflation: with no parent, the layout params of the XML root are not applied
        // until the caller adds the view to a parent.
        return (TelderoHolderSamecityHomeShopBinding)DataBindingUtil.<TelderoHolderSamecityHomeShopBinding>inflate(inflater, R.layout.teldero_holder_samecity_home_shop, null, false, bindingComponent);
    }
    /**
     * The view must be the root of teldero_holder_samecity_home_shop.
     */
    public static TelderoHolderSamecityHomeShopBinding bind(@NonNull View view) {
        // Uses the default component; view must already have been inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TelderoHolderSamecityHomeShopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Routes through the base class's static bind with this layout id and casts the result.
        return (TelderoHolderSamecityHomeShopBinding)bind(bindingComponent, view, R.layout.teldero_holder_samecity_home_shop);
    }
}
