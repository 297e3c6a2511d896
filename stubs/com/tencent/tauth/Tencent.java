// Plain stand-in for the QQ (Tencent Open) SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls. QQ sign-in and share are not rebuilt, so this behaves as the
// SDK does on a device without QQ: there is never a session, and login and share report onError
// (code -6, QQ not installed) on the main thread. a(...) are the short names of the same calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.open.utils.Global;

public class Tencent {

    static final int ERROR_NOT_INSTALLED = -6;
    static final String MSG_NOT_INSTALLED = "未安装手机QQ";

    public static Tencent createInstance(String appId, Context context) {
        Global.setContext(context);
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public boolean a() {
        return isSessionValid();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        notInstalled(listener);
    }

    public void a(Activity activity, String scope, IUiListener listener) {
        login(activity, scope, listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void a(Activity activity, Bundle params, IUiListener listener) {
        shareToQQ(activity, params, listener);
    }

    /**
     * Hands a QQ activity result to the listener. QQ never answers here, so only a cancelled
     * result can arrive; anything else is an error.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
                                               IUiListener listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else {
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
