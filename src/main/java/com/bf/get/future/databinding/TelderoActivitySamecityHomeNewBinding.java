/*
 * Gives typed access to the teldero_activity_samecity_home_new layout and creates bindings for it.
 * Every inflate overload ends in DataBindingUtil.inflate with this layout id, and uses the default
 * binding component when the caller names none. Both bind overloads wrap a view that was already
 * inflated from that layout. The concrete subclass supplies the container view it finds in the
 * hierarchy.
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
 * Binding for layout teldero_activity_samecity_home_new.
 */
public abstract class TelderoActivitySamecityHomeNewBinding extends ViewDataBinding {

    /**
     * Frame that callers fill with their own content; it is assigned once by the constructor and
     * never reassigned.
     */
    @NonNull
    public final android.widget.FrameLayout container;

    protected TelderoActivitySamecityHomeNewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    /**
     * Uses the default component. When attachToRoot is true the new views are added to root; when
     * it is false, root only supplies layout parameters.
     */
    @NonNull
    public static TelderoActivitySamecityHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoActivitySamecityHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoActivitySamecityHomeNewBinding>inflate(inflater, R.layout.teldero_activity_samecity_home_new, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoActivitySamecityHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static TelderoActivitySamecityHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoActivitySamecityHomeNewBinding>inflate(inflater, R.layout.teldero_activity_samecity_home_new, null, false, bindingComponent);
    }

    public static TelderoActivitySamecityHomeNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up or creates the binding for a view from this layout; the cast assumes the view
     * really came from teldero_activity_samecity_home_new.
     */
    public static TelderoActivitySamecityHomeNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoActivitySamecityHomeNewBinding) bind(bindingComponent, view, R.layout.teldero_activity_samecity_home_new);
    }
}
