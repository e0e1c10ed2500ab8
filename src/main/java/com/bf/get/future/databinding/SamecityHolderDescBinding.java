/*
 * Declares handles to the title and description TextViews of the samecity_holder_desc layout and
 * the static entry points that produce a binding for it. Inflate overloads call
 * DataBindingUtil.inflate with this layout id, and bind overloads call the base bind with the same
 * id. Overloads that take no DataBindingComponent pass DataBindingUtil.getDefaultComponent(). Both
 * fields are final and set once by the constructor from views a subclass has located.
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
 * Binding for layout samecity_holder_desc.
 */
public abstract class SamecityHolderDescBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The subclass passes 0 observed fields, then tvDesc before tvTitle.
     */
    protected SamecityHolderDescBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvDesc
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static SamecityHolderDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Behaves like the four-argument form, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SamecityHolderDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root, when given, supplies layout parameters, and attachToRoot decides whether the
        // inflated view is added to it.
        return DataBindingUtil.<SamecityHolderDescBinding>inflate(inflater, R.layout.samecity_holder_desc, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SamecityHolderDescBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like the two-argument form, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SamecityHolderDescBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching.
        return DataBindingUtil.<SamecityHolderDescBinding>inflate(inflater, R.layout.samecity_holder_desc, null, false, bindingComponent);
    }

    public static SamecityHolderDescBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SamecityHolderDescBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view's layout is samecity_holder_desc.
        return (SamecityHolderDescBinding) bind(bindingComponent, view, R.layout.samecity_holder_desc);
    }
}
