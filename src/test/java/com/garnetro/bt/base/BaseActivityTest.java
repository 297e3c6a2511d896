/*
 * Tests screen behaviour inherited from BaseActivity by driving a LoginActivity opened through
 * AccountSteps, plus the two push paths. The push tests hand a JSON message to each SDK's deliver
 * method and build the service the SDK started. They then check the notification or push_show
 * broadcast it yields and the screen it opens. Other tests cover the loading hud, dialogs and
 * their buttons, an edge swipe that finishes the screen, and e-book zip downloads, where
 * App.loadingList keeps an id until unpacking succeeds.
 */
package com.garnetro.bt.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.common.SelfIntentService;
import com.garnetro.bt.tab.login.AccountSteps;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.igexin.sdk.PushManager;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** What BaseActivity gives every screen, seen through the account screens, and the push services. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BaseActivityTest {

    /**
     * Builds a push message whose extra carries openWay and url; with openWay 5 the tests expect
     * WebViewClientActivity to open with the url in the userId extra.
     */
    private static String push(int openWay, String url) {
        return "{\"body\":{\"title\":\"今晚吃什么\",\"text\":\"三道快手菜\",\"ticker\":\"今晚吃什么\"},"
                + "\"extra\":{\"openWay\":" + openWay + ",\"url\":\"" + url + "\",\"title\":\"今晚吃什么\",\"content\":\"三道快手菜\"}}";
    }

    private static List<Notification> notifications() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The push service that the SDK started for a message, as Android runs it: created, then handed the Intent. */
    @SuppressWarnings("unchecked")
    private static Service started() {
        // Takes the next start request from the shadow's queue, so each call consumes one; null
        // means the SDK started nothing.
        Intent message = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no push service registered with the SDK", message);
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(message.getComponent().getClassName());
            // The service is built with the SDK's Intent, created, then started with flags 0 and
            // start id 1, the order Android uses.
            return Robolectric.buildService(cls, message).create().startCommand(0, 1).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void umengPushShowsANotificationThatOpensItsScreen() {
        String url = Screens.backend().base() + "/H5InApp/share.html";
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(push(5, url));
        MyPushIntentService service = (MyPushIntentService) started();
        // Waits until exactly one notification is posted before reading it.
        Screens.until(() -> notifications().size() == 1);
        Notification shown = notifications().get(0);
        assertEquals("今晚吃什么", shadowOf(shown).getContentTitle().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(WebViewClientActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(url, opens.getStringExtra("userId"));
        // An openWay 0 message sent straight to onMessage must leave the count at one, adding no
        // notification.
        service.onMessage(service, new Intent().putExtra("body", push(0, url)));
        assertEquals(1, notifications().size());
    }

    @Test
    public void getuiPushShowsThePushDialogThatOpensItsScreen() {
        String url = Screens.backend().base() + "/H5InApp/share.html";
        String data = push(5, url);
        PushManager.getInstance().deliver(data.getBytes(StandardCharsets.UTF_8));
        assertTrue(started() instanceof SelfIntentService);
        Screens.until(() -> !shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is taken, as the list keeps every broadcast sent in this test.
        Intent message = sent.get(sent.size() - 1);
        assertEquals("push_show", message.getAction());

        LoginActivity screen = AccountSteps.openLogin();
        screen.showPushDialog(message.getStringExtra("sss"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("三道快手菜", ((TextView) dialog.findViewById(R.id.push_content)).getText().toString());
        Screens.show(screen, "push-dialog");
        dialog.findViewById(R.id.push_btn).performClick();
        assertFalse(dialog.isShowing());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewClientActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(url, opened.getStringExtra("userId"));

        // A message without a url must not replace the dialog: the latest dialog stays the same
        // instance.
        screen.showPushDialog("{\"extra\":{\"openWay\":5}}");
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void screensShowTheLoadingHudAndDialogsAndSendLoggedOutUsersToLogin() {
        LoginActivity screen = AccountSteps.openLogin();
        screen.showLoading();
        assertTrue(screen.hud.isShowing());
        screen.hideLoading();
        assertFalse(screen.hud.isShowing());

        boolean[] answered = {false};
        screen.showDialog("退出登录？", (d, w) -> answered[0] = true, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the click before the flag is read.
        Screens.settle(0);
        assertTrue(answered[0]);

        screen.toLogin();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // toLogin must open LoginActivity with the login extra set to finish.
        assertEquals("finish", login.getStringExtra("login"));
    }

    /** Dragging a screen right from its left edge, where no control takes the touch, closes it. */
    @Test
    public void swipingFromTheLeftEdgeClosesTheScreen() {
        LoginActivity screen = AccountSteps.openLogin();
        View root = screen.getWindow().getDecorView();
        // Down at x = 2 near the left edge, then five moves 10 ms apart, each a tenth of the width
        // further, then up at half the width; with a 360 px decor view the moves land at 38, 74,
        // 110, 146 and 182 px.
        long t = SystemClock.uptimeMillis();
        float y = root.getHeight() / 2f;
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 2 + root.getWidth() * i / 10f, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 2 + root.getWidth() / 2f, y, 0));
        // Finishing is awaited rather than asserted, so a close done later in the message loop
        // still passes.
        Screens.until(screen::isFinishing);
    }

    @Test
    public void dialogsShowTheirDetailAndCancelButton() {
        LoginActivity screen = AccountSteps.openLogin();
        screen.showDialog("确定删除吗？", "删除后无法恢复", (d, w) -> { });
        // Passing detail text makes the system message view visible.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(android.R.id.message).isShown());

        boolean[] cancelled = {false};
        screen.showDialog("密码重置成功", "请使用新密码登录", "登录", (d, w) -> { }, (d, w) -> cancelled[0] = true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work queued by the Cancel click so the negative listener has fired.
        Screens.settle(0);
        assertTrue(cancelled[0]);
    }

    @Test
    public void downloadsAndUnzipsAnEBook() throws Exception {
        // Signs in first so the token used in the unpack path is set.
        Screens.signIn();
        LoginActivity screen = AccountSteps.openLogin();
        screen.downSavaZip(Screens.backend().base() + "/files/accounts/ebook.zip", "book-7", null);
        // The id is listed as loading as soon as the download starts.
        assertTrue(App.loadingList.contains("book-7"));
        File page = new File(screen.getExternalFilesDir(null), "exampleapp/Ebook/"
                + CommonUtils.md5(App.getInstance().getToken()) + "/book-7/index.html");
        // Removal of the id marks completion; only then is the unpacked page read.
        Screens.until(() -> !App.loadingList.contains("book-7"));
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("第一章"));
    }

    @Test
    public void aFailedEBookDownloadStaysListedAsLoading() {
        LoginActivity screen = AccountSteps.openLogin();
        screen.downSavaZip(Screens.backend().base() + "/files/accounts/missing.zip", "book-8", null);
        // A fixed wait is used because a failed download never removes the id, so there is no end
        // state to wait for.
        Screens.settle(500);
        assertTrue(App.loadingList.contains("book-8"));
        // Without sign-in the folder would be named from the md5 of an empty token; it must not
        // exist.
        assertFalse(new File(screen.getExternalFilesDir(null), "exampleapp/Ebook/" + CommonUtils.md5("") + "/book-8").exists());
    }

    @Test
    public void aCorruptEBookArchiveStaysListedAsLoading() {
        LoginActivity screen = AccountSteps.openLogin();
        // Tasks listed before the call are counted so the wait targets the first task added after
        // it.
        int tasks = App.asyncTaskList.size();
        // A PNG is not a zip, so unpacking fails and the id stays listed.
        screen.downSavaZip(Screens.backend().base() + "/files/accounts/ad.png", "book-9", null);
        Screens.until(() -> App.asyncTaskList.size() > tasks && App.asyncTaskList.get(tasks).getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(App.loadingList.contains("book-9"));
    }
}
