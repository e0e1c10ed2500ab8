/*
 * Builds the concrete binding for teldero_holder_home_header_live. The constructor has mapBindings
 * gather the root FrameLayout and eight id-tagged views into a nine-slot array, then casts slots 1
 * to 8 into the parent's typed fields. A single dirty flag, guarded by the object's lock, marks a
 * pending rebind between invalidateAll and executeBindings; no view is updated when it clears.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.videoplayer.TelderoVideoPlayer;
import com.teldero.main.ui.common.view.TelderoLiveStatusView;
import com.opensource.svgaplayer.SVGAImageView;

public class TelderoHolderHomeHeaderLiveBindingImpl extends TelderoHolderHomeHeaderLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root FrameLayout, and ids take 1 to 8. For example, R.id.player maps to
        // bindings[1], which is cast to TelderoVideoPlayer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_desc, 4);
        sViewsWithIds.put(R.id.lsv, 5);
        sViewsWithIds.put(R.id.svga, 6);
        sViewsWithIds.put(R.id.iv_heart, 7);
        sViewsWithIds.put(R.id.tv_viewer_count, 8);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public TelderoHolderHomeHeaderLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 9 is the eight id slots plus the root in slot 0; adding an id above means raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private TelderoHolderHomeHeaderLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: ivAvatar first from
        // bindings[2], then ivHeart from bindings[7]. A cast that does not match the view's real
        // type fails at construction with a ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[7]
                , (TelderoLiveStatusView) bindings[5]
                , (TelderoVideoPlayer) bindings[1]
                , (SVGAImageView) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[8]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root FrameLayout's plain tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Done under the lock so this write cannot be lost against the read-and-clear in
            // executeBindings running on another thread.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero covers both the starting -1 and the 0x1 from invalidateAll, so a new
            // binding reports pending work until its first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for every id; no view update reads a variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered zero local fields, so nothing observed
        // here can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing happen in one locked step, so an invalidateAll that comes
            // afterward sets the flag again rather than being overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
