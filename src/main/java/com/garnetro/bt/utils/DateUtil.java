package com.garnetro.bt.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the servers' millisecond timestamps for display.
 */
public class DateUtil {

    /** The time in milliseconds formatted by pattern, e.g. "yyyy-MM-dd HH:mm". */
    public static String getDateToString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }
}
