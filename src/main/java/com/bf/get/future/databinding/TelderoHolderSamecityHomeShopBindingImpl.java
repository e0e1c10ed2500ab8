/*
 * Binds one shop object to a shop card layout, writing seven shop strings into text views and
 * feeding the star string to a rating bar. setShop stores the shop, registers for its change
 * notifications in local field slot 0 and sets flag 0x1. invalidateAll sets flag 0x2. Either flag,
 * or an observed change to the shop, leads to executeBindings, which reads every value from the
 * current shop and writes all seven texts together. A null shop yields null for every value.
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
 * Binds the shop variable to the views of teldero_holder_samecity_home_shop.
 */
public class TelderoHolderSamecityHomeShopBindingImpl extends TelderoHolderSamecityHomeShopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These six views are looked up by id and take slots 8 to 13. Slots 1 to 7 hold the bound
        // text views, which mapBindings finds through their binding tags instead.
        sViewsWithIds.put(R.id.iv_thumb, 8);
        sViewsWithIds.put(R.id.iv_live, 9);
        sViewsWithIds.put(R.id.rb_star, 10);
        sViewsWithIds.put(R.id.tv_star_1, 11);
        sViewsWithIds.put(R.id.tv_notice, 12);
        sViewsWithIds.put(R.id.gv_good, 13);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables

    public TelderoHolderSamecityHomeShopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root, seven bound text views and six views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TelderoHolderSamecityHomeShopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one observable slot reserved for the shop. View slots
        // are passed in the base constructor's parameter order, not in slot order.
        super(bindingComponent, root, 1
            , (com.teldero.main.util.TelderoNoScrollGridView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (com.teldero.main.view.TelderoRatingBar) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // The seven bound text views carry mapping tags, which are cleared here once the views
        // have been found.
        this.tvDiscount.setTag(null);
        this.tvDistance.setTag(null);
        this.tvLike.setTag(null);
        this.tvName.setTag(null);
        this.tvNoticeContent.setTag(null);
        this.tvStar.setTag(null);
        this.tvTimeDesc.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass; if no shop is set before it runs, that pass writes null into
        // every bound text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the refresh-all flag. It replaces any pending 0x1 but still falls inside
                // the 0x3 mask that executeBindings tests.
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
        // 45 is the only id accepted; any other id returns false and leaves the binding untouched.
        if (45 == variableId) {
            setShop((com.teldero.main.entity.samecity.TelderoShop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShop(@Nullable com.teldero.main.entity.samecity.TelderoShop shop) {
        // Runs before the shop is stored. It drops the listener on whatever shop sat in slot 0 and
        // listens to the new one, so its later field changes reach onFieldChange; passing null
        // only drops the old listener.
        updateRegistration(0, shop);
        this.mShop = shop;
        synchronized(this) {
            // Or-ing keeps a pending 0x2 set, so an earlier invalidateAll is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding itself that the shop property changed.
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, so every shop notification comes through this case.
        switch (localFieldId) {
            case 0 :
                return onChangeShop((com.teldero.main.entity.samecity.TelderoShop) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShop(com.teldero.main.entity.samecity.TelderoShop Shop, int fieldId) {
        // 0: the whole object changed; 59: its value
        if (fieldId == 0 || fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that a rebind is needed. Any other field id
            // returns false and causes no redraw.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The checks below test this local copy. Resetting the field under the lock means a
            // change that arrives during this pass sets a fresh flag and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldero.main.entity.samecity.TelderoShop shop = mShop;
        java.lang.String tvNameValue = null;
        java.lang.String tvStarValue1 = null;
        java.lang.String tvLikeValue2 = null;
        java.lang.String tvDistanceValue3 = null;
        java.lang.String tvTimeDescValue4 = null;
        java.lang.String tvDiscountValue5 = null;
        java.lang.String tvNoticeContentValue6 = null;

        // The 0x3 mask covers both flags. After setShop the flags are 0x1 and after invalidateAll
        // they are 0x2; either gives a nonzero result, so every value is re-read whenever anything
        // is pending.
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((shop != null) ? shop.getCompany() : null)
                tvNameValue = ((shop != null) ? shop.getCompany() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((shop != null) ? shop.getStar() : null)
                tvStarValue1 = ((shop != null) ? shop.getStar() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((shop != null) ? shop.getSales_desc() : null)
                tvLikeValue2 = ((shop != null) ? shop.getSales_desc() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((shop != null) ? shop.getDistance_desc() : null)
                tvDistanceValue3 = ((shop != null) ? shop.getDistance_desc() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((shop != null) ? shop.getTradetime_desc() : null)
                tvTimeDescValue4 = ((shop != null) ? shop.getTradetime_desc() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((shop != null) ? shop.getDiscount_desc() : null)
                tvDiscountValue5 = ((shop != null) ? shop.getDiscount_desc() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((shop != null) ? shop.getNotice() : null)
                tvNoticeContentValue6 = ((shop != null) ? shop.getNotice() : null);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Null values are passed straight to the adapter, so a missing shop or a missing field
            // replaces the text with null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, tvNameValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStar, tvStarValue1);
            // The star string is used twice: as display text, and after
            // TelderoStringUtil.floatValue as the rating bar value. rbStar is found only by id,
            // yet it is updated here.
            this.rbStar.setStar(com.teldero.main.util.TelderoStringUtil.floatValue(tvStarValue1));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLike, tvLikeValue2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, tvDistanceValue3);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeDesc, tvTimeDescValue4);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDiscount, tvDiscountValue5);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoticeContent, tvNoticeContentValue6);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
}
