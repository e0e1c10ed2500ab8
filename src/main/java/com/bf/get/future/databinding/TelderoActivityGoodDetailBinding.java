/*
 * Declares the fourteen views of the good-detail layout as public final fields and gives static
 * entry points that either inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument forwards to its counterpart, passing
 * DataBindingUtil.getDefaultComponent(). The four-argument inflate, the two-argument inflate and
 * the two-argument bind do the real work. The constructor only stores the views it is given; a
 * subclass must locate them and pass them in.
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
 * Binding for layout teldero_activity_good_detail.
 */
public abstract class TelderoActivityGoodDetailBinding extends ViewDataBinding {

    @NonNull
    public final android.support.constraint.ConstraintLayout clTab;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivFavorite;
    @NonNull
    public final android.widget.ImageView ivHome;
    @NonNull
    public final android.widget.LinearLayout llFavorite;
    @NonNull
    public final android.widget.LinearLayout llService;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final com.teldero.main.ui.common.view.StatusBarPlaceHolderView statusBar;
    @NonNull
    public final android.widget.TextView tvDetail;
    @NonNull
    public final android.widget.TextView tvEvaluate;
    @NonNull
    public final android.widget.TextView tvExchange;
    @NonNull
    public final android.widget.TextView tvGood;
    @NonNull
    public final android.widget.TextView tvInventory;
    @NonNull
    public final android.widget.LinearLayout vgTab;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding as the number of observable objects the
     * subclass watches. The view arguments arrive in the alphabetical order of the field names.
     */
    protected TelderoActivityGoodDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout clTab
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivFavorite
        , android.widget.ImageView ivHome
        , android.widget.LinearLayout llFavorite
        , android.widget.LinearLayout llService
        , android.support.v7.widget.RecyclerView rcv
        , com.teldero.main.ui.common.view.StatusBarPlaceHolderView statusBar
        , android.widget.TextView tvDetail
        , android.widget.TextView tvEvaluate
        , android.widget.TextView tvExchange
        , android.widget.TextView tvGood
        , android.widget.TextView tvInventory
        , android.widget.LinearLayout vgTab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTab = clTab;
        this.ivBack = ivBack;
        this.ivFavorite = ivFavorite;
        this.ivHome = ivHome;
        this.llFavorite = llFavorite;
        this.llService = llService;
        this.rcv = rcv;
        this.statusBar = statusBar;
        this.tvDetail = tvDetail;
        this.tvEvaluate = tvEvaluate;
        this.tvExchange = tvExchange;
        this.tvGood = tvGood;
        this.tvInventory = tvInventory;
        this.vgTab = vgTab;
    }

    @NonNull
    public static TelderoActivityGoodDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityGoodDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id fixes which layout is inflated, which is why the result can be typed as
        // this binding.
        return DataBindingUtil.<TelderoActivityGoodDetailBinding>inflate(inflater, R.layout.teldero_activity_good_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoActivityGoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityGoodDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a root view that has no parent layout
        // parameters and is not added anywhere; the caller must attach it.
        return DataBindingUtil.<TelderoActivityGoodDetailBinding>inflate(inflater, R.layout.teldero_activity_good_detail, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from this layout; uses the default component.
     */
    public static TelderoActivityGoodDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoActivityGoodDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind chooses the binding class from the layout id, so the cast to this
        // type holds for views of this layout.
        return (TelderoActivityGoodDetailBinding) bind(bindingComponent, view, R.layout.teldero_activity_good_detail);
    }
}
