/*
 * Click handler that pairs an EbusinessOrderConfirmActivity with one of its dialogs; each click is
 * reported to GrowingIO, then the activity's confirmTransChoice receives both that dialog and the
 * clicked view.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OrderConfirmDialogClickListener implements View.OnClickListener {
    private final EbusinessOrderConfirmActivity activity;
    /**
     * Kept so the activity can tell which dialog the click came from without holding the dialog
     * itself.
     */
    private final Dialog dialog;

    OrderConfirmDialogClickListener(EbusinessOrderConfirmActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.activity.confirmTransChoice(this.dialog, v);
    }
}
