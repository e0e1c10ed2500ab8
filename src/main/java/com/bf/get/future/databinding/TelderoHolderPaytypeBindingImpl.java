/*
 * Fills a payment-method row from a TelderoPayType: the icon goes to ivLogo through
 * CommonDataBindingAdapter.setImage, the selected state goes to ivSel through setSelected, and the
 * name goes to tvPaytype as text. setPay registers the object in slot 0 so property notifications
 * reach onChangePay, which turns each known field id into one dirty bit. executeBindings then
 * re-reads and rewrites only the properties whose own bit is set, or the whole-object bit 0x1, or
 * the full-refresh bit 0x10. A change to one property therefore leaves the other two views alone.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.entity.common.TelderoPayType;

public class TelderoHolderPaytypeBindingImpl extends TelderoHolderPaytypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids other than pay are refused with false and leave the binding unchanged.
        boolean variableSet = true;
        // 32: id of the pay variable
        if (32 == variableId) {
            setPay((TelderoPayType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPay(@Nullable TelderoPayType Pay) {
        // Moves the listener from any previous pay to this one; with null, only the old
        // registration is removed.
        updateRegistration(0, Pay);
        this.mPay = Pay;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        // The rebind is scheduled rather than run here, so several setter calls before it runs
        // merge into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePay((TelderoPayType) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised field id sets its own bit from the flag map and returns true to ask for a
     * rebind: 47 for icon, 37 for name, 26 for selected, and 0 for the whole object. Any other id
     * is ignored and returns false.
     */
    private boolean onChangePay(TelderoPayType Pay, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public TelderoHolderPaytypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0, the logo at 1, the name at 2 and the selection image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TelderoHolderPaytypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for pay.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.ivLogo.setTag(null);
        this.ivSel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPaytype.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and is included in every mask in executeBindings,
                // so the first pass writes all three views.
                mDirtyFlags = 0x10L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local copy keeps the whole pass on one object even if setPay runs at the same time.
        TelderoPayType pay = mPay;
        String payIcon = null;
        boolean paySelected = false;
        String payName = null;

        // 0x1f is the union of all five bits; each inner mask adds one property bit to 0x1 and
        // 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // For example, a name-only notification sets 0x4. 0x4 & 0x13 and 0x4 & 0x19 are zero
            // while 0x4 & 0x15 is not, so only the name is read and only tvPaytype is written.
            if ((dirtyFlags & 0x13L) != 0) {

                    // read pay.icon
                    payIcon = ((pay != null) ? pay.getIcon() : null);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    // read pay.name
                    payName = ((pay != null) ? pay.getName() : null);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    // read pay.selected
                    paySelected = ((pay != null) ? pay.isSelected() : false);
            }
        }
        // With a null pay, each view gets null or false instead of being skipped.
        if ((dirtyFlags & 0x13L) != 0) {

            CommonDataBindingAdapter.setImage(this.ivLogo, payIcon);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            CommonDataBindingAdapter.setSelected(this.ivSel, paySelected);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.tvPaytype, payName);
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pay
        flag 1 (0x2L): pay.icon
        flag 2 (0x4L): pay.name
        flag 3 (0x8L): pay.selected
        flag 4 (0x10L): null
    flag mapping end*/
}
