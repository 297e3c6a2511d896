/*
 * Robolectric tests of the product page, reached from MainActivity's shop tab. openProduct goes to
 * tab 2, waits for the product rows, taps one and returns the screen that starts. The tests check
 * its texts, the cart write in shop_carts, and where the buy button leads: to the confirm screen
 * for a normal sign-in, or to login for a new WeChat account.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.Launcher;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A product, opened from the shop tab: its page, the comment preview, add to cart and buy now. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Before
    public void freshShop() {
        Screens.backend();
    }

    /**
     * row is the index of the product row to tap.
     */
    private static Activity openProduct(MainActivity main, int row) {
        Screens.tab(main, 2);
        Screens.settle(800);
        RecyclerView groups = main.findViewById(R.id.rl_con).findViewById(R.id.recycler);
        // The list fills only after the shop data arrives, so getChildAt(row) would return null
        // without this wait.
        Screens.until(() -> groups.getChildCount() > row);
        groups.getChildAt(row).performClick();
        Activity product = Screens.next(main).get();
        Screens.settle(1500);
        return product;
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void showsTheProductAddsToCartAndBuys() throws Exception {
        Screens.signIn();
        MainActivity main = Launcher.openMain("865000000000034");
        Activity product = openProduct(main, 1);
        List<String> texts = Screens.texts(product);
        Screens.show(product, "product");
        assertTrue(texts.toString(), texts.contains("散养土鸡蛋 30枚") && texts.contains("¥ 39.90") && texts.contains("已售214件"));
        assertTrue(texts.toString(), texts.contains("用户评论（0）") && texts.contains("1/2"));

        product.findViewById(R.id.btn_add_shopcar).performClick();
        Screens.settle(800);
        assertEquals(1, Screens.backend().store.where("shop_carts", "productNumber", "P1001").size());
        // Adding to the cart writes one shop_carts record for P1001 and shows the red dot.
        assertEquals(View.VISIBLE, product.findViewById(R.id.red_point).getVisibility());

        product.findViewById(R.id.btn_buys).performClick();
        Screens.settle(100);
        // Only the intent is checked here: the confirm screen must get proNumber P1001 and source
        // 1, the same extras that PayTest.cashDesk sets.
        Intent buy = Shadows.shadowOf(product).getNextStartedActivity();
        assertEquals(EbusinessOrderConfirmActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("P1001", buy.getStringExtra("proNumber"));
        assertEquals("1", buy.getStringExtra("source"));
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void anUnfinishedAccountIsSentToLoginToBuy() throws Exception {
        ShopSession.loginNewWechat("wx-code-shop-1");
        MainActivity main = Launcher.openMain("865000000000035");
        Activity product = openProduct(main, 1);
        product.findViewById(R.id.btn_buys).performClick();
        Screens.settle(100);
        Intent next = Shadows.shadowOf(product).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
