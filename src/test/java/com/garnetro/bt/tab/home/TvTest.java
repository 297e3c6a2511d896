/*
 * Robolectric tests of the cooking-video screen, covering playback and paging, the comment panel's
 * sign-in, posting and network-failure paths, reopening an empty comment panel, and collecting a
 * video into a new menu. The tv helper opens the screen with mobile-network playback turned off,
 * waits for the first video and confirms the dialog that then appears, so every test starts with
 * playback allowed. The setup only reaches the backend, so tests that need a session sign in
 * themselves.
 */
package com.garnetro.bt.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.login.LoginActivity;
import com.garnetro.bt.tab.mine.MyCookCollectListActivity;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.util.PlayerConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TvTest {
    @Before
    public void backend() {
        Screens.backend();
    }

    /** Opens the TV; on mobile data the first video waits for the person to allow it. */
    private static BeiTaiTvActivity tv() {
        // Clearing this static flag makes the player ask before playing on mobile data. Because
        // the flag is global, it is set again on every open.
        PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = false;
        BeiTaiTvActivity tv = Screens.open(BeiTaiTvActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BeiTaiTvActivity.class)).get();
        Screens.waitFor(tv, "红烧肉");
        // The allow-playback dialog must appear and be confirmed before any video plays.
        Screens.until(() -> Screens.dialog() != null);
        Screens.tapInDialog("确定");
        return tv;
    }

    /** The first video plays; paging down to the last one asks for the next page. */
    @Test
    public void videosPlayAndPage() {
        BeiTaiTvActivity tv = tv();
        // The first page holds 5 videos.
        Screens.until(() -> tv.videoAdapter.getDataList().size() == 5);
        // The row laid out for position 0 holds the first video's player, which must be playing
        // once playback was allowed.
        IjkVideoView first = tv.recycler.getLayoutManager().findViewByPosition(0).findViewById(R.id.ijkplayer);
        assertTrue(first.isPlaying());
        Screens.show(tv, "tv");
        tv.recycler.smoothScrollToPosition(4);
        // Scrolling to the last of the 5 videos loads the next page, which brings the list to 7.
        Screens.until(() -> tv.videoAdapter.getDataList().size() == 7);
    }

    /**
     * The comment panel: writing needs a sign-in; a posted comment tops the list and the count; one
     * that fails on the network says so.
     */
    @Test
    public void commentPanel() throws Exception {
        BeiTaiTvActivity tv = tv();
        tv.findViewById(R.id.btn_message).performClick();
        // The panel opens showing a count of 0 comments.
        Screens.waitFor(tv, "全部0条留言");
        EditText input = tv.keyboardLayout.getInputEditText();
        input.setText("看饿了");
        tv.keyboardLayout.sendButton.performClick();
        // While signed out, sending starts the login screen instead of posting. peek only checks
        // that an intent exists, and the next line takes it.
        Screens.until(() -> Shadows.shadowOf(tv).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(tv).getNextStartedActivity().getComponent().getClassName());

        // After signing in, the same text is sent again. The count goes from 0 to 1 and the
        // comment appears.
        Screens.signIn();
        input.setText("看饿了");
        tv.keyboardLayout.sendButton.performClick();
        Screens.waitFor(tv, "全部1条留言");
        Screens.waitFor(tv, "看饿了");
        Screens.show(tv, "tv_comments");
        // With the server down, a further send must end in the no-network toast.
        Screens.serverDown();
        input.setText("还想看");
        tv.keyboardLayout.sendButton.performClick();
        Screens.until(() -> "没有网络，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A video without comments: the closed panel opens again on the next tap. */
    @Test
    public void emptyCommentPanelOpensAgain() {
        BeiTaiTvActivity tv = tv();
        tv.findViewById(R.id.btn_message).performClick();
        Screens.waitFor(tv, "全部0条留言");
        // The panel is clickable only while it is open, so clickability shows whether it is open
        // or closed.
        Screens.until(tv.rl_con_animation::isClickable);
        tv.rl_con_animation.findViewById(R.id.icon_close).performClick();
        // Closing takes effect at once. The second tap on the message button must then make the
        // panel clickable again.
        assertFalse(tv.rl_con_animation.isClickable());
        tv.findViewById(R.id.btn_message).performClick();
        Screens.until(tv.rl_con_animation::isClickable);
    }

    /** Collecting into a menu: with no menu yet, a new one is made with its title; it lists the video. */
    @Test
    public void collectIntoNewMenu() throws Exception {
        // A different account signs in, one with no menu yet, so the collect dialog leads to
        // creating a menu.
        Screens.signIn("13800000002", "pass22");
        BeiTaiTvActivity tv = tv();
        tv.findViewById(R.id.btn_star).performClick();
        Screens.until(() -> Screens.dialog() != null);
        Dialog menus = ShadowDialog.getLatestDialog();
        Screens.tap(menus.getWindow().getDecorView(), "创建新菜单");
        Dialog create = ShadowDialog.getLatestDialog();
        // Creating a menu opens a second dialog, separate from the menu list and still showing.
        assertTrue(create != menus && create.isShowing());
        // The title field sits inside the first child of cheap_car_con.
        EditText title = (EditText) ((android.view.ViewGroup) create.findViewById(R.id.cheap_car_con)).getChildAt(0).findViewById(R.id.edit);
        title.setText("周末菜");
        create.findViewById(R.id.btn_text_2).performClick();
        Screens.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The create dialog closes once the collection is saved.
        assertFalse(create.isShowing());
        // The new menu's id is read from the backend store and used to open that menu's list,
        // which must show the collected video.
        String menuId = Screens.backend().store.find("directory_menus", "menuName", "周末菜").get("menuId").getAsString();
        Screens.waitFor(Screens.open(MyCookCollectListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyCookCollectListActivity.class).putExtra("menuId", menuId)).get(), "红烧肉");
    }
}
