package com.garnetro.bt.tab.mine;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.garnetro.bt.App;
import com.garnetro.bt.Screens;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test helpers for the mine part: logging in as the app's login does, and reading screens. */
final class MineSession {
    static final String PHONE = "13800000001";
    static final String PASSWORD = "abc123";
    static final String EMPLOYEE_PHONE = "13800000002";
    static final String EMPLOYEE_PASSWORD = "pass22";

    private MineSession() {
    }

    /** Logs in with phone and password at the stand-in and saves the answer the way the app's login does. */
    static JsonObject login(String phone, String password) throws Exception {
        save("app/api/v1/user/mobile/login", new FormBody.Builder().add("mobile", phone).add("password", CommonUtils.md5(password))
                .add("source", "2").add("pushId", App.CLIENT_ID).add("channelName", "").add("mac", "").build());
        return row(phone);
    }

    /** Signs in as a guest by the device key, as the splash does, and saves the answer the same way. */
    static void guest(String phoneKey) throws Exception {
        save("app/api/v1/user/login/phone/key", new FormBody.Builder().add("phoneKey", phoneKey).add("source", "2")
                .add("pushId", App.CLIENT_ID).add("channelName", "").add("mac", "").build());
    }

    private static void save(String path, FormBody form) throws Exception {
        Screens.backend();
        String url = ServerUrl.of("https://api.recipes.example/" + path);
        String result = new OkHttpClient().newCall(new Request.Builder().url(url).post(form).build()).execute().body().string();
        User user = new Gson().fromJson(result, User.class);
        if (user.getCode() != 0) {
            throw new AssertionError(result);
        }
        App.getInstance().setUser(user);
        SharedPreferencesUtil.setStringPref(App.getInstance(), "to_save_user_json", result);
        SharedPreferencesUtil.setStringPref(App.getInstance(), "token", user.getData().getToken());
    }

    /** Calls the stand-in as the app's clients do (form fields, the saved token as a query parameter). */
    static String post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        String url = ServerUrl.of("https://api.recipes.example/" + path + "?token=" + App.getInstance().getToken());
        return new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute().body().string();
    }

    /** Taps the swipe-menu button with this label on a row of a swipe-menu list. */
    static void swipeMenu(android.view.ViewGroup list, int row, String label) {
        android.view.ViewGroup r = (android.view.ViewGroup) list.getChildAt(row);
        for (int i = 0; i < r.getChildCount(); i++) {
            View menu = r.getChildAt(i);
            for (int j = 0; menu instanceof android.view.ViewGroup && j < ((android.view.ViewGroup) menu).getChildCount(); j++) {
                View button = ((android.view.ViewGroup) menu).getChildAt(j);
                if (button instanceof TextView && label.equals(((TextView) button).getText().toString())) {
                    button.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no menu button " + label);
    }

    /** The stand-in's row of the user with this phone. */
    static JsonObject row(String phone) {
        return Screens.backend().store.find("accounts_users", "phone", phone);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
