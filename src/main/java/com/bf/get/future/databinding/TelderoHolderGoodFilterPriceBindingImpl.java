/*
 * Two-way binds two ObservableString variables, minPrice and maxPrice, to the two EditText views
 * of a price filter layout whose root is a LinearLayout. Setting a variable raises a bit in
 * mDirtyFlags and asks for a rebind, and so does a change reported by the observable it holds.
 * executeBindings then takes and clears those bits and writes the current values into etMin and
 * etMax. In the other direction, the two InverseBindingListener fields are attached as text
 * watchers on the first full pass and copy typed text back into the observables. Every read and
 * write of mDirtyFlags happens under the instance lock.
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
 * Binds the minPrice, maxPrice variables to the views of teldero_holder_good_filter_price.
 */
public class TelderoHolderGoodFilterPriceBindingImpl extends TelderoHolderGoodFilterPriceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings finds the bound views through their binding tags rather
        // than through view ids.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private android.databinding.InverseBindingListener etMinandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // the text typed into etMin goes back into minPrice.value
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etMin);
            // The field is read into a local once, so the null check and the setValue call below
            // always see the same reference even if setMinPrice runs in between.
            com.teldero.main.adapter.common.databinding.ObservableString minPrice = mMinPrice;
            // When no minPrice is set, the typed text is dropped rather than stored anywhere.
            if (minPrice != null) {
                minPrice.setValue(callbackArg_0);
            }
        }
    };
    private android.databinding.InverseBindingListener etMaxandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // the text typed into etMax goes back into maxPrice.value
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etMax);
            com.teldero.main.adapter.common.databinding.ObservableString maxPrice = mMaxPrice;
            // Same rule as the min listener: without a maxPrice the typed text is discarded.
            if (maxPrice != null) {
                maxPrice.setValue(callbackArg_0);
            }
        }
    };

    public TelderoHolderGoodFilterPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: index 0 is the root LinearLayout, and indices 1 and 2 are the
        // two EditTexts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TelderoHolderGoodFilterPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: id 0 for minPrice and id 1 for maxPrice,
        // the same ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            );
        // The tags that mapBindings used to find these views are cleared once the references are
        // held in fields.
        this.etMax.setTag(null);
        this.etMin.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full pass, so both texts are written and the text watchers are installed
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet it matches every mask in executeBindings (0x5, 0x6 and
                // 0x4). A full pass therefore rewrites both texts and reattaches both watchers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, whether it belongs to either variable or to the
            // full pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36 and 39 are the same ids that setMinPrice and setMaxPrice pass to
        // notifyPropertyChanged. Any other id leaves everything unchanged and returns false.
        if (36 == variableId) {
            setMinPrice((com.teldero.main.adapter.common.databinding.ObservableString) variable);
        }
        else if (39 == variableId) {
            setMaxPrice((com.teldero.main.adapter.common.databinding.ObservableString) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMinPrice(@Nullable com.teldero.main.adapter.common.databinding.ObservableString minPrice) {
        // Moves the change listener from the old observable to the new one under local field 0, so
        // later changes reach onFieldChange case 0. A null argument leaves nothing registered for
        // that field.
        updateRegistration(0, minPrice);
        this.mMinPrice = minPrice;
        synchronized(this) {
            // Marks only the min text as stale. For example, 0x1 & 0x5 is nonzero but 0x1 & 0x6 is
            // zero, so the next pass leaves etMax untouched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setMaxPrice(@Nullable com.teldero.main.adapter.common.databinding.ObservableString maxPrice) {
        // Same steps as setMinPrice, but under local field 1 and dirty bit 0x2, which matches mask
        // 0x6 and not 0x5.
        updateRegistration(1, maxPrice);
        this.mMaxPrice = maxPrice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered observable by the local field id it was registered
        // under. Unknown ids return false, so no bits are raised.
        switch (localFieldId) {
            case 0 :
                return onChangeMinPrice((com.teldero.main.adapter.common.databinding.ObservableString) object, fieldId);
            case 1 :
                return onChangeMaxPrice((com.teldero.main.adapter.common.databinding.ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true, and so leads to a rebind, only for the two listed field ids. Other property
     * changes on the observable are ignored.
     */
    private boolean onChangeMinPrice(com.teldero.main.adapter.common.databinding.ObservableString MinPrice, int fieldId) {
        // 0: the whole object changed; 59: its value
        if (fieldId == 0 || fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMaxPrice(com.teldero.main.adapter.common.databinding.ObservableString MaxPrice, int fieldId) {
        // 0: the whole object changed; 59: its value
        if (fieldId == 0 || fieldId == 59) {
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
        // Taking and zeroing the flags in one locked step means a bit set by another thread during
        // this pass survives for the next one instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldero.main.adapter.common.databinding.ObservableString minPrice = mMinPrice;
        com.teldero.main.adapter.common.databinding.ObservableString maxPrice = mMaxPrice;
        // These stay null when their mask misses, but they are then never used, because the writes
        // below check the same masks.
        java.lang.String etMinValue = null;
        java.lang.String etMaxValue1 = null;

        // Mask 0x5 combines minPrice's bit with the full-pass bit. A null minPrice gives null text
        // for etMin.
        if ((dirtyFlags & 0x5L) != 0) {
                // read ((minPrice != null) ? minPrice.getValue() : null)
                etMinValue = ((minPrice != null) ? minPrice.getValue() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // read ((maxPrice != null) ? maxPrice.getValue() : null)
                etMaxValue1 = ((maxPrice != null) ? maxPrice.getValue() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etMin, etMinValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etMax, etMaxValue1);
        }
        // Watchers are installed only on a full pass, because the two listener objects never
        // change. Without this step, typed text would never reach the observables.
        if ((dirtyFlags & 0x4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMin, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMinandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMax, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMaxandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): minPrice
        flag 1 (0x2L): maxPrice
        flag 2 (0x4L): null
    flag mapping end*/
}
