/*
 * Keeps the tab's views in step with a TelderoRecommendCategory. setTab stores and observes the
 * object, and change callbacks from it set bits in mDirtyFlags. executeBindings later takes those
 * bits under the object's lock, reads selected and pushes it into the name text and the flag image
 * through CommonDataBindingAdapter. Three bits are used: 0x1 for a new tab or a whole-object
 * change, 0x2 for selected alone, and 0x4 for full invalidation.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bf.get.future.BR;
import com.bf.get.future.R;

/**
 * Binds the tab variable to the views of teldero_holder_home_tab.
 */
public class TelderoHolderHomeTabBindingImpl extends TelderoHolderHomeTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only tv_cate is found by id. ivFlag and tvName fill slots 1 and 2 through their binding
        // tags, which the constructor then clears.
        sViewsWithIds.put(R.id.tv_cate, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables

    public TelderoHolderHomeTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TelderoHolderHomeTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, index 0, which setTab fills with the tab.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.ivFlag.setTag(null);
        this.tvName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit and lies inside the 0x7 mask, so the next pass
                // updates both views even before any tab is set.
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
        // 11 is the same id that setTab passes to notifyPropertyChanged, so it selects the tab
        // variable; any other id returns false.
        if (11 == variableId) {
            setTab((com.teldero.main.entity.home.TelderoRecommendCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTab(@Nullable com.teldero.main.entity.home.TelderoRecommendCategory tab) {
        // The observed object in local field 0 is swapped before the field is assigned, so later
        // selected changes on the new tab reach onFieldChange.
        updateRegistration(0, tab);
        this.mTab = tab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTab((com.teldero.main.entity.home.TelderoRecommendCategory) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTab(com.teldero.main.entity.home.TelderoRecommendCategory Tab, int fieldId) {
        // BR._all reports a whole-object change. Only _all and selected set a bit and return true,
        // so changes to other fields cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.selected) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.teldero.main.entity.home.TelderoRecommendCategory tab = mTab;
        boolean tvNameValue = false;
        boolean ivFlagValue1 = false;

        // With 0x1, 0x2 or 0x4 set, selected is read, and a null tab counts as false; the
        // identical second check reads it again for ivFlag.
        if ((dirtyFlags & 0x7L) != 0) {
                // read tab.selected
                tvNameValue = ((tab != null) ? tab.isSelected() : false);
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // read tab.selected
                ivFlagValue1 = ((tab != null) ? tab.isSelected() : false);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a tab whose isSelected() returns true leads to setSelected(tvName, true)
            // and setViewShowHide(ivFlag, true), while a null tab passes false to both.
            com.teldero.main.adapter.common.CommonDataBindingAdapter.setSelected(this.tvName, tvNameValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            com.teldero.main.adapter.common.CommonDataBindingAdapter.setViewShowHide(this.ivFlag, ivFlagValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tab
        flag 1 (0x2L): tab.selected
        flag 2 (0x4L): null
    flag mapping end*/
}
