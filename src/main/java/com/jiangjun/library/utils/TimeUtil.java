/*
 * Converts between durations in seconds, "yyyy-MM-dd HH:mm:ss" text, millisecond timestamps and
 * patterned date text. Each call uses its own formatter.
 */
package com.jiangjun.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * 秒数转为 "mm:ss", 满一小时为 "HH:mm:ss"
     */
    public static String change(long second) {
        // For example, 3725 gives h=1, m=2, s=5, which prints "01:02:05". 125 gives "02:05".
        long h = second / 3600, m = second % 3600 / 60, s = second % 60;
        return h > 0 ? String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为毫秒时间戳
     */
    public static long dateToStamp(String date) throws ParseException {
        // Text not in the pattern throws ParseException to the caller.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date).getTime();
    }

    /**
     * 毫秒时间戳按 pattern 格式化
     */
    public static String stampToDate2(String stamp, String pattern) {
        // The stamp must be decimal milliseconds, or Long.parseLong throws NumberFormatException.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(stamp)));
    }
}
