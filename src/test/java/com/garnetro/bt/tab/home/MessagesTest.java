/*
 * Drives the message centre that the main screen's toolbar message icon opens, with MainActivity
 * started through Launcher for a fixed device id. openMessages opens the centre and openHeader
 * clicks one of its header rows to reach a sub-page, settling after each so lists have loaded.
 * Signed in, the tests check the latest messages, replying to and reporting a comment on the
 * replies page, the likes page opening the liked recipe, a reply that fails with the server down,
 * and a notice opening its recipe. As a guest, only the headings show.
 */
package com.garnetro.bt.tab.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garnetro.bt.Launcher;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The message centre, as the feed's message icon opens it, with its replies and likes pages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private static MainMessageListActivity openMessages(MainActivity main) {
        main.findViewById(R.id.toolbar_message).performClick();
        MainMessageListActivity messages = (MainMessageListActivity) Screens.next(main).get();
        // Gives the centre time to load its rows before callers read them.
        Screens.settle(1000);
        return messages;
    }

    /**
     * Row is the header's position in the centre's list: the tests use 1 for replies and 2 for
     * likes.
     */
    private static Activity openHeader(MainMessageListActivity messages, int row) {
        ((RecyclerView) messages.findViewById(R.id.recycler)).getChildAt(row).performClick();
        Activity page = Screens.next(messages).get();
        Screens.settle(1000);
        return page;
    }

    @Test
    public void showsTheLatestAndAnswersRepliesAndOpensLikes() throws Exception {
        MainActivity main = Launcher.openMain("865000000000061");
        // Signing in after the main screen opens but before the centre opens lets the centre load
        // this user's messages.
        Screens.signIn();
        MainMessageListActivity messages = openMessages(main);
        String texts = Screens.texts(messages).toString();
        assertTrue(texts, texts.contains("你关注的王师傅发布了新菜谱") && texts.contains("同意，糖能提鲜。")
                && texts.contains("赞了你的评论"));

        Activity replies = openHeader(messages, 1);
        RecyclerView list = replies.findViewById(R.id.recycler);
        // Counted before replying, so the check below proves the reply adds exactly one row.
        int rows = list.getAdapter().getItemCount();
        assertTrue(Screens.texts(replies).toString().contains("同意，糖能提鲜。"));
        list.getChildAt(0).performClick();
        // Tapping a comment opens a dialog; its reply entry hands input to the kv_bar keyboard
        // layout.
        Screens.dialog().findViewById(R.id.huifu).performClick();
        ChatKeyboardLayout keyboard = replies.findViewById(R.id.kv_bar);
        keyboard.getInputEditText().setText("谢谢你的建议");
        keyboard.sendButton.performClick();
        Screens.settle(800);
        // The reply is added to the list and also saved in the backend's home_comments table.
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        assertTrue(Screens.backend().store.find("home_comments", "content", "谢谢你的建议") != null);

        list.getChildAt(1).performClick();
        // Screens.dialog() is read again after each click, so the second call reaches the dialog
        // the report entry opened.
        Screens.dialog().findViewById(R.id.jubao).performClick();
        Screens.dialog().findViewById(R.id.eyi).performClick();
        Screens.settle(800);
        assertEquals("感谢您的举报", ShadowToast.getTextOfLatestToast());

        Activity likes = openHeader(messages, 2);
        List<String> liked = Screens.texts(likes);
        assertTrue(liked.toString(), liked.contains("周末大厨") && liked.contains("路人甲"));
        ((RecyclerView) likes.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // getNextStartedActivity takes the intent off the queue; only its target and recipe number
        // are checked.
        Intent recipe = Shadows.shadowOf(likes).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), recipe.getComponent().getClassName());
        assertEquals("R002", recipe.getStringExtra("directoryNumber"));
    }

    /** A reply that the server never gets says so. */
    @Test
    public void aFailedReplySaysSo() throws Exception {
        MainActivity main = Launcher.openMain("865000000000061");
        Screens.signIn();
        Activity replies = openHeader(openMessages(main), 1);
        ((RecyclerView) replies.findViewById(R.id.recycler)).getChildAt(0).performClick();
        Screens.dialog().findViewById(R.id.huifu).performClick();
        ChatKeyboardLayout keyboard = replies.findViewById(R.id.kv_bar);
        keyboard.getInputEditText().setText("谢谢你的建议");
        // The server goes down after the text is entered, so only the send request fails.
        Screens.serverDown();
        keyboard.sendButton.performClick();
        Screens.until(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsOnlyTheHeadingsToAGuest() {
        // No sign-in here, so the centre is opened as a guest.
        MainMessageListActivity messages = openMessages(Launcher.openMain("865000000000061"));
        List<String> texts = Screens.texts(messages);
        assertTrue(texts.toString(), texts.contains("通知") && texts.contains("评论") && texts.contains("赞和收藏"));
        // The guest list must not contain any message text.
        assertFalse(texts.toString(), texts.toString().contains("赞了你的评论"));
    }

    @Test
    public void listsTheNoticesFromTheNewestAndOpensOne() throws Exception {
        MainActivity main = Launcher.openMain("865000000000061");
        Screens.signIn();
        MainMessageListActivity messages = openMessages(main);
        RecyclerView list = messages.findViewById(R.id.recycler);
        // Five rows in all; rows 3 and 4 hold the notices, the chef's new recipe above the welcome
        // notice.
        assertEquals(5, list.getAdapter().getItemCount());
        assertTrue(Screens.texts(Screens.row(list, 3)).contains("你关注的王师傅发布了新菜谱"));
        assertTrue(Screens.texts(Screens.row(list, 4)).contains("欢迎来到下厨"));
        Screens.row(list, 3).performClick();
        // Clicking that notice starts a screen for recipe R013.
        assertEquals("R013", Shadows.shadowOf(messages).getNextStartedActivity().getStringExtra("directoryNumber"));
    }
}
