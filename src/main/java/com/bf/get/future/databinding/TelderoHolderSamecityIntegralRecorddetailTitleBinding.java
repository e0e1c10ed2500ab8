/*
 * Gives access to the single tvTime view of the title row built from
 * R.layout.teldero_holder_samecity_integral_recorddetail_title, with no bound variables. The
 * inflate overloads create the tree through DataBindingUtil, and the bind overloads wrap an
 * existing one. Both supply DataBindingUtil.getDefaultComponent() when no component is passed.
 * Every path ends in a cast to this type, which holds only for this layout.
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
import android.widget.TextView;

import com.bf.get.future.R;

public abstract class TelderoHolderSamecityIntegralRecorddetailTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvTime;

    protected TelderoHolderSamecityIntegralRecorddetailTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvTime
    ) {
        // The base constructor runs first. tvTime is then fixed for the life of the binding.
        super(_bindingComponent, _root,  _localFieldCount);
        this.tvTime = tvTime;
    }

    @NonNull
    public static TelderoHolderSamecityIntegralRecorddetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and keeps the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderSamecityIntegralRecorddetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the tree stays
        // detached.
        return (TelderoHolderSamecityIntegralRecorddetailTitleBinding)DataBindingUtil.inflate(inflater, R.layout.teldero_holder_samecity_integral_recorddetail_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TelderoHolderSamecityIntegralRecorddetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component for the detached overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderSamecityIntegralRecorddetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the caller places the returned root view itself.
        return (TelderoHolderSamecityIntegralRecorddetailTitleBinding)DataBindingUtil.inflate(inflater, R.layout.teldero_holder_samecity_integral_recorddetail_title, null, false, bindingComponent);
    }
    /**
     * The view must come from R.layout.teldero_holder_samecity_integral_recorddetail_title.
     */
    public static TelderoHolderSamecityIntegralRecorddetailTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TelderoHolderSamecityIntegralRecorddetailTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id with the view; the cast relies on the view coming from this layout.
        return (TelderoHolderSamecityIntegralRecorddetailTitleBinding)bind(bindingComponent, view, R.layout.teldero_holder_samecity_integral_recorddetail_title);
    }
}
