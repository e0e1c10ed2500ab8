/*
 * Writes info-level logcat lines and puts a fixed Chinese label in front of every message.
 */
package com.miratix;

import android.util.Log;

public class TIMLogger {
    public static void i(String tag, String message) {
        Log.i(tag, "腾讯SDK消息日志>> " + message);
    }
}
