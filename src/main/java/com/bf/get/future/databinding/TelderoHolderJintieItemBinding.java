/*
 * Declares the typed binding for the jintie item holder layout. Its four public text views
 * (number, status, time, title) are filled in by holder code outside this class. Instances come
 * from the inflate overloads or from bind on an existing root, all routed through DataBindingUtil
 * with the layout id, which produces the concrete subclass. Overloads that lack a component use
 * the default component.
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
 * Binding for layout teldero_holder_jintie_item.
 */
public abstract class TelderoHolderJintieItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvNumber;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * The concrete subclass passes its mapped views in this parameter order. Swapping two TextView
     * arguments would compile but would wire the wrong views to the fields.
     */
    protected TelderoHolderJintieItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvNumber
        , android.widget.TextView tvStatus
        , android.widget.TextView tvTime
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvNumber = tvNumber;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TelderoHolderJintieItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderJintieItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into root when attachToRoot is true; otherwise root only supplies layout
        // parameters, and it may be null.
        return DataBindingUtil.<TelderoHolderJintieItemBinding>inflate(inflater, R.layout.teldero_holder_jintie_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderJintieItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderJintieItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, so the caller adds the returned root to a hierarchy.
        return DataBindingUtil.<TelderoHolderJintieItemBinding>inflate(inflater, R.layout.teldero_holder_jintie_item, null, false, bindingComponent);
    }

    public static TelderoHolderJintieItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderJintieItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view has to be the root of this layout; the result is narrowed by the cast.
        return (TelderoHolderJintieItemBinding) bind(bindingComponent, view, R.layout.teldero_holder_jintie_item);
    }
}
