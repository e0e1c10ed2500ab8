/*
 * Shows or hides the goods-related views of a small-video card from one observable boolean.
 * setHasFirstGood registers the observable in local slot 0, stores it and sets dirty bit 0x1. When
 * the observable later reports a change, onFieldChange routes it to onChangeHasFirstGood, which
 * sets 0x1 or 0x2. Either bit, or the 0x4 set by invalidateAll, makes executeBindings read the
 * value once and pass it to CommonDataBindingAdapter.setViewShow for ivGood, tvDesc, tvPriceNow
 * and tvPriceOld. Every other view is only located, never written, and the dirty bits are read and
 * written under the instance lock.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.adapter.common.databinding.ObservableBoolean;

public class TelderoHolderNewSmallVideoBindingImpl extends TelderoHolderNewSmallVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_thumb, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.iv_people, 8);
        sViewsWithIds.put(R.id.tv_people_num, 9);
    }
    // views
    @NonNull
    private final CardView mboundView0;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id leaves the binding untouched and returns false, telling the caller this
        // layout has no such variable.
        boolean variableSet = true;
        // 38: id of the hasFirstGood variable
        if (38 == variableId) {
            setHasFirstGood((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasFirstGood(@Nullable ObservableBoolean HasFirstGood) {
        // Replaces any previous registration in slot 0, so only the newest observable's changes
        // are heard; passing null just drops the old listener.
        updateRegistration(0, HasFirstGood);
        this.mHasFirstGood = HasFirstGood;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding itself, then schedules a rebind instead of updating
        // the views right away.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; slot 0 is the only one, so any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHasFirstGood((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class the change needs a rebind. An unrecognised field id sets
     * no bit and returns false.
     */
    private boolean onChangeHasFirstGood(ObservableBoolean HasFirstGood, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 59: its value changed
        if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public TelderoHolderNewSmallVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus nine views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TelderoHolderNewSmallVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which hasFirstGood uses.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[8]
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        // Clears the lookup tags the layout placed on the views that carry expressions, now that
        // each one is held in a field.
        this.ivGood.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvPriceNow.setTag(null);
        this.tvPriceOld.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and falls inside the 0x7 mask, so the first pass
                // always writes the four views.
                mDirtyFlags = 0x4L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the field once so the whole pass works on one observable even if the setter runs
        // meanwhile.
        ObservableBoolean hasFirstGood = mHasFirstGood;
        boolean hasFirstGoodValue = false;

        // 0x7 covers all three bits, so any change re-reads the value. For example, after
        // setHasFirstGood(null) the flags are 0x1, 0x1 & 0x7 is nonzero, and the null check passes
        // false for all four views.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read hasFirstGood.value
                    hasFirstGoodValue = ((hasFirstGood != null) ? hasFirstGood.getValue() : false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CommonDataBindingAdapter.setViewShow(this.ivGood, hasFirstGoodValue);
            CommonDataBindingAdapter.setViewShow(this.tvDesc, hasFirstGoodValue);
            CommonDataBindingAdapter.setViewShow(this.tvPriceNow, hasFirstGoodValue);
            CommonDataBindingAdapter.setViewShow(this.tvPriceOld, hasFirstGoodValue);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hasFirstGood
        flag 1 (0x2L): hasFirstGood.value
        flag 2 (0x4L): null
    flag mapping end*/
}
