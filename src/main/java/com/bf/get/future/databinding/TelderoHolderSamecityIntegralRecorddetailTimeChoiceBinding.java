/*
 * Exposes the four views of a time-choice row from
 * R.layout.teldero_holder_samecity_integral_recorddetail_time_choice as public final fields and
 * declares no bound variables. The inflate overloads create the view tree through DataBindingUtil,
 * filling in the default component when none is given. The bind overloads wrap a view already
 * inflated from that layout. The constructor only stores the views the subclass has located.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;

public abstract class TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvGifted;
    @NonNull
    public final TextView tvNewAdd;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final LinearLayout vgTime;

    protected TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvGifted
        , TextView tvNewAdd
        , TextView tvTime
        , LinearLayout vgTime
    ) {
        // The base constructor runs first. The four view fields are then fixed for the life of the
        // binding.
        super(_bindingComponent, _root,  _localFieldCount);
        this.tvGifted = tvGifted;
        this.tvNewAdd = tvNewAdd;
        this.tvTime = tvTime;
        this.vgTime = vgTime;
    }

    @NonNull
    public static TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Three-argument form. With attachToRoot true, the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on this layout resolving to this binding type.
        return (TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding)DataBindingUtil.inflate(inflater, R.layout.teldero_holder_samecity_integral_recorddetail_time_choice, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component, so both overloads share the detached inflate path below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the caller must add the root view to a container itself.
        return (TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding)DataBindingUtil.inflate(inflater, R.layout.teldero_holder_samecity_integral_recorddetail_time_choice, null, false, bindingComponent);
    }
    /**
     * The view must come from R.layout.teldero_holder_samecity_integral_recorddetail_time_choice.
     */
    public static TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes the component and the layout id. The cast holds only for a view from this layout.
        return (TelderoHolderSamecityIntegralRecorddetailTimeChoiceBinding)bind(bindingComponent, view, R.layout.teldero_holder_samecity_integral_recorddetail_time_choice);
    }
}
