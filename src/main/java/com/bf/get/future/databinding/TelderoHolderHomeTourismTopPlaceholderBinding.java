/*
 * Gives typed access to an inflated placeholder layout that has no child view fields, only the
 * root view inherited from ViewDataBinding. The inflate overloads build a new view tree from the
 * layout resource, and the bind overloads wrap a view tree that already exists. Any overload
 * without a DataBindingComponent passes the default component from DataBindingUtil and then
 * delegates to the overload that takes one.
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
 * Binding for layout teldero_holder_home_tourism_top_placeholder.
 */
public abstract class TelderoHolderHomeTourismTopPlaceholderBinding extends ViewDataBinding {


    /**
     * Holds no view fields, so it only forwards the component, the root view and the count of
     * observed fields to ViewDataBinding.
     */
    protected TelderoHolderHomeTourismTopPlaceholderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters for the new root view.
     */
    @NonNull
    public static TelderoHolderHomeTourismTopPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeTourismTopPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderHomeTourismTopPlaceholderBinding>inflate(inflater, R.layout.teldero_holder_home_tourism_top_placeholder, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so layout parameters declared on the layout's root element are not
     * resolved against any container.
     */
    @NonNull
    public static TelderoHolderHomeTourismTopPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeTourismTopPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderHomeTourismTopPlaceholderBinding>inflate(inflater, R.layout.teldero_holder_home_tourism_top_placeholder, null, false, bindingComponent);
    }

    public static TelderoHolderHomeTourismTopPlaceholderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of the inherited bind, so the view must be the root of this particular
     * layout for the cast to hold.
     */
    public static TelderoHolderHomeTourismTopPlaceholderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderHomeTourismTopPlaceholderBinding) bind(bindingComponent, view, R.layout.teldero_holder_home_tourism_top_placeholder);
    }
}
