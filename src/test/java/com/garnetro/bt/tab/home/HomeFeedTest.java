/*
 * Opens the main screen on the home feed through Launcher.openMain and checks where its entries
 * lead. The first test finds, in every feed row, each visible view with a click listener, clicks
 * it and requires an Activity to start, collecting the started screens' simple names, then opens
 * the first recipe Intent it saw. The second follows the chosen-dishes row into web pages, read
 * back through WebViewClientActivityTest.loadedPage. The third changes a store row and pulls to
 * refresh.
 */
package com.garnetro.bt.tab.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garnetro.bt.Launcher;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.eBusiness.EbusinessAllDetailActivity;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.login.WebViewClientActivityTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home feed as the app opens on it: its entries and pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Collects depth first every view with a click listener; a view that isn't VISIBLE is skipped
     * with its whole subtree, and a clickable parent and its clickable children are both added.
     */
    private static void clickable(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.hasOnClickListeners()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickable(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void everyEntryOpensItsScreen() {
        MainActivity main = Launcher.openMain("865000000000061");
        Screens.tap(main, "全部商品");
        assertEquals(EbusinessAllDetailActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Screens.tap(main, "积分中心");
        assertEquals(IntegrationCenterActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        RecyclerView feed = main.findViewById(R.id.recycler);
        Set<String> opened = new TreeSet<>();
        Intent recipe = null;
        int entries = 0;
        for (int p = 0; p < feed.getAdapter().getItemCount(); p++) {
            // Each position is scrolled to and settled so its view holder is laid out before it is
            // searched.
            feed.scrollToPosition(p);
            Screens.settle(100);
            RecyclerView.ViewHolder row = feed.findViewHolderForAdapterPosition(p);
            List<View> views = new ArrayList<>();
            clickable(row.itemView, views);
            for (View v : views) {
                v.performClick();
                Screens.settle(50);
                // getNextStartedActivity removes the Intent it returns, so each click is checked
                // against only what it started.
                Intent next = Shadows.shadowOf(main).getNextStartedActivity();
                assertNotNull("row " + p + " entry " + Screens.texts(v) + " opens nothing", next);
                // Strips the package: a short class name such as .tab.home.ContentDetailActivity
                // becomes ContentDetailActivity.
                opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
                // Keeps only the first ContentDetailActivity Intent, which is reopened below.
                recipe = recipe == null && next.getComponent().getClassName().equals(ContentDetailActivity.class.getName())
                        ? next : recipe;
                entries++;
            }
        }
        // More than ten entries must have been found, so a feed that rendered few rows fails here.
        assertTrue(entries > 10);
        for (String screen : new String[]{"ContentDetailActivity", "VideoDetailActivity", "ArticalDetailActivity",
                "WebViewClientActivity", "RecyclerListActivity", "TabHomeTipsActivity", "DaySingnActivity"}) {
            assertTrue(screen + " in " + opened, opened.contains(screen));
        }
        ContentDetailActivity detail = Screens.open(ContentDetailActivity.class, recipe).get();
        Screens.settle(1000);
        // The recipe opened from the feed's own Intent must load its ingredients section.
        assertTrue(Screens.texts(detail).toString(), Screens.texts(detail).contains("用料"));
        main.findViewById(R.id.btn_search).performClick();
        assertEquals(MainSearchActivity.class.getName(),
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page that the screen opened last, as the stand-in serves the URL its web view loads. */
    private static String pageOpenedBy(Activity from) throws Exception {
        return WebViewClientActivityTest.loadedPage((WebViewClientActivity) Screens.next(from).get());
    }

    /** The chosen dishes, from the feed's row and from its "more" list, open the dish's page. */
    @Test
    public void chosenDishesOpenTheirPage() throws Exception {
        MainActivity main = Launcher.openMain("865000000000061");
        RecyclerView feed = main.findViewById(R.id.recycler);
        View subject = null;
        // Scans positions from 0 and stops at the first row whose texts include 精选美食.
        for (int p = 0; subject == null; p++) {
            feed.scrollToPosition(p);
            Screens.settle(100);
            View row = feed.findViewHolderForAdapterPosition(p).itemView;
            subject = Screens.texts(row).contains("精选美食") ? row : null;
        }
        Screens.tap(subject, "葱油拌面");
        String html = pageOpenedBy(main);
        // The page must carry the dish's title and description as the backend serves them.
        assertTrue(html, html.contains("<title>葱油拌面</title>") && html.contains("老上海风味的葱油拌面。"));
        Screens.tap(subject, "更多");
        Activity list = Screens.next(main).get();
        Screens.tap(list, "酸菜鱼");
        html = pageOpenedBy(list);
        // The dish picked from the more list loads the same kind of page, here with an image under
        // /files/extras/.
        assertTrue(html, html.contains("<title>酸菜鱼</title>") && html.contains("酸爽开胃") && html.contains("/files/extras/tips.png"));
    }

    @Test
    public void pullingDownReloadsTheFeed() {
        MainActivity main = Launcher.openMain("865000000000061");
        TabHomeFragment home = null;
        // Finds the home tab's fragment among those attached, so its pageNum can be read after the
        // refresh.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabHomeFragment) {
                home = (TabHomeFragment) f;
            }
        }
        View refresh = main.findViewById(R.id.refreshLayout);
        assertTrue(Screens.texts(main).contains("红烧肉"));
        JsonObject search = Screens.backend().store.find("start_sections", "section", "search");
        // Changes the search section's name in the store, so the refreshed feed can only show it
        // if the pull really reloaded.
        search.addProperty("name", "排骨");
        try {
            // A positive pull drags down to refresh, where the other tests pull -600 to ask for
            // more.
            Screens.pull(refresh, 600);
            assertTrue(Screens.texts(main).toString(), Screens.texts(main).contains("排骨"));
            // A refresh sets pageNum back to 1.
            assertEquals(1, home.pageNum);
        } finally {
            // Puts the old name back even when an assertion fails, so the store row is not left
            // changed.
            search.addProperty("name", "红烧肉");
        }
    }
}
