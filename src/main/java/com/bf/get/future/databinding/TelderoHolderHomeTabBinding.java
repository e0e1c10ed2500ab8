/*
 * Declares the views and the single bindable variable of the home tab layout: a flag image, a
 * category text and a name text, plus a TelderoRecommendCategory held in mTab. A subclass must
 * implement setTab to store the value and schedule a pass. The static inflate and bind methods
 * create or attach an instance through DataBindingUtil, and the shorter overloads supply the
 * default component.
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
 * Binding for layout teldero_holder_home_tab.
 */
public abstract class TelderoHolderHomeTabBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivFlag;
    @NonNull
    public final android.widget.TextView tvCate;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * Assigned by setTab in the subclass, which also registers it for change callbacks, and read
     * in executeBindings to decide the views' state; null is allowed.
     */
    @Bindable
    protected com.teldero.main.entity.home.TelderoRecommendCategory mTab;

    protected TelderoHolderHomeTabBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivFlag
        , android.widget.TextView tvCate
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFlag = ivFlag;
        this.tvCate = tvCate;
        this.tvName = tvName;
    }

    /**
     * Accepts null; the shown subclass then reads selected as false for both views.
     */
    public abstract void setTab(@Nullable com.teldero.main.entity.home.TelderoRecommendCategory tab);

    @NonNull
    public static TelderoHolderHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderHomeTabBinding>inflate(inflater, R.layout.teldero_holder_home_tab, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Returns a detached root without parent layout parameters, since parent is null and
        // attachToRoot is false.
        return DataBindingUtil.<TelderoHolderHomeTabBinding>inflate(inflater, R.layout.teldero_holder_home_tab, null, false, bindingComponent);
    }

    public static TelderoHolderHomeTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderHomeTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Valid only when view is the root of teldero_holder_home_tab; the cast assumes that.
        return (TelderoHolderHomeTabBinding) bind(bindingComponent, view, R.layout.teldero_holder_home_tab);
    }
}
