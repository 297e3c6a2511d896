/*
 * Runs two Robolectric tests against the shop, each after `Screens.backend()` in `@Before`. The
 * first opens the main screen's third tab through `ShopSession.shopTab`. It then checks the listed
 * texts, the menu entry's launched category and the cart icon before and after an add, which it
 * confirms in the `shop_carts` store. The second opens the all-products page directly and checks
 * which product a row tap launches.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shop tab, the main screen's third: banners, menus, product groups, and the cart badge after an add. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {

    @Before
    public void freshShop() {
        // Each test reads this backend's store afterwards, so it is prepared before every test
        // rather than once.
        Screens.backend();
    }

    /**
     * The 2400dp-tall screen lets the RecyclerView lay out more rows as child views, which the
     * `getChildAt(1)` lookups rely on.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void showsTheShopAndAddsToTheCart() throws Exception {
        MainActivity main = ShopSession.shopTab("865000000000031");
        View shop = main.findViewById(R.id.rl_con);
        // `getChildAt(1)` below needs at least two laid-out children, so this waits until the list
        // holds more than one.
        Screens.until(() -> ((RecyclerView) shop.findViewById(R.id.recycler)).getChildCount() > 1);
        List<String> texts = Screens.texts(main);
        // Passing `texts.toString()` as the message prints every collected text when one of the
        // three is missing.
        assertTrue(texts.toString(), texts.contains("厨具") && texts.contains("散养土鸡蛋 30枚") && texts.contains("¥39.90"));
        assertEquals(2, ((ViewGroup) shop.findViewById(R.id.point_con)).getChildCount());
        Screens.tap(main, "厨具");
        // `getNextStartedActivity` takes the intent that the tap on "厨具" started, so the two
        // checks below read that launch.
        Intent menu = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(EbusinessCategoryActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("C2", menu.getStringExtra("number"));
        ImageView cart = shop.findViewById(R.id.btn_shopcar);
        // `getCreatedFromResId` tells which mipmap the cart drawable came from: plain `icon_cart`
        // before anything is added.
        assertEquals(R.mipmap.icon_cart, Shadows.shadowOf(cart.getDrawable()).getCreatedFromResId());

        RecyclerView list = shop.findViewById(R.id.recycler);
        list.getChildAt(1).findViewById(R.id.btn_shopcar).performClick();
        // The add goes through the backend, so this waits before the store is queried.
        Screens.settle(800);
        // Exactly one cart record for P1001 proves the tap on the second row's button added that
        // product once.
        assertEquals(1, Screens.backend().store.where("shop_carts", "productNumber", "P1001").size());
        assertEquals(R.mipmap.icon_cart_tisshi, Shadows.shadowOf(cart.getDrawable()).getCreatedFromResId());
        Screens.show(main, "shop-tab");
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void theShopPageOpenedFromTheFeedOpensAProduct() throws Exception {
        Screens.signIn();
        Activity page = Screens.open(EbusinessAllDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EbusinessAllDetailActivity.class)).get();
        RecyclerView list = page.findViewById(R.id.recycler);
        Screens.until(() -> list.getChildCount() > 1);
        assertTrue(Screens.texts(page).contains("黑猪五花肉 500g"));
        // A click on the third laid-out row is expected to launch the product detail for P1002.
        list.getChildAt(2).performClick();
        Intent open = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(EBusinessOriginDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("P1002", open.getStringExtra("proNumber"));
    }
}
