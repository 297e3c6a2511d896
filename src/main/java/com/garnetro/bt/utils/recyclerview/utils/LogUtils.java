package com.garnetro.bt.utils.recyclerview.utils;

import android.util.Log;

/**
 * Debug logging of the refresh list under one tag.
 */
public class LogUtils {

    private static final String TAG = "XRefreshView";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
