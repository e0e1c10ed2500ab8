/*
 * Gives code a typed, non-null handle to the RecyclerView of the layout
 * teldero_holder_home_cube_ad. All inflate overloads end in DataBindingUtil.inflate with that
 * layout id, and the bind overloads wrap an existing view of it; the concrete subclass sets the
 * single field through the protected constructor.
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

import com.bf.get.future.R;

@SuppressWarnings("unchecked")
public abstract class TelderoHolderHomeCubeAdBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rcv;

    /**
     * rcv is final and set only here, so the reference stays valid for the life of the binding; in
     * the subclass it is the layout's root view itself.
     */
    protected TelderoHolderHomeCubeAdBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RecyclerView rcv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
    }

    @NonNull
    public static TelderoHolderHomeCubeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component from DataBindingUtil, giving the same result as the
        // four-argument overload called with getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeCubeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false it only takes
        // layout params from root.
        return (TelderoHolderHomeCubeAdBinding) DataBindingUtil.<TelderoHolderHomeCubeAdBinding>inflate(inflater, R.layout.teldero_holder_home_cube_ad, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderHomeCubeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeCubeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing null as parent with attachToRoot false leaves the RecyclerView detached and
        // without parent layout params until a caller adds it.
        return (TelderoHolderHomeCubeAdBinding) DataBindingUtil.<TelderoHolderHomeCubeAdBinding>inflate(inflater, R.layout.teldero_holder_home_cube_ad, null, false, bindingComponent);
    }

    public static TelderoHolderHomeCubeAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderHomeCubeAdBinding bind(@NonNull View view,
                                                     @Nullable DataBindingComponent bindingComponent) {
        // Builds the binding around a view already inflated from teldero_holder_home_cube_ad; the
        // layout id selects which binding class the library creates.
        return (TelderoHolderHomeCubeAdBinding) bind(bindingComponent, view, R.layout.teldero_holder_home_cube_ad);
    }
}
