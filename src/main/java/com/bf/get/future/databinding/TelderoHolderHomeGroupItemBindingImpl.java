/*
 * Builds the concrete binding for teldero_holder_home_group_item. The constructor has mapBindings
 * gather the root ConstraintLayout and nine id-tagged views into a ten-slot array, then passes
 * slots 1 to 9 to the parent's fields in the parent's parameter order. A single dirty flag, read
 * and written under the object's lock, marks a pending rebind: invalidateAll sets it and requests
 * one, and executeBindings clears it without updating any view.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bf.get.future.R;

import me.grantland.widget.AutofitTextView;

public class TelderoHolderHomeGroupItemBindingImpl extends TelderoHolderHomeGroupItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 1 to 9 because mapBindings stores the root in slot 0; for example
        // R.id.tv_price_origion goes to slot 6, which becomes tvPriceOrigion.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_shop, 1);
        sViewsWithIds.put(R.id.imageViewSellOut, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_do_order, 4);
        sViewsWithIds.put(R.id.tv_price_now, 5);
        sViewsWithIds.put(R.id.tv_price_origion, 6);
        sViewsWithIds.put(R.id.pb_group, 7);
        sViewsWithIds.put(R.id.tv_already_group, 8);
        sViewsWithIds.put(R.id.iv_group_flag, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public TelderoHolderHomeGroupItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 10 is the nine id slots plus the root; it must grow with any id added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TelderoHolderHomeGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: imageViewSellOut comes first but from
        // bindings[2], while ivShop comes from bindings[1]. Each cast must match the type of the
        // view at that slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[9]
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (AutofitTextView) bindings[6]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it.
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
            // The starting -1 is also non-zero, so a new binding reports pending work until
            // executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any id, because no view update depends on a
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered in the constructor, no observable change reaches a
        // rebind, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step means a later invalidateAll sets the flag
            // again instead of being overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
