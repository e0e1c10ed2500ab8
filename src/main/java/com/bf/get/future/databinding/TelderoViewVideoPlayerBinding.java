/*
 * Exposes typed references to the views of the teldero_view_video_player layout: cover and play
 * images, a progress bar, a bottom bar holding a seek bar with current and total time labels, and
 * the video view. The static inflate overloads create the layout through DataBindingUtil, and the
 * bind overloads attach to a view already inflated from that layout. The overloads without a
 * DataBindingComponent fall back to the default one. The subclass looks the views up and passes
 * them to the constructor, so each field is set once and never reassigned.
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

import com.bf.get.future.R;

/**
 * Binding for layout teldero_view_video_player.
 */
public abstract class TelderoViewVideoPlayerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivCover;
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.LinearLayout layoutBottom;
    @NonNull
    public final android.widget.ProgressBar pb;
    @NonNull
    public final android.widget.SeekBar sb;
    @NonNull
    public final android.widget.TextView tvCurrent;
    @NonNull
    public final android.widget.TextView tvTotal;
    @NonNull
    public final com.tencent.rtmp.ui.TXCloudVideoView videoView;

    /**
     * Called only by the subclass with views already located under the root; _localFieldCount is
     * how many observable objects the binding watches, and the implementation passes 0 because
     * this layout has no variables.
     */
    protected TelderoViewVideoPlayerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivCover
        , android.widget.ImageView ivPlay
        , android.widget.LinearLayout layoutBottom
        , android.widget.ProgressBar pb
        , android.widget.SeekBar sb
        , android.widget.TextView tvCurrent
        , android.widget.TextView tvTotal
        , com.tencent.rtmp.ui.TXCloudVideoView videoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.ivPlay = ivPlay;
        this.layoutBottom = layoutBottom;
        this.pb = pb;
        this.sb = sb;
        this.tvCurrent = tvCurrent;
        this.tvTotal = tvTotal;
        this.videoView = videoView;
    }

    @NonNull
    public static TelderoViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a non-null root and attachToRoot false, the parent only supplies layout parameters,
        // and the caller adds the returned binding's root view itself.
        return DataBindingUtil.<TelderoViewVideoPlayerBinding>inflate(inflater, R.layout.teldero_view_video_player, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout parameters are applied until the caller
        // adds the root view somewhere.
        return DataBindingUtil.<TelderoViewVideoPlayerBinding>inflate(inflater, R.layout.teldero_view_video_player, null, false, bindingComponent);
    }

    public static TelderoViewVideoPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoViewVideoPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Maps an existing hierarchy by layout id, so the view passed in must be the root of a
        // teldero_view_video_player inflation.
        return (TelderoViewVideoPlayerBinding) bind(bindingComponent, view, R.layout.teldero_view_video_player);
    }
}
