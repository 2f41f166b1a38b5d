/*
 * Formats and parses with a new SimpleDateFormat on each call, in the Chinese locale and the
 * device's default time zone, so no formatter is shared between threads. Parsing gives 0 for blank
 * or unreadable text, and callers test for 0 instead of catching exceptions; only parseDate
 * throws. Times are in milliseconds, except where a method takes the server's seconds.
 */
package com.dormevio.zhiyue.android.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String formatDateTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM-dd". */
    public static String formatDate(long time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * A time relative to now: "刚刚" within a minute, then minutes and hours ago, then the day
     * and time in this year, or the date in an earlier year. Callers pass the server's seconds as
     * they come or as milliseconds; a time below 10^11 is seconds.
     */
    public static String formatTime(long time) {
        // 1500000000 is below 10^11 and becomes 1500000000000 ms, while a millisecond value such
        // as 1500000000000 is left as it is. Zero and negatives are not scaled.
        if (time > 0 && time < 100000000000L) {
            time *= 1000;
        }
        long now = System.currentTimeMillis();
        long diff = now - time;
        // A time in the future gives a negative diff and also lands here.
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            // Integer division rounds down, so 119 seconds shows 1 minute.
            return (diff / MINUTE) + "分钟前";
        }
        if (diff < DAY) {
            return (diff / HOUR) + "小时前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        // Compares calendar years, not elapsed time, so a time from the last days of the previous
        // year shows its full date.
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return format(time, "MM-dd HH:mm");
        }
        return format(time, "yyyy-MM-dd");
    }

    private static long parse(String text, String pattern) {
        if (StringUtils.isBlank(text)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Parses "yyyy-MM-dd HH:mm:ss", or "yyyy-MM-dd HH:mm"; 0 when it can't be read. */
    public static long parseDateTime(String text) {
        long time = parse(text, "yyyy-MM-dd HH:mm:ss");
        // The seconds pattern is tried first; text without seconds fails it and is read with the
        // minute pattern.
        return time != 0 ? time : parse(text, "yyyy-MM-dd HH:mm");
    }

    /** Parses a date with or without its time of day. */
    public static long parseDate(String text) throws ParseException {
        long time = parseDateTime(text);
        // Date-only text fails both date-time patterns and is then read as midnight of that day.
        if (time == 0)
            time = parse(text, "yyyy-MM-dd");
        if (time == 0)
            throw new ParseException("not a date: " + text, 0);
        return time;
    }

    /** The start of the day that text names. */
    public static long parseStartDate(String text) {
        return parse(text, "yyyy-MM-dd");
    }

    /** The last millisecond of the day that text names. */
    public static long parseEndDate(String text) {
        long start = parse(text, "yyyy-MM-dd");
        // Adds one day less a millisecond to midnight, that is 86,399,999 ms.
        return start == 0 ? 0 : start + DAY - 1;
    }

    public static boolean isToday(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isExpired(long time) {
        return time < System.currentTimeMillis();
    }

    /** A date alone lasts to the end of its day; text that can't be read is not expired. */
    public static boolean isExpired(String text) {
        // A full date-time expires at that moment, while date-only text fails parseDateTime and
        // expires after its day's last millisecond.
        long time = parseDateTime(text);
        if (time == 0) {
            time = parseEndDate(text);
        }
        return time != 0 && isExpired(time);
    }

    /** Whole days since the time (the server's seconds), as the profile shows them, e.g. "5天". */
    public static String getDaysSince(long time) {
        // The time is in seconds and is scaled to milliseconds here; 2.5 days before now gives 2天,
        // since the division rounds down.
        return (System.currentTimeMillis() - time * 1000) / DAY + "天";
    }

    /** month counts from 0, as Calendar's does. */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, so the count depends only on year and month. Otherwise the
        // current day stays set and could roll the month over: a day of 31 with month 1 would move
        // into month 2.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
