package com.im.chatim.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the lists show them; every argument is in milliseconds.
 */
public class DateUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String date(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    private static int dayOf(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean sameYear(long ms) {
        return dayOf(ms) / 1000 == dayOf(System.currentTimeMillis()) / 1000;
    }

    /** A chat row's time: today "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd HH:mm". */
    public static String chatTime(long ms) {
        long now = System.currentTimeMillis();
        if (dayOf(ms) == dayOf(now)) {
            return date("HH:mm", ms);
        }
        if (dayOf(ms) == dayOf(now - DAY)) {
            return date("昨天 HH:mm", ms);
        }
        return date(sameYear(ms) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm", ms);
    }

    /** How long ago a post was made: 刚刚, N分钟前, N小时前, N天前, then its date. */
    public static String postTime(long ms) {
        long ago = System.currentTimeMillis() - ms;
        if (ago < MINUTE) {
            return "刚刚";
        }
        if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        }
        if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        if (ago < 7 * DAY) {
            return ago / DAY + "天前";
        }
        return date("yyyy-MM-dd", ms);
    }

    public static String getDateAndTime(long ms) {
        return date("yyyy-MM-dd HH:mm", ms);
    }

    /** A session's time in a list: today "HH:mm", else "MM-dd", another year "yyyy-MM-dd". */
    public static String getFormatDate(long ms) {
        if (dayOf(ms) == dayOf(System.currentTimeMillis())) {
            return date("HH:mm", ms);
        }
        return date(sameYear(ms) ? "MM-dd" : "yyyy-MM-dd", ms);
    }

    public static String getDate_3(long ms) {
        return date("MM月dd日", ms);
    }

    public static String getTimeHM_24(long ms) {
        return date("HH:mm", ms);
    }
}
