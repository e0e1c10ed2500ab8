/*
 * Keeps the input field and an ObservableString in step in both directions. Setting the variable
 * registers it as observed field 0 and marks flag 0x1, and a change reported by the string marks
 * the same flag. Either path schedules executeBindings, which copies the string's value into the
 * field. Flag 0x2, set by invalidateAll, also installs the text watcher whose listener writes
 * typed text back into the string. The views are located once in the constructor; the input field
 * takes slot 1, which sViewsWithIds leaves free.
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
 * Binds the yinbiExchange variable to the views of user_activity_jinbei_exchange.
 */
public class UserActivityJinbeiExchangeBindingImpl extends UserActivityJinbeiExchangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 6 hold these ids, with slot 0 the root and slot 1 the input field; the
        // constructor's casts rely on this numbering.
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tv_yinbei, 3);
        sViewsWithIds.put(R.id.tv_jinbei, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.tv_sure, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private android.databinding.InverseBindingListener etInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // the text typed into etInput goes back into yinbiExchange.value
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // The field is read when the text changes, so typing after a new variable is set goes
            // into the new object; with no variable set the text is dropped.
            com.teldero.main.adapter.common.databinding.ObservableString yinbiExchange = mYinbiExchange;
            if (yinbiExchange != null) {
                yinbiExchange.setValue(callbackArg_0);
            }
        }
    };

    public UserActivityJinbeiExchangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, the input field and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UserActivityJinbeiExchangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object: the yinbiExchange string, registered under local id 0 in
        // setYinbiExchange.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (com.jaltato.customview.titlebar.TitleBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags of the input and the root leaves the root free for setRootTag to store
        // this binding.
        this.etInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2; executeBindings tests the mask 0x3 for the text, so a full
                // invalidation still refreshes the text and also installs the watcher.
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
        // This id routes to setYinbiExchange, and an object that is not an ObservableString fails
        // the cast; any other id returns false so the caller knows it was not used.
        if (56 == variableId) {
            setYinbiExchange((com.teldero.main.adapter.common.databinding.ObservableString) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setYinbiExchange(@Nullable com.teldero.main.adapter.common.databinding.ObservableString yinbiExchange) {
        // Registering before storing moves the observer from the previous string to the new one,
        // or drops it for null, so later changes to the old object no longer reach this binding.
        updateRegistration(0, yinbiExchange);
        this.mYinbiExchange = yinbiExchange;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that the variable changed, then schedules a rebind
        // instead of updating the field at once.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the yinbiExchange string; any other id falls through and is
                // ignored.
                return onChangeYinbiExchange((com.teldero.main.adapter.common.databinding.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeYinbiExchange(com.teldero.main.adapter.common.databinding.ObservableString YinbiExchange, int fieldId) {
        // 0: the whole object changed; 59: its value
        if (fieldId == 0 || fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class request a rebind; field ids other than the two
            // above return false and cause none.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a change arriving during this pass
            // sets them again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared; a variable set later marks flag 0x1 again.
        com.teldero.main.adapter.common.databinding.ObservableString yinbiExchange = mYinbiExchange;
        java.lang.String etInputValue = null;

        // 0x3 covers both a changed variable and a full invalidation; for example, after
        // setYinbiExchange the flags are 0x1, 0x1 & 0x3 is 1, so the text is updated, while the
        // watcher step below (0x2) is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((yinbiExchange != null) ? yinbiExchange.getValue() : null)
                etInputValue = ((yinbiExchange != null) ? yinbiExchange.getValue() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter compares the new value with the current text, so writing back the value
            // just typed does not reset the field or loop through the watcher.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, etInputValue);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Installed only on a full invalidation; the three null callbacks leave just the
            // inverse listener, which runs on each text change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): yinbiExchange
        flag 1 (0x2L): null
    flag mapping end*/
}
