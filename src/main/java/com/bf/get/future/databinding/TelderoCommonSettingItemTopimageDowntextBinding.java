/*
 * Exposes the image and title views of the teldero_common_setting_item_topimage_downtext layout
 * and the entry points that create a binding for it. Overloads without a binding component pass
 * DataBindingUtil's default one to the overload that names this layout id. The two-argument
 * inflate builds a detached hierarchy, and the bind pair wraps a view that already exists.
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
 * Binding for layout teldero_common_setting_item_topimage_downtext.
 */
public abstract class TelderoCommonSettingItemTopimageDowntextBinding extends ViewDataBinding {

    /**
     * Filled from slot 1 of the concrete subclass's view array. It is final, so it always refers
     * to the view from one inflation.
     */
    @NonNull
    public final android.widget.ImageView ivFlag;
    /**
     * Filled from slot 2. The layout binds no variables, so callers set its text directly.
     */
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The concrete subclass passes zero observable slots along with the two views it found.
     */
    protected TelderoCommonSettingItemTopimageDowntextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivFlag
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFlag = ivFlag;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the default component. When attachToRoot is true the views join root; when it is false,
     * root only lends layout parameters.
     */
    @NonNull
    public static TelderoCommonSettingItemTopimageDowntextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The generic type argument fixes the result to this binding type.
     */
    @NonNull
    public static TelderoCommonSettingItemTopimageDowntextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoCommonSettingItemTopimageDowntextBinding>inflate(inflater, R.layout.teldero_common_setting_item_topimage_downtext, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoCommonSettingItemTopimageDowntextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Has no parent and never attaches, so the caller adds the returned root.
     */
    @NonNull
    public static TelderoCommonSettingItemTopimageDowntextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoCommonSettingItemTopimageDowntextBinding>inflate(inflater, R.layout.teldero_common_setting_item_topimage_downtext, null, false, bindingComponent);
    }

    public static TelderoCommonSettingItemTopimageDowntextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view came from this layout.
     */
    public static TelderoCommonSettingItemTopimageDowntextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoCommonSettingItemTopimageDowntextBinding) bind(bindingComponent, view, R.layout.teldero_common_setting_item_topimage_downtext);
    }
}
