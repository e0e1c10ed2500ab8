/*
 * Shows an H5 page in an X5 WebView and decides, URL by URL, whether the page loads in place or
 * goes to another app. Callers start it through `forward`, which passes the address in the extras
 * under "h5Url". `initData` reads that address, configures the WebView and loads it, then loads
 * the launching intent's data URI if there is one. Both `shouldOverrideUrlLoading` overloads of
 * the inner client pass through to `doOverrideUrlLoad`, which picks the outcome from the URL's
 * prefix. Page titles reported by the chrome client become the screen title.
 */
package com.teldero.main.ui.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;

import com.bf.get.future.R;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.ycbjie.webviewlib.InterWebListener;
import com.ycbjie.webviewlib.X5WebView;
import com.ycbjie.webviewlib.X5WebViewClient;

public class HWebActivity extends TelderoBaseActivity {
    private String h5Url;
    private X5WebView webView;

    /**
     * The key written here has to match the one `initData` reads; with a different key the page
     * would load a null address.
     */
    public static void forward(String h5Url) {
        Bundle extras = new Bundle();
        extras.putString("h5Url", h5Url);
        ActivityUtils.startActivity(extras, HWebActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h_web);
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webView);
    }

    @Override
    public void initData() {
        // If the activity is started without extras, `h5Url` stays null and that null is what gets
        // passed to `loadUrl`.
        if (null != getIntent() && null != getIntent().getExtras()) {
            h5Url = getIntent().getExtras().getString("h5Url");
        }
        /** 硬件加速器的使用 */
        try {
            // Passing the same value as both flags and mask sets just that bit and leaves the
            // window's other flags as they were.
            getWindow().setFlags(
                    0x1000000,
                    0x1000000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        /** WebView配置 */
        webView.getSettings().setDomStorageEnabled(true); // 开启本地DOM存储
        webView.getSettings().setDatabaseEnabled(true); // 开启数据库存储
        // 8 * 1024 * 1024 is 8,388,608 bytes.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024); // 设置缓存大小，8M
        webView.getSettings().setAppCacheEnabled(true); // 开启缓存机制
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过js打开新窗口
        webView.setOpenLayerType(false);

        /** WebViewClient配置 */
        webView.setWebViewClient(new HX5WebViewClient(webView, this));
        /** WebChromeClient配置 */
        webView.getX5WebChromeClient().setWebListener(new InterWebListener() {
            @Override
            public void startProgress(int newProgress) {

            }

            @Override
            public void hindProgressBar() {

            }

            @Override
            public void showErrorView(int type) {

            }

            @Override
            public void showTitle(String title) {
                /** 设置标题 */
                if (!title.isEmpty()) {
                    setCommonTitle(title);
                }
            }
        });
        /** 允许加载混合内容 */
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        /** 取消图片禁止加载 */
        webView.getSettings().setBlockNetworkImage(false);
        /** 加载H5地址 */
        webView.loadUrl(h5Url);
        /** h5处理外部应用调取 */
        getDataFromBrowser(getIntent());
    }

    /**
     * A non-static inner class, so it can reach the enclosing activity's `doOverrideUrlLoad`.
     */
    class HX5WebViewClient extends X5WebViewClient {
        public HX5WebViewClient(WebView webView, Context context) {
            super(webView, context);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView1, String s) {
            return doOverrideUrlLoad(webView1, s);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView1, WebResourceRequest webResourceRequest) {
            // A missing request or URL becomes "", and `doOverrideUrlLoad` returns true for "" (no
            // prefix matches and it does not start with "http"), so the load is suppressed.
            String url = "";
            if (null != webResourceRequest && null != webResourceRequest.getUrl()) {
                url = webResourceRequest.getUrl().toString();
            }
            return doOverrideUrlLoad(webView1, url);
        }
    }

    /** h5处理外部应用调取 */
    private void getDataFromBrowser(Intent intent) {
        // The whole URI string is loaded, whatever its scheme; a parse or load exception is only
        // printed.
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                String url = uri.toString();
                webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 特殊处理微信H5支付页面 */
    public boolean isWXH5Pay(String str) {
        // `doOverrideUrlLoad` rejects null before calling this, so only the empty string needs
        // handling here.
        if(str.isEmpty()){
            return false;
        }
        return str.startsWith("https://wx.tenpay.com");
    }

    public boolean doOverrideUrlLoad(WebView view, String url) {
        TelderoLogger.d("click#CJLL__", "url = " + url);
        if (url == null) return false;
        /** 微信支付 */
        if (url.startsWith("weixin://wap/pay?")
                || url.startsWith("weixin")
                || url.startsWith("wechat")) {
            try {
                // ACTION_VIEW goes to whatever app claims this scheme. If none does,
                // `startActivity` throws, the toast is shown, and true is still returned, so the
                // WebView never tries the URL.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("未检测到微信客户端，请安装后重试。");
            }
            return true;
        } else if (url.startsWith("alipays:")
                || url.startsWith("alipay")) {
            /** 支付宝支付 */
            try {
                // If no app handles the scheme, the exception path shows a dialog whose positive
                // button opens a download page in a browser, while the negative button only
                // dismisses it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                /** 防止未安装支付宝而抛异常 */
                new AlertDialog.Builder(HWebActivity.this).setMessage("未检测到支付宝客户端，请安装后重试。")
                        .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
            }
            return true;
        } else if (isWXH5Pay(url)) {
            // False lets the WebView load this payment page itself instead of handing it off.
            return false;
        } else if (url.startsWith("http://wx.tenpay") || url.startsWith("https://wx.tenpay")) {
            /** 交给外部应用打开 */
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String scheme = uri.getScheme();
            if (url.contains("mall.example/shop/index/login/download.htm")
                    || url.startsWith("superflow")) {
                TelderoLogger.d("click#CJLL", "url = " + url + " , host = " + host + " , scheme = " + scheme);
                if (AppUtils.isAppInstalled("com.superflow.suoweilai")) {
                    AppUtils.launchApp("com.superflow.suoweilai");
                    return true;
                } else {
                    ToastUtils.showShort("暂未安装app");
                }
                return false;
            }
            /** 非http链接不在WebView中加载 */
            return !url.startsWith("http") && !url.startsWith("https");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }
}
