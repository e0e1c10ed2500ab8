/*
 * Concrete binding for the integral sale layout that shows the integral's credit and givecredit in
 * the two total text views. The constructor maps the inflated views into an array, hands them to
 * the parent as fields, and starts with a full invalidation. Changes arrive through setIntegral or
 * through field-change callbacks on the registered TelderoIntegral; each ORs a bit into
 * mDirtyFlags under the instance lock. executeBindings later takes and clears those bits to decide
 * which text views to refresh, using the flag mapping at the end of the class.
 */
package com.bf.get.future.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bf.get.future.R;

public class TelderoActivitySamecityInteralSaleBindingImpl extends TelderoActivitySamecityInteralSaleBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slots 0, 1 and 2 are absent here, and the
        // constructor reads them as the root and the two total text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.v_top_bg, 4);
        sViewsWithIds.put(R.id.stl, 5);
        sViewsWithIds.put(R.id.ll_integral_can_use, 6);
        sViewsWithIds.put(R.id.ll_integral_gifted, 7);
        sViewsWithIds.put(R.id.gl_v, 8);
        sViewsWithIds.put(R.id.v_line1, 9);
        sViewsWithIds.put(R.id.cl_integral_action, 10);
        sViewsWithIds.put(R.id.tv_integral_add, 11);
        sViewsWithIds.put(R.id.tv_integral_bug, 12);
        sViewsWithIds.put(R.id.tv_integral_recharge, 13);
        sViewsWithIds.put(R.id.tv_integral_out, 14);
        sViewsWithIds.put(R.id.vp, 15);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public TelderoActivitySamecityInteralSaleBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one more than the highest slot, 15, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private TelderoActivitySamecityInteralSaleBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the integral, watched in slot 0 by
        // setIntegral and onFieldChange. Argument order follows the parent constructor, not slot
        // order; for example tvIntegralOut is slot 14 and tvIntegralRecharge slot 13.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[10]
            , (android.support.constraint.Guideline) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[4]
            , (com.teldero.main.util.TelderoNoScrollViewPager) bindings[15]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Binding tags on the root and the two total views are cleared once those views are
        // captured in the bindings array.
        this.mboundView0.setTag(null);
        this.tvTotalCanUse.setTag(null);
        this.tvTotalGifted.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Schedules the first binding pass, so both totals are set even before setIntegral is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: flag 3 alone is enough, because both masks used in
                // executeBindings, 0xb and 0xd, include it.
                mDirtyFlags = 0x8L;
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
        // 54 is the same id that setIntegral passes to notifyPropertyChanged; any other id is left
        // unhandled and false is returned.
        if (54 == variableId) {
            setIntegral((com.teldero.main.entity.samecity.TelderoIntegral) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIntegral(@Nullable com.teldero.main.entity.samecity.TelderoIntegral Integral) {
        // Moves the change listener from the previous integral to the new one, so later field
        // changes on the new object reach onFieldChange through slot 0.
        updateRegistration(0, Integral);
        this.mIntegral = Integral;
        synchronized(this) {
            // Flag 0 refreshes both texts, since it is part of both the credit and the givecredit
            // masks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the integral registered in setIntegral; returning true tells the base class to
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIntegral((com.teldero.main.entity.samecity.TelderoIntegral) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIntegral(com.teldero.main.entity.samecity.TelderoIntegral Integral, int fieldId) {
        // 0: whole object, 23: credit, 64: givecredit
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other field id on the integral returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a change that lands during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldero.main.entity.samecity.TelderoIntegral integral = mIntegral;
        java.lang.String integralGivecredit = null;
        java.lang.String integralCredit1 = null;

        // 0xf covers all four flags; when none is set, nothing is read from the integral.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is flags 0, 2 and 3. A givecredit-only change sets 0x4, which hits 0xd but not
            // 0xb, so only tvTotalGifted is rewritten.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (integral != null) {
                        // read integral.givecredit
                        integralGivecredit = integral.getGivecredit();
                    }
            }
            // 0xb is flags 0, 1 and 3; a credit-only change of 0x2 passes here but not the 0xd
            // test.
            if (((dirtyFlags & 0xbL) != 0)) {

                    if (integral != null) {
                        // read integral.credit
                        integralCredit1 = integral.getCredit();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null integral the string stays null, and the text view is given null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalCanUse, integralCredit1);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalGifted, integralGivecredit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): integral
        flag 1 (0x2L): integral.credit
        flag 2 (0x4L): integral.givecredit
        flag 3 (0x8L): null
    flag mapping end*/
}
