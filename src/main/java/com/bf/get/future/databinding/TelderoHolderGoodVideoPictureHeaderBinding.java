/*
 * Holds typed handles to the six views of the teldero_holder_good_video_picture_header layout and
 * the static ways to obtain them. The inflate overloads without a component fill in
 * DataBindingUtil's default component and delegate to the overloads that take one. Those overloads
 * have DataBindingUtil inflate the layout and return its binding. The bind overloads do the same
 * for a view that already exists. The layout declares no data variables, so callers work with the
 * views directly through the public final fields.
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
 * Binding for layout teldero_holder_good_video_picture_header.
 */
public abstract class TelderoHolderGoodVideoPictureHeaderBinding extends ViewDataBinding {

    /**
     * Like every view field here, it is assigned once in the constructor from the subclass's
     * resolved array and never reassigned.
     */
    @NonNull
    public final android.widget.ImageView ivSellOut;
    @NonNull
    public final android.widget.TextView tvNumber;
    @NonNull
    public final android.widget.TextView tvPicture;
    @NonNull
    public final android.widget.TextView tvVideo;
    @NonNull
    public final android.widget.LinearLayout vgVideo;
    /**
     * Support-library ViewPager found by the id vp.
     */
    @NonNull
    public final android.support.v4.view.ViewPager vp;

    /**
     * Parameters are in alphabetical field order, not slot order; for example, ivSellOut comes
     * first but is read from slot 2 of the subclass's array.
     */
    protected TelderoHolderGoodVideoPictureHeaderBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivSellOut
        , android.widget.TextView tvNumber
        , android.widget.TextView tvPicture
        , android.widget.TextView tvVideo
        , android.widget.LinearLayout vgVideo
        , android.support.v4.view.ViewPager vp
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSellOut = ivSellOut;
        this.tvNumber = tvNumber;
        this.tvPicture = tvPicture;
        this.tvVideo = tvVideo;
        this.vgVideo = vgVideo;
        this.vp = vp;
    }

    @NonNull
    public static TelderoHolderGoodVideoPictureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the inflated layout is added to root; with false, root only supplies
     * layout params.
     */
    @NonNull
    public static TelderoHolderGoodVideoPictureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodVideoPictureHeaderBinding>inflate(inflater, R.layout.teldero_holder_good_video_picture_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodVideoPictureHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, leaving the root view detached and without a container's layout
     * params.
     */
    @NonNull
    public static TelderoHolderGoodVideoPictureHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderGoodVideoPictureHeaderBinding>inflate(inflater, R.layout.teldero_holder_good_video_picture_header, null, false, bindingComponent);
    }

    public static TelderoHolderGoodVideoPictureHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root view of this layout; the cast narrows the general binding that the lookup
     * returns.
     */
    public static TelderoHolderGoodVideoPictureHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderGoodVideoPictureHeaderBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_video_picture_header);
    }
}
