/*
 * Declares typed handles for layout teldero_fragment_home_x, a screen with an app bar, a
 * status-bar placeholder, two icons, a refreshable RecyclerView, a tab container with an included
 * tabs layout, and a ViewPager. The static inflate overloads all end in DataBindingUtil.inflate
 * with this layout id, filling in the default binding component when the caller gives none. bind
 * wraps a view that has already been inflated. Whichever path is taken, the concrete binding
 * locates each view and passes them in through the constructor below.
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
 * Binding for layout teldero_fragment_home_x.
 */
public abstract class TelderoFragmentHomeXBinding extends ViewDataBinding {

    /**
     * Each handle is final and assigned once in the constructor, so it refers to the same view for
     * as long as the binding lives.
     */
    @NonNull
    public final android.support.design.widget.AppBarLayout appbar;
    @NonNull
    public final android.widget.ImageView ivLingQuan;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll;
    @NonNull
    public final com.teldero.main.ui.common.view.StatusBarPlaceHolderView status;
    /**
     * The included tabs layout is exposed as its own binding object, not as a view, so its views
     * are reached through its own fields.
     */
    @NonNull
    public final TelderoHolderHomeTabsBinding tabs;
    @NonNull
    public final android.widget.FrameLayout tabsContainer;
    @NonNull
    public final android.support.v4.view.ViewPager vp;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. The nine handles
     * arrive in the same order as the fields are declared, and each is stored unchanged.
     */
    protected TelderoFragmentHomeXBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.design.widget.AppBarLayout appbar
        , android.widget.ImageView ivLingQuan
        , android.widget.ImageView ivShare
        , android.support.v7.widget.RecyclerView rcv
        , com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll
        , com.teldero.main.ui.common.view.StatusBarPlaceHolderView status
        , TelderoHolderHomeTabsBinding tabs
        , android.widget.FrameLayout tabsContainer
        , android.support.v4.view.ViewPager vp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.ivLingQuan = ivLingQuan;
        this.ivShare = ivShare;
        this.rcv = rcv;
        this.rll = rll;
        this.status = status;
        this.tabs = tabs;
        this.tabsContainer = tabsContainer;
        this.vp = vp;
    }

    @NonNull
    public static TelderoFragmentHomeXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which the app may set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentHomeXBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoFragmentHomeXBinding>inflate(inflater, R.layout.teldero_fragment_home_x, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoFragmentHomeXBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentHomeXBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root is returned detached and without
        // layout params from a parent.
        return DataBindingUtil.<TelderoFragmentHomeXBinding>inflate(inflater, R.layout.teldero_fragment_home_x, null, false, bindingComponent);
    }

    public static TelderoFragmentHomeXBinding bind(@NonNull View view) {
        // Use this only on a view inflated from teldero_fragment_home_x, because the next overload
        // casts the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoFragmentHomeXBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoFragmentHomeXBinding) bind(bindingComponent, view, R.layout.teldero_fragment_home_x);
    }
}
