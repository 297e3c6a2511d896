/*
 * Opens the all-comments screen for an item number, signs in, and works the comment list and the
 * chat keyboard at the bottom. The first test posts, likes and deletes the signed-in user's own
 * comment, then checks the end-of-list toast and a post with the server down. The second asks to
 * delete a comment written by someone else and expects a refusal.
 */
package com.garnetro.bt.tab.home;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import static org.junit.Assert.assertEquals;

/**
 * All comments of an item. Nothing in the app starts this screen; it is opened with the Intent
 * extra it reads (the item's number under "chiefNumber").
 */
@RunWith(RobolectricTestRunner.class)
public class CommentAllTest {

    @Test
    public void postsLikesAndDeletesACommentAndSaysWhenThereAreNoMore() throws Exception {
        Screens.backend();
        Screens.signIn("13800000002", "pass22");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAllActivity.class);
        intent.putExtra("chiefNumber", "R015");
        CommentAllActivity all = Screens.open(CommentAllActivity.class, intent).get();
        Screens.settle(1000);
        ListView list = all.findViewById(R.id.main_sv_root);
        // Counts are compared against this starting size, so the test holds whatever number of
        // comments the item already has.
        int before = list.getAdapter().getCount();

        ChatKeyboardLayout keyboard = all.findViewById(R.id.kv_bar);
        // Two spaces are refused like an empty box, with a toast, before any request is made.
        keyboard.getInputEditText().setText("  ");
        keyboard.sendButton.performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        keyboard.getInputEditText().setText("鱼香汁要提前调好");
        keyboard.sendButton.performClick();
        Screens.settle(800);
        assertEquals(before + 1, list.getAdapter().getCount());
        assertEquals("鱼香汁要提前调好",
                ((TextView) list.getChildAt(0).findViewById(R.id.detail_talk_intro)).getText().toString());

        TextView likes = list.getChildAt(0).findViewById(R.id.detail_talk_zan);
        likes.performClick();
        Screens.settle(800);
        // A fresh comment starts at zero likes, so one tap shows 1.
        assertEquals("1", likes.getText().toString());

        // Tapping a row's body opens the action dialog; for the writer's own comment its huifu
        // view deletes it and the list returns to the starting size.
        list.getChildAt(0).findViewById(R.id.detail_talk_con).performClick();
        Screens.dialog().findViewById(R.id.huifu).performClick();
        Screens.settle(800);
        assertEquals(before, list.getAdapter().getCount());

        Screens.pull(all.findViewById(R.id.refresh), -600);
        assertEquals("没有更多内容啦~", ShadowToast.getTextOfLatestToast());
        Screens.serverDown();
        keyboard.getInputEditText().setText("鱼香汁要提前调好");
        keyboard.sendButton.performClick();
        Screens.settle(800);
        assertEquals("没有网络，请检查网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keepsAnotherUsersCommentWhenAskedToDeleteIt() throws Exception {
        Screens.backend();
        Screens.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentAllActivity.class);
        intent.putExtra("chiefNumber", "R014");
        CommentAllActivity all = Screens.open(CommentAllActivity.class, intent).get();
        Screens.settle(1000);
        ListView list = all.findViewById(R.id.main_sv_root);
        int before = list.getAdapter().getCount();
        // Clicks every laid-out row whose text matches, so Screens.dialog() then gives the dialog
        // of the last matching row.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.detail_talk_intro);
            if (text.getText().toString().equals("花生最后放才脆。")) {
                list.getChildAt(i).findViewById(R.id.detail_talk_con).performClick();
            }
        }
        Screens.dialog().findViewById(R.id.huifu).performClick();
        Screens.settle(800);
        assertEquals("只能删除自己的评论", ShadowToast.getTextOfLatestToast());
        // The list keeps its size, so the refusal removes nothing locally either.
        assertEquals(before, list.getAdapter().getCount());
    }
}
