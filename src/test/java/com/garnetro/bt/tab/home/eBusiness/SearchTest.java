/*
 * Robolectric test of EbusinessSearchActivity, opened from the shop tab's search box. It waits for
 * the hot words and searches by tapping one. It then pages past the single page of results and
 * searches for a word with no match. Finally it opens a fresh search screen to check that both
 * words were kept as history.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Product search, opened from the shop tab's search box: hot words, history, results, paging. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void freshShop() {
        Screens.backend();
    }

    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    public void searchesByHotWordKeepsHistoryAndPages() throws Exception {
        MainActivity main = ShopSession.shopTab("865000000000033");
        View box = main.findViewById(R.id.search_text);
        // The box is tapped only once it shows the asserted word.
        Screens.until(() -> "酱油".equals(((android.widget.TextView) box).getText().toString()));
        box.performClick();
        Activity search = Screens.next(main).get();
        ViewGroup hot = search.findViewById(R.id.hot_flow_layout);
        Screens.until(() -> hot.getChildCount() > 0);
        List<String> texts = Screens.texts(search);
        assertTrue(texts.toString(), texts.contains("大米") && texts.contains("铸铁锅"));

        // Tapping the second hot word runs its search, and the results must hold the first
        // asserted product but not the second.
        hot.getChildAt(1).performClick();
        Screens.settle(1200);
        texts = Screens.texts(search);
        Screens.show(search, "search");
        assertTrue(texts.toString(), texts.contains("东北五常大米 5kg"));
        assertFalse(texts.toString(), texts.contains("古法酿造酱油 500ml"));

        // one page holds every match: pulling for more says there is no more
        Screens.pull(search.findViewById(R.id.refresh), -600);
        assertEquals("没有更多数据啦~", ShadowToast.getTextOfLatestToast());

        // a word that matches nothing shows the empty page; both words are kept as history
        search.findViewById(R.id.instead_edit).performClick();
        Screens.settle(300);
        ((android.widget.EditText) search.findViewById(R.id.input_search)).setText("榴莲");
        // The instead_edit tap opens the text box, where a typed word is searched with btn_search;
        // nullPa is the view shown when nothing matches.
        search.findViewById(R.id.btn_search).performClick();
        Screens.settle(1200);
        assertEquals(View.VISIBLE, search.findViewById(R.id.nullPa).getVisibility());
        // A null intent opens a fresh search screen, whose history must hold 2 entries: the hot
        // word and the typed word.
        Activity again = Screens.open(EbusinessSearchActivity.class, null).get();
        Screens.settle(300);
        ViewGroup history = again.findViewById(R.id.history_flow_layout);
        assertEquals(2, history.getChildCount());
    }
}
