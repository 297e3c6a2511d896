package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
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

import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test helpers for the shop: the app started from its launcher, a login as the app's own, reading screens. */
public final class ShopSession {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc123";
    public static final String EMPLOYEE_PHONE = "13800000002";
    public static final String EMPLOYEE_PASSWORD = "pass22";

    private ShopSession() {
    }

    /** From the launcher through the splash (its ad skipped) into the main screen. */
    public static MainActivity launch(String deviceId) {
        Screens.backend();
        Launcher.phone(deviceId);
        NewActivity splash = Launcher.launch();
        Launcher.answerPermissions(splash, true);
        Screens.until(() -> splash.adLoaded);
        Screens.later(2000);
        splash.findViewById(R.id.daojishi_con).performClick();
        MainActivity main = (MainActivity) Screens.next(splash).get();
        Screens.settle(800);
        return main;
    }

    /** Taps the main screen's tab at index. */
    public static void tab(MainActivity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(0)).getChildAt(index).performClick();
        Screens.settle(800);
    }

    /** Logs in with phone and password at the stand-in and saves the answer the way the app's login does. */
    public static void login(String phone, String password) throws Exception {
        save("app/api/v1/user/mobile/login", new FormBody.Builder().add("mobile", phone)
                .add("password", CommonUtils.md5(password)).add("source", "2").add("pushId", App.CLIENT_ID)
                .add("channelName", "").add("mac", "").build());
    }

    /** Signs in with a WeChat account the stand-in has not seen: an account still to be completed (loginType 1). */
    public static void loginNewWechat(String code) throws Exception {
        save("app/api/v1/user/wechat/login", new FormBody.Builder().add("source", "2").add("code", code)
                .add("pushId", App.CLIENT_ID).add("channelName", "").add("mac", "").build());
    }

    private static void save(String path, FormBody form) throws Exception {
        Screens.backend();
        String url = ServerUrl.of("https://api.recipes.example/" + path);
        String result = new OkHttpClient().newCall(new Request.Builder().url(url).post(form).build()).execute().body().string();
        User user = new Gson().fromJson(result, User.class);
        App.getInstance().setUser(user);
        SharedPreferencesUtil.setStringPref(App.getInstance(), "to_save_user_json", result);
        SharedPreferencesUtil.setStringPref(App.getInstance(), "token", user.getData().getToken());
    }

    /** A finger dragging the refresh layout's content up from its end and letting go: a load-more. */
    public static void pullUp(View refresh) {
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    /** Taps a button ("确定" is DialogInterface.BUTTON_POSITIVE) of the dialog on screen. */
    public static void answerDialog(int which) {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        Screens.settle(800);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
