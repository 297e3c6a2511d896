/*
 * Robolectric tests of VideoDetailActivity, the video recipe screen, run against a BackendServer
 * started before each test and kept in a field so tests can read its store. open starts the screen
 * with a chiefNumber extra and waits for the recipe name. videoOfSize registers a video's width
 * and height with the shadow MediaMetadataRetriever before the screen reads them. Tests sign in as
 * needed, work the comment panel, its dialogs and the keyboard layout, then poll until rows appear
 * in the store or toasts are shown, since those results arrive asynchronously.
 */
package com.garnetro.bt.tab.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garnetro.bt.Launcher;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import backend.BackendServer;

/** A video recipe: the header video, the recipe, comments, works, buying the ingredients, collect, report. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class VideoRecipeTest {
    private BackendServer backend;

    @Before
    public void backend() {
        backend = Screens.backend();
    }

    /** The recipe as the home feed opens it, signed in or not. */
    private static VideoDetailActivity open(String number, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class).putExtra("chiefNumber", number);
        VideoDetailActivity video = Screens.open(VideoDetailActivity.class, intent).get();
        Screens.waitFor(video, name);
        Screens.settle(300);
        return video;
    }

    /** What the phone's decoder reads of the recipe's video: its size. */
    private void videoOfSize(String number, String width, String height) {
        // The key must equal the address the screen hands the decoder, the backend base plus
        // /files/category/<number>.mp4, or no size is registered for it.
        DataSource source = DataSource.toDataSource(backend.base() + "/files/category/" + number + ".mp4");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, width);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, height);
    }

    @Test
    public void fromTheHomeFeed() {
        // Registered before MainActivity opens, so the size is there when the video starts.
        videoOfSize("V2001", "1280", "720");
        // Opens MainActivity through Launcher with a device id, without signing in first.
        MainActivity main = Launcher.openMain("865000000000121");
        Screens.tap(main, "戚风蛋糕");
        VideoDetailActivity video = (VideoDetailActivity) Screens.next(main).get();
        Screens.until(() -> video.ijkVideoView.isPlaying());
        List<String> texts = Screens.texts(video);
        // Each text is checked separately, so a failure names the missing one and lists all shown
        // texts.
        for (String shown : new String[]{"戚风蛋糕", "烘焙阿美", "鸡蛋", "5个", "步骤1 蛋黄与牛奶、油拌匀，筛入面粉。",
                "1/蛋白盆要无油无水。", "全部1个作品", "第一次做戚风，没有开裂。", "查看全部2条留言"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        Screens.show(video, "video_recipe");
    }

    /** A portrait video taller than 4/3 of the width is held at that height. */
    @Test
    public void portraitVideoIsCappedAtFourThirdsOfTheWidth() {
        // A video 720 wide by 5000 high is far past 4:3, so the header is held at width / 3 * 4,
        // dividing first; on a 1080 px wide screen that is 360 * 4 = 1440 px.
        videoOfSize("V2002", "720", "5000");
        VideoDetailActivity video = open("V2002", "干煸四季豆");
        Screens.until(() -> video.ijkVideoView.isPlaying());
        int width = video.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width / 3 * 4, video.includ_header.getLayoutParams().height);
    }

    @Test
    public void commentThenReportAnother() throws Exception {
        Screens.signIn();
        VideoDetailActivity video = open("V2001", "戚风蛋糕");
        video.write_comment.performClick();
        video.keyboardLayout.getInputEditText().setText("照着做成功了");
        // Sending the typed text posts the comment; the count on the panel button rises from 2 to
        // 3, and the stored row carries the video number and the signed-in user id 1.
        video.keyboardLayout.sendButton.performClick();
        Screens.waitFor(video, "查看全部3条留言");
        JsonObject mine = backend.store.find("home_comments", "content", "照着做成功了");
        assertEquals("V2001", mine.get("directoryNumber").getAsString());
        assertEquals(1, mine.get("userId").getAsInt());

        // The pauses before opening the panel and before finding a row let pending timed work run
        // first.
        Screens.later(1500);
        video.findViewById(R.id.message_btn).performClick();
        Screens.waitFor(video, "蛋白打到什么程度算硬性发泡？");
        Screens.later(600);
        View row = Screens.find(video, "蛋白打到什么程度算硬性发泡？");
        // Climbs from the comment text to its detail_talk_con row, the view whose click opens the
        // comment's dialog.
        while (row.getId() != R.id.detail_talk_con) {
            row = (View) row.getParent();
        }
        row.performClick();
        // jubao in the comment's dialog opens the report dialog, and eyi there sends the report
        // for comment 9002, which is polled for because it is written asynchronously.
        ShadowDialog.getLatestDialog().findViewById(R.id.jubao).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        report.findViewById(R.id.eyi).performClick();
        Screens.until(() -> !backend.store.where("home_comment_reports", "commentId", "9002").isEmpty());
        assertEquals(1, backend.store.find("home_comment_reports", "commentId", "9002").get("userId").getAsInt());
    }

    /** With the server down, a reply and a comment that fail each say so, and the typed text stays. */
    @Test
    public void failedReplyAndCommentSaySo() throws Exception {
        Screens.signIn();
        VideoDetailActivity video = open("V2001", "戚风蛋糕");
        Screens.later(1500);
        video.findViewById(R.id.message_btn).performClick();
        Screens.waitFor(video, "蛋白打到什么程度算硬性发泡？");
        Screens.later(600);
        Screens.serverDown();
        // The toast count is taken before the failures, so each failed send shows as one new
        // toast: shown + 1 after the reply, shown + 2 after the comment.
        int shown = ShadowToast.shownToastCount();
        Screens.row(video, "蛋白打到什么程度算硬性发泡？").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.huifu).performClick();
        video.keyboardLayout.getInputEditText().setText("打到能立起小尖");
        video.keyboardLayout.sendButton.performClick();
        Screens.until(() -> ShadowToast.shownToastCount() == shown + 1);
        video.write_comment.performClick();
        video.keyboardLayout.getInputEditText().setText("照着做成功了");
        video.keyboardLayout.sendButton.performClick();
        Screens.until(() -> ShadowToast.shownToastCount() == shown + 2);
        assertEquals("没有网络，请检查网络连接", ShadowToast.getTextOfLatestToast());
        // The failed comment leaves its typed text in the input for another try.
        assertEquals("照着做成功了", video.keyboardLayout.getInputEditText().getText().toString());
    }

    /** A like tapped before a delete's answer comes: the deleted comment leaves the list, the liked one stays. */
    @Test
    public void deleteThenLikeAnother() throws Exception {
        Screens.signIn(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        VideoDetailActivity video = open("V2001", "戚风蛋糕");
        Screens.later(1500);
        video.findViewById(R.id.message_btn).performClick();
        Screens.waitFor(video, "蛋白打到什么程度算硬性发泡？");
        Screens.later(600);
        // The liked comment and the one to be removed sit as children of the same RecyclerView
        // panel; the loop climbs to the direct child of that panel.
        View liked = Screens.row(video, "蛋白打到什么程度算硬性发泡？");
        RecyclerView panel = (RecyclerView) liked.getParent();
        View mine = Screens.find(panel, "跟着视频做，第一次就成功了！");
        while (mine.getParent() != panel) {
            mine = (View) mine.getParent();
        }
        mine.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.huifu).performClick();
        // The like is tapped right after the huifu action, before the removal's answer arrives;
        // afterwards only the removed comment is gone from the panel.
        liked.findViewById(R.id.detail_talk_zan).performClick();
        Screens.until(() -> Screens.find(panel, "跟着视频做，第一次就成功了！") == null);
        assertNotNull(Screens.find(panel, "蛋白打到什么程度算硬性发泡？"));
    }

    @Test
    public void buyTheIngredients() throws Exception {
        Screens.signIn();
        VideoDetailActivity video = open("V2001", "戚风蛋糕");
        Screens.tap(video, "购买食材");
        Screens.until(() -> Screens.dialog() != null);
        Dialog buy = ShadowDialog.getLatestDialog();
        View eggs = Screens.find(buy.getWindow().getDecorView(), "散养土鸡蛋 30枚");
        assertNotNull(eggs);
        assertNotNull(Screens.find(buy.getWindow().getDecorView(), "¥ 39.90"));
        Screens.show(buy, "video_recipe_buy");
        // Climbs until the parent contains btn_shopcar, so the button clicked is the one in the
        // eggs' own product row, P1001.
        while (((View) eggs.getParent()).findViewById(R.id.btn_shopcar) == null) {
            eggs = (View) eggs.getParent();
        }
        ((View) eggs.getParent()).findViewById(R.id.btn_shopcar).performClick();
        Screens.until(() -> backend.store.find("shop_carts", "productNumber", "P1001") != null);
        JsonObject row = backend.store.find("shop_carts", "productNumber", "P1001");
        // The cart row stores userId as the string 1 and starts at a count of 1.
        assertEquals("1", row.get("userId").getAsString());
        assertEquals(1, row.get("count").getAsInt());
    }

    /** Collecting files the recipe into a new menu made from the menu picker. */
    @Test
    public void collectIntoANewMenu() throws Exception {
        Screens.signIn();
        VideoDetailActivity video = open("V2001", "戚风蛋糕");
        video.findViewById(R.id.collect_btn).performClick();
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我的收藏") != null);
        Screens.show(ShadowDialog.getLatestDialog(), "video_recipe_menus");
        Screens.tapInDialog("创建新菜单");
        Dialog create = ShadowDialog.getLatestDialog();
        View confirm = create.findViewById(R.id.btn_text_2);
        // Before a title is typed, the confirm button has no click listener; after 烘焙 is set,
        // clicking it creates the menu.
        assertTrue(!confirm.hasOnClickListeners());
        EditText title = (EditText) Screens.find(create.getWindow().getDecorView(), "菜单标题").getRootView().findViewById(R.id.edit);
        title.setText("烘焙");
        confirm.performClick();
        Screens.until(() -> backend.store.find("directory_menus", "menuName", "烘焙") != null);
        String menuId = backend.store.find("directory_menus", "menuName", "烘焙").get("menuId").getAsString();
        // The new menu's menuId links to an item for V2001, the recipe being collected.
        assertEquals("V2001", backend.store.find("directory_menu_items", "menuId", menuId).get("number").getAsString());
    }

    /** A guest's collect opens the login; an empty comment is refused on the phone. */
    @Test
    public void guestCollectLogsInAndEmptyCommentIsRefused() {
        VideoDetailActivity video = open("V2001", "戚风蛋糕");
        video.findViewById(R.id.collect_btn).performClick();
        // As a guest, collect starts LoginActivity rather than the menu picker.
        Screens.until(() -> Shadows.shadowOf(video).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(video).getNextStartedActivity().getComponent().getClassName());

        // Whitespace alone counts as empty: the toast is shown at once, with no request to wait
        // for.
        video.keyboardLayout.getInputEditText().setText("   ");
        video.keyboardLayout.sendButton.performClick();
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
    }
}
