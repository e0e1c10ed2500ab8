/*
 * Sets up the process once at start: it picks the API address, registers itself with the HTTP
 * engine for invalid-login, bind-phone and low-credit replies, and starts the chat messaging SDK
 * and a one-shot location fix. It keeps a list of open pages, which pages add themselves to and
 * remove themselves from. The three engine callbacks and startFromTop walk that list from its end
 * to reach the newest page that is not finishing, and open a new task when there is none. The
 * database session is opened on first request and then reused.
 */
package com.teldero.main.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.app.okhttp.HttpErrorLogic;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.app.okhttp.HttpParam;
import com.http.engine.BaseEntity;
import com.http.engine.HttpConfig;
import com.http.engine.HttpRequestEngine;
import com.http.engine.HttpUserInvalidListener;
import com.http.engine.RequestCallback;
import com.http.engine.TelderoEntityNoInfo;
import com.http.engine.TelderoShareHttpsUrlData;
import com.http.okhttp.HttpTask;
import com.miratix.BSMessageManager;
import com.miratix.OnUserForceOfflineListener;
import com.miratix.OnUserSigExpiredListener;
import com.teldero.main.common.TelderoLogger;
import com.teldero.main.entity.base.TelderoBaseData;
import com.teldero.main.entity.base.TelderoBaseResponseT;
import com.teldero.main.ui.base.TelderoBaseActivity;
import com.umeng.socialize.UMShareAPI;
import com.teldero.main.common.TelderoParams;
import com.teldero.main.dao.entity.DaoMaster;
import com.teldero.main.dao.entity.DaoSession;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用入口：网络地址、登录失效监听、打开的页面列表、数据库。
 */
public class TelderoMyApplication extends Application implements HttpUserInvalidListener {

    private static final String TAG = "TelderoMyApplication";

    /** 系统属性：设置后所有请求都发往这个地址（本地服务） */
    public static final String API_URL_PROPERTY = "future.api.url";

    private static final String DB_NAME = "teldero.db";

    /** 这两个页面按类名打开 */
    private static final String DIALOG_ACTIVITY = "com.teldero.main.ui.user.TelderoDialogActivity";
    private static final String BINDING_PHONE_ACTIVITY = "com.teldero.main.ui.mine.TelderoBindingPhoneActivity";

    /**
     * Set in onCreate, so getApplication returns null if it is called before the application has
     * been created.
     */
    private static TelderoMyApplication mApplication;

    public static Context sContext;

    /** 腾讯IM是否已连接 */
    public static boolean LoginBsMessageSuccess = false;

    /** 开播封面的临时文件路径 */
    public static String coverPatch;

    /** 百度定位，启动时定位一次，页面读 getLastKnownLocation */
    private LocationClient mLocationClient;

    /** 腾讯IM（直播间聊天） */
    public BSMessageManager bsMessageManager;

    /**
     * Kept in the order pages were added, so the last entry is the most recent page; the top-most
     * lookups below depend on this order.
     */
    private final List<Activity> mActivityList = new LinkedList<>();

    /**
     * Created by the first getDaoInstance call and kept for the life of the process.
     */
    private DaoSession mDaoSession;

    public static TelderoMyApplication getApplication() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        sContext = getApplicationContext();
        // Only a path string; nothing here creates the file.
        coverPatch = getCacheDir() + "/cover";
        // Runs before any request is sent, because it stores the base address that the engine
        // reads.
        initHttp(HttpConfig.IS_PUBLISH);
        // From here on, invalid-user, bind-phone and low-credit replies from any request land in
        // the three listener methods below.
        HttpRequestEngine.getInstance().addHttpUserInvalidListener(this);
        HttpTask.init(this, HttpParam.getInstance(), HttpErrorLogic.getInstance());
        initBSMessage();
        initLocation();
        // 友盟分享
        UMShareAPI.get(this);
    }

    private void initLocation() {
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // 0：只定位一次
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    public LocationClient getLocationClient() {
        return mLocationClient;
    }

    /**
     * 选定接口地址并保存，HttpRequestEngine 从 TelderoShareHttpsUrlData 读取。
     */
    public void initHttp(boolean isPublish) {
        HttpConfig.init(isPublish);
        // A non-empty system property overrides the configured address, for example to point at a
        // local server; a missing or empty one falls back to the HTTPS_URL chosen by
        // HttpConfig.init.
        String url = System.getProperty(API_URL_PROPERTY);
        TelderoShareHttpsUrlData.saveCurrentHttpsUrl(this, TextUtils.isEmpty(url) ? HttpConfig.HTTPS_URL : url);
    }

    /**
     * IM 初始化；被踢下线或票据过期时与接口返回用户失效同样处理
     */
    private void initBSMessage() {
        bsMessageManager = BSMessageManager.getInstance();
        bsMessageManager.init(this);
        bsMessageManager.setOnUserForceOfflineListener(new OnUserForceOfflineListener() {
            @Override
            public void onUserForceOfline() {
                // Passes no entity and an empty message, so the shared handler only logs an empty
                // reason and shows the offline page.
                onHttpUserInvalidListener(null, "");
            }
        });
        bsMessageManager.setOnUserSigExpiredListener(new OnUserSigExpiredListener() {
            @Override
            public void onUserSigExpired() {
                onHttpUserInvalidListener(null, "");
            }
        });
    }

    public DaoSession getDaoInstance() {
        if (mDaoSession == null) {
            // getWritableDatabase opens the file named by DB_NAME, or creates it the first time.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME, null);
            SQLiteDatabase db = helper.getWritableDatabase();
            mDaoSession = new DaoMaster(db).newSession();
        }
        return mDaoSession;
    }

    public void addActivityToList(Activity activity) {
        // The contains check keeps each page in the list once, even if it registers twice.
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public void removeActivityFromList(Activity activity) {
        mActivityList.remove(activity);
    }

    public List<Activity> getAllActivity() {
        return mActivityList;
    }

    public void exitAllActivity() {
        // Loops over a copy, so the loop is not disturbed if a page removes itself from the list
        // while it runs.
        for (Activity activity : new LinkedList<>(mActivityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared here because finished pages may not have removed themselves yet.
        mActivityList.clear();
    }

    /**
     * 观看直播的时长上报
     */
    public void postLiveDuration(String roomid, String seconds) {
        // The result is ignored either way; both callbacks are empty.
        HttpRequestEngine.getInstance().postRequest(this, TelderoParams.getLiveDuration(roomid, seconds), TelderoEntityNoInfo.class, new RequestCallback() {
            @Override
            public void onRequestSuccess(BaseEntity entity, String s) {
            }

            @Override
            public void onRequestFailed(String message) {
            }
        });
    }

    /**
     * 用户在别处登录或登录失效：在最上面的页面弹出重新登录提示
     */
    @Override
    public void onHttpUserInvalidListener(BaseEntity entity, String s) {
        TelderoLogger.i(TAG, "user invalid " + s);
        // 同 TelderoBaseActivity.showExitDialog：异地登录提示页
        Intent intent = new Intent().setClassName(this, DIALOG_ACTIVITY);
        intent.putExtra("dialogType", "get_out_of_line");
        startFromTop(intent);
    }

    @Override
    public void onHttpBindPhoneListener(BaseEntity entity, String s) {
        TelderoLogger.i(TAG, "bind phone " + s);
        // 同 TelderoBindingPhoneActivity.startBindingPhoneActivity(activity)
        Intent intent = new Intent().setClassName(this, BINDING_PHONE_ACTIVITY);
        intent.putExtra("type", "setting_bind");
        startFromTop(intent);
    }

    @Override
    public void onCreditRunningLow(BaseEntity entity, String s) {
        TelderoLogger.i(TAG, "credit running low " + s);
        // 同 TelderoBaseActivity.GotoRecharge：在最上面的页面弹出充值提示
        for (int i = mActivityList.size() - 1; i >= 0; i--) {
            Activity activity = mActivityList.get(i);
            if (!activity.isFinishing() && activity instanceof TelderoBaseActivity) {
                // The reply body s is parsed only after a suitable page is found, and its data
                // part is handed to GotoRecharge.
                TelderoBaseResponseT<TelderoBaseData> answer = new Gson().fromJson(s, new TypeToken<TelderoBaseResponseT<TelderoBaseData>>() {
                }.getType());
                ((TelderoBaseActivity) activity).GotoRecharge(activity, answer.getData());
                return;
            }
        }
    }

    /** 从最上面的页面打开，没有页面时新开任务栈 */
    private void startFromTop(Intent intent) {
        // Starts from the newest page that is not finishing, so the new screen opens on top of
        // what the user sees.
        for (int i = mActivityList.size() - 1; i >= 0; i--) {
            Activity activity = mActivityList.get(i);
            if (!activity.isFinishing()) {
                activity.startActivity(intent);
                return;
            }
        }
        // With no live page, the intent is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK because there is no existing task to join.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
