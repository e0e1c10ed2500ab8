/*
 * Wraps android.util.Log behind the constant DEBUG switch; while DEBUG is false, every method
 * returns without writing anything. Messages go through String.valueOf, so a null message logs as
 * the text null.
 */
package com.teldero.main.common;

import android.util.Log;

/**
 * 应用日志，DEBUG 为 false 时不输出
 */
public class TelderoLogger {

    private static final boolean DEBUG = false;

    /** 单条日志的最大长度，更长的分段输出 */
    private static final int MAX_LENGTH = 3000;

    public static void v(String tag, String msg) {
        if (DEBUG) Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        if (DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (DEBUG) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (DEBUG) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (DEBUG) Log.e(tag, String.valueOf(msg));
    }

    /**
     * 长日志（如接口返回的 JSON）分段输出
     */
    public static void log(String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        String text = String.valueOf(msg);
        // Splits the text into 3000-character pieces: a 7000-character message logs as 0–2999,
        // 3000–5999 and 6000–6999. An empty message logs nothing.
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.i(tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }
}
