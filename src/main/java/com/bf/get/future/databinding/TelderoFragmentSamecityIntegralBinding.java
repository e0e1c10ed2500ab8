/*
 * Gives typed access to the views of teldero_fragment_samecity_integral: a list, its refresh
 * layout and the nested binding of an included time-choice layout. Inflate and bind overloads
 * without a component use DataBindingUtil's default component and delegate to those that take one.
 * DataBindingUtil creates the concrete binding, which fills the fields through the protected
 * constructor.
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
 * Binding for layout teldero_fragment_samecity_integral.
 */
public abstract class TelderoFragmentSamecityIntegralBinding extends ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll;
    /**
     * Holds the binding of the included layout rather than a view; its root view is reached
     * through that binding.
     */
    @NonNull
    public final TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding vTimeChoice;

    /**
     * Receives the located views and the included binding from a subclass; the field count goes
     * straight to ViewDataBinding.
     */
    protected TelderoFragmentSamecityIntegralBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcv
        , com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll
        , TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding vTimeChoice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.rll = rll;
        this.vTimeChoice = vTimeChoice;
    }

    @NonNull
    public static TelderoFragmentSamecityIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentSamecityIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoFragmentSamecityIntegralBinding>inflate(inflater, R.layout.teldero_fragment_samecity_integral, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoFragmentSamecityIntegralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoFragmentSamecityIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoFragmentSamecityIntegralBinding>inflate(inflater, R.layout.teldero_fragment_samecity_integral, null, false, bindingComponent);
    }

    /**
     * Works only on a view inflated from teldero_fragment_samecity_integral; the fields then point
     * at that view's children.
     */
    public static TelderoFragmentSamecityIntegralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoFragmentSamecityIntegralBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoFragmentSamecityIntegralBinding) bind(bindingComponent, view, R.layout.teldero_fragment_samecity_integral);
    }
}
