/*
 * Handles a dialog button press by calling ProductOrderDetailActivity.receiptConfirmed. That call
 * gets the order number captured at construction, the dialog and the pressed button index i, after
 * VdsAgent.onClick receives the same dialog and index.
 */
package com.garnetro.bt.tab.home;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OrderDialogClickListener implements DialogInterface.OnClickListener {
    private final ProductOrderDetailActivity activity;
    private final String orderNumber;

    OrderDialogClickListener(ProductOrderDetailActivity productOrderDetailActivity, String orderNumber) {
        this.activity = productOrderDetailActivity;
        this.orderNumber = orderNumber;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        VdsAgent.onClick(this, dialogInterface, i);
        this.activity.receiptConfirmed(this.orderNumber, dialogInterface, i);
    }
}
