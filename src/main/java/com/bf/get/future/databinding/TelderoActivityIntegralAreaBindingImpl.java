/*
 * Binds the integral-area layout, whose root holds an included sequence layout with its own child
 * binding. mapBindings puts that child binding in slot 1 and the two id-bearing views in slots 2
 * and 3. invalidateAll, hasPendingBindings and executeBindings each also reach the child, so the
 * parent and the included layout rebind together even though this class declares no variable.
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
 * Layout teldero_activity_integral_area declares no variables, so binding only locates its views.
 */
public class TelderoActivityIntegralAreaBindingImpl extends TelderoActivityIntegralAreaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized 4, the same slot count given to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits directly under slot 0, the root, and its binding is placed in slot 1.
        // The string is the included layout's name and the last array holds its layout id.
        sIncludes.setIncludes(0, 
            new String[] {"teldero_holder_integral_area_sequence"},
            new int[] {1},
            new int[] {R.layout.teldero_holder_integral_area_sequence});
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 follow the include's slot 1, which makes four slots in all, counting the
        // root.
        sViewsWithIds.put(R.id.rll, 2);
        sViewsWithIds.put(R.id.rcv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables

    public TelderoActivityIntegralAreaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TelderoActivityIntegralAreaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds a binding object rather than a View, which is why it is cast to the
        // sequence binding type.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.teldero.main.common.refreshload.TelderoRefreshLoadLayout) bindings[2]
            , (TelderoHolderIntegralAreaSequenceBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The include is invalidated too, so a full rebind of this layout also marks the sequence
        // layout fully dirty.
        sequence.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout counts as pending here, even when this binding's
        // own flags are clear.
        if (sequence.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings right after clearing this binding's flags, so
        // executing this binding also updates the included layout.
        executeBindingsOn(sequence);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
