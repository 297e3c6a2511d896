/*
 * Runs the e-book purchase on a 360 by 1400 dp screen: claims the book's coupon on its detail
 * screen, buys, and checks the confirmation's bill, then drops the coupon through the coupon list
 * and pays by WeChat. A second test opens the confirmation for a magazine directly and has its
 * payment refused. Screens.until is used wherever the wait depends on a network answer, rather
 * than a fixed settle.
 */
package com.garnetro.bt.tab.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.ebook.CheapCardListActivity;
import com.garnetro.bt.tab.home.ebook.EBookDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Ordering an e-book: the bill with its discount and coupon, choosing the coupon, and a payment that stays unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EbookMagazineOrderConfirmTest {

    /**
     * The payType value found before the test, written back in tearDown.
     */
    private int payType;

    @Before
    public void setUp() {
        Screens.backend();
        payType = ProductCashDeskActivity.payType;
    }

    /** A WeChat payment leaves the kind of order in the cash desk's static for WeChat's answer; later screens start clean. */
    @After
    public void tearDown() {
        ProductCashDeskActivity.payType = payType;
    }

    @Test
    public void couponDiscountAndPaymentThatStaysUnpaid() throws Exception {
        JsonObject user = Screens.signIn("13800000004", "pass44");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EBookDetailActivity.class);
        intent.putExtra("number", "EB001");
        EBookDetailActivity detail = Screens.open(EBookDetailActivity.class, intent).get();
        // Waits for both the coupon entry and the subscribe label before clicking anything on the
        // book.
        Screens.until(() -> detail.findViewById(R.id.get_cheap_car_con).isShown() && "立即订阅".equals(Screens.text(detail, R.id.btn_try)));

        // The book's coupon, claimed in the coupon dialog.
        detail.findViewById(R.id.get_cheap_car_con).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView rows = coupons.findViewById(R.id.recycler);
        // The coupon rows arrive after the dialog opens, so the loop below waits for at least one
        // laid-out row.
        Screens.until(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("电子书满10减3".equals(((TextView) rows.getChildAt(i).findViewById(R.id.text_cheap_card_name)).getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.btn_getCard).performClick();
            }
        }
        String userId = user.get("id").getAsString();
        // The claim is done once the store holds exactly one coupon for this user; the order's
        // coupon line below depends on it.
        Screens.until(() -> Screens.backend().store.where("shop_coupons", "userId", userId).size() == 1);

        detail.findViewById(R.id.left_con).performClick();
        Screens.until(() -> detail.findViewById(R.id.btn_buy).isShown());
        detail.findViewById(R.id.btn_buy).performClick();
        ActivityController<? extends Activity> order = Screens.next(detail);
        Activity confirm = order.get();
        // Waits until the pay button carries a price before reading the bill.
        Screens.until(() -> Screens.text(confirm, R.id.btn_to_pay).startsWith("支付 ¥"));
        assertEquals("¥29.9", Screens.text(confirm, R.id.text_pro_zongjia));
        assertEquals("-¥10", Screens.text(confirm, R.id.zhekou_car_price));
        assertEquals("-¥3", Screens.text(confirm, R.id.cheap_car_price));
        // The bill: 29.9 total, minus 10 discount and 3 coupon, leaves 16.9 to pay.
        assertEquals("支付 ¥16.9", Screens.text(confirm, R.id.btn_to_pay));

        // No coupon: the list hands the choice back to the order, which prices it again.
        confirm.findViewById(R.id.order_cheap_card_con).performClick();
        CheapCardListActivity list = (CheapCardListActivity) Screens.next(confirm).get();
        Screens.until(() -> Screens.texts(list).contains("电子书满10减3"));
        // checkbox_null picks no coupon and icon_back hands that choice back.
        list.findViewById(R.id.checkbox_null).performClick();
        list.findViewById(R.id.icon_back).performClick();
        // The order screen is singleTask: Android hands the list's Intent to it.
        order.newIntent(Shadows.shadowOf(list).getNextStartedActivity());
        // Without the coupon the price is 29.9 − 10 = 19.9, and the coupon line shows how many
        // coupons are usable instead of an amount.
        Screens.until(() -> "支付 ¥19.9".equals(Screens.text(confirm, R.id.btn_to_pay)));
        assertEquals("1张可用", Screens.text(confirm, R.id.cheap_car_price));

        // Paying by WeChat saves the order and asks WeChat, which is not on this phone: it stays unpaid.
        confirm.findViewById(R.id.btn_to_pay).performClick();
        Screens.until(() -> !Screens.backend().store.where("publications_orders", "userId", userId).isEmpty());
        // The order row appears with the save's answer; the extra settle gives a second save time
        // to show up before the count of one is checked.
        Screens.settle(300);
        List<JsonObject> orders = Screens.backend().store.where("publications_orders", "userId", userId);
        assertEquals(1, orders.size());
        assertFalse(orders.get(0).get("paid").getAsBoolean());
        // Saved but unpaid, at the coupon-less 19.9.
        assertEquals("19.9", orders.get(0).get("payAmount").getAsString());
    }

    /** An order the stand-in refuses to save, as the sign-in ran out meanwhile, says why. */
    @Test
    public void aRefusedOrderSaysWhy() throws Exception {
        JsonObject user = Screens.signIn("13800000004", "pass44");
        // Opens the confirmation with a magazine order's extras rather than through a detail
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EbookMagazineOrderConfirmActivity.class);
        intent.putExtra("orderNumber", "MZ2023-12");
        intent.putExtra("fromWhere", "fromMagazine");
        intent.putExtra("journalPriceId", "2");
        Activity confirm = Screens.open(EbookMagazineOrderConfirmActivity.class, intent).get();
        Screens.until(() -> "支付 ¥27.0".equals(Screens.text(confirm, R.id.btn_to_pay)));
        // Rewrites the token on the user object signIn returned once the bill is priced; the
        // payment that follows is answered with the sign-in toast and no order is stored for the
        // user.
        user.addProperty("token", "signed-in-elsewhere");
        confirm.findViewById(R.id.btn_to_pay).performClick();
        Screens.until(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.backend().store.where("publications_orders", "userId", user.get("id").getAsString()).isEmpty());
    }
}
