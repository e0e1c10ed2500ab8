/*
 * Builds the concrete binding for teldero_holder_home_banner_x. The constructor has mapBindings
 * collect the root ConstraintLayout and four id-tagged views into a five-slot array, then hands
 * slots 1 to 4 to the parent's final fields. One dirty flag tracks whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, and executeBindings reads and clears it, with both
 * sides holding the object's lock.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bf.get.future.R;
import com.teldero.main.ui.samecity.view.TelderoPageIndicator;

public class TelderoHolderHomeBannerXBindingImpl extends TelderoHolderHomeBannerXBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to a slot in the array that mapBindings fills. Slot 0 is kept for the
        // root, so the array size passed below is 5, one more than the highest slot, 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.tab, 2);
        sViewsWithIds.put(R.id.rcv, 3);
        sViewsWithIds.put(R.id.indicator, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public TelderoHolderHomeBannerXBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TelderoHolderHomeBannerXBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: ivBg comes from bindings[1] while
        // indicator comes from bindings[4]. A changed entry in sViewsWithIds must be matched by
        // the cast here. The 0 passed as local field count means no observable fields are watched.
        super(bindingComponent, root, 0
                , (TelderoPageIndicator) bindings[4]
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[3]
                , (LinearLayout) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag only after mapBindings has read it to build the array above.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The lock keeps a flag set here on one thread from being lost against the
            // read-and-clear in executeBindings on another.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts, which covers both the starting -1 and the 0x1 set by
            // invalidateAll, so a new binding reports pending work until executeBindings has run
            // once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts any id and returns true without storing anything; executeBindings updates no
        // view, so no value set here is ever shown.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered zero local fields, so no observable
        // change reaches a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets under the same lock as invalidateAll; no view is touched, so the only
        // effect is that hasPendingBindings returns false afterward.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
