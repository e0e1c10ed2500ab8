/*
 * Declares the typed binding for one holder layout and keeps a direct reference to the layout's
 * single TelderoBrandSearchSequence view. Callers either inflate the layout through an inflate
 * overload or attach to a root that is already inflated by calling bind. Both routes go through
 * DataBindingUtil and return a concrete subclass that fills the field. Overloads that take no
 * component fill in the default binding component before they delegate.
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
 * Binding for layout teldero_holder_integral_area_sequence.
 */
public abstract class TelderoHolderIntegralAreaSequenceBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view found in the inflated hierarchy; it is final and
     * never reassigned.
     */
    @NonNull
    public final com.teldero.main.view.brand.TelderoBrandSearchSequence sequence;

    protected TelderoHolderIntegralAreaSequenceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.teldero.main.view.brand.TelderoBrandSearchSequence sequence
    ) {
        // The superclass call has to come first; it records the root view and the local field
        // count that change tracking relies on.
        super(_bindingComponent, _root, _localFieldCount);
        this.sequence = sequence;
    }

    @NonNull
    public static TelderoHolderIntegralAreaSequenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderIntegralAreaSequenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The tree is added to root only when attachToRoot is true; root may be null, and then no
        // parent supplies layout parameters.
        return DataBindingUtil.<TelderoHolderIntegralAreaSequenceBinding>inflate(inflater, R.layout.teldero_holder_integral_area_sequence, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderIntegralAreaSequenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderIntegralAreaSequenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attaches nothing, so the caller must add the returned root
        // to a hierarchy itself.
        return DataBindingUtil.<TelderoHolderIntegralAreaSequenceBinding>inflate(inflater, R.layout.teldero_holder_integral_area_sequence, null, false, bindingComponent);
    }

    public static TelderoHolderIntegralAreaSequenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderIntegralAreaSequenceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of this same layout; the cast narrows the generic binding that
        // the superclass returns.
        return (TelderoHolderIntegralAreaSequenceBinding) bind(bindingComponent, view, R.layout.teldero_holder_integral_area_sequence);
    }
}
