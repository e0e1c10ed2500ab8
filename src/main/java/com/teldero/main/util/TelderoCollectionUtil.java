/*
 * Reads a string value from a map, logging a warning and returning an empty string when the map is
 * null or lacks the key.
 */
package com.teldero.main.util;

import com.teldero.main.common.TelderoLogger;

import java.util.Map;

public class TelderoCollectionUtil {

    public static String getMapStringValueOrDefault(Map<String, String> map, String key) {
        if (null == map) {
            TelderoLogger.w("getMapStringValueOrDefault", "map is null");
            return "";
        }
        // A key that is present but mapped to null returns null, not the empty string.
        if (map.containsKey(key)) {
            return map.get(key);
        } else {
            TelderoLogger.w("getMapStringValueOrDefault", "map not contain key " + key);
            return "";
        }
    }

}
