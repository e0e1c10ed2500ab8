/*
 * Exposes the thirteen views of one integral record detail row as public final fields and holds
 * the row's bound item, which subclasses write through setItem and getItem reads back. The static
 * inflate overloads build the view tree from
 * R.layout.teldero_holder_samecity_integral_recorddetail through DataBindingUtil. The bind
 * overloads wrap a view already inflated from that layout. Overloads that take no
 * DataBindingComponent fill in DataBindingUtil.getDefaultComponent(). The constructor receives
 * views the subclass has already located and only stores them, so each field is assigned once and
 * never changes.
 */
package com.bf.get.future.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.entity.samecity.TelderoIntegralRecord;

/**
 * Base binding for one integral record detail row. It holds the views in
 * R.layout.teldero_holder_samecity_integral_recorddetail. The concrete subclass looks up the views
 * and implements setItem.
 */
public abstract class TelderoHolderSamecityIntegralRecorddetailBinding extends ViewDataBinding {
    @NonNull
    public final Guideline gl05;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ConstraintLayout llDetail;
    @NonNull
    public final TextView tvCanUse;
    @NonNull
    public final TextView tvCanUseValue;
    @NonNull
    public final TextView tvDeduction;
    @NonNull
    public final TextView tvDeductionValue;
    @NonNull
    public final TextView tvDetail;
    @NonNull
    public final TextView tvId;
    @NonNull
    public final TextView tvIntegral;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvSource;
    @NonNull
    public final TextView tvTime;
    @Bindable
    protected TelderoIntegralRecord.Item mItem;

    /**
     * _localFieldCount is passed to ViewDataBinding before any view field is stored. The base
     * class uses it to size its table of watched objects, so the subclass must pass the number of
     * objects it observes.
     */
    protected TelderoHolderSamecityIntegralRecorddetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , Guideline gl05
        , ImageView ivArrow
        , ConstraintLayout llDetail
        , TextView tvCanUse
        , TextView tvCanUseValue
        , TextView tvDeduction
        , TextView tvDeductionValue
        , TextView tvDetail
        , TextView tvId
        , TextView tvIntegral
        , TextView tvNumber
        , TextView tvSource
        , TextView tvTime
    ) {
        super(_bindingComponent, _root,  _localFieldCount);
        this.gl05 = gl05;
        this.ivArrow = ivArrow;
        this.llDetail = llDetail;
        this.tvCanUse = tvCanUse;
        this.tvCanUseValue = tvCanUseValue;
        this.tvDeduction = tvDeduction;
        this.tvDeductionValue = tvDeductionValue;
        this.tvDetail = tvDetail;
        this.tvId = tvId;
        this.tvIntegral = tvIntegral;
        this.tvNumber = tvNumber;
        this.tvSource = tvSource;
        this.tvTime = tvTime;
    }

    /**
     * Implementations must store the item in mItem and schedule a rebind. Null is accepted, and in
     * the Impl it leaves every bound text null.
     */
    public abstract void setItem(@Nullable TelderoIntegralRecord.Item item);
    @Nullable
    public TelderoIntegralRecord.Item getItem() { return mItem; }

    @NonNull
    public static TelderoHolderSamecityIntegralRecorddetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so both three- and four-argument calls share one
        // inflate path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderSamecityIntegralRecorddetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only because this layout resolves to this binding type. With attachToRoot
        // false, the inflated root is not added to root.
        return (TelderoHolderSamecityIntegralRecorddetailBinding)DataBindingUtil.inflate(inflater, R.layout.teldero_holder_samecity_integral_recorddetail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TelderoHolderSamecityIntegralRecorddetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the caller must add the returned root view to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderSamecityIntegralRecorddetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parent null and attachToRoot false: the view tree is built detached.
        return (TelderoHolderSamecityIntegralRecorddetailBinding)DataBindingUtil.inflate(inflater, R.layout.teldero_holder_samecity_integral_recorddetail, null, false, bindingComponent);
    }
    public static TelderoHolderSamecityIntegralRecorddetailBinding bind(@NonNull View view) {
        // Uses the default component, like the one-argument inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TelderoHolderSamecityIntegralRecorddetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id along with the view. The cast relies on the view having come from
        // this layout.
        return (TelderoHolderSamecityIntegralRecorddetailBinding)bind(bindingComponent, view, R.layout.teldero_holder_samecity_integral_recorddetail);
    }
}
