/*
 * Builds the app's shared bottom-sheet and confirm dialogs: social sharing through the Umeng
 * ShareAction API, a WebView agreement dialog, recharge prompts, a chat-room reconnect prompt and
 * a voice-notice toggle. All state lives in static fields, so each call overwrites what the last
 * call left. A share begins in one of the showCommonShareDialog overloads, which records either a
 * video or a team id plus flags. A platform tap then hands off to shareListener, whose onResult
 * posts the matching share-count request. mContext is set by the share and voice dialogs and read
 * later by the listener and the request callbacks, so those callbacks act on whichever context
 * opened a dialog most recently.
 */
package com.teldero.main.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.model.Poster;
import com.bf.get.future.R;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.common.TelderoHomePageVideoBean;
import com.teldero.main.entity.shop.TelderoQRCodeReceiptBean;
import com.teldero.main.entity.video.TelderoShareCallBack;
import com.teldero.main.manager.TelderoVideoUpdateManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.mine.recharge.TelderoBozuanRechargeActivity;
import com.teldero.main.ui.mine.recharge.TelderoRechargeCenterActivity;
import com.teldero.main.ui.shop.store.TelderoTCShopDetailsActivity;
import com.teldero.main.ui.web.TelderoWebActivity;
import com.teldero.main.util.TelderoExpJavaScriptInterface;
import com.teldero.main.util.TelderoRechargeConfirmDialog;
import com.dialogs.Dialogs;
import com.http.engine.BaseEntity;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class TelderoCommonDialog {
    /**
     * Video whose share count is reported after a successful share; set only by the video overload
     * of showCommonShareDialog and never cleared, so a later team share still sees the last video
     * here.
     */
    private static TelderoHomePageVideoBean.Video videoInfo = null;
    public static String teamId = null;
    /**
     * Set by the video overload and cleared by shareVideoCallback, so one successful share reports
     * the video count at most once; error and cancel leave it set.
     */
    private static boolean isAddShareVideoRequest = false;
    /**
     * Read by shareListener.onResult to decide whether to report a team share; it is copied from
     * addShareGroupRequestFlag only at the moment a platform button is tapped.
     */
    public static boolean isAddShareGroupRequest = false;
    /**
     * Armed by the team overload and cleared after every dialog click that gets past the install
     * check, so only the dialog opened for a team can start a group-count request.
     */
    private static boolean addShareGroupRequestFlag = false;
    /**
     * Held statically so GetEntitySetMerchJPushCallback, which has no view reference, can relabel
     * the toggle once the server answers.
     */
    private static TextView tv_open_voice;
    private static Context mContext;
    /**
     * The share click handler indexes this array directly: index 0 for both WEIXIN targets, 1 for
     * QQ and QZONE, 2 for SINA; reordering it changes which app install is checked.
     */
    public static final String[] sharePackage = new String[]{
            "com.tencent.mm"// 微信好友
            ,
            "com.tencent.mobileqq"// QQ好友
            ,
            "com.sina.weibo"// 新浪微博
    };

    /**
     * Optional receiver for download and after-share events, replaced by each video or team share
     * call; the layout choice in showCommonShareDialog hides the download button when this is
     * null.
     */
    private static DialogCallback dialogListener;

    /**
     * Single listener passed to every share in this class, including the poster share, so its
     * callbacks cannot tell which dialog started the share and rely on the static flags instead.
     */
    public static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // Casts mContext, so the context last given to showCommonShareDialog must be a
            // TelderoBaseActivity when a share starts.
            Dialogs.getInstance().showLoadingDialog(((TelderoBaseActivity) mContext), "");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            TelderoLogger.i("Share", "分享成功");
            Dialogs.getInstance().closeLoading();
            // The video count is posted only for a video share still awaiting its report; the id
            // check keeps postAddVideoShareNumber from building params with a null id.
            if (videoInfo != null && videoInfo.getId() != null && isAddShareVideoRequest) {
                shareVideoCallback();
            }
            // Both checks can pass on one result, since videoInfo and teamId each keep their last
            // value; the flags are what keep an unrelated count from being posted.
            if (teamId != null && isAddShareGroupRequest) {
                shareGroupCallback();
            }
            ((TelderoBaseActivity) mContext).postUserCreatMemberOperation("2");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Dialogs.getInstance().closeLoading();
            // Only the group flag is reset on failure; isAddShareVideoRequest stays true, so a
            // later successful share still reports the stored video.
            isAddShareGroupRequest = false;
            TelderoLogger.i("Share", "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Dialogs.getInstance().closeLoading();
            isAddShareGroupRequest = false;
            TelderoLogger.i("Share", "分享取消");
        }
    };

    /**
     * Clears the pending flag before the request so a repeated onResult cannot post twice, and
     * resets the film-share marker that the click handler set to true.
     */
    public static void shareVideoCallback() {
        isAddShareVideoRequest = false;
        TelderoVideoUpdateManager.isToShareFilmVideo(false);
        postAddVideoShareNumber(mContext, videoInfo);
    }

    /**
     * Clearing the flag here and again inside postAddGroupShareNumber means a second onResult
     * finds it false and skips the request.
     */
    public static void shareGroupCallback() {
        isAddShareGroupRequest = false;
        postAddGroupShareNumber(mContext, teamId);
    }

    /**
     * 显示车分期协议弹框
     *
     * @param context
     * @param url
     * @param listener
     */
    public static void showCarPeriodizationDialog(Context context, String url, View.OnClickListener listener,
                                                  View.OnClickListener onClickListener) {
        // The dialog is shown before initView runs, so the WebView starts loading only after the
        // window exists; back presses and outside touches both close it.
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_car_periodization, null);
        Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        dialog.show();
        initView(context, url, dialog, view, listener, onClickListener);
    }

    /**
     * Prepares the agreement WebView: an 8 MB application cache (1024 * 1024 * 8 = 8,388,608
     * bytes) in the app cache directory, JavaScript with automatic window opening, and an injected
     * TelderoExpJavaScriptInterface.
     */
    private static void initWebView(Context context, WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = context.getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCacheDir);
        webSettings.setAppCacheEnabled(true);
        // setMediaPlaybackRequiresUserGesture exists only from API 17, so older devices keep the
        // default that requires a tap before media plays.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        // Mixed-content modes exist from API 21; compatibility mode lets a secure page load some
        // insecure resources instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport together with overview mode lays the page out at its own width and then
        // scales it down to fit the dialog.
        webSettings.setUseWideViewPort(true);//调整到适合webview大小
        //设置可以支持缩放
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays available through built-in controls while the on-screen zoom buttons
        // are hidden.
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        webSettings.setDomStorageEnabled(true);
        // Page scripts reach the injected object under the global name "android"; renaming it
        // breaks any page that calls it.
        webView.addJavascriptInterface(new TelderoExpJavaScriptInterface(), "android");
    }

    /**
     * Wires the agreement dialog: a tap anywhere on the root closes it, and each button closes it
     * first and then runs its optional listener.
     */
    private static void initView(Context context, String url, Dialog dialog, View view,
                                 View.OnClickListener listener, View.OnClickListener onClickListener) {
        RelativeLayout rlRoot = view.findViewById(R.id.relativeLayoutRoot);
        rlRoot.setOnClickListener(v -> dialog.dismiss());
        WebView mWebView = (WebView) view.findViewById(R.id.webViewAgreement);
        initWebView(context, mWebView);
        //同意
        view.findViewById(R.id.textViewConfirm).setOnClickListener(v -> {
            dialog.dismiss();
            // Either listener may be null; the dialog still closes, and the only effect is the
            // dismissal.
            if (listener != null) {
                listener.onClick(v);
            }
        });
        //拒绝
        view.findViewById(R.id.textViewCancel).setOnClickListener(v -> {
            dialog.dismiss();
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // Both shouldOverrideUrlLoading overloads defer to the default, so links open inside this
        // WebView rather than in another app.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The request-based overload turns the request into its URL string and goes
                // through the string path, so both API levels take the same route.
                String url = request.getUrl().toString();
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // A null or empty url loads nothing, leaving an empty WebView under the buttons.
        if (!TelderoTools.isEmpty(url)) {
            if (url.contains("?")) {
                mWebView.loadUrl(url);
            } else {
                mWebView.loadUrl(url);
            }
        }
    }

    /**
     * 视频直播间分享回调
     *
     * @param context
     * @param videoInfo
     */
    private static void postAddVideoShareNumber(final Context context,
                                                final TelderoHomePageVideoBean.Video videoInfo) {
        // Reports one share of the video, with its id as the only input to the request params.
        HttpRequestEngine.getInstance().postRequest(context,
                TelderoParams.getWChatLoginParams(videoInfo.getId()),
                TelderoShareCallBack.class,
                new RequestCallback() {

                    @Override
                    public void onRequestSuccess(BaseEntity bean, String info) {
                        if (bean instanceof TelderoShareCallBack) {
                            TelderoShareCallBack callBack = (TelderoShareCallBack) bean;
                            // The server's count replaces the local one only when the envelope
                            // succeeds, the inner code is 0 and info is present; in any other
                            // case, including request failure, the local count is left unchanged.
                            if (callBack.isSuccesses()) {
                                if (callBack.getData().getCode() == 0) {
                                    if (callBack.getData().getInfo() != null) {
                                        String sharecount = callBack.getData().getInfo().getSharecount();
                                        videoInfo.setSharecount(sharecount);
                                        // Pushes the updated video to TelderoVideoUpdateManager so
                                        // screens showing it can refresh the count.
                                        TelderoVideoUpdateManager.onUpdateFilmVideo(videoInfo);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestFailed(String resultInfo) {
                    }
                });
    }

    /**
     * 直接接口调用-增加团分享次数
     */
    public static void postAddGroupShareNumber(final Context context, String teamId) {
        // Cleared here as well as in shareGroupCallback, so a direct call also consumes any
        // pending group report.
        isAddShareGroupRequest = false;
        HttpRequestEngine.getInstance().postRequest(context,
                TelderoParams.getGroupShareIncreaseParams(teamId),
                TelderoBaseBeanNoInfo.class,
                new RequestCallback() {

                    @Override
                    public void onRequestSuccess(BaseEntity bean, String info) {
                        if (bean instanceof TelderoBaseBeanNoInfo) {
                            TelderoBaseBeanNoInfo baseInfo = (TelderoBaseBeanNoInfo) bean;
                            if (baseInfo.isSuccesses()) {
                                if (baseInfo.getData().getCode() == 0) {
                                    // The success toast appears only when the outer envelope
                                    // succeeds and the inner code is 0; failures stay silent.
                                    TelderoTools.showToast(context, "分享成功");
                                }
                            }
                        }
                    }

                    @Override
                    public void onRequestFailed(String resultInfo) {
                    }
                });
    }

    /**
     * Shares one TelderoRechargeConfirmDialog instance; with back and outside touches turned off,
     * the two buttons close it, and each calls recycleInstance.
     */
    public static void ToRechargeDialog(Context context, String title, String othertitle, String phone) {
        final TelderoRechargeConfirmDialog mTipDialog = TelderoRechargeConfirmDialog.getInstance(context);
        mTipDialog.setCancelable(false);
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.showConfirmDialog(context, "提示",
                title, othertitle, phone, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirm opens the recharge center with argument 1 before the shared
                        // instance is recycled.
                        TelderoRechargeCenterActivity.startActivity(context, 1);
                        TelderoRechargeConfirmDialog.recycleInstance();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TelderoRechargeConfirmDialog.recycleInstance();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Same prompt as the four-argument overload, but the confirm target depends on recommend:
     * 1030054 opens TelderoBozuanRechargeActivity, and any other value opens the recharge center
     * through startTelderoRechargeCenterActivity.
     */
    public static void ToRechargeDialog(Context context, String title, String othertitle, String phone, int recommend) {
        final TelderoRechargeConfirmDialog mTipDialog = TelderoRechargeConfirmDialog
                .getInstance(context);
        mTipDialog.setCancelable(false);
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.showConfirmDialog(context, "提示",
                title, othertitle, phone, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (recommend == 1030054) {
                            TelderoBozuanRechargeActivity.startBozuanRechargeActivity(context);
                        } else {
                            TelderoRechargeCenterActivity.startTelderoRechargeCenterActivity(context);
                        }
                        TelderoRechargeConfirmDialog
                                .recycleInstance();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TelderoRechargeConfirmDialog
                                .recycleInstance();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Like ToRechargeDialog, but it passes null where the others pass the fixed title, and confirm
     * always opens TelderoBozuanRechargeActivity.
     */
    public static void ToXiudouRechargeDialog(Context context, String title, String othertitle, String phone) {
        final TelderoRechargeConfirmDialog mTipDialog = TelderoRechargeConfirmDialog.getInstance(context);
        mTipDialog.setCancelable(false);
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.showConfirmDialog(context, null,
                title, othertitle, phone, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        TelderoBozuanRechargeActivity.startBozuanRechargeActivity(context);
                        TelderoRechargeConfirmDialog.recycleInstance();
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        TelderoRechargeConfirmDialog.recycleInstance();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Video entry point: marks a pending video report, resets the film-share marker, stores the
     * video and callback, then opens the dialog with isFilmShare true.
     */
    public static void showCommonShareDialog(final Context context, final String shareTitle, final String shareDes, final String shareIcon, final String shareUrl, String content, TelderoHomePageVideoBean.Video videoInfo, DialogCallback callback) {
        TelderoLogger.d(TelderoCommonDialog.class.getName(), "showCommonShareDialog:small video share");
        isAddShareVideoRequest = true;
        TelderoVideoUpdateManager.isToShareFilmVideo(false);
        TelderoCommonDialog.videoInfo = videoInfo;
        TelderoCommonDialog.dialogListener = callback;
        showCommonShareDialog(context, shareTitle, shareDes, shareIcon, shareUrl, content, true);
    }

    /**
     * Team entry point: arms addShareGroupRequestFlag rather than isAddShareGroupRequest, so the
     * group count is requested only after a platform tap and a successful result.
     */
    public static void showCommonShareDialog(final Context context, final String shareTitle, final String shareDes, final String shareIcon, final String shareUrl, String content, String teamId, DialogCallback callback) {
        addShareGroupRequestFlag = true;
        TelderoCommonDialog.teamId = teamId;
        TelderoCommonDialog.dialogListener = callback;
        showCommonShareDialog(context, shareTitle, shareDes, shareIcon, shareUrl, content, false);
    }

    /**
     * Builds and shows the share sheet, then routes every button through one click listener that
     * either copies the link, downloads, shares a poster, or starts a platform share and closes
     * the sheet.
     */
    public static void showCommonShareDialog(final Context context, final String shareTitle, final String shareDes, final String shareIcon, final String shareUrl, String content, final boolean isFilmShare) {
        // One-element arrays let the anonymous listener change these values after the method
        // returns; a Sina tap blanks the description, and the chosen platform is held in media.
        final String[] share_Des = new String[]{shareDes};
        final int[] isShowSina = new int[]{0};
        mContext = context;
        Dialog dialog;
        View view;
        final SHARE_MEDIA[] media = new SHARE_MEDIA[1];

        TextView textDownloadToAlbum = null;
        // The video layout with its download button is used only for a film share of a video with
        // a non-empty id; a team share reaches the else branch even when an earlier video is still
        // stored.
        if (videoInfo != null && !TelderoTools.isEmpty(videoInfo.getId()) && isFilmShare) {
            view = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_show_vertical_small_live_function_share, null);
            textDownloadToAlbum = (TextView) view.findViewById(R.id.textDownloadToAlbum);
            // INVISIBLE rather than GONE keeps the button's space, so the other buttons do not
            // shift when no callback is set.
            if (dialogListener == null) {
                textDownloadToAlbum.setVisibility(View.INVISIBLE);
            } else {
                textDownloadToAlbum.setVisibility(View.VISIBLE);
            }
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_show_vertical_live_function_share, null);
        }
        dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();
        TextView textViewUrl = (TextView) view.findViewById(R.id.textViewUrl);
        TextView textViewFriend = (TextView) view.findViewById(R.id.textViewFriend);
        TextView textViewWx = (TextView) view.findViewById(R.id.textViewWechat);
        TextView textViewSina = (TextView) view.findViewById(R.id.textViewSina);
        TextView textViewQQ = (TextView) view.findViewById(R.id.textViewQQ);
        TextView textViewZone = (TextView) view.findViewById(R.id.textViewZone);
        TextView tv_poster = view.findViewById(R.id.tv_poster);
        TextView tv_share_content = (TextView) view.findViewById(R.id.tv_share_content);
        // The poster button shows only on TelderoTCShopDetailsActivity, which is also the only
        // context the poster click can use; elsewhere it stays invisible but keeps its space.
        if (context instanceof TelderoTCShopDetailsActivity) {
            if (tv_poster != null) {
                tv_poster.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_poster != null) {
                tv_poster.setVisibility(View.INVISIBLE);
            }
        }
        // A null content keeps whatever text the layout defines.
        if (content != null) {
            tv_share_content.setText(content);
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Stays empty for copy, download and poster taps, which never reach the install
                // check that reads it.
                String packageName = "";
                switch (view.getId()) {
                    case R.id.textViewUrl:
                        copyUrlToClipboard(shareUrl, context);
                        break;
                    case R.id.textViewFriend:
                        packageName = sharePackage[0];
                        media[0] = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.textViewWechat:
                        packageName = sharePackage[0];
                        media[0] = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.textViewSina:
                        packageName = sharePackage[2];
                        media[0] = SHARE_MEDIA.SINA;
                        // Remembered so that, for a film share to SINA, the description sent
                        // becomes a single space.
                        isShowSina[0] = 1;
                        break;
                    case R.id.textViewQQ:
                        packageName = sharePackage[1];
                        media[0] = SHARE_MEDIA.QQ;
                        break;
                    case R.id.textViewZone:
                        packageName = sharePackage[1];
                        media[0] = SHARE_MEDIA.QZONE;
                        break;
                    default:
                        media[0] = null;
                        break;
                }
                // These three buttons do their own work and skip doShareWork, so they never touch
                // the group flag or dialogListener.onDialogClick; the dialog still closes
                // afterwards.
                if (view.getId() == R.id.textViewUrl || view.getId() == R.id.textDownloadToAlbum || view.getId() == R.id.tv_poster) {
                    if (view.getId() == R.id.textDownloadToAlbum) {
                        if (dialogListener != null) {
                            dialogListener.onDownloadSmallVideo();
                        }
                    } else if (view.getId() == R.id.tv_poster) {
                        if (context instanceof TelderoTCShopDetailsActivity) {
                            TelderoTCShopDetailsActivity tcShopDetailsActivity = (TelderoTCShopDetailsActivity) context;
                            Poster poster = tcShopDetailsActivity.getPoster();
                            if (poster != null) {
                                // Shares only the poster image, always to the WEIXIN platform,
                                // through the common shareListener; a null poster does nothing
                                // apart from closing the dialog.
                                UMImage pic = new UMImage(tcShopDetailsActivity, poster.getUrl());
                                new ShareAction(tcShopDetailsActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(pic).setCallback(shareListener).share();
                            }
                        }
                    }
                } else {
                    // SINA skips the install check, and every other platform needs its app
                    // present; on a missing app the early return leaves the dialog open and the
                    // group flag still armed, so the user can pick another target.
                    if (media[0] != SHARE_MEDIA.SINA && !TelderoTools.checkApkExist(context, packageName)) {
                        TelderoTools.showToast(context, "您还没有安装该应用哦");
                        return;
                    }
                    if (isShowSina[0] == 1 && isFilmShare) {
                        share_Des[0] = " ";
                    }
                    // Copies the armed flag only when a share really starts, so
                    // shareListener.onResult can tell a team share from other shares.
                    isAddShareGroupRequest = addShareGroupRequestFlag;
                    TelderoTools.doShareWork((Activity) context, shareTitle, share_Des[0], shareIcon, shareUrl, media[0], shareListener, packageName);
                    // Marks a film share as in progress; shareVideoCallback turns it back off once
                    // the share count is reported.
                    if (isFilmShare) {
                        TelderoVideoUpdateManager.isToShareFilmVideo(true);
                    }
                    if (dialogListener != null) {
                        dialogListener.onDialogClick();
                    }
                }
                dialog.dismiss();
                // Disarmed after every click that gets this far, so reopening the sheet without
                // the team overload cannot report a group share.
                addShareGroupRequestFlag = false;
            }
        };
        if (textDownloadToAlbum != null) {
            textDownloadToAlbum.setOnClickListener(onClickListener);
        }
        if (textViewUrl != null) {
            textViewUrl.setOnClickListener(onClickListener);
        }
        if (textViewFriend != null) {
            textViewFriend.setOnClickListener(onClickListener);
        }
        if (textViewWx != null) {
            textViewWx.setOnClickListener(onClickListener);
        }
        if (textViewSina != null) {
            textViewSina.setOnClickListener(onClickListener);
        }
        if (textViewQQ != null) {
            textViewQQ.setOnClickListener(onClickListener);
        }
        if (textViewZone != null) {
            textViewZone.setOnClickListener(onClickListener);
        }
        if (tv_poster != null) {
            tv_poster.setOnClickListener(onClickListener);
        }
        // Zero decor padding plus MATCH_PARENT width with bottom gravity makes the sheet span the
        // full screen width along the bottom edge.
        Window window = dialog.getWindow();
        // set to match parent to fix width issue
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private static void copyUrlToClipboard(String shareUrl, Context context) {
        // The framework clipboard with ClipData is used only above API 11; older devices fall back
        // to the deprecated text clipboard, and both paths end with the same toast.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); //得到剪贴板管理器
            android.content.ClipData clip = android.content.ClipData.newPlainText("分享链接", shareUrl);
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(shareUrl);
        }
        TelderoTools.showToast(context, context.getResources().getString(R.string.string_copy_success));
    }

    /**
     * Asks whether to reconnect the chat room; nothing is shown when the context is an Activity
     * that is already finishing.
     */
    public static void showLoginTimAgain(final Context context, final Handler.Callback callback) {
        if (context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    return;
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.common_dialog1);
        // Back cannot close the prompt, so the user must pick one of the two buttons.
        builder.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_confirm, null);
        final AlertDialog dialog = builder.create();
        dialog.setView(view);
        dialog.show();
        TextView textViewTitle = (TextView) view.findViewById(R.id.textViewTitle);
        TextView textViewPositive = (TextView) view.findViewById(R.id.textViewPositive);
        TextView textViewNegative = (TextView) view.findViewById(R.id.textViewNegative);
        TextView textViewMessage = (TextView) view.findViewById(R.id.textViewMessage);
        textViewTitle.setText("聊天室加载失败，是否重新连接？");
        textViewMessage.setVisibility(View.GONE);
        textViewPositive.setText("重新连接");
        textViewNegative.setText("忽略");
        textViewPositive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // handleMessage is called directly rather than through a Handler queue, so the
                // callback runs on this click before the dialog is dismissed, with what set to
                // TelderoFinalData.MESSAGE_CORRECT.
                Message msg = new Message();
                msg.what = TelderoFinalData.MESSAGE_CORRECT;
                callback.handleMessage(msg);
                dialog.dismiss();
            }
        });
        textViewNegative.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a bottom sheet whose first button toggles voice notices; the label states the action,
     * so an open voice shows the close text.
     */
    public static void showCommonOpenVoiceDialog(Context context, boolean isVoiceOpen) {
        TelderoCommonDialog.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.teldero_dialog_open_voice, null);
        // Stored statically because the request callback relabels this view once the server
        // replies.
        tv_open_voice = (TextView) view.findViewById(R.id.tv_open_voice);
        TextView tv_action1 = (TextView) view.findViewById(R.id.tv_action1);
        if (isVoiceOpen) {
            tv_open_voice.setText(context.getResources().getString(R.string.string_close_voice));
        } else {
            tv_open_voice.setText(context.getResources().getString(R.string.string_open_voice));
        }
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();
        View.OnClickListener onClickCopyUrl = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_open_voice:
                        // The dialog is dismissed as soon as the request is posted; the new state
                        // arrives later through GetEntitySetMerchJPushCallback, which uses the
                        // static mContext and tv_open_voice.
                        HttpRequestEngine.getInstance().postRequest(mContext,
                                TelderoParams.getEntitySetMerchJPushParams(),
                                TelderoQRCodeReceiptBean.class,
                                new GetEntitySetMerchJPushCallback());
                        dialog.dismiss();
                        break;
                    case R.id.tv_action1:
                        dialog.dismiss();
                        break;
                }
            }
        };
        tv_open_voice.setOnClickListener(onClickCopyUrl);
        tv_action1.setOnClickListener(onClickCopyUrl);
        Window window = dialog.getWindow();
        // set to match parent to fix width issue
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    /**
     * Reads the server's push state: "1" in is_getjpush means voice is on, so the label becomes
     * the close text and TelderoWebActivity.isOpenVoice becomes true; any other value does the
     * reverse.
     */
    private static class GetEntitySetMerchJPushCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity bean, String info) {
            // isSuccesses is checked before the type test; a failed envelope shows its message
            // when present, and a success with a non-zero inner code changes nothing.
            if (bean.isSuccesses()) {
                if (bean instanceof TelderoQRCodeReceiptBean) {
                    TelderoQRCodeReceiptBean mBean = (TelderoQRCodeReceiptBean) bean;
                    if (mBean != null) {
                        if (mBean.getData() != null) {
                            if (mBean.getData().getCode() == 0) {
                                if ("1".equals(mBean.getData().getInfo().getIs_getjpush())) {
                                    tv_open_voice.setText(mContext.getResources().getString(R.string.string_close_voice));
                                    TelderoWebActivity.isOpenVoice = true;
                                } else {
                                    tv_open_voice.setText(mContext.getResources().getString(R.string.string_open_voice));
                                    TelderoWebActivity.isOpenVoice = false;
                                }
                            }
                        }
                    }
                }
            } else {
                if (bean.getMsg() != null) {
                    TelderoTools.showToast(mContext, bean.getMsg());
                }
            }
        }

        @Override
        public void onRequestFailed(String resultInfo) {
            // Transport failures show the raw result text from the engine as a toast.
            TelderoTools.showToast(mContext, resultInfo);
        }
    }

    /**
     * onDialogClick fires after each platform share starts, and onDownloadSmallVideo fires from
     * the download button, which is visible only when a callback is set.
     */
    public interface DialogCallback {
        void onDialogClick();

        void onDownloadSmallVideo();
    }
}
