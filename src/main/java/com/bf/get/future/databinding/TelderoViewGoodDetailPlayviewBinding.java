/*
 * Exposes the ImageView ivClose and the TelderoPlayerView player of layout
 * teldero_view_good_detail_playview as public fields. It provides static ways to inflate that
 * layout or to bind a view already built from it. Overloads lacking a component supply
 * DataBindingUtil.getDefaultComponent(). Every path uses
 * R.layout.teldero_view_good_detail_playview, which is why the result can be cast to this type.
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
 * Binding for layout teldero_view_good_detail_playview.
 */
public abstract class TelderoViewGoodDetailPlayviewBinding extends ViewDataBinding {

    /**
     * Non-null and final: it always holds the view handed to the constructor.
     */
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final com.teldero.main.view.player.TelderoPlayerView player;

    /**
     * Only subclasses construct this; they pass in the two views found in the tree and the number
     * of observable fields to track.
     */
    protected TelderoViewGoodDetailPlayviewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , com.teldero.main.view.player.TelderoPlayerView player
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.player = player;
    }

    /**
     * attachToRoot decides whether the inflated tree becomes a child of root or only borrows its
     * layout parameters.
     */
    @NonNull
    public static TelderoViewGoodDetailPlayviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoViewGoodDetailPlayviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoViewGoodDetailPlayviewBinding>inflate(inflater, R.layout.teldero_view_good_detail_playview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoViewGoodDetailPlayviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent; the root view stays detached until the caller adds it.
     */
    @NonNull
    public static TelderoViewGoodDetailPlayviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoViewGoodDetailPlayviewBinding>inflate(inflater, R.layout.teldero_view_good_detail_playview, null, false, bindingComponent);
    }

    public static TelderoViewGoodDetailPlayviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from teldero_view_good_detail_playview for this cast to succeed.
     */
    public static TelderoViewGoodDetailPlayviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoViewGoodDetailPlayviewBinding) bind(bindingComponent, view, R.layout.teldero_view_good_detail_playview);
    }
}
