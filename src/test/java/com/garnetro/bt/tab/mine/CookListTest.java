/*
 * Tests MyCookListActivity in the modes chosen by its "forWhich" extra: the signed-in user's own
 * works with comments, posting and deletion; a recipe's works (DetailActivity); and a study plan's
 * works (StudyPlane) with likes. Works for the deletion test are posted beforehand over HTTP by
 * postWork. The class runs with a w360dp-h1200dp screen configuration.
 */
package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import cn.hadcn.keyboard.ChatKeyboardLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1200dp")
public class CookListTest {

    /**
     * The mine tab's "my works": the user's works, and a work's comments with a new one; one that
     * fails on the network says so.
     */
    @Test
    public void myWorksAndTheirComments() throws Exception {
        Screens.signIn();
        MyCookListActivity list = Screens.open(MyCookListActivity.class, new Intent()).get();
        Screens.waitFor(list, "我的作品");
        Screens.waitFor(list, "今天的早餐：鸡蛋饼配豆浆。");
        Screens.show(list, "community-my-works");

        View card = Screens.row(list, "今天的早餐：鸡蛋饼配豆浆。");
        TextView count = card.findViewById(R.id.message_count);
        // An empty count means no comments; otherwise the number shown must match the header, for
        // example "3" gives "全部3条留言".
        int comments = count.getText().length() == 0 ? 0 : Integer.parseInt(count.getText().toString());
        card.findViewById(R.id.rl_icon_message).performClick();
        Screens.waitFor(list, "全部" + comments + "条留言");
        ChatKeyboardLayout keyboard = list.findViewById(R.id.kv_bar);
        keyboard.getInputEditText().setText("明天也吃这个");
        keyboard.sendButton.performClick();
        Screens.waitFor(list, "明天也吃这个");
        Screens.show(list, "community-my-works-comments");
        // After the first comment appears, the server goes down and the same text is sent again,
        // which must end in the no-network toast.
        Screens.serverDown();
        keyboard.getInputEditText().setText("明天也吃这个");
        keyboard.sendButton.performClick();
        Screens.until(() -> "没有网络，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A work of one's own is deleted from the list after asking. */
    @Test
    public void deleteAWork() throws Exception {
        Screens.signIn();
        // The work is posted before the list opens, so it is there on the first load.
        postWork("要删掉的一盘菜");
        MyCookListActivity list = Screens.open(MyCookListActivity.class, new Intent()).get();
        Screens.waitFor(list, "要删掉的一盘菜");
        Screens.row(list, "要删掉的一盘菜").findViewById(R.id.btn_delete).performClick();
        Screens.tapInDialog("确定");
        // After confirming, the row must leave the list and the backend must no longer hold the
        // work.
        Screens.until(() -> Screens.find(list, "要删掉的一盘菜") == null);
        assertNull(Screens.backend().store.find("community_produces", "produceContent", "要删掉的一盘菜"));
    }

    /** A recipe's works, as its detail page opens them. */
    @Test
    public void aRecipesWorks() {
        Screens.backend();
        // cookNum picks the recipe or plan whose works are listed; both non-own modes show "全部作品"
        // as their header.
        MyCookListActivity list = Screens.open(MyCookListActivity.class,
                new Intent().putExtra("forWhich", "DetailActivity").putExtra("cookNum", "R018")).get();
        Screens.waitFor(list, "全部作品");
        Screens.waitFor(list, "蒜蓉西兰花，焯水后过凉水颜色更绿。");
    }

    /** A study plan's works, as the plan's page opens them; no posting from there. */
    @Test
    public void aStudyPlansWorks() throws Exception {
        Screens.signIn();
        MyCookListActivity list = Screens.open(MyCookListActivity.class,
                new Intent().putExtra("forWhich", "StudyPlane").putExtra("cookNum", "SP001")).get();
        Screens.waitFor(list, "全部作品");
        Screens.waitFor(list, "第一次做红烧排骨，全家都说好吃");
        // In study plan mode the post button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.btn_up_cook).getVisibility());
        View card = Screens.row(list, "番茄炒蛋，酸甜可口");
        TextView likes = card.findViewById(R.id.zan_count);
        int before = Integer.parseInt(likes.getText().toString());
        card.findViewById(R.id.rl_btn_zan).performClick();
        // The user may already have liked this work, so the tap can add or remove a like; only a
        // change of exactly one is checked.
        Screens.until(() -> Math.abs(Integer.parseInt(likes.getText().toString()) - before) == 1);
    }

    /** The signed-in user posts a work through the stand-in's photo storage, as the post screen does. */
    private static void postWork(String text) throws Exception {
        String base = Screens.backend().base();
        // Uses the token of the user with Screens.PHONE, the account the calling test signed in
        // as.
        String token = Screens.user("phone", Screens.PHONE).get("token").getAsString();
        OkHttpClient http = new OkHttpClient();
        String key = "bt-photos/produce/1/delete-me.png";
        // First uploads three bytes as a PNG with a PUT at the key's path under the base URL.
        http.newCall(new Request.Builder().url(base + "/" + key)
                .put(RequestBody.create(MediaType.get("image/png"), new byte[]{1, 2, 3})).build()).execute().close();
        // Then saves the work, passing the token in the query and the text and image key as form
        // fields; each response is closed to release its connection.
        http.newCall(new Request.Builder().url(base + "/sns/api/v1/produce/save?token=" + token)
                .post(new FormBody.Builder().add("content", text).add("imgs", key).build()).build()).execute().close();
    }
}
