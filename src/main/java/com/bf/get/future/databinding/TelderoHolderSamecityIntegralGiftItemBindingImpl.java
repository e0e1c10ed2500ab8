/*
 * Binds one TelderoIntegral.Item to the gift item row, putting its title, creation time and number
 * into three text views. setItem stores the item and sets flag 0x1, and invalidateAll sets flag
 * 0x2. Either flag makes the next executeBindings re-read all three values and write them. The
 * item is not observed, so changes inside an item that is already set show up only after setItem
 * or invalidateAll is called again.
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
 * Binds the item variable to the views of teldero_holder_samecity_integral_gift_item.
 */
public class TelderoHolderSamecityIntegralGiftItemBindingImpl extends TelderoHolderSamecityIntegralGiftItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found only by id take slots 1, 3 and 4. Slots 2, 5 and 6 are the bound text views,
        // found through their binding tags.
        sViewsWithIds.put(R.id.sml, 1);
        sViewsWithIds.put(R.id.tv_modify, 3);
        sViewsWithIds.put(R.id.tv_del, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables

    public TelderoHolderSamecityIntegralGiftItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, three views found by id and three bound text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TelderoHolderSamecityIntegralGiftItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable is tracked. Slot 2 becomes tvTime, while slots 5
        // and 6 stay private to this class.
        super(bindingComponent, root, 0
            , (com.teldero.main.view.TelderoSwipeMenuLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // tvTime is both a public base-class view and a bound target, so its mapping tag is
        // cleared here like those of the private views.
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending flags with 0x2, which executeBindings treats the same as a new
                // item.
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
        // 28 is the only id handled; other ids return false without changing anything.
        if (28 == variableId) {
            setItem((com.teldero.main.entity.samecity.TelderoIntegral.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.teldero.main.entity.samecity.TelderoIntegral.Item item) {
        // Nothing is registered for the item, so only this call or invalidateAll brings new values
        // to the views.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own property listeners that item changed, before the rebind is
        // requested.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so the empty switch always falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting under the lock means a setItem that arrives during this pass sets a fresh
            // flag and schedules another pass.
            mDirtyFlags = 0;
        }
        com.teldero.main.entity.samecity.TelderoIntegral.Item item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemCreatetime = null;
        java.lang.String itemNum = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the three strings stay null but are still written, replacing
            // whatever a previous item showed.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.createtime
                itemCreatetime = item.getCreatetime();
                // read item.num
                itemNum = item.getNum();
            }
            // The title goes to the private slot 5 view and the number to slot 6; of the three,
            // only the time view can be reached from outside this class.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemCreatetime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
