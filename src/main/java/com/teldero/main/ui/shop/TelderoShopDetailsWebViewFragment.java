/*
 * Shows a goods description page in a WebView inside the shop details screen, taking the goods
 * data from the host TelderoShopDetailsActivity. onResume looks up the view, reads the goods type
 * argument and the data, and loads the page once when the fragment is visible and nothing is
 * loaded yet. setUserVisibleHint blanks the page when hidden and reloads it when shown again.
 * dealUrl appends plat and token query parameters before loading, and onDestroy tears the WebView
 * down.
 */
package com.teldero.main.ui.shop;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bf.get.future.R;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.base.TelderoBaseFragment;
import com.jaltato.l.L;
import com.jaltato.log.XLog;

@SuppressLint("ValidFragment")
public class TelderoShopDetailsWebViewFragment extends TelderoBaseFragment {

    private WebView webviewGoodsdesc;
    TelderoShopDetails.DataBean.Info indata;
    /**
     * Read from the arguments in onResume; 1 selects descurl, and any other value, including the
     * default 0, selects goodsdesc.
     */
    private int goodsType;

    /**
     * Keeping the type in the arguments Bundle lets it survive the framework re-creating the
     * fragment.
     */
    public static TelderoShopDetailsWebViewFragment newInstance(int type) {
        TelderoShopDetailsWebViewFragment f = new TelderoShopDetailsWebViewFragment();
        Bundle b = new Bundle();
        b.putInt("goodsType", type);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_shop_details_webview_fragment);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    // 拼接平台标识，并在缺少 token 时追加用户 token
    private String dealUrl(String url) {

        // Expects a non-null url, as both callers check. Example with token T: "h/p" becomes
        // "h/p?plat=1&token=T", and "h/p?a=2" becomes "h/p?a=2&plat=1&token=T". The token test
        // matches the substring anywhere, so a URL already containing "token" gets none appended.
        if (!url.contains("?")) {
            url = url + "?";
        }
        if (url.endsWith("?")) {
            url = url + "plat=1";
        } else {
            url = url + "&plat=1";
        }
        if (!url.contains("token")) {
            url = url + "&token=" + getUserInfo().getToken();
        }
        return url;
    }

    private void initWebview() {
        webviewGoodsdesc.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself instead of passing it to
                // another app; the overload below does the same for newer API levels.
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // On a certificate error the load is cancelled rather than continued.
                handler.cancel();
            }

        });

        webviewGoodsdesc.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                L.GL.i("progress:%d", newProgress);
            }
        });
        // Both branches skip loading when the data, the goods or the chosen URL field is null.
        if (goodsType == 1) {
            if (indata != null && indata.getGoods() != null && indata.getGoods().getDescurl() != null) {
                String url = dealUrl(indata.getGoods().getDescurl());
                XLog.i("good detail url %s", indata.getGoods().getDescurl());
                webviewGoodsdesc.loadUrl(url);
            }
        } else {
            if (indata != null && indata.getGoods() != null && indata.getGoods().getGoodsdesc() != null) {
                String url = dealUrl(indata.getGoods().getGoodsdesc());
                XLog.i("good detail url %s", indata.getGoods().getGoodsdesc());
                webviewGoodsdesc.loadUrl(url);
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The view, type and data are refreshed on every resume. The host must be a
        // TelderoShopDetailsActivity, or the cast fails.
        goodsType = getArguments().getInt("goodsType", 0);
        webviewGoodsdesc = (WebView) findViewById(R.id.webview_goodsdesc);
        indata = ((TelderoShopDetailsActivity) getActivity()).infoData;
        webviewGoodsdesc.resumeTimers();
        // getUrl is null only before any load, so this loads once; after the page has been blanked
        // the URL is about:blank, and reloading is left to setUserVisibleHint(true).
        if (getUserVisibleHint() && indata != null && webviewGoodsdesc.getUrl() == null) {
            ((TelderoShopDetailsActivity) getActivity()).initWebview(webviewGoodsdesc);
            initWebview();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can run before onResume, when the WebView is still null. In that case onResume
        // loads the page.
        if (!isVisibleToUser) {
            if (webviewGoodsdesc != null) {
                webviewGoodsdesc.stopLoading();
                webviewGoodsdesc.clearHistory();
                webviewGoodsdesc.clearCache(true);
                webviewGoodsdesc.loadUrl("about:blank");
            }

        } else if (webviewGoodsdesc != null && indata != null) {
            ((TelderoShopDetailsActivity) getActivity()).initWebview(webviewGoodsdesc);
            initWebview();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webviewGoodsdesc != null) {
            webviewGoodsdesc.stopLoading();
            webviewGoodsdesc.clearHistory();
            webviewGoodsdesc.clearCache(true);
            // This starts with the same teardown used when the tab is hidden, then releases the WebView.
            webviewGoodsdesc.loadUrl("about:blank");
            if (webviewGoodsdesc.getParent() instanceof ViewGroup) {
                ((ViewGroup) webviewGoodsdesc.getParent()).removeView(webviewGoodsdesc);
            }
            // The view is detached from its parent before destroy; nulling the field afterwards
            // makes later setUserVisibleHint calls skip it.
            webviewGoodsdesc.destroy();
            webviewGoodsdesc = null;
        }
    }
}
