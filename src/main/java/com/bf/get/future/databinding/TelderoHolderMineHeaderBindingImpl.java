/*
 * Wires a profile-header layout that declares no data variables, so the binding only locates its
 * views and never writes to them. The static table maps 27 view ids to slots 1 through 27 of a
 * 28-slot array that mapBindings fills from the inflated tree, and slot 0 holds the root
 * ConstraintLayout. The private constructor hands each slot to the superclass in its declared
 * field order. The dirty-flag methods only meet the ViewDataBinding contract: invalidateAll marks
 * a pending pass and executeBindings just clears it.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bf.get.future.R;

import me.grantland.widget.AutofitTextView;

public class TelderoHolderMineHeaderBindingImpl extends TelderoHolderMineHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_portrait, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_id, 3);
        sViewsWithIds.put(R.id.tv_boke_flag, 4);
        sViewsWithIds.put(R.id.ll_number_info, 5);
        sViewsWithIds.put(R.id.ll_yue, 6);
        sViewsWithIds.put(R.id.tv_yue_value, 7);
        sViewsWithIds.put(R.id.tv_yue, 8);
        sViewsWithIds.put(R.id.ll_yin_bei, 9);
        sViewsWithIds.put(R.id.tv_yin_bei_value, 10);
        sViewsWithIds.put(R.id.tv_yin_bei, 11);
        sViewsWithIds.put(R.id.ll_collect, 12);
        sViewsWithIds.put(R.id.tv_collect_value, 13);
        sViewsWithIds.put(R.id.tv_collect, 14);
        sViewsWithIds.put(R.id.ll_focus, 15);
        sViewsWithIds.put(R.id.tv_focus_value, 16);
        sViewsWithIds.put(R.id.tv_focus, 17);
        sViewsWithIds.put(R.id.ll_coupon, 18);
        sViewsWithIds.put(R.id.tv_coupon_value, 19);
        sViewsWithIds.put(R.id.tv_coupon, 20);
        sViewsWithIds.put(R.id.g_upgrade, 21);
        sViewsWithIds.put(R.id.v_vip_bg, 22);
        sViewsWithIds.put(R.id.iv_king_flag, 23);
        sViewsWithIds.put(R.id.tv_vip, 24);
        sViewsWithIds.put(R.id.tv_update_tip, 25);
        sViewsWithIds.put(R.id.vg_btn_area, 26);
        sViewsWithIds.put(R.id.tv_update, 27);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * With no variables declared, nothing is stored whatever id arrives; the value is ignored and
     * true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    public TelderoHolderMineHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the array size: one root slot plus the 27 ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private TelderoHolderMineHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to track, which is why
        // onFieldChange below can return false unconditionally.
        super(bindingComponent, root, 0
            , (Group) bindings[21]
            , (ImageView) bindings[23]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[17]
            , (TextView) bindings[16]
            , (TextView) bindings[3]
            , (AutofitTextView) bindings[2]
            , (TextView) bindings[27]
            , (AutofitTextView) bindings[25]
            , (TextView) bindings[24]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (View) bindings[22]
            , (LinearLayout) bindings[26]
            );
        // Slot 0 is the layout root; its tag, used by the layout for binding lookup, is cleared
        // once the view is captured.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the base class can find the binding starting
        // from that view.
        setRootTag(root);
        // Runs last so every field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and means a full refresh; plain assignment loses nothing
                // because there is just one bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a flag set by invalidateAll on
        // another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. With no bound expressions nothing else
        // happens, so the pass only resets the pending state that hasPendingBindings reports.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
