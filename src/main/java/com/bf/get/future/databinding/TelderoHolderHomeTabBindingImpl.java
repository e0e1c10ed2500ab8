package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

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
        super(bindingComponent, root, 0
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

        if ((dirtyFlags & 0x3L) != 0) {
                // read ((tab != null) ? tab.isSelected() : false)
                tvNameValue = ((tab != null) ? tab.isSelected() : false);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read ((tab != null) ? tab.isSelected() : false)
                ivFlagValue1 = ((tab != null) ? tab.isSelected() : false);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            com.teldero.main.adapter.common.CommonDataBindingAdapter.setSelected(this.tvName, tvNameValue);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.teldero.main.adapter.common.CommonDataBindingAdapter.setViewShowHide(this.ivFlag, ivFlagValue1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tab
        flag 1 (0x2L): null
    flag mapping end*/
}
