/*
 * Binds one Dialog to a view click listener. On a click, VdsAgent.onClick runs first, then the
 * static ProductOrderDetailActivity.dismissTransDialog receives the stored dialog and the clicked
 * view.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class DialogDismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        ProductOrderDetailActivity.dismissTransDialog(this.dialog, view);
    }
}
