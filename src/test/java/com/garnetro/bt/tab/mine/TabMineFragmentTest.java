/*
 * Robolectric tests of the mine tab inside MainActivity; each sets up a signed-in user, an
 * employee or a guest before openMineTab, so the tab loads for that session. openMineTab switches
 * MainActivity to tab index 3. tab finds the TabMineFragment so tests can call its load-more
 * directly, and row reads a list item's name. Expected names and the counts of 11 and 13 list
 * items come from the backend's seeded pages.
 */
package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.garnetro.bt.tab.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabMineFragmentTest {

    /** Opens MainActivity and taps its fourth tab, the mine tab. */
    static MainActivity openMineTab() {
        MainActivity main = Screens.open(MainActivity.class, new Intent(App.getInstance(), MainActivity.class)).get();
        Screens.settle(200);
        // Index 3 is zero-based, so this is the fourth tab.
        Screens.tab(main, 3);
        Screens.settle(200);
        return main;
    }

    static TabMineFragment tab(MainActivity main) {
        // findFirst().get() throws NoSuchElementException when no TabMineFragment has been added
        // to the activity yet.
        return (TabMineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TabMineFragment).findFirst().get();
    }

    static String row(ListView list, int position) {
        // The cast assumes the item at that position is a SearchBeaore; any other adapter item
        // type throws ClassCastException.
        return ((MainSearchBaforeBaen.SearchBeaore) list.getAdapter().getItem(position)).getName();
    }

    @Test
    public void showsTheUserCardMenuAndListThenTheTitleOnceTheHeaderScrollsAway() throws Exception {
        Screens.signIn();
        MainActivity main = openMineTab();
        ListView list = main.findViewById(R.id.listview);
        // Both the user name and a full first page of 11 items are awaited before anything is
        // asserted.
        Screens.until(() -> "小厨娘".equals(Screens.text(main, R.id.user_name)) && list.getAdapter().getCount() == 11);
        Screens.show(main, "mine-tab");
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("编辑资料", "我的收藏", "我的学习计划", "设置")));
        assertTrue(Screens.text(main, R.id.cheap_card_count).endsWith("优惠券"));
        assertEquals("红烧排骨", row(list, 1));
        assertEquals(View.GONE, main.findViewById(R.id.emplyee_money).getVisibility());
        // The title stays empty while the header is on screen; moving the selection to position 2
        // scrolls it off, and the title takes the user name.
        assertEquals("", Screens.text(main, R.id.mine_tit));
        list.setSelection(2);
        Screens.settle(200);
        assertEquals("小厨娘", Screens.text(main, R.id.mine_tit));
        // the rows after the first show their own name too
        assertTrue(Screens.texts(list).contains(row(list, 2)));
    }

    @Test
    public void anEmployeeSeesTheirFunds() throws Exception {
        Screens.signIn(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        MainActivity main = openMineTab();
        Screens.until(() -> main.findViewById(R.id.emplyee_money).getVisibility() == View.VISIBLE);
        assertEquals("周末大厨", Screens.text(main, R.id.user_name));
        assertEquals("1288.5", Screens.text(main, R.id.emplyee_money));
    }

    @Test
    public void aGuestSeesTheLoggedOutCardAndTheRowsAskToLogIn() throws Exception {
        // guest sets up a session under a device id without signing in, so the card shows 未登录 and
        // changeInfo is hidden.
        MineSession.guest("mine-test-device");
        MainActivity main = openMineTab();
        ListView list = main.findViewById(R.id.listview);
        Screens.until(() -> list.getAdapter().getCount() == 11);
        assertEquals("未登录", Screens.text(main, R.id.user_name));
        assertEquals(View.GONE, main.findViewById(R.id.changeInfo).getVisibility());
        // For a guest the collection row starts LoginActivity instead of its own screen.
        MineSession.click(main, R.id.wodeshoucang);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadingPastTheLastPageSaysThereIsNoMore() throws Exception {
        Screens.signIn();
        MainActivity main = openMineTab();
        ListView list = main.findViewById(R.id.listview);
        Screens.until(() -> list.getAdapter().getCount() == 11);
        TabMineFragment tab = tab(main);
        // The first load-more appends two items, 11 to 13; the second finds no further page, shows
        // the meiyougengduoshuju toast and leaves the count at 13.
        tab.new LoadMoreListener().onLoadMore(tab.refreshLayout);
        Screens.until(() -> list.getAdapter().getCount() == 13);
        assertEquals("酸辣土豆丝", row(list, 11));
        tab.new LoadMoreListener().onLoadMore(tab.refreshLayout);
        String noMore = main.getString(R.string.meiyougengduoshuju);
        Screens.until(() -> noMore.equals(MineSession.toast()));
        assertEquals(13, list.getAdapter().getCount());
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() throws Exception {
        Screens.signIn();
        MainActivity main = openMineTab();
        ListView list = main.findViewById(R.id.listview);
        Screens.until(() -> list.getAdapter().getCount() == 11);
        TabMineFragment tab = tab(main);
        // With the server down the first load-more fails; backend brings it back, and the retry
        // still yields 13 items with 酸辣土豆丝 at 11, so the failed page was asked for again rather
        // than skipped.
        Screens.serverDown();
        tab.new LoadMoreListener().onLoadMore(tab.refreshLayout);
        Screens.settle(1000);
        Screens.backend();
        tab.new LoadMoreListener().onLoadMore(tab.refreshLayout);
        Screens.until(() -> list.getAdapter().getCount() == 13);
        assertEquals("酸辣土豆丝", row(list, 11));
    }
}
