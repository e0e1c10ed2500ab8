/*
 * Gives typed access to a TelderoPageIndicator, a RecyclerView and a CommonTabLayout in the
 * layout, and creates bindings for it by inflating or by attaching to an inflated view. The
 * overloads without a DataBindingComponent forward to those with one, using DataBindingUtil's
 * default component. Every path ends in DataBindingUtil or ViewDataBinding with this layout's
 * resource id. The concrete subclass fills the three final fields once through the protected
 * constructor.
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
 * Binding for layout teldero_holder_good_detail_guesslike_hotrecommend.
 */
public abstract class TelderoHolderGoodDetailGuesslikeHotrecommendBinding extends ViewDataBinding {

    /**
     * The field types match the classes named in the layout. The indicator and tab layout are
     * application and library views, so their behaviour lives in those classes, not in this
     * binding.
     */
    @NonNull
    public final com.teldero.main.ui.samecity.view.TelderoPageIndicator indicator;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    /**
     * The name tl1 follows the view id tl_1.
     */
    @NonNull
    public final com.flyco.tablayout.CommonTabLayout tl1;

    /**
     * The subclass passes views it found in the tree; _localFieldCount tells ViewDataBinding how
     * many observed fields to track.
     */
    protected TelderoHolderGoodDetailGuesslikeHotrecommendBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.teldero.main.ui.samecity.view.TelderoPageIndicator indicator
        , android.support.v7.widget.RecyclerView rcv
        , com.flyco.tablayout.CommonTabLayout tl1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.rcv = rcv;
        this.tl1 = tl1;
    }

    /**
     * The component may be null if no default was registered with DataBindingUtil.
     */
    @NonNull
    public static TelderoHolderGoodDetailGuesslikeHotrecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the tree is added to root; with false, root only shapes the layout
     * params.
     */
    @NonNull
    public static TelderoHolderGoodDetailGuesslikeHotrecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodDetailGuesslikeHotrecommendBinding>inflate(inflater, R.layout.teldero_holder_good_detail_guesslike_hotrecommend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodDetailGuesslikeHotrecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached with a null parent, so the root gets no parent layout params.
     */
    @NonNull
    public static TelderoHolderGoodDetailGuesslikeHotrecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodDetailGuesslikeHotrecommendBinding>inflate(inflater, R.layout.teldero_holder_good_detail_guesslike_hotrecommend, null, false, bindingComponent);
    }

    public static TelderoHolderGoodDetailGuesslikeHotrecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view from this layout; the cast requires the layout id to resolve to this
     * type's subclass.
     */
    public static TelderoHolderGoodDetailGuesslikeHotrecommendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderGoodDetailGuesslikeHotrecommendBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_detail_guesslike_hotrecommend);
    }
}
