/*
 * Drives the recipe screens under Robolectric against the backend reached through Screens, then
 * reads the stored rows back to check what each action saved. Most tests sign in and pass the name
 * step first, which types a name and presses save until the save button shows the draft label, so
 * the full form is open before anything else is touched. The helpers pick chips in the latest
 * dialog, type into recycler rows, and feed a generated PNG through the photo picker: the editor
 * starts PictureSelectorActivity, and the picker's result is handed back to the editor. Assertions
 * find community_recipes rows by directoryName, where a directoryStatus of 1 is counted as a draft
 * and any other value as sent.
 */
package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h2000dp")
public class RecipeTest {

    /**
     * Finds the stored recipe row by its directoryName; tests use assertNull on it to show nothing
     * was saved, so they rely on a missing name coming back as null.
     */
    private static JsonObject recipe(String name) {
        return Screens.backend().store.find("community_recipes", "directoryName", name);
    }

    /** The name step: the server gives the recipe its number and the whole form opens. */
    private static CookBookCreateActivity nameStep(String name) {
        // Opens a fresh editor with an empty intent, as for a new recipe; tests that need the
        // controller itself, to take the server down first or destroy the screen later, use the
        // overload.
        return nameStep(Screens.open(CookBookCreateActivity.class, new Intent()), name);
    }

    private static CookBookCreateActivity nameStep(ActivityController<CookBookCreateActivity> screen, String name) {
        CookBookCreateActivity create = screen.get();
        Screens.keyboardFor(create.findViewById(R.id.edit_input));
        ((EditText) create.findViewById(R.id.edit_input)).setText(name);
        create.findViewById(R.id.btn_save).performClick();
        // The save button's text switching to the draft label marks the form as ready; after that
        // the same button saves a draft, which saveADraft relies on.
        Screens.until(() -> "存草稿".contentEquals(((TextView) create.findViewById(R.id.btn_save)).getText()));
        return create;
    }

    /** Picks the chip with the text in the options sheet just shown, and confirms. */
    private static void choose(String chip) {
        // The chip is first looked up in the latest dialog's decor view, and only then tapped; the
        // sheet is closed with its confirm button.
        Screens.until(() -> Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chip) != null);
        Screens.tapInDialog(chip);
        Screens.tapInDialog("确定");
    }

    /** Types into the editor a tap on a row's text opened. */
    private static void typeInRow(RecyclerView list, int textId, int editId, String text) {
        // Uses row 0, which each list holds straight after the name step.
        typeInRow(list, 0, textId, editId, text);
    }

    private static void typeInRow(RecyclerView list, int position, int textId, int editId, String text) {
        View row = Screens.row(list, position);
        // The row's text view is clicked before the edit view in the same row is filled, following
        // the flow the javadoc above describes.
        row.findViewById(textId).performClick();
        ((EditText) row.findViewById(editId)).setText(text);
    }

    /** The cover: the picker hands a photo over, cropped to 5:4. */
    private static void pickCover(CookBookCreateActivity create) throws Exception {
        pickPhoto(create, create.findViewById(R.id.add_header_img));
    }

    /** A tap on the control opens the picker, which hands a photo over, cropped to 5:4. */
    private static void pickPhoto(CookBookCreateActivity create, View control) throws Exception {
        // Writes a 100 by 100 magenta PNG to a fixed file in the app's files dir, so the picker
        // gets a real image; each call truncates and overwrites the same file.
        File file = new File(App.getInstance().getFilesDir(), "cover.png");
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        control.performClick();
        // The click on the control must start the picker; that intent is taken from the editor's
        // shadow, given EXTRA_PATHS naming the file, and used to open PictureSelectorActivity,
        // whose result code and data are then delivered to the editor as the picker's answer.
        Intent pick = Shadows.shadowOf(create).getNextStartedActivity();
        Activity picker = Screens.open(PictureSelectorActivity.class, new Intent(pick)
                .putExtra(PictureSelectorActivity.EXTRA_PATHS, new String[]{file.getAbsolutePath()})).get();
        Shadows.shadowOf(create).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
    }

    /**
     * "Create a recipe" from my recipes: the name step, then the cover, degree, time, taste, an
     * ingredient found by name with its amount, a step, a category; publishing uploads the cover
     * through OSS, saves the recipe and sends it for review.
     */
    @Test
    public void writeAndPublishARecipe() throws Exception {
        Screens.signIn();
        CookBookCreateActivity create = nameStep("番茄鸡蛋面");
        pickCover(create);

        // The degree chip picked next is stored as the string "1", as asserted further down.
        create.findViewById(R.id.cook_degree).performClick();
        choose("容易");
        create.findViewById(R.id.cook_time).performClick();
        // The time dialog holds several NumberPickers, found in layout order; the third is set to
        // 20, which comes back as directoryMakeTime "20".
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) findPickers(picker)[2]).setValue(20);
        Screens.tapInDialog("确定");
        Screens.settle(0);
        create.findViewById(R.id.cook_taste).performClick();
        choose("咸鲜");

        RecyclerView ingredients = create.findViewById(R.id.cook_qingdan_recycler);
        Screens.row(ingredients, 0).findViewById(R.id.cook_name).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_input)).setText("鸡蛋");
        View found = ShadowDialog.getLatestDialog().findViewById(R.id.cook_item_name);
        // Typing 鸡蛋 in the search dialog lists matches; the wait for 鸡蛋面 shows the list has
        // filled, and only then is the exact 鸡蛋 entry tapped.
        Screens.until(() -> Screens.find(found, "鸡蛋面") != null);
        Screens.find(found, "鸡蛋").performClick();
        typeInRow(ingredients, R.id.cook_num, R.id.cook_num_edit, "2个");
        // The first step's text goes into the method list the same way as the amount went into the
        // ingredient row.
        typeInRow(create.findViewById(R.id.cook_method_recycler), R.id.text_add_intro, R.id.cook_method_edit, "番茄炒软后下面条，打入鸡蛋");

        create.findViewById(R.id.btn_cook_categore).performClick();
        choose("家常菜");

        // Publishing depends on the cover picked above; publishingNeedsACover shows that without
        // one only a toast appears and nothing is stored.
        create.findViewById(R.id.btn_up_cook).performClick();
        Screens.until(() -> "已上传".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject saved = recipe("番茄鸡蛋面");
        // Status 2 marks a recipe sent for review, where a saved draft is 1.
        assertEquals(2, saved.get("directoryStatus").getAsInt());
        assertEquals("1", saved.get("directoryDegree").getAsString());
        assertEquals("20", saved.get("directoryMakeTime").getAsString());
        assertEquals("咸鲜", saved.getAsJsonArray("tastes").get(0).getAsJsonObject().get("tasteName").getAsString());
        JsonObject food = saved.getAsJsonArray("foods").get(0).getAsJsonObject();
        assertEquals("鸡蛋", food.get("foodName").getAsString());
        assertEquals("2个", food.get("foodUnit").getAsString());
        assertEquals("番茄炒软后下面条，打入鸡蛋",
                saved.getAsJsonArray("steps").get(0).getAsJsonObject().get("cookBookContent").getAsString());
        assertEquals("家常菜", saved.getAsJsonArray("categories").get(0).getAsJsonObject().get("categoryName").getAsString());
        // The stored icon URL carries a {base} marker that is swapped for the backend's base
        // address; a 200 from a plain GET shows the cover file can be fetched.
        String cover = saved.get("directoryIcon").getAsString().replace("{base}", Screens.backend().base());
        assertEquals(200, new OkHttpClient().newCall(new Request.Builder().url(cover).build()).execute().code());
    }

    /**
     * Returns the NumberPickers under root in depth-first child order; the time step depends on
     * that order to reach the third picker.
     */
    private static View[] findPickers(ViewGroup root) {
        java.util.List<View> out = new java.util.ArrayList<>();
        collectPickers(root, out);
        return out.toArray(new View[0]);
    }

    /**
     * A NumberPicker is collected without looking inside it, other ViewGroups are searched child
     * by child, and any other view is skipped.
     */
    private static void collectPickers(View v, java.util.List<View> out) {
        if (v instanceof NumberPicker) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectPickers(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A draft needs only its name. */
    @Test
    public void saveADraft() throws Exception {
        Screens.signIn();
        CookBookCreateActivity create = nameStep("周末的草稿");
        // Pressing the same button again after the name step saves a draft, which must be stored
        // with status 1.
        create.findViewById(R.id.btn_save).performClick();
        Screens.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, recipe("周末的草稿").get("directoryStatus").getAsInt());
    }

    /** A draft saved while the server is out of reach: the loading view stops and says so. */
    @Test
    public void aDraftSavedWhileTheServerIsUnreachableSaysSo() throws Exception {
        Screens.signIn();
        CookBookCreateActivity create = nameStep("断网时的草稿");
        // The server goes down only after the name step, so the form is open but the draft save
        // fails; the test then checks that the latest dialog is no longer showing once the
        // network-error toast appears.
        Screens.serverDown();
        create.findViewById(R.id.btn_save).performClick();
        Screens.until(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The upload place could not be had as the form opened: a cover picked later is saved with the draft. */
    @Test
    public void aCoverIsSavedAfterTheUploadPlaceFailedToCome() throws Exception {
        Screens.signIn();
        Screens.serverDown();
        // The server is down while the screen opens, and the 300 ms settle gives the failing
        // start-up request time to run before Screens.backend() is called and the name step goes
        // ahead.
        ActivityController<CookBookCreateActivity> screen = Screens.open(CookBookCreateActivity.class, new Intent());
        Screens.settle(300);
        Screens.backend();
        CookBookCreateActivity create = nameStep(screen, "后来的封面");
        // A first tap on the cover control starts the picker, whose intent is taken off and
        // dropped; after a 500 ms settle pickCover taps again and completes the pick.
        create.findViewById(R.id.add_header_img).performClick();
        Shadows.shadowOf(create).getNextStartedActivity();
        Screens.settle(500);
        pickCover(create);
        create.findViewById(R.id.btn_save).performClick();
        Screens.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The draft's icon must also resolve, with the same {base} swap as in the publish test.
        String cover = recipe("后来的封面").get("directoryIcon").getAsString().replace("{base}", Screens.backend().base());
        assertEquals(200, new OkHttpClient().newCall(new Request.Builder().url(cover).build()).execute().code());
    }

    /** A single taste whose name is one character shows as the chosen taste. */
    @Test
    public void aOneCharacterTasteIsShown() throws Exception {
        Screens.signIn();
        // A taste with a one-character name is added to the store before the form opens, so the
        // taste sheet can list it.
        Screens.backend().store.add("community_tastes", backend.Json.obj("tasteId", 6, "tasteName", "辣"));
        CookBookCreateActivity create = nameStep("辣子鸡");
        create.findViewById(R.id.cook_taste).performClick();
        Screens.until(() -> Screens.dialog() != null);
        choose("辣");
        assertEquals("辣", ((TextView) create.findViewById(R.id.cook_taste)).getText().toString());
    }

    /**
     * A step's photo taken off again, then a photo for the next step: that photo goes up under its
     * own name, the one the saved step points at, and the draft is saved.
     */
    @Test
    public void aStepPhotoGoesUpUnderItsOwnName() throws Exception {
        Screens.signIn();
        CookBookCreateActivity create = nameStep("芒果糯米饭");
        RecyclerView steps = create.findViewById(R.id.cook_method_recycler);
        // The first step gets a photo that is deleted again; then a step is added, and after a 10
        // ms settle row 1 gets the second photo and its text.
        pickPhoto(create, Screens.row(steps, 0).findViewById(R.id.cook_img));
        Screens.row(steps, 0).findViewById(R.id.icon_delete_head_img).performClick();
        create.findViewById(R.id.btn_method_add).performClick();
        Screens.settle(10);
        pickPhoto(create, Screens.row(steps, 1).findViewById(R.id.cook_img));
        typeInRow(steps, 1, R.id.text_add_intro, R.id.cook_method_edit, "淋上椰浆");

        create.findViewById(R.id.btn_save).performClick();
        Screens.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The first saved step holds row 1's text, so the emptied first row does not come ahead of
        // it, and its image URL must resolve.
        JsonObject step = recipe("芒果糯米饭").getAsJsonArray("steps").get(0).getAsJsonObject();
        assertEquals("淋上椰浆", step.get("cookBookContent").getAsString());
        String photo = step.get("cookBookImgUrl").getAsString().replace("{base}", Screens.backend().base());
        assertEquals(200, new OkHttpClient().newCall(new Request.Builder().url(photo).build()).execute().code());
    }

    /** A draft saved without tips: the tips list shows its placeholder row again. */
    @Test
    public void aDraftWithoutTipsShowsThePlaceholderTip() throws Exception {
        Screens.signIn();
        CookBookCreateActivity create = nameStep("没有小贴士的菜");
        RecyclerView tips = create.findViewById(R.id.tips_recycler);
        // Deletes the tip in row 0 and saves; the wait passes once the adapter holds one row
        // again, the placeholder.
        Screens.row(tips, 0).findViewById(R.id.icon_delete).performClick();
        create.findViewById(R.id.btn_save).performClick();
        Screens.until(() -> tips.getAdapter().getItemCount() == 1);
    }

    /** Saved from the leave prompt, the screen closes while the recipe is still being reloaded. */
    @Test
    public void savingOnLeaveClosesTheScreen() throws Exception {
        Screens.signIn();
        ActivityController<CookBookCreateActivity> screen = Screens.open(CookBookCreateActivity.class, new Intent());
        // btn_cancle on the named form brings up the leave prompt, where the save-changes button
        // is tapped.
        nameStep(screen, "临走保存的菜").findViewById(R.id.btn_cancle).performClick();
        Screens.settle(0);
        Screens.tapInDialog("保存修改");
        // One main-looper task is run, then the store is polled up to 500 times at 10 ms, about 5
        // s, for the saved row to appear.
        Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
        for (int i = 0; i < 500 && recipe("临走保存的菜") == null; i++) {
            Thread.sleep(10);
        }
        // the stand-in answers the reload only once the screen is gone
        synchronized (Screens.backend().store) {
            Screens.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
            screen.pause().stop().destroy();
        }
        // The 1000 ms settle lets the held-back reload finish after the screen is gone; the row
        // must still be a draft afterwards.
        Screens.settle(1000);
        assertEquals(1, recipe("临走保存的菜").get("directoryStatus").getAsInt());
    }

    /** Publishing asks for a cover first. */
    @Test
    public void publishingNeedsACover() throws Exception {
        Screens.signIn();
        CookBookCreateActivity create = nameStep("没有封面的菜");
        create.findViewById(R.id.btn_up_cook).performClick();
        // The toast is read straight after the click with no wait, and the null lookup shows no
        // row was created.
        assertEquals("请上传菜谱封面", ShadowToast.getTextOfLatestToast());
        assertNull(recipe("没有封面的菜"));
    }

    /** The name step needs a name. */
    @Test
    public void theNameStepNeedsAName() throws Exception {
        Screens.signIn();
        CookBookCreateActivity create = Screens.open(CookBookCreateActivity.class, new Intent()).get();
        create.findViewById(R.id.btn_save).performClick();
        assertEquals("请填写菜谱名称", ShadowToast.getTextOfLatestToast());
        // With an empty name the full form stays hidden: bottom_con remains GONE.
        assertEquals(View.GONE, create.findViewById(R.id.bottom_con).getVisibility());
    }

    /**
     * My recipes, as the mine tab opens them: the sent ones and the drafts with their counts; a
     * sent one opens to read; a draft opens in the editor, whose preview sends it for review.
     */
    @Test
    public void myRecipesPreviewAndSubmit() throws Exception {
        Screens.signIn();
        int drafts = 0;
        int sent = 0;
        // Counts user 1's rows by status from the store, so the tab titles are checked against
        // whatever the seed data holds.
        for (JsonObject r : Screens.backend().store.where("community_recipes", "userId", "1")) {
            if (r.get("directoryStatus").getAsInt() == 1) {
                drafts++;
            } else {
                sent++;
            }
        }
        MyCreateCookListActivity mine = Screens.open(MyCreateCookListActivity.class, new Intent()).get();
        Screens.waitFor(mine, "已上传 " + sent);
        Screens.waitFor(mine, "草稿箱 " + drafts);
        // A sent recipe opens in the preview with bottom_con hidden, so it can only be read.
        Screens.tap(mine, "椒盐排条");
        CookCreatePreviewActivity reading = (CookCreatePreviewActivity) Screens.next(mine).get();
        Screens.waitFor(reading, "猪里脊");
        assertEquals(View.GONE, reading.findViewById(R.id.bottom_con).getVisibility());

        ((ViewPager) mine.findViewById(R.id.viewpager)).setCurrentItem(1);
        Screens.waitFor(mine, "芒果班戟");
        Screens.row(mine, "芒果班戟").findViewById(R.id.btn_img_eidt).performClick();
        CookBookCreateActivity editor = (CookBookCreateActivity) Screens.next(mine).get();
        Screens.until(() -> "芒果班戟".contentEquals(((TextView) editor.findViewById(R.id.cook_title)).getText()));
        editor.findViewById(R.id.btn_look).performClick();
        Screens.until(() -> Shadows.shadowOf(editor).peekNextStartedActivity() != null);
        CookCreatePreviewActivity preview = (CookCreatePreviewActivity) Screens.next(editor).get();
        Screens.waitFor(preview, "芒果班戟");
        Screens.tap(preview, "提交审核");
        Screens.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the preview submits the draft, its stored status goes from 1 to 2.
        assertEquals(2, recipe("芒果班戟").get("directoryStatus").getAsInt());
    }

    /** My sent recipes, with a second page scrolled in: each recipe shows once. */
    @Test
    public void aSecondPageOfMyRecipesShowsEachOnce() throws Exception {
        Screens.signIn();
        // Ten sent recipes for user 1 are added to the two already there, 12 in all, as the tab
        // title confirms.
        for (int i = 0; i < 10; i++) {
            Screens.backend().store.add("community_recipes", backend.Json.obj("directoryNumber", "D" + (10 + i),
                    "userId", 1, "directoryName", "家常小炒" + i, "directoryStatus", 2, "createTime", i));
        }
        MyCreateCookListActivity mine = Screens.open(MyCreateCookListActivity.class, new Intent()).get();
        Screens.waitFor(mine, "已上传 12");
        CookCreateFragment sent = (CookCreateFragment) mine.getSupportFragmentManager().getFragments().get(0);
        // The first page shows 10 rows; load-more is called directly on the sent fragment, and
        // once the count changes it must be exactly 12, where a repeated first page would give 20.
        Screens.until(() -> sent.recycler.getAdapter().getItemCount() == 10);
        sent.new LoadMoreListener().onLoadMore(sent.refreshLayout);
        Screens.until(() -> sent.recycler.getAdapter().getItemCount() != 10);
        assertEquals(12, sent.recycler.getAdapter().getItemCount());
    }

    /** The editor previews the recipe again while its preview is open: each step shows once. */
    @Test
    public void aSecondPreviewShowsEachStepOnce() throws Exception {
        Screens.signIn();
        // Opens the preview straight on recipe D3 with the flags the editor passes; it shows step
        // 2 before a third step is appended to the stored row.
        Intent intent = new Intent(App.getInstance(), CookCreatePreviewActivity.class)
                .putExtra("DirectoryNumber", "D3").putExtra("fromCookCreate", true).putExtra("noShenHe", true);
        ActivityController<CookCreatePreviewActivity> preview = Screens.open(CookCreatePreviewActivity.class, intent);
        Screens.waitFor(preview.get(), "2/裹粉炸至金黄，撒椒盐。");
        recipe("椒盐排条").getAsJsonArray("steps").add(backend.Json.obj("cookBookContent", "装盘。", "cookBookSort", "2"));
        // Delivering the same intent again makes the preview reload; 3 children in cook_fangfa
        // means the old steps were replaced, where a repeat would give 5.
        preview.newIntent(intent);
        Screens.waitFor(preview.get(), "3/装盘。");
        assertEquals(3, ((ViewGroup) preview.get().findViewById(R.id.cook_fangfa)).getChildCount());
    }

    /** The editor's preview deletes the recipe. */
    @Test
    public void previewDeletesARecipe() throws Exception {
        Screens.signIn();
        CookBookCreateActivity create = nameStep("不想要的菜");
        create.findViewById(R.id.btn_look).performClick();
        Screens.until(() -> Shadows.shadowOf(create).peekNextStartedActivity() != null);
        CookCreatePreviewActivity preview = (CookCreatePreviewActivity) Screens.next(create).get();
        Screens.waitFor(preview, "不想要的菜");
        Screens.tap(preview, "删除");
        Screens.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // A null lookup shows the preview's delete removed the row from the store.
        assertNull(recipe("不想要的菜"));
    }
}
