/*
 * Sends requests asynchronously through one shared OkHttpClient with 30-second connect, read and
 * write timeouts, and builds GET URLs from parameter maps.
 */
package com.http.engine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 共用一个 OkHttpClient 的异步请求
 */
public class OkHttpUtil {

    private static final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * 异步请求，回调在 OkHttp 的线程里
     */
    public static void enqueue(Request request, Callback callback) {
        // Returns at once; the callback runs on an OkHttp background thread, so UI work in it must
        // be posted to the main thread.
        mOkHttpClient.newCall(request).enqueue(callback);
    }

    /**
     * 把参数拼到 GET 地址后面（值做 URL 编码）
     */
    public static String attachHttpGetParam(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // Uses & when the URL already has a query, so a?x=1 with {y:"2"} gives a?x=1&y=2.
        sb.append(url.contains("?") ? "&" : "?");
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are skipped, but empty strings are kept as key=; keys are appended
            // without encoding.
            if (entry.getValue() == null) {
                continue;
            }
            if (!first) {
                sb.append("&");
            }
            first = false;
            sb.append(entry.getKey()).append("=").append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so in practice this branch is not reached; the raw value
            // would be used.
            return value;
        }
    }
}
