package com.garnetro.bt.tab.home.ebook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.utils.CommonUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import pl.droidsonroids.gif.GifDrawable;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An e-book: its detail, the trial reading, the directory, the comments, a review and the download. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class EBookTest {

    @Before
    public void setUp() {
        Screens.backend();
    }

    /** The detail as the e-book lists open it. */
    static EBookDetailActivity detail(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EBookDetailActivity.class);
        intent.putExtra("number", number);
        EBookDetailActivity a = Screens.open(EBookDetailActivity.class, intent).get();
        Screens.until(() -> Screens.texts(a).contains("简介") && a.findViewById(R.id.try_and_buy_con).isShown());
        return a;
    }

    @Test
    public void subscribeThenReadTheTrialPagesOnly() throws Exception {
        Screens.signIn();
        EBookDetailActivity a = detail("EB001");
        List<String> texts = Screens.texts(a);
        assertTrue(texts.toString(), texts.contains("将于1 天 1 小时 1 分钟后结束") && texts.contains("书评 (4条)"));
        assertEquals("立即订阅", Screens.text(a, R.id.btn_try));
        assertFalse(a.findViewById(R.id.btn_buy).isShown());

        a.findViewById(R.id.left_con).performClick();
        Screens.until(() -> a.findViewById(R.id.btn_buy).isShown());
        assertEquals("试读", Screens.text(a, R.id.btn_try));
        assertEquals("¥ 19.9", Screens.text(a, R.id.now_price));
        a.findViewById(R.id.left_con).performClick();
        assertEquals("全书下载", Screens.text(a, R.id.btn_try));
        a.findViewById(R.id.btn_buy).performClick();

        Intent read = Shadows.shadowOf(a).peekNextStartedActivity();
        assertEquals(2, read.getIntExtra("totalPage", 0));
        EBookReadActivity reader = (EBookReadActivity) Screens.next(a).get();
        ViewPager pages = reader.findViewById(R.id.viewpager);
        Screens.until(() -> pages.getAdapter() != null && Screens.texts(reader).contains("写在前面"));
        assertEquals(4, pages.getAdapter().getCount());
        // Page 1 sits at index 1, after the welcome page. Each page fetches the one after it, which
        // the pager has laid out by then: page 2 shows once the pager lays it out again.
        pages.setCurrentItem(1, false);
        Screens.settle(500);
        pages.setCurrentItem(0, false);
        pages.setCurrentItem(1, false);
        Screens.until(() -> Screens.texts(reader).contains("青椒肉丝"));
        // Page 3 is past the trial: the stand-in refuses it and the reader says why.
        pages.setCurrentItem(2, false);
        Screens.until(() -> "购买后可阅读全书".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void likesACommentAndSharesIt() throws Exception {
        EBookTranslateActivity comments = comments();
        RecyclerView list = comments.findViewById(R.id.recycler);
        TextView like = list.getChildAt(0).findViewById(R.id.icon_zan);
        assertEquals("3", like.getText().toString());
        like.performClick();
        Screens.until(() -> "4".equals(like.getText().toString()));
        JsonObject comment = Screens.backend().store.find("publications_book_comments", "id", "1");
        assertEquals(4, comment.get("supportCount").getAsInt());
        like.performClick();
        Screens.until(() -> "3".equals(like.getText().toString()));

        list.getChildAt(0).findViewById(R.id.feiji_con).performClick();
        Screens.until(() -> Screens.dialog() != null);
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.findViewById(R.id.share_wechat).isShown());
    }

    /** A comment shared from the detail opens the share dialog with the comment's card, the book's cover loaded. */
    @Test
    public void aCommentSharedFromTheDetailOpensTheShareDialog() throws Exception {
        Screens.signIn("13800000002", "pass22");
        EBookDetailActivity a = detail("EB001");
        RecyclerView list = a.findViewById(R.id.recycler);
        Screens.until(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.feiji_con).performClick();
        Screens.until(() -> Screens.dialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.share_wechat).isShown());
        // the cover kept for a WeChat web page thumbnail is loaded, off the main thread
        Field thumb = EBookDetailActivity.class.getDeclaredField("shareThumb");
        thumb.setAccessible(true);
        Screens.until(() -> {
            try { return thumb.get(a) != null; } catch (IllegalAccessException e) { throw new AssertionError(e); }
        });
    }

    /** EB001's comments, opened signed in from its detail, with their four rows shown. */
    private static EBookTranslateActivity comments() throws Exception {
        Screens.signIn("13800000002", "pass22");
        EBookDetailActivity a = detail("EB001");
        a.findViewById(R.id.recy_btn_more).performClick();
        EBookTranslateActivity comments = (EBookTranslateActivity) Screens.next(a).get();
        RecyclerView list = comments.findViewById(R.id.recycler);
        Screens.until(() -> list.getChildCount() == 4);
        return comments;
    }

    /** A review written from the comments is stored for the book and listed with its comments after a pull. */
    @Test
    public void aReviewIsStoredAndListedWithTheComments() throws Exception {
        EBookTranslateActivity comments = comments();
        RecyclerView list = comments.findViewById(R.id.recycler);
        comments.findViewById(R.id.icon_write).performClick();
        Activity review = Screens.next(comments).get();
        String text = "家常菜一页一道，步骤和火候都写得很清楚，照着做了三道都成功了。";
        ((EditText) review.findViewById(R.id.text_input)).setText(text);
        review.findViewById(R.id.btn_tijiao).performClick();
        Screens.until(() -> "书评提交成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = Screens.backend().store.find("publications_book_comments", "content", text);
        assertEquals("EB001", saved.get("number").getAsString());
        assertEquals("周末大厨", saved.get("userName").getAsString());

        Screens.pull(comments.findViewById(R.id.refreshLayout), 600);
        Screens.until(() -> list.getChildCount() == 5 && Screens.texts(comments).contains(text));
    }

    @Test
    public void moreShowsTheBannerTheChoiceAndTheHotBooks() throws Exception {
        Screens.signIn("13800000002", "pass22");
        EBookMoreActivity more = Screens.open(EBookMoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EBookMoreActivity.class)).get();
        Screens.until(() -> Screens.texts(more).contains("三十道下饭菜") && Screens.texts(more).contains("四季汤羹"));
        RecyclerView choice = more.findViewById(R.id.recycler_renqi);
        assertEquals(2, choice.getAdapter().getItemCount());
        // The banner's entry opens its e-book.
        more.findViewById(R.id.text_con).performClick();
        Intent opened = Shadows.shadowOf(more).getNextStartedActivity();
        assertEquals(EBookDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("EB001", opened.getStringExtra("number"));
    }

    @Test
    public void anUnknownBookOffersNothingToReadOrBuy() throws Exception {
        Screens.signIn("13800000002", "pass22");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EBookDetailActivity.class);
        intent.putExtra("number", "EB999");
        EBookDetailActivity a = Screens.open(EBookDetailActivity.class, intent).get();
        Screens.settle(800);
        assertFalse(a.findViewById(R.id.try_and_buy_con).isShown());
        assertEquals("书评", Screens.text(a, R.id.shuping_num));
    }

    @Test
    public void directoryListsTheChapters() throws Exception {
        Screens.signIn("13800000002", "pass22");
        EBookDetailActivity a = detail("EB002");
        a.findViewById(R.id.icon_menu).performClick();
        Activity directory = Screens.next(a).get();
        Screens.until(() -> Screens.texts(directory).contains("第二章 面包"));
        List<String> texts = Screens.texts(directory);
        assertTrue(texts.toString(), texts.contains("烘焙工具") && texts.contains("白吐司") && texts.contains("小餐包"));
    }

    /**
     * The download asks the stand-in for the book's zip, shows the downloading animation (a GIF)
     * while it fetches it, unzips what the reader may read into the user's folder, then offers
     * reading; a page chosen in the directory then opens from the folder.
     */
    @Test
    public void downloadUnzipsTheReadablePagesThenOffersReading() throws Exception {
        JsonObject user = Screens.signIn("13800000003", "pass33");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EBookDetailActivity a = detail("EB003");
        a.findViewById(R.id.left_con).performClick();
        Screens.until(() -> "试读".equals(Screens.text(a, R.id.btn_try)));
        a.findViewById(R.id.left_con).performClick();
        assertEquals("全书下载", Screens.text(a, R.id.btn_try));
        a.findViewById(R.id.left_con).performClick();
        Screens.until(() -> "开始阅读".equals(Screens.text(a, R.id.btn_try)));
        assertTrue(((ImageView) a.findViewById(R.id.load_img)).getDrawable() instanceof GifDrawable);
        assertFalse(App.loadingList.contains("EB003"));
        // The book is paid and not bought: only its trial page is in the zip.
        File book = new File(a.getExternalFilesDir(null), "exampleapp/Ebook/" + CommonUtils.md5(App.getInstance().getToken()) + "/EB003");
        assertEquals(Arrays.asList("EB003-1.json", "index.json"), sorted(book.list()));
        String userId = user.get("id").getAsString();
        Screens.until(() -> Screens.backend().store.where("publications_downloads", "userId", userId).size() == 1);
        // With the storage mounted, the directory of the downloaded book reads its book info from the folder too.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        a.findViewById(R.id.icon_menu).performClick();
        Activity directory = Screens.next(a).get();
        Screens.until(() -> Screens.texts(directory).stream().anyMatch(t -> t.contains("ISBN：978-7-0000-0003-5")));
        // Its trial page, chosen in the directory, opens from the folder at that page.
        Screens.tap(directory, "春季汤");
        EBookReadActivity reader = (EBookReadActivity) Screens.next(directory).get();
        Screens.settle(300);
        assertEquals(1, ((ViewPager) reader.findViewById(R.id.viewpager)).getCurrentItem());
    }

    static List<String> sorted(String[] names) {
        List<String> out = new ArrayList<>(Arrays.asList(names));
        Collections.sort(out);
        return out;
    }
}
