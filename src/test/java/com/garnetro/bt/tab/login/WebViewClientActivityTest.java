/*
 * Robolectric tests for WebViewClientActivity, the in-app web page screen, and its JavaScript
 * bridge. Pages are opened from the home feed, from the mine tab or directly by intent. Their HTML
 * is fetched over HTTP, and bridge handlers are invoked the way page script would, through the
 * interface registered as WebViewJavascriptBridgeNative. The tests cover course sharing, paying a
 * booking through ProductCashDeskActivity and WXPayEntryActivity, the token and phone key given
 * only to the app's own pages, the WeChat login broadcast, address picking, routing to other
 * screens and back navigation. ProductCashDeskActivity.payType is static and shared across tests,
 * so the payment tests reset it to 0 first.
 */
package com.garnetro.bt.tab.login;

import static com.garnetro.bt.tab.login.AccountSteps.fromWeChat;
import static com.garnetro.bt.tab.login.AccountSteps.savedToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garnetro.bt.Launcher;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.ProductCashDeskActivity;
import com.garnetro.bt.wxapi.WXEntryActivity;
import com.garnetro.bt.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewClientActivityTest {

    /** The page as BaseActivity's banner and push routing opens it (openWay 5). */
    private static ActivityController<WebViewClientActivity> open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewClientActivity.class);
        // The URL travels under the "userId" extra, the key this screen reads its address from.
        intent.putExtra("userId", url);
        return Screens.open(WebViewClientActivity.class, intent);
    }

    /** What the page's script does: WebViewJavascriptBridge.callHandler(name, data, callback). */
    public static void callHandler(WebViewClientActivity page, String name, String data, String callbackId) throws Exception {
        // Takes the object the screen registered as a JavaScript interface and calls its public
        // send(name, data, callbackId) by reflection. setAccessible lets the call through even
        // when the bridge's own class is not public.
        Object bridge = shadowOf(page.webView).getJavascriptInterface("WebViewJavascriptBridgeNative");
        Method send = bridge.getClass().getMethod("send", String.class, String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, name, data, callbackId);
        // The handler's effects, such as dialogs, started screens or evaluated script, are checked
        // only after pending work has been let run.
        Screens.settle(0);
    }

    /** The page the screen loaded, as the stand-in serves it. */
    public static String loadedPage(WebViewClientActivity page) throws Exception {
        // Robolectric's WebView does not fetch pages, so the last loaded URL is requested again
        // with OkHttp and its body returned; the try block closes the response.
        String url = shadowOf(page.webView).getLastLoadedUrl();
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return answer.body().string();
        }
    }

    /** Home feed → 约课: the page lists the courses, and a course's share button shows its share card. */
    @Test
    public void theCoursePageSharesACourse() throws Exception {
        Screens.signIn();
        MainActivity main = Launcher.openMain("865000000000071");
        RecyclerView feed = main.findViewById(R.id.recycler);
        // Scrolls to item 11 first, because findViewHolderForAdapterPosition returns null for a
        // position that is not laid out.
        feed.scrollToPosition(11);
        Screens.settle(100);
        feed.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.imageView).performClick();
        WebViewClientActivity page = (WebViewClientActivity) Screens.next(main).get();
        String html = loadedPage(page);
        // The markup must wire the share button to BTNative_CourseShare with course K001. The call
        // below uses K002 instead, so the card's name, intro and price must come from the
        // requested number.
        assertTrue(html, html.contains("<title>约课</title>") && html.contains("家常菜入门课") && html.contains("刀工基础课")
                && html.contains("callHandler('BTNative_CourseShare',{courseNumber:'K001'}"));

        callHandler(page, "BTNative_CourseShare", "{\"courseNumber\":\"K002\"}", "");
        // Waits for a dialog that holds the kechengzhuli view specifically, not just any dialog.
        Screens.until(() -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.kechengzhuli) != null);
        Dialog card = ShadowDialog.getLatestDialog();
        Screens.show(card, "course-share");
        assertEquals(View.VISIBLE, card.findViewById(R.id.kechengzhuli).getVisibility());
        assertEquals("小厨娘", ((TextView) card.findViewById(R.id.sb_diquName)).getText().toString());
        assertEquals("戚风蛋糕烘焙课", ((TextView) card.findViewById(R.id.text_intro)).getText().toString());
        assertEquals("¥ 128.00", ((TextView) card.findViewById(R.id.text_price)).getText().toString());
    }

    /**
     * Mine tab → 我的预约: the user's booking, whose pay button opens the cash desk; its pay button gets
     * the booking's WeChat payment from the stand-in and starts it, and WeChat's answer closes the screens.
     */
    @Test
    public void aCourseBookingIsPaidAtTheCashDesk() throws Exception {
        ProductCashDeskActivity.payType = 0; // a new start of the app: no payment started yet
        Screens.signIn();
        MainActivity main = Launcher.openMain("865000000000072");
        Screens.tab(main, 3);
        Screens.tap(main, "我的预约");
        WebViewClientActivity page = (WebViewClientActivity) Screens.next(main).get();
        String html = loadedPage(page);
        // The list must show this user's booking CR202401080001 with a pay handler and must leave
        // out CR202401080002, which the next test uses as someone else's booking.
        assertTrue(html, html.contains("<title>我的预约</title>") && html.contains("戚风蛋糕烘焙课")
                && html.contains("callHandler('BTNative_Pay',{orderNumber:'CR202401080001'}") && !html.contains("CR202401080002"));

        callHandler(page, "BTNative_Pay", "{\"orderNumber\":\"CR202401080001\"}", "");
        Activity desk = Screens.next(page).get();
        Screens.tap(desk, "立即支付");
        // Once the desk reaches payType 2, the backend booking must record payType 1 and still be
        // unpaid.
        Screens.until(() -> ProductCashDeskActivity.payType == 2);
        JsonObject booking = Screens.backend().store.find("shop_course_bookings", "orderNumber", "CR202401080001");
        assertEquals(1, booking.get("payType").getAsInt());
        assertFalse(booking.get("paid").getAsBoolean());
        // A default PayResp delivered through WXPayEntryActivity closes the desk and returns
        // payType to 0.
        Screens.open(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, new PayResp()));
        assertTrue(desk.isFinishing());
        assertEquals(0, ProductCashDeskActivity.payType);
    }

    /** A booking that isn't the user's: the stand-in refuses its payment, and the cash desk says so and starts none. */
    @Test
    public void anotherUsersBookingIsRefusedAtTheCashDesk() throws Exception {
        ProductCashDeskActivity.payType = 0;
        Screens.signIn();
        // The booking list is opened straight from its URL, and the other user's order number is
        // paid from it; refusal shows "订单不存在" and leaves payType at 0.
        WebViewClientActivity page = open(Screens.backend().base() + "/courseOrderList").get();
        callHandler(page, "BTNative_Pay", "{\"orderNumber\":\"CR202401080002\"}", "");
        Activity desk = Screens.next(page).get();
        Screens.tap(desk, "立即支付");
        Screens.until(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ProductCashDeskActivity.payType);
    }

    @Test
    public void loadsItsUrlAnswersThePageAndSharesToWeChat() throws Exception {
        Screens.signIn();
        String url = Screens.backend().base() + "/H5InApp/share.html?inviteId=7";
        WebViewClientActivity page = open(url).get();
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        // Robolectric never finishes loading a page, so onPageFinished is called by hand as the
        // bridge setup expects.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, loaded);
        // The given URL already has a query, so the app appends "&phoneKey=…" and ends with
        // "&token=" plus the saved token.
        assertTrue(loaded, loaded.startsWith(url + "&phoneKey=") && loaded.endsWith("&token=" + savedToken()));

        // The answer is script passed to evaluateJavascript, and it must carry both callback id
        // js_1 and the token.
        callHandler(page, "BTNative_GetToken", "", "js_1");
        String answer = shadowOf(page.webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("js_1") && answer.contains(savedToken()));

        callHandler(page, "BTNative_InviteFriends", "", "");
        Screens.until(() -> Screens.dialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.show(page, "web-page");
        sheet.findViewById(R.id.btn_wechat).performClick();
        // Tapping WeChat in the share sheet sets shareLink to an address under the backend's base
        // URL.
        assertTrue(page.shareLink, page.shareLink.startsWith(Screens.backend().base() + "/"));

        // WeChat's share answer, delivered through WXEntryActivity, makes the page run script that
        // mentions getShare.
        Screens.open(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, new SendMessageToWX.Resp()));
        Screens.until(() -> shadowOf(page.webView).getLastEvaluatedJavascript().contains("getShare"));
        sheet.findViewById(R.id.btn_cancel).performClick();
        assertFalse(sheet.isShowing());
    }

    /**
     * The WeChat login result reaches the page only from this app's own broadcast (the receiver is not
     * exported), and a token with a quote in it arrives whole in the JSON the page's login handler gets.
     */
    @Test
    public void theWeChatLoginTokenComesOnlyFromThisAppAndArrivesWhole() throws Exception {
        Screens.signIn();
        WebViewClientActivity page = open(Screens.backend().base() + "/H5InApp/share.html").get();
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, shadowOf(page.webView).getLastLoadedUrl());
        // The receiver for WeChat results must be a MyBroad registered with RECEIVER_NOT_EXPORTED,
        // so only this app's broadcasts reach it.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.broadcastReceiver instanceof WebViewClientActivity.MyBroad && (r.flags & Context.RECEIVER_NOT_EXPORTED) != 0));

        // as LoginActivity and WXEntryActivity send it
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("broad_wx").setPackage(page.getPackageName())
                .putExtra("weChatTags", "login").putExtra("weiChatReturn", "wx\"7"));
        // The token sent holds a double quote, which would break JSON built by plain string
        // joining.
        Screens.settle(0);
        String js = shadowOf(page.webView).getLastEvaluatedJavascript();
        // The evaluated script wraps one JSON message in a call. The text between the first '('
        // and the last ')' is parsed, then its "data" string is parsed again, so the quote must
        // survive both levels of escaping.
        JSONObject message = new JSONObject(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')));
        assertEquals("login", message.getString("handlerName"));
        assertEquals("wx\"7", new JSONObject(message.getString("data")).getString("token"));
    }

    /** Another site's page, as a banner or a link in a page opens it, gets neither the user's token nor the phone key. */
    @Test
    public void anotherSitesPageGetsNoTokenNorPhoneKey() throws Exception {
        Screens.signIn();
        Launcher.phone("865000000000081");
        // With a phone key available and permission granted, the external page's URL still carries
        // neither that key nor the token.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        String site = "https://www.example.com/news.html";
        WebViewClientActivity page = open(site).get();
        String loaded = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(site) && !loaded.contains(savedToken()) && !loaded.contains("865000000000081"));

        WebViewClientActivity own = open(Screens.backend().base() + "/H5InApp/share.html").get();
        // The own page then navigates to the external site, so the bridge must refuse the token
        // and phone key because of the page now shown, not the one the screen opened with. Each
        // answer still carries its callback id.
        own.webView.loadUrl(site);
        callHandler(own, "BTNative_GetToken", "", "js_1");
        String answer = shadowOf(own.webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("js_1") && !answer.contains(savedToken()));
        callHandler(own, "BTNative_GetPhoneKey", "", "js_2");
        answer = shadowOf(own.webView).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("js_2") && !answer.contains("865000000000081"));
    }

    /** Mine tab → 邀请好友: the stand-in's page shows the user's code, and its button opens the share sheet. */
    @Test
    public void invitationPageShowsTheCodeAndItsButtonShares() throws Exception {
        // signIn returns the signed-in user's JSON, from which the invitation code the page must
        // show is read.
        String code = Screens.signIn().get("inviteCode").getAsString();
        MainActivity main = Launcher.openMain("865000000000061");
        Screens.tab(main, 3);
        Screens.tap(main, "邀请好友");
        WebViewClientActivity page = (WebViewClientActivity) Screens.next(main).get();
        String html = loadedPage(page);
        assertTrue(html, html.contains("<title>邀请好友</title>") && html.contains("我的邀请码：" + code));
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, shadowOf(page.webView).getLastLoadedUrl());

        // Takes the handler name and data from the first double-quoted callHandler("name", "data"
        // call in the page's markup, so the test follows whichever handler the button uses.
        Matcher button = Pattern.compile("callHandler\\(\"(\\w+)\", \"([^\"]*)\"").matcher(html);
        assertTrue(html, button.find());
        callHandler(page, button.group(1), button.group(2), "js_1");
        Screens.until(() -> Screens.dialog() != null);
        // On failure, the message lists the texts shown in the dialog.
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).toString(),
                Screens.dialog().findViewById(R.id.btn_wechat).isShown());
    }

    @Test
    public void routesThePagesRequestsToTheirScreens() throws Exception {
        WebViewClientActivity page = open(Screens.backend().base() + "/H5InApp/share.html").get();
        // No user is signed in here. appLogin starts LoginActivity with login=finish,
        // BTNative_BindMobile starts ForgetPassWordActivity, and BTNative_Exit finishes the page.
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
    public void answersThePagesAddressRequestWithThePickedAddress() throws Exception {
        Screens.signIn();
        ActivityController<WebViewClientActivity> controller = open(Screens.backend().base() + "/H5InApp/share.html");
        WebViewClientActivity page = controller.get();
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, shadowOf(page.webView).getLastLoadedUrl());
        callHandler(page, "BTNative_Address", "", "js_2");
        Activity places = Screens.next(page).get();
        ListView list = places.findViewById(R.id.choose_place);
        // The picker's list is expected to fill with two rows; tapping the second row's "con" view
        // sends an intent back toward the web screen.
        Screens.until(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.con).performClick();
        Intent back = shadowOf(places).getNextStartedActivity();
        // as Android starts it: the page already open gets the Intent when its launch mode says so, else a new one opens
        int mode = places.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode;
        // Launch modes from LAUNCH_SINGLE_TASK upward hand the intent to the page already open
        // through newIntent. A lower mode opens a new instance, which the assertSame below would
        // reject.
        WebViewClientActivity shown = mode >= ActivityInfo.LAUNCH_SINGLE_TASK
                ? controller.newIntent(back).get() : Screens.open(WebViewClientActivity.class, back).get();
        Screens.settle(0);
        assertSame(page, shown);
        String answer = shadowOf(page.webView).getLastEvaluatedJavascript();
        // The answer must name callback js_2 and carry {"addressId":"2"} as an escaped string
        // inside the JSON message, hence the backslashes.
        assertTrue(answer, answer.contains("\"responseId\":\"js_2\"") && answer.contains("{\\\"addressId\\\":\\\"2\\\"}"));
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        WebViewClientActivity page = open(Screens.backend().base() + "/H5InApp/ServerAPI.html").get();
        shadowOf(page.webView).pushEntryToHistory(Screens.backend().base() + "/H5InApp/ServerAPI.html");
        shadowOf(page.webView).pushEntryToHistory(Screens.backend().base() + "/H5InApp/privacyAgreement.html");
        // With two history entries, the first back press calls goBack once and keeps the screen
        // open; after that one step no earlier entry is left, so the second press finishes the
        // screen.
        page.icon_back.performClick();
        assertFalse(page.isFinishing());
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        Screens.settle(0);
        page.icon_back.performClick();
        assertTrue(page.isFinishing());
    }
}
