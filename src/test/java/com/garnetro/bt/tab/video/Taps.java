package com.garnetro.bt.tab.video;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnetro.bt.App;
import com.garnetro.bt.Screens;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the category and video tests share: signing in as the app does, and tapping what a person sees. */
public final class Taps {
    private Taps() {
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps library classes loaded between
     * tests: ButterKnife's click guard, which a tap closes until the main looper runs again, would
     * stay closed when a test ends right after a tap.
     */
    public static void freshProcess() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs in with a stand-in account and keeps the answer the way the app's login keeps it. */
    public static void signIn(String mobile, String password) throws Exception {
        Screens.backend();
        String url = ServerUrl.of("https://api.recipes.example/app/api/v1/user/mobile/login");
        FormBody form = new FormBody.Builder().add("mobile", mobile).add("password", CommonUtils.md5(password)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(form).build()).execute()) {
            String json = response.body().string();
            User user = new Gson().fromJson(json, User.class);
            App.getInstance().setUser(user);
            SharedPreferencesUtil.setStringPref(App.getInstance(), "to_save_user_json", json);
            SharedPreferencesUtil.setStringPref(App.getInstance(), "token", user.getData().getToken());
        }
    }

    /** The shown view whose text is exactly {@code text}, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Taps the shown text, as a finger lands on the row or button around it. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    public static void tap(Dialog d, String text) {
        tap(d.getWindow().getDecorView(), text);
    }
}
