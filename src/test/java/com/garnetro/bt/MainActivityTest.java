package com.garnetro.bt;

import android.app.Dialog;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnetro.bt.tab.ebook.TabEbookMagazineFragment;
import com.garnetro.bt.tab.home.ContentDetailActivity;
import com.garnetro.bt.tab.home.TabHomeFragment;
import com.garnetro.bt.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The main screen as the splash opens it: tabs, the home feed, the address cache, push, update. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Screens.backend();
    }

    private static Fragment visible(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void showsTheFeedAndSwitchesTabs() {
        MainActivity main = Launcher.openMain("865000000000021");
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_2)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertTrue(visible(main) instanceof TabHomeFragment);
        Screens.until(() -> Screens.texts(main).contains("快手早餐"));
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("番茄炒蛋"));
        assertFalse(texts.contains("烘焙甜点"));

        Screens.tab(main, 1);
        Screens.settle(100);
        assertTrue(visible(main) instanceof TabEbookMagazineFragment);
        assertEquals(1, main.currentTabIndex);
        Screens.tab(main, 0);
        Screens.settle(100);
        assertTrue(visible(main) instanceof TabHomeFragment);
    }

    @Test
    public void cachesTheAddressListUnderItsVersion() {
        Launcher.openMain("865000000000022");
        Screens.until(() -> !SPUtils.getString("address_json_3").isEmpty());
        assertEquals(3, MainActivity.remoteVersion);
        assertTrue(SPUtils.getString("address_json_3").contains("朝阳区"));
    }

    @Test
    public void pushShowBroadcastShowsThePushDialog() {
        MainActivity main = Launcher.openMain("865000000000023");
        Intent push = new Intent("push_show");
        push.putExtra("sss", "{\"extra\":{\"openWay\":1,\"url\":\"D1001\",\"title\":\"新菜谱\",\"content\":\"番茄炒蛋上新了\"}}");
        main.sendBroadcast(push);
        Screens.settle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("番茄炒蛋上新了", ((TextView) dialog.findViewById(R.id.push_content)).getText().toString());
        dialog.findViewById(R.id.push_btn).performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("D1001", opened.getStringExtra("directoryNumber"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateDialogDownloadsAndAsksToInstall() {
        // A package installer on the phone, which takes the app's content URIs of packages.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("content");
        try {
            filter.addDataType("application/vnd.android.package-archive");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(installer, filter);
        pm.setCanRequestPackageInstalls(true);

        MainActivity main = Launcher.openMain("865000000000024");
        Screens.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.versionText)).getText().toString().contains("今日三餐"));
        dialog.findViewById(R.id.dialog_version_updata).performClick();
        Screens.until(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent install = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.garnetro.bt.fileProvider", install.getData().getAuthority());
        assertTrue(new File(android.os.Environment.getExternalStorageDirectory(), "app_data/bt-1.0.2.apk").length() > 0);
    }

    @Test
    public void updateWithoutTheInstallPermissionAsksForIt() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        MainActivity main = Launcher.openMain("865000000000026");
        Screens.until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_version_updata).performClick();
        Screens.until(() -> Shadows.shadowOf(main).getLastRequestedPermission() != null);
        assertArrayEquals(new String[]{android.Manifest.permission.REQUEST_INSTALL_PACKAGES},
                Shadows.shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void closingTheUpdateDialogDownloadsNothing() {
        MainActivity main = Launcher.openMain("865000000000025");
        Screens.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_diss).performClick();
        Screens.settle(300);
        assertFalse(dialog.isShowing());
        assertFalse(new File(android.os.Environment.getExternalStorageDirectory(), "app_data/bt-1.0.2.apk").exists());
        assertTrue(visible(main) instanceof TabHomeFragment);
    }
}
