/*
 * Reads and writes single preference values: booleans go straight to the app's default
 * SharedPreferences, while strings are passed by key to SPUtils.
 */
package com.garnetro.bt.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesUtil {


    public static boolean getBooleanPref(Context context, String prefKey) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A key that was never stored reads as true.
        return prefs.getBoolean(prefKey, true);
    }

    public static void setBooleanPref(Context context, String prefKey,
                                      boolean enabled) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(prefKey, enabled);
        // apply() updates the in-memory values at once and writes to disk in the background,
        // without reporting whether the write failed.
        editor.apply();
    }


    public static String getStringPref(Context context, String prefKey) {
        return SPUtils.getString(prefKey);
    }

    public static void setStringPref(Context context, String prefKey,
                                     String str) {
        SPUtils.putString(prefKey, str);
    }

    public static void removeStringPref(Context context, String prefKeys) {
        SPUtils.remove(prefKeys);
    }
}
