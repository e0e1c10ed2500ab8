/*
 * Exposes three views of the teldero_holder_title layout as typed fields: the title container, the
 * title text and the see-more text. It also provides static ways to inflate that layout or attach
 * to a view inflated from it. Overloads without a DataBindingComponent use
 * DataBindingUtil.getDefaultComponent() and delegate to the fuller overloads. The protected
 * constructor takes the views in the order clTitle, tvSeeMore, tvTitle, and the subclass has to
 * pass them in that order.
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
 * Binding for layout teldero_holder_title.
 */
public abstract class TelderoHolderTitleBinding extends ViewDataBinding {

    @NonNull
    public final android.support.constraint.ConstraintLayout clTitle;
    @NonNull
    public final android.widget.TextView tvSeeMore;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The argument order differs from the slot order in the subclass, which passes slots 1, 3 and
     * 2. Swapping the two TextView arguments would still compile but would put each view in the
     * other's field.
     */
    protected TelderoHolderTitleBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.constraint.ConstraintLayout clTitle
        , android.widget.TextView tvSeeMore
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clTitle = clTitle;
        this.tvSeeMore = tvSeeMore;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TelderoHolderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing root lets the inflated view take layout params from the parent even when
        // attachToRoot is false.
        return DataBindingUtil.<TelderoHolderTitleBinding>inflate(inflater, R.layout.teldero_holder_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the root view gets no parent layout params, and the caller must add it
        // to a container.
        return DataBindingUtil.<TelderoHolderTitleBinding>inflate(inflater, R.layout.teldero_holder_title, null, false, bindingComponent);
    }

    public static TelderoHolderTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Attaches to a view inflated from this layout elsewhere; the layout id given here is what
        // the cast relies on.
        return (TelderoHolderTitleBinding) bind(bindingComponent, view, R.layout.teldero_holder_title);
    }
}
