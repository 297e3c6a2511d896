package com.garnetro.bt.tab.home.ebook;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.garnetro.bt.App;
import com.garnetro.bt.Screens;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test helpers for the publications screens: a reader logged in as the app's login does it, and a finger's pull. */
public final class Reader {

    private Reader() {
    }

    /**
     * Logs in with phone and password at the stand-in and saves the answer the way the app's login
     * does. The stand-in lives as long as the test run, so each test reads as its own user.
     */
    public static JsonObject login(String phone, String password) throws Exception {
        Screens.backend();
        FormBody form = new FormBody.Builder().add("mobile", phone).add("password", CommonUtils.md5(password))
                .add("source", "2").add("pushId", App.CLIENT_ID).add("channelName", "").add("mac", "").build();
        String url = ServerUrl.of("https://api.recipes.example/app/api/v1/user/mobile/login");
        String result = new OkHttpClient().newCall(new Request.Builder().url(url).post(form).build()).execute().body().string();
        User user = new Gson().fromJson(result, User.class);
        if (user.getCode() != 0) {
            throw new AssertionError(result);
        }
        App.getInstance().setUser(user);
        SharedPreferencesUtil.setStringPref(App.getInstance(), "to_save_user_json", result);
        SharedPreferencesUtil.setStringPref(App.getInstance(), "token", user.getData().getToken());
        return Screens.backend().store.find("accounts_users", "phone", phone);
    }

    /** A finger pulling the view up by {@code dy} pixels and letting go. */
    public static void pullUp(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - dy * i / 4f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y - dy, 0));
    }
}
