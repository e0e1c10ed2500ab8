/*
 * Keeps tvDate's text in step with the date held by a RechargeSelectedDateHolder.Data object.
 * setData stores the object, registers it as observed field 0, sets dirty bit 0x1L and requests a
 * rebind. A later change to that object comes back through onFieldChange and onChangeData, which
 * set the same bit. executeBindings copies and clears the flags under a lock, then writes
 * data.getDate(), or null when data is null, to tvDate whenever bit 0x1L or the invalidate-all bit
 * 0x2L was set.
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
 * Binds the data variable to the views of recharge_holder_selected_date.
 */
public class RechargeHolderSelectedDateBindingImpl extends RechargeHolderSelectedDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id table: tvDate is located through the binding's own view lookup rather than by an
        // entry here.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables

    public RechargeHolderSelectedDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout in 0 and tvDate in 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RechargeHolderSelectedDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, the data object that setData registers as field
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that was used to find tvDate so the view does not keep it.
        this.tvDate.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the invalidate-all bit, kept apart from the data bit 0x1L;
                // executeBindings tests both with the mask 0x3L.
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
        // Only id 3 is routed to setData, the same id setData passes to notifyPropertyChanged; any
        // other id returns false so the caller learns it was not set.
        if (3 == variableId) {
            setData((com.teldero.main.ui.mine.recharge.holder.RechargeSelectedDateHolder.Data) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.teldero.main.ui.mine.recharge.holder.RechargeSelectedDateHolder.Data data) {
        // Registering before storing means the old object is no longer observed and the new one,
        // if not null, reports its changes as field 0.
        updateRegistration(0, data);
        this.mData = data;
        synchronized(this) {
            // OR keeps any invalidate-all bit already pending, so a full refresh is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that the property with id 3 changed.
        notifyPropertyChanged(3);
        // Schedules executeBindings instead of updating the view right away, so several setData
        // calls in a row lead to a single text update.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the data object registered in setData; no other local field exists.
                return onChangeData((com.teldero.main.ui.mine.recharge.holder.RechargeSelectedDateHolder.Data) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.teldero.main.ui.mine.recharge.holder.RechargeSelectedDateHolder.Data Data, int fieldId) {
        // 0: the whole object changed; BR.date: its date
        if (fieldId == 0 || fieldId == com.bf.get.future.BR.date) {
            // Both a whole-object change (fieldId 0) and a change to the date property set the
            // data bit; other properties are ignored and false is returned.
            synchronized(this) {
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
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setData that ran before the lock was taken is
        // seen in this pass.
        com.teldero.main.ui.mine.recharge.holder.RechargeSelectedDateHolder.Data data = mData;
        java.lang.String tvDateValue = null;

        // Example: right after construction the flags are 0x2L, and 0x2L & 0x3L is 2, so the text
        // is written even though data is still null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((data != null) ? data.getDate() : null)
                tvDateValue = ((data != null) ? data.getDate() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // When data is null, tvDateValue stays null and is passed as is to the adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, tvDateValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
