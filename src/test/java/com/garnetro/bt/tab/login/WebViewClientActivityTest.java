package com.garnetro.bt.tab.login;

import static com.garnetro.bt.tab.login.AccountSteps.fromWeChat;
import static com.garnetro.bt.tab.login.AccountSteps.savedToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewClientActivityTest {

    /** The page as BaseActivity's banner and push routing opens it (openWay 5). */
    private static WebViewClientActivity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewClientActivity.class);
        intent.putExtra("userId", url);
        return Screens.open(WebViewClientActivity.class, intent).get();
    }

    /** What the page's script does: WebViewJavascriptBridge.callHandler(name, data, callback). */
    public static void callHandler(WebViewClientActivity page, String name, String data, String callbackId) throws Exception {
        Object bridge = shadowOf(page.webView).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, name, data, callbackId);
        Screens.settle(0);
    }

    @Test
    public void loadsItsUrlAnswersThePageAndSharesToWeChat() throws Exception {
        Screens.signIn();
        String url = Screens.backend().base() + "/H5InApp/share.html?inviteId=7";
        WebViewClientActivity page = open(url);
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, loaded);
        assertTrue(loaded, loaded.startsWith(url + "&phoneKey=") && loaded.endsWith("&token=" + savedToken()));

        callHandler(page, "BTNative_GetToken", "", "js_1");
        String answer = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("js_1") && answer.contains(savedToken()));

        callHandler(page, "BTNative_InviteFriends", "", "");
        Screens.until(() -> Screens.dialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.show(page, "web-page");
        sheet.findViewById(R.id.btn_wechat).performClick();
        assertTrue(page.shareLink, page.shareLink.startsWith(Screens.backend().base() + "/"));

        Screens.open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, new SendMessageToWX.Resp()));
        Screens.until(() -> shadowOf(page.webView).getLastEvaluatedJavascript().contains("getShare"));
        sheet.findViewById(R.id.btn_cancel).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void routesThePagesRequestsToTheirScreens() throws Exception {
        WebViewClientActivity page = open(Screens.backend().base() + "/H5InApp/share.html");
        callHandler(page, "appLogin", "", "");
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("finish", login.getStringExtra("login"));
        callHandler(page, "BTNative_BindMobile", "", "");
        assertEquals(ForgetPassWordActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        callHandler(page, "BTNative_Exit", "", "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        WebViewClientActivity page = open(Screens.backend().base() + "/H5InApp/ServerAPI.html");
        shadowOf(page.webView).pushEntryToHistory(Screens.backend().base() + "/H5InApp/ServerAPI.html");
        shadowOf(page.webView).pushEntryToHistory(Screens.backend().base() + "/H5InApp/privacyAgreement.html");
        page.icon_back.performClick();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        Screens.settle(0);
        page.icon_back.performClick();
        assertTrue(page.isFinishing());
    }
}
