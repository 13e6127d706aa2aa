/*
 * Formats millisecond timestamps with fixed patterns, turns numeric strings of seconds into text,
 * parses text back to seconds, and splits the time left until a deadline into days, hours, minutes
 * and seconds. All formatting goes through one helper that uses the device's default time zone.
 */
package com.melvozo.zl.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间戳与日期文字互转。stampToDate* 收毫秒，timedate / timeslashData 收秒的文字。
 */
public class DateUtils {

    private static String format(String pattern, long millis) {
        // A new formatter is made per call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒 → 2019.01.05
     */
    public static String stampToDate1(long millis) {
        return format("yyyy.MM.dd", millis);
    }

    /**
     * 毫秒 → 2019-01-05 08:30
     */
    public static String stampToDate2(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * 毫秒 → 2019-01-05
     */
    public static String stampToDate3(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * 毫秒 → 2019-01-05 08:30:00
     */
    public static String stampToDate4(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * 毫秒 → 2019年01月05日
     */
    public static String stampToDate5(long millis) {
        return format("yyyy年MM月dd日", millis);
    }

    /**
     * 秒的文字 → 2019-01-05 08:30:00，不是数字时返回 ""
     */
    public static String timedate(String seconds) {
        try {
            // trim lets surrounding spaces through; a null argument throws NullPointerException at
            // trim and is caught like a non-number.
            return stampToDate4(Long.parseLong(seconds.trim()) * 1000L);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * 秒的文字 → 2019/01/05，不是数字时返回 ""
     */
    public static String timeslashData(String seconds) {
        try {
            return format("yyyy/MM/dd", Long.parseLong(seconds.trim()) * 1000L);
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    /**
     * 按 pattern 解析日期文字，返回秒；解析不了返回 0
     */
    public static int dateToTimeStamp(String pattern, String date) {
        try {
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            // getTime is in milliseconds, so dividing by 1000 drops any fraction of a second.
            return (int) (d.getTime() / 1000);
        } catch (ParseException e) {
            LogUtil.e("日期解析失败：" + date);
            return 0;
        }
    }

    /**
     * 当前时间，秒
     */
    public static long dateToStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 距 endSeconds（秒）还剩的 {天, 时, 分, 秒}，已过则全为 0
     */
    public static long[] timeOver(long endSeconds) {
        long left = Math.max(0, endSeconds - dateToStamp());
        // For example, 90061 seconds left gives 1 day, 1 hour (3661 / 3600), 1 minute (61 / 60)
        // and 1 second.
        return new long[]{left / 86400, left % 86400 / 3600, left % 3600 / 60, left % 60};
    }
}
