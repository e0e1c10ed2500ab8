/*
 * Gives typed access to the views of the teldero_holder_bobao_good_in_order layout and holds its
 * two bindable variables, a tab status and a good. Callers get an instance from an inflate or bind
 * factory and set both variables through the abstract setters, and a concrete subclass turns those
 * values into view state. The getters return whatever the setters last stored.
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
 * Binding for layout teldero_holder_bobao_good_in_order.
 */
public abstract class TelderoHolderBobaoGoodInOrderBinding extends ViewDataBinding {

    /**
     * Every public view field is final and marked non-null; the subclass finds each view in the
     * inflated layout and passes it in through the constructor.
     */
    @NonNull
    public final android.widget.ImageView ivGoodThumb;
    @NonNull
    public final android.widget.TextView tvGoSendGood;
    @NonNull
    public final android.widget.TextView tvGoodNum;
    @NonNull
    public final android.widget.TextView tvMoney;
    @NonNull
    public final android.widget.TextView tvName;
    /**
     * The subclass setter writes this field, and the subclass reads it when rebinding;
     * getTabStatus returns it unchanged.
     */
    @Bindable
    protected com.teldero.main.adapter.common.databinding.ObservableInt mTabStatus;
    @Bindable
    protected com.teldero.main.entity.bobao.TelderoGood mGood;

    /**
     * _localFieldCount sets how many observable slots the base class reserves for change
     * listeners; the shown subclass passes 2, one slot for each variable.
     */
    protected TelderoHolderBobaoGoodInOrderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivGoodThumb
        , android.widget.TextView tvGoSendGood
        , android.widget.TextView tvGoodNum
        , android.widget.TextView tvMoney
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGoodThumb = ivGoodThumb;
        this.tvGoSendGood = tvGoSendGood;
        this.tvGoodNum = tvGoodNum;
        this.tvMoney = tvMoney;
        this.tvName = tvName;
    }

    /**
     * An implementation must store the value in mTabStatus and schedule a rebind, because
     * getTabStatus reads that field and the view changes only on a rebind.
     */
    public abstract void setTabStatus(@Nullable com.teldero.main.adapter.common.databinding.ObservableInt tabStatus);

    @Nullable
    public com.teldero.main.adapter.common.databinding.ObservableInt getTabStatus() {
        return mTabStatus;
    }

    public abstract void setGood(@Nullable com.teldero.main.entity.bobao.TelderoGood good);

    @Nullable
    public com.teldero.main.entity.bobao.TelderoGood getGood() {
        return mGood;
    }

    /**
     * attachToRoot follows LayoutInflater: true adds the new view to root, while false uses root
     * only for layout parameters; the default binding component is used.
     */
    @NonNull
    public static TelderoHolderBobaoGoodInOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderBobaoGoodInOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderBobaoGoodInOrderBinding>inflate(inflater, R.layout.teldero_holder_bobao_good_in_order, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent, so no layout parameters come from a parent, and the caller must add
     * the root view itself.
     */
    @NonNull
    public static TelderoHolderBobaoGoodInOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderBobaoGoodInOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderBobaoGoodInOrderBinding>inflate(inflater, R.layout.teldero_holder_bobao_good_in_order, null, false, bindingComponent);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static TelderoHolderBobaoGoodInOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderBobaoGoodInOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderBobaoGoodInOrderBinding) bind(bindingComponent, view, R.layout.teldero_holder_bobao_good_in_order);
    }
}
