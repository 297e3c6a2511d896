/*
 * Tests search as the home feed's search button opens it. Words are submitted through the edit
 * field's send action, and results are read from the three fragment pages of search_pager:
 * combined, most collected and most viewed. The helpers read each page's adapter items, so order
 * checks use the loaded data and not only the rows on screen. The tests cover the three orders and
 * opening a result, history that outlives the screen until cleared, a blank and a hitless search,
 * a new search after loading more pages, and the chefs list with its follow button.
 */
package com.garnetro.bt.tab.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garnetro.bt.Launcher;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.bean.MainSearchBaforeBaen;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search, as the home feed's search bar opens it. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static MainSearchActivity openSearch(MainActivity main) {
        main.findViewById(R.id.btn_search).performClick();
        MainSearchActivity search = (MainSearchActivity) Screens.next(main).get();
        // Leaves time for the hot-search and history panel to load.
        Screens.settle(800);
        return search;
    }

    private static void submit(MainSearchActivity search, String words) {
        EditText edit = search.findViewById(R.id.search);
        edit.setText(words);
        // The send editor action, not a button, starts the search; the settle after it lets
        // results load.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Screens.settle(1200);
    }

    /** The rows of the result page at index (综合, 收藏最多, 浏览最多). */
    private static RecyclerView page(MainSearchActivity search, int index) {
        return pagerPage((ViewPager) search.findViewById(R.id.search_pager), index).findViewById(R.id.recycler);
    }

    private static View pagerPage(ViewPager pager, int index) {
        // The view comes from the fragment that getItem returns, so the pager must already have
        // created that page.
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The page's results go from the most collected (or viewed) down. */
    private static void assertDescending(RecyclerView list, boolean collections) {
        // Starting at MAX_VALUE lets the first item pass; using <= allows equal counts, so ties
        // keep any order.
        int last = Integer.MAX_VALUE;
        for (MainSearchBaforeBaen.SearchBeaore item : ((SearchResultAdapter) list.getAdapter()).items) {
            int count = collections ? item.getCollectionCount() : item.getViewCount();
            assertTrue(item.getName() + " " + count + " after " + last, count <= last);
            last = count;
        }
    }

    /** The names of the results a page holds, in its order. */
    private static String names(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (MainSearchBaforeBaen.SearchBeaore item : ((SearchResultAdapter) list.getAdapter()).items) {
            out.add(item.getName());
        }
        // List.toString gives "[a, b, ...]", so the startsWith checks below match the first names
        // in page order.
        return out.toString();
    }

    @Test
    public void findsRecipesInThreeOrdersAndOpensOne() {
        MainSearchActivity search = openSearch(Launcher.openMain("865000000000061"));
        List<String> hot = Screens.texts(search);
        assertTrue(hot.toString(), hot.contains("热门搜索") && hot.contains("红烧肉") && hot.contains("排骨"));

        submit(search, "肉");
        RecyclerView all = page(search, 0);
        assertTrue(names(all).startsWith("[红烧肉, 鱼香肉丝, "));
        assertTrue(Screens.texts(search).contains("王师傅"));

        // Tapping this tab loads the most-collected page at index 1.
        search.findViewById(R.id.shoucang).performClick();
        Screens.settle(1200);
        assertTrue(names(page(search, 1)).startsWith("[红烧肉, 红烧排骨, "));
        assertDescending(page(search, 1), true);
        search.findViewById(R.id.liulan).performClick();
        Screens.settle(1200);
        assertTrue(names(page(search, 2)).startsWith("[红烧排骨, 宫保鸡丁, "));
        assertDescending(page(search, 2), false);
        // Equal text lengths of the two name lists suggest the viewed page holds the combined
        // results in another order.
        assertEquals(names(all).length(), names(page(search, 2)).length());

        // Switching back to the combined tab first means its first row is attached and can take
        // the click.
        search.findViewById(R.id.zonghe).performClick();
        Screens.settle(300);
        all.getChildAt(0).performClick();
        Intent opened = Shadows.shadowOf(search).peekNextStartedActivity();
        // The first combined result opens recipe R013, whose detail then lists "五花肉".
        assertEquals("R013", opened.getStringExtra("directoryNumber"));
        Activity detail = Screens.next(search).get();
        Screens.settle(1200);
        assertTrue(detail instanceof ContentDetailActivity);
        assertTrue(Screens.texts(detail).contains("五花肉"));
    }

    @Test
    public void keepsTheHistoryUntilItIsCleared() {
        MainActivity main = Launcher.openMain("865000000000061");
        MainSearchActivity search = openSearch(main);
        submit(search, "茄子");
        // The screen is finished and opened again, so the history shown next comes from what was
        // kept, not from this instance.
        search.finish();

        search = openSearch(main);
        List<String> texts = Screens.texts(search);
        assertTrue(texts.toString(), texts.contains("搜索历史") && texts.contains("茄子"));
        search.findViewById(R.id.flow_qingkong).performClick();
        // Confirms the clear-history dialog with its positive button.
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        Screens.settle(100);
        assertFalse(Screens.texts(search).contains("搜索历史"));
        search.finish();
        // A third opening still shows no "茄子", so the clear was kept.
        assertFalse(Screens.texts(openSearch(main)).contains("茄子"));
    }

    @Test
    public void refusesAnEmptySearchAndSaysWhenNothingIsFound() {
        MainSearchActivity search = openSearch(Launcher.openMain("865000000000061"));
        // Spaces only count as empty input: a toast appears and the searchpager panel stays
        // visible.
        submit(search, "   ");
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(search.findViewById(R.id.searchpager).getVisibility() == View.VISIBLE);

        submit(search, "火锅");
        // A search with no hits shows the first page's nullPa empty view.
        assertEquals(View.VISIBLE, pagerPage((ViewPager) search.findViewById(R.id.search_pager), 0)
                .findViewById(R.id.nullPa).getVisibility());
    }

    @Test
    public void startsAnotherSearchOnItsFirstPage() {
        MainSearchActivity search = openSearch(Launcher.openMain("865000000000061"));
        ViewPager pager = search.findViewById(R.id.search_pager);
        submit(search, "肉");
        ((TwinklingRefreshLayout) pagerPage(pager, 0).findViewById(R.id.refresh_)).startLoadMore();
        Screens.settle(1200);
        search.findViewById(R.id.shoucang).performClick();
        Screens.settle(1200);
        ((TwinklingRefreshLayout) pagerPage(pager, 1).findViewById(R.id.refresh)).startLoadMore();
        Screens.settle(1200);

        submit(search, "火锅");
        // The new hitless search shows the first page's empty view despite the earlier load-more.
        assertEquals(View.VISIBLE, pagerPage(pager, 0).findViewById(R.id.nullPa).getVisibility());
        search.findViewById(R.id.shoucang).performClick();
        Screens.settle(1200);
        // The collected page uses nullPage as its empty view id, unlike nullPa on the first page.
        assertEquals(View.VISIBLE, pagerPage(pager, 1).findViewById(R.id.nullPage).getVisibility());
    }

    @Test
    public void listsTheChefsOfTheWordsAndFollowsOne() throws Exception {
        MainActivity main = Launcher.openMain("865000000000061");
        Screens.signIn("13800000002", "pass22");
        MainSearchActivity search = openSearch(main);
        submit(search, "菜");
        // "菜" matches chefs, so the more-chefs button shows.
        assertEquals(View.VISIBLE, search.findViewById(R.id.btnMore).getVisibility());
        search.findViewById(R.id.btnMore).performClick();
        Activity chefs = Screens.next(search).get();
        Screens.settle(1200);
        RecyclerView list = chefs.findViewById(R.id.recycler);
        // Six chefs are listed for this word.
        assertEquals(6, list.getAdapter().getItemCount());
        TextView follow = list.getChildAt(0).findViewById(R.id.one_item_attention);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        Screens.settle(800);
        assertEquals("已关注", follow.getText().toString());
        // A next page binds the rows again, from the list's follow status.
        list.getAdapter().notifyDataSetChanged();
        Screens.settle(200);
        assertEquals("已关注", Screens.text(list.getChildAt(0), R.id.one_item_attention));
    }
}
