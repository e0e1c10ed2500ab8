// Replaces X5WebView of YCWebView (com.ycbjie.webviewlib), which no registry serves.
// An X5 (com.tencent.smtt.sdk) WebView with JavaScript on, a plain X5WebViewClient and its own X5WebChromeClient,
// whose InterWebListener the caller sets through getX5WebChromeClient().
package com.ycbjie.webviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    private X5WebChromeClient x5WebChromeClient;

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        x5WebChromeClient = new X5WebChromeClient();
        setWebChromeClient(x5WebChromeClient);
        setWebViewClient(new X5WebViewClient(this, context));
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return x5WebChromeClient;
    }

    /** true draws the page in a hardware layer, false in none. */
    public void setOpenLayerType(boolean open) {
        setLayerType(open ? View.LAYER_TYPE_HARDWARE : View.LAYER_TYPE_NONE, null);
    }
}
