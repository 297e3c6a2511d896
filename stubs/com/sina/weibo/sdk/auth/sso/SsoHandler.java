// Plain stand-in for the Sina Weibo SDK, which is not rebuilt here (no registry serves it): only
// the members this app calls. authorize asks the Weibo app (package com.sina.weibo) with
// startActivityForResult(32973); its answer - "access_token" and "uid" extras - reaches the
// listener through authorizeCallBack. Without the Weibo client, authorize reports onFailure on
// the main thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

public class SsoHandler {
    static final String WEIBO_PACKAGE = "com.sina.weibo";
    static final int REQUEST_SSO = 32973;

    private final Activity activity;
    private WbAuthListener pending;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(final WbAuthListener listener) {
        try {
            activity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(new WbConnectErrorMessage("-1", "Weibo is not installed"));
                }
            });
            return;
        }
        pending = listener;
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW).setPackage(WEIBO_PACKAGE), REQUEST_SSO);
    }

    /** Finishes a pending authorization with the Weibo app's answer. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        WbAuthListener listener = pending;
        if (listener == null || requestCode != REQUEST_SSO) {
            return;
        }
        pending = null;
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.cancel();
        } else if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
            listener.onSuccess(new Oauth2AccessToken(data.getStringExtra("access_token"), data.getStringExtra("uid")));
        } else {
            listener.onFailure(new WbConnectErrorMessage("-1", "Weibo authorization failed"));
        }
    }
}
