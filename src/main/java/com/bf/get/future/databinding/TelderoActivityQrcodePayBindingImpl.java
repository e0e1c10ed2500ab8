/*
 * Keeps the payment edit field and the observable string input in step in both directions.
 * setInput, or a change inside input, sets flag 0x1, and invalidateAll sets 0x2. executeBindings
 * reads and clears the flags to decide what to write. The text is copied from input on either
 * flag, while the text watcher is installed only on a full rebind. Text the user types flows back
 * through the inverse listener into input.setValue, and the change notification that follows sets
 * 0x1 again.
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
 * Binds the input variable to the views of teldero_activity_qrcode_pay.
 */
public class TelderoActivityQrcodePayBindingImpl extends TelderoActivityQrcodePayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is not in this table. The edit field carries an expression, so mapBindings finds
        // it by its binding tag rather than by its id.
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.tv_company, 3);
        sViewsWithIds.put(R.id.tv_pay_tips, 4);
        sViewsWithIds.put(R.id.rcv_desc, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private android.databinding.InverseBindingListener etPayCreditandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // the text typed into etPayCredit goes back into input.value
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etPayCredit);
            // mInput is read once into a local, so a concurrent setInput cannot swap it between
            // the null check and the call. With no input, the typed text is dropped.
            com.teldero.main.adapter.common.databinding.ObservableString input = mInput;
            if (input != null) {
                input.setValue(callbackArg_0);
            }
        }
    };

    public TelderoActivityQrcodePayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the edit field in slot 1 and the four id-bearing views in slots 2
        // to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TelderoActivityQrcodePayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is reserved. Its index 0 is the one setInput registers input under.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // The edit field and the root both lose their binding tags now that mapBindings has found
        // them.
        this.etPayCredit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the full-rebind flag, so the next executeBindings copies the text
                // from input and installs the text watcher. A pending 0x1 is overwritten, but 0x2
                // already triggers the text copy.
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
        // 35 is the id that setVariable routes to setInput. Any other id leaves nothing set and
        // returns false, so the caller can tell.
        if (35 == variableId) {
            setInput((com.teldero.main.adapter.common.databinding.ObservableString) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInput(@Nullable com.teldero.main.adapter.common.databinding.ObservableString input) {
        // Moves change tracking to the new object under local field 0 and drops any listener on
        // the previous one. A null input only drops it.
        updateRegistration(0, input);
        this.mInput = input;
        synchronized(this) {
            // Marks only the input flag, so the next rebind refreshes the text without installing
            // the text watcher again.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that property 35 changed before the rebind is scheduled.
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is input, as registered in setInput.
                return onChangeInput((com.teldero.main.adapter.common.databinding.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInput(com.teldero.main.adapter.common.databinding.ObservableString Input, int fieldId) {
        // 0: the whole object changed; 59: its value
        if (fieldId == 0 || fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true lets ViewDataBinding schedule a rebind, which then copies the new
            // value into the edit field. Other field ids return false and cause no rebind.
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
        // Read once, so the whole pass uses the same object even if setInput runs meanwhile.
        com.teldero.main.adapter.common.databinding.ObservableString input = mInput;
        java.lang.String etPayCreditValue = null;

        // After setInput the flags are 0x1, and 0x1 & 0x3 is non-zero, so the value is read. After
        // invalidateAll they are 0x2, which also passes. A null input yields null text.
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((input != null) ? input.getValue() : null)
                etPayCreditValue = ((input != null) ? input.getValue() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText leaves the field untouched when its text already
            // matches. A value that has just come from the user's typing through the inverse
            // listener therefore does not loop back.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etPayCredit, etPayCreditValue);
        }
        // Here 0x1 alone fails, since 0x1 & 0x2 is 0. As a result setInput does not reinstall the
        // watcher; only the constructor's invalidateAll or a later invalidateAll does.
        if ((dirtyFlags & 0x2L) != 0) {
            // The three null callbacks leave only the inverse listener. It fires on text changes
            // and pushes the text into input.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPayCredit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etPayCreditandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): input
        flag 1 (0x2L): null
    flag mapping end*/
}
