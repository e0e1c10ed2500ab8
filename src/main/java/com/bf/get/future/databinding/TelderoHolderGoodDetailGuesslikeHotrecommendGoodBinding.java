/*
 * Gives typed access to one ImageView and two TextViews in the layout, and creates bindings for it
 * by inflating or by binding to a view that was already inflated. Overloads without a
 * DataBindingComponent take DataBindingUtil's default one and forward to the full versions. Every
 * path reaches DataBindingUtil or ViewDataBinding with this layout's resource id. The concrete
 * subclass assigns the final fields once through the protected constructor.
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
 * Binding for layout teldero_holder_good_detail_guesslike_hotrecommend_good.
 */
public abstract class TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding extends ViewDataBinding {

    /**
     * The three views are fixed at construction and cannot be swapped afterwards.
     */
    @NonNull
    public final android.widget.ImageView ivThumb;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPrice;

    /**
     * The concrete subclass passes the views it found; _localFieldCount sets how many observed
     * fields ViewDataBinding tracks.
     */
    protected TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivThumb
        , android.widget.TextView tvName
        , android.widget.TextView tvPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivThumb = ivThumb;
        this.tvName = tvName;
        this.tvPrice = tvPrice;
    }

    /**
     * Relies on DataBindingUtil's default component, which can be null.
     */
    @NonNull
    public static TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The attachToRoot and root arguments behave as in LayoutInflater.inflate: a null root means
     * no parent layout params.
     */
    @NonNull
    public static TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding>inflate(inflater, R.layout.teldero_holder_good_detail_guesslike_hotrecommend_good, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the view is returned detached.
     */
    @NonNull
    public static TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding>inflate(inflater, R.layout.teldero_holder_good_detail_guesslike_hotrecommend_good, null, false, bindingComponent);
    }

    public static TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves a binding for a view already inflated from this layout; the cast holds only if that
     * layout id maps to this type's subclass.
     */
    public static TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderGoodDetailGuesslikeHotrecommendGoodBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_detail_guesslike_hotrecommend_good);
    }
}
