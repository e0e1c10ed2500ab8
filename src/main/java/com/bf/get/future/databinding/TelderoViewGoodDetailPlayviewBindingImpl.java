/*
 * Concrete binding for teldero_view_good_detail_playview. The public constructor has mapBindings
 * collect the root and the two id-mapped views into an array indexed by sViewsWithIds. The private
 * constructor casts the slots into fields, tags the root and schedules the first pass.
 * invalidateAll, executeBindings and hasPendingBindings coordinate through mDirtyFlags under
 * synchronized(this).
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
 * Layout teldero_view_good_detail_playview declares no variables, so binding only locates its views.
 */
public class TelderoViewGoodDetailPlayviewBindingImpl extends TelderoViewGoodDetailPlayviewBinding {

    /**
     * The layout has no includes, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // player goes to slot 1 and iv_close to slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables

    public TelderoViewGoodDetailPlayviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus player and iv_close.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TelderoViewGoodDetailPlayviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes (ivClose, player), and ivClose is mapped to 2, so bindings[2] is passed
        // first and bindings[1] second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.teldero.main.view.player.TelderoPlayerView) bindings[1]
            );
        // Requires the layout root to be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so that it can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with the single bit in use and schedules a rebind once the
                // lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean executeBindings has not yet run since the last invalidation.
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
        // No observable fields are tracked, so nothing matches and the result is false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing in a single locked step keeps a concurrent invalidateAll from
            // being dropped.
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
