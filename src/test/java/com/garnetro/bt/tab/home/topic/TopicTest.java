/*
 * Robolectric tests for the topic screens: TopicListActivity in its picking mode and in its
 * all-topics mode, and TopicDetailActivity with a topic's works and their comments. In picking
 * mode the list reads any current pick from the topicName and topicNumber extras. When left
 * through its back icon, it starts ImgUpToServiceActivity with the pick as extras, which the tests
 * read from the shadow's started activities. The comment test relies on the card's message_count
 * label and the list's header staying in step as a comment is added and deleted.
 */
package com.garnetro.bt.tab.home.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.mine.ImgUpToServiceActivity;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test calls Screens.backend() or Screens.signIn() first, so the screens load their data
 * from a server whose contents the assertions know.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicTest {

    /** The post screen opens the list to pick a topic; leaving hands the pick back. */
    @Test
    public void pickATopicForThePost() {
        Screens.backend();
        // Null extras mean no topic is picked yet, so no row starts ticked.
        Intent intent = new Intent().putExtra("topicName", (String) null).putExtra("topicNumber", (String) null);
        TopicListActivity list = Screens.open(TopicListActivity.class, intent).get();
        Screens.waitFor(list, "早餐日记");
        Screens.show(list, "community-topic-list");

        RecyclerView recycler = list.findViewById(R.id.recycler);
        ((CheckBox) Screens.row(recycler, 1).findViewById(R.id.checkbox)).performClick();
        list.findViewById(R.id.icon_back).performClick();

        // Leaving starts ImgUpToServiceActivity with the pick and a whichWhich marker, so the pick
        // is read from getNextStartedActivity.
        Intent back = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(ImgUpToServiceActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("hotTopic", back.getStringExtra("whichWhich"));
        assertEquals("早餐日记", back.getStringExtra("topicName"));
        assertEquals("T002", back.getStringExtra("topicNumber"));
    }

    /** Ticking "no topic" clears the pick that came with the screen. */
    @Test
    public void noTopicClearsThePick() {
        Screens.backend();
        Intent intent = new Intent().putExtra("topicName", "早餐日记").putExtra("topicNumber", "T002");
        TopicListActivity list = Screens.open(TopicListActivity.class, intent).get();
        Screens.waitFor(list, "早餐日记");
        // The incoming T002 pick must already tick row 1 when the list loads.
        CheckBox picked = Screens.row(list.findViewById(R.id.recycler), 1).findViewById(R.id.checkbox);
        assertTrue(picked.isChecked());

        // checkbox_all is the no-topic box; ticking it unticks the row and makes the handed-back
        // topicNumber an empty string.
        list.findViewById(R.id.checkbox_all).performClick();
        list.findViewById(R.id.icon_back).performClick();

        assertTrue(!picked.isChecked());
        assertEquals("", Shadows.shadowOf(list).getNextStartedActivity().getStringExtra("topicNumber"));
    }

    /** Asking for more past the last page says there is no more and stops asking. */
    @Test
    public void noMoreTopicsPastTheLastPage() {
        Screens.backend();
        TopicListActivity list = Screens.open(TopicListActivity.class, new Intent()).get();
        Screens.waitFor(list, "一人食");
        // A negative pull of 700 drags upward to ask for the next page. Every topic came with the
        // first page, so the answer is empty, the toast shows and the count stays at four.
        Screens.pull(list.findViewById(R.id.refresh), -700);
        Screens.until(() -> "没有更多数据啦~".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    /**
     * All topics, as the community screen opens them, only show; a topic opens with its works, and
     * a work's comment count opens its comments, where a new one is posted and deleted again, and
     * one that fails on the network says so.
     */
    @Test
    public void aTopicShowsItsWorksAndTheirComments() throws Exception {
        Screens.signIn();
        // The TopicAll extra opens the list in show-only mode, where the tick area ll_check is
        // gone and tapping a topic opens its detail screen.
        TopicListActivity all = Screens.open(TopicListActivity.class, new Intent().putExtra("TopicAll", "TopicAll")).get();
        Screens.waitFor(all, "全部话题");
        assertEquals(View.GONE, all.findViewById(R.id.ll_check).getVisibility());
        Screens.tap(all, "家常菜打卡");

        // Tapping the topic starts TopicDetailActivity, which Screens.next builds from the started
        // intent.
        TopicDetailActivity topic = (TopicDetailActivity) Screens.next(all).get();
        Screens.waitFor(topic, "2个作品");
        Screens.waitFor(topic, "蒜蓉西兰花，焯水后过凉水颜色更绿。");
        Screens.show(topic, "community-topic-detail");

        View card = Screens.row(topic.findViewById(R.id.recycler), 0);
        TextView count = card.findViewById(R.id.message_count);
        // An empty count label means no comments yet and is read as 0. With 0, the headers waited
        // for below read 全部0条留言, and 全部1条留言 after the send.
        int comments = count.getText().length() == 0 ? 0 : Integer.parseInt(count.getText().toString());
        card.findViewById(R.id.rl_icon_message).performClick();
        Screens.waitFor(topic, "全部" + comments + "条留言");
        ChatKeyboardLayout keyboard = topic.findViewById(R.id.kv_bar);
        keyboard.getInputEditText().setText("西兰花很脆");
        keyboard.sendButton.performClick();
        Screens.waitFor(topic, "全部" + (comments + 1) + "条留言");
        Screens.waitFor(topic, "西兰花很脆");
        Screens.show(topic, "community-topic-comments");
        // The card's own count label has to follow the post: from 0 it must read 1 here, and 0
        // again after the delete.
        assertEquals("" + (comments + 1), count.getText().toString());

        // The author's name is tapped inside the row of the new comment, whose dialog then offers
        // the delete action.
        Screens.tap(Screens.row(topic, "西兰花很脆"), "小厨娘");
        Screens.tapInDialog("删除");
        Screens.waitFor(topic, "全部" + comments + "条留言");
        assertEquals("" + comments, count.getText().toString());
        // With the server down, a fresh send fails and only the no-network toast is awaited.
        Screens.serverDown();
        keyboard.getInputEditText().setText("西兰花很脆");
        keyboard.sendButton.performClick();
        Screens.until(() -> "没有网络，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A topic that isn't there says so. */
    @Test
    public void anUnknownTopicSaysSo() {
        Screens.backend();
        // The screen itself is not kept; only the toast for a missing topic is checked.
        Screens.open(TopicDetailActivity.class, new Intent().putExtra("topicNumber", "T999"));
        Screens.until(() -> "话题不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
