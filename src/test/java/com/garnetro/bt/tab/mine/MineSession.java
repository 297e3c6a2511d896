package com.garnetro.bt.tab.mine;

import android.app.Activity;

import com.garnetro.bt.App;
import com.garnetro.bt.Screens;

import org.robolectric.shadows.ShadowToast;

/** Test helpers for the mine part: a guest's sign-in as the splash does it, taps and toasts. */
final class MineSession {
    private MineSession() {
    }

    /** Signs in as a guest by the device key, as the splash does, and saves the answer the same way. */
    static void guest(String phoneKey) throws Exception {
        Screens.keepLogin("app/api/v1/user/login/phone/key", "phoneKey", phoneKey, "source", "2",
                "pushId", App.CLIENT_ID, "channelName", "", "mac", "");
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
