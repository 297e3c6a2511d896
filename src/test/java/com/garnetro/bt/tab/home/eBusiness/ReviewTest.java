/*
 * Robolectric tests of writing product comments for a finished order in
 * EbusinessProductCommentActivity, and of reading them in EbusinessAllCommentActivity and the
 * EbusinessCommentImgPagerActivity photo pager. The long test covers one whole flow: rate, attach
 * a photo through the album picker, type the text, submit, then view the product's comments and
 * open a photo. Uploaded photos are fetched back over HTTP so their bytes can be compared. The
 * other tests seed shop_comments directly, or turn the server off.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.MyProductOrderListActivity;
import com.garnetro.bt.tab.home.bean.ForEach;
import com.garnetro.bt.utils.imageWatcher.MessagePicturesLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.Json;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Reviews: writing one with a photo for a finished order, then reading a product's reviews and their photos. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    @Before
    public void freshShop() {
        Screens.backend();
    }

    /**
     * Returns the comment screen's row at index, which exists only for rows that are laid out.
     */
    private static ViewGroup row(Activity review, int index) {
        return (ViewGroup) ((ViewGroup) review.findViewById(R.id.recycler)).getChildAt(index);
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void writesTheReviewsOfAFinishedOrder() throws Exception {
        Screens.signIn();
        Activity orders = Screens.open(MyProductOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyProductOrderListActivity.class)).get();
        Screens.settle(1500);
        ((ViewGroup) orders.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.right_comment).performClick();
        Activity review = Screens.next(orders).get();
        Screens.settle(1200);
        Screens.show(review, "review");
        assertEquals("古法酿造酱油 500ml", Screens.text(row(review, 0), R.id.head_name));

        ((ViewGroup) row(review, 0).findViewById(R.id.star_con)).getChildAt(3).performClick();
        // The fourth star, at index 3, was tapped, which gives a rating of 4; this later appears
        // in the store as score 4.
        assertEquals("满意", Screens.text(row(review, 0), R.id.manyi));

        // a photo from the album for the first review goes up through OSS to the stand-in's bucket
        // (the photo grid's id is its row's position)
        Screens.row(row(review, 0).findViewById(0), 0).findViewById(R.id.imageView).performClick();
        // Tapping the photo cell opens a choice dialog, and its album entry is picked.
        Screens.tapInDialog("从相册选择");
        // A 64x64 red PNG is written to the files dir to serve as the album file the picker
        // returns.
        File file = new File(review.getFilesDir(), "sauce.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = Shadows.shadowOf(review).getNextStartedActivity();
        // The started picker intent is opened as a real PictureSelectorActivity, with EXTRA_PATHS
        // pointing at the file. Its result code and intent are then fed back with receiveResult.
        Activity picker = Screens.open(PictureSelectorActivity.class, new Intent(pick)
                .putExtra(PictureSelectorActivity.EXTRA_PATHS, new String[]{file.getAbsolutePath()})).get();
        Intent picked = Shadows.shadowOf(picker).getResultIntent();
        Shadows.shadowOf(review).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), picked);
        // The comment record is read once. The wait below sees its imgs array fill only because
        // the store updates that same object.
        JsonObject sauce = Screens.backend().store.where("shop_comments", "orderNumber", "SO202401050001").get(0);
        Screens.until(() -> sauce.getAsJsonArray("imgs").size() == 1);
        // Stored URLs hold a {base} placeholder, which must be replaced with the running backend's
        // base address before fetching.
        String url = sauce.getAsJsonArray("imgs").get(0).getAsJsonObject().get("imgUrl").getAsString()
                .replace("{base}", Screens.backend().base());
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
        File compressed = new File(PictureSelector.obtainMultipleResult(picked).get(0).getCompressPath());
        // The bytes served back must equal the picker's compressed file, not the PNG written
        // above.
        assertArrayEquals(Files.readAllBytes(compressed.toPath()), stored);

        ((EditText) row(review, 0).findViewById(R.id.edit_input)).setText("酱香浓，上色好");
        // the row drawn again keeps the rating and the text given
        RecyclerView rows = review.findViewById(R.id.recycler);
        // Rebinding row 0 proves that the rating and text are kept in the adapter's data; if they
        // were held only in the views, the redraw would lose them.
        rows.getAdapter().notifyItemChanged(0);
        Screens.settle(300);
        assertEquals("满意", Screens.text(Screens.row(rows, 0), R.id.manyi));
        assertEquals("酱香浓，上色好", Screens.text(Screens.row(rows, 0), R.id.edit_input));

        // a review left empty is refused: the screen stays, the order still waits for it
        review.findViewById(R.id.btn_tijiao).performClick();
        Screens.settle(1000);
        // Row 1 is still empty, so the submit is refused: the screen stays open, and the order
        // gets no commented flag.
        assertFalse(review.isFinishing());
        JsonObject order = Screens.backend().store.find("shop_orders", "orderNumber", "SO202401050001");
        assertFalse(order.has("commented"));

        ((EditText) row(review, 1).findViewById(R.id.edit_input)).setText("米香，煮粥好喝");
        review.findViewById(R.id.btn_tijiao).performClick();
        Screens.settle(1000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(review.isFinishing());
        // Success finishes the screen and marks the order commented.
        assertTrue(order.has("commented"));
        assertEquals(4, sauce.get("score").getAsInt());

        Intent all = new Intent(RuntimeEnvironment.getApplication(), EbusinessAllCommentActivity.class);
        all.putExtra("proNumber", "P1007");
        // The comments for P1007 must list both the text just written and the seeded reviewer's
        // comment.
        Activity comments = Screens.open(EbusinessAllCommentActivity.class, all).get();
        Screens.settle(1200);
        List<String> texts = Screens.texts(comments);
        Screens.show(comments, "all-comments");
        assertTrue(texts.toString(), texts.contains("酱香浓，上色好") && texts.contains("吃货小王"));

        // the photo row of a review opens the photo pager: 吃货小王's photo, the second of the list
        RecyclerView photos = Screens.row(comments, "吃货小王").findViewById(R.id.recycler);
        ImageView photo = firstImage(photos);
        photo.performClick();
        Activity pager = Screens.next(comments).get();
        Screens.settle(300);
        assertEquals(EbusinessCommentImgPagerActivity.class, pager.getClass());
        // it pages the photos of the product's reviews: the one just uploaded and 吃货小王's
        ViewPager pages = pager.findViewById(R.id.pager);
        Screens.until(() -> pages.getAdapter() != null);
        // The pager has 2 pages, one for each photo of the product's comments. The tapped photo is
        // at index 1, shown one-based as 2/2, with the reviewer's name and text as the caption.
        assertEquals(2, pages.getAdapter().getCount());
        // on the tapped photo, with its number and its reviewer's caption
        assertEquals(1, pages.getCurrentItem());
        assertEquals("2/2", Screens.text(pager, R.id.title_text));
        assertEquals("吃货小王\n酱香浓郁，红烧肉必备。", Screens.text(pager, R.id.text));
    }

    /** A photo tapped in the second review opens the pager on that photo, then one from a thumbnail strip. */
    @Test
    public void photoTappedOpensOnThatPhoto() throws Exception {
        Screens.signIn();
        String[] products = {"P1007", "P1003"};
        for (int n = 0; n < 2; n++) {
            JsonArray imgs = new JsonArray();
            // Each pass seeds one draft comment for the same order: n = 0 gives image id 11 on
            // P1007, and n = 1 gives image id 12 on P1003.
            imgs.add(Json.obj("productCommentImgId", 11 + n, "imgUrl", "{base}/files/shop/product.png"));
            Screens.backend().store.add("shop_comments", Json.obj("productCommentId", String.valueOf(4 + n),
                    "productNumber", products[n], "orderNumber", "SO202401050001", "userId", "1", "score", 5,
                    "content", "", "time", 1704441600000L, "draft", true, "imgs", imgs));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EbusinessProductCommentActivity.class);
        intent.putExtra("proNumber", "SO202401050001");
        EbusinessProductCommentActivity review = Screens.open(EbusinessProductCommentActivity.class, intent).get();
        Screens.settle(1200);
        // Row 1's photo grid has id 1, and tapping its first image starts the pager with the full
        // list and an imgpos.
        Screens.row(row(review, 1).findViewById(1), 0).findViewById(R.id.imageView).performClick();
        Bundle shown = Shadows.shadowOf(review).getNextStartedActivity().getExtras();
        List<ForEach> pages = (List<ForEach>) shown.getSerializable("list");
        // The page at imgpos must be image 12, seeded for the second row, so a tap in row 1 must
        // not land on row 0's image 11.
        assertEquals("12", pages.get(shown.getInt("imgpos")).getImgId());

        MessagePicturesLayout strip = new MessagePicturesLayout(review);
        // The comment screen serves as both of the strip's callbacks. Tapping the second of two
        // thumbnails must show a 2/2 label there, which is index 1 shown one-based.
        strip.setCallback(review, review);
        strip.set(Arrays.asList("a", "b"), Arrays.asList("a", "b"), null);
        strip.getChildAt(1).performClick();
        assertTrue(Screens.texts(review).contains("2/2"));
    }

    /** Submit tapped while the reviews could not be loaded: nothing is sent and the screen stays. */
    @Test
    public void submitBeforeTheReviewsLoadedKeepsTheScreen() throws Exception {
        Screens.signIn();
        // With the server off the rows never load, so submit has nothing to send and the screen
        // must stay.
        Screens.serverDown();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EbusinessProductCommentActivity.class);
        intent.putExtra("proNumber", "SO202401050001");
        Activity review = Screens.open(EbusinessProductCommentActivity.class, intent).get();
        Screens.settle(500);
        review.findViewById(R.id.btn_tijiao).performClick();
        Screens.settle(300);
        assertFalse(review.isFinishing());
    }

    /**
     * Does a depth-first, pre-order search: it returns v if v is an ImageView, otherwise the first
     * match among the children in order, or null when there is none, for example for a plain View.
     */
    private static ImageView firstImage(View v) {
        if (v instanceof ImageView) {
            return (ImageView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageView found = firstImage(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
