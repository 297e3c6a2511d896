/*
 * Drives the employee store from sign-in to the employee cart. It signs in as the employee, opens
 * the store screen directly and checks that the sections and both prices show. It then adds the
 * first hot-sale product to the employee cart and checks the backend row and the cart icon. Last,
 * it follows the group's "more" link and the cart button to their screens. The steps share one
 * store activity and run in order: the cart total at the end is only 55.00 because of the single
 * add made earlier.
 */
package com.garnetro.bt.tab.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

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

/** The employee store, as the mine tab opens it for an employee: categories, groups, hot sale, the employee cart. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeStoreTest {

    @Before
    public void freshShop() {
        // Called before each test; the assertions later reach the backend's store through this
        // same Screens.backend() call.
        Screens.backend();
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void showsTheStoreAndFillsTheEmployeeCart() throws Exception {
        Screens.signIn(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        Activity store = Screens.open(AnQiHouseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AnQiHouseActivity.class)).get();
        // Gives the store's requests time to answer; the texts collected next are a snapshot taken
        // after this wait.
        Screens.settle(2000);
        List<String> texts = Screens.texts(store);
        Screens.show(store, "employee-store");
        // The message is the full list of visible texts, so a failure shows what the screen held
        // instead.
        assertTrue(texts.toString(), texts.contains("生鲜食材") && texts.contains("本周热销") && texts.contains("厨房必备"));
        // Both the employee price and the regular price must be on screen at once.
        assertTrue(texts.toString(), texts.contains("员工价 ¥55.00") && texts.contains("¥69.00"));

        // a group's product goes into the employee cart, and the cart button shows it
        ViewGroup group = (ViewGroup) ((ViewGroup) store.findViewById(R.id.rexiao_con)).getChildAt(0);
        // The first child of rexiao_con is the first group; its own recycler holds that group's
        // products.
        RecyclerView products = group.findViewById(R.id.recycler_rexiao);
        products.getChildAt(0).findViewById(R.id.btn_shopcar).performClick();
        Screens.settle(800);
        // Exactly one employee cart row in the backend: the single tap above must add one row, no
        // more and no fewer.
        assertEquals(1, Screens.backend().store.where("shop_carts", "employee", "true").size());
        ImageView cart = ((AnQiHouseActivity) store).btn_shopcar;
        // getCreatedFromResId gives the resource the drawable was loaded from, so this checks that
        // the icon switched to the "add" variant rather than comparing pixels.
        assertEquals(R.mipmap.icon_shopcar_white_add, Shadows.shadowOf(cart.getDrawable()).getCreatedFromResId());

        // the group's full list
        group.findViewById(R.id.text_gengduo).performClick();
        // The "more" tap starts a new screen from the store, and Screens.next(store) returns that
        // screen.
        Activity hot = Screens.next(store).get();
        Screens.settle(1000);
        assertEquals(AnQiHouseHotSaleActivity.class, hot.getClass());
        assertTrue(Screens.texts(hot).contains("古法酿造酱油 500ml"));

        // the employee cart, priced at employee prices
        cart.performClick();
        Screens.settle(100);
        // The short settle before this lets the cart tap start its screen before Screens.next
        // looks for it.
        Activity employeeCart = Screens.next(store).get();
        Screens.settle(1200);
        assertEquals("员工内购购物车", Screens.text(employeeCart, R.id.shopcar_title));
        // The total is the employee price of the one item added earlier, 55.00, and not the 69.00
        // regular price.
        assertEquals("￥55.00", Screens.text(employeeCart, R.id.total_Num));
    }
}
