package com.garnetro.bt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnetro.bt.App;

/**
 * String values kept in the app's own SharedPreferences file, reached through App.getInstance().
 */
public class SPUtils {

    private static final String FILE_NAME = "sp_utils";

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The stored value, "" when the key is absent. */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
