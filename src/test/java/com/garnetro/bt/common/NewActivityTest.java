/*
 * Drives the splash screen end to end against the test backend, as the launcher starts it: the
 * permission screen, then either the ad countdown into the main screen, an offline shortcut, a
 * refused login, or a forced update that holds everything back. Each test reads the saved token
 * and the backend's user and version rows to check what the splash did. Activities the splash
 * starts are read from its Robolectric shadow, and each read takes the next queued intent off the
 * queue.
 */
package com.garnetro.bt.common;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.garnetro.bt.Launcher;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.BackendServer;
import backend.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The splash as the launcher opens it: permissions, version check, device login, the ad. */
@RunWith(RobolectricTestRunner.class)
public class NewActivityTest {
    /**
     * Reset in setUp for every test, so a row one test adds through store is looked up in the same
     * store the app talks to.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = Screens.backend();
    }

    /**
     * An empty token is how these tests tell that no device login has been saved.
     */
    private static String token(Context context) {
        return SharedPreferencesUtil.getStringPref(context, "token");
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call sees the next start
     * or null.
     */
    private static Intent started(NewActivity splash) {
        return Shadows.shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void opensThroughTheStartPageAdIntoMain() {
        Launcher.phone("865000000000011");
        NewActivity splash = Launcher.launch();
        // peek leaves the permission intent queued, so this check does not consume it.
        Intent ask = Shadows.shadowOf(splash).peekNextStartedActivity();
        assertTrue(ask.getComponent().getClassName().endsWith("PermissionActivity"));
        Launcher.answerPermissions(splash, true);
        // The condition needs both the loaded ad and a saved token, because the countdown
        // assertions below depend on both having happened.
        Screens.until(() -> splash.adLoaded && !token(splash).isEmpty());

        JsonObject user = backend.store.find("accounts_users", "phoneKey", "865000000000011");
        // The saved token must be the one the backend holds for this phone's device id, which
        // shows the login created or found that user row.
        assertEquals(user.get("token").getAsString(), token(splash));
        assertTrue(splash.isLogin());
        // Worked timing: 2000 ms after the ad loads the label shows 3 seconds, 1000 ms later it
        // shows 2, and 2000 ms more reach the main screen, 5000 ms in all.
        Screens.later(2000);
        TextView countdown = splash.findViewById(R.id.tiem);
        assertEquals("跳过 3S", countdown.getText().toString());
        Screens.later(1000);
        assertEquals("跳过 2S", countdown.getText().toString());
        Screens.later(2000);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipLeavesTheAdAtOnce() {
        NewActivity splash = Launcher.start("865000000000012");
        Screens.until(() -> splash.adLoaded);
        Screens.later(2000);
        // The skip control starts the main screen at once, without waiting for the countdown to
        // end.
        splash.findViewById(R.id.daojishi_con).performClick();
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void offlineGoesToMainWithoutCheckOrLogin() {
        Screens.network(false);
        NewActivity splash = Launcher.start("865000000000013");
        Screens.settle(300);
        // With no network nothing is started within the first 300 ms, so the jump to main only
        // comes from the splash's own delay.
        assertNull(started(splash));
        Screens.later(2000);
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
        assertTrue(token(splash).isEmpty());
        // No user row for this device proves no login request reached the backend.
        assertNull(backend.store.find("accounts_users", "phoneKey", "865000000000013"));
    }

    @Test
    public void refusedLoginKeepsNoTokenAndStillOpensMain() {
        // A blocked user row makes the backend refuse this device's login.
        backend.store.add("accounts_users", Json.obj("id", 9001, "phoneKey", "865000000000014", "token", "blockedtoken",
                "loginType", 1, "nickName", "停用设备", "blocked", true));
        NewActivity splash = Launcher.start("865000000000014");
        Screens.until(() -> splash.adLoaded);
        Screens.settle(300);
        // The refused login leaves the token empty instead of saving the row's blockedtoken.
        assertTrue(token(splash).isEmpty());
        Screens.later(2000);
        splash.findViewById(R.id.daojishi_con).performClick();
        assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
    }

    @Test
    public void forcedUpdateHoldsTheSplashDownloadsAndAsksToInstall() {
        // coerce 1 marks the version as a forced update, and its description is the text the
        // dialog is expected to show.
        backend.store.add("start_versions", Json.obj("device", "2", "number", "1.1.0", "coerce", 1, "isShow", 1,
                "description", "必须更新：新版支付", "file", "bt-1.1.0.apk"));
        try {
            NewActivity splash = Launcher.start("865000000000015");
            Screens.until(() -> ShadowDialog.getLatestDialog() != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("必须更新：新版支付", ((TextView) dialog.findViewById(R.id.versionText)).getText().toString());
            // A forced update dialog cannot be cancelled, so back or an outside tap cannot get
            // past it.
            assertFalse(Shadows.shadowOf(dialog).isCancelable());
            dialog.findViewById(R.id.dialog_version_updata).performClick();
            // The install intent is started from the application context, so the application's
            // shadow is watched, not the splash's.
            Screens.until(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

            Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is handed over through the app's FileProvider authority, not as a raw file
            // URI.
            assertEquals("com.garnetro.bt.fileProvider", install.getData().getAuthority());
            // The downloaded file lands under demoapp in external storage under the name from the
            // version row, and a non-zero length shows the download completed.
            File apk = new File(android.os.Environment.getExternalStorageDirectory(), "demoapp/bt-1.1.0.apk");
            assertTrue(apk.length() > 0);
            // The login and the splash's timer wait behind the forced update.
            assertTrue(token(splash).isEmpty());
            // 6000 ms is longer than the 5000 ms the normal path needs to reach main, yet the
            // splash still has its window and is not finishing.
            Screens.later(6000);
            assertNotNull(splash.getWindow());
            assertFalse(splash.isFinishing());
        } finally {
            // The finally removes the forced version row even when an assertion fails, so the
            // store holds no forced update afterwards.
            backend.store.remove("start_versions", "number", "1.1.0");
        }
    }
}
