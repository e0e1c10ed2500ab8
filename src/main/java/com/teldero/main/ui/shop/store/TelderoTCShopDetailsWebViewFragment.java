/*
 * Goods description tab of the shop details screen: a WebView that loads a description URL from
 * the host TelderoTCShopDetailsActivity with the user's token appended. On each resume it finds
 * the WebView, lets the host configure it, copies the host's infoData and loads the page.
 * Visibility changes blank the page when it is hidden and load it again when it is shown. The
 * fragment must live inside TelderoTCShopDetailsActivity, since it casts its activity to that
 * class.
 */
package com.teldero.main.ui.shop.store;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoFinalData;
import com.teldero.main.entity.shop.TelderoShopDetails;
import com.teldero.main.ui.base.TelderoBaseFragment;

@SuppressLint("ValidFragment")
public class TelderoTCShopDetailsWebViewFragment extends TelderoBaseFragment {

    private WebView webviewGoodsdesc;
    private TelderoShopDetails.DataBean.Info indata;
    private int goodsType;

    /**
     * The type travels in the arguments Bundle so it survives re-creation. onResume reads it back,
     * so the fragment must be built here rather than with the bare constructor.
     */
    public static TelderoTCShopDetailsWebViewFragment newInstance(int type) {
        TelderoTCShopDetailsWebViewFragment fragment = new TelderoTCShopDetailsWebViewFragment();
        Bundle menuBundle = new Bundle();
        menuBundle.putInt("goodsType", type);
        fragment.setArguments(menuBundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View globalView = super.onCreateView(inflater, container, savedInstanceState, R.layout.teldero_shop_details_webview_fragment);
        return globalView;
    }

    /**
     * Empty: setup happens in onResume instead.
     */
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

    private void initWebview() {
        // goodsType 1 loads descurl; any other value, including the default 0, loads goodsdesc.
        // Nothing loads when the info, its goods or the chosen URL is null.
        if (goodsType == 1) {
            if (indata != null && indata.getGoods() != null && indata.getGoods().getDescurl() != null) {
                // A URL that already has a query, such as page?id=5, gets WEBURL_ADD_PLAT before
                // the token; one without "?" gets WEBURL_ADD_PLAT_QUESTION instead.
                if (indata.getGoods().getDescurl().contains("?")) {
                    webviewGoodsdesc.loadUrl(indata.getGoods().getDescurl() + TelderoFinalData.WEBURL_ADD_PLAT + getUserInfo().getToken());
                } else {
                    webviewGoodsdesc.loadUrl(indata.getGoods().getDescurl() + TelderoFinalData.WEBURL_ADD_PLAT_QUESTION + getUserInfo().getToken());
                }
            }
        } else {
            if (indata != null && indata.getGoods() != null && indata.getGoods().getGoodsdesc() != null) {
                if (indata.getGoods().getGoodsdesc().contains("?")) {
                    webviewGoodsdesc.loadUrl(indata.getGoods().getGoodsdesc() + TelderoFinalData.WEBURL_ADD_PLAT + getUserInfo().getToken());
                } else {
                    webviewGoodsdesc.loadUrl(indata.getGoods().getGoodsdesc() + TelderoFinalData.WEBURL_ADD_PLAT_QUESTION + getUserInfo().getToken());
                }
            }
        }

        webviewGoodsdesc.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("?")) {
                    view.loadUrl(url + TelderoFinalData.WEBURL_ADD_PLAT + getUserInfo().getToken());
                } else {
                    view.loadUrl(url + TelderoFinalData.WEBURL_ADD_PLAT_QUESTION + getUserInfo().getToken());
                }
                return true;
            }
        });

        // This client replaces the one above, so links load in the WebView unchanged
        webviewGoodsdesc.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // getArguments returns null for an instance not made through newInstance, and that would
        // throw here.
        goodsType = getArguments().getInt("goodsType", 0);
        webviewGoodsdesc = (WebView) findViewById(R.id.webview_goodsdesc);
        ((TelderoTCShopDetailsActivity) getActivity()).initWebview(webviewGoodsdesc);
        // Copied from the host on every resume, so later changes to the host's infoData show up
        // after the next resume.
        indata = ((TelderoTCShopDetailsActivity) getActivity()).infoData;
        initWebview();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding stops the load, drops the history and cache, and blanks the page. pauseTimers
        // applies to every WebView in the process, not only this one.
        if (!isVisibleToUser) {
            if (webviewGoodsdesc != null) {
                webviewGoodsdesc.stopLoading();
                webviewGoodsdesc.clearHistory();
                webviewGoodsdesc.clearCache(true);
                webviewGoodsdesc.loadUrl("about:blank");
                webviewGoodsdesc.pauseTimers();
            }
        } else {
            // Both fields stay null until the first onResume, so becoming visible before that
            // loads nothing.
            if (webviewGoodsdesc != null && indata != null) {
                ((TelderoTCShopDetailsActivity) getActivity()).initWebview(webviewGoodsdesc);
                initWebview();
            }
        }
    }

}
