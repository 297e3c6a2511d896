package com.garnetro.bt.tab.origin;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.home.bean.MagazineModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.Json;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An original magazine issue: its detail from the network or from the saved copy, the reading, and its printed edition's order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class MagazineOriginTest {

    @Before
    public void setUp() {
        Screens.backend();
    }

    /** The issue as the lists of issues open it. */
    static MagazineOriginDetailActivity issue(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MagazineOriginDetailActivity.class);
        intent.putExtra("number", number);
        return (MagazineOriginDetailActivity) Screens.open(MagazineOriginDetailActivity.class, intent).get();
    }

    /** Gives MZ2024-02 a copy of its style 2 column 野菜 as 春菜's third column, and a section 夏菜 of the two. */
    static void growSpringIssue() {
        JsonArray sections = Screens.backend().store.find("publications_journals", "number", "MZ2024-02").getAsJsonArray("sections");
        JsonObject spring = sections.get(0).getAsJsonObject();
        JsonObject column = spring.getAsJsonArray("columList").get(1).getAsJsonObject().deepCopy();
        column.addProperty("selectionNumber", "S0203");
        spring.getAsJsonArray("columList").add(column);
        JsonObject summer = spring.deepCopy();
        summer.addProperty("sectionTitle", "夏菜");
        summer.getAsJsonArray("columList").remove(0);
        sections.add(summer);
    }

    @Test
    public void trialReadsTheFreeColumnsUpToTheTrialEnd() throws Exception {
        Screens.signIn();
        MagazineOriginDetailActivity detail = issue("MZ2024-01");
        Screens.until(() -> Screens.texts(detail).contains("甜点"));
        List<String> texts = Screens.texts(detail);
        assertTrue(texts.toString(), texts.contains("家宴") && texts.contains("新的一年，从一桌家宴开始。"));
        assertEquals("试读", ((TextView) detail.findViewById(R.id.btn_read)).getText().toString());
        assertEquals("立即购买", ((TextView) detail.findViewById(R.id.btn_paper_magazine)).getText().toString());

        detail.findViewById(R.id.btn_read).performClick();
        Activity reader = Screens.next(detail).get();
        ViewPager pages = reader.findViewById(R.id.viewpager);
        // The free column only: its welcome, its recipe and its article, then the end of the trial.
        Screens.until(() -> Screens.texts(reader).contains("红烧鱼"));
        assertEquals(4, pages.getAdapter().getCount());
        pages.setCurrentItem(2, false);
        Screens.until(() -> Screens.texts(reader).contains("年味"));
        pages.setCurrentItem(3, false);
        Screens.until(() -> Screens.texts(reader).contains("试读结束"));
    }

    /** An article's paragraph with a bold word and a link in it shows each of its words once. */
    @Test
    public void articleParagraphShowsItsBoldWordOnce() throws Exception {
        Screens.signIn();
        Screens.backend().store.find("publications_journals", "number", "MZ2024-01").getAsJsonArray("sections")
                .get(0).getAsJsonObject().getAsJsonArray("columList").get(0).getAsJsonObject().getAsJsonArray("contents")
                .get(1).getAsJsonObject().addProperty("articleContent", "<p>过年要<b>包饺子</b>，还要<a href=\"#\">贴春联</a>。</p>");
        MagazineOriginDetailActivity detail = issue("MZ2024-01");
        Screens.until(() -> Screens.texts(detail).contains("甜点"));
        detail.findViewById(R.id.btn_read).performClick();
        Activity reader = Screens.next(detail).get();
        ViewPager pages = reader.findViewById(R.id.viewpager);
        Screens.until(() -> pages.getAdapter() != null && Screens.texts(reader).contains("红烧鱼"));
        pages.setCurrentItem(2, false);
        Screens.until(() -> Screens.texts(reader).contains("包饺子"));
        List<String> texts = Screens.texts(reader);
        assertEquals(texts.toString(), 1, texts.stream().filter(t -> t.contains("包饺子")).count());
        assertTrue(texts.toString(), texts.contains("过年要，还要贴春联。"));
    }

    /**
     * A bought issue reads every column to the issue's end page, its section tabs loading their
     * icons in the background without an uncaught exception; only the test marks the order paid.
     * A section opening with the style the one before ended with is listed too, and a section's
     * icon turns to the header of its last column.
     */
    @Test
    public void boughtIssueReadsToItsEnd() throws Exception {
        JsonObject user = Screens.signIn("13800000003", "pass33");
        growSpringIssue();
        Screens.backend().store.add("publications_orders", Json.obj("id", 902, "number", "SR902",
                "userId", user.get("id").getAsString(), "kind", "journal", "target", "MZ2024-02", "paid", true));
        MagazineOriginDetailActivity detail = issue("MZ2024-02");
        Screens.until(() -> Screens.texts(detail).contains("春菜"));
        assertTrue(Screens.texts(detail).contains("夏菜"));
        assertEquals("立即阅读", ((TextView) detail.findViewById(R.id.btn_read)).getText().toString());
        assertEquals("纸质版售罄", ((TextView) detail.findViewById(R.id.btn_paper_magazine)).getText().toString());
        detail.findViewById(R.id.btn_read).performClick();
        Activity reader = Screens.next(detail).get();
        ViewPager pages = reader.findViewById(R.id.viewpager);
        Screens.until(() -> pages.getAdapter() != null && Screens.texts(reader).contains("油焖春笋"));
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        Screens.until(() -> Screens.texts(reader).contains("给编辑写信"));
        ImageView section = (ImageView) ((TabLayout) reader.findViewById(R.id.tablayout)).getTabAt(0).getCustomView();
        Screens.until(() -> section.getDrawable() != null);
        section.performClick();
        assertEquals(4, pages.getCurrentItem());
    }

    /** A bought issue's printed edition: the shop's order screen shows its bill; the order is stored and stays unpaid. */
    @Test
    public void paperEditionIsOrderedAndStaysUnpaid() throws Exception {
        JsonObject user = Screens.signIn();
        Screens.backend().store.add("publications_orders", Json.obj("id", 901, "number", "SR901",
                "userId", user.get("id").getAsString(), "kind", "journal", "target", "MZ2024-01", "paid", true));
        MagazineOriginDetailActivity detail = issue("MZ2024-01");
        Screens.tap(detail, "¥25.0购买纸质版");
        Activity confirm = Screens.next(detail).get();
        Screens.waitFor(confirm, "味道 2024年1月刊");
        assertEquals("¥25.00", Screens.text(confirm, R.id.amount));
        assertEquals("¥35.00", Screens.text(confirm, R.id.text_totalAmount));
        assertTrue(Screens.texts(confirm).contains("李小厨  13800000001"));

        confirm.findViewById(R.id.btn_pay).performClick();
        Screens.until(() -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        String number = Shadows.shadowOf(confirm).getNextStartedActivity().getStringExtra("orderNumber");
        JsonObject order = Screens.backend().store.find("shop_orders", "orderNumber", number);
        assertEquals("P-MZ2024-01", order.getAsJsonArray("items").get(0).getAsJsonObject().get("productNumber").getAsString());
        assertEquals(1, order.get("status").getAsInt());
    }

    @Test
    public void offlineTheIssueComesFromTheSavedCopy() throws Exception {
        JsonObject user = Screens.signIn("13800000002", "pass22");
        // The copy a finished download leaves: the issue's directory answer, marked complete.
        String directory = Screens.post("shop/api/v2/journal/directory", "number", "MZ2024-02");
        MagazineModel saved = new MagazineModel();
        saved.setTag((long) user.get("id").getAsInt());
        saved.setNumber("MZ2024-02");
        saved.setContentDetail(directory);
        saved.setIsUpDate(true);
        App.getInstance().getMagazineModelDao().insert(saved);

        Screens.network(false);
        MagazineOriginDetailActivity detail = issue("MZ2024-02");
        Screens.until(() -> Screens.texts(detail).contains("春菜"));
        assertTrue(Screens.texts(detail).contains("春天的菜，要吃个鲜。"));
    }
}
