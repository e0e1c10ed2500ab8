/*
 * Concrete binding for the navigation layout, built from a three-slot view array. The static block
 * gives rcv slot 1 and indicator slot 2, mapBindings fills those slots with slot 0 as the root,
 * and the private constructor reorders them into the base class's parameters before moving the
 * root's tag to this binding. A single dirty bit tracks pending work: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it under the instance lock without
 * changing any view.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bf.get.future.R;

/**
 * Layout teldero_holder_integral_area_navigation declares no variables, so binding only locates its views.
 */
public class TelderoHolderIntegralAreaNavigationBindingImpl extends TelderoHolderIntegralAreaNavigationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcv, 1);
        // These slot numbers are what the private constructor indexes into.
        sViewsWithIds.put(R.id.indicator, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables

    public TelderoHolderIntegralAreaNavigationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 3: slot 0 for the root, slot 1 for rcv, slot 2 for indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TelderoHolderIntegralAreaNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is the reverse of parameter order here: indicator is the first parameter but
        // sits in bindings[2], and rcv comes second from bindings[1].
        super(bindingComponent, root, 0
            , (com.teldero.main.ui.common.view.TelderoColorIndicator) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the root's layout tag before setRootTag keeps this binding as the final tag on
        // the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones value from the field initializer to bit 0x1 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock leaves hasPendingBindings false afterwards
        // unless another invalidateAll sets the bit again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
