/*
 * Sends info logs to Log only while DEBUG is true; as set, every call does nothing.
 */
package download;

import android.util.Log;

/**
 * 下载模块的日志
 */
public class Logger {

    private static final boolean DEBUG = false;

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
