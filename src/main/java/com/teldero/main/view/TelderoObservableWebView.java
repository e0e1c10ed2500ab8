package com.teldero.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling to an OnScrollChangedCallback.
 */
public class TelderoObservableWebView extends WebView {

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
            mOnScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        /**
         * The scroll since the last call; the screens that listen do nothing with it by default.
         */
        default void onScroll(int dx, int dy) {
        }
    }
}
