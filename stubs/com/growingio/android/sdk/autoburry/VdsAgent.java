// Plain stand-in for the GrowingIO analytics SDK, which is not rebuilt here (no registry serves it):
// only the members this app calls. Nothing is collected or sent: each hook returns at once,
// except showDialog, which shows a dialog that its caller has not shown yet.
package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onClick(Object listener, DialogInterface dialog, int which) {
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean isChecked) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
    }

    public static void onBroadcastReceiver(Object receiver, Context context, Intent intent) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    /** Every caller has shown its toast already. */
    public static void showToast(Toast toast) {
    }

    /** Most callers show the dialog first; one leaves the showing to this call. */
    public static void showDialog(Dialog dialog) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    /** The transaction's show has run already, in the caller's last argument. */
    public static void onFragmentShow(Object transaction, Object fragment, Object result) {
    }

    /** The transaction's add has run already, in the caller's last argument. */
    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment,
                                                Object result) {
    }

    public static void onFragmentTransactionAdd(Object transaction, int containerId, Object fragment,
                                                String tag, Object result) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
    }

    public static void loadUrl(View webView, String url) {
    }

    public static void onProgressChangedStart(WebView view, int newProgress) {
    }

    public static void onProgressChangedEnd(WebView view, int newProgress) {
    }

    public static void onPendingIntentGetActivityShortBefore(Context context, int requestCode,
                                                             Intent intent, int flags) {
    }

    public static void onPendingIntentGetActivityShortAfter(Context context, int requestCode,
                                                            Intent intent, int flags,
                                                            PendingIntent result) {
    }

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
    }
}
