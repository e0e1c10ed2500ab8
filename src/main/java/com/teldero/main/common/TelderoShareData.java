/*
 * Stores user session data and a few flags in one private SharedPreferences file, reached either
 * through a passed context or through the application instance. Objects are saved as Gson JSON
 * under a key: saving null removes the key, and a missing, blank or unparsable value reads back as
 * null. Every write uses commit, so it reaches storage before the method returns.
 */
package com.teldero.main.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.http.engine.HttpConfig;
import com.teldero.main.application.TelderoMyApplication;
import com.teldero.main.entity.user.TelderoUserAccount;
import com.teldero.main.entity.user.TelderoUserLoginEntity;
import com.teldero.main.entity.user.TelderoWChatDataEntity;

/**
 * 本地保存的用户数据：登录用户、token、上次登录的账号、微信登录信息、环境和其它开关。
 */
public class TelderoShareData {

    private static final String SHARE_DATA_NAME = "TELDERO_SHARE_DATA";

    private static final String KEY_USER_INFO = "KEY_USER_INFO";
    private static final String KEY_USER_TOKEN = "KEY_USER_TOKEN";
    private static final String KEY_LAST_LOGIN_ACCOUNT = "KEY_LAST_LOGIN_ACCOUNT";
    private static final String KEY_WCHAT_LOGIN = "KEY_WCHAT_LOGIN";
    private static final String KEY_MOBILEREG = "KEY_MOBILEREG";
    private static final String KEY_USER_AGREEMENT_LINK = "KEY_USER_AGREEMENT_LINK";
    private static final String KEY_VERSION_STATE = "KEY_VERSION_STATE";
    private static final String KEY_CURRENT_ENVIRONMENT = "KEY_CURRENT_ENVIRONMENT";

    private static SharedPreferences getPreferences(Context context) {
        // Goes through the application context, so the same file is used whatever context is
        // passed.
        return context.getApplicationContext().getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Reads the static application, so it works only after TelderoMyApplication.onCreate has run.
     */
    private static SharedPreferences getPreferences() {
        return getPreferences(TelderoMyApplication.getApplication());
    }

    private static void saveJson(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        // null removes the key instead of storing the JSON text null, so later reads see the value
        // as absent.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, new Gson().toJson(value));
        }
        editor.commit();
    }

    private static <T> T getJson(Context context, String key, Class<T> type) {
        String json = getPreferences(context).getString(key, null);
        // TelderoTools.isEmpty also treats blank text and the word null as empty.
        if (TelderoTools.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            TelderoLogger.e("TelderoShareData", e.toString());
            return null;
        }
    }

    /** 保存登录用户，null 表示退出登录 */
    public static void saveUserInfo(Context context, TelderoUserLoginEntity.DataBean.UserInfo userInfo) {
        saveJson(context, KEY_USER_INFO, userInfo);
    }

    /**
     * The saved user; a user who has logged in (a token is saved) but whose details the main screen
     * has not fetched yet (User.Getuserinfo) reads as an empty user; null when logged out.
     */
    public static TelderoUserLoginEntity.DataBean.UserInfo getUserInfo(Context context) {
        TelderoUserLoginEntity.DataBean.UserInfo userInfo = getJson(context, KEY_USER_INFO, TelderoUserLoginEntity.DataBean.UserInfo.class);
        // A blank token, or the text null, counts as logged out here, so with no stored user the
        // result is null.
        if (userInfo == null && !TelderoTools.isEmpty(getUserToken(context))) {
            return new TelderoUserLoginEntity.DataBean.UserInfo();
        }
        return userInfo;
    }

    public static TelderoUserLoginEntity.DataBean.UserInfo getUserInfo() {
        return getUserInfo(TelderoMyApplication.getApplication());
    }

    public static void saveUserToken(Context context, String token) {
        getPreferences(context).edit().putString(KEY_USER_TOKEN, token).commit();
    }

    public static String getUserToken(Context context) {
        // Returns an empty string, not null, when no token has been saved.
        return getPreferences(context).getString(KEY_USER_TOKEN, "");
    }

    public static void saveLastLoginAccount(Context context, TelderoUserAccount account) {
        saveJson(context, KEY_LAST_LOGIN_ACCOUNT, account);
    }

    public static TelderoUserAccount getLastLoginAccount(Context context) {
        return getJson(context, KEY_LAST_LOGIN_ACCOUNT, TelderoUserAccount.class);
    }

    /** 微信登录信息，null 表示清除 */
    public static void saveWChatLoginMsg(Context context, TelderoWChatDataEntity wchatData) {
        saveJson(context, KEY_WCHAT_LOGIN, wchatData);
    }

    public static void saveMobileregMsg(Context context, String mobilereg) {
        getPreferences(context).edit().putString(KEY_MOBILEREG, mobilereg).commit();
    }

    public static String getMobilereg(Context context) {
        // Unlike the other string getters, this one defaults to null.
        return getPreferences(context).getString(KEY_MOBILEREG, null);
    }

    public static void saveUserAgreementLinkMsg(Context context, String link) {
        getPreferences(context).edit().putString(KEY_USER_AGREEMENT_LINK, link).commit();
    }

    public static String getUserAgreementLink(Context context) {
        return getPreferences(context).getString(KEY_USER_AGREEMENT_LINK, "");
    }

    /** 版本状态，"1" 时隐藏开播等入口 */
    public static void saveVersionStateMsg(Context context, String state) {
        getPreferences(context).edit().putString(KEY_VERSION_STATE, state).commit();
    }

    public static String getVersionState() {
        // Defaults to "0" when nothing has been saved.
        return getPreferences().getString(KEY_VERSION_STATE, "0");
    }

    /** 环境（HttpsEnv 的序号），未保存时为 HttpConfig 当前的环境 */
    public static void saveCurrentEvnironment(Context context, int env) {
        getPreferences(context).edit().putInt(KEY_CURRENT_ENVIRONMENT, env).commit();
    }

    public static int getCurrentEvnironment(Context context) {
        // Stored as the enum ordinal, so reordering the environment enum changes which environment
        // a saved number means.
        return getPreferences(context).getInt(KEY_CURRENT_ENVIRONMENT, HttpConfig.HTTPS_CURRENT_ENVIRONMENT.ordinal());
    }

    /**
     * These generic keys share the file with the fixed KEY_ names, so a caller's key must not
     * match one of them.
     */
    public static void saveInt(String key, int value) {
        getPreferences().edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }
}
