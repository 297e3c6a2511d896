package com.garnetro.bt.tab.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnetro.bt.App;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the home-extras tests share: signing in as the app does, and finding what a person taps. */
final class Extras {
    private Extras() {
    }

    /** Signs in with a stand-in account and keeps the answer the way the app's login keeps it. */
    static void signIn(String mobile, String password) throws Exception {
        Request request = new Request.Builder().url(Screens.backend().base() + "/app/api/v1/user/mobile/login")
                .post(new FormBody.Builder().add("mobile", mobile).add("password", CommonUtils.md5(password)).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String json = response.body().string();
            User user = new Gson().fromJson(json, User.class);
            App app = App.getInstance();
            app.setUser(user);
            SharedPreferencesUtil.setStringPref(app, "to_save_user_json", json);
            SharedPreferencesUtil.setStringPref(app, "token", user.getData().getToken());
        }
    }

    static void signIn() throws Exception {
        signIn("13800000001", "abc123");
    }

    /** The shown view whose text is exactly {@code text}, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = text(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the screen shows the text. */
    static void shows(Activity activity, String text) {
        try {
            Screens.until(() -> text(activity, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + Screens.texts(activity));
        }
    }

    /** Taps the shown text, as a finger lands on the row or button around it. */
    static void tap(Activity activity, String text) {
        shows(activity, text);
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View v = text(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" shown");
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The list row that shows the text. */
    static View row(Activity activity, String text) {
        View v = text(activity, text);
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("no row with \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        return v;
    }
}
