/*
 * Formats the current time and the bounds of the current week and month as text, and converts the
 * server's dash-separated date strings into display text or milliseconds. Every call builds its
 * own SimpleDateFormat with the China locale. Parsing tries a list of patterns in order, and the
 * first one that matches wins. It returns null when no pattern fits, which callers map to a
 * fallback value.
 */
package com.meltara.onefox.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：接口与界面之间的日期用 yyyy-MM-dd，月份用 yyyy-MM
 */
public class TimeUtil {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String MONTH = "yyyy-MM";

    /**
     * A new formatter per call means no SimpleDateFormat instance, which holds parse state, is
     * shared between calls.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String str, String... patterns) {
        if (str == null) {
            return null;
        }
        for (String pattern : patterns) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                format.setLenient(false);
                // parse(String) stops at the end of the pattern and ignores any trailing text, so
                // callers list the longer pattern first. Otherwise a date-time string would match
                // the plain date pattern and lose its time.
                return format.parse(str.trim());
            } catch (ParseException e) {
                // 试下一个格式
            }
        }
        return null;
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDate() {
        return format(DATE_TIME, new Date());
    }

    /**
     * 今天 yyyy-MM-dd
     */
    public static String getStringDateShort() {
        return format(DATE, new Date());
    }

    /**
     * 本月 yyyy-MM
     */
    public static String getStringNowMoth() {
        return format(MONTH, new Date());
    }

    /**
     * 本月第一天 yyyy-MM-dd
     */
    public static String getMonthFirstDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return format(DATE, c.getTime());
    }

    /**
     * 本月最后一天 yyyy-MM-dd
     */
    public static String getMonthLastDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(DATE, c.getTime());
    }

    /**
     * 本周一 yyyy-MM-dd
     */
    public static String getFirstDayOfWeek() {
        Calendar c = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so adding 5 and taking mod 7 gives the
        // days since Monday: Monday (2) gives 0 and Sunday (1) gives 6.
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -offset);
        return format(DATE, c.getTime());
    }

    /**
     * 本周日 yyyy-MM-dd
     */
    public static String getLastDayOfWeek() {
        Calendar c = Calendar.getInstance();
        int offset = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Moving forward 6 - offset days lands on Sunday; on a Sunday the offset is 6, so the
        // result is today.
        c.add(Calendar.DAY_OF_MONTH, 6 - offset);
        return format(DATE, c.getTime());
    }

    /**
     * 某月的天数（即最后一天的日期）
     *
     * @param month 1~12
     */
    public static int getLastDateOfMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops today's day and time so that only the year and month decide the maximum.
        // Calendar months are zero-based, hence month - 1: month 2 becomes February and yields 28
        // or 29.
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * yyyy-MM-dd（或带时间）转 yyyy.MM.dd 显示
     */
    public static String strToDateFormat(String str) {
        Date date = parse(str, DATE_TIME, DATE);
        // Input that cannot be parsed comes back as given, and null becomes the text "null".
        return date == null ? "" + str : format("yyyy.MM.dd", date);
    }

    /**
     * yyyy-MM-dd（或带时间）转毫秒，用于比较先后；无法解析时为 0
     */
    public static long strToDateTimeFormat(String str) {
        Date date = parse(str, DATE_TIME, DATE);
        return date == null ? 0 : date.getTime();
    }

    /**
     * yyyy-MM（或 yyyy-MM-dd）转 yyyy年MM月 显示
     */
    public static String strToMothFormat(String str) {
        // The date pattern is tried first; a bare year-month fails it and then matches the month
        // pattern.
        Date date = parse(str, DATE, MONTH);
        return date == null ? "" + str : format("yyyy年MM月", date);
    }
}
