/*
 * Shows a web page under a title in a dialog with a sure button and an optional cancel button, and
 * reports which button was pressed to the hosting activity. The factory methods store a
 * caller-chosen type, title, url, cancel flag and content size in the arguments. onViewCreated
 * reads them back, from saved state after recreation, sizes the content container, sets up the
 * WebView through initWebview and loads the url. Both buttons dismiss the dialog and pass the type
 * to the activity when it implements Listener. The WebView's timers follow onResume and onPause,
 * and onDestroyView detaches and destroys it.
 */
package com.teldero.main.ui.shop.dialogfragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bf.get.future.R;
import com.bf.get.future.databinding.TelderoDialogFragmentWebviewSureCancelBinding;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.ui.base.TelderoBaseBindingDialogFragment;
import com.teldero.main.util.TelderoResUtil;

/**
 * The type parameter is the generated binding for the layout that getLayoutRes names; its content,
 * webview, tvTitle, tvSure and tvCancel fields are used below.
 */
public class TelderoWebViewSureCancelDialogFragment extends TelderoBaseBindingDialogFragment<TelderoDialogFragmentWebviewSureCancelBinding> {
    /**
     * type is not interpreted here; it is only passed back to Listener so the activity can tell
     * its dialogs apart.
     */
    private int type;
    private String title;
    private String url;
    private boolean hideCancel;
    /**
     * width and height are pixel sizes for the content container, or MATCH_PARENT (-1) when the
     * dialog is built through createInstanceFullScreen.
     */
    private int width;
    private int height;
    private final String TAG = TelderoWebViewSureCancelDialogFragment.class.getName();

    private static final String KEY_TYPE = "key_type";
    private static final String KEY_TITLE = "key_title";
    private static final String KEY_URL = "key_url";
    private static final String KEY_HIDE_CANCEL = "key_hide_cancel";
    private static final String KEY_WIDTH = "key_width";
    private static final String KEY_HEIGHT = "key_height";

    public static TelderoWebViewSureCancelDialogFragment createInstance(int type, String title, String url){
        return createInstance(type, title, url, false);
    }

    public static TelderoWebViewSureCancelDialogFragment createInstance(int type, String title, String url, boolean hideCancel){
        // The default content size comes from the px643dp and px1024dp dimension resources, read
        // when the instance is created.
        return createInstance(type, title, url, hideCancel, TelderoResUtil.getDimension(R.dimen.px643dp), TelderoResUtil.getDimension(R.dimen.px1024dp));
    }

    public static TelderoWebViewSureCancelDialogFragment createInstanceFullScreen(int type, String title, String url, boolean hideCancel){
        // MATCH_PARENT for both sizes makes the content container fill the dialog window, whose
        // height onSetWindowHeight also sets to MATCH_PARENT.
        return createInstance(type, title, url, hideCancel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static TelderoWebViewSureCancelDialogFragment createInstance(int type, String title, String url, boolean hideCancel, int width, int height){
        TelderoWebViewSureCancelDialogFragment fragment = new TelderoWebViewSureCancelDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_URL, url);
        bundle.putBoolean(KEY_HIDE_CANCEL, hideCancel);
        bundle.putInt(KEY_WIDTH, width);
        bundle.putInt(KEY_HEIGHT, height);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.teldero_dialog_fragment_webview_sure_cancel;
    }

    @Override
    protected int getWindowAnimations() {
        return 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state is used instead of the arguments when present; onSaveInstanceState writes
        // every key read here, so a recreated dialog gets the same values.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        type = bundle.getInt(KEY_TYPE);
        title = bundle.getString(KEY_TITLE);
        url = bundle.getString(KEY_URL);
        hideCancel = bundle.getBoolean(KEY_HIDE_CANCEL);
        width = bundle.getInt(KEY_WIDTH);
        height = bundle.getInt(KEY_HEIGHT);

        // Only the content container is resized here; the window height comes separately from
        // onSetWindowHeight.
        ViewGroup.LayoutParams lp = binding.content.getLayoutParams();
        lp.width = width;
        lp.height = height;
        binding.content.setLayoutParams(lp);

        binding.tvTitle.setText(title);
        initWebview(binding.webview);
        binding.tvCancel.setVisibility(hideCancel ? View.GONE : View.VISIBLE);
        // dismiss() runs first, so the dialog closes even when the activity does not implement
        // Listener.
        binding.tvSure.setOnClickListener(v -> {
            dismiss();
            FragmentActivity activity = getActivity();
            if (activity instanceof Listener){
                ((Listener) activity).onClickWebViewDialogSure(type);
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            FragmentActivity activity = getActivity();
            if (activity instanceof Listener){
                ((Listener) activity).onClickWebViewDialogCancel(type);
            }
        });
        // Loaded last, once initWebview has set the clients and settings that must apply to the
        // first page.
        binding.webview.loadUrl(url);
    }

    @Override
    protected int onSetWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void initWebview(WebView webview) {
        WebSettings settings = webview.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        // From KitKat on, images load right away; on older versions they are held back until
        // onPageFinished turns them on, so the text shows first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            settings.setLoadsImagesAutomatically(true);
        }else {
            settings.setLoadsImagesAutomatically(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Pages loaded over HTTPS may not pull in HTTP subresources; this mode call exists
            // only from Lollipop on.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The progress callback only logs, and the page title is ignored because tvTitle shows the
        // title passed in.
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                TelderoLogger.d(TAG, "progress:" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
            }
        });
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                TelderoLogger.e(TAG, "onReceivedSslError");
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded again in this same WebView, so navigation stays inside the
                // dialog instead of passing the url to another app.
                view.loadUrl(url);
                //如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                TelderoLogger.d(TAG, "onPageStarted");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                TelderoLogger.d(TAG, "onPageFinished");
                // This is the second half of the pre-KitKat image delay: once the page has
                // finished, images are turned on.
                if (!webview.getSettings().getLoadsImagesAutomatically()){
                    webview.getSettings().setLoadsImagesAutomatically(true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // WebView timers are process-wide, so resumeTimers here pairs with pauseTimers in onPause;
        // without it, JavaScript timers in every WebView of the app would stay paused.
        binding.webview.resumeTimers();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TYPE, type);
        outState.putString(KEY_TITLE, title);
        outState.putString(KEY_URL, url);
        outState.putBoolean(KEY_HIDE_CANCEL, hideCancel);
        outState.putInt(KEY_WIDTH, width);
        outState.putInt(KEY_HEIGHT, height);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webview.pauseTimers();
    }

    @Override
    public void onDestroyView() {
        // The WebView is detached from its parent before destroy(), and its clients are cleared so
        // no callback reaches this fragment during teardown; all of this runs before
        // super.onDestroyView.
        binding.content.removeView(binding.webview);
        binding.webview.setWebViewClient(null);
        binding.webview.setWebChromeClient(null);
        binding.webview.stopLoading();
        binding.webview.clearHistory();
        binding.webview.clearCache(true);
        binding.webview.clearFormData();
        binding.webview.clearMatches();
        binding.webview.clearSslPreferences();
        binding.webview.removeAllViews();
        binding.webview.destroy();
        super.onDestroyView();
    }

    /**
     * Implemented by the hosting activity; each method receives the type given to createInstance.
     */
    public interface Listener{
        void onClickWebViewDialogSure(int type);
        void onClickWebViewDialogCancel(int type);
    }
}
