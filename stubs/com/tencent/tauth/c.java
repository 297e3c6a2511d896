// Plain stand-in for the QQ (Tencent Open) SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls. Tencent under the short name some callers use, with the
// listener b_2 and the error d: sharing reports "QQ not installed" as Tencent does.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.open.utils.Global;

public class c {

    /** Tencent.createInstance. */
    public static c a(String appId, Context context) {
        Global.setContext(context);
        return new c();
    }

    /** Tencent.shareToQQ. */
    public void a(Activity activity, Bundle params, final b_2 listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new d(Tencent.ERROR_NOT_INSTALLED, Tencent.MSG_NOT_INSTALLED, null));
            }
        });
    }

    /** Tencent.onActivityResultData. */
    public static boolean a(int requestCode, int resultCode, Intent data, b_2 listener) {
        if (listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.a();
        } else {
            listener.a(new d(Tencent.ERROR_NOT_INSTALLED, Tencent.MSG_NOT_INSTALLED, null));
        }
        return true;
    }
}
