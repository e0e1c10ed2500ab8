/*
 * Abstract binding that exposes a TelderoRatingBar, a RecyclerView and a comment-level TextView
 * from the evaluate-tags layout, plus static inflate and bind helpers. The helpers without a
 * component supply DataBindingUtil's default and forward, so only the overloads that take one name
 * the layout or call the base bind.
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
 * Binding for layout teldero_holder_good_evaluate_tags.
 */
public abstract class TelderoHolderGoodEvaluateTagsBinding extends ViewDataBinding {

    /**
     * The three view fields are final and set only by the constructor.
     */
    @NonNull
    public final com.teldero.main.view.TelderoRatingBar rb;
    @NonNull
    public final android.support.v7.widget.RecyclerView rcv;
    @NonNull
    public final android.widget.TextView tvCommentLevel;

    protected TelderoHolderGoodEvaluateTagsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.teldero.main.view.TelderoRatingBar rb
        , android.support.v7.widget.RecyclerView rcv
        , android.widget.TextView tvCommentLevel
    ) {
        // Parameters arrive in the order rb, rcv, tvCommentLevel, and a subclass must pass its
        // views in that order.
        super(_bindingComponent, _root, _localFieldCount);
        this.rb = rb;
        this.rcv = rcv;
        this.tvCommentLevel = tvCommentLevel;
    }

    @NonNull
    public static TelderoHolderGoodEvaluateTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodEvaluateTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot true adds the view to root. False only borrows root's layout parameters.
        return DataBindingUtil.<TelderoHolderGoodEvaluateTagsBinding>inflate(inflater, R.layout.teldero_holder_good_evaluate_tags, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoHolderGoodEvaluateTagsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TelderoHolderGoodEvaluateTagsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation returns a detached tree.
        return DataBindingUtil.<TelderoHolderGoodEvaluateTagsBinding>inflate(inflater, R.layout.teldero_holder_good_evaluate_tags, null, false, bindingComponent);
    }

    public static TelderoHolderGoodEvaluateTagsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TelderoHolderGoodEvaluateTagsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast is valid only for a view inflated from this layout, since the layout id picks
        // the class.
        return (TelderoHolderGoodEvaluateTagsBinding) bind(bindingComponent, view, R.layout.teldero_holder_good_evaluate_tags);
    }
}
