/*
 * Robolectric tests of MyProductOrderListActivity, the order list with per-row statuses and
 * buttons. PayTest.cashDesk signs in and creates unpaid orders, and Shop.markPaid and Shop.ship
 * push one of them to shipped; the account also holds a finished order. Row buttons are found by
 * index and clicked, dialogs are answered with Screens.answer, and outcomes are read from the row
 * texts and from shop_orders.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.MyProductOrderListActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.parts.Shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders, as the mine tab opens them: statuses, cancel, delete, logistics, confirm receipt. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void freshShop() {
        Screens.backend();
    }

    /**
     * Returns the recycler's child at index. That child exists only for rows that are laid out,
     * and the tall screen qualifier on each test keeps all rows laid out, so the index matches the
     * list position.
     */
    static View row(Activity list, int index) {
        return ((ViewGroup) list.findViewById(R.id.recycler)).getChildAt(index);
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void listsOrdersCancelsDeletesTracksAndReceives() throws Exception {
        String unpaid = PayTest.cashDesk("P1003").getIntent().getStringExtra("orderNumber");
        String shipped = PayTest.cashDesk("P1007").getIntent().getStringExtra("orderNumber");
        // Both calls must report true. The P1007 order then shows as shipped at row 0, above the
        // unpaid P1003 order and the finished one.
        assertTrue(Shop.markPaid(shipped) && Shop.ship(shipped));

        Activity orders = Screens.open(MyProductOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyProductOrderListActivity.class)).get();
        Screens.settle(1500);
        Screens.show(orders, "orders");
        assertEquals("已发货", Screens.text(row(orders, 0), R.id.order_status));
        assertEquals("待支付", Screens.text(row(orders, 1), R.id.order_status));
        assertEquals("交易成功", Screens.text(row(orders, 2), R.id.order_status));

        // the unpaid order: cancel, then delete it
        row(orders, 1).findViewById(R.id.left_button).performClick();
        Screens.settle(800);
        // On an unpaid row, the left button cancels at once.
        assertEquals("已取消", Screens.text(row(orders, 1), R.id.order_status));
        // Once the order is cancelled, the same left button asks for a confirmation, which is
        // answered yes, before it deletes.
        row(orders, 1).findViewById(R.id.left_button).performClick();
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Screens.settle(800);
        JsonObject gone = Screens.backend().store.find("shop_orders", "orderNumber", unpaid);
        // Deletion shows in two ways: as a deleted flag on the stored record, and on screen as one
        // row fewer, going from 3 rows to 2.
        assertTrue(gone.has("deleted"));
        assertEquals(2, ((ViewGroup) orders.findViewById(R.id.recycler)).getChildCount());

        // the shipped order: its logistics, then confirm receipt
        row(orders, 0).findViewById(R.id.left_button).performClick();
        Screens.settle(800);
        // On the shipped row, the left button opens the logistics dialog, whose list must hold 3
        // entries; the dialog is dismissed before the next tap.
        ListView trace = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(3, trace.getCount());
        ShadowDialog.getLatestDialog().dismiss();
        row(orders, 0).findViewById(R.id.right_button).performClick();
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Screens.settle(800);
        // Confirming receipt, answered yes, moves the shipped order to status 7.
        assertEquals(7, Screens.backend().store.find("shop_orders", "orderNumber", shipped).get("status").getAsInt());
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void offersTheReviewOnlyOnTheFinishedOrder() throws Exception {
        Screens.signIn();
        Activity orders = Screens.open(MyProductOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyProductOrderListActivity.class)).get();
        Screens.settle(1500);
        // Before any new order exists, row 0 is the finished order, and it offers the comment
        // button.
        assertEquals(View.VISIBLE, row(orders, 0).findViewById(R.id.right_comment).getVisibility());

        PayTest.cashDesk("P1003").finish();
        ViewPager tabs = orders.findViewById(R.id.ebus_pager);
        // Going to tab 1 and back to tab 0 makes the list load again, so the order created after
        // the screen opened now appears.
        tabs.setCurrentItem(1);
        Screens.settle(800);
        tabs.setCurrentItem(0);
        Screens.settle(1500);
        // The new unpaid order now leads the list without a comment button, while the finished
        // order moves to row 1 and still shows the button.
        assertEquals("待支付", Screens.text(row(orders, 0), R.id.order_status));
        assertEquals(View.GONE, row(orders, 0).findViewById(R.id.right_comment).getVisibility());
        assertEquals(View.VISIBLE, row(orders, 1).findViewById(R.id.right_comment).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void opensAFinishedOrdersDetail() throws Exception {
        Screens.signIn();
        Activity orders = Screens.open(MyProductOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyProductOrderListActivity.class)).get();
        Screens.settle(1500);
        ListView products = row(orders, 0).findViewById(R.id.listview);
        // The first product line inside the finished order's row opens the order detail screen.
        products.getChildAt(0).findViewById(R.id.con).performClick();
        Activity detail = Screens.next(orders).get();
        Screens.settle(1200);
        List<String> texts = Screens.texts(detail);
        Screens.show(detail, "order-detail");
        assertTrue(texts.toString(), texts.contains("李小厨 13800000001") && texts.contains("浙江省杭州市西湖区文三路100号"));
        assertTrue(texts.toString(), texts.contains("已签收，感谢使用") && texts.contains("评价") && texts.contains("删除订单"));
    }
}
