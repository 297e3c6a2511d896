package com.garnetro.bt.tab.home.ebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.mine.MyMagazineActivity;
import com.garnetro.bt.utils.CommonUtils;
import com.garnetro.bt.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import backend.parts.Publications;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import backend.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The reader's shelf of e-books and of bought magazines. Each row's download icon is a GifImageView,
 * and setting any image on one goes through GifDrawable, whose native part can't load under
 * Robolectric: laying out a row stops there (ExceptionInInitializerError, then
 * NoClassDefFoundError for GifInfoHandle). The lists are checked up to that point.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MyShelfTest {

    @Before
    public void setUp() {
        Screens.backend();
        Publications.reset();
    }

    static <T extends Activity> T open(Class<T> cls) {
        return Screens.open(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).get();
    }

    /**
     * Opens the screen and waits for its list to get its rows; laying them out stops where the GIF
     * library has no native part.
     */
    static <T extends Activity> ActivityController<T> openWithRows(Class<T> cls, int count) {
        ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
        try {
            c.setup();
            RecyclerView list = c.get().findViewById(R.id.recycler);
            Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
            fail("the rows' GIF icons laid out");
        } catch (Throwable e) {
            StringBuilder causes = new StringBuilder();
            for (Throwable t = e; t != null; t = t.getCause()) {
                causes.append(t).append(" ");
            }
            // The GIF library's failure, or the list's own state left by it when it lays out again.
            assertTrue(causes.toString(), causes.toString().contains("pl_droidsonroids_gif") || causes.toString().contains("GifInfoHandle")
                    || causes.toString().contains("Layout state should be one of"));
        }
        assertEquals(count, ((RecyclerView) c.get().findViewById(R.id.recycler)).getAdapter().getItemCount());
        return c;
    }

    @Test
    public void subscribedBooksFromTheNetworkThenFromTheLastAnswerOffline() throws Exception {
        Reader.login("13800000003", "pass33");
        MyEbookActivity empty = open(MyEbookActivity.class);
        Screens.until(() -> empty.findViewById(R.id.nullPage).isShown());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EBookDetailActivity.class);
        intent.putExtra("number", "EB003");
        EBookDetailActivity detail = Screens.open(EBookDetailActivity.class, intent).get();
        Screens.until(() -> detail.findViewById(R.id.try_and_buy_con).isShown());
        detail.findViewById(R.id.left_con).performClick();
        Screens.until(() -> detail.findViewById(R.id.btn_buy).isShown());

        // The screen is left; the list it could not lay out goes with it.
        openWithRows(MyEbookActivity.class, 1).pause().stop().destroy();
        assertTrue(SPUtils.getString(CommonUtils.md5(App.getInstance().getToken())).contains("四季汤羹"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        openWithRows(MyEbookActivity.class, 1);
    }

    /** Only issues with a paid order are on the shelf; the test itself marks the order paid. */
    @Test
    public void boughtMagazinesAreOnTheShelf() throws Exception {
        JsonObject user = Reader.login("13800000004", "pass44");
        Screens.backend().store.add("publications_orders", Json.obj("id", 901, "number", "SR901",
                "userId", user.get("id").getAsString(), "kind", "journal", "target", "MZ2024-01", "paid", true));
        openWithRows(MyMagazineActivity.class, 1);
    }
}
