/*
 * Robolectric tests for signing in with WeChat, QQ or Weibo from LoginActivity, plus the failure
 * cases: a cancelled auth, a server that is down and apps that are not installed. WeChat answers
 * arrive through WXEntryActivity with an intent built by fromWeChat. QQ and Weibo are reached
 * through the more-login dialog, and their answer is fed back as a faked activity result. Each
 * test checks the outcome through the token the app saved, the broadcasts recorded by the shadow
 * application, toasts and which screens finish. The QQ and Weibo tests call install() first,
 * because with no such package registered nothing is started, as the last test shows.
 */
package com.garnetro.bt.tab.login;

import static com.garnetro.bt.Screens.user;
import static com.garnetro.bt.tab.login.AccountSteps.fromWeChat;
import static com.garnetro.bt.tab.login.AccountSteps.next;
import static com.garnetro.bt.tab.login.AccountSteps.openLogin;
import static com.garnetro.bt.tab.login.AccountSteps.savedToken;
import static com.garnetro.bt.tab.login.AccountSteps.smsCodeAfter;
import static com.garnetro.bt.tab.login.AccountSteps.type;
import static com.garnetro.bt.tab.login.AccountSteps.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {

    /**
     * Registers a bare package in Robolectric's shadow PackageManager so the login code finds that
     * app installed; both the PackageInfo and its ApplicationInfo carry the package name.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Opens the more-login dialog and taps one of its ways. */
    private static void moreLogin(LoginActivity login, int way) {
        Screens.settle(0);
        login.btn_login_more_login.performClick();
        // The latest dialog is the one the more-login click just opened; `way` is a view id inside
        // it, such as R.id.btn_login_qq.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(way).performClick();
    }

    private static List<Intent> broadcasts() {
        // Holds every broadcast sent so far in the test, not just the last one, so callers search
        // it with anyMatch.
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void logsInThroughWeChat() {
        LoginActivity login = openLogin();
        login.btn_login_wechat.performClick();
        SendAuth.Resp auth = new SendAuth.Resp();
        // The code and state are arbitrary, but the token expected afterwards belongs to the user
        // with phone 13800000001, so the backend must resolve this code to that account.
        auth.code = "wx-openid-1001";
        auth.state = "none";
        WXEntryActivity entry = Screens.open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, auth)).get();
        assertTrue(entry.isFinishing());
        String token = user("phone", "13800000001").get("token").getAsString();
        // Waits for the token to be stored before looking for the "login" broadcast that carries
        // the same token under the "weiChatReturn" extra, spelled as the receiver reads it.
        Screens.until(() -> token.equals(savedToken()));
        assertTrue(broadcasts().stream().anyMatch(i -> "login".equals(i.getStringExtra("weChatTags"))
                && token.equals(i.getStringExtra("weiChatReturn"))));
        // Moves time on by a second before checking that the login screen closes as well.
        Screens.later(1000);
        assertTrue(login.isFinishing());
    }

    @Test
    public void weChatShareResultsAreHandedOnOnlyUnderTheShareTag() {
        Screens.backend();
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        Screens.open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, share));
        // The first share answer comes with no sticky event posted, so no "share" broadcast may
        // appear yet.
        assertFalse(broadcasts().stream().anyMatch(i -> "share".equals(i.getStringExtra("weChatTags"))));
        // Posted sticky, so EventBus keeps it for subscribers that register later, such as the
        // entry screen opened on the next line; the same answer then does produce the broadcast.
        EventBus.getDefault().postSticky(new com.yalantis.ucrop.MessageEvent("share_wechatafter"));
        Screens.open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, share));
        assertTrue(broadcasts().stream().anyMatch(i -> "share".equals(i.getStringExtra("weChatTags"))));
    }

    @Test
    public void aCancelledWeChatAuthLogsNobodyIn() {
        Screens.backend();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        WXEntryActivity entry = Screens.open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, auth)).get();
        assertTrue(entry.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
        // After the cancel toast, time is let run so that any late login would have saved a token;
        // the token must still be empty.
        Screens.settle(300);
        assertEquals("", savedToken());
    }

    @Test
    public void aNewQqAccountBindsAMobileAndSetsAPassword() {
        install("com.tencent.mobileqq");
        LoginActivity login = openLogin();
        moreLogin(login, R.id.btn_login_qq);
        // Removes the request aimed at the QQ app; the test expects it to name the QQ package and
        // use request code 11101.
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", asked.intent.getPackage());
        assertEquals(11101, asked.requestCode);
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("key_response",
                "{\"openid\":\"qq-openid-77\",\"access_token\":\"qq-access-77\",\"expires_in\":\"7776000\"}"));
        // The request to the QQ app stays among the started intents; the screen after it is the app's own.
        Screens.until(() -> {
            // Peek first, and only remove an intent with no component (the request to the QQ app).
            // The loop ends once an explicit intent for one of the app's own screens is next in
            // line.
            Intent started = shadowOf(login).peekNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                shadowOf(login).getNextStartedActivity();
            }
            return started != null && started.getComponent() != null;
        });
        // A new QQ account is sent to ForgetPassWordActivity to bind a phone, as its title shows,
        // and then on to SetPassWordActivity.
        ForgetPassWordActivity bind = (ForgetPassWordActivity) next(login);
        assertEquals("请绑定您的手机号", bind.text_title.getText().toString());
        type(bind.edit_Number, "13900000077");
        // smsCodeAfter taps the get-code button and returns the code sent to that number, which is
        // then typed into the code view.
        typeCode(bind.codeView, smsCodeAfter("13900000077", bind.btn_getcode));
        bind.btn_Next.performClick();
        SetPassWordActivity password = (SetPassWordActivity) next(bind);
        type(password.edit_Number, "qqcook77");
        password.btn_Next.performClick();
        Screens.until(password::isFinishing);
        // The backend account is looked up by the QQ openid from the faked response. It must hold
        // the bound phone and loginType 2, and its token must be the one saved on the device.
        JsonObject account = user("qqOpenId", "qq-openid-77");
        assertEquals("13900000077", account.get("phone").getAsString());
        assertEquals(2, account.get("loginType").getAsInt());
        assertEquals(account.get("token").getAsString(), savedToken());
    }

    @Test
    public void logsInAKnownWeiboAccount() {
        install("com.sina.weibo");
        LoginActivity login = openLogin();
        moreLogin(login, R.id.btn_login_weibo);
        ShadowActivity.IntentForResult asked = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", asked.intent.getPackage());
        // This uid belongs to an existing account, so the login screen closes with no binding
        // step, and the saved token is that of the user with phone 13800000002.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "wb-access").putExtra("uid", "wb-uid-2002"));
        Screens.until(login::isFinishing);
        assertEquals(user("phone", "13800000002").get("token").getAsString(), savedToken());
    }

    /** A QQ or Weibo login request that gets no answer says so and hides the loading. */
    @Test
    public void aQqOrWeiboLoginWithoutAServerIsTold() {
        install("com.tencent.mobileqq");
        install("com.sina.weibo");
        LoginActivity login = openLogin();
        // The server is taken down only after the login screen has opened, so only the QQ and
        // Weibo login calls meet the failure.
        Screens.serverDown();
        moreLogin(login, R.id.btn_login_qq);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("key_response", "{\"openid\":\"qq-1\",\"access_token\":\"qq-a\",\"expires_in\":\"1\"}"));
        Screens.until(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the network toast, the loading hud must be hidden again after the failed call.
        assertFalse(login.hud.isShowing());
        // Clears the QQ toast so the Weibo wait below cannot pass on the old text.
        ShadowToast.reset();
        moreLogin(login, R.id.btn_login_weibo);
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("access_token", "wb-access").putExtra("uid", "wb-uid-2002"));
        Screens.until(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.hud.isShowing());
    }

    @Test
    public void withoutTheQqOrWeiboAppNothingIsAsked() {
        LoginActivity login = openLogin();
        moreLogin(login, R.id.btn_login_qq);
        moreLogin(login, R.id.btn_login_weibo);
        Screens.settle(100);
        // No package was installed, so neither tap starts a request; the latest toast is
        // sina_failed, from the Weibo tap, which came last.
        assertNull(shadowOf(login).getNextStartedActivityForResult());
        assertEquals(login.getString(R.string.sina_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
