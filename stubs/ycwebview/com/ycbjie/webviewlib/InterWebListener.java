// Replaces InterWebListener of YCWebView (com.ycbjie.webviewlib), which no registry serves.
// Told by X5WebView's clients about a page: load progress, the end of loading, an error, the page title.
package com.ycbjie.webviewlib;

public interface InterWebListener {

    /** A network or HTTP error while loading. */
    int NET_ERROR = 1001;

    void startProgress(int newProgress);

    void hindProgressBar();

    void showErrorView(int type);

    void showTitle(String title);
}
