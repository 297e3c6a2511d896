/*
 * Click listener bound to one dialog; each click is reported to the GrowingIO agent and then
 * passed, with the view, to BaseActivity.onPushDialogDismissClick.
 */
package com.garnetro.bt.base;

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
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        BaseActivity.onPushDialogDismissClick(dialog, v);
    }
}
