/*
 * Binds a TelderoGood to the teldero_holder_bobao_good views, writing its stock value into
 * tvStock. setData watches the object through local field slot 0 and sets dirty bit 0x1, while
 * invalidateAll sets bit 0x2. A change reported for that slot sets 0x1 as well. executeBindings
 * takes both bits under the instance lock and rewrites tvStock whenever either is set, so a new
 * object, a reported change or a full invalidation all lead to the same update.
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
 * Binds the data variable to the views of teldero_holder_bobao_good.
 */
public class TelderoHolderBobaoGoodBindingImpl extends TelderoHolderBobaoGoodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slot 1 is tvStock, which is found by binding tag; the seven ids
        // fill slots 2 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_good_thumb, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_money, 4);
        sViewsWithIds.put(R.id.tv_sale_num, 5);
        sViewsWithIds.put(R.id.tv_good_status, 6);
        sViewsWithIds.put(R.id.tv_upper_shelf, 7);
        sViewsWithIds.put(R.id.tv_modify_stock, 8);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables

    public TelderoHolderBobaoGoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TelderoHolderBobaoGoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the one slot that setData registers data in; each cast
        // reads the slot its id was given above.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            );
        // tvStock has no id entry, so it is located by its binding tag; clearing the tag after
        // mapping leaves the view untagged.
        this.tvStock.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first pass, so tvStock is written once even if setData is never called, with
        // null text while data is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: it can drop a pending 0x1, but 0x2 alone already
                // triggers the full update.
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
        // Only id 3, the id setData announces, is accepted; any other id returns false because the
        // layout has no matching variable.
        if (3 == variableId) {
            setData((com.teldero.main.entity.bobao.TelderoGood) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.teldero.main.entity.bobao.TelderoGood data) {
        // Moves the change listener in slot 0 to the new object before storing it, so changes from
        // the old object no longer mark this binding dirty.
        updateRegistration(0, data);
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, then schedules the pass that
        // applies the new value.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched field; returning true makes the library schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.teldero.main.entity.bobao.TelderoGood) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.teldero.main.entity.bobao.TelderoGood Data, int fieldId) {
        // 0: the whole object changed; 59: its value
        if (fieldId == 0 || fieldId == 59) {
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
        com.teldero.main.entity.bobao.TelderoGood data = mData;
        java.lang.String tvStockValue = null;

        // 0x3 covers both bits: after the constructor flags are 0x2, and 0x2 & 0x3 is 2, so
        // tvStock is set; after setData(good) flags are 0x1, and 0x1 & 0x3 is 1, so tvStock shows
        // good.getStock().
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((data != null) ? data.getStock() : null)
                tvStockValue = ((data != null) ? data.getStock() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStock, tvStockValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
