/*
 * Shows the launch screen, asks for whichever of the phone-state, fine-location and storage
 * permissions are missing, then one second later decides where the user goes: a new login with the
 * saved mobile account, a WeChat login, straight to the main screen, or the login page. The "type"
 * extra equal to "1" forces a new login; any other value lets a stored session go straight on.
 * Both the main and the login destinations first read an ad cached in shared data by an earlier
 * banner response. When that ad has items, the user is routed through the advertisement activity
 * with the destination passed as a tag. Each autoLogin run also requests the banner list, whose
 * response stores the mobile regex, the agreement link and the ad used on a later launch.
 */
package com.teldero.main.ui.user;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bf.get.future.R;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.entity.home.TelderoBeanAdvertisement;
import com.teldero.main.entity.user.TelderoUserAccount;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoUserManager;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.main.TelderoMainActivity;
import com.teldero.main.util.TelderoCollectionUtil;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoRequestCode;
import com.google.gson.Gson;
import com.http.engine.BaseEntity;
import com.http.engine.HttpConfig;
import com.http.engine.HttpRequestEngine;
import com.http.engine.RequestCallback;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Launch screen that the back key cannot leave; it closes only through finish() after starting
 * another activity, after a permission denial, or from the storage dialog's cancel button.
 */
public class TelderoSplashActivity extends TelderoBaseActivity {

    /**
     * Compared only with "1"; a missing extra (null) takes the non-"1" branches, so no login
     * request is made for a stored session.
     */
    private String type;     //来源标识

    /**
     * Shared-data key for the serialized ad InfoBean; an empty string stored here means no ad is
     * cached.
     */
    private final String KEY_AD_INFO = "key_ad_info";
    private final int DELAY_VALUE = 2000;
    private String currentVersion = "";  //当前版本号
    private boolean loadAdOnly = false;
    private LinearLayout loadAdOnlyView;
    private TextView loadAdOnlyStatusTextView;
    private Button loadAdOnlyDisplayButton,
            loadAdOnlyCloseButton,
            loadAdOnlyRefreshButton;

    private boolean showingAd = false;  //是否正在展示广告
    private ViewGroup container;

    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;
    /**
     * Bound to the main looper so the delayed autoLogin runs on the UI thread; its queue is
     * emptied in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //已被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        type = getIntent().getStringExtra("type");

        setContentView(R.layout.teldero_splash_activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops an autoLogin still pending from loadSplashAd, so a splash destroyed within the
        // one-second delay does not navigate afterwards.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initData() {
        // Only when HttpConfig.IS_PUBLISH is false, the environment saved in shared data is passed
        // to _setEnvironment before the permission step leads to any request.
        if (!HttpConfig.IS_PUBLISH) {
            _setEnvironment(TelderoShareData.getCurrentEvnironment(this));
        }
        checkAndRequestPermission();
    }

    /**
     * When write storage is not granted, asks for both storage permissions under
     * REQUEST_EXTERNAL_STRONGE1 and leaves the answer to onRequestPermissionsResult; when it is
     * already granted, autoLogin runs at once.
     */
    private void doMainStart() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, TelderoRequestCode.REQUEST_EXTERNAL_STRONGE1);
        } else {
            autoLogin();
        }
    }

    @Override
    public void initView() {
        container = (ViewGroup) this.findViewById(R.id.splash_container);
    }

    @Override
    public void showExitDialog(Activity activity, String msg) {
        super.showExitDialog(activity, msg);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initRequest() {

    }

    /**
     * Decision table: a stored user with a non-empty id and isMobileLogin 1 logs in again with the
     * saved account when type is "1", otherwise goes to main. isMobileLogin 0 starts WeChat login
     * when type is "1", otherwise goes to main. Any other value, or no user, goes to login.
     * Example: type null, isMobileLogin 0 leads straight to checkGoToMain.
     */
    public void autoLogin() {
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = TelderoUserManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())) {
            if (TelderoUserManager.getInstance().getIsMobileLogin() == 1) {  //注意是1
                if ("1".equals(type)) {
                    TelderoUserAccount lastLoginAccount = TelderoShareData.getLastLoginAccount(this);
                    // The saved account and the stored user info must both be present; if either
                    // is missing the user goes to the login page and no request is made.
                    if (lastLoginAccount == null || TelderoShareData.getUserInfo(this) == null) {
                        gotoLoginPage();
                    } else {
                        try {
                            // Sends the saved mobile and password with an empty third argument. A
                            // request failure, a non-success flag, null data, a nonzero code, null
                            // info, or an exception while building the request all end in
                            // gotoLoginPage.
                            postRequest(TelderoParams.getUserLoginParams(lastLoginAccount.getMobile(), lastLoginAccount.getPassword(), ""),
                                    TelderoUserLoginEntity.DataBean.UserLogin.Response.class, new RequestCallback() {
                                        @Override
                                        public void onRequestSuccess(BaseEntity baseEntity, String jsonData) {
                                            TelderoLogger.log(TAG, "登录返回数据" + jsonData);
                                            final TelderoUserLoginEntity.DataBean.UserLogin.Response entity = (TelderoUserLoginEntity.DataBean.UserLogin.Response) baseEntity;
                                            if (entity.isSuccesses()) {
                                                if ((entity != null) && (entity.getData() != null)) {
                                                    if ((entity.getData().getCode() == 0) && (entity.getData().getInfo() != null)) {
                                                        // false marks a mobile login, so doLoginSuccesses
                                                        // stores isMobileLogin 1 together with the new
                                                        // token.
                                                        doLoginSuccesses(entity.getData().getInfo(), false);
                                                    } else {
                                                        gotoLoginPage();
                                                    }
                                                } else {
                                                    gotoLoginPage();
                                                }
                                            } else {
                                                gotoLoginPage();
                                            }

                                        }

                                        @Override
                                        public void onRequestFailed(String msg) {
                                            gotoLoginPage();
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                            gotoLoginPage();
                        }
                    }
                } else {
                    checkGoToMain();
                }
            } else if (TelderoUserManager.getInstance().getIsMobileLogin() == 0) {  //注意是0
                if ("1".equals(type)) {
                    doLoginWithWChat();
                } else {
                    checkGoToMain();
                }
            } else {
                //直接进登录页
                gotoLoginPage();
            }
        } else {
            //直接进登录页
            gotoLoginPage();
        }
        // Runs after whichever branch was chosen, including branches that already called finish.
        // The banner request goes through the application context, and its result is only cached
        // for a later navigation, not used here.
        checkGetAd();
    }

    /**
     * With type "1" the banner list is fetched without a token; otherwise the token held by
     * TelderoUserManager is sent, and postHomeGetBannerList turns a null token into "".
     */
    private void checkGetAd() {
        if ("1".equals(type)) {
            postHomeGetBannerList("");
        } else {
            postHomeGetBannerList(TelderoUserManager.getInstance().getToken());
        }
    }

    /**
     * Reads the ad cached by an earlier banner response. With a non-null bean whose size is above
     * 0, the advertisement activity is started with the tag "GOTO_MAINACTIVITY"; in either case
     * the splash then finishes.
     */
    private void checkGoToMain() {
        TelderoBeanAdvertisement.DataBean.InfoBean eee = getSplashAd();
        if (eee != null && eee.size() > 0) {
            StartAdvertisementActivity("GOTO_MAINACTIVITY", eee);
        } else {
            TelderoMainActivity.startActivity(this);
        }
        finish();
    }

    /**
     * 微信登录
     */
    public void doLoginWithWChat() {
        // Asks the Umeng share API for the WeChat profile. On completion the returned map goes to
        // dealWChatLogin; on error or cancel the login activity opens directly, without the
        // cached-ad check that gotoLoginPage makes.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                dealWChatLogin(data);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Intent intent = new Intent(TelderoSplashActivity.this, TelderoLoginActivity.class);
                startActivity(intent);
                TelderoSplashActivity.this.finish();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Intent intent = new Intent(TelderoSplashActivity.this, TelderoLoginActivity.class);
                startActivity(intent);
                TelderoSplashActivity.this.finish();
            }
        });
    }

    private void dealWChatLogin(Map<String, String> data) {
        //获取用户信息
        String name = TelderoCollectionUtil.getMapStringValueOrDefault(data, "screen_name");
        String icon = TelderoCollectionUtil.getMapStringValueOrDefault(data, "profile_image_url");
        String gender = TelderoCollectionUtil.getMapStringValueOrDefault(data, "gender");
        // Maps the platform gender to the value sent to the server: "1" stays "1", "2" becomes
        // "0", and anything else (for example "") becomes "-1".
        switch (gender) {
            case "1":
                gender = "1";
                break;
            case "2":
                gender = "0";
                break;
            default:
                gender = "-1";
                break;
        }
        // Read with plain get, so openid or unionid is null when its key is absent from the map.
        String openID = data.get("openid");
        String unionID = data.get("unionid");

        // The progress dialog is closed in both callbacks before any navigation.
        showProgressDialog(getString(R.string.string_login_ing_wechat));
        postRequest(TelderoParams.getWChatLoginParams(openID, unionID, name, icon, gender, "1"),
                TelderoUserLoginEntity.DataBean.UserLogin.Response.class, new RequestCallback() {
                    @Override
                    public void onRequestSuccess(BaseEntity baseEntity, String jsonData) {
                        TelderoLogger.log(TAG, jsonData);
                        closeProgressDialog();
                        // The response is cast and passed with isWeChat true, so a successful
                        // login stores isMobileLogin 0.
                        loginSuccesses((TelderoUserLoginEntity.DataBean.UserLogin.Response) baseEntity, true);
                    }

                    @Override
                    public void onRequestFailed(String msg) {
                        closeProgressDialog();
                        showToast(msg);
                        gotoLoginPage();
                    }
                });
    }

    /**
     * Stores 0 for WeChat and 1 for mobile, the two values autoLogin branches on, then saves the
     * new token and continues to main through checkGoToMain.
     */
    private void doLoginSuccesses(TelderoUserLoginEntity.DataBean.UserLogin info, boolean isWeChat) {
        TelderoUserManager.getInstance().setIsMobileLogin(isWeChat ? 0 : 1);
        TelderoUserManager.getInstance().setToken(info.getToken());
        checkGoToMain();
    }

    /**
     * Makes the same cached-ad check as checkGoToMain, but with the tag "GOTO_LOGINACTIVITY".
     * Without a cached ad it opens the login activity itself, then finishes.
     */
    private void gotoLoginPage() {
        TelderoBeanAdvertisement.DataBean.InfoBean eee = getSplashAd();
        if (eee != null && eee.size() > 0) {
            StartAdvertisementActivity("GOTO_LOGINACTIVITY", eee);
        } else {
            startActivity(new Intent(TelderoSplashActivity.this, TelderoLoginActivity.class));
        }
        finish();
    }

    /**
     * 登录成功或始终异常被处理
     */
    private void loginSuccesses(TelderoUserLoginEntity.DataBean.UserLogin.Response entity, boolean isWeChat) {
        // Only a successful flag together with data code 0 reaches doLoginSuccesses; a failed
        // flag, null data or any other code sends the user to the login page.
        if (entity.isSuccesses()) {
            if ((entity != null) && (entity.getData() != null)) {
                if ((entity.getData().getCode() == 0)) {
                    doLoginSuccesses(entity.getData().getInfo(), isWeChat);
                } else {
                    gotoLoginPage();
                }
            } else {
                gotoLoginPage();
            }
        } else {
            gotoLoginPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For the storage request, a denied first result shows a toast, and any first result that
        // is not granted opens the storage dialog. Only grantResults[0] is checked, which is the
        // write permission because it is listed first in that request.
        if (grantResults != null && grantResults.length > 0) {
            TelderoLogger.i(TAG, "权限回调requestCode:" + requestCode + "grantResults[0]:" + grantResults[0]);
            if (grantResults[0] == PackageManager.PERMISSION_DENIED && requestCode == TelderoRequestCode.REQUEST_EXTERNAL_STRONGE1) {
                showToast("请到权限管理开启应用存储权限");
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (grantResults.length > 0 && requestCode == TelderoRequestCode.REQUEST_EXTERNAL_STRONGE1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            } else if (grantResults.length > 0 && requestCode == TelderoRequestCode.REQUEST_EXTERNAL_STRONGE1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                WRITE_EXTERNAL_Dialog();
            }
        }
        // Answer to the four-permission request. If all are granted, the flow continues with
        // loadSplashAd. Any denial shows a toast, opens this package's app-details settings screen
        // and finishes the splash. An empty results array counts as all granted.
        if (requestCode == REQUEST_CODE_AD) {
            if (hasAllPermissionsGranted(grantResults)) {
                loadSplashAd();
            } else {
                Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Nothing is loaded here: autoLogin is posted on the main handler to run 1000 ms later, and
     * onDestroy cancels it if it has not run yet.
     */
    private void loadSplashAd() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                autoLogin();
            }
        },1000);
    }

    /**
     * Returns false at the first DENIED entry and true otherwise, including for an empty array.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Runs for any request and result code. If write storage is still missing, the dialog is
        // shown again; if it is granted, both storage permissions are requested again, and the
        // answer comes back through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            WRITE_EXTERNAL_Dialog();
        } else {

            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, TelderoRequestCode.REQUEST_EXTERNAL_STRONGE1);


        }
    }

    /**
     * The confirm button opens the permission settings through TelderoTools only if write storage
     * is still not granted; the cancel button finishes the splash.
     */
    public void WRITE_EXTERNAL_Dialog() {
        TelderoConfirmDialog dialog = new TelderoConfirmDialog(this);
        dialog.showConfirmDialog(mContext, "获取存储空间",
                "我们需要获取存储空间，为你存储个人信息；否则，你将无法正常使用索未来",
                "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            TelderoTools.startPermissionSetting(TelderoSplashActivity.this);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

    }

    /**
     * Sends the whole ad list, the thumb of item 0 and the destination tag. It then finishes,
     * saves null so the cache holds "" and getSplashAd returns null until a new response arrives,
     * and requests a fresh banner list.
     */
    private void StartAdvertisementActivity(String gotoActivity, TelderoBeanAdvertisement.DataBean.InfoBean eee) {
        Intent intent = new Intent(mContext, TelderoAdvertisementActivity.class);
        intent.putExtra("listBeans", (Serializable) eee.getList());
        intent.putExtra("imgaeUrl", eee.getList().get(0).getThumb());
        intent.putExtra("gotoActivity", gotoActivity);
        startActivity(intent);
        finish();
        saveSplashAd(null);
        checkGetAd();
    }

    /**
     * 首页请求一些基础参数配置数据
     */
    private void postHomeGetBannerList(String token) {
        // A null token is replaced by "" so the "token" parameter is always present; "20" is
        // passed unchanged to getHomeGetBannerListData.
        if (token == null) {
            token = "";
        }
        Map<String, String> params = TelderoParams.getHomeGetBannerListData("20");
        params.put("token", token);
        HttpRequestEngine.getInstance().postRequest(TelderoMyApplication.getApplication(), params,
                TelderoBeanAdvertisement.class, new HomeGetBannerListCallback());
    }

    /**
     * post首页该接口请求的回调
     */
    private class HomeGetBannerListCallback implements RequestCallback {

        @Override
        public void onRequestSuccess(BaseEntity baseEntity, String jsonData) {
            TelderoLogger.i(TAG, "HomeGetBannerList_jsonData" + jsonData);
            // Stores values only after passing every check: success flag, expected type, non-null
            // data, code 0 and non-null info. Each field is saved only when it is non-null, so a
            // missing field keeps the value saved earlier.
            if (baseEntity.isSuccesses()) {
                if (baseEntity instanceof TelderoBeanAdvertisement) {
                    TelderoBeanAdvertisement entity = (TelderoBeanAdvertisement) baseEntity;
                    if (entity != null && entity.getData() != null) {
                        if (entity.getData().getCode() == 0) {
                            //成功业务代码
                            if (entity.getData().getInfo() != null) {
                                if (entity.getData().getInfo().getMobilereg() != null) {//手机号正则规则
                                    String mobilereg = entity.getData().getInfo().getMobilereg();
                                    TelderoShareData.saveMobileregMsg(mContext, mobilereg);
                                }
                                if (entity.getData().getInfo().getUser_agreement_link() != null) {//用户协议链接地址
                                    String user_agreement_link = entity.getData().getInfo().getUser_agreement_link();
                                    TelderoShareData.saveUserAgreementLinkMsg(mContext, user_agreement_link);
                                }
                                if (entity.getData().getInfo().getList() != null) {
                                    // The whole info bean is cached; saveSplashAd stores ""
                                    // instead when the bean's size is 0 or below, which
                                    // getSplashAd reads as no ad.
                                    saveSplashAd(entity.getData().getInfo());
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onRequestFailed(String msg) {
            // A failure is only logged, and the ad cached earlier stays in place for the next
            // navigation.
            TelderoLogger.i(TAG, "HomeGetBannerList_msg" + msg);
        }
    }

    private void saveSplashAd(TelderoBeanAdvertisement.DataBean.InfoBean dataBean) {
        try {
            // An exception while serializing or saving is printed and ignored, which leaves the
            // previous value under KEY_AD_INFO.
            TelderoShareData.saveString(KEY_AD_INFO, dataBean == null || dataBean.size() <= 0 ? "" : new Gson().toJson(dataBean));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TelderoBeanAdvertisement.DataBean.InfoBean getSplashAd() {
        try {
            String saver = TelderoShareData.getString(KEY_AD_INFO, "");
            if (!TextUtils.isEmpty(saver)) {
                // A parse error is caught below and yields null, so a corrupt cache behaves like
                // no ad.
                return new Gson().fromJson(saver, TelderoBeanAdvertisement.DataBean.InfoBean.class);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

/************************************************/

    public boolean canJump = false;
    private boolean needStartDemoList = true;
    private final int REQUEST_CODE_AD = 1000001;

    /**
     * Needs two calls: the first only sets canJump to true; the second runs autoLogin when
     * needStartDemoList is true and then finishes. Example: two calls lead to one autoLogin and
     * one finish.
     */
    private void next() {
        if (canJump) {
            if (needStartDemoList) {
                autoLogin();
            }
            finish();
        } else {
            canJump = true;
        }
    }

    /**
     * checkSelfPermission and requestPermissions are the Activity methods from API 23. Only the
     * missing permissions are requested, in one call under REQUEST_CODE_AD. Example: if only
     * location is missing, a one-element array is requested. If none is missing, the flow goes on
     * to loadSplashAd.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，直接继续
        if (lackedPermission.size() == 0) {
            loadSplashAd();
        } else {
            // 一次请求所有缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, REQUEST_CODE_AD);
        }
    }

    /**
     * The empty body swallows the back key, so the splash cannot be left this way while login or
     * permission handling is under way.
     */
    @Override
    public void onBackPressed() {

    }

    /*******************************************************************/

    private boolean isClick;
    private boolean isOnPause = false;
}
