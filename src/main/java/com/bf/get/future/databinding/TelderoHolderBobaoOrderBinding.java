/*
 * Gives typed, non-null access to the nine views of the teldero_holder_bobao_order layout,
 * including the RecyclerView rcv, and declares no bindable variables. Callers create it through
 * the inflate or bind factories. No setter exists, and nothing here writes values into the views.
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
 * Binding for layout teldero_holder_bobao_order.
 */
public abstract class TelderoHolderBobaoOrderBinding extends ViewDataBinding {

    /**
     * Each view field is final, set once by the constructor and never reassigned.
     */
    @NonNull
    public final android.widget.ImageView ivBobi;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final android.widget.TextView tvExpressInfo;
    @NonNull
    public final android.widget.TextView tvExpressNoAndTime;
    @NonNull
    public final android.widget.TextView tvGoodNum;
    @NonNull
    public final android.widget.TextView tvOrderNo;
    @NonNull
    public final android.widget.TextView tvOrderStatus;
    @NonNull
    public final android.widget.TextView tvSignGood;
    @NonNull
    public final android.widget.TextView tvTotalMoney;

    /**
     * The shown subclass passes 0 for _localFieldCount because there is no observable to track.
     */
    protected TelderoHolderBobaoOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBobi
        , android.support.v7.widget.RecyclerView rcv
        , android.widget.TextView tvExpressInfo
        , android.widget.TextView tvExpressNoAndTime
        , android.widget.TextView tvGoodNum
        , android.widget.TextView tvOrderNo
        , android.widget.TextView tvOrderStatus
        , android.widget.TextView tvSignGood
        , android.widget.TextView tvTotalMoney
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBobi = ivBobi;
        this.rcv = rcv;
        this.tvExpressInfo = tvExpressInfo;
        this.tvExpressNoAndTime = tvExpressNoAndTime;
        this.tvGoodNum = tvGoodNum;
        this.tvOrderNo = tvOrderNo;
        this.tvOrderStatus = tvOrderStatus;
        this.tvSignGood = tvSignGood;
        this.tvTotalMoney = tvTotalMoney;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the new view to root, while false uses root
     * only for layout parameters; the default binding component is used.
     */
    @NonNull
    public static TelderoHolderBobaoOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The given component replaces the default one for this inflation, and
     * R.layout.teldero_holder_bobao_order is the layout inflated.
     */
    @NonNull
    public static TelderoHolderBobaoOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderBobaoOrderBinding>inflate(inflater, R.layout.teldero_holder_bobao_order, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so no parent layout parameters apply and the caller must attach the
     * root view.
     */
    @NonNull
    public static TelderoHolderBobaoOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderBobaoOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderBobaoOrderBinding>inflate(inflater, R.layout.teldero_holder_bobao_order, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view from this layout, using the default component.
     */
    public static TelderoHolderBobaoOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderBobaoOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderBobaoOrderBinding) bind(bindingComponent, view, R.layout.teldero_holder_bobao_order);
    }
}
