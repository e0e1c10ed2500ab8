/*
 * Fills in the integral record row binding. It maps the inflated view tree onto the base fields,
 * watches the bound item for changes, and writes three item strings into tvId, tvIntegral and
 * tvTime. setItem and item property changes set bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings later takes and clears those bits in one locked step and updates only
 * the views whose bits are set. invalidateAll sets a bit that all three view masks include, so a
 * full refresh rewrites every bound text view.
 */
package com.bf.get.future.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bf.get.future.R;
import com.teldero.main.entity.samecity.TelderoIntegralRecord;

public class TelderoHolderSamecityIntegralRecorddetailBindingImpl extends TelderoHolderSamecityIntegralRecorddetailBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot the private constructor reads from the bindings array. Slots 0
     * to 3 are not listed here; the constructor clears the tags of the views in those slots after
     * mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.ll_detail, 5);
        sViewsWithIds.put(R.id.tv_detail, 6);
        sViewsWithIds.put(R.id.gl_05, 7);
        sViewsWithIds.put(R.id.tv_source, 8);
        sViewsWithIds.put(R.id.tv_number, 9);
        sViewsWithIds.put(R.id.tv_can_use, 10);
        sViewsWithIds.put(R.id.tv_deduction, 11);
        sViewsWithIds.put(R.id.tv_can_use_value, 12);
        sViewsWithIds.put(R.id.tv_deduction_value, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x10 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public TelderoHolderSamecityIntegralRecorddetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 14 slots, covering each index 0 to 13 that
        // the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TelderoHolderSamecityIntegralRecorddetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means only the item is watched, at local field id 0.
        super(bindingComponent, root, 1
            , (android.support.constraint.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags on the root and on the three text views once mapping is done.
        this.mboundView0.setTag(null);
        this.tvId.setTag(null);
        this.tvIntegral.setTag(null);
        this.tvTime.setTag(null);
        // Tags root with this binding, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills all three text views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in all three view masks (0x13, 0x15 and 0x19), so it forces every view
                // to update. It replaces the pending bits rather than adding to them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the constructor's 0x10, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 28: variable id of "item"
        if (28 == variableId) {
            // A non-null object of another type throws ClassCastException here.
            setItem((com.teldero.main.entity.samecity.TelderoIntegralRecord.Item) variable);
        }
        else {
            // Any other id is not stored and is reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable TelderoIntegralRecord.Item Item) {
        // Registers the new item for change events at local field id 0, which onFieldChange uses
        // to route those events.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so replacing the item refreshes all three views.
            mDirtyFlags |= 0x1L;
        }
        // 28 is the item variable id, the same one setVariable checks.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only watched object, the item registered in setItem.
                return onChangeItem((com.teldero.main.entity.samecity.TelderoIntegralRecord.Item) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.teldero.main.entity.samecity.TelderoIntegralRecord.Item Item, int fieldId) {
        // fieldId 0 means all properties changed, so it sets the same bit as replacing the item.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 75) {
            // Bits 0x2, 0x4 and 0x8 each cover one property. For example, fieldId 73 sets 0x4, and
            // executeBindings then refreshes only tvTime.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Any other property id returns false, so this method marks nothing dirty for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a change that arrives during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so all three getters use the same item even if setItem runs
        // meanwhile.
        com.teldero.main.entity.samecity.TelderoIntegralRecord.Item item = mItem;
        java.lang.String itemMessage1 = null;
        java.lang.String itemMessage2 = null;
        java.lang.String itemTime = null;

        // 0x1f is the union of all five bits. The inner masks decide which getters are called.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x15 combines 0x1, 0x4 and 0x10. With a null item, itemTime stays null.
            if ((dirtyFlags & 0x15L) != 0) {
                if (item != null) {
                    // read item.time
                    itemTime = item.getTime();
                }
            }
            // 0x13 combines 0x1, 0x2 and 0x10 for message1.
            if ((dirtyFlags & 0x13L) != 0) {
                if (item != null) {
                    // read item.message1
                    itemMessage1 = item.getMessage1();
                }
            }
            // 0x19 combines 0x1, 0x8 and 0x10 for message2.
            if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    // read item.message2
                    itemMessage2 = item.getMessage2();
                }
            }
        }
        // Each setter uses the same mask as its getter, so a view is written only when its value
        // was read. For example, dirtyFlags 0x8 passes only the 0x19 check, so only tvIntegral is
        // updated.
        if ((dirtyFlags & 0x13L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvId, itemMessage1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntegral, itemMessage2);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemTime);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.message1
        flag 2 (0x4L): item.time
        flag 3 (0x8L): item.message2
        flag 4 (0x10L): null
    flag mapping end*/
}
