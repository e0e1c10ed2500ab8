// Replaces X5WebViewClient of YCWebView (com.ycbjie.webviewlib), which no registry serves.
// A web view client for an X5WebView: loads http(s) links in the view, hides the progress when a page is done and
// reports a main-frame load error to the view's InterWebListener.
package com.ycbjie.webviewlib;

import android.content.Context;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewClient extends WebViewClient {

    protected final Context context;
    private final WebView webView;

    public X5WebViewClient(WebView webView, Context context) {
        this.webView = webView;
        this.context = context;
    }

    private InterWebListener listener() {
        return webView instanceof X5WebView ? ((X5WebView) webView).getX5WebChromeClient().getWebListener() : null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return url == null || !(url.startsWith("http:") || url.startsWith("https:"));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request == null || request.getUrl() == null ? null : request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        InterWebListener listener = listener();
        if (listener != null) {
            listener.hindProgressBar();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        InterWebListener listener = listener();
        if (listener != null) {
            listener.showErrorView(InterWebListener.NET_ERROR);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        InterWebListener listener = listener();
        if (listener != null && request != null && request.isForMainFrame()) {
            listener.showErrorView(InterWebListener.NET_ERROR);
        }
    }
}
