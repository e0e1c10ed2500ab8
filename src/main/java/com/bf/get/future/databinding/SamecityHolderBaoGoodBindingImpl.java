/*
 * Locates the eight child views and the root ConstraintLayout of samecity_holder_bao_good and
 * passes them to the abstract binding. The static table gives the children slots 1 to 8 in layout
 * order. mapBindings fills a nine-slot array with the root in slot 0, and the private constructor
 * reorders the slots into the superclass's parameter order. The dirty flags use only bit 0x1L,
 * which invalidateAll sets and executeBindings clears without updating any view.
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
 * Layout samecity_holder_bao_good declares no variables, so binding only locates its views.
 */
public class SamecityHolderBaoGoodBindingImpl extends SamecityHolderBaoGoodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_thumb, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_desc, 3);
        sViewsWithIds.put(R.id.tv_price, 4);
        sViewsWithIds.put(R.id.tv_price_old, 5);
        sViewsWithIds.put(R.id.tv_like_count, 6);
        sViewsWithIds.put(R.id.tv_share, 7);
        // Slots 1 to 8 here are the indexes the private constructor reads; changing a number here
        // without changing the matching cast would mix up views.
        sViewsWithIds.put(R.id.tv_share_earn, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables

    public SamecityHolderBaoGoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root in 0 and the eight id-mapped views in 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SamecityHolderBaoGoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: tvDesc takes bindings[3] because tv_desc has slot 3,
        // tvLikeCount takes bindings[6], and tvName takes bindings[2], even though tvName is the
        // fourth view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Slot 0 is the root view; its tag is cleared once it has been located.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single flag before scheduling a pass.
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
            // Only clears the flags; the layout has no variable for a view to read.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
