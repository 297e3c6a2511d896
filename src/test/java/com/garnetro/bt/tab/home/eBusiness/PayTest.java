/*
 * Robolectric tests of ProductCashDeskActivity, reached by buying one product right away. cashDesk
 * is shared with the order list and comment tests. It signs in, opens the confirm screen with a
 * product number and source 1, submits, and returns the cash desk. The cash desk's orderNumber
 * extra names the new unpaid order.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cash desk after buying one product now: WeChat and Alipay payment requests; the order stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Before
    public void freshShop() {
        Screens.backend();
    }

    /** The order confirm screen as the product page's buy button opens it, submitted to the cash desk. */
    static Activity cashDesk(String productNumber) throws Exception {
        Screens.signIn();
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), EbusinessOrderConfirmActivity.class);
        buy.putExtra("proNumber", productNumber);
        buy.putExtra("source", "1");
        Activity confirm = Screens.open(EbusinessOrderConfirmActivity.class, buy).get();
        Screens.settle(1000);
        confirm.findViewById(R.id.btn_pay).performClick();
        Screens.settle(800);
        Activity desk = Screens.next(confirm).get();
        Screens.settle(800);
        return desk;
    }

    @Test
    public void requestsWechatAndAlipayButTheOrderStaysUnpaid() throws Exception {
        Activity desk = cashDesk("P1003");
        String number = desk.getIntent().getStringExtra("orderNumber");
        // Moving the clock by 1000 ms lets the payment countdown tick, after which its text must
        // begin with the asserted 29-minute prefix.
        Screens.later(1000);
        String left = ((TextView) desk.findViewById(R.id.time_less)).getText().toString();
        assertTrue(left, left.startsWith("29分"));
        Screens.show(desk, "cash-desk");

        // Paying with the method selected on arrival records payType 1 on the order.
        desk.findViewById(R.id.textView2).performClick();
        Screens.settle(800);
        JsonObject order = Screens.backend().store.find("shop_orders", "orderNumber", number);
        assertEquals(1, order.get("payType").getAsInt());

        // Picking alipay first turns the next payment request into payType 2.
        desk.findViewById(R.id.alipay).performClick();
        Screens.settle(100);
        desk.findViewById(R.id.textView2).performClick();
        // This waits for the toast left by a cancelled payment. The order object was fetched
        // earlier, so these assertions rely on the store updating that same object in place.
        Screens.until(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, order.get("payType").getAsInt());
        assertEquals(1, order.get("status").getAsInt());
    }
}
