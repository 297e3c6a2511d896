/*
 * Drives the magazine screens under Robolectric against the test backend that Screens.backend()
 * prepares before each test. The issue() helper opens the list of all issues, clicks the row with
 * the wanted name, and waits until the detail shows that name and two related rows; each test then
 * works from that detail. The tests cover picking a price in the dialog and the order screen it
 * starts, the trial reader's URL carrying the signed-in token, and a paid issue offering reading
 * instead of buying, with sharing from the reader.
 */
package com.garnetro.bt.tab.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import backend.Json;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** An e-magazine: the list of all issues, an issue's detail with related issues, the price dialog and the buy flow. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MagazineTest {

    @Before
    public void setUp() {
        // Runs before every test; later steps edit the store reached through Screens.backend(),
        // such as removing a price or adding an order.
        Screens.backend();
    }

    /** The issue as the list of all magazines opens it. */
    static MagazineDetailActivity issue(String name) {
        MagazineMoreActivity more = Screens.open(MagazineMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MagazineMoreActivity.class)).get();
        RecyclerView list = more.findViewById(R.id.recycler);
        // Waits for exactly three issue rows; the name search below only scans the rows attached
        // to the list.
        Screens.until(() -> list.getChildCount() == 3);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The loop does not stop at a match, so every row with this name is clicked;
            // Screens.next below takes one started screen.
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.product_name)).getText().toString())) {
                list.getChildAt(i).performClick();
            }
        }
        MagazineDetailActivity detail = (MagazineDetailActivity) Screens.next(more).get();
        // Waits for both the name and the two related-issue rows, so callers assert only after the
        // detail and its related list have loaded.
        Screens.until(() -> name.equals(Screens.text(detail, R.id.magaName)) && ((RecyclerView) detail.findViewById(R.id.recycler)).getChildCount() == 2);
        return detail;
    }

    @Test
    public void priceDialogLeadsToTheOrderOfTheChosenPrice() throws Exception {
        Screens.signIn();
        MagazineDetailActivity detail = issue("烘焙志 2023年12月刊");
        assertEquals("￥ 9.9 /期", Screens.text(detail, R.id.magaPri));
        assertTrue(Screens.texts(detail).contains("味道 2024年1月刊"));
        assertTrue(detail.findViewById(R.id.try_read_now).isShown() && detail.findViewById(R.id.buy_now).isShown());

        // Buying opens the price dialog, which may appear after the click returns, hence the wait.
        detail.findViewById(R.id.buy_now).performClick();
        Screens.until(() -> Screens.dialog() != null);
        Dialog prices = ShadowDialog.getLatestDialog();
        assertEquals("¥27", ((TextView) prices.findViewById(R.id.bottom_hh22)).getText().toString());
        // Choosing the second slot, priced ¥27 above, copies that price into the confirm button's
        // text, as the next assertion checks.
        prices.findViewById(R.id.ll_con_botom_two).performClick();
        assertEquals("¥27 立即购买", ((TextView) prices.findViewById(R.id.to_ensure)).getText().toString());
        prices.findViewById(R.id.to_ensure).performClick();

        // peekNextStartedActivity reads the order intent without taking it from the queue, so
        // Screens.next below can still open that screen.
        Intent order = Shadows.shadowOf(detail).peekNextStartedActivity();
        assertEquals("fromMagazine", order.getStringExtra("fromWhere"));
        // The second slot carries price id "2" into the order intent.
        assertEquals("2", order.getStringExtra("journalPriceId"));
        Activity confirm = Screens.next(detail).get();
        // The confirm screen shows the chosen price as 27.0 once its data has loaded.
        Screens.until(() -> "支付 ¥27.0".equals(Screens.text(confirm, R.id.btn_to_pay)));
        assertEquals("电子杂志订单支付", Screens.text(confirm, R.id.text_title));
    }

    /** With three prices the price dialog still opens, its three slots priced. */
    @Test
    public void priceDialogOpensWithThreePrices() throws Exception {
        Screens.signIn();
        // Removing the price with id 4 from the store leaves the three prices this test is about;
        // the third slot then shows ¥50.
        Screens.backend().store.remove("publications_journal_prices", "id", "4");
        MagazineDetailActivity detail = issue("烘焙志 2023年12月刊");
        detail.findViewById(R.id.buy_now).performClick();
        Screens.until(() -> Screens.dialog() != null);
        Dialog prices = ShadowDialog.getLatestDialog();
        assertEquals("¥50", ((TextView) prices.findViewById(R.id.bottom_hh33)).getText().toString());
        prices.findViewById(R.id.ll_con_botom_three).performClick();
        assertEquals("¥50 立即购买", ((TextView) prices.findViewById(R.id.to_ensure)).getText().toString());
    }

    @Test
    public void trialReadsTheIssuePageWithTheReadersToken() throws Exception {
        JsonObject user = Screens.signIn();
        MagazineDetailActivity detail = issue("烘焙志 2023年12月刊");
        detail.findViewById(R.id.try_read_now).performClick();
        Intent read = Shadows.shadowOf(detail).peekNextStartedActivity();
        // The read URL must end with the read page, the issue number MZ2023-12 and the signed-in
        // user's token; endsWith leaves the host open.
        assertTrue(read.getStringExtra("readUrl").endsWith("/files/publications/read.html?number=MZ2023-12&token=" + user.get("token").getAsString()));
        Activity reader = Screens.next(detail).get();
        // The reader's WebView loads exactly the URL that the intent carried.
        assertEquals(read.getStringExtra("readUrl"), Shadows.shadowOf((android.webkit.WebView) reader.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Bought issues offer reading and no purchase; only the test marks the order paid. */
    @Test
    public void paidIssueOffersReadingInsteadOfBuying() throws Exception {
        JsonObject user = Screens.signIn("13800000003", "pass33");
        // A paid journal order for this user and issue number is what lets the detail offer
        // reading instead of buying.
        Screens.backend().store.add("publications_orders", Json.obj("id", 900, "number", "SR900",
                "userId", user.get("id").getAsString(), "kind", "journal", "target", "MZ2023-12", "paid", true));
        MagazineDetailActivity detail = issue("烘焙志 2023年12月刊");
        // The read button appears only after the order state loads, so the buy check waits for it.
        Screens.until(() -> detail.findViewById(R.id.read_now).isShown());
        assertFalse(detail.findViewById(R.id.buy_now).isShown());
        assertEquals(detail.getString(R.string.hongpeibaodian), Screens.text(detail, R.id.try_read_now));

        // the reader's share, with the server down, says it failed
        detail.findViewById(R.id.read_now).performClick();
        Activity reader = Screens.next(detail).get();
        // Only the share request runs with the server down; the reader itself opened while the
        // backend was up.
        Screens.serverDown();
        reader.findViewById(R.id.icon_share).performClick();
        Screens.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        // with the server back, a Weibo share carries the issue's cover
        Screens.backend();
        // Clears the first failure's toast, so the wait below cannot be met by that earlier
        // message.
        ShadowToast.reset();
        reader.findViewById(R.id.icon_share).performClick();
        Screens.until(() -> Screens.dialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_sina).performClick();
        Screens.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // The Weibo share still ends with the failure toast here, but a non-null shareBitmap shows
        // the cover was loaded before that.
        assertNotNull(((MagazineReadActivity) reader).shareBitmap);
    }
}
