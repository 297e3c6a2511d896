/*
 * Tests ChangePassWordActivity by filling its old, new and confirmation fields and tapping next.
 * The success case changes the employee account's password, checks the MD5 stored by the backend
 * and then changes it back. The other cases expect a refusal toast, from the server or from the
 * screen's own checks.
 */
package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.garnetro.bt.utils.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChangePassWordActivityTest {

    static ChangePassWordActivity change(String old, String next, String again) {
        ChangePassWordActivity a = Screens.open(ChangePassWordActivity.class, null).get();
        ((EditText) a.findViewById(R.id.oldpass)).setText(old);
        ((EditText) a.findViewById(R.id.newpass)).setText(next);
        ((EditText) a.findViewById(R.id.newpass_two)).setText(again);
        // Clicks next through MineSession and returns the screen so callers can wait on its toast.
        MineSession.click(a, R.id.next);
        return a;
    }

    @Test
    public void aNewPasswordReplacesTheOldOne() throws Exception {
        Screens.signIn(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        change(Screens.EMPLOYEE_PASSWORD, "newpass9", "newpass9");
        Screens.until(() -> "修改成功".equals(MineSession.toast()));
        // The backend keeps only the MD5 of the password, so the expected value is hashed with
        // CommonUtils.md5 as well.
        assertEquals(CommonUtils.md5("newpass9"), Screens.user("phone", Screens.EMPLOYEE_PHONE).get("passwordMd5").getAsString());
        // Signing in with the new password shows the change took effect before it is undone.
        Screens.signIn(Screens.EMPLOYEE_PHONE, "newpass9");
        // back to the seeded password, which the other tests sign in with
        change("newpass9", Screens.EMPLOYEE_PASSWORD, Screens.EMPLOYEE_PASSWORD);
        // Waits until the seeded hash is back, so later tests that sign in with EMPLOYEE_PASSWORD
        // are not affected.
        Screens.until(() -> CommonUtils.md5(Screens.EMPLOYEE_PASSWORD).equals(
                Screens.user("phone", Screens.EMPLOYEE_PHONE).get("passwordMd5").getAsString()));
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        Screens.signIn();
        change("wrong99", "newpass9", "newpass9");
        Screens.until(() -> "原密码错误".equals(MineSession.toast()));
    }

    @Test
    public void aConfirmationThatDiffersIsNotSent() throws Exception {
        Screens.signIn();
        change(Screens.PASSWORD, "newpass9", "newpass8");
        // The mismatch is caught before any request, so the toast is there at once with no
        // waiting.
        assertEquals("两次输入的密码不一致", MineSession.toast());
        // Lets any stray request finish before proving that the old password still works.
        Screens.settle(300);
        // the old password still signs in
        Screens.signIn();
    }

    @Test
    public void aPasswordOutsideSixToTwentyLettersOrDigitsIsNotSent() throws Exception {
        Screens.signIn();
        // "new pass!" holds a space and "!", so it fails the letters-or-digits rule even though
        // its length is in range.
        change(Screens.PASSWORD, "new pass!", "new pass!");
        assertEquals("密码格式不正确", MineSession.toast());
    }
}
