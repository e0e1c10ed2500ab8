/*
 * Feeds the value of one ObservableBoolean, hasGood, to CommonDataBindingAdapter.setViewShow for
 * ivPic, tvPriceNow and tvPriceOld, and treats a null hasGood as false. Replacing hasGood or
 * changing its value sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings acts when
 * either bit is present and reads the value once for each view. The remaining views are located
 * but never written. Flags change under the instance lock, and views are updated from a snapshot
 * of them.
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
 * Binds the hasGood variable to the views of teldero_holder_video_tracesource.
 */
public class TelderoHolderVideoTracesourceBindingImpl extends TelderoHolderVideoTracesourceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_thumb, 4);
        sViewsWithIds.put(R.id.v_living_status, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        // Only views without binding expressions are listed by id. ivPic, tvPriceNow and
        // tvPriceOld take slots 1 to 3 through their binding tags, and the root takes slot 0, for
        // the 8 slots requested below.
        sViewsWithIds.put(R.id.tv_shopping_bag, 7);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables

    public TelderoHolderVideoTracesourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TelderoHolderVideoTracesourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching local field 0 used for hasGood. The
        // bindings entries must line up with the superclass parameter order, for example slot 7
        // for tvShoppingBag.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.teldero.main.ui.common.view.TelderoLiveStatusView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find the three views that receive
        // hasGood.
        this.ivPic.setTag(null);
        this.tvPriceNow.setTag(null);
        this.tvPriceOld.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so all three views get a value even if setHasGood is never
        // called; in that case each receives false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it. A pending 0x1 is still covered, because every
                // check in executeBindings uses mask 0x3.
                mDirtyFlags = 0x2L;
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
        // 69 is the same id that setHasGood passes to notifyPropertyChanged. Any other id changes
        // nothing and returns false.
        if (69 == variableId) {
            setHasGood((com.teldero.main.adapter.common.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasGood(@Nullable com.teldero.main.adapter.common.databinding.ObservableBoolean hasGood) {
        // Moves the change listener for local field 0 to the new object, so the previous object no
        // longer triggers rebinds.
        updateRegistration(0, hasGood);
        this.mHasGood = hasGood;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the hasGood object registered in setHasGood.
                return onChangeHasGood((com.teldero.main.adapter.common.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasGood(com.teldero.main.adapter.common.databinding.ObservableBoolean HasGood, int fieldId) {
        // 0: the whole object changed; 59: its value
        if (fieldId == 0 || fieldId == 59) {
            synchronized(this) {
                    // A value change sets 0x1, which reaches all three views because each check in
                    // executeBindings uses mask 0x3; returning true makes the base class schedule
                    // a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets changes that arrive during this
            // pass be recorded for the next one.
            mDirtyFlags = 0;
        }
        com.teldero.main.adapter.common.databinding.ObservableBoolean hasGood = mHasGood;
        boolean ivPicValue = false;
        boolean tvPriceNowValue1 = false;
        boolean tvPriceOldValue2 = false;

        // Example: after setHasGood with an object whose value is true, the flags are 0x1. Since
        // 0x1 & 0x3 is non-zero, each local becomes true and all three views get true. With
        // hasGood null, each local stays false.
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((hasGood != null) ? hasGood.getValue() : false)
                ivPicValue = ((hasGood != null) ? hasGood.getValue() : false);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((hasGood != null) ? hasGood.getValue() : false)
                tvPriceNowValue1 = ((hasGood != null) ? hasGood.getValue() : false);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((hasGood != null) ? hasGood.getValue() : false)
                tvPriceOldValue2 = ((hasGood != null) ? hasGood.getValue() : false);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Each of the three views receives its own local, all read from the same hasGood
            // value.
            com.teldero.main.adapter.common.CommonDataBindingAdapter.setViewShow(this.ivPic, ivPicValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.teldero.main.adapter.common.CommonDataBindingAdapter.setViewShow(this.tvPriceNow, tvPriceNowValue1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.teldero.main.adapter.common.CommonDataBindingAdapter.setViewShow(this.tvPriceOld, tvPriceOldValue2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasGood
        flag 1 (0x2L): null
    flag mapping end*/
}
