/*
 * Drives the app from launch to the main screen and across its tabs, saving a named screenshot at
 * each stop through Screens.show. The backend and phone number are set before Launcher.launch, and
 * permissions are granted. The splash is then waited on until its ad has loaded and a token is
 * stored. Fixed waits then let the start-page ad and the switch to MainActivity happen.
 */
package com.garnetro.bt;

import android.app.Dialog;

import com.garnetro.bt.common.NewActivity;
import com.garnetro.bt.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: the stand-in up, the app opened from the launcher through the splash and its
 * start-page ad into the main screen, then each of its four tabs, every screen printed and saved
 * under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartTour {

    @Test
    public void tour() {
        Screens.backend();
        Launcher.phone("865000000000001");
        NewActivity splash = Launcher.launch();
        Screens.show(splash, "01-splash-asks");
        Launcher.answerPermissions(splash, true);
        Screens.until(() -> splash.adLoaded
                && !SharedPreferencesUtil.getStringPref(splash, "token").isEmpty());
        Screens.show(splash, "02-splash");
        Screens.later(2000);
        Screens.show(splash, "03-start-page-ad");
        Screens.later(3000);

        MainActivity main = (MainActivity) Screens.next(splash).get();
        // Home is captured only once a dialog exists, because that latest dialog is then taken as
        // the update prompt and dismissed.
        Screens.until(() -> ShadowDialog.getLatestDialog() != null);
        Screens.settle(1000);
        Screens.show(main, "04-home");
        Dialog update = ShadowDialog.getLatestDialog();
        Screens.show(update, "05-update");
        update.findViewById(R.id.dialog_diss).performClick();
        Screens.settle(100);
        // Tab 0 is home and was already shown, so tabs 1 to 3 map to names[0] to names[2].
        String[] names = {"06-ebooks-magazines", "07-shop", "08-mine"};
        for (int i = 1; i <= 3; i++) {
            Screens.tab(main, i);
            Screens.settle(1500);
            Screens.show(main, names[i - 1]);
        }
        Screens.tab(main, 0);
        Screens.settle(300);
        Screens.show(main, "09-home-again");
    }
}
