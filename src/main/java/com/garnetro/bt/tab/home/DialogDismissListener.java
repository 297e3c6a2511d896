/*
 * Button listener that reports the click to VdsAgent and then passes the dialog it was built with,
 * plus the view, to the static BeiTaiTvActivity.dismissCreateDialog.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        BeiTaiTvActivity.dismissCreateDialog(dialog, view);
    }
}
