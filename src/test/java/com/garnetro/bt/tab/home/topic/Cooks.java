package com.garnetro.bt.tab.home.topic;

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

/** What the community tests share: signing in as the app's login does, and finding what a person taps. */
public final class Cooks {
    /** 小厨娘, the stand-in's first user. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "abc123";

    private Cooks() {
    }

    /**
     * Turns ButterKnife's clicks back on: after a click they stay off until the main looper runs
     * its re-enable task, which a test that ended right after a click never lets run.
     */
    public static void clicksOn() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Signs in as 小厨娘. */
    public static void signIn() throws Exception {
        signIn(PHONE, PASSWORD);
    }

    /** Signs in at the stand-in and keeps the answer the way the app's login keeps it. */
    public static void signIn(String phone, String password) throws Exception {
        Request request = new Request.Builder().url(Screens.backend().base() + "/app/api/v1/user/mobile/login")
                .post(new FormBody.Builder().add("mobile", phone).add("password", CommonUtils.md5(password)).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String json = response.body().string();
            User user = new Gson().fromJson(json, User.class);
            App.getInstance().setUser(user);
            SharedPreferencesUtil.setStringPref(App.getInstance(), "to_save_user_json", json);
            SharedPreferencesUtil.setStringPref(App.getInstance(), "token", user.getData().getToken());
        }
    }

    /** The shown view whose text is exactly text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, as a finger lands on it or on the row around it. */
    public static void tap(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + Screens.texts(activity));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The list row (a card) that shows the text. */
    public static View card(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + Screens.texts(activity));
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the text on the dialog shown last. */
    public static void tapInDialog(String text) {
        View v = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on the dialog");
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Waits until the screen shows the text. */
    public static void waitFor(Activity activity, String text) {
        Screens.until(() -> find(activity.getWindow().getDecorView(), text) != null);
    }

    /** Another user (周末大厨) comments on a work, as the app's comment call does. */
    public static void commentAs2(String produceNumber, String content) throws Exception {
        String token = Screens.backend().store.find("accounts_users", "phone", "13800000002").get("token").getAsString();
        Request request = new Request.Builder().url(Screens.backend().base() + "/app/api/v1/comment/save?token=" + token)
                .post(new FormBody.Builder().add("directoryNumber", produceNumber).add("content", content).add("type", "4").build()).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    /** Pulls the list up from its end and lets go, as a finger asks for more. */
    public static void pullUp(View refreshLayout) {
        long t = android.os.SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 700, 0));
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 100, 400, 0));
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, 100, 0, 0));
        refreshLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 150, android.view.MotionEvent.ACTION_UP, 100, 0, 0));
    }

    /** The row at position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.getLayoutManager().findViewByPosition(position);
    }
}
