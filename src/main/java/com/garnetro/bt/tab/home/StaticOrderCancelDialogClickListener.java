/*
 * Keeps no state, so the single shared instance in the static field can serve any dialog. A press
 * runs VdsAgent.onClick, then ProductOrderDetailActivity.dismissRefundDialog with the dialog and
 * the pressed button index.
 */
package com.garnetro.bt.tab.home;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class StaticOrderCancelDialogClickListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener instance = new StaticOrderCancelDialogClickListener();

    private StaticOrderCancelDialogClickListener() {
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        VdsAgent.onClick(this, dialogInterface, i);
        ProductOrderDetailActivity.dismissRefundDialog(dialogInterface, i);
    }
}
