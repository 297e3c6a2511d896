/*
 * Robolectric tests of the trial screens, covering the trial list and its load-more paging,
 * applying through the trial's web page and its bridge token, my trials with shipping records and
 * rebound rows, the trial report form, and the receiving-details form. Before every test the setup
 * reaches the backend and signs in. Tests then drive real activities by tapping labels and
 * following the intent each screen starts to the next screen. The helpers trials and myTrials give
 * the shared entry points. Assertions read shown text, toasts, started intents and rows in the
 * backend store.
 */
package com.garnetro.bt.tab.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.garnetro.bt.Launcher;
import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.tab.login.WebViewClientActivity;
import com.garnetro.bt.tab.login.WebViewClientActivityTest;

import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The qualifier gives a tall 360dp by 1400dp screen, so more list rows are laid out at once for
 * text lookups. NATIVE graphics holds for every test except writeReport, which overrides it with
 * LEGACY.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1400dp")
public class TrialsTest {
    /**
     * The backend is reached before signing in, so each test starts with a session. Tests that
     * call Screens.backend() again read the same store.
     */
    @Before
    public void signIn() throws Exception {
        Screens.backend();
        Screens.signIn();
    }

    /**
     * Opens the trial list with an explicit intent and returns the activity held by the controller
     * that Screens.open gives back.
     */
    private static TryEatUseActivity trials() {
        return Screens.open(TryEatUseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TryEatUseActivity.class)).get();
    }

    /**
     * Reaches my trials the way a user does: it taps the entry on the trial list, then takes the
     * activity that tap started through Screens.next.
     */
    private static MyTryUseActivity myTrials() {
        TryEatUseActivity trials = trials();
        Screens.tap(trials, "我的试吃");
        MyTryUseActivity mine = (MyTryUseActivity) Screens.next(trials).get();
        // Callers get a loaded list, because the 有机大米 5kg row must be shown before the activity is
        // returned.
        Screens.waitFor(mine, "有机大米 5kg");
        return mine;
    }

    /** The trial list: what can be applied for opens the trial's page; the dot marks trials to act on. */
    @Test
    public void applyOpensTheTrialPage() {
        TryEatUseActivity trials = trials();
        Screens.waitFor(trials, "限量20件");
        Screens.waitFor(trials, "立即参与");
        // The dot is shown only when there are trials to act on. Waiting for it keeps the
        // screenshot and the tap on the fully loaded list.
        Screens.until(() -> trials.mypoint.getVisibility() == View.VISIBLE);
        Screens.show(trials, "trials");
        Screens.tap(trials, "立即参与");
        // getNextStartedActivity takes the tap's intent off the shadow's queue. The page is
        // checked by its component and extras without being launched.
        Intent page = Shadows.shadowOf(trials).getNextStartedActivity();
        assertEquals(WebViewClientActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("F005", page.getStringExtra("number"));
        // The userId extra carries the page address, which must start with the backend base
        // followed by the foretaste path.
        assertTrue(page.getStringExtra("userId").startsWith(Screens.backend().base() + "/H5InApp/foretaste/"));
    }

    /** Pulling up at the end adds the second page's trials, reported to the list as inserted rows. */
    @Test
    public void loadMoreInsertsTheSecondPage() {
        TryEatUseActivity trials = trials();
        RecyclerView list = trials.findViewById(R.id.recycler);
        // The first page holds 10 trials. The observer is registered only after that, so the
        // initial load is not recorded.
        Screens.until(() -> list.getAdapter().getItemCount() == 10);
        List<String> reported = new ArrayList<>();
        // Only inserts and range changes are recorded. A notifyDataSetChanged call reaches
        // onChanged, which is not overridden, so it would leave the list empty and fail the final
        // assertion.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                reported.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                reported.add("changed " + start + "+" + count);
            }
        });
        // Scrolls to the last of the 10 rows so the pull happens at the list end.
        list.scrollToPosition(9);
        // A negative distance pulls up, which is the load-more gesture. The positive 600 in
        // reboundRowsShowTheirOwnButtonLabel is a refresh.
        Screens.pull(trials.findViewById(R.id.refresh), -600);
        Screens.until(() -> list.getAdapter().getItemCount() == 12);
        // The second page adds 2 trials, giving 10 + 2 = 12 rows. The adapter must report exactly
        // one insert starting at 10 with count 2.
        assertEquals(Arrays.asList("inserted 10+2"), reported);
    }

    /** From the home feed, a trial's page: its apply button takes the trial, which waits for review in my trials. */
    @Test
    public void applyOnTheTrialPage() throws Exception {
        MainActivity main = Launcher.openMain("865000000000061");
        Screens.tap(main, "试吃活动");
        // Screens.next gives the activity that the previous tap started, so each screen is reached
        // through the intent of the one before.
        TryEatUseActivity trials = (TryEatUseActivity) Screens.next(main).get();
        Screens.tap(trials, "立即参与");
        WebViewClientActivity page = (WebViewClientActivity) Screens.next(trials).get();
        ShadowWebView web = Shadows.shadowOf((WebView) page.findViewById(R.id.webView));
        String html = WebViewClientActivityTest.loadedPage(page);
        // All three strings must be in the loaded page. The html itself is the failure message, so
        // a mismatch prints the page.
        assertTrue(html, html.contains("<title>试吃活动</title>") && html.contains("橄榄油 1L") && html.contains("立即申请"));

        // The button's script: the token from the app through the bridge, then the application with it.
        WebViewClientActivityTest.callHandler(page, "BTNative_GetToken", "", "js_1");
        // The bridge reply comes back as evaluated JavaScript, so the JSON between the first '{'
        // and the last '}' is cut out of the call text.
        String message = web.getLastEvaluatedJavascript();
        message = message.substring(message.indexOf('{'), message.lastIndexOf('}') + 1);
        // responseData is itself a JSON string, so it is parsed a second time to reach the token.
        String token = new JSONObject(new JSONObject(message).getString("responseData")).getString("token");
        // The application is posted directly with the page's fields, the trial number F005 and the
        // token from the bridge. The shadow web view runs no page script.
        String applied = new OkHttpClient().newCall(new Request.Builder().url(Screens.backend().base() + "/app/api/v1/activity/foretaste/take/save")
                .post(new FormBody.Builder().add("number", "F005").add("token", token).build()).build()).execute().body().string();
        // A body containing code 0 counts as accepted. The body is also the failure message.
        assertTrue(applied, applied.contains("\"code\":0"));
        // Finishing the page returns to the trial list, whose my-trials entry then opens a new
        // my-trials screen that loads the new take.
        page.finish();
        Screens.tap(trials, "我的试吃");
        MyTryUseActivity mine = (MyTryUseActivity) Screens.next(trials).get();
        Screens.waitFor(mine, "橄榄油 1L");
        // The new take's try_left text must show the under-review message.
        assertEquals("申请审核中，请耐心等待！", Screens.text(Screens.row(mine, "橄榄油 1L"), R.id.try_left));
    }

    /** My trials, and a shipped one's shipping records, the latest on top with its date. */
    @Test
    public void myTrialsShowShipping() {
        MyTryUseActivity mine = myTrials();
        Screens.waitFor(mine, "商品已发货");
        Screens.show(mine, "my_trials");
        Screens.tap(mine, "查看物流");
        // Shipping records open in a dialog. The test waits for it before reading the latest
        // dialog's list.
        Screens.until(() -> Screens.dialog() != null);
        ListView records = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The adapter must hold 3 records. The laid-out child count is then waited on separately
        // before rows are read.
        assertEquals(3, records.getAdapter().getCount());
        Screens.until(() -> records.getChildCount() == 3);
        // Row 0 is the latest record, so it holds the newest status. Its date field is only
        // checked to be non-empty.
        assertEquals("快件派送中", Screens.text(records.getChildAt(0), R.id.trans_info));
        assertFalse(Screens.text(records.getChildAt(0), R.id.trans_).isEmpty());
    }

    /** A row bound again for a trial in another state shows that state's button label. */
    @Test
    public void reboundRowsShowTheirOwnButtonLabel() {
        MyTryUseActivity mine = myTrials();
        // The FT002 row must first be bound with its report button label.
        Screens.waitFor(mine, "填写试用报告");
        JsonObject take = Screens.backend().store.find("extras_foretaste_takes", "number", "FT002");
        // Changing the stored take to successStatus 5 puts it in another state. The refresh then
        // rebinds the same row, whose button must switch to 完善信息 instead of keeping the old label.
        take.addProperty("successStatus", 5);
        Screens.pull(mine.findViewById(R.id.refresh), 600);
        Screens.until(() -> "完善信息".equals(Screens.text(Screens.row(mine, "手工挂面礼盒"), R.id.try_save_btn)));
    }

    /** A trial report needs eleven characters and a photo, and goes up as one multipart request. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void writeReport() throws Exception {
        MyTryUseActivity mine = myTrials();
        Screens.tap(mine, "填写试用报告");
        WriteTryUseNewsActivity write = (WriteTryUseNewsActivity) Screens.next(mine).get();
        // The report screen opens for the row that was tapped, shown by its product name in the
        // header.
        assertEquals("手工挂面礼盒", write.head_tit.getText().toString());

        // Submitting with empty text gives the fill-in toast.
        submit(write);
        assertEquals("请填写试用报告", ShadowToast.getTextOfLatestToast());
        write.edit_input.setText("面条 很 筋道");
        // The counter under the field shows how many characters are still missing. Submitting then
        // toasts the same message.
        assertEquals("还需输入5字", write.text_lessd.getText().toString());
        submit(write);
        assertEquals("还需输入5字", ShadowToast.getTextOfLatestToast());
        write.edit_input.setText("面条很筋道，煮了不糊汤，全家都爱吃。");
        submit(write);
        // Once the text is long enough, the missing photo is the next refusal.
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        // 25 repeats of a 10-character string make 250 characters.
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 25; i++) {
            longText.append("一二三四五六七八九十");
        }
        write.edit_input.setText(longText);
        // The field keeps only 200 of the 250 characters, so input is capped at 200.
        assertEquals(200, write.edit_input.getText().length());

        // An 8 by 8 PNG is written to the public pictures folder so the photo picker has a file to
        // list.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "noodles.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Screens.settle(0);
        write.img_choose.performClick();
        Screens.tapInDialog("从相册选择");
        // peek leaves the intent on the queue, so Screens.next can still open the picker. The
        // request intent is kept so the result can be matched to it.
        Intent pick = Shadows.shadowOf(write).peekNextStartedActivityForResult().intent;
        Activity picker = Screens.next(write).get();
        // The picker's file list is the first child of its content view. Tapping row 0 picks the
        // written photo and sets the picker's result.
        ListView files = (ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        Screens.settle(0);
        files.performItemClick(files.getChildAt(0), 0, 0);
        // Robolectric does not carry a result back when an activity finishes, so the picker's
        // result code and intent are handed to the report screen here.
        Shadows.shadowOf(write).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // The delete icon becomes visible once a photo is attached.
        assertEquals(View.VISIBLE, write.img_delete.getVisibility());

        submit(write);
        // The screen finishes only after the upload succeeds. The success toast is read after
        // that.
        Screens.until(write::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    /** ButterKnife's click handler takes one tap per main-loop turn. */
    private static void submit(WriteTryUseNewsActivity write) {
        // A second click in the same main-loop turn would be dropped, so pending work runs first
        // and the expected toast changes with each submit.
        Screens.settle(0);
        write.btn_up_write.performClick();
    }

    /** Receiving details: an address first; free shipping then saves, paid shipping goes to a payment that stays unpaid. */
    @Test
    public void receivingDetails() {
        MyTryUseActivity mine = myTrials();
        Screens.tap(Screens.row(mine, "有机大米 5kg"), "完善信息");
        @SuppressWarnings("unchecked")
        ActivityController<TryUsePerfectInfoActivity> c = (ActivityController<TryUsePerfectInfoActivity>) Screens.next(mine);
        TryUsePerfectInfoActivity info = c.get();
        assertEquals("有机大米 5kg", info.try_name.getText().toString());
        Screens.show(info, "receiving_details");
        // With no address chosen, the save button only shows the address toast.
        info.textView2.performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        info.product_place.performClick();
        // The address list is started with an extra naming this screen, which tells the list where
        // its choice belongs.
        assertEquals("TryUsePerfectInfoActivity", Shadows.shadowOf(info).getNextStartedActivity().getStringExtra("TryUsePerfectInfoActivity"));
        // The chosen address comes in through onNewIntent on the same activity, with id, name and
        // address extras. The name then fills CusName.
        c.newIntent(new Intent(RuntimeEnvironment.getApplication(), TryUsePerfectInfoActivity.class)
                .putExtra("placeId", "1").putExtra("placeName", "小厨娘").putExtra("placeAddress", "上海市 黄浦区 南京东路1号"));
        assertEquals("小厨娘", info.CusName.getText().toString());
        info.textView2.performClick();
        // With free shipping, saving finishes the screen and shows the save toast.
        Screens.until(info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    /** Paid shipping: the address is kept, and the fee goes to a payment that stays unpaid. */
    @Test
    public void paidShippingStaysUnpaid() {
        MyTryUseActivity mine = myTrials();
        Screens.waitFor(mine, "红枣 2kg");
        Screens.tap(Screens.row(mine, "红枣 2kg"), "完善信息");
        @SuppressWarnings("unchecked")
        ActivityController<TryUsePerfectInfoActivity> c = (ActivityController<TryUsePerfectInfoActivity>) Screens.next(mine);
        TryUsePerfectInfoActivity info = c.get();
        // For this trial the button carries the 8 yuan shipping fee in its label.
        assertEquals("支付8元", info.textView2.getText().toString());
        c.newIntent(new Intent(RuntimeEnvironment.getApplication(), TryUsePerfectInfoActivity.class)
                .putExtra("placeId", "1").putExtra("placeName", "小厨娘").putExtra("placeAddress", "上海市 黄浦区 南京东路1号"));
        Screens.settle(0);
        // Ticking Alipay must check its box before paying.
        info.alipay.performClick();
        assertTrue(info.aliCheckBox.isChecked());
        info.textView2.performClick();
        // Payment ends in the cancel toast, and the screen must stay open with the take left
        // unpaid.
        Screens.until(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(info.isFinishing());
    }
}
