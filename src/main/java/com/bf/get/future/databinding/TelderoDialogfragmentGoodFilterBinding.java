/*
 * Gives typed, non-null access to the eight views of the teldero_dialogfragment_good_filter
 * layout. Every inflate overload ends in DataBindingUtil.inflate with that layout id. The
 * overloads that take no component fill in DataBindingUtil's default component. The bind overloads
 * do the same for a view tree that is already inflated. The concrete subclass supplies the views
 * through the protected constructor, which only stores them, so each field is set once and never
 * changes.
 */
package com.bf.get.future.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class TelderoDialogfragmentGoodFilterBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final android.support.constraint.ConstraintLayout clRight;
    @NonNull
    public final android.support.constraint.Guideline gl1;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final com.teldero.main.ui.common.view.StatusBarPlaceHolderView status;
    @NonNull
    public final android.widget.TextView tvReset;
    @NonNull
    public final android.widget.TextView tvSure;
    @NonNull
    public final android.widget.TextView tvTitle;

    protected TelderoDialogfragmentGoodFilterBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout clRight, android.support.constraint.Guideline gl1, android.view.View line
        , android.support.v7.widget.RecyclerView rcv, com.teldero.main.ui.common.view.StatusBarPlaceHolderView status
        , android.widget.TextView tvReset, android.widget.TextView tvSure, android.widget.TextView tvTitle
    ) {
        // The local field count sizes the base class's table of observable registrations. The
        // subclass in this package passes 0, since it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.clRight = clRight;
        this.gl1 = gl1;
        this.line = line;
        this.rcv = rcv;
        this.status = status;
        this.tvReset = tvReset;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TelderoDialogfragmentGoodFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, so a component installed through
        // DataBindingUtil.setDefaultComponent also reaches this path.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoDialogfragmentGoodFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // root and attachToRoot follow LayoutInflater.inflate: root may supply the layout
        // parameters, and true also adds the new view to root.
        return android.databinding.DataBindingUtil.<TelderoDialogfragmentGoodFilterBinding>inflate(inflater, com.bf.get.future.R.layout.teldero_dialogfragment_good_filter, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TelderoDialogfragmentGoodFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and never attaches to a parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoDialogfragmentGoodFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing a null parent leaves the root element's layout attributes with no parent to
        // apply to. The caller must add getRoot() to a container itself.
        return android.databinding.DataBindingUtil.<TelderoDialogfragmentGoodFilterBinding>inflate(inflater, com.bf.get.future.R.layout.teldero_dialogfragment_good_filter, null, false, bindingComponent);
    }
    public static TelderoDialogfragmentGoodFilterBinding bind(@NonNull android.view.View view) {
        // Same as the two-argument form with the default component, under the same requirement on
        // the view.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of teldero_dialogfragment_good_filter inflated with its binding
     * tags. The result is cast to this type.
     */
    public static TelderoDialogfragmentGoodFilterBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (TelderoDialogfragmentGoodFilterBinding)bind(bindingComponent, view, com.bf.get.future.R.layout.teldero_dialogfragment_good_filter);
    }
}
