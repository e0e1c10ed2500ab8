/*
 * Passes each scroll change of the WebView to one optional callback, after WebView's own handling.
 */
package com.teldero.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling to an OnScrollChangedCallback.
 */
public class TelderoObservableWebView extends WebView {

    /**
     * Null until set. Until then, scrolling reports nothing.
     */
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public TelderoObservableWebView(Context context) {
        super(context);
    }

    public TelderoObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelderoObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            // Only the new offsets in pixels are passed, and the old ones are dropped. A caller
            // that needs the direction must keep the last t itself: t = 300 after 250 means the
            // page moved down.
            mOnScrollChangedCallback.onWebViewScroll(l, t);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        /**
         * The page's new scroll position.
         */
        void onWebViewScroll(int l, int t);
    }
}
