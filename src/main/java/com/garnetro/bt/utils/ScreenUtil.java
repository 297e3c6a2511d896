package com.garnetro.bt.utils;

import android.content.Context;

/**
 * Screen sizes and dp conversion, rounded to whole pixels; the measuring is CommonUtils'.
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (CommonUtils.dpToPixel(dp, context) + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return CommonUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return CommonUtils.getScreenHeight(context);
    }
}
