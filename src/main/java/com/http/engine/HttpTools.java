/*
 * Static helpers for request code: a connectivity check, a null-or-empty string test used when
 * building forms, and the request signature with its MD5 hex encoding.
 */
package com.http.engine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 网络请求工具：网络判断、空串判断、参数签名。
 */
public class HttpTools {

    /**
     * 是否有可用网络
     */
    public static boolean checkNetworkEnable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 签名：按键名排序后拼接非空的值，再拼上 HttpConfig.ENCRYPT，做三次 MD5。
     * 空值不进表单，所以也不进签名。
     */
    public static String getSign(Map<String, String> params) {
        // TreeMap orders keys by their natural string order, so the result does not depend on the
        // caller's map order; only the values enter the string, for example {b:"2", a:"1", c:""}
        // gives "12" before the suffix.
        TreeMap<String, String> sorted = new TreeMap<>(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (!isEmpty(entry.getValue())) {
                sb.append(entry.getValue());
            }
        }
        sb.append(HttpConfig.ENCRYPT);
        return md5(md5(md5(sb.toString())));
    }

    public static String md5(String str) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Bytes below 0x10 get a leading zero so each byte yields two hex digits and the
                // result is 32 characters; 0x0A becomes "0a", not "a".
                if ((b & 0xFF) < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on the platform, so these exceptions are rethrown
            // unchecked rather than returned to callers.
            throw new IllegalStateException(e);
        }
    }
}
