package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test helpers for the shop: the app started from its launcher, a login as the app's own, reading screens. */
final class ShopSession {
    static final String PHONE = "13800000001";
    static final String PASSWORD = "abc123";
    static final String EMPLOYEE_PHONE = "13800000002";
    static final String EMPLOYEE_PASSWORD = "pass22";

    private ShopSession() {
    }

    /** From the launcher through the splash (its ad skipped) into the main screen. */
    static MainActivity launch(String deviceId) {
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
    static void tab(MainActivity main, int index) {
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(0)).getChildAt(index).performClick();
        Screens.settle(800);
    }

    /** Logs in with phone and password at the stand-in and saves the answer the way the app's login does. */
    static void login(String phone, String password) throws Exception {
        Screens.backend();
        FormBody form = new FormBody.Builder().add("mobile", phone).add("password", CommonUtils.md5(password))
                .add("source", "2").add("pushId", App.CLIENT_ID).add("channelName", "").add("mac", "").build();
        String url = ServerUrl.of("https://api.recipes.example/app/api/v1/user/mobile/login");
        String result = new OkHttpClient().newCall(new Request.Builder().url(url).post(form).build()).execute().body().string();
        User user = new Gson().fromJson(result, User.class);
        App.getInstance().setUser(user);
        SharedPreferencesUtil.setStringPref(App.getInstance(), "to_save_user_json", result);
        SharedPreferencesUtil.setStringPref(App.getInstance(), "token", user.getData().getToken());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
