package com.garnetro.bt.tab.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garnetro.bt.Screens;
import com.garnetro.bt.utils.SharedPreferencesUtil;
import com.garnetro.bt.utils.VerificationCodeView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

/** Steps the account tests share: what a person types and reads, and what WeChat hands the app. */
public final class AccountSteps {
    private AccountSteps() {
    }

    /** The screen that BaseActivity.toLogin opens for a logged-out user. */
    public static LoginActivity openLogin() {
        Screens.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("login", "finish");
        return Screens.open(LoginActivity.class, intent).get();
    }

    public static Activity next(Activity from) {
        return Screens.next(from).get();
    }

    public static void type(EditText field, String text) {
        field.setText(text);
    }

    /** Taps the button and returns the code the stand-in then sends to the number, as its log shows it. */
    public static String smsCodeAfter(String phone, View button) {
        Screens.backend().store.remove("accounts_sms_codes", "mobile", phone);
        button.performClick();
        Screens.until(() -> Screens.backend().store.find("accounts_sms_codes", "mobile", phone) != null);
        return Screens.backend().store.find("accounts_sms_codes", "mobile", phone).get("code").getAsString();
    }

    /** An SMS code for the number, as though the stand-in had sent it earlier. */
    public static void sentCode(String phone, String code) {
        Screens.backend().store.remove("accounts_sms_codes", "mobile", phone);
        Screens.backend().store.add("accounts_sms_codes", backend.Json.obj("mobile", phone, "code", code));
    }

    public static void typeCode(VerificationCodeView view, String code) {
        for (int i = 0; i < code.length(); i++) {
            view.getEditList().get(i).setText(code.substring(i, i + 1));
        }
    }

    /** The Intent by which the WeChat app hands a response to the app's entry activity. */
    public static Intent fromWeChat(Class<?> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000D00;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        return intent;
    }

    public static String savedToken() {
        return SharedPreferencesUtil.getStringPref(RuntimeEnvironment.getApplication(), "token");
    }
}
