/*
 * Gives screens typed access to the views of layout teldero_activity_bobao_select_express, either
 * by inflating that layout or by wrapping a view already inflated from it. The overloads without a
 * DataBindingComponent fill in DataBindingUtil's default component and defer to the overloads that
 * take one. Those pass the layout id to DataBindingUtil. The view fields are final, set once in
 * the constructor and never changed.
 */
package com.bf.get.future.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldero.main.common.refreshload.TelderoRefreshLoadLayout;

/**
 * Holds the five id'd views of layout teldero_activity_bobao_select_express: line, rcv, rll, title
 * and tvLetter. It declares no binding variables.
 */
public abstract class TelderoActivityBobaoSelectExpressBinding extends ViewDataBinding {
    @NonNull
    public final View line;
    @NonNull
    public final RecyclerView rcv;
    @NonNull
    public final TelderoRefreshLoadLayout rll;
    @NonNull
    public final View title;
    @NonNull
    public final TextView tvLetter;
    /**
     * Called only by subclasses, which must pass the views found in the layout in this order.
     * Swapping two views of the same type, such as line and title, would compile but wire the
     * wrong views.
     */
    protected TelderoActivityBobaoSelectExpressBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, android.view.View line, android.support.v7.widget.RecyclerView rcv, com.teldero.main.common.refreshload.TelderoRefreshLoadLayout rll, android.view.View title, android.widget.TextView tvLetter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.rcv = rcv;
        this.rll = rll;
        this.title = title;
        this.tvLetter = tvLetter;
    }
    @NonNull
    public static TelderoActivityBobaoSelectExpressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoActivityBobaoSelectExpressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TelderoActivityBobaoSelectExpressBinding>inflate(inflater, com.bf.get.future.R.layout.teldero_activity_bobao_select_express, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TelderoActivityBobaoSelectExpressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TelderoActivityBobaoSelectExpressBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TelderoActivityBobaoSelectExpressBinding>inflate(inflater, com.bf.get.future.R.layout.teldero_activity_bobao_select_express, null, false, bindingComponent);
    }
    /**
     * Wraps an existing view instead of inflating one, using the same default component as
     * inflate.
     */
    public static TelderoActivityBobaoSelectExpressBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TelderoActivityBobaoSelectExpressBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from teldero_activity_bobao_select_express.
        return (TelderoActivityBobaoSelectExpressBinding)bind(bindingComponent, view, com.bf.get.future.R.layout.teldero_activity_bobao_select_express);
    }
}
