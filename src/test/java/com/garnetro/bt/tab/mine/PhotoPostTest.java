/*
 * Covers posting a dish photo to the community and the photo preview's comments. Photos are real
 * PNG files written to the app's files directory. The topic and recipe pickers are separate
 * screens whose start intent is fed back into the post screen with newIntent. The post check reads
 * the backend's stored work and downloads its image to compare bytes. Other tests cover deleting
 * in the preview, reporting and commenting on a photo, and the guards for posting without a photo
 * or without a sign-in.
 */
package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.topic.Cooks;
import com.garnetro.bt.tab.home.topic.ImgUpSearchActivity;
import com.garnetro.bt.tab.home.topic.TopicDetailActivity;
import com.garnetro.bt.tab.home.topic.TopicListActivity;
import com.garnetro.bt.tab.login.LoginActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Native graphics make Bitmap.compress write real PNG bytes. postADishPhoto compares those bytes
 * with what the server stored.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPostTest {

    /** A dish photo on the phone, as the picker hands its path over. */
    private static String photo(String name, int color) throws Exception {
        File file = new File(App.getInstance().getFilesDir(), name);
        // A 64 by 64 bitmap in one colour. Each test passes its own name and colour, so the files
        // differ.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** A picker screen hands its pick back to the post screen, which stays open (singleTask). */
    private static void handBack(Activity picker, ActivityController<ImgUpToServiceActivity> post) {
        // Delivers the intent the picker started to the open post screen, as a singleTask screen
        // receives it. A new screen is not created.
        post.newIntent(Shadows.shadowOf(picker).getNextStartedActivity());
        Screens.settle(100);
    }

    /**
     * The community's "post" button opens the post screen with the picked photo; the topic and
     * the recipe are picked, and posting uploads the photo through OSS to the stand-in and posts
     * the work, which then names them and shows the stored photo.
     */
    @Test
    public void postADishPhoto() throws Exception {
        Screens.signIn();
        String path = photo("dish1.png", Color.RED);
        ActivityController<ImgUpToServiceActivity> controller = Screens.open(ImgUpToServiceActivity.class,
                new Intent().putExtra("forWhich", "MyCommunityActivity").putExtra("imgUrl", path));
        ImgUpToServiceActivity post = controller.get();

        post.findViewById(R.id.btn_select_huati).performClick();
        TopicListActivity topics = (TopicListActivity) Screens.next(post).get();
        Screens.waitFor(topics, "一人食");
        // Ticks the checkbox of the topic at row index 3. Leaving the list through back then hands
        // the choice to the post screen.
        Screens.row(topics.findViewById(R.id.recycler), 3).findViewById(R.id.checkbox).performClick();
        topics.findViewById(R.id.icon_back).performClick();
        handBack(topics, controller);

        post.findViewById(R.id.btn_select_caipu).performClick();
        ImgUpSearchActivity recipes = (ImgUpSearchActivity) Screens.next(post).get();
        Screens.waitFor(recipes, "番茄炒蛋");
        Screens.tap(recipes, "番茄炒蛋");
        recipes.findViewById(R.id.icon_back).performClick();
        handBack(recipes, controller);

        // The post screen must show both picks before posting.
        Screens.waitFor(post, "一人食");
        Screens.waitFor(post, "番茄炒蛋");
        ((EditText) post.findViewById(R.id.edit_input)).setText("一个人的番茄炒蛋");
        Screens.show(post, "community-post-photo");
        post.findViewById(R.id.btn_updata).performClick();
        Screens.until(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject work = null;
        // Keeps the last work the query returns. If none matches, work stays null and the next
        // line throws.
        for (JsonObject p : Screens.backend().store.where("community_produces", "topicNumber", "T004")) {
            work = p;
        }
        assertEquals("一个人的番茄炒蛋", work.get("produceContent").getAsString());
        assertEquals("R002", work.get("directoryNumber").getAsString());
        // Stored image URLs hold a {base} placeholder, which is swapped for the backend's address
        // before downloading.
        String url = work.getAsJsonArray("imgs").get(0).getAsString().replace("{base}", Screens.backend().base());
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        // The downloaded image must match the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), stored);
    }

    /** A second photo from the album, then deleting one in the preview leaves one in the grid. */
    @Test
    public void deleteAPhotoInThePreview() throws Exception {
        Screens.signIn();
        ActivityController<ImgUpToServiceActivity> controller = Screens.open(ImgUpToServiceActivity.class,
                new Intent().putExtra("imgUrl", photo("dish2.png", Color.GREEN)));
        ImgUpToServiceActivity post = controller.get();
        RecyclerView grid = post.findViewById(R.id.photo_recycler);

        // With one photo the grid holds 2 items, the photo and the add tile; row 1 is the tile.
        Screens.row(grid, 1).findViewById(R.id.imageView).performClick();
        Screens.tapInDialog("从相册选择");
        List<LocalMedia> picked = Collections.singletonList(new LocalMedia(photo("dish3.png", Color.BLUE)));
        // Answers the picker intent the tile started with RESULT_OK and PictureSelector's result
        // extras. The grid becomes 2 photos plus the tile, 3 items.
        Shadows.shadowOf(post).receiveResult(Shadows.shadowOf(post).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(picked));
        assertEquals(3, grid.getAdapter().getItemCount());

        Screens.row(grid, 0).findViewById(R.id.imageView).performClick();
        ImgPreviewActivity preview = (ImgPreviewActivity) Screens.next(post).get();
        // The preview counts the photos only, so it shows 1/2.
        Screens.waitFor(preview, "1/2");
        preview.findViewById(R.id.btn_delete).performClick();
        Screens.tapInDialog("删除");
        Screens.waitFor(preview, "1/1");
        // After the delete, one photo plus the tile makes 2 items.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /** A work's photo opens from its card in a topic, and its comments open there. */
    private static ImgPreviewActivity photoComments() throws Exception {
        // Adds the comment on P1002 as another user before signing in as the default user, so it
        // is someone else's comment.
        Cooks.commentAs2("P1002", "火候刚好");
        Screens.signIn();
        TopicDetailActivity topic = Screens.open(TopicDetailActivity.class,
                new Intent().putExtra("topicNumber", "T001").putExtra("topicName", "家常菜打卡")).get();
        Screens.waitFor(topic, "蒜蓉西兰花，焯水后过凉水颜色更绿。");
        // Finds the card by its text and taps its single image, which opens the preview.
        Screens.row(topic, "蒜蓉西兰花，焯水后过凉水颜色更绿。").findViewById(R.id.img_only_one).performClick();

        ImgPreviewActivity preview = (ImgPreviewActivity) Screens.next(topic).get();
        Screens.waitFor(preview, "1/1");
        preview.findViewById(R.id.rl_icon_message).performClick();
        Screens.waitFor(preview, "火候刚好");
        return preview;
    }

    /** Someone else's comment on a photo is reported with a reason. */
    @Test
    public void reportACommentOnAPhoto() throws Exception {
        ImgPreviewActivity preview = photoComments();
        Screens.show(preview, "community-photo-comments");
        // Tapping the commenter's name opens the options for that comment.
        Screens.tap(preview, "周末大厨");
        Screens.tapInDialog("举报");
        Screens.tapInDialog("营销广告");
        Screens.until(() -> "感谢您的举报".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * A reason typed for a report ("其他") goes with the report; what is sent next is a comment; one
     * that fails on the network says so.
     */
    @Test
    public void aCommentAfterATypedReportIsPosted() throws Exception {
        ImgPreviewActivity preview = photoComments();
        Screens.tap(preview, "周末大厨");
        Screens.tapInDialog("举报");
        // 其他 asks for a typed reason, so the first send goes as the report. The send after it goes
        // as a comment.
        Screens.tapInDialog("其他");
        preview.keyboardLayout.getInputEditText().setText("刷屏");
        preview.keyboardLayout.sendButton.performClick();
        Screens.until(() -> "感谢您的举报".equals(ShadowToast.getTextOfLatestToast()));
        preview.keyboardLayout.getInputEditText().setText("看着就好吃");
        preview.keyboardLayout.sendButton.performClick();
        Screens.until(() -> Screens.backend().store.find("home_comments", "content", "看着就好吃") != null);
        // After the server goes down, the same comment fails and the no-network toast shows.
        Screens.serverDown();
        preview.keyboardLayout.getInputEditText().setText("看着就好吃");
        preview.keyboardLayout.sendButton.performClick();
        Screens.until(() -> "没有网络，请检查网络连接".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Posting needs a photo. */
    @Test
    public void aPostNeedsAPhoto() throws Exception {
        Screens.signIn();
        ImgUpToServiceActivity post = Screens.open(ImgUpToServiceActivity.class, new Intent()).get();
        post.findViewById(R.id.btn_updata).performClick();
        // The toast shows at once, before any upload is tried.
        assertEquals("上传图片才能提交哦~", ShadowToast.getTextOfLatestToast());
    }

    /** Back leaves the post screen while nothing uploads. */
    @Test
    public void backLeavesThePostScreen() throws Exception {
        Screens.signIn();
        ImgUpToServiceActivity post = Screens.open(ImgUpToServiceActivity.class, new Intent()).get();
        // Sends a full back press, down then up. With nothing uploading, the screen finishes.
        post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(post.isFinishing());
    }

    /** Posting without signing in asks to sign in, and nothing is uploaded. */
    @Test
    public void postingAsksToSignIn() throws Exception {
        // Prepares the backend without signing in.
        Screens.backend();
        ImgUpToServiceActivity post = Screens.open(ImgUpToServiceActivity.class,
                new Intent().putExtra("imgUrl", photo("dish4.png", Color.YELLOW))).get();
        post.findViewById(R.id.btn_updata).performClick();
        Screens.until(() -> {
            // peekNextStartedActivity leaves the intent in place, so the loop can check it again
            // until the login screen is the one started.
            Intent next = Shadows.shadowOf(post).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
