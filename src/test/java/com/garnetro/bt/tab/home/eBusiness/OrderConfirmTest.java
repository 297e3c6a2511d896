/*
 * Robolectric tests of EbusinessOrderConfirmActivity, the screen that turns a cart or a single
 * product into an order. The first test comes from a two-product cart, changes the address and the
 * coupon on child screens, and submits. The second test signs in as an employee and leaves the
 * warehouse dialog unconfirmed. Child screens return by starting an activity, so the test hands
 * each started intent back with controller.newIntent. Results are checked on screen and in the
 * shop_orders and shop_carts records.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.ProductCashDeskActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Confirming an order from the cart: address, coupon, totals, submit to the cash desk. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmTest {

    @Before
    public void freshShop() {
        Screens.backend();
    }

    /**
     * The tall 360x2400 dp screen keeps every row of the confirm page laid out, so that texts and
     * views far down can be found.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void confirmsWithAnotherAddressAndACouponThenSubmits() throws Exception {
        Activity cart = CartTest.cartWithTwoProducts("865000000000037");
        cart.findViewById(R.id.buy_now).performClick();
        Screens.settle(100);
        // The controller is kept as well as the activity, because the address and coupon screens
        // send their picks back as new intents through it.
        ActivityController<? extends Activity> controller = Screens.next(cart);
        Activity confirm = controller.get();
        Screens.settle(1500);
        List<String> texts = Screens.texts(confirm);
        assertTrue(texts.toString(), texts.contains("李小厨  13800000001") && texts.contains("共2件"));
        assertTrue(texts.toString(), texts.contains("¥84.90") && texts.contains("1张可用"));

        // another address, picked in the address list, comes back to this screen
        confirm.findViewById(R.id.btn_address).performClick();
        Screens.settle(100);
        Activity places = Screens.next(confirm).get();
        Screens.settle(800);
        ListView list = places.findViewById(R.id.choose_place);
        // Tapping the second address row starts an intent that carries the pick back to the
        // confirm screen.
        list.getChildAt(1).findViewById(R.id.con).performClick();
        controller.newIntent(Shadows.shadowOf(places).getNextStartedActivity());
        Screens.settle(1000);
        assertTrue(Screens.texts(confirm).contains("上海市上海市浦东新区世纪大道1号"));

        // the coupon list: ticking 满50减5 applies it at the stand-in, back shows the new total
        confirm.findViewById(R.id.btn_checp_car_list).performClick();
        Screens.settle(100);
        Activity coupons = Screens.next(confirm).get();
        Screens.settle(800);
        // This is the first coupon row's checkbox in the top list; after ticking it, the back
        // button starts the confirm screen again with the choice.
        CheckBox box = ((ViewGroup) coupons.findViewById(R.id.recycler_top)).getChildAt(0).findViewById(R.id.checkbox);
        box.performClick();
        Screens.settle(600);
        coupons.findViewById(R.id.icon_back).performClick();
        Screens.settle(100);
        controller.newIntent(Shadows.shadowOf(coupons).getNextStartedActivity());
        Screens.settle(1000);
        texts = Screens.texts(confirm);
        Screens.show(confirm, "order-confirm");
        assertTrue(texts.toString(), texts.contains("满50减5") && texts.contains("¥89.90"));

        confirm.findViewById(R.id.btn_pay).performClick();
        Screens.settle(1000);
        // Submitting starts the cash desk, and its orderNumber extra is the key for finding the
        // new order in shop_orders.
        Intent pay = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(ProductCashDeskActivity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = Screens.backend().store.find("shop_orders", "orderNumber", pay.getStringExtra("orderNumber"));
        // A submitted order leaves three things behind: status 1, addressId 2 from the second
        // address picked above, and no cart records left for user 1.
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("2", order.get("addressId").getAsString());
        assertTrue(Screens.backend().store.where("shop_carts", "userId", "1").isEmpty());
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void anEmployeeWarehouseLeftUnconfirmedKeepsExpress() throws Exception {
        Screens.signIn(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), EbusinessOrderConfirmActivity.class);
        buy.putExtra("proNumber", "P1003");
        buy.putExtra("source", "1");
        // With this extra set, the confirm screen is expected to offer the warehouse delivery
        // button tapped below.
        buy.putExtra("AnQiHouse", "AnQiHouse");
        Activity confirm = Screens.open(EbusinessOrderConfirmActivity.class, buy).get();
        Screens.settle(1500);
        confirm.findViewById(R.id.btn_anqihouse_transway_con).performClick();
        Screens.settle(800);
        // a warehouse is picked in the delivery dialog, which is then closed without confirming
        Dialog delivery = Screens.dialog();
        ((ViewGroup) ((ViewGroup) delivery.findViewById(R.id.cheap_car_con)).getChildAt(1)).getChildAt(1).performClick();
        // The dialog is closed with the close icon instead of being confirmed, so the earlier
        // delivery choice must stay.
        delivery.findViewById(R.id.icon_close).performClick();
        confirm.findViewById(R.id.btn_pay).performClick();
        Screens.settle(1000);
        Intent pay = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(ProductCashDeskActivity.class.getName(), pay.getComponent().getClassName());
        // shippingPolicy 1 is the value the test name calls express, and it is kept despite the
        // warehouse tap.
        assertEquals(1, Screens.backend().store.find("shop_orders", "orderNumber", pay.getStringExtra("orderNumber")).get("shippingPolicy").getAsInt());
    }
}
