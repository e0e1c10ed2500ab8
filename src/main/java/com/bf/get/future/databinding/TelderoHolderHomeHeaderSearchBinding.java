/*
 * Exposes six views of the search header layout as public final fields: a scan image, a background
 * view, the search container and three text views. It also provides factory methods: inflate
 * creates the tree through DataBindingUtil, and bind wraps a tree that already exists. Each short
 * overload supplies DataBindingUtil's default component and forwards to the form that takes one.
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
 * Binding for layout teldero_holder_home_header_search.
 */
public abstract class TelderoHolderHomeHeaderSearchBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivScan;
    /**
     * Typed as a plain View, so callers get no widget-specific methods through this field.
     */
    @NonNull
    public final android.view.View lBackground;
    @NonNull
    public final android.widget.RelativeLayout rlSearch;
    @NonNull
    public final android.widget.TextView tvCate;
    @NonNull
    public final android.widget.TextView tvCode;
    @NonNull
    public final android.widget.TextView tvRecommend;

    /**
     * Arguments arrive in field order. The subclass must pass the correctly mapped view into each
     * position, because swapping two of the TextViews would still compile.
     */
    protected TelderoHolderHomeHeaderSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivScan
        , android.view.View lBackground
        , android.widget.RelativeLayout rlSearch
        , android.widget.TextView tvCate
        , android.widget.TextView tvCode
        , android.widget.TextView tvRecommend
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivScan = ivScan;
        this.lBackground = lBackground;
        this.rlSearch = rlSearch;
        this.tvCate = tvCate;
        this.tvCode = tvCode;
        this.tvRecommend = tvRecommend;
    }

    @NonNull
    public static TelderoHolderHomeHeaderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, so a component installed there
        // applies to this inflation too.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeHeaderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderHomeHeaderSearchBinding>inflate(inflater, R.layout.teldero_holder_home_header_search, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderHomeHeaderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeHeaderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns a detached root that has no layout
        // parameters taken from a parent.
        return DataBindingUtil.<TelderoHolderHomeHeaderSearchBinding>inflate(inflater, R.layout.teldero_holder_home_header_search, null, false, bindingComponent);
    }

    public static TelderoHolderHomeHeaderSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderHomeHeaderSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The base bind looks the view up for this layout id; the cast is valid only when view is
        // the root of teldero_holder_home_header_search.
        return (TelderoHolderHomeHeaderSearchBinding) bind(bindingComponent, view, R.layout.teldero_holder_home_header_search);
    }
}
