/*
 * Holds the single image view of teldero_holder_home_recommend_insert_ad and offers static
 * constructors. inflate builds a new tree with DataBindingUtil, and bind wraps a tree already
 * inflated from the same layout. The overloads that lack a DataBindingComponent pass
 * DataBindingUtil's default component on to the full versions.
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
 * Binding for layout teldero_holder_home_recommend_insert_ad.
 */
public abstract class TelderoHolderHomeRecommendInsertAdBinding extends ViewDataBinding {

    /**
     * Public and final, so callers load content into it directly, and it always refers to the view
     * passed at construction.
     */
    @NonNull
    public final android.widget.ImageView ivAd;

    protected TelderoHolderHomeRecommendInsertAdBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivAd
    ) {
        // The field count sets how many observable local fields the base tracks; the concrete
        // subclass passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAd = ivAd;
    }

    @NonNull
    public static TelderoHolderHomeRecommendInsertAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeRecommendInsertAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the tree is added to root, but the returned binding still
        // belongs to the inflated layout.
        return DataBindingUtil.<TelderoHolderHomeRecommendInsertAdBinding>inflate(inflater, R.layout.teldero_holder_home_recommend_insert_ad, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderHomeRecommendInsertAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeRecommendInsertAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderHomeRecommendInsertAdBinding>inflate(inflater, R.layout.teldero_holder_home_recommend_insert_ad, null, false, bindingComponent);
    }

    public static TelderoHolderHomeRecommendInsertAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderHomeRecommendInsertAdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // view must be the root of this layout for the cast to hold.
        return (TelderoHolderHomeRecommendInsertAdBinding) bind(bindingComponent, view, R.layout.teldero_holder_home_recommend_insert_ad);
    }
}
