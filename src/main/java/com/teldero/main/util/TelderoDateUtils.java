package com.teldero.main.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TelderoDateUtils {

    /**
     * A unix time in seconds (as the server sends it) as "yyyy-MM-dd HH:mm"; text that is no
     * number is returned as it is.
     */
    public static String timedateYYmm(String time) {
        long seconds;
        try {
            seconds = Long.parseLong(time.trim());
        } catch (Exception e) {
            return time;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * A comment's time in the form the server sends it: "yyyy-MM-dd HH:mm:ss".
     */
    public static String formatCommentTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }
}
