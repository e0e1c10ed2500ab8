/*
 * Declares the single typed handle for layout teldero_fragment_home_recommend, a
 * TelderoHomeVideoFilm view, and the static ways to obtain it. The inflate overloads pass this
 * layout id to DataBindingUtil.inflate and use the default component when none is given. bind
 * wraps a view that has already been inflated, and TelderoFragmentHomeRecommendBindingImpl
 * supplies the located view to the constructor.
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
 * Binding for layout teldero_fragment_home_recommend.
 */
public abstract class TelderoFragmentHomeRecommendBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor and final, so it stays the same view for the binding's
     * whole life.
     */
    @NonNull
    public final com.teldero.main.view.TelderoHomeVideoFilm video;

    protected TelderoFragmentHomeRecommendBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.teldero.main.view.TelderoHomeVideoFilm video
    ) {
        // _localFieldCount is how many observable fields the subclass watches;
        // TelderoFragmentHomeRecommendBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.video = video;
    }

    @NonNull
    public static TelderoFragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which the app may set through
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoFragmentHomeRecommendBinding>inflate(inflater, R.layout.teldero_fragment_home_recommend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoFragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the root detached and without parent
        // layout params.
        return DataBindingUtil.<TelderoFragmentHomeRecommendBinding>inflate(inflater, R.layout.teldero_fragment_home_recommend, null, false, bindingComponent);
    }

    public static TelderoFragmentHomeRecommendBinding bind(@NonNull View view) {
        // The view must come from teldero_fragment_home_recommend, because the next overload casts
        // the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoFragmentHomeRecommendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoFragmentHomeRecommendBinding) bind(bindingComponent, view, R.layout.teldero_fragment_home_recommend);
    }
}
