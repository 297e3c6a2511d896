/*
 * Checks the settings screen: where its rows lead, which rows a signed-in user and a guest see,
 * cache clearing, the update check and logout. open starts the screen with no intent and settles
 * 200 ms. opened clicks a row and returns the short class name of the activity that click started,
 * so each row's target is compared as a string.
 */
package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Context;
import android.view.View;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    static SettingActivity open() {
        SettingActivity a = Screens.open(SettingActivity.class, null).get();
        Screens.settle(200);
        return a;
    }

    static String opened(SettingActivity a, int row) {
        MineSession.click(a, row);
        return Shadows.shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void theRowsOpenAccountsPasswordAndAbout() throws Exception {
        Screens.signIn();
        SettingActivity a = open();
        // Waiting for the logout row shows the signed-in user's state has loaded before the rows
        // are clicked.
        Screens.until(() -> a.findViewById(R.id.outlogin).getVisibility() == View.VISIBLE);
        Screens.show(a, "mine-settings");
        assertEquals(".tab.mine.MyUserAccountActivity", opened(a, R.id.phoneNumber));
        assertEquals(".tab.mine.ChangePassWordActivity", opened(a, R.id.changescrit));
        assertEquals(".tab.mine.AboutCompanyActivity", opened(a, R.id.about_beitai));
    }

    @Test
    public void aGuestDoesNotSeeTheAccountRowsOrLogout() throws Exception {
        // A guest session made from a device id; the phone, password and logout rows must all end
        // up GONE.
        MineSession.guest("mine-test-device");
        SettingActivity a = open();
        Screens.until(() -> a.findViewById(R.id.phoneNumber).getVisibility() == View.GONE);
        assertEquals(View.GONE, a.findViewById(R.id.changescrit).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.outlogin).getVisibility());
    }

    @Test
    public void clearCacheHidesTheCacheSize() throws Exception {
        Screens.signIn();
        SettingActivity a = open();
        MineSession.click(a, R.id.clearcache);
        // Checked with no wait, so the cache size is hidden by the click itself.
        assertEquals(View.GONE, a.findViewById(R.id.cache).getVisibility());
    }

    @Test
    public void checkingForAnUpdateOffersTheNewVersionAndMarksTheMineTab() throws Exception {
        Screens.signIn();
        SettingActivity a = open();
        MineSession.click(a, R.id.ddd);
        // The tab_mine_red flag in the tab_home preferences is already set when the click returns,
        // before the update dialog is waited for.
        assertTrue(a.getSharedPreferences("tab_home", Context.MODE_PRIVATE).getBoolean("tab_mine_red", false));
        Screens.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version_updata) != null);
    }

    /** The update downloaded while the app may not install packages: it asks for that permission. */
    @Test
    public void aDownloadedUpdateAsksForTheInstallPermission() throws Exception {
        // The package manager is set to refuse package installs before the screen opens, so
        // pressing the update button must end in a request for REQUEST_INSTALL_PACKAGES alone.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        Screens.signIn();
        SettingActivity a = open();
        MineSession.click(a, R.id.ddd);
        Screens.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version_updata) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version_updata).performClick();
        Screens.until(() -> Shadows.shadowOf(a).getLastRequestedPermission() != null);
        assertArrayEquals(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                Shadows.shadowOf(a).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void logoutForgetsTheSavedUser() throws Exception {
        Screens.signIn();
        SettingActivity a = open();
        Screens.until(() -> a.findViewById(R.id.outlogin).getVisibility() == View.VISIBLE);
        MineSession.click(a, R.id.outlogin);
        // The saved user JSON counts as cleared when it reads null or empty.
        Screens.until(() -> SharedPreferencesUtil.getStringPref(a, "to_save_user_json") == null
                || SharedPreferencesUtil.getStringPref(a, "to_save_user_json").isEmpty());
        assertEquals(1, App.IS_LOGIN);
        Screens.settle(300);
        // After logout the app's current user is either gone or has login type 1.
        assertTrue(App.getInstance().getCurrentUser() == null || App.getInstance().getCurrentUser().getData().getLoginType() == 1);
    }
}
