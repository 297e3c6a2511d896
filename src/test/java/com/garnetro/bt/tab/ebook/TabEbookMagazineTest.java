/*
 * Tests the main screen's second tab after launching through the splash: the looping banner with
 * its indicators, magazines grouped under year headings, and the e-book page that loads until an
 * empty page. openTab reaches the tab, and tab and page find its fragments in the support fragment
 * manager so the tests can read their views and recyclers. Started activities and toasts are
 * checked through Robolectric shadows.
 */
package com.garnetro.bt.tab.ebook;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnetro.bt.Launcher;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.origin.MagazineOriginDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The main screen's second tab: the banner, the magazines by year and the paged e-books. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TabEbookMagazineTest {

    @Before
    public void setUp() {
        Screens.backend();
    }

    /** From the launcher through the splash to the main screen, then a tap on the second tab. */
    static MainActivity openTab(String deviceId) {
        // The device id is separate per test, so each launch logs in as its own backend user.
        MainActivity main = Launcher.openMain(deviceId);
        Screens.tab(main, 1);
        // The condition holds once the tab's pager container is on screen, which means the tab's
        // view has been created.
        Screens.until(() -> tab(main).getView().findViewById(R.id.rl_pager_con).isShown());
        return main;
    }

    static TabEbookMagazineFragment tab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabEbookMagazineFragment) {
                return (TabEbookMagazineFragment) f;
            }
        }
        // Fails the test with a message instead of a NullPointerException when the tab is absent.
        throw new AssertionError("no e-magazine tab");
    }

    /**
     * Searches one level of child fragments under each top-level fragment, where the tab's pages
     * live; deeper fragments are not found.
     */
    static <T extends Fragment> T page(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c)) {
                    return cls.cast(c);
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void bannerAndMagazinesByYear() {
        MainActivity main = openTab("865000000000091");
        // Two banners loop, one indicator each.
        assertEquals(2, ((LinearLayout) tab(main).getView().findViewById(R.id.ll_point_con)).getChildCount());
        RecyclerView magazines = page(main, HomeEMagazineFragment.class).recycler;
        Screens.until(() -> Screens.texts(main).contains("味道 2024年2月刊"));
        List<String> texts = Screens.texts(main);
        // Each year heading comes before its own issues and after the previous year's, so 2024's
        // issues sit between the 2024 and 2023 headings.
        assertTrue(texts.toString(), texts.indexOf("2024") < texts.indexOf("味道 2024年1月刊")
                && texts.indexOf("味道 2024年2月刊") < texts.indexOf("2023") && texts.contains("烘焙志 2023年12月刊"));
        // An original issue opens its own detail.
        magazines.getChildAt(1).findViewById(R.id.rl_con_item_two).performClick();
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MagazineOriginDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("MZ2024-02", opened.getStringExtra("number"));
    }

    @Test
    public void ebooksArePagedUntilAnEmptyPage() {
        MainActivity main = openTab("865000000000092");
        ((ViewPager) tab(main).getView().findViewById(R.id.viewpager)).setCurrentItem(1, false);
        HomeEbookFragment books = page(main, HomeEbookFragment.class);
        // The first page holds three books.
        Screens.until(() -> books.recycler.getChildCount() == 3);
        assertTrue(Screens.texts(main).contains("四季汤羹"));
        // A pull at the list's end asks for page 2, which is empty: no more loading.
        Screens.pull(books.getView(), -400);
        Screens.until(() -> "没有更多数据啦~".equals(ShadowToast.getTextOfLatestToast()));
        // The empty second page leaves the three rows in place.
        assertEquals(3, books.recycler.getAdapter().getItemCount());
    }

    /** Tapping the e-books title makes it the large one and sets the magazines title back. */
    @Test
    public void tappingTheEbooksTitleSetsTheMagazinesTitleBack() {
        MainActivity main = openTab("865000000000093");
        TextView magazines = tab(main).tablayout.getTitleView(0);
        TextView books = tab(main).tablayout.getTitleView(1);
        // The magazines title starts selected, so its size is the selected size to compare
        // against.
        float selected = magazines.getTextSize();
        books.performClick();
        Screens.settle(0);
        // Text sizes are floats, so they are compared within 0.1.
        assertEquals(selected, books.getTextSize(), 0.1f);
        assertTrue(magazines.getTextSize() < selected);
    }
}
