/*
 * Shows one web page in a WebView screen and connects it to native features: URL decoration,
 * sharing, payment and deep-link hand-off, and file upload from the gallery or camera. The static
 * start methods put the URL and flags into the Intent. initView reads them, initData decorates and
 * loads the URL, and the two inner client classes intercept navigation, titles and progress. A
 * file upload keeps the WebView's callback in mUploadMsg or mUploadMsg5Plus through an options
 * dialog, an optional permission request and an activity result, and the cancel paths hand it
 * null. Lifecycle methods pause and resume WebView timers and videos, and onResume closes
 * pay-order pages when the user comes back.
 */
package com.teldero.main.ui.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bf.get.future.R;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoCommonDialog;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.shop.TelderoQRCodeReceiptBean;
import com.teldero.main.entity.shop.TelderoShareInfo;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.util.TelderoImageUtil;
import com.teldero.main.util.TelderoReWebChomeClient;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.view.TelderoObservableWebView;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.jaltato.l.L;
import com.jaltato.xlocationmanager.XLocationManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen that shows a single URL in a TelderoObservableWebView. initView registers the activity as
 * the view's scroll callback, while file choosing is routed through the inner webChromeClient.
 */
public class TelderoWebActivity extends TelderoBaseActivity implements
        TelderoReWebChomeClient.OpenFileChooserCallBack,
        TelderoObservableWebView.OnScrollChangedCallback {

    private TelderoObservableWebView webView;
    /**
     * Created while the activity is constructed, so it posts to the main thread. It only delays
     * the external-viewer hand-off for web-other URLs, and parseScheme and onDestroy remove its
     * pending runable.
     */
    Handler myHandler = new Handler();
    /**
     * Taken from the "url" extra. If the extra is absent it stays null and initData loads nothing.
     */
    private String urlPath;
    /**
     * Pending upload callbacks: the single-Uri one comes from the openFileChooser overloads and
     * the array one from onShowFileChooser. Each is set to null right after it gets a value or
     * null, so it is answered once.
     */
    private ValueCallback<Uri> mUploadMsg;
    private ValueCallback<Uri[]> mUploadMsg5Plus;

    private final static int REQUEST_CODE_PICK_IMAGE = 0;
    private final static int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Used when launching the payment apps. onActivityResult handles it in its default branch,
     * which only cancels any pending upload.
     */
    private final static int REQUEST_CODE_MICROCHAT_PAY = 2;
    /**
     * Intent last started for picking or capturing. TelderoImageUtil.retrievePath gets it together
     * with the result data to work out the picked file's path.
     */
    private Intent mSourceIntent;
    /**
     * Empty until a capture starts. It is then set through interfacePath and checked for existence
     * when REQUEST_CODE_IMAGE_CAPTURE returns.
     */
    private String NewPhotoPath = "";
    private ImageView ivClose, ivHome, tvShare, ivSetting;

    /**
     * Passed to takeBigPicture, which reports the photo file path through it. setPath1 stores that
     * path in NewPhotoPath for the capture result.
     */
    TelderoImageUtil.SetNewPhotoPath interfacePath = new TelderoImageUtil.SetNewPhotoPath() {
        @Override
        public void setPath(String path) {
            TelderoLogger.i(TAG, "NewPhotoPath:" + path);
            setPath1(path);
        }
    };
    /**
     * Dialog options for showOptions. onClick tests which == 0 for the gallery pick and treats any
     * other index as the camera, so the order of this array matters.
     */
    private String[] items = new String[]{"选择图片", "拍照"};
    /**
     * Filled by getGoodsSpecs when the request succeeds with code 0, and read by doShare.
     */
    private String share_title, share_des, share_icon, share_url;

    /**
     * Static, so one value is shared by all instances. GetEntityQrcodeCallback sets it and
     * doSettingQrCode passes it to the voice dialog.
     */
    public static boolean isOpenVoice = false;


    public static void startWebActivity(Context context, String url) {
        Intent intent = new Intent(context, TelderoWebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * An isPayOrder of 1 makes initData load the URL unchanged and makes onResume finish the page
     * on any later resume.
     */
    public static void startWebActivity(Context context, String url, int isPayOrder) {
        Intent intent = new Intent(context, TelderoWebActivity.class);
        intent.putExtra("isPayOrder", isPayOrder);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * The caller gets RESULT_OK through onResume once the activity resumes a second time with
     * isPayOrder equal to 1.
     */
    public static void startWebActivityForResult(Activity activity, int requestCode, String url, int isPayOrder) {
        Intent intent = new Intent(activity, TelderoWebActivity.class);
        intent.putExtra("isPayOrder", isPayOrder);
        intent.putExtra("url", url);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Recharge mode itself is decided in initView from the URL text.
     */
    public static void startWebActivity(Context context, String url, Boolean recharge) {
        Intent intent = new Intent(context, TelderoWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("recharge", recharge);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
     */
    public static void startWebActivityNewTask(Context context, String url) {
        Intent intent = new Intent(context, TelderoWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_web_activity);
    }

    @Override
    public void initView() {
        ivClose = (ImageView) findViewById(R.id.teldero_common_close);
        ivClose.setVisibility(View.VISIBLE);
        // Finishes right away and ignores web history, unlike the back key, which goes through
        // canGoback.
        ivClose.setOnClickListener(view -> finish());
        ivHome = (ImageView) findViewById(R.id.teldero_common_home);
        ivHome.setOnClickListener(view -> {
            TelderoMainActivity.startActivity(this);
            finish();
        });

        webView = (TelderoObservableWebView) findViewById(R.id.web_view);
        tvShare = (ImageView) findViewById(R.id.tv_share);
        ivSetting = (ImageView) findViewById(R.id.iv_qr_setting);
        // The clients are set after initWebview, so these two replace any clients it may have
        // installed.
        initWebview(webView);
        webView.setWebChromeClient(new webChromeClient());
        webView.setWebViewClient(new myWebClient());
        if (getIntent() != null) {
            if (getIntent().hasExtra("url"))
                this.urlPath = getIntent().getStringExtra("url");
            if (getIntent().hasExtra("isPayOrder")) {
                // Read with a default of 0. Only the value 1 switches on pay-order behaviour.
                isPayOrder = getIntent().getExtras().getInt("isPayOrder", 0);
            }
            if (urlPath != null) {
                // Recharge mode is detected by a substring of the URL. In that mode canGoback
                // always lets back leave the activity without stepping through web history.
                if (urlPath.contains("teldero_recharge_page")) {
                    isRecharge = true;
                }
            }
        }
        webView.setOnScrollChangedCallback(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        setCommonTitleLength(10);
        // Nothing is loaded or shown when TelderoTools.isEmpty reports the URL as empty.
        if (!TelderoTools.isEmpty(urlPath)) {
            webUrl = urlPath;
            // Pay-order URLs are loaded exactly as given. All others get platform, token and
            // position parameters from dealUrl.
            if (isPayOrder != 1)
                webUrl = dealUrl(webUrl);
            webView.loadUrl(webUrl);
            // Starts the refresh spinner, which onProgressChanged stops.
            showAnimation();
            // A click=share marker shows the share button and fetches the share data. shareid
            // comes from the parsed query, and data comes from the decoded URL's query.
            if (webUrl.contains("click=share")) {
                Map<String, String> parameters = getParameters(webUrl);
                tvShare.setVisibility(View.VISIBLE);
                String data = webUrl.contains("data=") ? Uri.parse(URLDecoder.decode(webUrl)).getQueryParameter("data") : "";
                getGoodsSpecs(parameters.get("shareid"), data);
            } else {
                tvShare.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void initRequest() {

    }

    private String dealUrl(String url) {
        if (!url.contains("?")) url += "?";
        if (!url.contains("=")) {
            url += "plat=1";
        } else {
            url += "&plat=1";
        }
        if (!url.contains("token")) url += "&token=" + getUserInfo().getToken();
        // Uses the last GPS fix XLocationManager holds and does not request a new one. The lat and
        // lng are added only when no "&lat=" or "&lng=" parameter is present.
        XLocationManager.Gps gps = XLocationManager.getInstance().getLastGpsLocation();
        if (!url.contains("&lat=")) url += "&lat=" + gps.getLat();
        if (!url.contains("&lng=")) url += "&lng=" + gps.getLng();
        return url;
    }

    public Map<String, String> getParameters(String url) {
        Map<String, String> map = new HashMap<String, String>();
        if (url == null || "".equals(url.trim())) {
            return map;
        }
        try {
            // The URL is decoded before splitting, so an encoded '&', '=' or '?' inside a value
            // also acts as a separator.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Needs exactly one '?'. With none, or with more than one, urlParts.length is not 2 and
        // the map stays empty.
        String[] urlParts = url.split("[?]");
        if (urlParts.length == 2) {
            if (urlParts.length == 2 && !"".equals(urlParts[1].trim())) {
                String[] params = urlParts[1].split("&");
                if (params != null && params.length != 0) {
                    for (int i = 0; i < params.length; i++) {
                        if (params[i] != null && params[i].trim().contains("=")) {
                            // "a=" splits to ["a"] and is stored as a -> "". "a=b" is stored as a
                            // -> b. "a=b=c" gives three parts and is dropped, as is a pair with a
                            // blank key.
                            String[] p = params[i].split("=");
                            if (p.length == 1) {
                                map.put(p[0], "");
                            } else if (p.length == 2 && !"".equals(p[0].trim())) {
                                map.put(p[0], p[1]);
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    /**
     * Posts the share-info request for shareId, with data added only when it is not empty. On
     * success with data code 0 it fills the four share fields that doShare uses.
     */
    public void getGoodsSpecs(String shareId, String data) {

        Map<String, String> paramas = TelderoParams.getGoodsSpecs(shareId);
        if (!TextUtils.isEmpty(data))
            paramas.put("data", data);
        postRequest(paramas, TelderoShareInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity baseEntity, String requestJson) {
                TelderoLogger.i(TAG, requestJson);
                if (baseEntity != null) {
                    if (baseEntity.isSuccesses()) {
                        if (baseEntity instanceof TelderoShareInfo) {

                            TelderoShareInfo shareInfo = (TelderoShareInfo) baseEntity;
                            if (null != shareInfo && null != shareInfo.getData()
                                    && shareInfo.getData().getCode() == 0) {

                                share_des = shareInfo.getData().getInfo().getShare_des();
                                share_icon = shareInfo.getData().getInfo().getShare_icon();
                                share_title = shareInfo.getData().getInfo().getShare_title();
                                share_url = shareInfo.getData().getInfo().getShare_url();
                                if (share_url.contains("?")) {
                                    share_url += ("&mid=" + getUserInfo().getUid());
                                } else {
                                    share_url += ("?mid=" + getUserInfo().getUid());
                                }

                            } else {
                                // A non-zero data code shows the server's message instead of
                                // storing share data.
                                if (null != shareInfo && null != shareInfo.getData())
                                    showToast(shareInfo.getData().getMsg());
                            }
                        }
                    } else {
                        showToast(baseEntity.getMsg());
                    }
                }
            }

            @Override
            public void onRequestFailed(String requestJson) {
                closeProgressDialog();
            }
        });
    }

    /**
     * True until the first onResume, so the resume that follows creation skips the pay-order
     * check.
     */
    private boolean isCreate = true;

    /**
     * Title-bar back: the base handling runs only when canGoback allows leaving. Otherwise the web
     * history has just been stepped back and the click ends there.
     */
    @Override
    public boolean onCommonBackClicked() {
        if (canGoback()) {
            return super.onCommonBackClicked();
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back always go to super. Back goes to super only when canGoback returns
        // true, so with web history the key only navigates the page.
        if (keyCode != KeyEvent.KEYCODE_BACK || canGoback()) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Returns true when back should leave the activity: always in recharge mode, or when the page
     * has no history. When history exists it calls webView.goBack() as a side effect and returns
     * false.
     */
    private boolean canGoback() {
        if (isRecharge) return true;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            return true;
        }
        return false;
    }

    public void doShare(View view) {
        // Passes whatever share fields getGoodsSpecs has stored so far.
        TelderoCommonDialog.showCommonShareDialog(mContext, share_title, share_des, share_icon, share_url, null, false);
    }

    public void doSettingQrCode(View view) {
        TelderoCommonDialog.showCommonOpenVoiceDialog(mContext, isOpenVoice);
    }

    public void doRefresh(View view) {
        // The spinner restarts here and onProgressChanged stops it when the reload reaches 100.
        showAnimation();
        webView.reload();
    }

    /**
     * Turns page titles into the screen title, stops the spinner, and forwards file-chooser
     * requests to showOptions.
     */
    public class webChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            String url = view.getUrl();
            L.GL.i(String.format("title[%s], url[%s]", title, url));
            // An empty title keeps the page visible and sets an empty screen title.
            if (TextUtils.isEmpty(title)) {
                webView.setVisibility(View.VISIBLE);
            } else {
                // If the title equals the can-not-open resource string, the page is hidden and
                // replaced by a pay-opening title for weixin pay URLs or a wait title for others.
                // A title that is itself a weixin pay URL is also hidden behind the wait title.
                if (TelderoResUtil.getString(R.string.string_web_url_can_not_open).equals(title)) {
                    webView.setVisibility(View.INVISIBLE);
                    if (url != null && url.startsWith("weixin://wap/pay?prepayid")) {
                        title = TelderoResUtil.getString(R.string.string_web_pay_open_weixin);
                    } else {
                        title = TelderoResUtil.getString(R.string.string_web_url_wait);
                    }
                } else if (title.startsWith("weixin://wap/pay?prepayid")) {
                    webView.setVisibility(View.INVISIBLE);
                    title = TelderoResUtil.getString(R.string.string_web_url_wait);
                } else {
                    webView.setVisibility(View.VISIBLE);
                }
            }
            setCommonTitle(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            L.GL.i("加载进度" + newProgress);
            if (newProgress >= 100) {
                findViewById(R.id.refresh).clearAnimation();
            }
            // Once back history exists, any progress update stops the spinner, not only the one at
            // 100.
            if (webView.canGoBack()) {
                findViewById(R.id.refresh).clearAnimation();
            }
        }

        /**
         * acceptType is ignored. The callback is kept until onActivityResult, a permission denial
         * or a dialog cancel answers it.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMsg = uploadMsg;
            showOptions();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            openFileChooser(uploadMsg, "");
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            openFileChooser(uploadMsg, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            // Returning true commits to calling valueCallback later, which happens through
            // onActivityResult or CancelmUploadMsg.
            mUploadMsg5Plus = valueCallback;
            showOptions();
            return true;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {

    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {

    }

    /**
     * Intercepts navigation to launch deep links, payment apps and sharing, and sets up the
     * settings and share icons for each started page.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request, so such a page does not load.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, final String url, Bitmap favicon) {
            L.GL.i("访问的url地址：%s", url);
            // Pages with shopcode in the URL show the settings icon and fetch the receipt-voice
            // flag into isOpenVoice.
            if (url.contains("shopcode")) {
                ivSetting.setVisibility(View.VISIBLE);
                /**
                 * 获取收款语音接口
                 */
                postRequest(TelderoParams.getEntityGetEntityQrcodeReceiptParams(), TelderoQRCodeReceiptBean.class, new GetEntityQrcodeCallback());
            } else {
                ivSetting.setVisibility(View.GONE);
            }


            if (url.contains("click=share")) {
                Map<String, String> parameters = getParameters(url);
                tvShare.setVisibility(View.VISIBLE);
                String data = url.contains("data=") ? Uri.parse(URLDecoder.decode(url)).getQueryParameter("data") : "";
                getGoodsSpecs(parameters.get("shareid"), data);
            }
            // URLs that parseScheme accepts are launched as intent URIs. A launch failure is
            // swallowed and loading goes on.
            if (parseScheme(url)) {
                try {
                    Uri.parse(url);
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // With component and selector cleared, the URI cannot pick an explicit target,
                    // and only activities that accept CATEGORY_BROWSABLE can receive it.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                }
            } else if (url.startsWith("weixin://wap/pay?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    // Starting the pay app for a result stops the page load and skips super. If no
                    // app handles the URL, a toast appears and loading goes on through super.
                    startActivityForResult(intent, REQUEST_CODE_MICROCHAT_PAY);
                    view.stopLoading();
                    showAnimation();
                    return;
                } catch (ActivityNotFoundException e) {
                    showToast("请安装微信最新版！");
                }
            } else if (url.startsWith("alipays://platformapi/startapp?")) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivityForResult(intent, REQUEST_CODE_MICROCHAT_PAY);
                    view.stopLoading();
                    showAnimation();
                    return;
                } catch (ActivityNotFoundException e) {
                    showToast("请安装支付宝最新版！");
                }
            } else if (url.startsWith("mls://share_poster?url=")) {
                shareImage(url);
                return;
            }
            super.onPageStarted(view, url, favicon);
            L.GL.i("开始访问的url地址：" + url);
            showAnimation();
        }

        /**
         * Older form of the callback, used by WebViews that do not call the WebResourceRequest
         * version.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            L.GL.i("访问地址:%s", url);
            if (parseScheme(url)) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            }

            // When TelderoClickEvent.conversionToActivity returns true, the URL counts as handled
            // and the WebView does not load it.
            if (TelderoClickEvent.conversionToActivity(TelderoWebActivity.this, url)) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            L.GL.i("访问地址:%s", url);
            if (parseScheme(url)) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            } else if (url.startsWith("mls://share_poster?url=")) {
                shareImage(url);
                return true;
            }

            if (TelderoClickEvent.conversionToActivity(TelderoWebActivity.this, url)) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);

        }

        /**
         * 分享功能
         *
         * @param url
         */
        private void shareImage(String url) {
            String imageUrl = URLDecoder.decode(url.substring(23));
            L.GL.i("imageUrl:%s", imageUrl);
            UMImage umImage = new UMImage(TelderoWebActivity.this, imageUrl);
            new ShareAction(TelderoWebActivity.this)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .withMedia(umImage)
                    .share();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            // Stops the failing load, steps back and then clears history, which also changes what
            // canGoback finds for the next back press.
            view.stopLoading();
            view.clearView();
            view.goBack();
            view.clearHistory();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            TelderoLogger.i("WebCLI", "JSCalled");
            TelderoLogger.i(TAG, "结束访问的url地址：" + url);
            // Starts every video element after each page finishes. onStop runs the matching pause
            // script.
            webView.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('video'); for(var i=0;i<videos.length;i++){videos[i].play();}})()");
            super.onPageFinished(view, url);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Delivers the picked or captured file to whichever upload callback is pending. Any non-OK
        // result cancels both callbacks first.
        TelderoLogger.i(TAG, "页面回调requestCode:"
                + requestCode + "resultCode:" + resultCode);
        if (Activity.RESULT_OK != resultCode) {
            CancelmUploadMsg();
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE: {
                try {
                    // Returns without action when no upload is pending.
                    if (null == mUploadMsg && null == mUploadMsg5Plus) return;
                    String sourcePath = TelderoImageUtil.retrievePath(this,
                            mSourceIntent, data);
                    if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                        Log.w(TAG, "sourcePath empty or not exists.");
                        CancelmUploadMsg();
                        break;
                    }
                    // When both callbacks are set, the older single-Uri callback gets the file and
                    // the array callback is left as it is.
                    Uri aUri = Uri.fromFile(new File(sourcePath));
                    if (null != mUploadMsg) {
                        mUploadMsg.onReceiveValue(aUri);
                        mUploadMsg = null;
                    } else {
                        mUploadMsg5Plus.onReceiveValue(new Uri[]{aUri});
                        mUploadMsg5Plus = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CancelmUploadMsg();
                }
                break;
            }
            case REQUEST_CODE_IMAGE_CAPTURE: {
                TelderoLogger.i(TAG, "拍照返回");
                try {
                    if (null == mUploadMsg && null == mUploadMsg5Plus) return;
                    // The capture result has no useful data, so the path comes from NewPhotoPath,
                    // which interfacePath set when the capture intent was built.
                    String sourcePath = NewPhotoPath;
                    if (TextUtils.isEmpty(sourcePath) || !new File(sourcePath).exists()) {
                        Log.w(TAG, "sourcePath empty or not exists.");
                        CancelmUploadMsg();
                        break;
                    }
                    Uri aUri = Uri.fromFile(new File(sourcePath));
                    if (null != mUploadMsg) {
                        mUploadMsg.onReceiveValue(aUri);
                        mUploadMsg = null;
                    } else {
                        mUploadMsg5Plus.onReceiveValue(new Uri[]{aUri});
                        mUploadMsg5Plus = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CancelmUploadMsg();
                }
                break;
            }
            // Also covers REQUEST_CODE_MICROCHAT_PAY, so returning from a payment app only cancels
            // a pending upload.
            default:
                CancelmUploadMsg();
                break;
        }
    }

    // permission request codes: 101 for picking an image, 102 for taking a photo
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked. When it is granted, the pick or capture intent
        // is started as showOptions would. When it is denied, a toast appears and the pending
        // upload callback gets null.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED
                    && (requestCode == 102 || requestCode == 101)) {
                showToast("请开启拍照和存储权限");
            }
        }
        switch (requestCode) {
            case 102:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // For 102 the first result belongs to CAMERA, the first permission
                        // requested in showOptions.
                        mSourceIntent = TelderoImageUtil.takeBigPicture(mContext,
                                interfacePath);
                        startActivityForResult(mSourceIntent,
                                REQUEST_CODE_IMAGE_CAPTURE);
                    } catch (Exception e) {
                    }
                }
                break;
            case 101:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mSourceIntent = TelderoImageUtil.choosePicture();
                    try {
                        startActivityForResult(mSourceIntent,
                                REQUEST_CODE_PICK_IMAGE);
                    } catch (Exception e) {
                    }
                }
                break;
        }

        if (grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            CancelmUploadMsg();
        }
    }

    // 弹出选项
    public void showOptions() {
        // Dialog for choosing the upload source. If it is dismissed without a choice,
        // ReOnCancelListener answers the pending callback with null so the page's file input is
        // released.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                this);
        builder.setOnCancelListener(new ReOnCancelListener());
        builder.setTitle("操作");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    // READ_EXTERNAL_STORAGE is checked only from API 16. A missing permission goes
                    // through requestPermission with code 101, and onRequestPermissionsResult then
                    // starts the pick.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        if (ActivityCompat.checkSelfPermission(mContext,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            try {
                                requestPermission(
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        getString(R.string.permission_read_storage_rationale),
                                        101);
                            } catch (Exception e) {
                            }
                        } else {
                            mSourceIntent = TelderoImageUtil.choosePicture();
                            try {
                                startActivityForResult(mSourceIntent,
                                        REQUEST_CODE_PICK_IMAGE);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        mSourceIntent = TelderoImageUtil.choosePicture();
                        try {
                            startActivityForResult(mSourceIntent,
                                    REQUEST_CODE_PICK_IMAGE);
                        } catch (Exception e) {
                        }
                    }
                } else {
                    // From API 23 the camera path asks for CAMERA and WRITE_EXTERNAL_STORAGE
                    // together with code 102 and shows no rationale dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(mContext,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            try {
                                ActivityCompat.requestPermissions(
                                        TelderoWebActivity.this, new String[]{
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        102);
                            } catch (Exception e) {
                            }

                        } else {
                            try {
                                mSourceIntent = TelderoImageUtil.takeBigPicture(
                                        mContext, interfacePath);
                                startActivityForResult(mSourceIntent,
                                        REQUEST_CODE_IMAGE_CAPTURE);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        try {
                            mSourceIntent = TelderoImageUtil.takeBigPicture(
                                    mContext, interfacePath);
                            startActivityForResult(mSourceIntent,
                                    REQUEST_CODE_IMAGE_CAPTURE);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        builder.show();
    }

    /**
     * On API 23 and above it shows a rationale dialog whose positive button repeats the request,
     * or it requests directly. Below API 23 it does nothing.
     */
    protected void requestPermission(final String permission,
                                     String rationale, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (shouldShowRequestPermissionRationale(permission)) {
                showAlertDialog(getString(R.string.permission_title_rationale),
                        rationale, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(
                                            new String[]{permission},
                                            requestCode);
                                }
                            }
                        }, getString(R.string.sure1), null, getString(R.string.cancel));
            } else {
                requestPermissions(new String[]{permission}, requestCode);
            }
        }

    }

    /**
     * Holds the dialog most recently shown by showAlertDialog.
     */
    AlertDialog mAlertDialog;
    public void showAlertDialog(@Nullable String title, @Nullable String message,
                                @Nullable DialogInterface.OnClickListener onPositiveButtonClickListener,
                                @NonNull String positiveText, @Nullable DialogInterface.OnClickListener onNegativeButtonClickListener,
                                @NonNull String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, onPositiveButtonClickListener);
        builder.setNegativeButton(negativeText, onNegativeButtonClickListener);
        mAlertDialog = builder.show();
    }

    private void setPath1(String path) {
        this.NewPhotoPath = path;
    }

    @Override
    protected void onDestroy() {
        // Removes any pending external-viewer runable so it cannot start an activity after the
        // screen is gone, then stops and destroys the WebView.
        myHandler.removeCallbacks(runable);
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.pauseTimers();
            webView.destroy();

        }
        super.onDestroy();
    }

    /**
     * Creates the TelderoImageUtil image directory, including parent folders, when it does not
     * exist yet.
     */
    private void fixDirPath() {
        String path = TelderoImageUtil.getDirPath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Runs when the options dialog is dismissed without a choice. It answers both callbacks with
     * null, just as CancelmUploadMsg does.
     */
    private class ReOnCancelListener implements
            android.app.AlertDialog.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
                mUploadMsg = null;
            }
            if (mUploadMsg5Plus != null) {
                mUploadMsg5Plus.onReceiveValue(null);
                mUploadMsg5Plus = null;
            }
        }
    }

    /**
     * Answers each pending upload callback with null and clears it, so the WebView's file request
     * is completed even when no file is chosen.
     */
    private void CancelmUploadMsg() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMsg5Plus != null) {
            mUploadMsg5Plus.onReceiveValue(null);
            mUploadMsg5Plus = null;
        }
    }

    /**
     * Spins the refresh view around its centre once every 1500 ms, with no end, until
     * clearAnimation is called.
     */
    private void showAnimation() {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(1500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        findViewById(R.id.refresh).startAnimation(rotateAnimation);
    }

    /**
     * True when at least one activity matches the intent with MATCH_DEFAULT_ONLY.
     */
    private boolean isInstall(Intent intent) {
        return TelderoMyApplication
                .getApplication()
                .getPackageManager()
                .queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * The URL initData actually loads, decorated by dealUrl unless in pay-order mode.
     */
    String webUrl;


    /**
     * Decides whether a URL is launched as an intent. It returns true for "platformapi/startApp"
     * URLs and for the download page when the target package is installed. It returns false for
     * empty URLs, URLs without a host or scheme, and after any exception.
     */
    public boolean parseScheme(String url) {
        try {
            if (url.contains("platformapi/startApp")) {
                myHandler.removeCallbacks(runable);
                return true;
            } else if (url.contains("web-other")) {
                // A web-other URL still loads in the WebView, and after 2000 ms it also opens
                // externally. Each new call removes the earlier post, so only the last such URL
                // within the delay is opened.
                urlW = url;
                myHandler.removeCallbacks(runable);
                myHandler.postDelayed(runable, 2000);
                return false;
            }

            if (url.isEmpty()) {
                return false;
            }
            Uri parseUri = Uri.parse(url);
            String host = parseUri.getHost();
            String scheme = parseUri.getScheme();
            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(scheme)) {
                return false;
            }

            TelderoLogger.d("parseScheme", "url = " + url + " , host = " + host + " , scheme = " + scheme);
            if (url.contains("mall.example/star/index/login/download.htm")) {
                TelderoLogger.d("parseScheme--", AppUtils.isAppInstalled("com.superflow.suoweilai") + "");
                if (AppUtils.isAppInstalled("com.superflow.suoweilai")) {
                    Intent camelActionView = new Intent(
                            Intent.ACTION_VIEW, Uri.parse("superflow://"));
                    startActivity(camelActionView);
                    return true;
                } else {
                    ToastUtils.showShort("暂未安装app");
                    return false;
                }

            }
            return false;

        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Last web-other URL, read when runable fires.
     */
    private String urlW = "";

    /**
     * Opens urlW with ACTION_VIEW. It is posted by parseScheme and removed in onDestroy.
     */
    Runnable runable = new Runnable() {
        @Override
        public void run() {
            Intent webintent = new Intent();
            webintent.setAction(Intent.ACTION_VIEW);
            webintent.setData(Uri.parse(urlW));
            startActivity(webintent);
        }
    };

    private int isPayOrder = 0;
    private boolean isRecharge = false;

    private void GoToPay() {


    }

    @Override
    public void onWebViewScroll(int l, int t) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers acts on all WebViews in the process, which is why onResume resumes them.
        webView.pauseTimers();
        if (isFinishing()) {
            // When the screen is finishing, a blank page replaces the content so page media stops.
            webView.loadUrl("about:blank");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        webView.loadUrl("javascript:(function() { var videos = document.getElementsByTagName('video'); for(var i=0;i<videos.length;i++){videos[i].pause();}})()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.resumeTimers();
        // Skips the resume that directly follows onCreate, so pay-order mode reacts only when the
        // user comes back, for example from a payment app.
        if (isCreate) {
            isCreate = false;
            return;
        }
        if (isPayOrder == 1) {
            // Reports RESULT_OK to the startWebActivityForResult caller. No payment state is
            // checked here.
            setResult(RESULT_OK);
            finish();
        }
    }

    private final String WEIXIN_PAY_URL_HEADER = "weixin://wap/pay?prepayid";

    /**
     * Handles the receipt-voice request from onPageStarted. Failures and non-zero codes leave
     * isOpenVoice unchanged.
     */
    private class GetEntityQrcodeCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String requestJson) {
            if (baseEntity.isSuccesses() && baseEntity instanceof TelderoQRCodeReceiptBean) {
                TelderoQRCodeReceiptBean receiptBean = (TelderoQRCodeReceiptBean) baseEntity;
                if (receiptBean != null && receiptBean.getData() != null && receiptBean.getData().getCode() == 0) {
                    // Only the string "1" turns the flag on. Any other value, including null,
                    // turns it off.
                    isOpenVoice = "1".equals(receiptBean.getData().getInfo().getIs_getjpush());
                }
            }
        }


        @Override
        public void onRequestFailed(String requestJson) {
        }
    }
}
