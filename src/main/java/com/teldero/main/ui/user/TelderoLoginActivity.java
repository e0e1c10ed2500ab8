/*
 * Shows the login screen with a muted, looping background video, a phone-login entry, an optional
 * register button, a user-agreement dialog shown in a WebView, and WeChat sign-in through the
 * Umeng share API. WeChat sign-in runs from doLoginWithWChat to dealWChatLogin, which keeps the
 * profile in wchatData and posts it to the server. The reply goes to loginSuccesses, which checks
 * an outer success flag and an inner code of 0 before doLoginSuccesses stores the token and opens
 * the main screen. A local broadcast with LOGIN_LOCALBROADCAST_ACTION finishes the screen from
 * anywhere in the app. In non-publish builds, a radio group switches the server environment.
 */
package com.teldero.main.ui.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bf.get.future.R;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.home.TelderoBeanAdvertisement;
import com.teldero.main.entity.user.TelderoUserAccount;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.user.TelderoWChatDataEntity;
import com.teldero.main.manager.TelderoUserManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.util.TelderoCollectionUtil;
import com.http.engine.BaseEntity;
import com.http.engine.HttpConfig;
import com.http.engine.RequestCallback;
import com.jaltato.log.XLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class TelderoLoginActivity extends TelderoBaseActivity implements View.OnClickListener {
    /**
     * Action the local receiver is registered for; any local broadcast with this action closes
     * this screen while it is registered (from initLocalBroadcastManager until onDestroy).
     */
    public static String LOGIN_LOCALBROADCAST_ACTION = "com.teldero.main.closeLoginActivity";
    private Dialog UserRuledialog;
    private boolean selectUserRule = true; // 默认同意协议
    private RadioGroup radioGroup;
    private TextView tvLogin;
    private VideoView player;
    private Button btn_Regist;
    /**
     * Profile from the last WeChat authorization, filled in dealWChatLogin and saved by
     * loginSuccesses once the server reports code 0.
     */
    private TelderoWChatDataEntity wchatData;
    private LocalBroadcastManager loginLocalBroadcastManager;   // 关闭Activity时使用
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;
    /**
     * Finishes the activity on every intent it receives; the filter built in
     * initLocalBroadcastManager limits these to LOGIN_LOCALBROADCAST_ACTION.
     */
    private class LocalReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.teldero_login_activity);
        // 广告跳转
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread one second after onCreate posts it.
                getADData();
            }
        }, 1000);
    }

    /**
     * 广告跳转
     */
    private void getADData() {
        // The ad comes from the "data" extra and is cast to ListBean; with no extras or no such
        // extra nothing happens.
        if (getIntent().getExtras() != null) {
            TelderoBeanAdvertisement.DataBean.InfoBean.ListBean value = (TelderoBeanAdvertisement.DataBean.InfoBean.ListBean) getIntent().getExtras().get("data");
            if (value != null) {
                // Hands the ad's click type, body and value to TelderoClickEvent, which decides
                // where to go.
                TelderoClickEvent.conversionToActivity(this, value.getClicktype(), value.getClickbody(), value.getClickvalue(), false);
            }
        }
    }

    @Override
    public void initView() {
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        player = findViewById(R.id.login_player);
        btn_Regist = findViewById(R.id.btn_Regist);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // These three calls use btn_Regist and radioGroup, so the views must already have been
        // found in initView.
        initMobilereg();
        initLocalBroadcastManager();
        initEnvironment();
        String videoUri = "android.resource://" + this.getPackageName() + "/" + R.raw.teldero;
        // Set before setVideoURI so it is in place when preparation ends; it mutes both channels
        // (volume 0 left and right), loops the clip and starts playback.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setVolume(0f, 0f);
                mp.setLooping(true);
                player.start();
            }
        });
        player.setVideoURI(Uri.parse(videoUri));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {

    }

    @Override
    protected void onPause() {
        player.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from resuming the video is printed and ignored, so the screen still
        // resumes without it.
        try {
            player.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        // Stops and releases the video, and closes any WeChat login progress dialog so it does not
        // stay up after the screen is hidden.
        player.stopPlayback();
        closeProgressDialog();
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver so the broadcast manager holds no reference to a destroyed
        // activity.
        loginLocalBroadcastManager.unregisterReceiver(localReceiver);
    }

    /**
     * Shows the register button only when the stored mobilereg value is exactly the string "1";
     * null or any other value hides it.
     */
    private void initMobilereg(){
        if (TelderoShareData.getMobilereg(mContext) != null) {
            if (TelderoShareData.getMobilereg(mContext).equals("1")) {
                btn_Regist.setVisibility(View.VISIBLE);
            } else {
                btn_Regist.setVisibility(View.GONE);
            }
        }else {
            btn_Regist.setVisibility(View.GONE);
        }
    }

    private void initLocalBroadcastManager(){
        loginLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // 创建广播接收器并实例化
        intentFilter = new IntentFilter();
        intentFilter.addAction(LOGIN_LOCALBROADCAST_ACTION);
        localReceiver = new LocalReceiver();
        // 注册广播接收器
        loginLocalBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    private void initEnvironment() {
        // 环境: 0 开发, 1 测试, 2 正式
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_dev: {
                        _setEnvironment(0);
                        break;
                    }
                    case R.id.radio_test: {
                        _setEnvironment(1);
                        break;
                    }
                    case R.id.radio_publish: {
                        _setEnvironment(2);
                        break;
                    }
                }
            }
        });
        // Applies the stored environment, then checks the matching button; if that changes the
        // selection, the listener above fires and applies the same value again. A stored value
        // outside 0 to 2 is applied but checks no button. Publish builds hide the selector.
        if (!HttpConfig.IS_PUBLISH) {
            int env = TelderoShareData.getCurrentEvnironment(this);
            _setEnvironment(env);
            switch (env) {
                case 0: {
                    RadioButton radio_dev = (RadioButton) findViewById(R.id.radio_dev);
                    radio_dev.setChecked(true);
                    break;
                }
                case 1: {
                    RadioButton radio_test = (RadioButton) findViewById(R.id.radio_test);
                    radio_test.setChecked(true);
                    break;
                }
                case 2: {
                    RadioButton radio_publish = (RadioButton) findViewById(R.id.radio_publish);
                    radio_publish.setChecked(true);
                    break;
                }
            }
        } else {
            radioGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 登录
     */
    public void doLogin(View view) {
        // Only opens the phone login screen; onClick calls this with a null view.
        TelderoLoginPhoneActivity.startTelderoLoginPhoneActivity(mContext);
    }

    // 登录
    private void loginSuccesses(TelderoUserLoginEntity.DataBean.UserLogin.Response response, String mobile, String password, final boolean fromWChat) {
        // Two checks must pass: the outer isSuccesses, then non-null data with code 0. On an inner
        // failure, the toast shows the inner message, or the outer one when data is null.
        if (response.isSuccesses()) {
            if (response.getData() != null && response.getData().getCode() == 0) {
                // Only non-WeChat logins save mobile and password as the last account; the WeChat
                // path passes null for both.
                if (!fromWChat) {
                    TelderoUserAccount bna = new TelderoUserAccount();
                    bna.setMobile(mobile);
                    bna.setPassword(password);
                    TelderoShareData.saveLastLoginAccount(this, bna);
                }
                // Saved whenever a WeChat profile exists, even when fromWChat is false.
                if (wchatData != null) {
                    TelderoShareData.saveWChatLoginMsg(this, wchatData);
                }
                final TelderoUserLoginEntity.DataBean.UserLogin userLogin = response.getData().getInfo();
                doLoginSuccesses(userLogin, fromWChat);
            } else {
                showToast(response.getData() != null ? response.getData().getMsg() : response.getMsg());
            }
        } else {
            showToast(response.getMsg());
        }
    }

    private void doBindingPhone() {
    }

    private void doLoginSuccesses(TelderoUserLoginEntity.DataBean.UserLogin userLogin, boolean fromWChat) {
        // IsMobileLogin is set to 0 for WeChat and 1 otherwise. A null userLogin skips the token
        // and navigation, but finish runs in both cases, so this screen always closes.
        if (userLogin != null) {
            if (fromWChat) {
                TelderoUserManager.getInstance().setIsMobileLogin(0);
            } else {
                TelderoUserManager.getInstance().setIsMobileLogin(1);
            }
            TelderoUserManager.getInstance().setToken(userLogin.getToken());
            Intent intent = new Intent(TelderoLoginActivity.this, TelderoMainActivity.class);
            // Tells the main screen it was opened right after a login.
            intent.putExtra("isFromLogin", true);
            startActivity(intent);
        }
        finish();
    }

    public void toRegister(View view) {
        startActivity(new Intent(this, TelderoRegisterActivity.class));
    }

    public void toUserRule(View view) {
        showUserRuledialog();
    }

    public void doLoginWithWChat(View view) {
        // Requests the WeChat profile through Umeng. Only onComplete goes on to dealWChatLogin;
        // onError shows a toast, and start and cancel do nothing.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                // 授权开始的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                dealWChatLogin(data);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                showToast(getString(R.string.string_wchat_login_failed));
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }


        });
    }

    private void dealWChatLogin(Map<String, String> data) {
        // Name, avatar and gender are read through getMapStringValueOrDefault. Gender "1" gives
        // sex "1", "2" gives "0", and anything else keeps "-1"; for example, gender "2" is sent as
        // "0".
        String screen_name = TelderoCollectionUtil.getMapStringValueOrDefault(data, "screen_name");
        String profile_image_url = TelderoCollectionUtil.getMapStringValueOrDefault(data, "profile_image_url");
        String gender = TelderoCollectionUtil.getMapStringValueOrDefault(data, "gender");
        String sex = "-1";
        switch (gender) {
            case "1": {
                sex = "1";
                break;
            }
            case "2": {
                sex = "0";
                break;
            }
        }

        // The ids are read straight from the map, so a missing key gives null here.
        String openid = data.get("openid");
        String unionid = data.get("unionid");
        // The dialog is shown before the request and closed in both callbacks, and also in onStop.
        showProgressDialog(getString(R.string.string_login_ing_wechat));
        wchatData = new TelderoWChatDataEntity();
        wchatData.setGender(sex);
        wchatData.setIconurl(profile_image_url);
        wchatData.setName(screen_name);
        wchatData.setOpenid(openid);
        wchatData.setUnionid(unionid);
        postRequest(
                TelderoParams.getWChatLoginParams(
                        openid,
                        unionid,
                        screen_name,
                        profile_image_url,
                        sex,
                        "1"
                ),
                TelderoUserLoginEntity.DataBean.UserLogin.Response.class,
                new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity requestEntity, String msg) {
                        TelderoLogger.log(TAG, msg);
                        closeProgressDialog();
                        TelderoUserLoginEntity.DataBean.UserLogin.Response response = (TelderoUserLoginEntity.DataBean.UserLogin.Response) requestEntity;
                        // Passes null credentials and true, so loginSuccesses saves no account and
                        // the user is marked as a WeChat login.
                        loginSuccesses(response, null, null, true);
                    }

                    @Override
                    public void onRequestFailed(String msg) {
                        closeProgressDialog();
                        showToast(msg);
                    }
                }
        );
    }


    /**
     * Builds a new dialog on each call and keeps it in UserRuledialog so DismissUserRuledialog can
     * close it; the WebView is set up after the dialog is shown.
     */
    private void showUserRuledialog() {
        View layout = LayoutInflater.from(mContext).inflate(R.layout.teldero_userrule_dialog, null);
        UserRuledialog = new Dialog(mContext, R.style.common_dialog);
        UserRuledialog.setCancelable(true);
        UserRuledialog.setCanceledOnTouchOutside(true);
        UserRuledialog.setContentView(layout);
        UserRuledialog.show();
        initUserRuleView(layout);
    }

    private void initUserRuleView(View layout) {
        // Tapping the layout's root area closes the dialog.
        RelativeLayout rlv_user_rule = layout.findViewById(R.id.rlv_user_rule);
        rlv_user_rule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DismissUserRuledialog();
            }
        });
        WebView web_user_rule = (WebView) layout.findViewById(R.id.web_user_rule);
        initWebview(web_user_rule);
        webChromeClient wbclient = new webChromeClient();
        web_user_rule.setWebChromeClient(wbclient);
        // Both overloads defer to the base class; the request-based one passes the URL string to
        // the String overload.
        web_user_rule.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request.getUrl().toString());
            }
        });
            // Loads the stored agreement link only when it is not empty; with or without a query
            // string, it is logged and loaded unchanged.
            String agreeUrl = TelderoShareData.getUserAgreementLink(this);
            if (!TelderoTools.isEmpty(agreeUrl)) {
                if (agreeUrl.contains("?")) {
                    XLog.i("agreeUrl[%s]", agreeUrl);
                    web_user_rule.loadUrl(agreeUrl);
                } else {
                    XLog.i("agreeUrl[%s]", agreeUrl);
                    web_user_rule.loadUrl(agreeUrl);
                }
            }
    }

    /**
     * Closes the dialog only if one was created and is still showing, so calling this twice is
     * harmless.
     */
    private void DismissUserRuledialog() {
        if (UserRuledialog != null) {
            if (UserRuledialog.isShowing()) {
                UserRuledialog.dismiss();
            }
        }
    }

    /**
     * Ignores progress updates and passes title updates to the base class.
     */
    public class webChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the tv_login view is handled here; the other buttons use their own click methods.
        switch (v.getId()) {
            case R.id.tv_login: {
                doLogin(null);
                break;
            }
        }
    }
}
