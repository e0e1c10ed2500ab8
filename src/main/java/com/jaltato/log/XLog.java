/*
 * Static helpers that log under the fixed tag XLog at debug, info, warning and error level; each
 * one skips the whole call, formatting included, when enabled is false.
 */
package com.jaltato.log;

import android.util.Log;

/**
 * Log with String.format arguments: XLog.d("size[%d]", size).
 */
public class XLog {

    private static final String TAG = "XLog";
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void d(String format, Object... args) {
        if (enabled) {
            Log.d(TAG, format(format, args));
        }
    }

    public static void i(String format, Object... args) {
        if (enabled) {
            Log.i(TAG, format(format, args));
        }
    }

    public static void w(String format, Object... args) {
        if (enabled) {
            Log.w(TAG, format(format, args));
        }
    }

    public static void e(String format, Object... args) {
        if (enabled) {
            Log.e(TAG, format(format, args));
        }
    }

    /**
     * Logs only the throwable, with an empty message, so its stack trace is what shows.
     */
    public static void e(Throwable throwable) {
        if (enabled) {
            Log.e(TAG, "", throwable);
        }
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        // A format that does not fit its arguments, such as %d given a String, is logged as the
        // raw format instead of throwing.
        try {
            return String.format(format, args);
        } catch (Exception e) {
            return format;
        }
    }
}
