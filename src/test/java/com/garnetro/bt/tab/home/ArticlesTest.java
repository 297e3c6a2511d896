/*
 * Tests the home feed's article screens against the test backend: a promoted collection's paged
 * articles with a failed load-more and its retry, collecting and sharing a collection, the
 * chosen-dishes list, and the one-day meal pager across an activity recreate. The collection
 * helper opens the promoted list and taps a collection by name to reach its detail. For the meal
 * pager, mealPages searches the fragment tree for the meal pages and firstDishes records each
 * page's first row by tag so the results before and after recreation can be compared.
 */
package com.garnetro.bt.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.login.WebViewClientActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class ArticlesTest {
    @Before
    public void backend() {
        Screens.backend();
    }

    private static VegatableArticalDetailActivity collection(String name) {
        VegatableArticalListActivity list = Screens.open(VegatableArticalListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VegatableArticalListActivity.class)).get();
        Screens.tap(list, name);
        // The started activity must be the collection detail, or the cast throws.
        return (VegatableArticalDetailActivity) Screens.next(list).get();
    }

    /** The promoted list opens a collection with its articles; later pages follow until there are no more. */
    @Test
    public void collectionPagesToTheEnd() {
        VegatableArticalDetailActivity detail = collection("冬日暖汤合集");
        assertEquals("P001", detail.promoteNumber);
        Screens.waitFor(detail, "文集创建人");
        Screens.waitFor(detail, "冬日暖汤合集 第1道");
        Screens.show(detail, "promoted_collection");
        // The first page fills the adapter with 11 items.
        assertEquals(11, detail.adapter.getItemCount());

        // a load-more whose connection drops ends its spinners; the next one asks for that page again
        Screens.serverDown();
        detail.refreshLayout.startLoadMore();
        Screens.settle(1500);
        // After a failed load-more the progress dialog is closed, not left spinning.
        assertFalse(detail.hud.isShowing());
        Screens.backend();
        detail.refreshLayout.startLoadMore();
        // The retried load-more brings the count from 11 to 13, so the failed page was requested
        // again, not skipped.
        Screens.until(() -> detail.adapter.getItemCount() == 13);
        // Calling the listener directly asks for the page after that, which is empty and gives the
        // end-of-list toast.
        detail.refreshListener.onLoadMore(detail.refreshLayout);
        Screens.until(() -> "没有更多内容啦~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, detail.adapter.getItemCount());
    }

    /** Collecting a collection flips on the server and on the icon; sharing opens the share sheet. */
    @Test
    public void collectAndShare() throws Exception {
        Screens.signIn();
        VegatableArticalDetailActivity detail = collection("快手早餐");
        // State 2 is uncollected and 1 is collected, as the two flips show.
        Screens.until(() -> detail.collectionState == 2);
        detail.icon_shoucang.performClick();
        Screens.until(() -> detail.collectionState == 1);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        detail.icon_shoucang.performClick();
        Screens.until(() -> detail.collectionState == 2);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

        detail.icon_share.performClick();
        Screens.until(() -> Screens.dialog() != null);
        Dialog share = ShadowDialog.getLatestDialog();
        // The share link names the collection by its number, P002.
        assertTrue(detail.shareUrl.contains("number=P002"));
        Screens.tap(share.getWindow().getDecorView(), "微信");
        // Choosing a share target closes the share sheet.
        assertFalse(share.isShowing());
        // a Weibo share carries the collection's icon
        detail.icon_share.performClick();
        Screens.until(() -> Screens.dialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_sina).performClick();
        Screens.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(detail.shareThumb);

        // a volume key leaves the collection open
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(detail.isFinishing());
    }

    /** The home feed's "more" on the chosen dishes: a paged list whose dishes open their page. */
    @Test
    public void chosenFoodList() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RecyclerListActivity.class)
                .putExtra("forWhich", "jingxuanmeishiList");
        RecyclerListActivity list = Screens.open(RecyclerListActivity.class, open).get();
        Screens.waitFor(list, "酸菜鱼");
        Screens.show(list, "chosen_food");
        // A large scroll reaches the bottom and loads the second page, bringing the count to 12.
        list.recycler.scrollBy(0, 100000);
        Screens.until(() -> list.adapter.getItemCount() == 12);
        list.recycler.scrollBy(0, 100000);
        Screens.until(() -> "没有更多数据啦~".equals(ShadowToast.getTextOfLatestToast()));

        // Scrolling back to the top brings the first dish's row on screen so it can be tapped.
        list.recycler.scrollToPosition(0);
        Screens.tap(list, "酸菜鱼");
        Intent page = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(WebViewClientActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("D001", page.getStringExtra("number"));
        // The dish page gets a user id extra along with the dish number.
        assertNotNull(page.getStringExtra("userId"));
    }

    /** The home feed's one-day meals: each page of the meal pager lists that meal's dishes. */
    @Test
    public void oneDayFoodPages() {
        // The controller is kept so the activity can be recreated later in the test.
        ActivityController<MainActivity> controller = Screens.open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainActivity main = controller.get();
        Map<String, String> dishes = firstDishes(main);
        List<TabHomeOneDayFoodFragemtn> pages = mealPages(main.getSupportFragmentManager());
        assertEquals(3, pages.size());
        assertTrue(pages.get(0).recyclerView.getAdapter().getItemCount() > 0);
        // Three different first dishes mean each meal page shows its own list.
        assertEquals(3, new HashSet<>(dishes.values()).size());
        Screens.show(main, "one_day_food");

        // recreated by the system, each page still shows its own meal
        assertEquals(dishes, firstDishes(controller.recreate().get()));
    }

    /** The first dish of each meal page, by the pager's tag of the page. */
    private static Map<String, String> firstDishes(MainActivity main) {
        Screens.until(() -> mealPages(main.getSupportFragmentManager()).size() == 3
                && mealPages(main.getSupportFragmentManager()).stream().allMatch(p -> p.recyclerView.getAdapter() != null));
        Map<String, String> out = new HashMap<>();
        for (TabHomeOneDayFoodFragemtn page : mealPages(main.getSupportFragmentManager())) {
            // Keyed by the fragment tag, which the pager assigns and recreation restores.
            out.put(page.getTag(), Screens.texts(Screens.row(page.recyclerView, 0)).toString());
        }
        return out;
    }

    /**
     * Searches the whole fragment tree, since the meal pages sit inside nested child managers.
     */
    private static List<TabHomeOneDayFoodFragemtn> mealPages(FragmentManager fm) {
        List<TabHomeOneDayFoodFragemtn> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof TabHomeOneDayFoodFragemtn) {
                out.add((TabHomeOneDayFoodFragemtn) f);
            } else if (f != null && f.isAdded()) {
                out.addAll(mealPages(f.getChildFragmentManager()));
            }
        }
        return out;
    }
}
