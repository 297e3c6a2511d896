/*
 * Robolectric tests for the account screens: password login, SMS-code login, registration,
 * password reset, invitation codes, changing the bound mobile number, and the splash ad. Most
 * tests start from AccountSteps.openLogin or passwordScreen and walk from screen to screen by
 * taking the next started activity; others open a screen directly with the extras it reads.
 * Results are checked against the backend's stored users and SMS codes and against the token saved
 * in shared preferences. Timers are driven with Screens.later and Screens.settle. Several tests
 * destroy a screen while its request still waits and then let the late answer run against it.
 */
package com.garnetro.bt.tab.login;

import static com.garnetro.bt.Screens.user;
import static com.garnetro.bt.tab.login.AccountSteps.next;
import static com.garnetro.bt.tab.login.AccountSteps.openLogin;
import static com.garnetro.bt.tab.login.AccountSteps.savedToken;
import static com.garnetro.bt.tab.login.AccountSteps.sentCode;
import static com.garnetro.bt.tab.login.AccountSteps.smsCodeAfter;
import static com.garnetro.bt.tab.login.AccountSteps.type;
import static com.garnetro.bt.tab.login.AccountSteps.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.Screens;
import com.garnetro.bt.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginFlowsTest {

    /** LoginActivity, its code-login screen, and from there the phone and password screen. */
    private static LoginNumberPassWordActivity passwordScreen() {
        LoginActivity login = openLogin();
        login.btn_login.performClick();
        ForgetPassWordActivity codeLogin = (ForgetPassWordActivity) next(login);
        // One ForgetPassWordActivity class serves several flows, so its title is checked to prove
        // this is the code-login variant.
        assertEquals("验证码登录", codeLogin.text_title.getText().toString());
        codeLogin.btn_login_number.performClick();
        return (LoginNumberPassWordActivity) next(codeLogin);
    }

    private static void untilToast(String text) {
        // Toasts from server answers arrive later, so the test waits for the latest toast to equal
        // the text instead of asserting at once.
        Screens.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        LoginNumberPassWordActivity screen = passwordScreen();
        type(screen.input_phone, "13800000001");
        type(screen.input_scrit, "abc123");
        Screens.show(screen, "login-password");
        screen.btn_next.performClick();
        Screens.until(screen::isFinishing);
        // The token saved in preferences must be the one the backend holds for this user.
        assertEquals(user("phone", "13800000001").get("token").getAsString(), savedToken());
    }

    @Test
    public void passwordLoginShowsTheServersMessageAndNeedsBothFields() {
        LoginNumberPassWordActivity screen = passwordScreen();
        type(screen.input_phone, "13800000001");
        screen.btn_next.performClick();
        // The empty-field toast is asserted at once, without waiting, so the check happens before
        // any request is made.
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        type(screen.input_scrit, "abc124");
        screen.btn_next.performClick();
        untilToast("手机号或密码错误");
        // An unregistered number gets its own server message, different from the wrong-password
        // one.
        type(screen.input_phone, "13700000000");
        screen.btn_next.performClick();
        untilToast("该手机号未注册");
        assertFalse(screen.isFinishing());
        // No failed attempt may save a token; the saved value stays the empty string.
        assertEquals("", savedToken());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheStandInsPages() throws Exception {
        LoginActivity login = openLogin();
        Spanned intro = (Spanned) login.btn_intro.getText();
        ClickableSpan[] links = intro.getSpans(0, intro.length(), ClickableSpan.class);
        // The intro text holds exactly two clickable spans, terms first and privacy second,
        // matching the pages and titles arrays by index.
        assertEquals(2, links.length);
        String[] pages = {"ServerAPI.html", "privacyAgreement.html"};
        String[] titles = {"服务条款", "隐私政策"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(login.btn_intro);
            Intent intent = shadowOf(login).getNextStartedActivity();
            String url = Screens.backend().base() + "/H5InApp/" + pages[i];
            // The page URL travels in the extra named userId.
            assertEquals(url, intent.getStringExtra("userId"));
            WebViewClientActivity page = Screens.open(WebViewClientActivity.class, intent).get();
            String loaded = shadowOf(page.webView).getLastLoadedUrl();
            // The web view adds a phoneKey query to the page URL before loading, so only the
            // prefix is compared.
            assertTrue(loaded, loaded.startsWith(url + "?phoneKey="));
            // The loaded URL is fetched over HTTP with OkHttp, and the page must contain its
            // title, which proves the added query still reaches the right page.
            String html = new OkHttpClient().newCall(new Request.Builder().url(loaded).build()).execute().body().string();
            assertTrue(html, html.contains(titles[i]));
        }
    }

    @Test
    public void logsInWithAnSmsCode() {
        LoginActivity login = openLogin();
        login.btn_login.performClick();
        ForgetPassWordActivity screen = (ForgetPassWordActivity) next(login);
        Screens.keyboardFor(screen.edit_Number);
        // Typing into the number field regroups it with spaces into 3, 4 and 4 digits: 13800000002
        // becomes 138 0000 0002.
        type(screen.edit_Number, "13800000002");
        assertEquals("138 0000 0002", screen.edit_Number.getText().toString());
        // The code is read from the backend's store after the get-code tap and typed one digit per
        // box.
        typeCode(screen.codeView, smsCodeAfter("13800000002", screen.btn_getcode));
        Screens.show(screen, "login-code");
        screen.btn_Next.performClick();
        Screens.until(screen::isFinishing);
        // Logging in from the code screen also finishes the LoginActivity underneath it.
        assertTrue(login.isFinishing());
        assertEquals(user("phone", "13800000002").get("token").getAsString(), savedToken());
    }

    @Test
    public void codeScreenRefusesAnUnknownNumberAndAWrongCode() {
        LoginActivity login = openLogin();
        login.btn_login.performClick();
        ForgetPassWordActivity screen = (ForgetPassWordActivity) next(login);
        type(screen.edit_Number, "13700000001");
        screen.btn_getcode.performClick();
        // An unregistered number shows the in-screen error panel rather than a toast, and neither
        // a user nor an SMS code is created for it.
        Screens.until(() -> screen.rl_err_con.getVisibility() == View.VISIBLE);
        assertEquals("该手机号未注册", screen.err_text.getText().toString());
        assertNull(user("phone", "13700000001"));
        assertNull(Screens.backend().store.find("accounts_sms_codes", "mobile", "13700000001"));
        type(screen.edit_Number, "123");
        // Settling lets the number field handle the new text before the tap; the three-digit
        // number is then refused locally, with a toast asserted without waiting.
        Screens.settle(50);
        screen.btn_getcode.performClick();
        assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registersWithAnSmsCodeAndAPassword() {
        LoginNumberPassWordActivity screen = passwordScreen();
        // The register switch hides the password field, so btn_next now asks for an SMS code for
        // the number instead of logging in.
        screen.regist_contain.performClick();
        assertEquals(View.GONE, screen.input_scrit_con.getVisibility());
        type(screen.input_phone, "13900000021");
        String code = smsCodeAfter("13900000021", screen.btn_next);
        Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        LoginRegistActivity codeScreen = (LoginRegistActivity) next(screen);
        Screens.show(codeScreen, "register-code");
        Screens.keyboardFor(codeScreen.codeView.getEditList().get(0));
        // No button is pressed: filling the last box checks the code and starts
        // SetPassWordActivity on its own.
        typeCode(codeScreen.codeView, code);
        Screens.until(() -> shadowOf(codeScreen).peekNextStartedActivity() != null);
        SetPassWordActivity password = (SetPassWordActivity) next(codeScreen);
        type(password.edit_Number, "cook2024");
        Screens.show(password, "register-password");
        password.btn_Next.performClick();
        Screens.until(password::isFinishing);
        // The backend stores the MD5 of the new password, which is compared using the app's own
        // CommonUtils.md5.
        assertEquals(CommonUtils.md5("cook2024"), user("phone", "13900000021").get("passwordMd5").getAsString());
        assertEquals(user("phone", "13900000021").get("token").getAsString(), savedToken());
    }

    @Test
    public void codeScreenShowsAWrongCodeAndLogsInDirectlyFromSettings() {
        Screens.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRegistActivity.class);
        // The number arrives spaced, as the input field shows it, while the stored code is keyed
        // by the plain digits; the check therefore only succeeds if the spaces are dropped.
        intent.putExtra("phoneNumber", "138 0000 0002");
        intent.putExtra("fromWhere", "toCreateAccount");
        LoginRegistActivity screen = Screens.open(LoginRegistActivity.class, intent).get();
        sentCode("13800000002", "5678");
        // 1111 against the stored 5678 shows the error panel and starts nothing.
        typeCode(screen.codeView, "1111");
        Screens.until(() -> screen.rl_err_con.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", screen.err_text.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The same intent is reused with the settings flag. With the right code this screen logs
        // in and finishes without opening another screen.
        intent.putExtra("fromWhere", "fromSettingActivity");
        LoginRegistActivity fromSettings = Screens.open(LoginRegistActivity.class, intent).get();
        typeCode(fromSettings.codeView, "5678");
        Screens.until(fromSettings::isFinishing);
        assertNull(shadowOf(fromSettings).getNextStartedActivity());
        assertEquals(user("phone", "13800000002").get("token").getAsString(), savedToken());
    }

    /** Once the countdown has ended, the re-request label sends a new code and counts down again. */
    @Test
    public void theCodeScreenRequestsANewCodeAfterTheCountdown() {
        Screens.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRegistActivity.class);
        intent.putExtra("phoneNumber", "13800000002");
        intent.putExtra("fromWhere", "toCreateAccount");
        LoginRegistActivity screen = Screens.open(LoginRegistActivity.class, intent).get();
        Screens.keyboardFor(screen.codeView.getEditList().get(0));
        // Moving the clock 61 s past the opening lets the 60 s countdown end, leaving the
        // re-request label.
        Screens.later(61000);
        assertEquals("重新获取", screen.timeText.getText().toString());
        smsCodeAfter("13800000002", screen.timeText);
        // The new request restarts the countdown, and its first tick shows 59 seconds left.
        Screens.until(() -> "剩余59秒".equals(screen.timeText.getText().toString()));
    }

    /** Leaving the code screen while the code is being checked closes it quietly. */
    @Test
    public void leavingTheCodeScreenDuringTheCheck() {
        Screens.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginRegistActivity.class);
        intent.putExtra("phoneNumber", "138 0000 0002");
        intent.putExtra("fromWhere", "toCreateAccount");
        ActivityController<LoginRegistActivity> controller = Screens.open(LoginRegistActivity.class, intent);
        sentCode("13800000002", "5678");
        Screens.keyboardFor(controller.get().codeView.getEditList().get(0));
        typeCode(controller.get().codeView, "5678");
        // The screen is destroyed while the code check waits for its answer. The 500 ms settle
        // then lets that answer arrive, and the test fails only if handling it throws.
        controller.pause().stop().destroy();
        Screens.settle(500);
    }

    /** Leaving the forgotten-password and invitation screens (after their keyboard timers) while their requests wait closes them quietly. */
    @Test
    public void leavingTheForgottenPasswordAndInvitationScreensWhileTheyWait() throws Exception {
        Screens.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPassWordActivity.class);
        intent.putExtra("fromWhere", "forgetPassWord");
        ActivityController<ForgetPassWordActivity> forget = Screens.open(ForgetPassWordActivity.class, intent);
        ActivityController<InvitatedCodeActivity> invite = Screens.open(InvitatedCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvitatedCodeActivity.class));
        // Settling 400 ms lets both screens' keyboard timers fire before anything is typed.
        Screens.settle(400);
        type(forget.get().edit_Number, "13800000003");
        sentCode("13800000003", "5678");
        typeCode(forget.get().codeView, "5678");
        forget.get().btn_Next.performClick();
        // Each screen is destroyed right after its request starts, before the answer comes in.
        forget.pause().stop().destroy();
        type(invite.get().edit_Number, "BT9999");
        invite.get().btn_Next.performClick();
        invite.pause().stop().destroy();
        Screens.settle(500);
    }

    /** Left before its keyboard timer fires (the second opening is quick enough), the code screen closes quietly. */
    @Test
    public void leavingTheCodeScreenAtOnce() throws Exception {
        Screens.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPassWordActivity.class);
        Screens.open(ForgetPassWordActivity.class, intent);
        // The first opening stays; the second is destroyed at once, before its keyboard timer, and
        // the 400 ms settle then lets that timer come due.
        Screens.open(ForgetPassWordActivity.class, intent).pause().stop().destroy();
        Screens.settle(400);
    }

    /** Opened with the third-party flag alone, the code screen binds like the bind-mobile screen. */
    @Test
    public void theThirdPartyFlagAloneGoesOnToThePassword() {
        Screens.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPassWordActivity.class);
        // Only the third-party flag is set, without fromWhere; a checked code must then lead
        // straight to SetPassWordActivity.
        intent.putExtra("sanFrang", "diSanFangLogin");
        ForgetPassWordActivity bind = Screens.open(ForgetPassWordActivity.class, intent).get();
        type(bind.edit_Number, "13900000078");
        typeCode(bind.codeView, smsCodeAfter("13900000078", bind.btn_getcode));
        bind.btn_Next.performClick();
        assertTrue(next(bind) instanceof SetPassWordActivity);
    }

    @Test
    public void resetsAForgottenPassword() {
        LoginNumberPassWordActivity login = passwordScreen();
        login.forget_pass.performClick();
        ForgetPassWordActivity forget = (ForgetPassWordActivity) next(login);
        assertEquals("忘记密码", forget.text_title.getText().toString());
        type(forget.edit_Number, "13800000003");
        typeCode(forget.codeView, smsCodeAfter("13800000003", forget.btn_getcode));
        forget.btn_Next.performClick();
        Screens.until(() -> shadowOf(forget).peekNextStartedActivity() != null);
        SetPassWordActivity password = (SetPassWordActivity) next(forget);
        // On the reset path the password screen hides its intro block.
        assertEquals(View.GONE, password.intro_con.getVisibility());
        type(password.edit_Number, "bake3333");
        password.btn_Next.performClick();
        // Saving the new password shows a confirmation AlertDialog, and its positive button opens
        // the password login screen.
        Screens.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.until(() -> shadowOf(password).peekNextStartedActivity() != null);
        LoginNumberPassWordActivity again = (LoginNumberPassWordActivity) next(password);
        // The number used in the reset is carried over into the login screen's phone field.
        assertEquals("13800000003", again.input_phone.getText().toString());
        type(again.input_scrit, "bake3333");
        again.btn_next.performClick();
        Screens.until(again::isFinishing);
        assertEquals(user("phone", "13800000003").get("token").getAsString(), savedToken());
    }

    /** Next with a number too short for a phone says so and leaves no loading shown. */
    @Test
    public void aShortNumberStopsTheForgottenPasswordCheck() {
        Screens.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPassWordActivity.class);
        intent.putExtra("fromWhere", "forgetPassWord");
        ForgetPassWordActivity forget = Screens.open(ForgetPassWordActivity.class, intent).get();
        // A seven-digit number is refused before any request is made, so no loading dialog may be
        // showing.
        type(forget.edit_Number, "1380000");
        typeCode(forget.codeView, "1234");
        forget.btn_Next.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void setPasswordRefusesAShortOrOddPassword() {
        Screens.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPassWordActivity.class);
        intent.putExtra("fromWhere", "forgetPassWord");
        SetPassWordActivity screen = Screens.open(SetPassWordActivity.class, intent).get();
        // Five characters are refused without any toast, while six characters with a symbol get
        // the format toast, so the length is checked before the character rule.
        type(screen.edit_Number, "abc12");
        screen.btn_Next.performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        type(screen.edit_Number, "abc12!");
        screen.btn_Next.performClick();
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entersAnInvitationCode() throws Exception {
        Screens.signIn("13800000002", "pass22");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitatedCodeActivity.class);
        intent.putExtra("phoneNumber", "13800000002");
        InvitatedCodeActivity screen = Screens.open(InvitatedCodeActivity.class, intent).get();
        // BT1002 is the signed-in user's own code and is refused. BT9999 gets the not-found
        // message, and BT1001 is finally stored as invitedBy.
        type(screen.edit_Number, "BT1002");
        screen.btn_Next.performClick();
        untilToast("不能填写自己的邀请码");
        type(screen.edit_Number, "BT9999");
        screen.btn_Next.performClick();
        untilToast("邀请码不存在");
        type(screen.edit_Number, "BT1001");
        Screens.show(screen, "invitation-code");
        screen.btn_Next.performClick();
        Screens.until(screen::isFinishing);
        assertEquals("BT1001", user("phone", "13800000002").get("invitedBy").getAsString());
    }

    @Test
    public void changesTheBoundMobileNumber() throws Exception {
        Screens.signIn("13800000004", "pass44");
        ChangeMobileNumActivity screen = Screens.open(ChangeMobileNumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeMobileNumActivity.class)).get();
        type(screen.edit_Number, "13900000044");
        // Tapping next on the change screen checks the number and then sends a code, which is read
        // from the store.
        String code = smsCodeAfter("13900000044", screen.next);
        Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        LoginRegistBeforeActivity codeScreen = (LoginRegistBeforeActivity) next(screen);
        // This code screen takes the code in one plain text field, not in per-digit boxes.
        type(codeScreen.yanzhengcode, code);
        Screens.show(codeScreen, "change-mobile-code");
        codeScreen.next.performClick();
        Screens.until(codeScreen::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The user is looked up by the saved token, so the new number must belong to the logged-in
        // account.
        assertEquals("13900000044", user("token", savedToken()).get("phone").getAsString());
    }

    @Test
    public void aTakenNumberStopsTheMobileChangeBeforeAnyCodeIsSent() throws Exception {
        Screens.signIn();
        ChangeMobileNumActivity screen = Screens.open(ChangeMobileNumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeMobileNumActivity.class)).get();
        // Any earlier code for the number is removed first, so the later null check proves that
        // this tap sent none.
        Screens.backend().store.remove("accounts_sms_codes", "mobile", "13800000002");
        type(screen.edit_Number, "13800000002");
        screen.next.performClick();
        untilToast("该手机号已注册");
        // A short settle gives a late code request time to land before the test checks that none
        // did.
        Screens.settle(200);
        assertNull(Screens.backend().store.find("accounts_sms_codes", "mobile", "13800000002"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A server that doesn't answer: the mobile change and the invitation code say so, and no loading stays. */
    @Test
    public void aServerThatDoesNotAnswerIsToldOnTheMobileChangeAndInvitationScreens() throws Exception {
        Screens.signIn();
        ChangeMobileNumActivity change = Screens.open(ChangeMobileNumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeMobileNumActivity.class)).get();
        InvitatedCodeActivity invite = Screens.open(InvitatedCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InvitatedCodeActivity.class)).get();
        // The server goes down before either tap, so both requests fail.
        Screens.serverDown();
        type(change.edit_Number, "13900000045");
        change.next.performClick();
        untilToast("网络异常，请稍后重试");
        // Resetting the toasts keeps the second wait from matching the first screen's toast.
        ShadowToast.reset();
        type(invite.edit_Number, "BT1001");
        invite.btn_Next.performClick();
        untilToast("网络异常，请稍后重试");
        // The loading dialog shown during the request must be dismissed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the button; once the server's answer waits on the main thread, the server goes down. */
    private static void downAfterAnswer(View button) throws InterruptedException {
        button.performClick();
        // The loop polls up to 500 times at 20 ms, about 10 s, while the main looper is idle; the
        // first queued message ends it and is taken to be the server's answer.
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        Screens.serverDown();
    }

    /** A code that can't be sent after a passed check, or a check that fails, is told. */
    @Test
    public void aFailedCodeRequestIsToldOnTheMobileChangeAndForgottenPasswordScreens() throws Exception {
        Screens.signIn();
        ChangeMobileNumActivity change = Screens.open(ChangeMobileNumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangeMobileNumActivity.class)).get();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPassWordActivity.class);
        ForgetPassWordActivity forget = Screens.open(ForgetPassWordActivity.class, intent.putExtra("fromWhere", "forgetPassWord")).get();
        Screens.settle(400);
        type(change.edit_Number, "13900000047");
        // The number check is answered, and then the code request that follows it meets a down
        // server.
        downAfterAnswer(change.next);
        untilToast("网络异常，请稍后重试");
        ShadowToast.reset();
        // downAfterAnswer needs its first request answered, so Screens.backend() is called again
        // before the forgotten-password screen is used.
        Screens.backend();
        type(forget.edit_Number, "13800000003");
        downAfterAnswer(forget.btn_getcode);
        untilToast("网络异常，请稍后重试");
        ShadowToast.reset();
        // The server is still down, so this time the check itself fails, with the same toast.
        forget.btn_getcode.performClick();
        untilToast("网络异常，请稍后重试");
    }

    @Test
    public void splashAdGoesOnToTheMainScreenAfterThreeSeconds() {
        ShowAdVertismentActivity ad = Screens.open(ShowAdVertismentActivity.class, adIntent()).get();
        // The ad image has to load before the timing is checked.
        Screens.until(() -> ad.advertisment.getDrawable() != null);
        Screens.show(ad, "splash-ad");
        // At 2.9 s nothing has started; 200 ms more passes the 3 s mark, and MainActivity is
        // started.
        Screens.later(2900);
        assertNull(shadowOf(ad).peekNextStartedActivity());
        Screens.later(200);
        assertEquals(MainActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingTheSplashAdOpensItsTargetInstead() {
        ShowAdVertismentActivity ad = Screens.open(ShowAdVertismentActivity.class, adIntent()).get();
        // With openWay 5, a tap opens the type URL in WebViewClientActivity, with tomain set.
        ad.advertisment.performClick();
        Intent target = shadowOf(ad).getNextStartedActivity();
        assertEquals(WebViewClientActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(Screens.backend().base() + "/H5InApp/share.html", target.getStringExtra("userId"));
        assertEquals("tomain", target.getStringExtra("tomain"));
        // After the tap, the 3 s timer must not also start MainActivity.
        Screens.later(3100);
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    /** An ad whose target the app doesn't know ignores the tap; leaving the ad before its time opens nothing. */
    @Test
    public void anAdWithAnUnknownTargetAndLeavingTheAdEarly() {
        ActivityController<ShowAdVertismentActivity> controller = Screens.open(ShowAdVertismentActivity.class,
                adIntent().putExtra("openWay", 6));
        ShowAdVertismentActivity ad = controller.get();
        ad.advertisment.performClick();
        assertNull(shadowOf(ad).getNextStartedActivity());
        // The screen is destroyed before 3 s, and nothing may start once the clock passes 3.1 s.
        controller.pause().stop().destroy();
        Screens.later(3100);
        assertNull(shadowOf(ad).getNextStartedActivity());
    }

    private static Intent adIntent() {
        String base = Screens.backend().base();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowAdVertismentActivity.class);
        // The image comes from the backend's files, and type holds the page that a tap opens.
        intent.putExtra("url", base + "/files/accounts/ad.png");
        intent.putExtra("openWay", 5);
        intent.putExtra("type", base + "/H5InApp/share.html");
        return intent;
    }
}
