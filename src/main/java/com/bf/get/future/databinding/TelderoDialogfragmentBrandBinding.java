/*
 * Holds typed, final references to the ten views of layout teldero_dialogfragment_brand that carry
 * ids, and offers static factories that produce them. Each inflate overload funnels into
 * DataBindingUtil.inflate with this layout id, either attached to a given parent or detached with
 * no parent. Each bind overload funnels into ViewDataBinding.bind for an already inflated view.
 * Overloads without a component argument take DataBindingUtil's default component, which may be
 * null.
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
 * Binding for layout teldero_dialogfragment_brand.
 */
public abstract class TelderoDialogfragmentBrandBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Guideline, kept here only because it has an id; it positions other views
     * and draws nothing itself.
     */
    @NonNull
    public final android.support.constraint.Guideline gl1;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    /**
     * Custom view types from com.teldero packages: the view found in the layout must be of that
     * exact class, or the subclass's cast fails while the binding is built.
     */
    @NonNull
    public final com.teldero.main.ui.common.view.StatusBarPlaceHolderView status;
    @NonNull
    public final android.widget.TextView tvLetter;
    @NonNull
    public final android.widget.TextView tvReset;
    @NonNull
    public final android.widget.TextView tvSure;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final com.teldero.main.ui.samecity.view.TelderoTextIndicator txtIndicator;

    /**
     * The ten view parameters come in alphabetical order of their field names. _localFieldCount
     * tells the base how many observable fields the subclass will watch.
     */
    protected TelderoDialogfragmentBrandBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.constraint.Guideline gl1
        , android.widget.ImageView ivBack
        , android.view.View line
        , android.support.v7.widget.RecyclerView rcv
        , com.teldero.main.ui.common.view.StatusBarPlaceHolderView status
        , android.widget.TextView tvLetter
        , android.widget.TextView tvReset
        , android.widget.TextView tvSure
        , android.widget.TextView tvTitle
        , com.teldero.main.ui.samecity.view.TelderoTextIndicator txtIndicator
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gl1 = gl1;
        this.ivBack = ivBack;
        this.line = line;
        this.rcv = rcv;
        this.status = status;
        this.tvLetter = tvLetter;
        this.tvReset = tvReset;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
        this.txtIndicator = txtIndicator;
    }

    @NonNull
    public static TelderoDialogfragmentBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoDialogfragmentBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoDialogfragmentBrandBinding>inflate(inflater, R.layout.teldero_dialogfragment_brand, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoDialogfragmentBrandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoDialogfragmentBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoDialogfragmentBrandBinding>inflate(inflater, R.layout.teldero_dialogfragment_brand, null, false, bindingComponent);
    }

    public static TelderoDialogfragmentBrandBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view should be the root of an inflated teldero_dialogfragment_brand.
     * ViewDataBinding.bind picks the binding type by this layout id, and the cast assumes it
     * matches.
     */
    public static TelderoDialogfragmentBrandBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoDialogfragmentBrandBinding) bind(bindingComponent, view, R.layout.teldero_dialogfragment_brand);
    }
}
