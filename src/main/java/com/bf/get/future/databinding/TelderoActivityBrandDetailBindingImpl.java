/*
 * Concrete binding for teldero_activity_brand_detail that nests a second binding for an included
 * layout. sIncludes tells mapBindings that the root holds an include of teldero_holder_search
 * whose binding belongs in slot 1. The eleven-slot array therefore holds the root, that nested
 * binding and nine plain views. Each lifecycle call also reaches the nested search binding.
 * invalidateAll invalidates it too, hasPendingBindings reports true if either binding is dirty,
 * and executeBindings runs the nested pass after clearing its own flag.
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
 * Layout teldero_activity_brand_detail declares no variables, so binding only locates its views.
 */
public class TelderoActivityBrandDetailBindingImpl extends TelderoActivityBrandDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has one row per slot, 11 in all. setIncludes(0, ...) says the view in slot 0,
        // the root, contains an include tagged teldero_holder_search, whose binding goes to slot 1
        // and is built from R.layout.teldero_holder_search.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"teldero_holder_search"},
            new int[] {1},
            new int[] {R.layout.teldero_holder_search});
        sViewsWithIds = new SparseIntArray();
        // Plain views start at 2 because slot 1 is taken by the included binding.
        sViewsWithIds.put(R.id.iv_thumb, 2);
        sViewsWithIds.put(R.id.iv_logo, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_sale_num, 5);
        sViewsWithIds.put(R.id.tv_desc, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
        sViewsWithIds.put(R.id.sequence, 8);
        sViewsWithIds.put(R.id.rll, 9);
        sViewsWithIds.put(R.id.rcv, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables

    public TelderoActivityBrandDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 must equal the IncludedLayouts size above: the root, one nested binding and nine
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private TelderoActivityBrandDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is cast to TelderoHolderSearchBinding, not to a View, because mapBindings
        // stores the nested binding itself in that slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (com.teldero.main.common.refreshload.TelderoRefreshLoadLayout) bindings[9]
            , (TelderoHolderSearchBinding) bindings[1]
            , (com.teldero.main.view.brand.TelderoBrandSearchSequence) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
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
        // The nested binding is marked dirty as well, so the next pass also rebinds the included
        // layout.
        search.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work in the include too. For example, own flags at 0 but search still
        // dirty gives true.
        if (search.hasPendingBindings()) {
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
        // Runs the included binding's pending pass from within this one, after the outer flags are
        // already cleared.
        executeBindingsOn(search);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
