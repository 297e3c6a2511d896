/*
 * Robolectric test of a category screen opened from the first product group's picture on the shop
 * tab. The screen must list the top categories and a product. Adding that product to the cart must
 * show the badge count, run the flying picture, and create one cart row in the backend. A
 * hierarchy listener on the frame records each added view and swaps it for a null when it is
 * removed. A picture that was added and then taken away therefore leaves exactly one null behind.
 */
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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A category, opened from a product group's picture on the shop tab. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Before
    public void freshShop() {
        Screens.backend();
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void listsChildCategoriesAndAddsToTheCart() throws Exception {
        MainActivity main = ShopSession.shopTab("865000000000032");
        View shop = main.findViewById(R.id.rl_con);
        RecyclerView groups = shop.findViewById(R.id.recycler);
        // More than one laid-out group means row 0, whose picture is tapped, exists.
        Screens.until(() -> groups.getChildCount() > 1);
        groups.getChildAt(0).findViewById(R.id.img_xinxiliu).performClick();
        Activity category = Screens.next(main).get();
        Screens.settle(1500);
        // All shown texts are collected once. The list doubles as the failure message.
        List<String> texts = Screens.texts(category);
        Screens.show(category, "category");
        assertTrue(texts.toString(), texts.contains("生鲜食材") && texts.contains("肉禽蛋") && texts.contains("米面粮油"));
        assertTrue(texts.toString(), texts.contains("散养土鸡蛋 30枚"));

        // add to cart: the icon flies to the cart, then the badge shows the stand-in's count
        ViewGroup frame = category.findViewById(R.id.ddd);
        List<View> flown = new ArrayList<>();
        frame.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                flown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // An add followed by a removal of the same view ends as [null]. An add with no
                // removal leaves the view in the list and fails the check.
                flown.remove(child);
                flown.add(null);
            }
        });
        RecyclerView list = category.findViewById(R.id.recycler);
        list.getChildAt(0).findViewById(R.id.btn_shopcar).performClick();
        TextView badge = category.findViewById(R.id.red_point);
        // The badge turns visible once the cart reply arrives, and it must then show a count of 1.
        Screens.until(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        // Time moves on 1000 so the flight ends and its picture is removed before the list is
        // checked.
        Screens.later(1000);
        // one picture flew to the cart and was taken away when it landed
        assertEquals(Arrays.asList((View) null), flown);
        // Exactly one P1001 cart row must exist in the backend store.
        assertEquals(1, Screens.backend().store.where("shop_carts", "productNumber", "P1001").size());
    }
}
