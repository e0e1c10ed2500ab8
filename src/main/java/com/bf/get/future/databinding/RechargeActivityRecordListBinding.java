/*
 * Declares the layout's three views as public final fields and offers static inflate and bind
 * factories that return this type. Each overload without a DataBindingComponent fills in
 * DataBindingUtil.getDefaultComponent(). Every path ends in DataBindingUtil.inflate or
 * ViewDataBinding.bind with R.layout.recharge_activity_record_list.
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
 * Binding for layout recharge_activity_record_list.
 */
public abstract class RechargeActivityRecordListBinding extends ViewDataBinding {

    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll;
    @NonNull
    public final com.jaltato.customview.titlebar.TitleBar title;

    /**
     * Subclasses pass views already cast from their slot array, and since the fields are final
     * they are set only here.
     */
    protected RechargeActivityRecordListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.RecyclerView rcv
        , com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll
        , com.jaltato.customview.titlebar.TitleBar title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rcv = rcv;
        this.rll = rll;
        this.title = title;
    }

    @NonNull
    public static RechargeActivityRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeActivityRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root. When it is false, a
        // non-null root only supplies layout params for the new root view.
        return DataBindingUtil.<RechargeActivityRecordListBinding>inflate(inflater, R.layout.recharge_activity_record_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RechargeActivityRecordListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeActivityRecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view gets no layout params from a container until
        // the caller adds it to one.
        return DataBindingUtil.<RechargeActivityRecordListBinding>inflate(inflater, R.layout.recharge_activity_record_list, null, false, bindingComponent);
    }

    public static RechargeActivityRecordListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RechargeActivityRecordListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this type, so view should be the root of a
        // recharge_activity_record_list inflation.
        return (RechargeActivityRecordListBinding) bind(bindingComponent, view, R.layout.recharge_activity_record_list);
    }
}
