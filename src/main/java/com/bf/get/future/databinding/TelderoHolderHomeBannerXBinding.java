/*
 * Gives code typed, non-null handles to four views of the layout teldero_holder_home_banner_x: a
 * TelderoPageIndicator, an ImageView, a RecyclerView and a LinearLayout. Every inflate overload
 * ends in DataBindingUtil.inflate with that layout id, and both bind overloads wrap a view that is
 * already inflated. The object they return is a concrete subclass that fills the four fields once,
 * through the protected constructor, before any caller sees them.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.ui.samecity.view.TelderoPageIndicator;

@SuppressWarnings("unchecked")
public abstract class TelderoHolderHomeBannerXBinding extends ViewDataBinding {

    @NonNull
    public final TelderoPageIndicator indicator;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final RecyclerView rcv;

    @NonNull
    public final LinearLayout tab;

    /**
     * The fields are final and set only here, so a caller may keep these view references for as
     * long as it holds the binding. Which inflated view lands in which parameter is chosen by the
     * subclass, not by this class.
     */
    protected TelderoHolderHomeBannerXBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TelderoPageIndicator indicator, ImageView ivBg, RecyclerView rcv, LinearLayout tab) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.ivBg = ivBg;
        this.rcv = rcv;
        this.tab = tab;
    }

    @NonNull
    public static TelderoHolderHomeBannerXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, so calling this overload and calling
        // the four-argument one with getDefaultComponent() give the same result.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeBannerXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the view gets layout params from root but is not added to it;
        // with true it is added to root.
        return (TelderoHolderHomeBannerXBinding) DataBindingUtil.<TelderoHolderHomeBannerXBinding>inflate(inflater, R.layout.teldero_holder_home_banner_x, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderHomeBannerXBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeBannerXBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root view has no parent layout
        // params until the caller adds it to a container.
        return (TelderoHolderHomeBannerXBinding) DataBindingUtil.<TelderoHolderHomeBannerXBinding>inflate(inflater, R.layout.teldero_holder_home_banner_x, null, false, bindingComponent);
    }

    public static TelderoHolderHomeBannerXBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderHomeBannerXBinding bind(@NonNull View view,
                                                      @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from teldero_holder_home_banner_x instead of inflating a
        // new one; the layout id tells the library which binding class to build for that view.
        return (TelderoHolderHomeBannerXBinding) bind(bindingComponent, view, R.layout.teldero_holder_home_banner_x);
    }
}
