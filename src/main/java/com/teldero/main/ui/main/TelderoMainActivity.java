/*
 * Hosts the main screen, where four fragments share one container and are switched by tag, and a
 * bottom navigation bar maps positions 0 to 4 onto those tags or onto an open-live dialog. It also
 * keeps the messaging login alive through bsMessageManager. Failed logins are retried after a
 * delay, up to a count, and a retry can first fetch a fresh identifier and signature from the
 * server. It reports the JPush registration id, and on every resume it asks the server for version
 * data, which drives the update dialogs and the live button. Lifecycle changes are stored in
 * lifeCycle, which video players read through onGetVideoPlayerHostLifeCycle, and are also
 * broadcast through TelderoActionManager. The static instance field points to the running activity
 * from onCreate until onDestroy, and delayed retries check it so they stop once the activity is
 * gone.
 */
package com.teldero.main.ui.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.bf.get.future.R;
import com.teldero.main.adapter.common.databinding.ObservableString;
import com.teldero.main.adapter.video.TelderoHomeVideoFilmAdapter;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.common.TelderoClickEvent;
import com.teldero.main.common.TelderoErrorCode;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.common.TelderoShareData;
import com.teldero.main.common.TelderoTools;
import com.teldero.main.common.videoplayer.TelderoVideoPlayer;
import com.teldero.main.download.lanou3g.DownloadManager;
import com.teldero.main.entity.base.TelderoBaseBeanNoInfo;
import com.teldero.main.entity.base.TelderoClickBean;
import com.teldero.main.entity.home.TelderoBeanAdvertisement;
import com.teldero.main.entity.home.TelderoVersionData;
import com.teldero.main.entity.live.TelderoEndLive;
import com.teldero.main.entity.live.TelderoMerchCheck;
import com.teldero.main.entity.live.TelderoResetTimAccountBean;
import com.teldero.main.entity.live.TelderoStartLive;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.manager.TelderoActionManager;
import com.teldero.main.receiver.TelderoNetBroadcastReceiver;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.teldero.main.ui.home.fragment.TelderoHomeBoxFragment;
import com.teldero.main.ui.home.holder.TelderoHomeAnchorAnimatorHolder;
import com.teldero.main.ui.home.holder.TelderoHomeHeaderSearchHolder;
import com.teldero.main.ui.live.TelderoAnchorsEndActivity;
import com.teldero.main.ui.live.TelderoAnchorsHorizontalActivity;
import com.teldero.main.ui.live.TelderoAnchorsVerticalActivity;
import com.teldero.main.ui.live.TelderoLiveStartActivity;
import com.teldero.main.ui.main.action.TelderoMainTabSelectionChangedAction;
import com.teldero.main.ui.mine.TelderoBindUpActivity;
import com.teldero.main.ui.mine.TelderoBindingPhoneActivity;
import com.teldero.main.ui.mine.TelderoMineFragment;
import com.teldero.main.ui.shop.TelderoShopCartFragment;
import com.teldero.main.ui.shop.TelderoShopFragment;
import com.teldero.main.ui.video.TelderoFilmCommentFragment;
import com.teldero.main.ui.video.TelderoVideoFragment;
import com.teldero.main.ui.video.viewholder.TelderoLiveVideoHolder;
import com.teldero.main.util.TelderoConfirmDialog;
import com.teldero.main.util.TelderoNetUtil;
import com.teldero.main.util.TelderoResUtil;
import com.teldero.main.util.download.TelderoUpdateManager;
import com.teldero.main.util.easypermissions.TelderoEasyPermissions;
import com.teldero.main.view.TelderoHomeNavigationBar;
import com.http.engine.BaseEntity;
import com.http.engine.RequestCallback;
import com.jaltato.bar.SystemBar;
import com.jaltato.log.XLog;
import com.miratix.OnBSMessageNormalListener;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class TelderoMainActivity extends TelderoBaseActivity implements TelderoActionManager.Listener, TelderoHomeBoxFragment.Listener, TelderoHomeVideoFilmAdapter.ExtraBottomSpaceListener, TelderoHomeHeaderSearchHolder.Listener, TelderoFilmCommentFragment.Listener, TelderoHomeAnchorAnimatorHolder.Listener, TelderoVideoPlayer.Listener, TelderoEasyPermissions.PermissionCallbacks, TelderoHomeNavigationBar.HomeNavigationCallback, OnBSMessageNormalListener {


    /**
     * TAG_HOME, TAG_SHOP, TAG_VIDEO and TAG_MINE name the fragments added in addFragments. The
     * TAG_VIDEO_* values are sub-page tags that updateFragmentTagAndItem passes on. TAG_RECOMMEND
     * is only passed to updateContainerMarginBottom.
     */
    public static final String TAG_RECOMMEND = "TAG_RECOMMEND";
    public static final String TAG_HOME = "TAG_HOME";
    public static final String TAG_SHOP = "TAG_SHOP";
    public static final String TAG_VIDEO = "TAG_VIDEO";
    public static final String TAG_MINE = "TAG_MINE";
    public static final String TAG_VIDEO_FILM = "TAG_VIDEO_FILM";
    public static final String TAG_VIDEO_CITY = "TAG_VIDEO_CITY";
    public static final String TAG_VIDEO_VR = "TAG_VIDEO_VR";
    public static final String TAG_VIDEO_LIVE = "TAG_VIDEO_LIVE";
    public static final String TAG_VIDEO_CITY_SHOP = "TAG_VIDEO_CITY_SHOP";
    public static final String TAG_VIDEO_CITY_SOURCE = "TAG_VIDEO_CITY_SOURCE";


    /**
     * Static and false by default; only NetEventListener changes it, on each connectivity
     * broadcast.
     */
    public static boolean haveNetWork;
    /**
     * REQUEST_SD is the only code handled in onRequestPermissionsResult, while checkAllPermission
     * requests with REQUEST_LOCATION.
     */
    private static final int REQUEST_SD = 1;
    private static final int REQUEST_LOCATION = 2;

    /**
     * True for the two seconds after a first back press; mHandler clears it.
     */
    boolean isExit;
    private TelderoHomeNavigationBar navigationBar;

    private TelderoMineFragment telderoMineFragment;
    private TelderoShopFragment telderoShopFragment;
    private TelderoVideoFragment telderoVideoFragment;
    private TelderoHomeBoxFragment mBoxFragment;
    /**
     * Holds the version from the latest successful version response; it is only checked for null
     * before an update dialog is shown.
     */
    private Object newVersion;
    /**
     * Filled by checkAllPermission during onCreate; onRequestPermissionsResult compares its length
     * with the returned array.
     */
    private String[] perms;
    /**
     * Keeps the last update dialog shown so onDestroy can dismiss it.
     */
    private Dialog updateDialg;

    /**
     * Set in onCreate and cleared in onDestroy; reLogin's delayed task compares it with its own
     * activity so that it does nothing once this instance is gone or has been replaced.
     */
    public static TelderoMainActivity instance;
    /**
     * When onError reports this code, the retry count is reset and login is tried again at once
     * with the stored credentials, skipping the server reset.
     */
    private final int IM_ERROR_CODE = 6208;
    /**
     * Starting at 1 with a maximum of 5, reLogin schedules retries while the count is 1 through 5.
     * That allows five delayed retries per round; on the sixth failure the count goes back to 1
     * and no retry is scheduled.
     */
    private int reLoginCount = 1;
    private int RELOGIN_MAX_COUNT = 5;

    /**
     * False only while the merch-check request is outstanding; both callbacks set it back.
     */
    private boolean couldCheck = true;

    /**
     * Filled from getVersion in initData and sent with every version request; it stays empty until
     * then.
     */
    private String versionCurrect = "";
    private String update = "";
    private boolean isFromLogin = false;
    /**
     * Makes the binding-level check in onUpdateUserInfoListener run only for the first user-info
     * update of this instance.
     */
    private boolean isCreate = true;
    /**
     * Makes sure the phone-binding screen opens at most once per activity instance, although user
     * info is refreshed on every resume.
     */
    private boolean bindShowed = false;
    /**
     * Version data is fetched on every resume, so these two flags keep each kind of update dialog
     * to one showing per instance.
     */
    private boolean isShowForceUpdateDialog = false;
    private boolean isShowUpdateDialog = false;
    /**
     * True when the latest version response had status "0"; it is passed to the open-live dialog
     * and stays false until a response arrives.
     */
    private boolean isShowOpenLive = false;

    /**
     * Holds the latest lifecycle string ("life_on_resume", "life_on_pause" or "life_on_destroy")
     * for observers that keep this object.
     */
    private ObservableString lifeCycle = new ObservableString();

    public static void startActivity(Context where) {
        Intent intent = new Intent(where, TelderoMainActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!(where instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        where.startActivity(intent);
    }

    /**
     * The tab, tag and item extras are read back in initData. No NEW_TASK flag is added, so the
     * context should be an Activity; the NewTask variant below covers other contexts.
     */
    public static void startMainActivity(Context context, String tab, String tag, String item) {
        Intent intent = new Intent(context, TelderoMainActivity.class);
        intent.putExtra("tab", tab);
        intent.putExtra("tag", tag);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    public static void startMainActivityNewTask(Context context, String tab, String tag, String item) {
        Intent intent = new Intent(context, TelderoMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("tab", tab);
        intent.putExtra("tag", tag);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    /**
     * Applies the same three values to a running activity without a new intent. Unlike initData it
     * does no empty checks, so tab and tag must not be null, because switching on a null String
     * throws NullPointerException.
     */
    public static void updateMainActivity(TelderoMainActivity activity, String tab, String tag, String item) {
        activity.setCurrentFragmentByTag(tab);
        activity.updateNavigationBarItem(tab);
        activity.updateFragmentTagAndItem(tag, item);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    public void setHideStatusBar() {
        // Makes the status bar transparent through SystemBar; the tab handler calls this again
        // after each tab switch.
        SystemBar.setColor(this, true, android.R.color.transparent, true);
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.teldero_main_activity);
        // Set before the login attempt so that any retry reLogin schedules matches this instance
        // when it runs.
        instance = this;

        // 登录IM
        loginToBsMessage();

        checkAllPermission();
        // 极光推送：上报 registration id
        initJPushRegistration();

        // One second after creation, the ad data carried in the launch intent is acted on and any
        // progress dialog is closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getADData();
                closeProgressDialog();
            }
        }, 1000);
        // Registered here and removed in onDestroy; onAction receives the broadcast actions.
        TelderoActionManager.getInstance().addListener(this);
    }

    //接收广告页消息 处理跳转
    private void getADData() {
        // Without extras there is no ad payload. Otherwise only the "data" extra is used, and when
        // present its click type, body and value are handed to TelderoClickEvent.
        if(getIntent().getExtras() == null){
            return;
        }
        TelderoBeanAdvertisement.DataBean.InfoBean.ListBean data =
                (TelderoBeanAdvertisement.DataBean.InfoBean.ListBean) getIntent().getExtras().get("data");
        if (data != null){
            TelderoClickEvent.conversionToActivity(this, data.getClicktype(), data.getClickbody(), data.getClickvalue(),false);
        }
    }

    private TelderoNetBroadcastReceiver netBroadcastReceiver;

    @Override
    protected void onStart() {
        super.onStart();
        // The null check keeps repeated onStart calls from registering a second receiver.
        // onDestroy is the only place in this class that unregisters it.
        if (netBroadcastReceiver == null) {
            netBroadcastReceiver = new TelderoNetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(netBroadcastReceiver, filter);
            netBroadcastReceiver.setNetEvent(new NetEventListener());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取最新用户信息
        getLatestUserInfo();

        requestSystemGetVersionData();

        lifeCycle.setValue("life_on_resume");
        // Video holders get the same lifecycle string through an action, in addition to the
        // lifeCycle value.
        TelderoActionManager.getInstance().sendAction(new TelderoLiveVideoHolder.OnVideoScrollListener.ActivityLifeCycleAction(getClass(), "life_on_resume"));

        closeProgressDialog();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        lifeCycle.setValue("life_on_pause");
        TelderoActionManager.getInstance().sendAction(new TelderoLiveVideoHolder.OnVideoScrollListener.ActivityLifeCycleAction(getClass(), "life_on_pause"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The login flag is cleared and instance is nulled before logging out, so pending retry
        // tasks find instance changed and stop.
        TelderoMyApplication.LoginBsMessageSuccess = false;
        instance = null;
        if (null != netBroadcastReceiver) {
            unregisterReceiver(netBroadcastReceiver);
        }
        TelderoMyApplication.getApplication().bsMessageManager.loginOut(null);
        if (updateDialg != null) {
            updateDialg.dismiss();
        }
        // The destroy signal is sent before this activity stops listening for actions.
        lifeCycle.setValue("life_on_destroy");
        TelderoActionManager.getInstance().sendAction(new TelderoLiveVideoHolder.OnVideoScrollListener.ActivityLifeCycleAction(getClass(), "life_on_destroy"));
        TelderoActionManager.getInstance().removeListener(this);
    }

    @Override
    public void initView() {
        // Fragments are added and TAG_HOME is selected before the navigation bar is found and set
        // to NORMAL mode.
        addFragments();

        navigationBar = findViewById(R.id.main_nav_bar);
        navigationBar.initHomeNavigationCallback(this);
        navigationBar.setMode(TelderoHomeNavigationBar.Mode.NORMAL);
    }

    @Override
    public void initData() {
        // This version string is what requestSystemGetVersionData sends to the server.
        versionCurrect = getVersion();

        if (getIntent().hasExtra("isFromLogin")) {
            isFromLogin = getIntent().getBooleanExtra("isFromLogin", false);
        }

        String tab = getIntent().getStringExtra("tab");
        String tag = getIntent().getStringExtra("tag");
        String item = getIntent().getStringExtra("item");
        // A tab is applied only when it is non-empty. A tag without an item is passed with ""
        // because the item parameter is @NonNull; for example tag TAG_SHOP with no item calls
        // updateFragmentItem("") on the shop fragment.
        if (!TelderoTools.isEmpty(tab)) {
            setCurrentFragmentByTag(tab);
            updateNavigationBarItem(tab);
        }
        if (!TelderoTools.isEmpty(tag)) {
            if (!TelderoTools.isEmpty(item)) {
                updateFragmentTagAndItem(tag, item);
            } else {
                updateFragmentTagAndItem(tag, "");
            }
        }

        postUserCreatMemberOperation("1");
    }

    /**
     * When TelderoEasyPermissions.hasPermissions returns false for these four permissions, all
     * four are requested together under REQUEST_LOCATION.
     */
    private void checkAllPermission() {
        // 需要用户手动授权的权限
        perms = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        // 没有权限
        if (!TelderoEasyPermissions.hasPermissions(this, perms)) {
            TelderoEasyPermissions.requestPermissions(this, "需要获取相关权限", REQUEST_LOCATION, perms);
        }
    }

    private void addFragments() {
        // All four fragments go into one container. The TAG_VIDEO slot holds a
        // TelderoShopCartFragment, so navigation position 2 shows that fragment. commit runs
        // before TAG_HOME is selected.
        addFragment(R.id.main_fragment_group, mBoxFragment = TelderoHomeBoxFragment.createInstance(), TAG_HOME);
        addFragment(R.id.main_fragment_group, telderoShopFragment = new TelderoShopFragment(), TAG_SHOP);
        addFragment(R.id.main_fragment_group, new TelderoShopCartFragment(), TAG_VIDEO);
        addFragment(R.id.main_fragment_group, telderoMineFragment = new TelderoMineFragment(), TAG_MINE);
        commit();
        setCurrentFragmentByTag(TAG_HOME);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {

    }

    /**
     * 极光推送：上报 registration id
     */
    private void initJPushRegistration() {
        // Sends the JPush registration id to the server; RegistrationCallback changes no state on
        // either result.
        postRequest(TelderoParams.getRegistrationIdParams(JPushInterface.getRegistrationID(mContext)), TelderoBaseBeanNoInfo.class, new RegistrationCallback());
    }

    @Override
    protected boolean isNeedRequestLocation() {
        return true;
    }

    /**
     * Maps the four fragment tags to navigation items 0 to 3. Any other tag, such as TAG_RECOMMEND
     * or a TAG_VIDEO_* value, leaves the bar unchanged.
     */
    public void updateNavigationBarItem(@NonNull String tag) {
        switch (tag) {
            case TAG_HOME:
                navigationBar.updateNavigationItem(0);
                break;
            case TAG_SHOP:
                navigationBar.updateNavigationItem(1);
                break;
            case TAG_VIDEO:
                navigationBar.updateNavigationItem(2);
                break;
            case TAG_MINE:
                navigationBar.updateNavigationItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * TAG_SHOP passes the item to the shop fragment. The six video sub-tags go to
     * telderoVideoFragment only when that field is non-null. TAG_HOME and unknown tags do nothing.
     */
    public void updateFragmentTagAndItem(String tag, @NonNull String item) {
        switch (tag) {
            case TAG_HOME:
                break;
            case TAG_SHOP:
                telderoShopFragment.updateFragmentItem(item);
                break;
            case TAG_VIDEO_FILM:
            case TAG_VIDEO_CITY:
            case TAG_VIDEO_VR:
            case TAG_VIDEO_LIVE:
            case TAG_VIDEO_CITY_SHOP:
            case TAG_VIDEO_CITY_SOURCE:
                if (telderoVideoFragment != null) {
                    telderoVideoFragment.updateFragmentTagAndItem(tag, item);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Positions 0 and 1 both show the home fragment: 0 moves the box fragment to page 0 in
     * RECOMMEND mode, and 1 asks it for the same-city page and broadcasts TAG_SHOP. Positions 2
     * and 3 switch fragments, 4 opens a dialog instead of a tab, and -1 or any other value is
     * ignored.
     */
    @Override
    public void onHomeNavigationUpdate(int position) {
        switch (position) {
            case -1:
                break;
            case 0:
                setCurrentFragmentByTag(TAG_HOME);
                if (mBoxFragment != null) {
                    // RECOMMEND mode is set only when the box fragment exists; otherwise the bar
                    // keeps its current mode.
                    navigationBar.setMode(TelderoHomeNavigationBar.Mode.RECOMMEND);
                    mBoxFragment.setCurrentPage(0);
                }
                TelderoActionManager.getInstance().sendAction(new TelderoMainTabSelectionChangedAction().setAction(TAG_HOME));
                setHideStatusBar();
                break;
            case 1:
                setCurrentFragmentByTag(TAG_HOME);
                if (mBoxFragment != null) {
                    mBoxFragment.trySamecityPage();
                }
                TelderoActionManager.getInstance().sendAction(new TelderoMainTabSelectionChangedAction().setAction(TAG_SHOP));
                setHideStatusBar();
                navigationBar.setMode(TelderoHomeNavigationBar.Mode.NORMAL);
                updateContainerMarginBottom(TAG_SHOP);
                break;
            case 2:
                setCurrentFragmentByTag(TAG_VIDEO);
                TelderoActionManager.getInstance().sendAction(new TelderoMainTabSelectionChangedAction().setAction(TAG_VIDEO));
                setHideStatusBar();
                navigationBar.setMode(TelderoHomeNavigationBar.Mode.NORMAL);
                updateContainerMarginBottom(TAG_VIDEO);
                break;
            case 3:
                setCurrentFragmentByTag(TAG_MINE);
                TelderoActionManager.getInstance().sendAction(new TelderoMainTabSelectionChangedAction().setAction(TAG_MINE));
                setHideStatusBar();
                navigationBar.setMode(TelderoHomeNavigationBar.Mode.NORMAL);
                updateContainerMarginBottom(TAG_MINE);
                break;
            case 4:
                // 开直播
                Bundle bundle = new Bundle();
                // Passes the isShowOpenLive value from the latest version response, or false if
                // none has arrived yet.
                bundle.putBoolean("isShowOpenLive", isShowOpenLive);
                TelderoOpenLiveFragment telderoOpenLiveFragment = new TelderoOpenLiveFragment();
                telderoOpenLiveFragment.setArguments(bundle);
                telderoOpenLiveFragment.show(getSupportFragmentManager(), "opendialog");
                break;
            default:
                break;
        }
    }

    private void updateContainerMarginBottom(String tag) {
    }

    private void goToRecommend() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_SD) {
            // The request counts as complete when the returned array has as many entries as perms
            // (four). In that case the merch check runs; otherwise the same four permissions are
            // requested again under REQUEST_SD.
            if (permissions.length == perms.length) {
                RequestMerchCheckMerch();
            } else {
                TelderoEasyPermissions.requestPermissions(this, "需要获取相关权限", REQUEST_SD, perms);
            }
        }
    }

    /**
     * 检查是否可以开播
     */
    private void RequestMerchCheckMerch() {
        // The flag is set back to true in every callback path, so it is false only while the
        // request is in flight.
        couldCheck = false;
        postRequest(TelderoParams.getMerchCheckMerchData("0"), TelderoMerchCheck.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity response, String rawData) {
                if (response.isSuccesses()) {
                    dealMerchCheckMerchData(response);
                } else {
                    showToast(response.getMsg());
                }
                couldCheck = true;
            }

            @Override
            public void onRequestFailed(String error) {
                showToast(error);
                couldCheck = true;
            }
        });
    }

    private void dealMerchCheckMerchData(BaseEntity entity) {
        // Code 0 with a goods count opens the live-start screen. ERROR_CODE_1140001 opens the
        // returned url unless it is "1". ERROR_CODE_1140003 asks whether to resume the live id
        // unless it is "0". Other codes do nothing, and a missing info object shows msgX instead.
        if (entity instanceof TelderoMerchCheck) {
            TelderoMerchCheck merchCheck = ((TelderoMerchCheck) entity);
            if (merchCheck != null && merchCheck.getData() != null) {
                if (merchCheck.getData().getInfo() != null) {
                    TelderoMerchCheck.DataBean.InfoBean info = merchCheck.getData().getInfo();
                    if (merchCheck.getData().getCode() == 0) {
                        if (info.getGoodscount() != null) {
                            TelderoLiveStartActivity.startLiveStartActivity(this, info.getGoodscount());
                        }
                    } else if (merchCheck.getData().getCode() == TelderoErrorCode.ERROR_CODE_1140001) {
                        if (info.getUrl() != null && !info.getUrl().equals("1")) {
                            startWebActivity(info.getUrl());
                        }
                    } else if (merchCheck.getData().getCode() == TelderoErrorCode.ERROR_CODE_1140003) {
                        if (info.getLiveid() != null && !info.getLiveid().equals("0")) {
                            showKeepLiveDialog(info.getLiveid());
                        }
                    }
                } else {
                    showToast(merchCheck.getData().getMsgX());
                }
            }
        }
    }

    //询问是否继续直播，否则结束直播
    private void showKeepLiveDialog(String liveid) {
        // "Yes" restarts the room for this live id and "No" ends it; the matching request is
        // issued before the dialog closes.
        new TelderoConfirmDialog(mContext).showConfirmDialog(mContext, "是否继续直播？", null, "是", "否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestStartMerchRoomData(liveid);
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestEndLiveData(liveid);
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onUpdateUserInfoListener(TelderoUserLoginEntity.DataBean.UserInfo info) {
        super.onUpdateUserInfoListener(info);
        // Only the first update for this instance checks the binding level, and a value of "0"
        // opens the bind-up screen.
        if (isCreate) {
            isCreate = false;
            if (info.getIs_binding_level().equals("0")) {//未绑定上级
                TelderoBindUpActivity.startBindUpActivity(this);
            }
        }

        // needbind equal to 1 opens the phone-binding screen once; after that, bindShowed keeps
        // later refreshes from opening it again.
        if (info != null && info.getNeedbind() == 1) {//需要绑定手机
            if (!bindShowed) {
                bindShowed = true;
                TelderoBindingPhoneActivity.startBindingPhoneActivity(this);
            }
        }

        if (telderoMineFragment != null) {
            telderoMineFragment.updateMineUserInfo(info);
        }
    }

    @Override
    public void onUpdateCartCountListener(TelderoUserLoginEntity.DataBean.UserInfo info) {
        super.onUpdateCartCountListener(info);
        // Each fragment that exists receives the same user info with the new cart count.
        if (telderoShopFragment != null) {
            telderoShopFragment.UpdateShopUserInfo(info);
        }
        if (telderoMineFragment != null) {
            telderoMineFragment.updataCartCount(info);
        }
    }

    /***********************************************BsMessage监听*************************************************/
    /**
     * 登录BsMessage
     */
    private void loginToBsMessage() {
        TelderoUserLoginEntity.DataBean.UserInfo info = getUserInfo();
        // Login is tried only when the stored user info has both a non-empty identifier and a
        // non-empty signature. Otherwise reLogin schedules a server reset, because there is
        // nothing to log in with. onError and onSuccess report the result.
        if (info != null && !TextUtils.isEmpty(info.getTim_identifier()) && !TextUtils.isEmpty(info.getTim_usersig())) {
            TelderoMyApplication.getApplication().bsMessageManager.login(info.getTim_identifier(), info.getTim_usersig(), this);
        } else {
            reLogin();
        }
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        // 登录失败
        TelderoMyApplication.LoginBsMessageSuccess = false;
        TelderoLogger.i(TAG, "IM消息登录错误 " + errorCode + "   errorMsg" + errorMsg);
        // This error code resets the count and tries login again at once. Any other error goes
        // through the counted, delayed reLogin.
        if (IM_ERROR_CODE == errorCode) {
            reLoginCount = 1;
            loginToBsMessage();
        } else {
            reLogin();
        }
    }

    @Override
    public void onSuccess() {
        // 登录成功
        TelderoMyApplication.LoginBsMessageSuccess = true;
        TelderoLogger.i(TAG, "IM消息登录成功");
    }

    private void reLogin() {
        // Trace: counts 1 to 5 each schedule a retry five seconds later and increase the count, so
        // after five failures the count is 6. The next call then resets it to 1 without
        // scheduling, which ends the round.
        if (reLoginCount <= RELOGIN_MAX_COUNT) {
            reLoginCount++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // A task that was still pending when this activity was destroyed, or when
                    // another instance took over, exits here without a request.
                    if (instance != TelderoMainActivity.this) {
                        return;
                    }
                    doRelogin();
                }
            }, 5 * 1000);
        } else {
            reLoginCount = 1;
        }
    }

    private void doRelogin() {
        // Success with code 0 and both fields non-empty stores the new identifier and signature in
        // the saved user info. Every path then calls loginToBsMessage. If the credentials are
        // still empty, that leads back to reLogin, so the retry count is what ends the cycle.
        postRequest(TelderoParams.getUserResetTimAccountData("1"), TelderoResetTimAccountBean.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity response, String rawData) {
                if (response.isSuccesses()) {
                    TelderoResetTimAccountBean timAccount = (TelderoResetTimAccountBean) response;
                    if (timAccount != null && timAccount.getData() != null && timAccount.getData().getInfo() != null) {
                        if (timAccount.getData().getCode() == 0 && !TextUtils.isEmpty(timAccount.getData().getInfo().getIdentifier()) && !TextUtils.isEmpty(timAccount.getData().getInfo().getUsersig())) {
                            // 存储起来
                            String identifier = timAccount.getData().getInfo().getIdentifier();
                            String usersig = timAccount.getData().getInfo().getUsersig();
                            TelderoUserLoginEntity.DataBean.UserInfo userInfo = getUserInfo();
                            userInfo.setTim_identifier(identifier);
                            userInfo.setTim_usersig(usersig);
                            TelderoShareData.saveUserInfo(TelderoMainActivity.this, userInfo);
                        }
                    }
                }
                loginToBsMessage();
            }

            @Override
            public void onRequestFailed(String error) {
                loginToBsMessage();
            }
        });
    }


    //开始直播
    private void requestStartMerchRoomData(String liveid) {
        // The progress dialog is closed in both callbacks; a failure shows no message.
        showProgressDialog(getResources().getString(R.string.waiting));
        postRequest(TelderoParams.getStartMerchRoomData(liveid), TelderoStartLive.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity response, String rawData) {
                closeProgressDialog();
                dealStartMerchRoomData(response);
            }

            @Override
            public void onRequestFailed(String error) {
                closeProgressDialog();
            }
        });
    }

    private void dealStartMerchRoomData(BaseEntity response) {
        if (response instanceof TelderoStartLive) {
            TelderoStartLive liveData = (TelderoStartLive) response;
            if (liveData != null && liveData.getData() != null) {
                if (liveData.getData().getCode() == 0) {
                    if (liveData.getData().getInfo() != null) {
                        TelderoStartLive.DataBean.InfoBean info = liveData.getData().getInfo();
                        // Room type "1" opens the vertical anchor screen and "0" the horizontal
                        // one; any other room type opens nothing.
                        if (info.getRoom_type().equals("1")) {
                            TelderoAnchorsVerticalActivity.startAnchorsVerticalActivity(this, info, true, 5, 3, true, null, 0);
                        } else if (info.getRoom_type().equals("0")) {
                            TelderoAnchorsHorizontalActivity.startAnchorsHorizontalActivity(this, info);
                        }
                    }
                } else {
                    showToast(liveData.getData().getMsgX());
                }
            }
        }
    }

    //结束直播
    private void requestEndLiveData(String liveid) {
        postRequest(TelderoParams.getMerchEndMerchRoomData(liveid), TelderoEndLive.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity response, String rawData) {
                // A successful response opens the end-of-live screen with the same live id;
                // otherwise the server message or error is shown.
                if (response.isSuccesses()) {
                    dealEndLiveData(response, liveid);
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String error) {
                showToast(error);
            }
        });
    }

    private void dealEndLiveData(BaseEntity response, String liveid) {
        if (response instanceof TelderoEndLive) {
            TelderoEndLive endInfo = (TelderoEndLive) response;
            if (endInfo != null && endInfo.getData() != null) {
                // Info present opens the end screen; without it, msgX is shown.
                if (endInfo.getData().getInfo() != null) {
                    TelderoAnchorsEndActivity.startAnchorsEndActivity(this, endInfo.getData().getInfo(), liveid);
                } else {
                    showToast(endInfo.getData().getMsgX());
                }
            }
        }
    }


    private void requestSystemGetVersionData() {
        // The platform string "android" and the current version are sent so the server can compare
        // them.
        postRequest(TelderoParams.getSystemGetVersionData("android", versionCurrect), TelderoVersionData.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity response, String rawData) {
                // Every reply that reaches this callback first shows the live button, stores state
                // "0" and refreshes the mine page. Code 1020017 in dealSystemGetVersionData then
                // reverses this to "1" and hides the button, so these defaults have to come first.
                navigationBar.setImageViewLiveVisibility(View.VISIBLE);
                TelderoShareData.saveVersionStateMsg(mContext, "0");
                if (telderoMineFragment != null) {
                    telderoMineFragment.FoldHomePage();
                }
                if (response.isSuccesses()) {
                    dealSystemGetVersionData(response);
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onRequestFailed(String error) {
                showToast(error);
            }
        });
    }

    private void dealSystemGetVersionData(BaseEntity response) {
        if (response instanceof TelderoVersionData) {
            TelderoVersionData versionData = (TelderoVersionData) response;
            if (versionData != null && versionData.getData() != null) {
                if (versionData.getData().getCode() == 0) {
                    if (versionData.getData().getInfo() != null) {
                        TelderoVersionData.DataBean.InfoBean infoBean = versionData.getData().getInfo();
                        newVersion = infoBean.getVersion();
                        // Status "0" enables the open-live dialog option; any other status
                        // disables it.
                        isShowOpenLive = "0".equals(infoBean.getStatus()) ? true : false;    //是否显示直播
                        // An update is offered only when update is "1". need "1" gives the forced
                        // dialog and "0" the optional one, each at most once per instance; any
                        // other need value shows nothing.
                        if (infoBean.getUpdate().equals("1")) {
                            TelderoUpdateManager updateManager = TelderoUpdateManager.getInstance();
                            updateManager.setmContext(this);
                            if (newVersion != null) {
                                if (infoBean.getNeed().equals("1")) {//强制更新
                                    if (!isShowForceUpdateDialog) {
                                        isShowForceUpdateDialog = true;
                                        updateDialg = updateManager.showForceUpdateDialog(infoBean);
                                    }
                                } else if (infoBean.getNeed().equals("0")) { //不强制更新

                                    if (!isShowUpdateDialog) {
                                        isShowUpdateDialog = true;
                                        updateDialg = updateManager.showUpdateDialog(infoBean);
                                    }
                                }
                            }

                        }
                    }
                } else if (versionData.getData().getCode() == 1020017) {
                    TelderoShareData.saveVersionStateMsg(mContext, "1");
                    navigationBar.setImageViewLiveVisibility(View.GONE);
                    if (telderoMineFragment != null) {
                        telderoMineFragment.FoldHomePage();
                    }
                } else {
                    showToast(versionData.getMsg());
                }
            } else {
                showToast(response.getMsg());
            }
        }
    }

    /**
     * Handles the registration-id upload; neither callback changes any state.
     */
    private class RegistrationCallback implements RequestCallback {
        @Override
        public void onRequestSuccess(BaseEntity response, String rawData) {
            if (response.isSuccesses()) {
                if (response instanceof TelderoBaseBeanNoInfo) {

                } else {

                }
            }
        }

        @Override
        public void onRequestFailed(String error) {

        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public ObservableString onGetVideoPlayerHostLifeCycle() {
        // The same object is returned each time, so a player that keeps it sees later lifecycle
        // values.
        return lifeCycle;
    }

    @Override
    public void onGoToVideoChannel() {
        // Highlights navigation item 2 first, then performs the same switch as tapping position 2.
        updateNavigationBarItem(TAG_VIDEO);
        onHomeNavigationUpdate(2);
    }

    /**
     * The last video id and comment written by the setters below, shared between screens through
     * the Listener getters; they start at 0 and "".
     */
    private long recommendVideoId = 0;
    private String recommendVideoComment = "";

    @Override
    public long onGetVideoId() {
        return recommendVideoId;
    }

    @Override
    public String onGetVideoComment() {
        return recommendVideoComment;
    }

    @Override
    public void onSetVideoId(long videoId) {
        recommendVideoId = videoId;
    }

    @Override
    public void onSetVideoComment(String comment) {
        recommendVideoComment = comment;
    }

    @Override
    public void onJumpToHomeRecommend() {
        goToRecommend();
        navigationBar.setMode(TelderoHomeNavigationBar.Mode.RECOMMEND);
    }

    @Override
    public int onGetSmallVideoItemExtraBottomSpace() {
        // Small video items get extra bottom space equal to the px100dp dimension, leaving room
        // under them.
        return TelderoResUtil.getDimension(R.dimen.px100dp);
    }

    private int currentSelectHomeBoxPosition = 0;
    @Override
    public void onHomeBoxPageSelected(int position) {
        // Page 0 keeps the home fragment in RECOMMEND mode with navigation 0. Any other page, for
        // example position 2, selects navigation 1 in NORMAL mode and highlights the shop item.
        currentSelectHomeBoxPosition = position;
        XLog.d("currentSelectHomeBoxPosition[%d]", currentSelectHomeBoxPosition);
        if (currentSelectHomeBoxPosition == 0) {
            setCurrentFragmentByTag(TAG_HOME);
            updateContainerMarginBottom(TAG_RECOMMEND);
            navigationBar.setMode(TelderoHomeNavigationBar.Mode.RECOMMEND);
            navigationBar.setCurrentNavigation(0);
        } else {
            updateContainerMarginBottom("");
            navigationBar.setMode(TelderoHomeNavigationBar.Mode.NORMAL);
            navigationBar.setCurrentNavigation(1);
            updateNavigationBarItem(TAG_SHOP);
        }
    }

    @Override
    public void onAction(Object action) {
        if (action instanceof TelderoClickBean.Action) {
            // Actions can arrive before initView has found the navigation bar, so they are dropped
            // until it exists.
            if (navigationBar == null) {
                return;
            }
            String clickBody = ((TelderoClickBean.Action) action).getAction().getClickbody();
            // Only the "/travel" and "/5g-sight" click bodies switch to home position 0; other
            // click bodies are ignored.
            if ("/travel".equals(clickBody) || "/5g-sight".equals(clickBody)) {
                if (navigationBar.getCurrentNavigation() == 0) {
                    // 如果已经处于首页的位置，就不响应下一步的请求
                    return;
                }
                onHomeNavigationUpdate(0);
            }
        }
    }

    /**
     * 点击返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the super call is skipped, so exit alone decides whether the app
        // leaves.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击2次退出程序
     */
    public void exit() {
        // Example: presses at 0 s and 1.5 s exit, because the flag is still set. Presses at 0 s
        // and 2.5 s count as two first presses, because the delayed message has already cleared
        // the flag.
        if (!isExit) {
            isExit = true;
            showToast("双击退出索未来");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            try {
                // The home screen is brought up before the process ends with System.exit(0); any
                // Throwable is printed and the app stays open.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                System.exit(0);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any message clears the flag; exit posts message 0 two seconds after the first back press.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also forwarded to UMShareAPI so that share flows started from this activity
        // receive them.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    /*----------------------------------------- 网络切换监听 ---------------------------------------------------*/

    /**
     * 网络监听
     */
    private class NetEventListener implements TelderoNetUtil.NetEvent {

        @Override
        public void onNetChange(int netMobile) {
            // -1 is treated as no connection: downloads are cancelled. Any other value marks the
            // network as available and starts the APK download through the update manager, using
            // this activity as its context.
            if (netMobile == -1) {
                haveNetWork = false;
                DownloadManager.getInstance().cancelDownload();
            } else {
                haveNetWork = true;
                TelderoUpdateManager.getInstance().setmContext(TelderoMainActivity.this);
                TelderoUpdateManager.getInstance().DownloadApk();
            }
        }
    }
}
