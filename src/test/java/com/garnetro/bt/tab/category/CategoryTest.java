/*
 * Tests the category tab by hosting TabCategoryFragment in a bare BaseActivity: the recipe page
 * shows first, the article page is added on its first tap, and the tab switches between the two by
 * hiding one. Taps on category cells are checked through the intents the host starts, and one test
 * then opens the started search to check its results. Both pages show a no-network view with a
 * reload button that recovers once the network returns.
 */
package com.garnetro.bt.tab.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.tab.home.MainSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The category tab as TabCategoryFragment holds its two pages: recipe categories and article categories. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
public class CategoryTest {
    /**
     * Set by openTab; tests search its views and read the intents it starts.
     */
    private BaseActivity host;

    @Before
    public void backend() {
        Screens.backend();
    }

    /** The tab in a screen of the app's own base class, as the main screen holds its tabs. */
    private TabCategoryFragment openTab() {
        host = Screens.open(BaseActivity.class, null).get();
        TabCategoryFragment tab = new TabCategoryFragment();
        // commitNow adds the fragment synchronously, so its views exist as soon as openTab
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** Sections of recipe categories, each a grid of second-level categories that opens their recipes. */
    @Test
    public void recipeCategoriesOpenTheirRecipes() {
        openTab();
        Screens.waitFor(host, "川菜");
        assertTrue(Screens.texts(host).containsAll(java.util.Arrays.asList("家常菜系", "烘焙甜点", "视频教程", "蛋糕")));
        Screens.show(host, "category_recipes");
        Screens.tap(host, "川菜");
        Intent search = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MainSearchActivity.class.getName(), search.getComponent().getClassName());
        // The recipe category number is passed as a string, 12 for this cell, with showWhich 1
        // choosing what the search screen shows.
        assertEquals("12", search.getStringExtra("number"));
        assertEquals(1, search.getIntExtra("showWhich", -1));

        // a cell without a type or number opens nothing
        Screens.tap(host, "敬请期待");
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());

        // The search is opened with the exact intent the tap produced, so the results match what
        // the user would see.
        MainSearchActivity found = Screens.open(MainSearchActivity.class, search).get();
        Screens.settle(1200);
        assertTrue(Screens.texts(found).containsAll(java.util.Arrays.asList("麻婆豆腐", "宫保鸡丁", "干煸四季豆")));
        // A dish from another category must not appear among this category's results.
        assertFalse(Screens.texts(found).contains("红烧肉"));
    }

    /** The article page is added on its first tap; its categories open their article lists. */
    @Test
    public void articleCategoriesOpenTheirLists() {
        TabCategoryFragment tab = openTab();
        Screens.waitFor(host, "川菜");
        // The first tap on the articles title adds the article page and hides the recipe page.
        tab.tit_wenzhang.performClick();
        Screens.waitFor(host, "饮食养生");
        assertTrue(tab.vegetablesFragment.isHidden());
        Screens.show(host, "category_articles");
        Screens.tap(host, "饮食养生");
        Intent list = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(CategoryArticalListActivity.class.getName(), list.getComponent().getClassName());
        // Unlike recipe categories, the article category number is an int extra, 1 here.
        assertEquals(1, list.getIntExtra("number", -1));

        tab.tit_caipu.performClick();
        Screens.settle(100);
        // Switching back hides the article page and shows the recipe page again without reloading
        // it.
        assertTrue(tab.articalFragment.isHidden());
        assertTrue(Screens.shows(host, "川菜"));
    }

    @Test
    public void offlinePagesReloadOnceOnline() {
        Screens.network(false);
        TabCategoryFragment tab = openTab();
        View recipesOffline = tab.vegetablesFragment.noNetPage;
        assertEquals(View.VISIBLE, recipesOffline.getVisibility());
        tab.vegetablesFragment.reload.performClick();
        // A reload while still offline only shows the no-network toast and keeps the offline view.
        assertEquals(host.getString(R.string.meiwang), ShadowToast.getTextOfLatestToast());
        Screens.network(true);
        tab.vegetablesFragment.reload.performClick();
        Screens.waitFor(host, "川菜");
        // Once the reload succeeds the offline view is gone, not just invisible.
        assertEquals(View.GONE, recipesOffline.getVisibility());

        Screens.network(false);
        tab.tit_wenzhang.performClick();
        Screens.settle(100);
        // The article page, first added while offline, shows its own no-network view.
        assertEquals(View.VISIBLE, tab.articalFragment.noNetPage.getVisibility());
        Screens.network(true);
        tab.articalFragment.reload.performClick();
        Screens.waitFor(host, "饮食养生");
    }
}
