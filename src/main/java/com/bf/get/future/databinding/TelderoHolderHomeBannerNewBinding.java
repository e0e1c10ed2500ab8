/*
 * Gives typed, public access to the page indicator, background image and ViewPager of the banner
 * layout, and offers static ways to get an instance. The inflate overloads build a new view tree
 * through DataBindingUtil, and the bind overloads attach to a tree that already exists. Each
 * overload without a DataBindingComponent fills in DataBindingUtil's default component and
 * delegates to the full form.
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
 * Binding for layout teldero_holder_home_banner_new.
 */
public abstract class TelderoHolderHomeBannerNewBinding extends ViewDataBinding {

    /**
     * The view fields are final and set once by the constructor, so each stays tied to the tree
     * this object was bound to.
     */
    @NonNull
    public final com.teldero.main.ui.samecity.view.TelderoPageIndicator indicator;
    @NonNull
    public final android.widget.ImageView ivBg;
    @NonNull
    public final android.support.v4.view.ViewPager vp;

    /**
     * The local-field count tells the base class how many observable fields it tracks;
     * TelderoHolderHomeBannerNewBindingImpl passes zero because the layout observes nothing.
     */
    protected TelderoHolderHomeBannerNewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.teldero.main.ui.samecity.view.TelderoPageIndicator indicator
        , android.widget.ImageView ivBg
        , android.support.v4.view.ViewPager vp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.ivBg = ivBg;
        this.vp = vp;
    }

    @NonNull
    public static TelderoHolderHomeBannerNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeBannerNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderHomeBannerNewBinding>inflate(inflater, R.layout.teldero_holder_home_banner_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderHomeBannerNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeBannerNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the new root comes back unattached and gets
        // no layout parameters from a parent.
        return DataBindingUtil.<TelderoHolderHomeBannerNewBinding>inflate(inflater, R.layout.teldero_holder_home_banner_new, null, false, bindingComponent);
    }

    public static TelderoHolderHomeBannerNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderHomeBannerNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view is the root of teldero_holder_home_banner_new.
        return (TelderoHolderHomeBannerNewBinding) bind(bindingComponent, view, R.layout.teldero_holder_home_banner_new);
    }
}
