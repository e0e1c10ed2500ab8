/*
 * Shows a goods description page in a WebView inside the group shop details screen. Setup happens
 * in onResume rather than in the empty init methods: it reads goodsType from the arguments, lets
 * the host TelderoGroupShopDetailsActivity configure the WebView, takes the activity's infoData
 * and loads the URL. goodsType 1 loads the goods descurl and any other value loads goodsdesc, each
 * with platform parameters and the user's token appended. Becoming invisible tears the page down
 * to blank; becoming visible again reconfigures and reloads it.
 */
package com.teldero.main.ui.group;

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

/**
 * 图文描述
 */
@SuppressLint("ValidFragment")
public class TelderoGroupShopDetailsWebViewFragment extends TelderoBaseFragment {
    private WebView webviewGoodsdesc;

    private int goodsType;
    /**
     * Taken from the host activity in onResume and null until then. initWebview loads nothing
     * while this value, its goods or the chosen URL is null.
     */
    private TelderoShopDetails.DataBean.Info indata;

    public static TelderoGroupShopDetailsWebViewFragment newInstance(int goodsType) {
        TelderoGroupShopDetailsWebViewFragment fragment = new TelderoGroupShopDetailsWebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goodsType", goodsType);
        fragment.setArguments(bundle);
        return fragment;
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

    /**
     * Picks the suffix by whether the URL already has a query: with "?" it appends
     * WEBURL_ADD_PLAT, without it WEBURL_ADD_PLAT_QUESTION, and then the token. Example: a descurl
     * containing "?id=5" gets WEBURL_ADD_PLAT.
     */
    private void initWebview() {
        if (goodsType == 1) {
            if (null != indata && null != indata.getGoods() && null != indata.getGoods().getDescurl()) {
                if (indata.getGoods().getDescurl().contains("?")) {
                    webviewGoodsdesc.loadUrl(indata.getGoods().getDescurl() + TelderoFinalData.WEBURL_ADD_PLAT + getUserInfo().getToken());
                } else {
                    webviewGoodsdesc.loadUrl(indata.getGoods().getDescurl() + TelderoFinalData.WEBURL_ADD_PLAT_QUESTION + getUserInfo().getToken());
                }
            }
        } else {
            if (null != indata && null != indata.getGoods() && null != indata.getGoods().getGoodsdesc()) {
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
        // Returning false from both overloads lets the WebView load followed links itself.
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
        // With no argument, the default 0 sends initWebview to the goodsdesc branch.
        goodsType = getArguments().getInt("goodsType", 0);
        // The view is looked up on each resume. The host must be TelderoGroupShopDetailsActivity
        // for the casts below, and it configures the view before anything loads.
        webviewGoodsdesc = (WebView) findViewById(R.id.webview_goodsdesc);
        ((TelderoGroupShopDetailsActivity) getActivity()).initWebview(webviewGoodsdesc);
        indata = ((TelderoGroupShopDetailsActivity) getActivity()).infoData;
        initWebview();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // The hint can arrive before onResume has found the view, and a null view means there
            // is nothing to release.
            if (null == webviewGoodsdesc)
                return;
            //释放
            webviewGoodsdesc.stopLoading();

            webviewGoodsdesc.clearHistory();
            webviewGoodsdesc.clearCache(true);
            webviewGoodsdesc.loadUrl("about:blank");

            // pauseTimers acts on every WebView in the process, not only this one.
            webviewGoodsdesc.pauseTimers();
        } else {
            // Reloads only after onResume has supplied both the view and infoData.
            if (null != webviewGoodsdesc && null != indata) {
                ((TelderoGroupShopDetailsActivity) getActivity()).initWebview(webviewGoodsdesc);
                initWebview();
            }

        }

    }
}
