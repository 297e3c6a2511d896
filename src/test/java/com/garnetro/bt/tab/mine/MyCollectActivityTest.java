/*
 * Covers the favourites screen and the menu screens that open from it. These are the menu list,
 * the recipes inside one menu and the screen that renames or deletes a menu. Tests reach the list
 * either through open, from the mine tab, or by starting a screen directly with the menuId,
 * menuName and menuIntro extras. The backend's store is both seeded and checked. Some tests post
 * to the collection endpoints after their checks, or seed rows before opening. The 4 tabs are 菜单,
 * 合集, Tips and 文章. Items on the tips and article lists come in pages of 10.
 */
package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garnetro.bt.App;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {

    /**
     * Signs in, taps the favourites row on the mine tab and returns the screen that tap started,
     * after a 300ms settle.
     */
    static MyCollectActivity open(String phone, String password) throws Exception {
        Screens.signIn(phone, password);
        MainActivity main = TabMineFragmentTest.openMineTab();
        MineSession.click(main, R.id.wodeshoucang);
        MyCollectActivity a = (MyCollectActivity) Screens.next(main).get();
        Screens.settle(300);
        return a;
    }

    /**
     * The index counts the pager's child views, not the adapter's pages. The tips test relies on
     * the tips list being child 2.
     */
    static View page(MyCollectActivity a, int index) {
        return ((android.support.v4.view.ViewPager) a.findViewById(R.id.pager)).getChildAt(index);
    }

    @Test
    public void theMenusTabListsTheMenusAndOpensOne() throws Exception {
        MyCollectActivity a = open(Screens.PHONE, Screens.PASSWORD);
        RecyclerView menus = a.findViewById(R.id.recycler);
        // User 1 has two menus. The test waits for the adapter count and for laid-out rows,
        // because it reads rows by position.
        Screens.until(() -> menus.getAdapter().getItemCount() == 2 && menus.getChildCount() > 0);
        Screens.show(a, "mine-collect");
        assertTrue(Screens.texts(a).containsAll(java.util.Arrays.asList("菜单", "合集", "Tips", "文章", "我的收藏", "2道菜谱")));
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position 1 is scrolled into view first.
        menus.scrollToPosition(1);
        Screens.settle(100);
        assertEquals("3道菜谱", Screens.text(menus.findViewHolderForAdapterPosition(1).itemView, R.id.text_intro));
        menus.findViewHolderForAdapterPosition(1).itemView.performClick();
        MyCookCollectListActivity list = (MyCookCollectListActivity) Screens.next(a).get();
        RecyclerView items = list.findViewById(R.id.recycler);
        Screens.until(() -> items.getAdapter().getItemCount() == 3);
        // The opened menu screen shows the tapped menu's name and intro above its three recipes.
        assertEquals("周末大餐", Screens.text(list, R.id.text_name));
        assertEquals("招待朋友的拿手菜", Screens.text(list, R.id.text_intro));
    }

    @Test
    public void swipingARecipeOutOfAMenuDeletesIt() throws Exception {
        Screens.signIn(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        Intent intent = new Intent(App.getInstance(), MyCookCollectListActivity.class)
                .putExtra("menuId", "3").putExtra("menuName", "快手菜").putExtra("menuIntro", "十分钟上桌");
        MyCookCollectListActivity list = Screens.open(MyCookCollectListActivity.class, intent).get();
        RecyclerView items = list.findViewById(R.id.recycler);
        Screens.until(() -> items.getAdapter().getItemCount() == 1 && items.getChildCount() == 1);
        // Swipes row 0 open and taps its 删除 action. Menu 3 holds one recipe, so both the list and
        // the backend end up empty.
        Screens.swipeMenu(items, 0, "删除");
        Screens.until(() -> "删除成功".equals(MineSession.toast()));
        assertEquals(0, items.getAdapter().getItemCount());
        assertEquals(0, Screens.backend().store.where("directory_menu_items", "menuId", "3").size());
        // Posts R008 into menu 3 after the checks, so the menu holds an item again.
        Screens.post("app/api/v1/directory/menu/collection", "directoryNumber", "R008", "userDirectoryCollectionMenuId", "3");
    }

    @Test
    public void aMenuIsRenamedOnlyWithATitleAndCanBeDeleted() throws Exception {
        Screens.signIn(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        // Seeds menu 9 for user 2 directly in the store, so the edit screen has a record to rename
        // and delete.
        Screens.backend().store.add("directory_menus", backend.Json.obj("menuId", 9, "userId", 2, "menuName", "快手菜", "menuIntro", ""));
        Intent intent = new Intent(App.getInstance(), MyCookCollectMenuEditActivity.class)
                .putExtra("menuId", "9").putExtra("menuName", "快手菜").putExtra("menuIntro", "");
        MyCookCollectMenuEditActivity a = Screens.open(MyCookCollectMenuEditActivity.class, intent).get();
        assertEquals("快手菜", Screens.text(a, R.id.input_title));
        ((EditText) a.findViewById(R.id.input_title)).setText("  ");
        MineSession.click(a, R.id.btn_save);
        assertEquals("标题不能为空", MineSession.toast());
        ((EditText) a.findViewById(R.id.input_title)).setText("早餐");
        Screens.settle(50);
        MineSession.click(a, R.id.btn_save);
        Screens.until(() -> "早餐".equals(Screens.backend().store.find("directory_menus", "menuId", "9").get("menuName").getAsString()));
        Screens.settle(50);
        MineSession.click(a, R.id.btn_delete);
        // In this delete dialog the negative button is the one that deletes: the menu's row is
        // gone afterwards.
        Screens.answer(android.content.DialogInterface.BUTTON_NEGATIVE);
        Screens.until(() -> Screens.backend().store.find("directory_menus", "menuId", "9") == null);
    }

    @Test
    public void savingAnEditedMenuBringsItsListBack() throws Exception {
        Screens.signIn(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        Intent intent = new Intent(App.getInstance(), MyCookCollectListActivity.class)
                .putExtra("menuId", "3").putExtra("menuName", "快手菜").putExtra("menuIntro", "十分钟上桌");
        ActivityController<MyCookCollectListActivity> list = Screens.open(MyCookCollectListActivity.class, intent);
        Screens.until(() -> ((RecyclerView) list.get().findViewById(R.id.recycler)).getAdapter().getItemCount() == 1);
        MineSession.click(list.get(), R.id.icon_edit);
        // The list is paused before the edit screen is taken, as Android pauses the caller when
        // another screen starts.
        MyCookCollectMenuEditActivity edit = (MyCookCollectMenuEditActivity) Screens.next(list.pause().get()).get();
        ((EditText) edit.findViewById(R.id.input_title)).setText("午饭快手菜");
        MineSession.click(edit, R.id.btn_save);
        Screens.until(() -> "保存成功".equals(MineSession.toast()));
        // Saving returns to the list after a delay; Screens.later(1000) lets it start the list
        // again before its intent is read.
        Screens.later(1000);
        Intent back = Shadows.shadowOf(edit).getNextStartedActivity();
        // as Android starts it: the list already open comes back when its launch mode says so, else a new one
        int mode = edit.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode;
        // LAUNCH_SINGLE_TASK is 2 and LAUNCH_SINGLE_INSTANCE is 3, so either of these reuses the
        // open list through newIntent. Standard (0) and singleTop (1) get a new instance.
        MyCookCollectListActivity shown = mode >= ActivityInfo.LAUNCH_SINGLE_TASK
                ? list.newIntent(back).resume().get() : Screens.open(MyCookCollectListActivity.class, back).get();
        Screens.until(() -> ((RecyclerView) shown.findViewById(R.id.recycler)).getAdapter().getItemCount() == 1);
        // The reopened list shows the renamed title, so the list reads the new name after the
        // save.
        assertEquals("午饭快手菜", Screens.text(shown, R.id.text_name));
    }

    @Test
    public void theOtherTabsShowWhatTheUserCollected() throws Exception {
        // Signs in before the posts, which need a session. open signs in again as the same user
        // before loading the screen.
        Screens.signIn();
        Screens.post("app/api/v1/tips/collection", "tipsNumber", "T001");
        Screens.post("app/api/v1/directory/failarmy/collection", "failarmyNumber", "P001");
        MyCollectActivity a = open(Screens.PHONE, Screens.PASSWORD);
        // Waits until texts from all the non-menu tabs show, including the tip and collection
        // posted just above.
        Screens.until(() -> Screens.texts(a).containsAll(java.util.Arrays.asList("切土豆丝", "冬日暖汤合集", "冬季养生汤的做法", "如何挑选新鲜的鱼")));
        Screens.post("app/api/v1/tips/collection", "tipsNumber", "T001");
        Screens.post("app/api/v1/directory/failarmy/collection", "failarmyNumber", "P001");
    }

    @Test
    public void aSecondPageOfTipsFollowsTheFirst() throws Exception {
        for (int i = 1; i <= 11; i++) {
            // Seeds 11 tips, T001 to T011: %03d pads each number, so 7 becomes T007.
            Screens.backend().store.add("extras_tip_collections", backend.Json.obj("userId", 1, "tipsNumber", String.format("T%03d", i)));
        }
        MyCollectActivity a = open(Screens.PHONE, Screens.PASSWORD);
        RecyclerView tips = page(a, 2).findViewById(R.id.recycler);
        // The first page stops at 10 of the 11 tips; loading more brings the 11th.
        Screens.until(() -> tips.getAdapter().getItemCount() == 10);
        ((TwinklingRefreshLayout) tips.getParent()).startLoadMore();
        Screens.until(() -> tips.getAdapter().getItemCount() == 11);
    }

    @Test
    public void swipingAnArticleOutUncollectsIt() throws Exception {
        MyCollectActivity a = open(Screens.PHONE, Screens.PASSWORD);
        RecyclerView articles = a.findViewById(R.id.recycler_view);
        // User 1 starts with two collected articles.
        Screens.until(() -> articles.getAdapter().getItemCount() == 2 && articles.getChildCount() == 2);
        Screens.swipeMenu(articles, 0, "删除收藏");
        Screens.until(() -> articles.getAdapter().getItemCount() == 1);
        // The swipe removed one of user 1's two article rows in the backend as well as on screen.
        assertEquals(1, Screens.backend().store.where("article_collections", "userId", "1").size());
        // Posts R005 to the article collection endpoint after the checks.
        Screens.post("app/api/v1/directory/collection", "directoryNumber", "R005");
    }

    @Test
    public void anArticleOnTheSecondPageOpensItself() throws Exception {
        // These nine articles plus the user's two make 11. The first page shows 10, and the second
        // page brings the 11th.
        for (String number : new String[]{"R001", "R002", "R003", "R004", "R006", "R007", "R008", "R010", "R011"}) {
            Screens.backend().store.add("article_collections", backend.Json.obj("userId", 1, "number", number));
        }
        MyCollectActivity a = open(Screens.PHONE, Screens.PASSWORD);
        RecyclerView articles = a.findViewById(R.id.recycler_view);
        Screens.until(() -> articles.getAdapter().getItemCount() == 10);
        ((TwinklingRefreshLayout) articles.getParent()).startLoadMore();
        Screens.until(() -> articles.getAdapter().getItemCount() == 11);
        articles.scrollToPosition(10);
        Screens.settle(100);
        articles.findViewHolderForAdapterPosition(10).itemView.performClick();
        // Position 10 is the 11th article. Tapping it starts a screen with directoryNumber R011.
        assertEquals("R011", Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("directoryNumber"));
    }
}
