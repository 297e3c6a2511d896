package com.garnetro.bt.tab.mine;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.garnetro.bt.App;
import com.garnetro.bt.R;
import com.garnetro.bt.Screens;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyUserAccountActivityTest {
    static final String WECHAT = "wx-openid-1001";

    static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    /** The conflict screen, opened with the extras the binding screen gives it. */
    static MyUserAccountBindErrorActivity bindError(String holder, String tempId) {
        Intent intent = new Intent(App.getInstance(), MyUserAccountBindErrorActivity.class)
                .putExtra("beforeName", App.getInstance().getMyUserNickName()).putExtra("nowName", holder)
                .putExtra("type", 1).putExtra("changeBindData", tempId);
        return Screens.open(MyUserAccountBindErrorActivity.class, intent).get();
    }

    @Test
    public void showsTheBindingsAndUnbindsWeChat() throws Exception {
        JsonObject user = MineSession.login(MineSession.PHONE, MineSession.PASSWORD);
        try {
            SettingActivity settings = SettingActivityTest.open();
            MineSession.click(settings, R.id.phoneNumber);
            MyUserAccountActivity a = (MyUserAccountActivity) Screens.next(settings).get();
            Screens.until(() -> MineSession.PHONE.equals(MineSession.text(a, R.id.mobileName)));
            Screens.show(a, "mine-accounts");
            assertEquals("小厨娘", MineSession.text(a, R.id.wexinName));
            assertEquals("未绑定", MineSession.text(a, R.id.qqName));
            MineSession.click(a, R.id.wechat_con);
            confirm(DialogInterface.BUTTON_NEGATIVE);
            Screens.until(() -> "未绑定".equals(MineSession.text(a, R.id.wexinName)));
            assertEquals("", user.get("wechatId").getAsString());
        } finally {
            user.addProperty("wechatId", WECHAT);
        }
    }

    @Test
    public void aBindingHeldByAnotherAccountMovesOnlyWhenConfirmed() throws Exception {
        MineSession.login(MineSession.EMPLOYEE_PHONE, MineSession.EMPLOYEE_PASSWORD);
        MyUserAccountBindErrorActivity a = bindError("小厨娘", WECHAT);
        assertEquals("你可以选择将该微信号从原账号「小厨娘」转绑至当前账号「周末大厨」。", MineSession.text(a, R.id.text2));
        MineSession.click(a, R.id.to_bind);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(WECHAT, MineSession.row(MineSession.PHONE).get("wechatId").getAsString());
        MineSession.click(a, R.id.to_bind);
        confirm(DialogInterface.BUTTON_NEGATIVE);
        Screens.until(() -> "转绑成功".equals(MineSession.toast()));
        assertEquals(WECHAT, MineSession.row(MineSession.EMPLOYEE_PHONE).get("wechatId").getAsString());
        // and back, the same way
        MineSession.login(MineSession.PHONE, MineSession.PASSWORD);
        MineSession.click(bindError("周末大厨", WECHAT), R.id.to_bind);
        confirm(DialogInterface.BUTTON_NEGATIVE);
        Screens.until(() -> WECHAT.equals(MineSession.row(MineSession.PHONE).get("wechatId").getAsString()));
        assertEquals("", MineSession.row(MineSession.EMPLOYEE_PHONE).get("wechatId").getAsString());
    }

    @Test
    public void aBindingNoLongerHeldCannotBeMoved() throws Exception {
        MineSession.login(MineSession.EMPLOYEE_PHONE, MineSession.EMPLOYEE_PASSWORD);
        MineSession.click(bindError("小厨娘", "wx-gone"), R.id.to_bind);
        confirm(DialogInterface.BUTTON_NEGATIVE);
        Screens.until(() -> "该账号已解除绑定".equals(MineSession.toast()));
    }
}
