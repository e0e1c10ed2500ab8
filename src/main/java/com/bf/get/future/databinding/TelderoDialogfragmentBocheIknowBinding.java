/*
 * Declares the typed view handles for layout teldero_dialogfragment_boche_iknow and the static
 * ways to obtain them. Every inflate overload ends in DataBindingUtil.inflate with this layout's
 * id. Both bind overloads end in ViewDataBinding.bind, which uses the same id to choose the
 * concrete binding. The shorter overloads only fill in the default DataBindingComponent, which is
 * null when none has been set.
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
 * Binding for layout teldero_dialogfragment_boche_iknow.
 */
public abstract class TelderoDialogfragmentBocheIknowBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout content;
    @NonNull
    public final android.widget.TextView tvKnow;

    /**
     * Protected, so only a generated subclass builds it; that subclass passes the views it found
     * by id, and they are kept as the public fields.
     */
    protected TelderoDialogfragmentBocheIknowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout content
        , android.widget.TextView tvKnow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.tvKnow = tvKnow;
    }

    @NonNull
    public static TelderoDialogfragmentBocheIknowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoDialogfragmentBocheIknowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoDialogfragmentBocheIknowBinding>inflate(inflater, R.layout.teldero_dialogfragment_boche_iknow, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoDialogfragmentBocheIknowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoDialogfragmentBocheIknowBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and attachToRoot false, so no parent layout params are applied and
        // the caller must add the returned root view to a hierarchy itself.
        return DataBindingUtil.<TelderoDialogfragmentBocheIknowBinding>inflate(inflater, R.layout.teldero_dialogfragment_boche_iknow, null, false, bindingComponent);
    }

    public static TelderoDialogfragmentBocheIknowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoDialogfragmentBocheIknowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoDialogfragmentBocheIknowBinding) bind(bindingComponent, view, R.layout.teldero_dialogfragment_boche_iknow);
    }
}
