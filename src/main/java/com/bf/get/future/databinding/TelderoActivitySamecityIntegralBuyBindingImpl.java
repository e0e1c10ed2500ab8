/*
 * Keeps etInput and inputNum in step in both directions and shows integral's credit in tvCanUse.
 * The setters and the field-change callback set bits in mDirtyFlags (0x1 for inputNum, 0x2 for
 * integral, 0x4 for a full pass) and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose bits are set. The reverse path runs through
 * etInputandroidTextAttrChanged, which writes typed text back into inputNum. tvCanUse at slot 1
 * and etInput at slot 2 have no entry in sViewsWithIds; mapBindings places them through their
 * layout tags, which is why the constructor clears those tags.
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
 * Binds the inputNum, integral variables to the views of teldero_activity_samecity_integral_buy.
 */
public class TelderoActivitySamecityIntegralBuyBindingImpl extends TelderoActivitySamecityIntegralBuyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 3 to 7. Slots 1 and 2 belong to the bound views, which are
        // located without this table.
        sViewsWithIds.put(R.id.tv_sale, 3);
        sViewsWithIds.put(R.id.tv_need_pay, 4);
        sViewsWithIds.put(R.id.rcv, 5);
        sViewsWithIds.put(R.id.tv_proto_2, 6);
        sViewsWithIds.put(R.id.tv_pay_sure, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private android.databinding.InverseBindingListener etInputandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on each text change once the watcher has been installed. When inputNum is null, the
        // typed text is dropped.
        @Override
        public void onChange() {
            // the text typed into etInput goes back into inputNum.value
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // Reads the field once, so a concurrent setInputNum cannot swap the object between the
            // null check and the write.
            com.teldero.main.adapter.common.databinding.ObservableString inputNum = mInputNum;
            if (inputNum != null) {
                // If ObservableString reports this change, onChangeInputNum sets bit 0x1, and the
                // next pass pushes the stored value back into etInput.
                inputNum.setValue(callbackArg_0);
            }
        }
    };

    public TelderoActivitySamecityIntegralBuyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root at 0, tvCanUse at 1, etInput at 2 and the five id views at 3 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TelderoActivitySamecityIntegralBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one observable slot; slot 0 holds inputNum's observer through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.etInput.setTag(null);
        this.tvCanUse.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass starts from bit 0x4, so it binds both texts and installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone is enough here, because each of the three tests in executeBindings
                // (0x5, 0x6 and 0x4) includes it.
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

    /**
     * Routes by variable id: 51 goes to setInputNum and 54 to setIntegral. Any other id stores
     * nothing and returns false. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setInputNum((com.teldero.main.adapter.common.databinding.ObservableString) variable);
        }
        else if (54 == variableId) {
            setIntegral((com.teldero.main.entity.samecity.TelderoIntegral) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputNum(@Nullable com.teldero.main.adapter.common.databinding.ObservableString inputNum) {
        // Moves the slot-0 observer from the previous inputNum to this one, so later value changes
        // reach onChangeInputNum; passing null simply drops the observer.
        updateRegistration(0, inputNum);
        this.mInputNum = inputNum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that property 51 changed, then schedules the pass.
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setIntegral(@Nullable com.teldero.main.entity.samecity.TelderoIntegral integral) {
        // Nothing is registered for integral, so edits inside it stay invisible until this setter
        // runs again.
        this.mIntegral = integral;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is watched; a change reported for any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeInputNum((com.teldero.main.adapter.common.databinding.ObservableString) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true lets the base class schedule a rebind. Only bit 0x1 is set, so tvCanUse keeps
     * its text; any other field id is ignored.
     */
    private boolean onChangeInputNum(com.teldero.main.adapter.common.databinding.ObservableString InputNum, int fieldId) {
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
            // The swap to zero happens under the lock. A setter that runs during this pass
            // therefore sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once, so every view sees one value for the whole pass.
        com.teldero.main.adapter.common.databinding.ObservableString inputNum = mInputNum;
        com.teldero.main.entity.samecity.TelderoIntegral integral = mIntegral;
        java.lang.String etInputValue = null;
        java.lang.String tvCanUseValue1 = null;

        // 0x5 means bit 0x1 or the full-pass bit 0x4. For example, flags of 0x2 from setIntegral
        // skip this branch and leave etInput alone.
        if ((dirtyFlags & 0x5L) != 0) {
                // read ((inputNum != null) ? inputNum.getValue() : null)
                etInputValue = ((inputNum != null) ? inputNum.getValue() : null);
        }
        // 0x6 means bit 0x2 or bit 0x4. After setInputNum alone, with flags of 0x1, tvCanUse keeps
        // its current text.
        if ((dirtyFlags & 0x6L) != 0) {
                // read ((integral != null) ? integral.getCredit() : null)
                tvCanUseValue1 = ((integral != null) ? integral.getCredit() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // The adapter skips the update when the text already matches, which ends the round
            // trip that starts in the watcher.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, etInputValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCanUse, tvCanUseValue1);
        }
        // Runs only on a full pass, so the watcher is attached after construction or after
        // invalidateAll, not on every value change.
        if ((dirtyFlags & 0x4L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputNum
        flag 1 (0x2L): integral
        flag 2 (0x4L): null
    flag mapping end*/
}
