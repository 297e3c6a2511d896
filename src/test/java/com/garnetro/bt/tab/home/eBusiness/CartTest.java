package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.parts.Shop;

import static org.junit.Assert.assertEquals;

/** The cart, opened from the shop tab after two products went in: ticks, the price, amounts, delete. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Before
    public void freshShop() {
        Screens.backend();
        Shop.reset();
    }

    static Activity cartWithTwoProducts(String deviceId) throws Exception {
        ShopSession.login(ShopSession.PHONE, ShopSession.PASSWORD);
        MainActivity main = ShopSession.launch(deviceId);
        ShopSession.tab(main, 2);
        View shop = main.findViewById(R.id.rl_con);
        RecyclerView groups = shop.findViewById(R.id.recycler);
        Screens.until(() -> groups.getChildCount() > 2);
        groups.getChildAt(1).findViewById(R.id.btn_shopcar).performClick();
        Screens.settle(500);
        groups.getChildAt(2).findViewById(R.id.btn_shopcar).performClick();
        Screens.settle(500);
        shop.findViewById(R.id.btn_shopcar).performClick();
        Screens.settle(100);
        Activity cart = Screens.next(main).get();
        Screens.settle(1200);
        return cart;
    }

    static View row(Activity cart, int index) {
        return ((ViewGroup) cart.findViewById(R.id.recycler_view)).getChildAt(index);
    }

    static String total(Activity cart) {
        return ((TextView) cart.findViewById(R.id.total_Num)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void pricesTheTickedItemsChangesAmountsAndDeletes() throws Exception {
        Activity cart = cartWithTwoProducts("865000000000036");
        Screens.show(cart, "cart");
        assertEquals("￥84.90", total(cart));

        row(cart, 1).findViewById(R.id.prouct_check).performClick();
        Screens.settle(600);
        assertEquals("￥39.90", total(cart));

        row(cart, 0).findViewById(R.id.btnIncrease).performClick();
        Screens.settle(600);
        assertEquals("2", ShopSession.text(row(cart, 0), R.id.etAmount));
        assertEquals("￥79.80", total(cart));
        row(cart, 0).findViewById(R.id.btnDecrease).performClick();
        Screens.settle(600);
        assertEquals("1", ShopSession.text(row(cart, 0), R.id.etAmount));

        // the swiped row's delete button removes it at the stand-in and from the list
        Shadows.shadowOf(cart).getNextStartedActivity();
        View delete = findText(row(cart, 1), "删除");
        delete.performClick();
        Screens.settle(800);
        assertEquals(0, Screens.backend().store.where("shop_carts", "productNumber", "P1002").size());
        assertEquals(1, ((ViewGroup) cart.findViewById(R.id.recycler_view)).getChildCount());
    }

    static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
