/*
 * Gives typed access to the views of teldero_holder_bobao_good and to a bindable data variable
 * holding a TelderoGood. Callers set the variable through the abstract setData, which the concrete
 * binding implements to record the value and schedule a rebind; getData reads back the stored
 * value. Inflate and bind overloads without a component use DataBindingUtil's default component
 * and delegate to those that take one, and DataBindingUtil creates the concrete binding.
 */
package com.bf.get.future.databinding;

import android.databinding.Bindable;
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
 * Binding for layout teldero_holder_bobao_good.
 */
public abstract class TelderoHolderBobaoGoodBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivGoodThumb;
    @NonNull
    public final android.widget.TextView tvGoodStatus;
    @NonNull
    public final android.widget.TextView tvModifyStock;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvSaleNum;
    @NonNull
    public final android.widget.TextView tvStock;
    @NonNull
    public final android.widget.TextView tvUpperShelf;
    @Bindable
    protected com.teldero.main.entity.bobao.TelderoGood mData;

    /**
     * _localFieldCount comes from the subclass and counts the observed objects it registers; it is
     * 1 here because data is watched.
     */
    protected TelderoHolderBobaoGoodBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivGoodThumb
        , android.widget.TextView tvGoodStatus
        , android.widget.TextView tvModifyStock
        , android.widget.TextView tvMoney
        , android.widget.TextView tvName
        , android.widget.TextView tvSaleNum
        , android.widget.TextView tvStock
        , android.widget.TextView tvUpperShelf
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGoodThumb = ivGoodThumb;
        this.tvGoodStatus = tvGoodStatus;
        this.tvModifyStock = tvModifyStock;
        this.tvMoney = tvMoney;
        this.tvName = tvName;
        this.tvSaleNum = tvSaleNum;
        this.tvStock = tvStock;
        this.tvUpperShelf = tvUpperShelf;
    }

    /**
     * Implementations must store data in mData and mark the binding dirty so the views catch up on
     * the next pass.
     */
    public abstract void setData(@Nullable com.teldero.main.entity.bobao.TelderoGood data);

    @Nullable
    public com.teldero.main.entity.bobao.TelderoGood getData() {
        return mData;
    }

    @NonNull
    public static TelderoHolderBobaoGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderBobaoGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderBobaoGoodBinding>inflate(inflater, R.layout.teldero_holder_bobao_good, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderBobaoGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderBobaoGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderBobaoGoodBinding>inflate(inflater, R.layout.teldero_holder_bobao_good, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a teldero_holder_bobao_good inflation for the fields to reach
     * its children.
     */
    public static TelderoHolderBobaoGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderBobaoGoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderBobaoGoodBinding) bind(bindingComponent, view, R.layout.teldero_holder_bobao_good);
    }
}
