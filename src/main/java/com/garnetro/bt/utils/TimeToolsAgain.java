/*
 * Formats a millisecond duration as a zero-padded HH:MM:SS string. Hours are not capped at 24, so
 * 36 hours renders as "36:00:00".
 */
package com.garnetro.bt.utils;

public class TimeToolsAgain {

    private static final int ONE_MINUTE = 60;
    private static final int ONE_HOUR = ONE_MINUTE * 60;

    public static String getCountTimeByLong(long time) {
        // Whole seconds only, because integer division drops the remaining milliseconds.
        int totalTime = (int) (time / 1000);//秒
        int hour = 0, minute = 0;
        StringBuffer sb = new StringBuffer();

        if (ONE_HOUR <= totalTime) {
            hour = totalTime / ONE_HOUR;
            totalTime = totalTime - hour * ONE_HOUR;
        }
        if (ONE_MINUTE <= totalTime) {
            minute = totalTime / ONE_MINUTE;
            totalTime = totalTime - minute * ONE_MINUTE;
        }
        // Negative durations skip both subtractions and end up as "00:00:00".
        if (totalTime < 0) {
            totalTime = 0;
        }
        if (hour < 10) {
            sb.append("0").append(hour).append(":");
        } else {
            sb.append(hour).append(":");
        }
        if (minute < 10) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append(minute).append(":");
        }
        if (totalTime < 10) {
            sb.append("0").append(totalTime);
        } else {
            sb.append(totalTime);
        }
        return sb.toString();
    }
}
