/*
 * Checks the linked-accounts screen and the screen shown when a WeChat id is already bound to
 * another account. bindError starts that conflict screen with the extras it reads: the current
 * nickname, the holder's name, type 1 and the id to move. In these dialogs the negative button
 * carries out the action (unbind, move) and the positive one cancels. The tests move WECHAT
 * between the default user and the employee, and finish with it back on the default user.
 */
package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyUserAccountActivityTest {
    /**
     * The WeChat id bound to the default user's account; one test restores it after unbinding.
     */
    static final String WECHAT = "wx-openid-1001";

    /** The conflict screen, opened with the extras the binding screen gives it. */
    static MyUserAccountBindErrorActivity bindError(String holder, String tempId) {
        // beforeName is the signed-in user's nickname, so the move-prompt text names the current
        // account.
        Intent intent = new Intent(App.getInstance(), MyUserAccountBindErrorActivity.class)
                .putExtra("beforeName", App.getInstance().getMyUserNickName()).putExtra("nowName", holder)
                .putExtra("type", 1).putExtra("changeBindData", tempId);
        return Screens.open(MyUserAccountBindErrorActivity.class, intent).get();
    }

    @Test
    public void showsTheBindingsAndUnbindsWeChat() throws Exception {
        JsonObject user = Screens.signIn();
        // The finally block puts WECHAT back on the signed-in user's record even if an assertion
        // fails. This record is the one the unbind clears, as the check on wechatId shows.
        try {
            SettingActivity settings = SettingActivityTest.open();
            MineSession.click(settings, R.id.phoneNumber);
            MyUserAccountActivity a = (MyUserAccountActivity) Screens.next(settings).get();
            Screens.until(() -> Screens.PHONE.equals(Screens.text(a, R.id.mobileName)));
            Screens.show(a, "mine-accounts");
            assertEquals("小厨娘", Screens.text(a, R.id.wexinName));
            assertEquals("未绑定", Screens.text(a, R.id.qqName));
            MineSession.click(a, R.id.wechat_con);
            // The negative button confirms the unbind.
            Screens.answer(DialogInterface.BUTTON_NEGATIVE);
            Screens.until(() -> "未绑定".equals(Screens.text(a, R.id.wexinName)));
            assertEquals("", user.get("wechatId").getAsString());
        } finally {
            user.addProperty("wechatId", WECHAT);
        }
    }

    @Test
    public void aBindingHeldByAnotherAccountMovesOnlyWhenConfirmed() throws Exception {
        Screens.signIn(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        MyUserAccountBindErrorActivity a = bindError("小厨娘", WECHAT);
        // The prompt names the holder 小厨娘 and the signed-in employee 周末大厨.
        assertEquals("你可以选择将该微信号从原账号「小厨娘」转绑至当前账号「周末大厨」。", Screens.text(a, R.id.text2));
        MineSession.click(a, R.id.to_bind);
        // The positive button cancels: the id stays with the default phone's user.
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(WECHAT, Screens.user("phone", Screens.PHONE).get("wechatId").getAsString());
        MineSession.click(a, R.id.to_bind);
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        Screens.until(() -> "转绑成功".equals(MineSession.toast()));
        assertEquals(WECHAT, Screens.user("phone", Screens.EMPLOYEE_PHONE).get("wechatId").getAsString());
        // and back, the same way
        Screens.signIn();
        MineSession.click(bindError("周末大厨", WECHAT), R.id.to_bind);
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        Screens.until(() -> WECHAT.equals(Screens.user("phone", Screens.PHONE).get("wechatId").getAsString()));
        assertEquals("", Screens.user("phone", Screens.EMPLOYEE_PHONE).get("wechatId").getAsString());
    }

    @Test
    public void aBindingNoLongerHeldCannotBeMoved() throws Exception {
        Screens.signIn(Screens.EMPLOYEE_PHONE, Screens.EMPLOYEE_PASSWORD);
        // No account holds wx-gone, so the move is refused with the "already unbound" toast.
        MineSession.click(bindError("小厨娘", "wx-gone"), R.id.to_bind);
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        Screens.until(() -> "该账号已解除绑定".equals(MineSession.toast()));
    }
}
