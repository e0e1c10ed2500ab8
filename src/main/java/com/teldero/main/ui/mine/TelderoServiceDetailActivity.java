/*
 * Shows one consult service's web page, taken from the Serializable "service" extra, with the
 * service title in the title bar, a refresh icon and a contact action. While a page loads, the
 * refresh icon spins through showAnimation. The chrome client stops the spin once progress reaches
 * 100 or the web view has history. Each link is first offered to
 * TelderoClickEvent.conversionToActivity, and the back key walks back through the web history
 * before leaving the screen. The contact action chooses between a TelderoCustomService dialog and
 * a consult session, based on the user's getIs_skill_android value.
 */
package com.teldero.main.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.mine.TelderoConsultServiceListBean;
import com.teldero.main.entity.mine.TelderoServiceCardExtraBean;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.cservice.TelderoCustomService;
import com.teldero.main.util.TelderoExpJavaScriptInterface;
import com.teldero.main.view.TelderoObservableWebView;

public class TelderoServiceDetailActivity extends TelderoBaseActivity implements TelderoObservableWebView.OnScrollChangedCallback {

    private ImageView imageViewServiceRefresh;
    private TelderoObservableWebView webViewServiceContent;
    private TextView textViewServiceContact;
    private TelderoConsultServiceListBean.Service service;

    /**
     * The service must be Serializable to travel in the intent; initData reads it back under the
     * same "service" key.
     */
    public static void startServiceDetailActivity(Context activity, TelderoConsultServiceListBean.Service service) {
        Intent intent = new Intent(activity, TelderoServiceDetailActivity.class);
        intent.putExtra("service", service);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_activity_service_detail);
    }

    @Override
    public void initView() {
        imageViewServiceRefresh = (ImageView) findViewById(R.id.iv_service_detail_refresh);
        webViewServiceContent = (TelderoObservableWebView) findViewById(R.id.wv_service_detail_content);
        textViewServiceContact = (TextView) findViewById(R.id.tv_service_detail_contact);
        initWebView(webViewServiceContent);
        webViewServiceContent.setWebChromeClient(new webChromeClient());
        webViewServiceContent.setWebViewClient(new myWebClient());
        webViewServiceContent.setOnScrollChangedCallback(this);
    }

    @Override
    public void initData() {
        Intent mIntent = getIntent();
        // The service must be present, because its title and URL are used straight away with no
        // null check.
        service = (TelderoConsultServiceListBean.Service) mIntent.getSerializableExtra("service");
        setCommonTitle(service.getTitle());
        webViewServiceContent.loadUrl(service.getUrl());
        getServiceTels();
    }

    @Override
    public void initListener() {
        imageViewServiceRefresh.setOnClickListener(new ClickListener());
        textViewServiceContact.setOnClickListener(new ClickListener());
    }

    @Override
    public void initRequest() {

    }

    private class ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_service_detail_refresh:
                    // Starts the spin at once. onPageStarted starts a fresh one as well, and
                    // onProgressChanged clears it.
                    showAnimation();
                    webViewServiceContent.reload();
                    break;
                case R.id.tv_service_detail_contact:
                    // Any value other than "1", including null, shows the dialog with
                    // getTelsData(). Only "1" opens a consult session that carries a
                    // TelderoServiceCardExtraBean built from this service and the current user.
                    if(!"1".equals(getUserInfo().getIs_skill_android())) {
                        new TelderoCustomService(TelderoServiceDetailActivity.this).showDialog(getTelsData());
                    } else {
                        // A NullPointerException from missing user or service fields is caught
                        // here, so the tap then has no effect.
                        try {
                            TelderoServiceCardExtraBean extra = new TelderoServiceCardExtraBean();
                            extra.setId(service.getId());
                            extra.setName(service.getTitle());
                            extra.setSkill(service.getSkill_group_name());
                            extra.setSign(service.getSkill_group());
                            extra.setUserId(getUserInfo().getUid());
                            TelderoTools.startConsultService(TelderoServiceDetailActivity.this, true, service.getSkill_group_name(),
                                    service.getSkill_group(), "", "", "", "", "", "", getUserInfo().getNickname(),
                                    getUserInfo().getUid(), 0, extra);
                        } catch (NullPointerException e) {

                        }
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back inside the web view. The key reaches the normal activity handling
        // only when there is no web history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && !canGoback()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true only when there is no history. Otherwise it calls goBack itself and returns
     * false.
     */
    private boolean canGoback() {
        if (webViewServiceContent.canGoBack()) {
            webViewServiceContent.goBack();
            return false;
        }
        return true;
    }

    /**
     * Turns on JavaScript, window opening by script, DOM storage, wide viewport with overview
     * mode, pinch zoom without on-screen controls, file access and automatic images, with UTF-8 as
     * the default encoding. Some of these settings are set twice with the same values. A
     * TelderoExpJavaScriptInterface object is exposed to page scripts under the name "android".
     */
    public void initWebView(WebView webView) {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setTextSize(WebSettings.TextSize.NORMAL);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用DOM storage
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        //设置初始化缩放
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);
        //允许访问文件
        mWebSettings.setAllowFileAccess(true);
        //设置js可以直接打开窗口，如window.open()，默认为false
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自动加载图片
        mWebSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        mWebSettings.setDefaultTextEncodingName("utf-8");
        // setMixedContentMode exists only from Lollipop (API 21), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//设置5.0以上才生效
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //启用支持javascript
        mWebSettings.setJavaScriptEnabled(true);
        //设置js可以直接打开窗口，如window.open()，默认为false
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用DOM storage
        mWebSettings.setDomStorageEnabled(true);

        //设置初始化缩放
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setDisplayZoomControls(false);

        // 设置JS接口
        webView.addJavascriptInterface(new TelderoExpJavaScriptInterface(), "android");
    }

    public class webChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            TelderoLogger.i(TAG, "加载进度" + newProgress);
            // 加载结束或可后退时停止刷新动画
            if (newProgress >= 100) {
                findViewById(R.id.iv_service_detail_refresh).clearAnimation();
            }
            // Once the web view has history, the spin is also cleared on every progress update,
            // even before 100.
            if (webViewServiceContent.canGoBack()) {
                findViewById(R.id.iv_service_detail_refresh).clearAnimation();
            }

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            TelderoLogger.i("ANDROID_LAB", "TITLE=" + title);
        }
    }

    @Override
    public void onWebViewScroll(int x, int y) {

    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            TelderoLogger.i(TAG, "访问的url地址：" + url);
            super.onPageStarted(view, url, favicon);
            TelderoLogger.i(TAG, "开始访问的url地址：" + url);
            showAnimation();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            TelderoLogger.i(TAG + "访问地址", url);
            // A true result means conversionToActivity handled the URL itself, so the web view
            // does not load it.
            if (TelderoClickEvent.conversionToActivity(TelderoServiceDetailActivity.this, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * This is the WebResourceRequest overload used by newer Android versions. It takes the URL
         * string and applies the same rule as the String overload.
         */
        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();

            if (TelderoClickEvent.conversionToActivity(TelderoServiceDetailActivity.this, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // On a load error, loading is stopped and the page is replaced with about:blank so the
            // default error page is not shown. The view then steps back and its history is
            // cleared.
            view.stopLoading();// 停止加载
            view.clearView();//清空视图，此方法已废弃不建议使用
            // 避免出现默认的错误界面
            view.loadUrl("about:blank");
            view.goBack();
            view.clearHistory();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            TelderoLogger.i("WebCLI", "JSCalled");

            TelderoLogger.i(TAG, "结束访问的url地址：" + url);
            super.onPageFinished(view, url);

        }
    }

    private void showAnimation() {
        // Rotates one full turn around the view's own centre (0.5, 0.5 relative to itself), 1500
        // ms per turn, restarting until clearAnimation is called.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        animation.setDuration(1500);// 设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);// 重复
        animation.setRepeatMode(Animation.RESTART);

        findViewById(R.id.iv_service_detail_refresh).startAnimation(animation);
    }
}
