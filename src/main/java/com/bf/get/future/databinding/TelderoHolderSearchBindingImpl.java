/*
 * Keeps the etKeyword EditText of teldero_holder_search and an ObservableString named keyword in
 * step in both directions. Replacing keyword or changing its value sets dirty bit 0x1, and the
 * next executeBindings copies the value into etKeyword. Text typed into etKeyword flows back
 * through an InverseBindingListener that calls keyword.setValue. Bit 0x2 stands for a full refresh
 * from invalidateAll, and only that bit installs the listener, so it is attached on a full pass
 * and not on every keyword change.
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
 * Binds the keyword variable to the views of teldero_holder_search.
 */
public class TelderoHolderSearchBindingImpl extends TelderoHolderSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_keyword is listed by id. etKeyword carries a binding expression, so mapBindings
        // finds it in slot 1 by its binding tag; the root takes slot 0 and tv_keyword slot 2.
        sViewsWithIds.put(R.id.tv_keyword, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    private android.databinding.InverseBindingListener etKeywordandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // the text typed into etKeyword goes back into keyword.value
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etKeyword);
            // Reads mKeyword when the callback fires, so typing always reaches the most recently
            // set ObservableString. With a null keyword, the typed text is not stored anywhere.
            com.teldero.main.adapter.common.databinding.ObservableString keyword = mKeyword;
            if (keyword != null) {
                keyword.setValue(callbackArg_0);
            }
        }
    };

    public TelderoHolderSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, etKeyword and tv_keyword.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TelderoHolderSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; keyword is registered as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tag that mapBindings used to find etKeyword.
        this.etKeyword.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first pass both fills the text and installs the inverse
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it. A pending 0x1 still has its effect, because
                // the text update in executeBindings tests mask 0x3, which includes 0x2.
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
        // 22 is the same id that setKeyword passes to notifyPropertyChanged. Any other id changes
        // nothing and returns false.
        if (22 == variableId) {
            setKeyword((com.teldero.main.adapter.common.databinding.ObservableString) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKeyword(@Nullable com.teldero.main.adapter.common.databinding.ObservableString keyword) {
        // Moves the change listener for local field 0 to the new object, so later edits to its
        // value arrive in onFieldChange and the old object no longer triggers rebinds.
        updateRegistration(0, keyword);
        this.mKeyword = keyword;
        synchronized(this) {
            // OR keeps any pending 0x2, so a refresh requested earlier still installs the
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the keyword registered in setKeyword.
                return onChangeKeyword((com.teldero.main.adapter.common.databinding.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeKeyword(com.teldero.main.adapter.common.databinding.ObservableString Keyword, int fieldId) {
        // 0: the whole object changed; 59: its value
        if (fieldId == 0 || fieldId == 59) {
            synchronized(this) {
                    // Only the text needs redoing, so only bit 0x1 is set; returning true makes
                    // the base class schedule a rebind.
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
            // Copying and clearing the flags under the lock lets setKeyword or onChangeKeyword
            // mark new work while this pass runs; that work goes into a fresh flag set for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldero.main.adapter.common.databinding.ObservableString keyword = mKeyword;
        java.lang.String etKeywordValue = null;

        // Example: after setKeyword alone the flags are 0x1. Since 0x1 & 0x3 is non-zero, the text
        // is set; since 0x1 & 0x2 is zero, the listener is left as it is. A null keyword yields
        // null text.
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((keyword != null) ? keyword.getValue() : null)
                etKeywordValue = ((keyword != null) ? keyword.getValue() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Typing calls keyword.setValue through the listener, which returns here as a 0x1
            // change. TextViewBindingAdapter.setText leaves the view alone when the content is
            // unchanged, so the round trip does not rewrite the field.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etKeyword, etKeywordValue);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the inverse listener is passed; the three null callbacks attach no other
            // text-change hooks.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etKeyword, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etKeywordandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): keyword
        flag 1 (0x2L): null
    flag mapping end*/
}
