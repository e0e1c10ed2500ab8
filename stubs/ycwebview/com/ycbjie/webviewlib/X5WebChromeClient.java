// Replaces X5WebChromeClient of YCWebView (com.ycbjie.webviewlib), which no registry serves.
// The chrome client an X5WebView installs on itself: passes load progress and the page title to the InterWebListener.
package com.ycbjie.webviewlib;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class X5WebChromeClient extends WebChromeClient {

    private InterWebListener webListener;

    public void setWebListener(InterWebListener webListener) {
        this.webListener = webListener;
    }

    InterWebListener getWebListener() {
        return webListener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webListener != null) {
            webListener.startProgress(newProgress);
            if (newProgress >= 100) {
                webListener.hindProgressBar();
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (webListener != null && title != null) {
            webListener.showTitle(title);
        }
    }
}
