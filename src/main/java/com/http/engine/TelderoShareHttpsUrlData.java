/*
 * Persists one URL string in a private SharedPreferences file so it survives restarts; the save
 * and the read both go through makeSharedPreferences.
 */
package com.http.engine;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * https环境信息共享
 * 
 */
public class TelderoShareHttpsUrlData
{
    
    /**
     * Serves as both the preferences file name and the key inside it.
     */
    private static final String DATA_HTTPS_URL = "DATA_HTTPS_URL";
    
    /**
     * 保存地址。
     */
    public static void saveCurrentHttpsUrl(Context context, String mUrl)
    {
        SharedPreferences.Editor edit = makeSharedPreferences(context, DATA_HTTPS_URL).edit();
        edit.putString(DATA_HTTPS_URL, mUrl);
        // commit writes synchronously, so the value is on disk once this returns.
        edit.commit();
    }
    
    /**
     * 获取地址。
     */
    public static String getCurrentHttpsUrl(Context context)
    {
        SharedPreferences edit = makeSharedPreferences(context, DATA_HTTPS_URL);
        // Returns an empty string when no URL has been saved yet.
        return edit.getString(DATA_HTTPS_URL, "");
    }

    public static SharedPreferences makeSharedPreferences(Context context, String preferencesName)
    {
        // MODE_PRIVATE limits the file to the calling app.
        return context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
    }
    
    
}
