/*
 * Reads and writes strings and longs in one private preferences file, each call fetching that file
 * by name from the context.
 */
package com.teldero.main.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept in the app's own preferences file.
 */
public class TelderoPreferencesUtils {

    private static final String FILE_NAME = "teldero_preferences";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply writes to disk in the background, but the new value is readable in memory at once.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * -1 when the key was never saved.
     */
    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, -1L);
    }
}
