/*
 * Concrete binding for the good-in-order row. It locates the row's views, listens to the
 * observable tab status and good, and updates the send-good text view from both. A setter or an
 * observed change sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the object lock, and if any of the three bits is set it passes the
 * current tab value and good status to TelderoBoBaoGoodInOrderHolder.setSendGoodShow. Bits from
 * several changes merge, so one pass covers all of them.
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
 * Binds the tabStatus, good variables to the views of teldero_holder_bobao_good_in_order.
 */
public class TelderoHolderBobaoGoodInOrderBindingImpl extends TelderoHolderBobaoGoodInOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 (the root) and slot 1 (the
        // send-good view) are not listed here, so they are found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_good_thumb, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.tv_good_num, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables

    public TelderoHolderBobaoGoodInOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0 and the five child views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TelderoHolderBobaoGoodInOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 2 reserves observable slots 0 and 1, which updateRegistration uses for
        // tabStatus and good. Each array index below must match the slot numbers above.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Removes the lookup tag now that the view is held in a field.
        this.tvGoSendGood.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the view even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x4 replaces any pending bits rather than adding to them. It
                // falls inside the 0x7 mask in executeBindings, so both values are read.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings has not yet used a change.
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
        // These ids match the ones sent by notifyPropertyChanged in the setters. An unknown id
        // leaves both variables alone and returns false, and a value of the wrong type fails the
        // cast.
        if (50 == variableId) {
            setTabStatus((com.teldero.main.adapter.common.databinding.ObservableInt) variable);
        }
        else if (8 == variableId) {
            setGood((com.teldero.main.entity.bobao.TelderoGood) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabStatus(@Nullable com.teldero.main.adapter.common.databinding.ObservableInt tabStatus) {
        // Moves the change listener from the old observable in slot 0 to the new one, so later
        // value changes arrive through onFieldChange; a null value just drops the listener.
        updateRegistration(0, tabStatus);
        this.mTabStatus = tabStatus;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 50 changed, then schedules the rebind.
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setGood(@Nullable com.teldero.main.entity.bobao.TelderoGood good) {
        updateRegistration(1, good);
        this.mGood = good;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers are the ones given to updateRegistration. Returning true asks the base
        // class to rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTabStatus((com.teldero.main.adapter.common.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeGood((com.teldero.main.entity.bobao.TelderoGood) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabStatus(com.teldero.main.adapter.common.databinding.ObservableInt TabStatus, int fieldId) {
        // 0: the whole object changed; 59: its value
        if (fieldId == 0 || fieldId == 59) {
            // Sets the same bit as setTabStatus, so executeBindings cannot tell a value change
            // from a new object.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGood(com.teldero.main.entity.bobao.TelderoGood Good, int fieldId) {
        // 0: the whole object changed; 40: its status (sent or not)
        if (fieldId == 0 || fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the bits in one locked step means a change that arrives during the
        // pass sets fresh bits and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldero.main.adapter.common.databinding.ObservableInt tabStatus = mTabStatus;
        com.teldero.main.entity.bobao.TelderoGood good = mGood;
        // When a variable is null these defaults apply: a tab value of 0 and a null status, so
        // setSendGoodShow still runs for an empty row.
        int tabStatusValue = 0;
        java.lang.String goodStatus = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // read tabStatus.value and good.status
                tabStatusValue = (tabStatus != null) ? tabStatus.getValue() : 0;
                goodStatus = (good != null) ? good.getStatus() : null;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: if only setGood(g) ran since the last pass, dirtyFlags is 0x2. Since 0x2 &
            // 0x7 is non-zero, the helper receives the current tab value, or 0 if there is none,
            // together with g's status.
            com.teldero.main.ui.bobao.holder.TelderoBoBaoGoodInOrderHolder.setSendGoodShow(this.tvGoSendGood, tabStatusValue, goodStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabStatus
        flag 1 (0x2L): good
        flag 2 (0x4L): null
    flag mapping end*/
}
