/*
 * Gives typed access to the portrait and play images and to the live and name TextViews of
 * teldero_holder_home_anchor, along with the standard inflate and bind helpers. Overloads without
 * a DataBindingComponent use DataBindingUtil's default component and delegate to the ones with it.
 * Those delegates ask DataBindingUtil to inflate the layout or find the binding for an existing
 * root view. No data variables exist, so callers fill the four views themselves through the public
 * fields.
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
 * Binding for layout teldero_holder_home_anchor.
 */
public abstract class TelderoHolderHomeAnchorBinding extends ViewDataBinding {

    /**
     * Like the other three view fields, it is final and filled once by the constructor from the
     * subclass's resolved array.
     */
    @NonNull
    public final android.widget.ImageView ivPlay;
    @NonNull
    public final android.widget.ImageView ivPortrait;
    @NonNull
    public final android.widget.TextView tvLive;
    @NonNull
    public final android.widget.TextView tvName;

    /**
     * Arguments arrive alphabetically (ivPlay, ivPortrait, tvLive, tvName), while the subclass
     * reads them from slots 2, 1, 3 and 4.
     */
    protected TelderoHolderHomeAnchorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivPlay
        , android.widget.ImageView ivPortrait
        , android.widget.TextView tvLive
        , android.widget.TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPlay = ivPlay;
        this.ivPortrait = ivPortrait;
        this.tvLive = tvLive;
        this.tvName = tvName;
    }

    @NonNull
    public static TelderoHolderHomeAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root lends only layout params and the new view is not added to it.
     */
    @NonNull
    public static TelderoHolderHomeAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderHomeAnchorBinding>inflate(inflater, R.layout.teldero_holder_home_anchor, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderHomeAnchorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing a null parent means the root is inflated detached and without a container's layout
     * params.
     */
    @NonNull
    public static TelderoHolderHomeAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoHolderHomeAnchorBinding>inflate(inflater, R.layout.teldero_holder_home_anchor, null, false, bindingComponent);
    }

    public static TelderoHolderHomeAnchorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The argument must be this layout's root view; the cast narrows the general binding that the
     * lookup returns.
     */
    public static TelderoHolderHomeAnchorBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoHolderHomeAnchorBinding) bind(bindingComponent, view, R.layout.teldero_holder_home_anchor);
    }
}
