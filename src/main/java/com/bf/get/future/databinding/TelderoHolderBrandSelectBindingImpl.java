/*
 * Concrete binding for the brand picker row. It shows the brand's thumbnail and title, and marks
 * the row selected when the brand's id equals the selected id value. setBrand and
 * setBrandIdSelected each set their own dirty bit and request a rebind, and a value change inside
 * the observable selected id also sets the second bit through onFieldChange. executeBindings takes
 * the bits and updates only the views whose inputs changed: a selection change touches just the
 * mark, while a new brand refreshes all three views. Changes inside a brand object are not
 * watched; the row updates only when setBrand is called again.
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
 * Binds the brand, brandIdSelected variables to the views of teldero_holder_brand_select.
 */
public class TelderoHolderBrandSelectBindingImpl extends TelderoHolderBrandSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so mapBindings finds every view by its layout tag: the root at 0, the
        // thumbnail at 1, the name at 2 and the selection mark at 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables

    public TelderoHolderBrandSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TelderoHolderBrandSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 1 reserves observable slot 0 for brandIdSelected; brand is never registered.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the lookup tags now that the views are held in fields.
        this.ivSelected.setTag(null);
        this.ivThumb.setTag(null);
        this.tvName.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit 0x4 falls inside both masks in executeBindings, so all three
                // views are set on the next pass.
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
        boolean variableSet = true;
        // These ids match the ones sent by notifyPropertyChanged in the setters. An unknown id
        // returns false and changes nothing, and a value of the wrong type fails the cast.
        if (25 == variableId) {
            setBrand((com.teldero.main.entity.brand.TelderoBrandListBean.Brand) variable);
        }
        else if (29 == variableId) {
            setBrandIdSelected((com.teldero.main.adapter.common.databinding.ObservableString) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBrand(@Nullable com.teldero.main.entity.brand.TelderoBrandListBean.Brand brand) {
        // The brand is stored without updateRegistration, so edits to it after this call never
        // reach onFieldChange.
        this.mBrand = brand;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setBrandIdSelected(@Nullable com.teldero.main.adapter.common.databinding.ObservableString brandIdSelected) {
        // Moves the listener in slot 0 from the old observable to the new one, so later value
        // changes arrive through onFieldChange; a null value only drops the listener.
        updateRegistration(0, brandIdSelected);
        this.mBrandIdSelected = brandIdSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeBrandIdSelected((com.teldero.main.adapter.common.databinding.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBrandIdSelected(com.teldero.main.adapter.common.databinding.ObservableString BrandIdSelected, int fieldId) {
        // 0: the whole object changed; 59: its value
        if (fieldId == 0 || fieldId == 59) {
            // Sets the same bit as setBrandIdSelected, so executeBindings treats both cases alike.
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
        // Reading and clearing the bits under the lock means a change made during the pass sets
        // new bits and triggers a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldero.main.entity.brand.TelderoBrandListBean.Brand brand = mBrand;
        com.teldero.main.adapter.common.databinding.ObservableString brandIdSelected = mBrandIdSelected;
        java.lang.String ivThumbValue = null;
        java.lang.String tvNameValue1 = null;
        // These defaults apply to a null brand: no thumbnail, no title and not selected.
        boolean ivSelectedValue2 = false;

        // 0x5 is the brand bit 0x1 plus the full-rebind bit 0x4. The selected-id bit 0x2 is left
        // out because the thumbnail and title do not depend on it.
        if ((dirtyFlags & 0x5L) != 0) {
                // read ((brand != null) ? brand.getThumb() : null)
                ivThumbValue = ((brand != null) ? brand.getThumb() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // read ((brand != null) ? brand.getTitle() : null)
                tvNameValue1 = ((brand != null) ? brand.getTitle() : null);
        }
        // Selection depends on both variables, so any of the three bits triggers it. Example: a
        // brand id of "7" with a selected value of "7" gives true. A null brand, null observable
        // or null id gives false without calling equals, and by the equals contract a null
        // selected value also gives false.
        if ((dirtyFlags & 0x7L) != 0) {
                // read brand != null && brandIdSelected != null && brand.getId() != null && brand.getId().equals(brandIdSelected.getValue())
                ivSelectedValue2 = brand != null && brandIdSelected != null && brand.getId() != null && brand.getId().equals(brandIdSelected.getValue());
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: if only setBrandIdSelected ran, dirtyFlags is 0x2. Since 0x2 & 0x5 is 0,
            // the thumbnail and title calls are skipped, and only setSelected below runs.
            com.teldero.main.adapter.common.CommonDataBindingAdapter.setImage(this.ivThumb, ivThumbValue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, tvNameValue1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.teldero.main.adapter.common.CommonDataBindingAdapter.setSelected(this.ivSelected, ivSelectedValue2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): brand
        flag 1 (0x2L): brandIdSelected
        flag 2 (0x4L): null
    flag mapping end*/
}
