/*
 * Connects the views of teldero_fragment_home_x to the fields of TelderoFragmentHomeXBinding and
 * nests the binding of the included tabs layout. The constructor maps the view tree once into a
 * nine-slot array, casts each slot into the base class, then calls invalidateAll, which marks this
 * binding dirty and schedules a rebind. Dirty state lives in mDirtyFlags, which is read and
 * cleared under the instance lock. Each pass only hands off to the tabs binding, since this layout
 * sets no values of its own.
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
 * Layout teldero_fragment_home_x declares no variables, so binding only locates its views.
 */
public class TelderoFragmentHomeXBindingImpl extends TelderoFragmentHomeXBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: slot 0 is the root, slot 1 the app bar, slot 4 the included tabs binding,
        // and the rest are views with ids; the count must match the 9 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits inside the view in slot 1, and its binding is stored in slot 4, which
        // the constructor casts to TelderoHolderHomeTabsBinding.
        sIncludes.setIncludes(1, 
            new String[] {"teldero_holder_home_tabs"},
            new int[] {4},
            new int[] {R.layout.teldero_holder_home_tabs});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status, 2);
        sViewsWithIds.put(R.id.rcv, 3);
        sViewsWithIds.put(R.id.vp, 5);
        sViewsWithIds.put(R.id.tabs_container, 6);
        sViewsWithIds.put(R.id.iv_share, 7);
        sViewsWithIds.put(R.id.iv_ling_quan, 8);
    }
    // views
    // variables

    public TelderoFragmentHomeXBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root once and fills a nine-entry array, using
        // sViewsWithIds for views found by id and sIncludes for the nested layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TelderoFragmentHomeXBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched; each cast reads a fixed
        // slot, so changing a slot number above means changing it here too.
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.teldero.main.common.refreshload.TelderoRefreshLoadLayout) bindings[0]
            , (com.teldero.main.ui.common.view.StatusBarPlaceHolderView) bindings[2]
            , (TelderoHolderHomeTabsBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.support.v4.view.ViewPager) bindings[5]
            );
        // The app bar and rll are the two views with no entry in sViewsWithIds, so mapping finds
        // them by their binding tags, which are cleared once they have been found.
        this.appbar.setTag(null);
        this.rll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included tabs binding is invalidated as well, so a full refresh of this screen also
        // redraws the tabs.
        tabs.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included tabs binding counts as pending for this one, even
        // when its own flags are zero.
        if (tabs.hasPendingBindings()) {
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
            // The flags are copied and reset under the lock, so a change that arrives during the
            // pass sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no variables of its own, the pass only runs the tabs binding's pending work.
        executeBindingsOn(tabs);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
