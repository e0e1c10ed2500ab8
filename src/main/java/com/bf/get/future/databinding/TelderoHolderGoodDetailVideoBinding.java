/*
 * Abstract binding that exposes the TelderoVideoPlayer of the video layout along with static
 * factories. The component-less inflate and bind overloads look up DataBindingUtil's default
 * component and delegate, so every path reaches DataBindingUtil or the base bind with this
 * layout's resource id.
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
 * Binding for layout teldero_holder_good_detail_video.
 */
public abstract class TelderoHolderGoodDetailVideoBinding extends ViewDataBinding {

    /**
     * Final reference set by the constructor.
     */
    @NonNull
    public final com.teldero.main.common.videoplayer.TelderoVideoPlayer player;

    protected TelderoHolderGoodDetailVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.teldero.main.common.videoplayer.TelderoVideoPlayer player
    ) {
        // The base sizes its table of field observers from _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        this.player = player;
    }

    @NonNull
    public static TelderoHolderGoodDetailVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodDetailVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether root adopts the view or only lends layout parameters.
        return DataBindingUtil.<TelderoHolderGoodDetailVideoBinding>inflate(inflater, R.layout.teldero_holder_good_detail_video, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodDetailVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation: the caller adds the returned root view where needed.
        return DataBindingUtil.<TelderoHolderGoodDetailVideoBinding>inflate(inflater, R.layout.teldero_holder_good_detail_video, null, false, bindingComponent);
    }

    public static TelderoHolderGoodDetailVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderGoodDetailVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id chooses the binding class, so the cast is valid only for views from this
        // layout.
        return (TelderoHolderGoodDetailVideoBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_detail_video);
    }
}
