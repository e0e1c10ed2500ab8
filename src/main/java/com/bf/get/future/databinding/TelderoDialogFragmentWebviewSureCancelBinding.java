/*
 * Holds the five views of the teldero_dialog_fragment_webview_sure_cancel layout and builds
 * bindings for it. These are a content frame, a web view, a title and two action texts. Inflation
 * goes through DataBindingUtil with this layout id, using the default binding component unless one
 * is given. bind looks up the binding for a view already inflated from the layout. The class
 * declares no bindable variables, so callers drive the five views directly.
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
 * Binding for layout teldero_dialog_fragment_webview_sure_cancel.
 */
public abstract class TelderoDialogFragmentWebviewSureCancelBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor. Because the field is final, a binding always refers to the
     * views of a single inflation.
     */
    @NonNull
    public final android.widget.FrameLayout content;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvSure;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * The web view inflated with the layout. No variable feeds it, so callers load content into it
     * directly.
     */
    @NonNull
    public final android.webkit.WebView webview;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the views follow in the order the
     * concrete subclass casts them.
     */
    protected TelderoDialogFragmentWebviewSureCancelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout content
        , android.widget.TextView tvCancel
        , android.widget.TextView tvSure
        , android.widget.TextView tvTitle
        , android.webkit.WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.tvCancel = tvCancel;
        this.tvSure = tvSure;
        this.tvTitle = tvTitle;
        this.webview = webview;
    }

    /**
     * Uses the default component. attachToRoot decides whether the views are added to root or only
     * take its layout parameters.
     */
    @NonNull
    public static TelderoDialogFragmentWebviewSureCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * All parented inflation ends here; the generic type argument fixes the result type.
     */
    @NonNull
    public static TelderoDialogFragmentWebviewSureCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoDialogFragmentWebviewSureCancelBinding>inflate(inflater, R.layout.teldero_dialog_fragment_webview_sure_cancel, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TelderoDialogFragmentWebviewSureCancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Has no parent and does not attach, so the caller must place the returned root.
     */
    @NonNull
    public static TelderoDialogFragmentWebviewSureCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TelderoDialogFragmentWebviewSureCancelBinding>inflate(inflater, R.layout.teldero_dialog_fragment_webview_sure_cancel, null, false, bindingComponent);
    }

    public static TelderoDialogFragmentWebviewSureCancelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from teldero_dialog_fragment_webview_sure_cancel.
     */
    public static TelderoDialogFragmentWebviewSureCancelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (TelderoDialogFragmentWebviewSureCancelBinding) bind(bindingComponent, view, R.layout.teldero_dialog_fragment_webview_sure_cancel);
    }
}
