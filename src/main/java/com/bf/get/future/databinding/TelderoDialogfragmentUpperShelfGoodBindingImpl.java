/*
 * Keeps etInput's text and tvYes's enabled state in step with the ObservableString held as stock,
 * and writes the user's edits back into it. setStock and onChangeStock raise bits in mDirtyFlags.
 * executeBindings, run after requestRebind, then reads the current value, sets the text, and
 * enables tvYes only when the value is non-empty. A text watcher installed on the full-rebind pass
 * sends each edit through etInputandroidTextAttrChanged into stock.setValue, which closes a
 * two-way loop between the field and the view.
 */
package com.bf.get.future.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bf.get.future.R;

public class TelderoDialogfragmentUpperShelfGoodBindingImpl extends TelderoDialogfragmentUpperShelfGoodBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the four views without bound values are found by id. Slots 1 and 2, used for etInput
     * and tvYes, are absent here. mapBindings fills them from the views' binding tags, which the
     * constructor clears afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_tip1, 3);
        sViewsWithIds.put(R.id.tv_tip2, 4);
        sViewsWithIds.put(R.id.tv_no, 5);
        sViewsWithIds.put(R.id.v_center, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Called by the text watcher after each change to etInput. It reads the current text as a
        // String and stores it in stock, so typing updates the shared value.
        @Override
        public void onChange() {
            // Inverse of mStock.value
            //         is mStock.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // mStock != null
            boolean mStockJavaLangObjectNull = false;
            // mStock
            com.teldero.main.adapter.common.databinding.ObservableString mStock = TelderoDialogfragmentUpperShelfGoodBindingImpl.this.mStock;
            // mStock != null
            mStockJavaLangObjectNull = (mStock) != (null);
            // With no stock set, the edit is dropped and the text lives only in the view.
            if (mStockJavaLangObjectNull) {




                mStock.setValue(((java.lang.String) callbackArg_0));
            }
        }
    };

    private TelderoDialogfragmentUpperShelfGoodBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, slot 0. setStock registers stock there, and
        // onFieldChange routes it to onChangeStock.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        // Removes the binding tags now that etInput and tvYes have been located.
        this.etInput.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvYes.setTag(null);
        setRootTag(root);
        // Sets flag 0x4, so the first executeBindings both sets the text and installs the text
        // watcher.
        invalidateAll();
    }

    public TelderoDialogfragmentUpperShelfGoodBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 7 slots: the root at 0, etInput and tvYes at 1 and 2, and the four views with ids
        // at 3 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is raised, but executeBindings treats any bit of 0x7 as needing text
                // and enabled state. This call therefore refreshes both views and reinstalls the
                // watcher.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 21 returns false and the value is ignored.
        boolean variableSet = true;
        // 21: id of the "stock" variable
        if (21 == variableId) {
            setStock((com.teldero.main.adapter.common.databinding.ObservableString) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStock(@Nullable com.teldero.main.adapter.common.databinding.ObservableString Stock) {
        // Moves the change listener from any previous stock to this one before the reference
        // changes, so changes to an old object stop marking this binding dirty.
        updateRegistration(0, Stock);
        this.mStock = Stock;
        synchronized(this) {
            // Flag 0x1 means the reference itself changed. It is enough to refresh the text and
            // enabled state, but it does not reinstall the watcher.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one, as reserved by the constructor, and setStock registers
                // stock there.
                return onChangeStock((com.teldero.main.adapter.common.databinding.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStock(com.teldero.main.adapter.common.databinding.ObservableString Stock, int fieldId) {
        // Returning true tells the base class that a rebind is needed. Any fieldId other than 0 or
        // 59 is ignored and returns false.
        switch (fieldId) {
            // whole object changed
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // "value" property changed
            case 59: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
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
        java.lang.String stockValue = null;
        com.teldero.main.adapter.common.databinding.ObservableString mStock = this.mStock;
        boolean boolStockValueJavaLangStringBoolean = false;

        // For example, a value of "12" gives stockValue "12" and enables tvYes. A value of "" or a
        // null stock leaves stockValue empty or null, so isEmpty is true and tvYes is disabled.
        if ((dirtyFlags & 0x7L) != 0) {



                if (mStock != null) {
                    // read mStock.value
                    stockValue = mStock.getValue();
                }


                // read !TextUtils.isEmpty(mStock.value)
                boolStockValueJavaLangStringBoolean = !android.text.TextUtils.isEmpty(stockValue);
        }
        // Any of the three flags updates both views, since each flag can change the value read
        // above.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, stockValue);
            this.tvYes.setEnabled(boolStockValueJavaLangStringBoolean);
        }
        // Only a full invalidation installs the watcher, so it is set once per invalidateAll
        // rather than on every value change.
        if ((dirtyFlags & 0x4L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Stock
        flag 1 (0x2L): Stock.value
        flag 2 (0x4L): null
    flag mapping end*/
}
