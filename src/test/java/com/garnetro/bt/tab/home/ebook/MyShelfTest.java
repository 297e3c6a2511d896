package com.garnetro.bt.tab.home.ebook;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.greendao.gen.MagazineModelDao;
import com.garnetro.bt.tab.origin.MagazineOriginDetailActivity;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.garnetro.bt.tab.mine.MyMagazineActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import backend.Json;
import pl.droidsonroids.gif.GifDrawable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The reader's shelf of e-books and of bought magazines: each row's icon (a GifImageView) offers
 * the download, shows the downloading animation, then what is on the device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MyShelfTest {

    @Before
    public void setUp() {
        Screens.backend();
        // a new start of the app: no download left running by an earlier test
        App.loadingList.clear();
    }

    static <T extends Activity> T open(Class<T> cls) {
        return Screens.open(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).get();
    }

    /** The screen's list once it has laid out its {@code count} rows. */
    static RecyclerView rows(Activity a, int count) {
        RecyclerView list = a.findViewById(R.id.recycler);
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    static ImageView icon(RecyclerView list) {
        return list.getChildAt(0).findViewById(R.id.my_maga_load);
    }

    /** The image resource that a row's icon shows. */
    static int shown(RecyclerView list) {
        return Shadows.shadowOf(icon(list).getDrawable()).getCreatedFromResId();
    }

    /** Puts the book on the shelf with the detail screen's subscribe button. */
    static void subscribe(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EBookDetailActivity.class);
        intent.putExtra("number", number);
        EBookDetailActivity detail = Screens.open(EBookDetailActivity.class, intent).get();
        Screens.until(() -> detail.findViewById(R.id.try_and_buy_con).isShown());
        detail.findViewById(R.id.left_con).performClick();
        Screens.until(() -> detail.findViewById(R.id.btn_buy).isShown());
    }

    /** Signs in the magazine reader with storage allowed and marks an order of each issue paid. */
    static void paidMagazines(String... numbers) throws Exception {
        String userId = Screens.signIn("13800000004", "pass44").get("id").getAsString();
        storageAllowed();
        for (int i = 0; i < numbers.length; i++) {
            Screens.backend().store.add("publications_orders", Json.obj("id", 910 + i, "number", "SR" + (910 + i),
                    "userId", userId, "kind", "journal", "target", numbers[i], "paid", true));
        }
    }

    static ImageView icon(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.my_maga_load);
    }

    static void storageAllowed() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void subscribedBooksFromTheNetworkThenFromTheLastAnswerOffline() throws Exception {
        Screens.signIn("13800000003", "pass33");
        MyEbookActivity empty = open(MyEbookActivity.class);
        Screens.until(() -> empty.findViewById(R.id.nullPage).isShown());
        subscribe("EB003");

        MyEbookActivity shelf = open(MyEbookActivity.class);
        RecyclerView list = rows(shelf, 1);
        assertTrue(Screens.texts(shelf).contains("四季汤羹"));
        assertEquals(R.mipmap.download_before, shown(list));
        assertTrue(SPUtils.getString(CommonUtils.md5(App.getInstance().getToken())).contains("四季汤羹"));
        Screens.network(false);
        MyEbookActivity offline = open(MyEbookActivity.class);
        rows(offline, 1);
        assertTrue(Screens.texts(offline).contains("四季汤羹"));
    }

    @Test
    public void aBookDownloadedFromTheShelfIsUnzippedThenShownAsOnTheDevice() throws Exception {
        Screens.signIn("13800000002", "pass22");
        storageAllowed();
        subscribe("EB001");
        MyEbookActivity shelf = open(MyEbookActivity.class);
        RecyclerView list = rows(shelf, 1);
        icon(list).performClick();
        Screens.until(() -> icon(list).getDrawable() instanceof GifDrawable);
        Screens.until(() -> !App.loadingList.contains("EB001") && shown(list) == R.mipmap.download_after);
        // Its trial pages, as the book is not bought.
        File book = new File(shelf.getExternalFilesDir(null), "exampleapp/Ebook/" + CommonUtils.md5(App.getInstance().getToken()) + "/EB001");
        assertEquals(Arrays.asList("EB001-1.json", "EB001-2.json", "index.json"), EBookTest.sorted(book.list()));
    }

    /**
     * Only issues with a paid order are on the shelf; the test itself marks the order paid. The
     * download walks the sections and columns, saving each column's contents and images
     * for reading offline, and ends with the issue marked as on the device.
     */
    @Test
    public void aBoughtMagazineDownloadsForReadingOffline() throws Exception {
        JsonObject user = Screens.signIn("13800000004", "pass44");
        storageAllowed();
        String userId = user.get("id").getAsString();
        Screens.backend().store.add("publications_orders", Json.obj("id", 901, "number", "SR901",
                "userId", userId, "kind", "journal", "target", "MZ2024-01", "paid", true));
        MyMagazineActivity shelf = open(MyMagazineActivity.class);
        RecyclerView list = rows(shelf, 1);
        assertEquals(R.mipmap.download_before, shown(list));
        icon(list).performClick();
        Screens.until(() -> icon(list).getDrawable() instanceof GifDrawable);
        Screens.until(() -> shown(list) == R.mipmap.load_finish_read);

        List<MagazineModel> saved = App.getInstance().getMagazineModelDao().queryBuilder()
                .where(MagazineModelDao.Properties.number.eq("MZ2024-01")).orderAsc(MagazineModelDao.Properties.page).list();
        // Per column its selection (4), then its recipes (1) and articles (3); the end marker (5) last.
        StringBuilder types = new StringBuilder();
        for (MagazineModel m : saved) {
            types.append(m.getType());
        }
        assertEquals("41341415", types.toString());
        File images = new File(shelf.getExternalFilesDir(null), "garnetro/origin/" + CommonUtils.md5("MZ2024-01"));
        assertTrue(new File(images, CommonUtils.md5(Screens.backend().base() + "/files/publications/page.png") + ".jpeg").length() > 0);
        Screens.until(() -> Screens.backend().store.where("publications_downloads", "userId", userId).size() == 1);
    }

    /** A downloaded issue read offline: an article's picture comes from the saved copy. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDownloadedArticleShowsItsSavedPicture() throws Exception {
        paidMagazines("MZ2024-01");
        String picture = Screens.backend().base() + "/files/publications/page.png";
        Screens.backend().store.find("publications_journals", "number", "MZ2024-01").getAsJsonArray("sections")
                .get(0).getAsJsonObject().getAsJsonArray("columList").get(0).getAsJsonObject().getAsJsonArray("contents")
                .get(1).getAsJsonObject().addProperty("articleContent", "<p>年味</p><img src=\"" + picture + "\">");
        MyMagazineActivity shelf = open(MyMagazineActivity.class);
        RecyclerView list = rows(shelf, 1);
        icon(list).performClick();
        Screens.until(() -> shown(list) == R.mipmap.load_finish_read);

        // offline: the pictures are no longer to be had from the server
        Screens.backend().onPrefix("files/", req -> null);
        Screens.network(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineOriginDetailActivity.class);
        Activity detail = Screens.open(MagazineOriginDetailActivity.class, intent.putExtra("number", "MZ2024-01")).get();
        Screens.until(() -> Screens.texts(detail).contains("甜点"));
        detail.findViewById(R.id.btn_read).performClick();
        Activity reader = Screens.next(detail).get();
        ViewPager pages = reader.findViewById(R.id.viewpager);
        Screens.until(() -> pages.getAdapter() != null && Screens.texts(reader).contains("红烧鱼"));
        pages.setCurrentItem(2, false);
        Screens.waitFor(reader, "年味");
        ViewGroup body = (ViewGroup) Screens.find(reader, "年味").getParent().getParent();
        ImageView shown = (ImageView) ((ViewGroup) body.getChildAt(body.getChildCount() - 1)).getChildAt(0);
        Screens.until(() -> shown.getDrawable() != null);
    }

    /** The server out of reach when the download starts: the icon offers the download again, and it then completes. */
    @Test
    public void aMagazineDownloadThatCouldNotStartCanBeTappedAgain() throws Exception {
        paidMagazines("MZ2024-01");
        MyMagazineActivity shelf = open(MyMagazineActivity.class);
        RecyclerView list = rows(shelf, 1);
        Screens.serverDown();
        icon(list).performClick();
        Screens.until(() -> shown(list) == R.mipmap.download_before);
        Screens.backend();
        icon(list).performClick();
        Screens.until(() -> shown(list) == R.mipmap.load_finish_read);
    }

    /** An issue whose directory the server refuses: its message shows and the download watchdog does not close the app. */
    @Test
    public void aRefusedMagazineDirectoryDoesNotCloseTheApp() throws Exception {
        paidMagazines("MZ2024-01");
        MyMagazineActivity shelf = open(MyMagazineActivity.class);
        RecyclerView list = rows(shelf, 1);
        Screens.backend().store.remove("publications_journals", "number", "MZ2024-01");
        icon(list).performClick();
        Screens.until(() -> "杂志不存在".equals(ShadowToast.getTextOfLatestToast()));
        Screens.later(7000);
        assertFalse(shelf.isFinishing());
    }

    /** Two issues downloaded one after the other: each numbers its pages from 0 and ends on its last section. */
    @Test
    public void eachMagazineDownloadedOnTheScreenStartsAtItsFirstPage() throws Exception {
        paidMagazines("MZ2024-01", "MZ2024-02");
        MyMagazineActivity shelf = open(MyMagazineActivity.class);
        RecyclerView list = rows(shelf, 2);
        for (int i = 0; i < 2; i++) {
            int row = i;
            icon(list, row).performClick();
            Screens.until(() -> Shadows.shadowOf(icon(list, row).getDrawable()).getCreatedFromResId() == R.mipmap.load_finish_read);
        }
        for (String number : new String[]{"MZ2024-01", "MZ2024-02"}) {
            List<MagazineModel> saved = App.getInstance().getMagazineModelDao().queryBuilder()
                    .where(MagazineModelDao.Properties.number.eq(number)).orderAsc(MagazineModelDao.Properties.page).list();
            assertEquals(0, saved.get(0).getPage());
            MagazineModel end = saved.get(saved.size() - 1);
            assertEquals(5, end.getType());
            assertEquals(saved.get(saved.size() - 2).getmFrom(), end.getmFrom());
        }
    }
}
