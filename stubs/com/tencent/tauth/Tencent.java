// Plain stand-in for the QQ (Tencent Open) SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls. QQ sign-in and share are not rebuilt, so this behaves as the
// SDK does: there is never a session; login asks the QQ app (package com.tencent.mobileqq) for
// authorization with startActivityForResult(11101), and the app's answer - a JSON object under
// "key_response" - reaches the listener through onActivityResultData. Without QQ installed, login
// and share report onError (code -6, QQ not installed) on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.open.utils.Global;

import org.json.JSONObject;

public class Tencent {

    static final int ERROR_NOT_INSTALLED = -6;
    static final String MSG_NOT_INSTALLED = "未安装手机QQ";
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final int REQUEST_LOGIN = 11101;

    public static Tencent createInstance(String appId, Context context) {
        Global.setContext(context);
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            notInstalled(listener);
            return;
        }
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW).setPackage(QQ_PACKAGE)
                .putExtra("scope", scope), REQUEST_LOGIN);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /**
     * Hands a QQ activity result to the listener: the answer under "key_response" completes it,
     * a cancelled result cancels it, anything else is an error.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return true;
        }
        String response = data == null ? null : data.getStringExtra("key_response");
        try {
            listener.onComplete(new JSONObject(response));
        } catch (Exception e) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, MSG_NOT_INSTALLED, null));
        }
        return true;
    }

    private static void notInstalled(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NOT_INSTALLED, MSG_NOT_INSTALLED, null));
            }
        });
    }
}
