package com.garnetro.bt.tab.home.eBusiness;

import com.garnetro.bt.App;
import com.garnetro.bt.Launcher;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.Screens;

/** Test helpers for the shop: the shop tab as a signed-in user opens it, and an account still to be completed. */
public final class ShopSession {
    private ShopSession() {
    }

    /** Signed in as 小厨娘, from the launcher into the main screen, then its third tab: the shop. */
    public static MainActivity shopTab(String deviceId) throws Exception {
        Screens.signIn();
        MainActivity main = Launcher.openMain(deviceId);
        Screens.tab(main, 2);
        Screens.settle(800);
        return main;
    }

    /** Signs in with a WeChat account the stand-in has not seen: an account still to be completed (loginType 1). */
    public static void loginNewWechat(String code) throws Exception {
        Screens.keepLogin("app/api/v1/user/wechat/login", "source", "2", "code", code,
                "pushId", App.CLIENT_ID, "channelName", "", "mac", "");
    }
}
