/*
 * Tests the tips screens under Robolectric with native graphics, against the backend set up before
 * each test. The category screen leads through "更多" to a category's tip list and from a tip to its
 * video screen, whose videoUrl is set once the tip loads; the tests wait on that field before
 * acting. The tests also cover loading past a category's end, collecting that needs sign-in and
 * then toggles, a Weibo share keeping the cover image, and key handling when the "tomain" extra is
 * present.
 */
package com.garnetro.bt.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TipsTest {
    @Before
    public void backend() {
        Screens.backend();
    }

    /** The home feed's tips entry: categories, a category's list, one tip's video. */
    @Test
    public void categoriesListThenVideo() {
        TabHomeTipsActivity tips = Screens.open(TabHomeTipsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabHomeTipsActivity.class)).get();
        Screens.waitFor(tips, "刀工技巧");
        // Both categories must have loaded before "更多" is tapped; the list's title then shows it
        // opened "刀工技巧".
        Screens.waitFor(tips, "烘焙入门");
        Screens.show(tips, "tips");
        Screens.tap(tips, "更多");
        TipsListActivity list = (TipsListActivity) Screens.next(tips).get();
        Screens.waitFor(list, "切土豆丝");
        // The category's list holds eight tips.
        assertEquals(8, list.recycler.getAdapter().getItemCount());
        assertEquals("刀工技巧", ((android.widget.TextView) list.findViewById(R.id.tit)).getText().toString());
        Screens.show(list, "tips_list");

        Screens.tap(list, "切土豆丝");
        TipsVideoActivity video = (TipsVideoActivity) Screens.next(list).get();
        Screens.until(() -> video.videoUrl != null);
        assertTrue(video.videoUrl.endsWith("/files/extras/tip001.mp4"));
        // Tapping play shows the video layout and starts the player, as the next two checks
        // confirm.
        video.findViewById(R.id.play_icon).performClick();
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_layout).getVisibility());
        assertTrue(video.ijkVideoView.isPlaying());
        Screens.show(video, "tips_video");
    }

    /** A second page past the category's end says there is no more. */
    @Test
    public void pagePastTheEnd() {
        // Opened with a null Intent here, unlike the first test.
        TabHomeTipsActivity tips = Screens.open(TabHomeTipsActivity.class, null).get();
        Screens.waitFor(tips, "刀工技巧");
        Screens.tap(tips, "更多");
        TipsListActivity list = (TipsListActivity) Screens.next(tips).get();
        Screens.waitFor(list, "切土豆丝");
        // Calls the load-more listener directly with the list's layout; the next page is past this
        // category's end, so the no-more toast follows.
        list.refreshListener.onLoadMore(list.refreshLayout);
        Screens.until(() -> "没有更多内容啦~".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Collecting a tip asks for a sign-in first, then toggles. */
    @Test
    public void collectNeedsSignIn() throws Exception {
        // Opens the video screen straight on tip T009 through the tipsNumber extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TipsVideoActivity.class).putExtra("tipsNumber", "T009");
        TipsVideoActivity video = Screens.open(TipsVideoActivity.class, open).get();
        Screens.until(() -> video.videoUrl != null);
        video.findViewById(R.id.icon_coll).performClick();
        Screens.until(() -> Shadows.shadowOf(video).peekNextStartedActivity() != null);
        // As a guest, tapping collect starts the login screen.
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(video).getNextStartedActivity().getComponent().getClassName());

        Screens.signIn();
        video.findViewById(R.id.icon_coll).performClick();
        // Once signed in, the first tap collects and the second tap takes the collection back,
        // each with its own toast.
        Screens.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        video.findViewById(R.id.icon_coll).performClick();
        Screens.until(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A Weibo share carries the tip's cover, loaded off the main thread. */
    @Test
    public void weiboShareCarriesTheCover() {
        TipsVideoActivity video = Screens.open(TipsVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(), TipsVideoActivity.class).putExtra("tipsNumber", "T009")).get();
        Screens.until(() -> video.videoUrl != null);
        video.findViewById(R.id.icon_share).performClick();
        Screens.until(() -> Screens.dialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.share_sina).performClick();
        Screens.until(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
        // The share ends with the failure toast here, but a non-null shareImage shows the cover
        // was loaded before that.
        assertNotNull(video.shareImage);
    }

    /**
     * A volume key leaves the video screen open; back from a video the start page's ad opened
     * ("tomain") goes on to the main screen, as the title bar's back does.
     */
    @Test
    public void onlyBackLeavesAndGoesHomeWhenTheAdOpenedIt() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TipsVideoActivity.class).putExtra("tipsNumber", "T009");
        // The "tomain" extra marks a video the start page's ad opened.
        TipsVideoActivity video = Screens.open(TipsVideoActivity.class, open.putExtra("tomain", "tomain")).get();
        Screens.until(() -> video.videoUrl != null);
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // A volume key must leave the screen open.
        assertFalse(video.isFinishing());
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on a "tomain" video starts MainActivity.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }
}
