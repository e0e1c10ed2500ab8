/*
 * Exposes the keyword EditText and TextView of R.layout.teldero_holder_search. It also holds an
 * ObservableString keyword that subclasses set through setKeyword. The static inflate and bind
 * overloads create or wrap the layout's view tree through DataBindingUtil, use the default
 * component when none is passed, and cast the result to this type.
 */
package com.bf.get.future.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.databinding.ObservableString;

public abstract class TelderoHolderSearchBinding extends ViewDataBinding {
    @NonNull
    public final EditText etKeyword;
    @NonNull
    public final TextView tvKeyword;
    @Bindable
    protected ObservableString mKeyword;

    /**
     * _localFieldCount comes from the subclass. Each view argument must be the view from
     * R.layout.teldero_holder_search with the matching id.
     */
    protected TelderoHolderSearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText etKeyword
        , TextView tvKeyword
    ) {
        super(_bindingComponent, _root,  _localFieldCount);
        this.etKeyword = etKeyword;
        this.tvKeyword = tvKeyword;
    }

    /**
     * Implementations store the keyword in mKeyword; null is accepted.
     */
    public abstract void setKeyword(@Nullable ObservableString keyword);
    @Nullable
    public ObservableString getKeyword() { return mKeyword; }

    @NonNull
    public static TelderoHolderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and keeps the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on this layout resolving to this binding type. With attachToRoot false,
        // the tree is not added to root.
        return (TelderoHolderSearchBinding)DataBindingUtil.inflate(inflater, R.layout.teldero_holder_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TelderoHolderSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the default component for the detached overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attach, so the caller must add the root view to a container itself.
        return (TelderoHolderSearchBinding)DataBindingUtil.inflate(inflater, R.layout.teldero_holder_search, null, false, bindingComponent);
    }
    /**
     * The view must come from R.layout.teldero_holder_search.
     */
    public static TelderoHolderSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TelderoHolderSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Passes the layout id with the view; the cast holds only for a view from this layout.
        return (TelderoHolderSearchBinding)bind(bindingComponent, view, R.layout.teldero_holder_search);
    }
}
