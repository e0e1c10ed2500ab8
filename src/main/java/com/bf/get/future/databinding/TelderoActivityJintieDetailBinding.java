/*
 * Declares the tab strip and view pager of the jintie-detail layout as public final fields and
 * gives static methods to inflate the layout or bind an existing view of it. The overloads that
 * omit the component pass DataBindingUtil.getDefaultComponent() to those that take it. A subclass
 * locates both views and passes them to the constructor.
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
 * Binding for layout teldero_activity_jintie_detail.
 */
public abstract class TelderoActivityJintieDetailBinding extends ViewDataBinding {

    /**
     * Sliding tab strip from the com.flyco.tablayout library; the calling code pairs it with the
     * pager below.
     */
    @NonNull
    public final com.flyco.tablayout.SlidingTabLayout stl;
    @NonNull
    public final android.support.v4.view.ViewPager vp;

    protected TelderoActivityJintieDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.flyco.tablayout.SlidingTabLayout stl
        , android.support.v4.view.ViewPager vp
    ) {
        // _localFieldCount goes unchanged to ViewDataBinding as the number of observable objects
        // the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.stl = stl;
        this.vp = vp;
    }

    @NonNull
    public static TelderoActivityJintieDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityJintieDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is added to it.
        return DataBindingUtil.<TelderoActivityJintieDetailBinding>inflate(inflater, R.layout.teldero_activity_jintie_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoActivityJintieDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivityJintieDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and attachToRoot false leave the root without parent layout parameters and
        // unattached; the caller must add it.
        return DataBindingUtil.<TelderoActivityJintieDetailBinding>inflate(inflater, R.layout.teldero_activity_jintie_detail, null, false, bindingComponent);
    }

    public static TelderoActivityJintieDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoActivityJintieDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind selects the binding class from the layout id, which is what makes
        // this cast hold.
        return (TelderoActivityJintieDetailBinding) bind(bindingComponent, view, R.layout.teldero_activity_jintie_detail);
    }
}
