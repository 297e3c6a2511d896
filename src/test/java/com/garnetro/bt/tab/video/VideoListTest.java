/*
 * Robolectric tests of the video list in TabActivity and of TabVideoFragment, which pages the same
 * way. A backend is started before each test. Most tests then wait for the first page of 11 items,
 * page on to 13 and find no page beyond. Network and server switches in Screens cover the
 * no-network page with its reload button, and a load-more that fails and is retried. Taps are
 * checked through the Intent they start.
 */
package com.garnetro.bt.tab.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garnetro.bt.base.BaseActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.category.ArticalDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The video list: banner, paged list, the no-network page and its reload. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class VideoListTest {
    @Before
    public void backend() {
        // Tests that take the server down call backend again to bring it back before retrying.
        Screens.backend();
    }

    /** As the home feed's "see all" opens it. */
    private static TabActivity open() {
        return Screens.open(TabActivity.class, new Intent(RuntimeEnvironment.getApplication(), TabActivity.class)).get();
    }

    @Test
    public void bannerListAndAVideo() {
        TabActivity list = open();
        // Waits for the adapter to have bound its banner as well as to hold the first page of 11
        // items.
        Screens.until(() -> list.adapter.bannerView != null && list.adapter.getItemCount() == 11);
        Screens.waitFor(list, "戚风蛋糕");
        assertTrue(Screens.texts(list).contains("12:30"));
        Screens.show(list, "video_list");

        Screens.tap(list, "戚风蛋糕");
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), opened.getComponent().getClassName());
        // V2001 under chiefNumber is the extra VideoRecipeTest.open also passes to
        // VideoDetailActivity.
        assertEquals("V2001", opened.getStringExtra("chiefNumber"));
    }

    /** Load-more appends the second page; a page past the end says so and stops loading more. */
    @Test
    public void pagesToTheEnd() {
        TabActivity list = open();
        Screens.until(() -> list.adapter.getItemCount() == 11);
        list.refreshLayout.startLoadMore();
        Screens.until(() -> list.adapter.getItemCount() == 13);
        list.refreshLayout.startLoadMore();
        // The second load-more is past the last page: it shows the no-more toast and leaves 13
        // items.
        Screens.until(() -> "没有更多内容啦~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, list.adapter.getItemCount());

        // A refresh reloads the first page, so the appended page is dropped and the count returns
        // to 11.
        list.refreshLayout.startRefresh();
        Screens.until(() -> list.adapter.getItemCount() == 11);
    }

    /** A load-more whose connection drops ends its spinner; the next load-more asks for that page again. */
    @Test
    public void failedLoadMoreIsAskedAgain() {
        TabActivity list = open();
        Screens.until(() -> list.adapter.getItemCount() == 11);
        Screens.serverDown();
        list.refreshLayout.startLoadMore();
        // The pause lets the failed request finish before the server is restored; the retry then
        // still reaches 13, so the page was not skipped.
        Screens.settle(1500);
        Screens.backend();
        list.refreshLayout.startLoadMore();
        Screens.until(() -> list.adapter.getItemCount() == 13);
    }

    @Test
    public void offlineThenReload() {
        Screens.network(false);
        TabActivity list = open();
        // Opened offline, the screen shows the no-network page in place of the refresh layout;
        // reload while still offline only shows the meiwang toast.
        assertEquals(View.VISIBLE, list.noNetPage.getVisibility());
        assertEquals(View.GONE, list.refreshLayout.getVisibility());
        list.reload.performClick();
        assertEquals(ShadowToast.getTextOfLatestToast(), list.getString(R.string.meiwang));

        Screens.network(true);
        list.reload.performClick();
        // Once the network is back, reload hides the no-network page at once, before the list text
        // arrives.
        assertEquals(View.GONE, list.noNetPage.getVisibility());
        Screens.waitFor(list, "戚风蛋糕");
    }

    /** The banner's pages open what they promote: its second page, an article. */
    @Test
    public void bannerOpensItsArticle() {
        TabActivity list = open();
        Screens.until(() -> list.adapter.bannerView != null && list.adapter.getItemCount() == 11);
        ViewPager pages = (ViewPager) list.adapter.bannerView.getChildAt(0);
        Screens.until(() -> pages.getAdapter().getCount() == 2 && pages.getChildCount() == 2);
        // After 3000 ms the banner is expected on page 1 without any swipe; with two pages both
        // children are attached, and child 1 promotes article R005.
        Screens.later(3000);
        assertEquals(1, pages.getCurrentItem());
        pages.getChildAt(1).performClick();
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticalDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("R005", opened.getStringExtra("directoryNumber"));
    }

    /** The video tab's fragment lists the same way, a failed load-more included, and its message icon opens the messages. */
    @Test
    public void fragmentListsAndOpensMessages() {
        BaseActivity host = Screens.open(BaseActivity.class, null).get();
        TabVideoFragment tab = new TabVideoFragment();
        // commitNow adds the fragment synchronously, so its adapter exists before the wait starts
        // polling it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Screens.until(() -> tab.adapter.getItemCount() == 11);
        Screens.serverDown();
        tab.refreshLayout.startLoadMore();
        Screens.settle(1500);
        Screens.backend();
        tab.refreshLayout.startLoadMore();
        Screens.until(() -> tab.adapter.getItemCount() == 13);
        tab.icon_message.performClick();
        assertEquals("com.garnetro.bt.tab.home.MainMessageListActivity",
                Shadows.shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertFalse(tab.isHidden());
    }
}
