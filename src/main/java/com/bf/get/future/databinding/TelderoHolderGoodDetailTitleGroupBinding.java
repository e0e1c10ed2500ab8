/*
 * Abstract binding holding the title TextView of the title group layout, plus static helpers that
 * inflate the layout or bind an existing view. Overloads without a component fill in
 * DataBindingUtil's default component and forward, so only the component-taking overloads name the
 * layout resource.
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
 * Binding for layout teldero_holder_good_detail_title_group.
 */
public abstract class TelderoHolderGoodDetailTitleGroupBinding extends ViewDataBinding {

    /**
     * Final field, assigned once from the view the subclass found.
     */
    @NonNull
    public final android.widget.TextView tvTitle;

    protected TelderoHolderGoodDetailTitleGroupBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvTitle
    ) {
        // Passes on the count of observable fields the base must watch.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TelderoHolderGoodDetailTitleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodDetailTitleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the view is added to root. With false, root is used only for
        // layout parameters.
        return DataBindingUtil.<TelderoHolderGoodDetailTitleGroupBinding>inflate(inflater, R.layout.teldero_holder_good_detail_title_group, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodDetailTitleGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodDetailTitleGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and returns a detached view tree.
        return DataBindingUtil.<TelderoHolderGoodDetailTitleGroupBinding>inflate(inflater, R.layout.teldero_holder_good_detail_title_group, null, false, bindingComponent);
    }

    public static TelderoHolderGoodDetailTitleGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderGoodDetailTitleGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Because the layout id picks the binding class, the cast holds only when the view was
        // inflated from this layout.
        return (TelderoHolderGoodDetailTitleGroupBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_detail_title_group);
    }
}
