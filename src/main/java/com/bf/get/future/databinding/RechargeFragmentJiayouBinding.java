/*
 * Exposes seven views of the recharge_fragment_jiayou layout as public final fields: an EditText,
 * two RecyclerViews and four TextViews. Static inflate overloads build the layout through
 * DataBindingUtil, and the bind overloads attach to a view already inflated. Overloads that take
 * no component delegate with DataBindingUtil.getDefaultComponent().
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
 * Binding for layout recharge_fragment_jiayou.
 */
public abstract class RechargeFragmentJiayouBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etNumber;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcvCard;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvRecord;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTip;

    /**
     * Views arrive already cast by the subclass in the same order as the fields above, and they
     * are stored unchanged.
     */
    protected RechargeFragmentJiayouBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etNumber
        , android.support.v7.widget.RecyclerView rcv
        , android.support.v7.widget.RecyclerView rcvCard
        , android.widget.TextView tvContent
        , android.widget.TextView tvRecord
        , android.widget.TextView tvTime
        , android.widget.TextView tvTip
    ) {
        // The shown subclass passes 0 here, because the layout watches no observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.etNumber = etNumber;
        this.rcv = rcv;
        this.rcvCard = rcvCard;
        this.tvContent = tvContent;
        this.tvRecord = tvRecord;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
    }

    @NonNull
    public static RechargeFragmentJiayouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeFragmentJiayouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding for the inflated root. When attachToRoot is true, the tree is added
        // to root first.
        return DataBindingUtil.<RechargeFragmentJiayouBinding>inflate(inflater, R.layout.recharge_fragment_jiayou, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RechargeFragmentJiayouBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RechargeFragmentJiayouBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and attachToRoot false, so the caller must add
        // getRoot() to a container itself.
        return DataBindingUtil.<RechargeFragmentJiayouBinding>inflate(inflater, R.layout.recharge_fragment_jiayou, null, false, bindingComponent);
    }

    public static RechargeFragmentJiayouBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RechargeFragmentJiayouBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The returned binding is cast to this type, so view should be the root of this layout.
        return (RechargeFragmentJiayouBinding) bind(bindingComponent, view, R.layout.recharge_fragment_jiayou);
    }
}
