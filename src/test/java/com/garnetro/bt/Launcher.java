package com.garnetro.bt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.garnetro.bt.common.NewActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/**
 * Starts the app as Android does: the phone it runs on, the launcher's Intent from the manifest,
 * and a person answering the permission asks.
 */
public final class Launcher {
    private Launcher() {
    }

    /** The phone's device id, which the app logs in with. */
    public static void phone(String deviceId) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
    }

    /** Builds the activity the manifest's launcher entry names, from the launcher's Intent. */
    @SuppressWarnings("unchecked")
    public static NewActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Screens.open(cls, intent);
            return (NewActivity) c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The splash as the launcher opens it on this phone, its permission asks allowed. */
    public static NewActivity start(String deviceId) {
        phone(deviceId);
        NewActivity splash = launch();
        answerPermissions(splash, true);
        return splash;
    }

    /** From the launcher through the splash, its ad skipped once shown, into the main screen. */
    public static MainActivity openMain(String deviceId) {
        Screens.backend();
        NewActivity splash = start(deviceId);
        Screens.until(() -> splash.adLoaded);
        Screens.later(2000);
        splash.findViewById(R.id.daojishi_con).performClick();
        MainActivity main = (MainActivity) Screens.next(splash).get();
        Screens.settle(1000);
        return main;
    }

    /**
     * Answers every permission screen the activity opens, one after the other, as a person taps
     * allow (granting what it asks for) or deny.
     */
    public static void answerPermissions(Activity from, boolean allow) {
        while (true) {
            Intent next = Shadows.shadowOf(from).peekNextStartedActivity();
            if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // The system's own permission dialog, which answering below stands for.
                Shadows.shadowOf(from).getNextStartedActivity();
                continue;
            }
            if (next == null || next.getComponent() == null
                    || !next.getComponent().getClassName().endsWith("PermissionActivity")) {
                return;
            }
            Activity ask = Screens.next(from).get();
            ShadowActivity.PermissionsRequest request = Shadows.shadowOf(ask).getLastRequestedPermission();
            if (request == null) {
                // The library's first screen only weighs a rationale, then opens the ask itself.
                Screens.settle(50);
                continue;
            }
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (allow) {
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            }
            ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            Screens.settle(50);
        }
    }
}
