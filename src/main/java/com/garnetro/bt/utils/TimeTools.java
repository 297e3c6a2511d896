/*
 * Formats millisecond durations for countdown displays. One method builds HTML with red numbers
 * and dark Chinese unit labels, and two methods build colon-separated, zero-padded clock strings.
 * Each method truncates to whole seconds, then peels off hours and minutes by integer division.
 * Negative input leaves every unit at 0.
 */
package com.garnetro.bt.utils;

public class TimeTools {
    private static final int ONE_MINUTE = 60;
    private static final int ONE_HOUR = ONE_MINUTE * 60;
    private static final int ONE_DAY = ONE_HOUR * 24;

    /**
     * With flag true, days are split off and shown only when greater than 0, and the text ends
     * with the "seconds, then starts" suffix. With flag false, days are never extracted, so the
     * day prefix always reads 0 and the hours take up the whole span. For example, 90,000,000 ms
     * gives 25 hours.
     */
    public static String getCountTimeByLong(long time, boolean flag) {
        // Integer division drops milliseconds, so 1,999 ms counts as 1 second.
        int totalTime = (int) (time / 1000);//秒
        int hour = 0, minute = 0,day=0;
        StringBuffer sb = new StringBuffer();
        if(flag){
            // Days are only peeled off in the flag-true mode, so hours can exceed 23 in the other
            // mode.
            if (ONE_DAY <= totalTime) {
                day = totalTime / ONE_DAY;
                totalTime = totalTime - day * ONE_DAY;
            }
        }
        if (ONE_HOUR <= totalTime) {
            hour = totalTime / ONE_HOUR;
            totalTime = totalTime - hour * ONE_HOUR;
        }
        if (ONE_MINUTE <= totalTime) {
            minute = totalTime / ONE_MINUTE;
            totalTime = totalTime - minute * ONE_MINUTE;
        }
        // A negative input skips every branch above and is clamped here, giving zero hours,
        // minutes and seconds.
        if (totalTime < 0) {
            totalTime = 0;
        }

        String strDay = "";
        if(flag){
            if(day>0){
                strDay =  "<font color='#FD4C47'>" + day + "</font><font color='#191600'>天</font>";
            }else {
                strDay ="";
            }
        }else{
            // Because day was not computed in this mode, this prefix always shows 0 days.
            strDay ="请在<font color='#FD4C47'>" + day + "</font><font color='#191600'>天</font>";
        }
        // The hour is written as a plain number with no zero padding. The same holds for minutes
        // and seconds below.
        if (hour < 10) {
            sb.append(strDay + "<font color='#FD4C47'>" + hour + "</font><font color='#191600'>小时</font>");
        } else {
            sb.append(strDay + "<font color='#FD4C47'>" + hour + "</font><font color='#191600'>小时</font>");
        }
        if (minute < 10) {
            sb.append("<font color='#FD4C47'>" + minute + "</font><font color='#191600'>分钟</font>");
        } else {
            sb.append("<font color='#FD4C47'>" + minute + "</font><font color='#191600'>分钟</font>");
        }
        if(flag){
            if (totalTime < 10) {
                sb.append("<font color='#FD4C47'>" + totalTime + "</font><font color='#191600'>秒 后开始</font>");
            } else {
                sb.append("<font color='#FD4C47'>" + totalTime + "</font><font color='#191600'>秒 后开始</font>");
            }
        }else{
            if (totalTime < 10) {
                sb.append("<font color='#FD4C47'>" + totalTime + "</font><font color='#191600'>秒 前完善</font>");
            } else {
                sb.append("<font color='#FD4C47'>" + totalTime + "</font><font color='#191600'>秒 前完善</font>");
            }
        }

        return sb.toString();
    }
     /**
      * Produces HH:MM:SS with each part padded to two digits. Hours are not capped at 24, so 100
      * hours renders as "100:00:00".
      */
     public static String getCountTimeByLong(long time){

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
         if (totalTime < 0) {
             totalTime = 0;
         }

         // Zero-pads the hour to two digits. For example, 3,725,000 ms gives 1 h 2 min 5 s and
         // formats as "01:02:05".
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
    /**
     * Produces MM:SS only. Hours are still subtracted first and then dropped, so minutes never
     * exceed 59. For example, 3,725,000 ms gives "02:05", not "62:05".
     */
    public static String getMiniteTimeByLong(long time) {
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
        if (totalTime < 0) {
            totalTime = 0;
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
