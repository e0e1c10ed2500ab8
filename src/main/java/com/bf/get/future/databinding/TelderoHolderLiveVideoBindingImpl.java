/*
 * Implements the live-video card binding: it finds every view once, then shows or hides seven
 * goods views according to an observable boolean. Setting the variable, or a change in its value,
 * sets a bit in mDirtyFlags and asks the runtime for a rebind. The runtime later calls
 * executeBindings, which takes and clears the bits under the lock and applies visibility through
 * CommonDataBindingAdapter.setViewShow. The bits are 0x1 for a new variable, 0x2 for a changed
 * value and 0x4 for a full invalidation, and all three lead to the same update.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.CommonDataBindingAdapter;
import com.teldero.main.adapter.common.databinding.ObservableBoolean;
import com.teldero.main.common.videoplayer.TelderoVideoPlayer;
import com.teldero.main.ui.common.view.TelderoLiveStatusView;

public class TelderoHolderLiveVideoBindingImpl extends TelderoHolderLiveVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no binding expression get array slots 8 to 14. Slots 0 to 7
        // hold the root and the views with expressions, which are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player, 8);
        sViewsWithIds.put(R.id.v_livestatus, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.iv_portrait, 11);
        sViewsWithIds.put(R.id.tv_name, 12);
        sViewsWithIds.put(R.id.iv_people, 13);
        sViewsWithIds.put(R.id.tv_people_num, 14);
    }
    @NonNull
    private final CardView mboundView0;

    public TelderoHolderLiveVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots, one for each view found, and mapBindings fills it by walking the
        // view tree once.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private TelderoHolderLiveVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 gives one observable slot, index 0, which setHasFirstGood and
        // onFieldChange both use.
        super(bindingComponent, root, 1
            , (ImageView) bindings[13]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[11]
            , (ImageView) bindings[6]
            , (TelderoVideoPlayer) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TelderoLiveStatusView) bindings[9]
            );
        // Clears the binding tags that mapBindings relied on, now that each view is held in a
        // field.
        this.ivPic.setTag(null);
        this.ivPicBg.setTag(null);
        this.ivShoppingBag.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvPriceNow.setTag(null);
        this.tvPriceOld.setTag(null);
        this.tvShoppingBag.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit, and replaces them with 0x4 so the
        // first pass applies all bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 38: variable id of hasFirstGood
        if (38 == variableId) {
            setHasFirstGood((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHasFirstGood(@Nullable ObservableBoolean HasFirstGood) {
        // Moves the change listener to the new observable before storing it, so later value
        // changes reach onChangeHasFirstGood. Passing null only removes the listener.
        updateRegistration(0, HasFirstGood);
        this.mHasFirstGood = HasFirstGood;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHasFirstGood((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHasFirstGood(ObservableBoolean HasFirstGood, int fieldId) {
        // 0: any property, 59: the value property
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 59) {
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
        boolean hasFirstGoodGet = false;
        ObservableBoolean hasFirstGood = mHasFirstGood;

        // The mask 0x7 covers all three bits, so any of them causes the value to be read, and with
        // a null observable the value stays false. Example: setHasFirstGood(null) sets 0x1, and
        // the next pass calls setViewShow with false for all seven views.
        if ((dirtyFlags & 0x7L) != 0) {
                if (hasFirstGood != null) {
                    hasFirstGoodGet = hasFirstGood.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CommonDataBindingAdapter.setViewShow(this.ivPic, hasFirstGoodGet);
            CommonDataBindingAdapter.setViewShow(this.ivPicBg, hasFirstGoodGet);
            CommonDataBindingAdapter.setViewShow(this.ivShoppingBag, hasFirstGoodGet);
            CommonDataBindingAdapter.setViewShow(this.tvDesc, hasFirstGoodGet);
            CommonDataBindingAdapter.setViewShow(this.tvPriceNow, hasFirstGoodGet);
            CommonDataBindingAdapter.setViewShow(this.tvPriceOld, hasFirstGoodGet);
            CommonDataBindingAdapter.setViewShow(this.tvShoppingBag, hasFirstGoodGet);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
