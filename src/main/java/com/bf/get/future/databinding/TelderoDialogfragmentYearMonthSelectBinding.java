/*
 * Exposes two LoopView wheels and two TextViews of layout teldero_dialogfragment_year_month_select
 * as final fields, set once by a generated subclass's constructor. Callers get an instance through
 * the inflate overloads, which all reach DataBindingUtil.inflate with this layout id. They can
 * also call bind on a view already inflated from this layout. Overloads missing a parent pass null
 * and false, and those missing a component use DataBindingUtil's default component.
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
 * Binding for layout teldero_dialogfragment_year_month_select.
 */
public abstract class TelderoDialogfragmentYearMonthSelectBinding extends ViewDataBinding {

    @NonNull
    public final com.weigan.loopview.LoopView lvMonth;
    @NonNull
    public final com.weigan.loopview.LoopView lvYear;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvOk;

    /**
     * Parameter order is alphabetical by field name, lvMonth before lvYear, so the subclass must
     * pass views in that order regardless of where they sit in the layout.
     */
    protected TelderoDialogfragmentYearMonthSelectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.weigan.loopview.LoopView lvMonth
        , com.weigan.loopview.LoopView lvYear
        , android.widget.TextView tvCancel
        , android.widget.TextView tvOk
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lvMonth = lvMonth;
        this.lvYear = lvYear;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @NonNull
    public static TelderoDialogfragmentYearMonthSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which is null when none was ever set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoDialogfragmentYearMonthSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoDialogfragmentYearMonthSelectBinding>inflate(inflater, R.layout.teldero_dialogfragment_year_month_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoDialogfragmentYearMonthSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoDialogfragmentYearMonthSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoDialogfragmentYearMonthSelectBinding>inflate(inflater, R.layout.teldero_dialogfragment_year_month_select, null, false, bindingComponent);
    }

    public static TelderoDialogfragmentYearMonthSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoDialogfragmentYearMonthSelectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts whatever binding the library builds for this layout id, so the view must come from
        // this layout.
        return (TelderoDialogfragmentYearMonthSelectBinding) bind(bindingComponent, view, R.layout.teldero_dialogfragment_year_month_select);
    }
}
