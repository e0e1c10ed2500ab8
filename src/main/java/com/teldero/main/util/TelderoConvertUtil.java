/*
 * Parses a string to float, double or int, returning the caller's default for null, empty or
 * unparsable input instead of throwing.
 */
package com.teldero.main.util;

import android.text.TextUtils;

public class TelderoConvertUtil {

    public static float convertToFloat(String str, float defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            // Float.parseFloat trims surrounding whitespace and accepts forms such as " 2.5 " or
            // "NaN".
            return Float.parseFloat(str);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static double convertToDouble(String str, double defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(str);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static int convertToInt(String str, int defaultValue) {
        if (TextUtils.isEmpty(str)) {
            return defaultValue;
        }
        try {
            // Input like "12.5" or "3000000000" (beyond int range) throws inside parseInt and
            // falls back to defaultValue.
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return defaultValue;
    }

}
