/*
 * Formats millisecond timestamps as Chinese-locale date strings. It also splits a remaining
 * duration into days, hours, minutes and seconds for countdown display. Every timestamp formatter
 * goes through one helper, which returns an empty string for any non-positive timestamp.
 */
package dc.framework.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：时间戳为毫秒；时间戳 0 表示没有时间，格式化为空字符串
 */
public class DateHelper {

    private static final long SECOND = 1000L;
    private static final long MINUTE = 60 * SECOND;
    private static final long HOUR = 60 * MINUTE;
    /**
     * 86,400,000 ms.
     */
    private static final long DAY = 24 * HOUR;

    private static String format(String pattern, long time) {
        if (time <= 0) {
            return "";
        }
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // callers.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatDetailTimeData(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDataToYMDMS(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDataToYMD(long time) {
        return format("yyyy-MM-dd", time);
    }

    /**
     * yyyy-MM-dd; a null date gives ""
     */
    public static String formatDataToYMD(Date date) {
        return date == null ? "" : formatDataToYMD(date.getTime());
    }

    /**
     * MM-dd
     */
    public static String formatDateToMD(long time) {
        return format("MM-dd", time);
    }

    /**
     * yyyy年MM月dd日
     */
    public static String formatDataToYMDCN(long time) {
        return format("yyyy年MM月dd日", time);
    }

    /**
     * 当前年月 yyyy-MM
     */
    public static String getDateYYMM() {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
    }

    /**
     * 今天是本月第几天，两位：01-31
     */
    public static String getCurrentMonthDay() {
        return String.format(Locale.CHINA, "%02d", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 剩余毫秒数折合的天数，不足一天按一天计
     */
    public static long getDayNum(long millis) {
        if (millis <= 0) {
            return 0;
        }
        // Rounds up: 25 hours (90,000,000 ms) plus 86,399,999, divided by DAY, gives 2.
        return (millis + DAY - 1) / DAY;
    }

    /**
     * 剩余毫秒数中的整小时数
     */
    public static int getHour(long millis) {
        // Not capped at 23: 25 hours gives 25. Negative input counts as 0.
        return (int) (Math.max(millis, 0) / HOUR);
    }

    /**
     * 剩余毫秒数去掉整小时后的分钟数（0-59）
     */
    public static int getMinute(long millis) {
        // Example: 3,725,000 ms % HOUR = 125,000, and / MINUTE gives 2.
        return (int) (Math.max(millis, 0) % HOUR / MINUTE);
    }

    /**
     * 剩余毫秒数去掉整分钟后的秒数（0-59）
     */
    public static int getSecond(long millis) {
        // The same 3,725,000 ms % MINUTE = 5,000, and / SECOND gives 5, so the duration reads 1 h
        // 2 min 5 s.
        return (int) (Math.max(millis, 0) % MINUTE / SECOND);
    }
}
