package com.teldero.main.util;

import android.text.TextUtils;

/**
 * Reads numbers from the text the server sends. Null, empty or unparsable text gives 0; a decimal
 * text read as int or long is truncated ("12.8" gives 12).
 */
public class TelderoStringUtil {

    public static int intValue(String str) {
        return (int) longValue(str);
    }

    public static long longValue(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
        }
        return (long) doubleValue(str);
    }

    public static float floatValue(String str) {
        return (float) doubleValue(str);
    }

    public static double doubleValue(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Drops a trailing "市" (city) from a city name, so "北京市" and "北京" name the same city.
     */
    public static String replaceShi(String cityName) {
        if (cityName != null && cityName.endsWith("市")) {
            return cityName.substring(0, cityName.length() - 1);
        }
        return cityName;
    }
}
