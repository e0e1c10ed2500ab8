/*
 * Builds the binding for teldero_fragment_good_spec_select, including a child binding for the
 * included teldero_holder_good_spec_goodinfo layout. mapBindings fills four slots: the root
 * LinearLayout, the child binding it creates for the include, and the two id-tagged views. This
 * layout has no variables, so its own pass only clears mDirtyFlags. invalidateAll,
 * hasPendingBindings and executeBindings each also forward to info, keeping parent and child in
 * step.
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
 * Layout teldero_fragment_good_spec_select declares no variables, so binding only locates its views.
 */
public class TelderoFragmentGoodSpecSelectBindingImpl extends TelderoFragmentGoodSpecSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches the slot count passed to mapBindings. The include under the root
        // (index 0) is named teldero_holder_good_spec_goodinfo and lands in slot 1 as a binding
        // object, not a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"teldero_holder_good_spec_goodinfo"},
            new int[] {1},
            new int[] {R.layout.teldero_holder_good_spec_goodinfo});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcv, 2);
        sViewsWithIds.put(R.id.tv_exchange, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables

    public TelderoFragmentGoodSpecSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TelderoFragmentGoodSpecSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TelderoHolderGoodSpecGoodinfoBinding) bindings[1]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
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
        // Invalidating the child as well means both layouts rebind on the next scheduled pass.
        info.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding even when this
        // binding's own flags are zero.
        if (info.hasPendingBindings()) {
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
        // Runs the child's pending bindings within this pass, after this binding's flags are
        // cleared.
        executeBindingsOn(info);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
