package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnetro.bt.App;
import com.garnetro.bt.Launcher;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.base.ServerUrl;
import com.garnetro.bt.common.NewActivity;
import com.garnetro.bt.tab.home.bean.User;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the home tests do as a person does it: start the app, sign in, pull a list, read a dialog. */
final class HomeSteps {
    private HomeSteps() {
    }

    /** From the launcher through the splash, its ad skipped, to the main screen's home feed. */
    static MainActivity openApp() {
        Screens.backend();
        Launcher.phone("865000000000061");
        NewActivity splash = Launcher.launch();
        Launcher.answerPermissions(splash, true);
        Screens.until(() -> splash.adLoaded);
        Screens.later(2000);
        splash.findViewById(R.id.daojishi_con).performClick();
        MainActivity main = (MainActivity) Screens.next(splash).get();
        Screens.settle(1000);
        return main;
    }

    /** Signs in with phone and password through the stand-in and keeps the user as the app's login does. */
    static void signIn(String phone, String password) throws Exception {
        Screens.backend();
        Request request = new Request.Builder()
                .url(ServerUrl.of("https://api.recipes.example/app/api/v1/user/mobile/login"))
                .post(new FormBody.Builder().add("mobile", phone).add("password", CommonUtils.md5(password)).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String json = response.body().string();
            User user = new Gson().fromJson(json, User.class);
            Context context = RuntimeEnvironment.getApplication();
            App.getInstance().setUser(user);
            SharedPreferencesUtil.setStringPref(context, "to_save_user_json", json);
            SharedPreferencesUtil.setStringPref(context, "token", user.getData().getToken());
        }
    }

    /** A finger pulling the view down (dy > 0) or up (dy < 0) and letting go. */
    static void pull(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = dy > 0 ? 10 : view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        Screens.settle(800);
    }

    /** The dialog shown last, when it is still up. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts inside a view, in layout order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
