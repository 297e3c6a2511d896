/*
 * Exercises the profile screen reached from the mine tab's user card, checking both the labels on
 * screen and the user row the backend stores under a phone number. open signs in, opens the mine
 * tab, waits for the change-info view, clicks the head and takes the next activity the main screen
 * started. nickname opens the nickname dialog, types a name and confirms it. Tests sign in as
 * Screens.PHONE or Screens.EMPLOYEE_PHONE and read that user's row after each change.
 */
package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.garnetro.bt.MainActivity;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SelfInformationActivityTest {

    /** Signs in and opens the profile as the mine tab's user card does. */
    static SelfInformationActivity open(String phone, String password) throws Exception {
        Screens.signIn(phone, password);
        MainActivity main = TabMineFragmentTest.openMineTab();
        Screens.until(() -> main.findViewById(R.id.changeInfo).isShown());
        MineSession.click(main, R.id.main_head);
        // The profile is taken as the next activity the main screen started, and given 200 ms to
        // load before tests read its labels.
        SelfInformationActivity a = (SelfInformationActivity) Screens.next(main).get();
        Screens.settle(200);
        return a;
    }

    /**
     * Types into the dialog and presses its done button; callers check the result through a toast,
     * the label or the stored row.
     */
    static void nickname(SelfInformationActivity a, String name) {
        MineSession.click(a, R.id.setnicheng);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.input_nicheng)).setText(name);
        d.findViewById(R.id.wancheng).performClick();
    }

    @Test
    public void showsTheProfileAndSavesANewNickname() throws Exception {
        SelfInformationActivity a = open(Screens.PHONE, Screens.PASSWORD);
        Screens.show(a, "mine-profile");
        assertEquals("小厨娘", Screens.text(a, R.id.nicheng));
        assertEquals("女", Screens.text(a, R.id.xingbie));
        assertEquals("中国", Screens.text(a, R.id.diqu));
        nickname(a, "爱做饭");
        Screens.until(() -> "爱做饭".equals(Screens.text(a, R.id.nicheng)));
        assertEquals("爱做饭", Screens.user("phone", Screens.PHONE).get("nickName").getAsString());
        // The old nickname is written back and waited for, so the first user's row ends as this
        // test found it.
        nickname(a, "小厨娘");
        Screens.until(() -> "小厨娘".equals(Screens.user("phone", Screens.PHONE).get("nickName").getAsString()));
    }

    @Test
    public void aNicknameMustBeTwoToTwentyCharactersAndFree() throws Exception {
        SelfInformationActivity a = open(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        // A one-character name is refused with a length toast, read at once with no wait; then the
        // first user's current nickname is refused as already taken.
        nickname(a, "a");
        assertEquals("昵称长度不对", MineSession.toast());
        nickname(a, Screens.user("phone", Screens.PHONE).get("nickName").getAsString());
        Screens.until(() -> "该昵称已被使用".equals(MineSession.toast()));
        // Both refusals leave the second user's stored nickname unchanged.
        assertEquals("周末大厨", Screens.user("phone", Screens.EMPLOYEE_PHONE).get("nickName").getAsString());
    }

    @Test
    public void sexBirthdayAndSignReachTheServer() throws Exception {
        SelfInformationActivity a = open(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        MineSession.click(a, R.id.setSex);
        // The 女 label shows straight after the tap, with no wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.women).performClick();
        assertEquals("女", Screens.text(a, R.id.xingbie));
        MineSession.click(a, R.id.setBirth);
        // Confirming the date picker without changing it stores a nonzero birthday, and the stored
        // signature must match what the xingzuo label shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        JsonObject row = Screens.user("phone", Screens.EMPLOYEE_PHONE);
        Screens.until(() -> row.get("sex").getAsInt() == 2 && row.get("birthday").getAsLong() != 0
                && row.get("signature").getAsString().equals(Screens.text(a, R.id.xingzuo)));
        assertNotEquals("", row.get("signature").getAsString());
        // Switching back to men ends with sex 1 in the row, the value it held before the test.
        MineSession.click(a, R.id.setSex);
        ShadowDialog.getLatestDialog().findViewById(R.id.men).performClick();
        Screens.until(() -> row.get("sex").getAsInt() == 1);
    }

    /** With the server out of reach, picking a sex and a birthday keeps the screen open and as picked. */
    @Test
    public void sexAndBirthdayPickedWhileTheServerIsUnreachable() throws Exception {
        SelfInformationActivity a = open(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        Screens.serverDown();
        MineSession.click(a, R.id.setSex);
        ShadowDialog.getLatestDialog().findViewById(R.id.women).performClick();
        MineSession.click(a, R.id.setBirth);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        // After 1500 ms with no server, the label keeps the pick while the stored sex is still 1.
        Screens.settle(1500);
        assertEquals("女", Screens.text(a, R.id.xingbie));
        assertEquals(1, Screens.user("phone", Screens.EMPLOYEE_PHONE).get("sex").getAsInt());
    }

    @Test
    public void anAddressPickedFromTheRegionsIsSaved() throws Exception {
        SelfInformationActivity a = open(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        // The region row is clicked only after it becomes clickable; confirming the region dialog
        // stores a country other than 中国, which the label must then show.
        Screens.until(() -> a.findViewById(R.id.setAren).isClickable());
        MineSession.click(a, R.id.setAren);
        Screens.tapInDialog("确定");
        JsonObject row = Screens.user("phone", Screens.EMPLOYEE_PHONE);
        Screens.until(() -> !"中国".equals(row.get("country").getAsString()));
        assertEquals(row.get("country").getAsString(), Screens.text(a, R.id.diqu));
    }

    @Test
    public void aPickedHeadImageIsUploadedAndShown() throws Exception {
        SelfInformationActivity a = open(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        MineSession.click(a, R.id.setHead);
        ShadowDialog.getLatestDialog().findViewById(R.id.xiangce).performClick();
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        // A four-byte temp file serves as the picked image; it is delivered with RESULT_OK, and
        // the stored headUrl must come to contain /mine/heads/.
        File image = File.createTempFile("head", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        pick.putExtra(PictureSelectorActivity.EXTRA_PATHS, new String[]{image.getPath()});
        Activity picker = Screens.open(PictureSelectorActivity.class, pick).get();
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        JsonObject row = Screens.user("phone", Screens.EMPLOYEE_PHONE);
        Screens.until(() -> row.get("headUrl").getAsString().contains("/mine/heads/"));
    }
}
