/*
 * Implements the assets card binding, which has no variables and no observables, so its only work
 * is finding views. The constructor maps every view in one pass, clears the root's binding tag and
 * calls invalidateAll. executeBindings then only clears the dirty bits, because there is no
 * expression to apply.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bf.get.future.R;

import me.grantland.widget.AutofitTextView;

public class TelderoHolderMineAssetsBindingImpl extends TelderoHolderMineAssetsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // All fourteen child views are found by id at slots 1 to 14; slot 0 is the root, which is
        // found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_flag, 1);
        sViewsWithIds.put(R.id.v_line, 2);
        sViewsWithIds.put(R.id.v_bobi_area, 3);
        sViewsWithIds.put(R.id.tv_bobi_value, 4);
        sViewsWithIds.put(R.id.tv_bobi, 5);
        sViewsWithIds.put(R.id.v_bodou_area, 6);
        sViewsWithIds.put(R.id.tv_bodou_value, 7);
        sViewsWithIds.put(R.id.tv_bodou, 8);
        sViewsWithIds.put(R.id.v_jintie_area, 9);
        sViewsWithIds.put(R.id.tv_jintie_value, 10);
        sViewsWithIds.put(R.id.tv_jintie, 11);
        sViewsWithIds.put(R.id.v_redpackag_area, 12);
        sViewsWithIds.put(R.id.tv_redpackag_value, 13);
        sViewsWithIds.put(R.id.tv_redpackag, 14);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public TelderoHolderMineAssetsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TelderoHolderMineAssetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as localFieldCount because no observable is tracked. The casts must follow the
        // order of the abstract constructor's parameters, not the order of the slots.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (AutofitTextView) bindings[4]
            , (TextView) bindings[8]
            , (AutofitTextView) bindings[7]
            , (TextView) bindings[1]
            , (TextView) bindings[11]
            , (AutofitTextView) bindings[10]
            , (TextView) bindings[14]
            , (AutofitTextView) bindings[13]
            , (View) bindings[3]
            , (View) bindings[6]
            , (View) bindings[9]
            , (View) bindings[2]
            , (View) bindings[12]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root carries a binding tag here, so it is the only view whose tag is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only dirty bit, and it keeps hasPendingBindings true until the
                // next executeBindings.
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
        // No variable is declared, so any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the bits under the lock is the whole pass, and it is what makes
        // hasPendingBindings report false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
