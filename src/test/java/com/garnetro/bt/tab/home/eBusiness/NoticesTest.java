/*
 * Robolectric tests of MyNotificationActivity, the notice list, run against the local backend from
 * Screens.backend(). Each test signs in, opens the screen and waits with Screens.settle. It then
 * checks the texts, the toasts or the adapter's item count. Paging is driven by dragging the
 * refresh layout with Screens.pull, and the second test turns the server off and on between pulls.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Notices, as the message centre opens them, and paging past the end. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest {

    @Before
    public void freshShop() {
        Screens.backend();
    }

    @Test
    public void listsTheNoticesAndSaysWhenThereAreNoMore() throws Exception {
        Screens.signIn();
        Activity notices = Screens.open(MyNotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyNotificationActivity.class)).get();
        Screens.settle(1000);
        List<String> texts = Screens.texts(notices);
        Screens.show(notices, "notices");
        assertTrue(texts.toString(), texts.contains("春节发货安排") && texts.contains("订单已签收"));
        // A drag of -600 on the refresh layout is the gesture these tests use to ask for the next
        // page; with every notice already shown, the latest toast must be the asserted end-of-list
        // text.
        Screens.pull(notices.findViewById(R.id.refresh), -600);
        assertEquals("没有更多数据啦~", ShadowToast.getTextOfLatestToast());
    }

    /** A load-more that fails says so, and the next pull asks for the same page again. */
    @Test
    public void aFailedLoadMoreIsAskedForAgain() throws Exception {
        Screens.signIn();
        for (int n = 1; n <= 9; n++) {
            // Nine extra notices with distinct, increasing createTime values, so their order is
            // fixed; with what the store already holds they fill the first page, which is then
            // counted as 10 rows.
            Screens.backend().store.add("shop_notices", Json.obj("userId", "", "title", "通知" + n, "content", "",
                    "originalContent", "", "createTime", 1704067200000L + n));
        }
        Activity notices = Screens.open(MyNotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyNotificationActivity.class)).get();
        Screens.settle(1000);
        RecyclerView list = notices.findViewById(R.id.recycler);
        assertEquals(10, list.getAdapter().getItemCount());
        Screens.serverDown();
        Screens.pull(notices.findViewById(R.id.refresh), -600);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The same call that sets up the backend before each test comes after Screens.serverDown()
        // here, so that the retried pull below can reach a server again.
        Screens.backend();
        Screens.pull(notices.findViewById(R.id.refresh), -600);
        // One row more than the 10 shown before the failed pull: the loaded rows stay, and the
        // retry appends a row.
        assertEquals(11, list.getAdapter().getItemCount());
    }
}
