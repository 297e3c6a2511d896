/*
 * Robolectric tests that drive MyMakeCookDetailActivity, the screen for one cook's work, which is
 * chosen by its produceNumber extra and loaded from the backend that Screens sets up. Each test
 * seeds comments through Cooks, signs in or leaves the user signed out, and then opens the screen.
 * It then taps the screen's views directly and waits with Screens.waitFor or Screens.until for the
 * asynchronous answers. Only after that does it assert on label texts, adapter counts, toasts or
 * the next started activity.
 */
package com.garnetro.bt.tab.home.topic;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.login.LoginActivity;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The fixed 360 by 1000 dp window gives every test the same layout, so the row indexes and views
 * the tests reach are the same in every run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1000dp")
public class MakeCookDetailTest {

    /** A cook's work, as the community opens it: the card, a like, a comment, following its cook. */
    @Test
    public void aWorkWithItsLikesCommentsAndCook() throws Exception {
        // The comment is seeded before the screen opens so that the first load already lists it
        // and the wait below can find it.
        Cooks.commentAs2("P1004", "看起来好松软");
        Screens.signIn();
        MyMakeCookDetailActivity work = Screens.open(MyMakeCookDetailActivity.class,
                new Intent().putExtra("produceNumber", "P1004")).get();
        Screens.waitFor(work, "第一次烤戚风，没有塌！");
        Screens.waitFor(work, "看起来好松软");
        Screens.show(work, "community-work");

        TextView likes = work.zan_count;
        // The like count is read as a number before the tap; the label must hold plain digits or
        // parseInt throws.
        int before = Integer.parseInt(likes.getText().toString());
        work.findViewById(R.id.bottom_bar).findViewById(R.id.rl_btn_zan).performClick();
        // The like may toggle either way, depending on whether the signed-in user already liked
        // the work, so only a change of one is required: from 5 the label may read 6 or 4.
        Screens.until(() -> Math.abs(Integer.parseInt(likes.getText().toString()) - before) == 1);

        // The message icon opens the comment keyboard, and its input bar has to be visible before
        // text is typed and sent.
        work.findViewById(R.id.bottom_bar).findViewById(R.id.rl_icon_message).performClick();
        ChatKeyboardLayout keyboard = work.findViewById(R.id.kv_bar);
        Screens.until(() -> keyboard.inputBar.getVisibility() == View.VISIBLE);
        keyboard.getInputEditText().setText("请问烤了多久？");
        keyboard.sendButton.performClick();
        Screens.waitFor(work, "请问烤了多久？");

        // Row 0 of recycler_top is the work card itself. Its follow label is remembered, and after
        // the tap the test waits for any change before asserting the followed text, so it passes
        // only if the user did not follow this cook beforehand.
        TextView follow = Screens.row(work.findViewById(R.id.recycler_top), 0).findViewById(R.id.check_status);
        String was = follow.getText().toString();
        follow.performClick();
        Screens.until(() -> !follow.getText().toString().equals(was));
        assertEquals("已关注", follow.getText().toString());
    }

    /**
     * Answering a comment under the work puts the answer first and keeps the other comments there;
     * a comment that fails on the network says so.
     */
    @Test
    public void answeringACommentUnderTheWork() throws Exception {
        Cooks.commentAs2("P1004", "看起来好松软");
        Cooks.commentAs2("P1004", "求配方");
        Screens.signIn();
        MyMakeCookDetailActivity work = Screens.open(MyMakeCookDetailActivity.class,
                new Intent().putExtra("produceNumber", "P1004")).get();
        // Tapping a comment's text aims the keyboard at that comment, so the next send is an
        // answer to it.
        Screens.tap(work, "求配方");
        ChatKeyboardLayout keyboard = work.findViewById(R.id.kv_bar);
        keyboard.getInputEditText().setText("六个蛋");
        keyboard.sendButton.performClick();
        Screens.waitFor(work, "六个蛋");
        // Two seeded comments plus the answer make three items; two would mean the answer replaced
        // a comment instead of being added.
        assertEquals(3, work.recycler_liuyan.getAdapter().getItemCount());
        // With the server down, the second send can only end in the no-network toast, which the
        // test waits for.
        Screens.serverDown();
        keyboard.getInputEditText().setText("谢谢");
        keyboard.sendButton.performClick();
        Screens.until(() -> "没有网络，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Someone else's comment can be reported with a reason. */
    @Test
    public void reportAComment() throws Exception {
        Cooks.commentAs2("P1003", "加点葱花更香");
        Screens.signIn();
        MyMakeCookDetailActivity work = Screens.open(MyMakeCookDetailActivity.class,
                new Intent().putExtra("produceNumber", "P1003")).get();
        Screens.waitFor(work, "加点葱花更香");
        // Tapping the commenter's name opens the action dialog; the two dialog taps choose the
        // report action and then a reason.
        Screens.tap(work, "周末大厨");
        Screens.tapInDialog("举报");
        Screens.tapInDialog("营销广告");
        Screens.until(() -> "感谢您的举报".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Answering my own comment first, the actions of another cook's work card still offer a report. */
    @Test
    public void theWorkCardOffersAReportAfterMyOwnComment() throws Exception {
        Screens.signIn();
        // The user's own comment is saved straight through the API before the screen opens, so the
        // first load lists it and it can be tapped.
        Screens.post("app/api/v1/comment/save", "directoryNumber", "P1004", "content", "我也试试", "type", "4");
        MyMakeCookDetailActivity work = Screens.open(MyMakeCookDetailActivity.class,
                new Intent().putExtra("produceNumber", "P1004")).get();
        Screens.tap(work, "我也试试");
        // After answering, the more button on the card in row 0 must still open a dialog that
        // offers the report action.
        Screens.row(work.findViewById(R.id.recycler_top), 0).findViewById(R.id.btn_sangedian).performClick();
        Screens.tapInDialog("举报");
    }

    /** A like without signing in asks to sign in. */
    @Test
    public void aLikeAsksToSignIn() {
        // Screens.backend() sets up the server without signing in, so the like has no user to act
        // for.
        Screens.backend();
        MyMakeCookDetailActivity work = Screens.open(MyMakeCookDetailActivity.class,
                new Intent().putExtra("produceNumber", "P1002")).get();
        Screens.waitFor(work, "蒜蓉西兰花，焯水后过凉水颜色更绿。");
        work.findViewById(R.id.bottom_bar).findViewById(R.id.rl_btn_zan).performClick();
        // The test waits until LoginActivity is the next started activity; peeking leaves the
        // intent queued.
        Screens.until(() -> {
            Intent next = Shadows.shadowOf(work).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
