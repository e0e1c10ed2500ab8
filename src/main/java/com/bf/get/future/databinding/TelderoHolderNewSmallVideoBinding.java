/*
 * Declares the binding for the teldero_holder_new_small_video layout: public final fields for nine
 * views and one observable variable, hasFirstGood. The concrete subclass supplies the views
 * through the protected constructor and implements setHasFirstGood. Callers get instances only
 * through the static inflate and bind factories, which all route to DataBindingUtil or the base
 * bind with this layout's resource id and either a given component or the default
 * DataBindingComponent.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.databinding.ObservableBoolean;

public abstract class TelderoHolderNewSmallVideoBinding extends ViewDataBinding {

    /**
     * Holds the observable last passed to setHasFirstGood; it is null until then, and only the
     * subclass writes it.
     */
    @Bindable
    protected ObservableBoolean mHasFirstGood;
    @NonNull
    public final ImageView ivGood;
    @NonNull
    public final ImageView ivPeople;
    @NonNull
    public final ImageView ivThumb;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvPeopleNum;
    @NonNull
    public final TextView tvPriceNow;
    @NonNull
    public final TextView tvPriceOld;
    @NonNull
    public final TextView tvTitle;
    /**
     * _localFieldCount is the number of observable slots the base class must track; it is passed
     * up before any view field is assigned.
     */
    protected TelderoHolderNewSmallVideoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivGood
        , ImageView ivPeople
        , ImageView ivThumb
        , TextView tvDesc
        , TextView tvName
        , TextView tvPeopleNum
        , TextView tvPriceNow
        , TextView tvPriceOld
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGood = ivGood;
        this.ivPeople = ivPeople;
        this.ivThumb = ivThumb;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvPeopleNum = tvPeopleNum;
        this.tvPriceNow = tvPriceNow;
        this.tvPriceOld = tvPriceOld;
        this.tvTitle = tvTitle;
    }
    /**
     * The implementation in this package registers the observable as well as storing it, so later
     * changes to its value mark the binding dirty without another call.
     */
    public abstract void setHasFirstGood(@Nullable ObservableBoolean HasFirstGood);
    @Nullable
    public ObservableBoolean getHasFirstGood() {
        return mHasFirstGood;
    }
    @NonNull
    public static TelderoHolderNewSmallVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderNewSmallVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout under root; the cast holds only while the layout is a data binding
        // layout that generates this class.
        return (TelderoHolderNewSmallVideoBinding)DataBindingUtil.<TelderoHolderNewSmallVideoBinding>inflate(inflater, R.layout.teldero_holder_new_small_video, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TelderoHolderNewSmallVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoHolderNewSmallVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a detached view whose XML layout params are
        // not applied until the caller adds it to a parent.
        return (TelderoHolderNewSmallVideoBinding)DataBindingUtil.<TelderoHolderNewSmallVideoBinding>inflate(inflater, R.layout.teldero_holder_new_small_video, null, false, bindingComponent);
    }
    /**
     * The view must be the root of teldero_holder_new_small_video.
     */
    public static TelderoHolderNewSmallVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TelderoHolderNewSmallVideoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Resolves the binding for view against this layout id through the base class's static
        // bind and casts it to this type.
        return (TelderoHolderNewSmallVideoBinding)bind(bindingComponent, view, R.layout.teldero_holder_new_small_video);
    }
}
