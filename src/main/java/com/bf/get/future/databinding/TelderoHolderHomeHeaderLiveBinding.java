/*
 * Gives code typed, non-null handles to the eight child views of the layout
 * teldero_holder_home_header_live: two ImageViews, a TelderoLiveStatusView, a TelderoVideoPlayer,
 * an SVGAImageView and three TextViews. Every inflate overload ends in DataBindingUtil.inflate
 * with that layout id, and both bind overloads wrap a view already inflated from it. The concrete
 * subclass returned by these calls chooses which inflated view goes into each final field, so
 * callers read the fields instead of looking views up by id.
 */
package com.bf.get.future.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.videoplayer.TelderoVideoPlayer;
import com.teldero.main.ui.common.view.TelderoLiveStatusView;
import com.opensource.svgaplayer.SVGAImageView;

@SuppressWarnings("unchecked")
public abstract class TelderoHolderHomeHeaderLiveBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivHeart;

    /**
     * Typed as TelderoLiveStatusView so its own methods are reachable without a cast.
     */
    @NonNull
    public final TelderoLiveStatusView lsv;

    /**
     * Typed as TelderoVideoPlayer; the binding only holds the reference and does not start or stop
     * playback.
     */
    @NonNull
    public final TelderoVideoPlayer player;

    /**
     * Typed as SVGAImageView from the svgaplayer library, so callers can drive its animation
     * through this field directly.
     */
    @NonNull
    public final SVGAImageView svga;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvViewerCount;

    /**
     * The subclass must pass views in exactly this parameter order; each field is assigned once
     * and stays the same for the life of the binding.
     */
    protected TelderoHolderHomeHeaderLiveBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivHeart, TelderoLiveStatusView lsv, TelderoVideoPlayer player, SVGAImageView svga, TextView tvDesc, TextView tvName, TextView tvViewerCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivHeart = ivHeart;
        this.lsv = lsv;
        this.player = player;
        this.svga = svga;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvViewerCount = tvViewerCount;
    }

    @NonNull
    public static TelderoHolderHomeHeaderLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, giving the same result as the
        // four-argument overload called with getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeHeaderLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the view takes layout params from root but is not added; with
        // true it is added to root.
        return (TelderoHolderHomeHeaderLiveBinding) DataBindingUtil.<TelderoHolderHomeHeaderLiveBinding>inflate(inflater, R.layout.teldero_holder_home_header_live, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderHomeHeaderLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderHomeHeaderLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the root has no parent layout params
        // until a caller adds it to a container.
        return (TelderoHolderHomeHeaderLiveBinding) DataBindingUtil.<TelderoHolderHomeHeaderLiveBinding>inflate(inflater, R.layout.teldero_holder_home_header_live, null, false, bindingComponent);
    }

    public static TelderoHolderHomeHeaderLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderHomeHeaderLiveBinding bind(@NonNull View view,
                                                         @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from teldero_holder_home_header_live; the layout id
        // selects which binding class the library builds for it.
        return (TelderoHolderHomeHeaderLiveBinding) bind(bindingComponent, view, R.layout.teldero_holder_home_header_live);
    }
}
