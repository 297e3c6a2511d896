/*
 * Robolectric test of the shopping cart. cartWithTwoProducts adds the items of the second and
 * third laid-out product groups from the shop tab, then opens the cart with the shop's cart
 * button. row and total read one cart row and the total label. The test checks that the total
 * counts only ticked rows, that the amount buttons change one row's count and the total, that a
 * swiped delete removes the item from the backend and the list, and that a row still opens its
 * product after select-all.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** The cart, opened from the shop tab after two products went in: ticks, the price, amounts, delete. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void freshShop() {
        Screens.backend();
    }

    static Activity cartWithTwoProducts(String deviceId) throws Exception {
        MainActivity main = ShopSession.shopTab(deviceId);
        View shop = main.findViewById(R.id.rl_con);
        RecyclerView groups = shop.findViewById(R.id.recycler);
        // More than 2 laid-out children means rows 1 and 2 exist. Each add is then followed by a
        // settle so it completes before the next tap.
        Screens.until(() -> groups.getChildCount() > 2);
        groups.getChildAt(1).findViewById(R.id.btn_shopcar).performClick();
        Screens.settle(500);
        groups.getChildAt(2).findViewById(R.id.btn_shopcar).performClick();
        Screens.settle(500);
        shop.findViewById(R.id.btn_shopcar).performClick();
        Screens.settle(100);
        // The cart is the activity that the shop's cart button started.
        Activity cart = Screens.next(main).get();
        Screens.settle(1200);
        return cart;
    }

    static View row(Activity cart, int index) {
        return ((ViewGroup) cart.findViewById(R.id.recycler_view)).getChildAt(index);
    }

    static String total(Activity cart) {
        return Screens.text(cart, R.id.total_Num);
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void pricesTheTickedItemsChangesAmountsAndDeletes() throws Exception {
        Activity cart = cartWithTwoProducts("865000000000036");
        Screens.show(cart, "cart");
        // With both items ticked the total is 84.90, which is 39.90 for row 0 plus 45.00 for row
        // 1.
        assertEquals("￥84.90", total(cart));

        row(cart, 1).findViewById(R.id.prouct_check).performClick();
        Screens.settle(600);
        // Unticking row 1 drops its 45.00, leaving only row 0's 39.90.
        assertEquals("￥39.90", total(cart));

        row(cart, 0).findViewById(R.id.btnIncrease).performClick();
        Screens.settle(600);
        assertEquals("2", Screens.text(row(cart, 0), R.id.etAmount));
        // Two of row 0 give 2 × 39.90 = 79.80.
        assertEquals("￥79.80", total(cart));
        row(cart, 0).findViewById(R.id.btnDecrease).performClick();
        Screens.settle(600);
        assertEquals("1", Screens.text(row(cart, 0), R.id.etAmount));

        // the swiped row's delete button removes it at the stand-in and from the list
        Shadows.shadowOf(cart).getNextStartedActivity();
        Screens.swipeMenu(cart.findViewById(R.id.recycler_view), 1, "删除");
        Screens.settle(800);
        // The P1002 cart row must be gone from the backend store.
        assertEquals(0, Screens.backend().store.where("shop_carts", "productNumber", "P1002").size());
        // Only one row is left in the list.
        assertEquals(1, ((ViewGroup) cart.findViewById(R.id.recycler_view)).getChildCount());

        // after the select-all box a row still opens its product
        cart.findViewById(R.id.checkbox_all).performClick();
        Screens.settle(300);
        row(cart, 0).performClick();
        // After select-all, tapping the remaining row still opens its product, P1001.
        assertEquals("P1001", Shadows.shadowOf(cart).getNextStartedActivity().getStringExtra("proNumber"));
    }
}
