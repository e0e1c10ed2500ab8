/*
 * Static helpers that turn millisecond timestamps into numeric and Chinese date strings, split
 * durations into hours, minutes and seconds, and read calendar fields from a timestamp. The
 * Calendar and SimpleDateFormat work uses the device's default time zone and locale, with a new
 * formatter or Calendar made on each call. Months passed in or returned are 1-based and are
 * converted to or from Calendar's 0-based MONTH field.
 */
package com.teldero.main.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TelderoTimeUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so entry 0 is Sunday.
     */
    private static final String[] DAY_IN_WEEK = new String[]{
            "周日",
            "周一",
            "周二", "周三", "周四", "周五", "周六"};

    private static final String[] DAY_IN_WEEK_1 = new String[]{
            "星期日",
            "星期一",
            "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Seconds per minute and per hour, used on a value already divided down to whole seconds.
     */
    public static final int MINUTE = 60;
    public static final int HOUR = MINUTE * 60;

    /**
     * 将毫秒单位的时间转换为时分秒
     */
    public static int[] getHourMinuteSecond(long time) {
        // Truncates to whole seconds. Example: 3723000 ms gives t 3723, hour 1, minute
        // (3723-3600)/60 = 2 and second 3723 % 60 = 3.
        int t = (int) (time / 1000);
        int hour = t / HOUR;
        int minute = (t - hour * HOUR) / MINUTE;
        int second = t % MINUTE;
        return new int[]{hour, minute, second};
    }

    /**
     * 将毫秒单位的时间转换为时分秒
     */
    public static String[] formatTime(long time) {
        // Returns zero-padded hour, minute and second strings plus an unpadded last element
        // holding tenths of a second. Example: 3723456 ms gives 01, 02, 03 and 456/100 = 4. Hours
        // above 99 keep all their digits.
        long hour = time / 1000 / 60 / 60;
        long min = (time - hour * 1000 * 60 * 60) / 1000 / 60;
        long s = (time - hour * 1000 * 60 * 60 - min * 1000 * 60) / 1000;
        long ms = (time - hour * 1000 * 60 * 60 - min * 1000 * 60 - s * 1000) / 100;
        String hourStr = hour < 10 ? ("0" + hour) : String.valueOf(hour);
        String minStr = min < 10 ? ("0" + min) : String.valueOf(min);
        String sStr = s < 10 ? ("0" + s) : String.valueOf(s);
        String msStr = String.valueOf(ms);
        return new String[]{hourStr, minStr, sStr, msStr};
    }

    /**
     * 获取当前日期的yyyy-MM-dd格式日期
     */
    public static String formatYYYYMMDDToday() {
        return formatYYYYMMDD(System.currentTimeMillis());
    }

    public static String formatTimeChinese(long time) {
        // Appends the long weekday name from getDayInWeek1 after a space.
        return new SimpleDateFormat("yyyy年MM月dd日").format(new Date(time)) + " " + getDayInWeek1(time);
    }

    public static String formatYYYYMMDD_Chinese(long time) {
        return new SimpleDateFormat("yyyy年MM月dd日").format(time);
    }

    public static String formatYYYYMMDD_Chinese(int year, int month, int day) {
        return String.format("%04d年%02d月%02d日", year, month, day);
    }

    public static String formatYYYYMMDD(int year, int month, int day) {
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    public static String formatYYYYMMDD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(time);
    }

    /**
     * 比如  06-10 19:00
     */
    public static String formatMMDDHHMM(long time) {
        return new SimpleDateFormat("MM-dd HH:mm").format(time);
    }

    /**
     * 比如 19:00
     */
    public static String formatHHMM(long time) {
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    /**
     * 比如 16
     */
    public static String formatDD(long time) {
        return new SimpleDateFormat("dd").format(new Date(time));
    }

    /**
     * 比如  2017-06-16 19:23
     */
    public static String formatYYYYMMDDHHMM(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * Drops the date parts shared with the current date. Zero gives "--", another year gives
     * yyyy-MM-dd HH:mm, another day in this year gives MM-dd HH:mm, and today gives only HH:mm.
     */
    public static String formatMagicyoTime(long time) {
        if (time == 0) {
            return "--";
        }
        int[] selectCurrentYMD = getCurrentYMD();
        int[] selectYMD = getYMD(time);
        int[] selectHHMM = getHHMM(time);
        if (selectYMD[0] != selectCurrentYMD[0]) {
            return String.format("%04d-%02d-%02d %02d:%02d", selectYMD[0], selectYMD[1], selectYMD[2], selectHHMM[0], selectHHMM[1]);
        } else if (selectYMD[1] != selectCurrentYMD[1] || selectYMD[2] != selectCurrentYMD[2]) {
            return String.format("%02d-%02d %02d:%02d", selectYMD[1], selectYMD[2], selectHHMM[0], selectHHMM[1]);
        } else {
            return String.format("%02d:%02d", selectHHMM[0], selectHHMM[1]);
        }
    }

    public static boolean isTimeInThisYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Compares the timestamp's year with the current year in the default time zone.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return calendar.get(Calendar.YEAR) - year == 0;
    }

    /**
     * True when both timestamps fall on the same calendar day, compared as yyyy-MM-dd strings.
     * time1 does not have to be the current time.
     */
    public static boolean isTodayYYYYMMDD(long time1, long time2) {
        String formatYYYYMMDDToday = formatYYYYMMDD(time1);
        String formatYYYYMMDD = formatYYYYMMDD(time2);
        return formatYYYYMMDDToday.equals(formatYYYYMMDD);
    }

    /**
     * Returns year, 1-based month and day of month, in that order.
     */
    public static int[] getYMD(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH) + 1;
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);
        return new int[]{mYear, mMonth, mDay};
    }

    public static int[] getHHMM(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        return new int[]{mHour, mMinute};
    }

    public static int[] getCurrentYMD() {
        return getYMD(System.currentTimeMillis());
    }

    public static int getCurrentM() {
        return getCurrentYMD()[1];
    }

    /**
     * yyyy
     */
    public static int getYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.YEAR);
    }

    /**
     * MM
     */
    public static int getMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * dd
     */
    public static int getDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 星期几
     */
    public static String getDayInWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        // Setting Monday as the first day does not change DAY_OF_WEEK, which stays 1 for Sunday
        // through 7 for Saturday, so subtracting one indexes the array directly.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return DAY_IN_WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getDayInWeek1(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return DAY_IN_WEEK_1[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String getDayInWeek1(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Turns the 1-based month into Calendar's 0-based one. The time of day keeps its current
        // value, which does not affect the weekday.
        calendar.set(year, month - 1, day);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        return DAY_IN_WEEK_1[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 计算两个时间差（天），不足一天的余数超过1秒时按一天计
     *
     * @param date1 比较时间
     * @param date2 比较时间，计算 date2-date1
     */
    public static long getDaysOff(long date1, long date2) {
        // Counts whole days from date1 to date2 and adds one when the leftover part holds at least
        // two whole seconds. Example: 25 hours is 1 day with 3600 s left over, giving 2. A
        // negative difference leaves a remainder of zero or less and is never rounded up.
        long diff = date2 - date1;
        long days = diff / (1000 * 60 * 60 * 24);
        long days1 = diff % (1000 * 60 * 60 * 24) / 1000;
        if (days1 > 1) {
            days++;
        }
        return days;
    }

    /**
     * 根据年 月 获取对应的月份 天数
     */
    public static int getTotalDayInThisMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        //把日期设置为当月第一天，避免当前日期超出目标月份天数时滚到下个月
        a.set(Calendar.DATE, 1);
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        // Example: February of a leap year gives 29.
        int maxDate = a.getActualMaximum(Calendar.DATE);
        return maxDate;
    }

    /**
     * 字符串转换为Time类型
     */
    public static Date parseYYYYMMDD(String timeStr) {
        return parse(timeStr, "yyyy-MM-dd");
    }

    /**
     * On a parse failure the message is printed and the current time is returned, so callers
     * cannot tell bad input from the present moment.
     */
    private static Date parse(String timeStr, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.parse(timeStr);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return new Date();
    }

    /**
     * 获取某年某月第一天零点的时间戳
     */
    public static long getTime(int year, int month) {
        // Example: month 3 sets MONTH to 2 and zeroes every field below the day, giving local
        // midnight on the first of March of that year.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

}
