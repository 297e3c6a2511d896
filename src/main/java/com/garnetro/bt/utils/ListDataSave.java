package com.garnetro.bt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps lists of strings, such as search histories, as JSON in a SharedPreferences file named by
 * the caller.
 */
public class ListDataSave {

    private final SharedPreferences preferences;

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public <T> void setListToSpf(String tag, List<T> list) {
        preferences.edit().putString(tag, new Gson().toJson(list)).apply();
    }

    /** The stored list, empty when nothing is stored under tag. */
    public List<String> getListFromSpf(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        List<String> list = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return list == null ? new ArrayList<String>() : list;
    }

    public void removeListFromSpf(String tag) {
        preferences.edit().remove(tag).apply();
    }
}
