/* Stand-in for the Umeng share SDK (com.umeng.socialize): no WeChat, QQ or Weibo here, so every share and sign-in is reported cancelled; written from the app's callers. */
package com.umeng.socialize.utils;

import android.content.Context;

/** The application context the share SDK was given (by UMShareAPI.get). */
public class ContextUtil {
    private static Context context;

    public static void setContext(Context context) {
        ContextUtil.context = context == null ? null : context.getApplicationContext();
    }

    public static String getPackageName() {
        return context == null ? null : context.getPackageName();
    }
}
