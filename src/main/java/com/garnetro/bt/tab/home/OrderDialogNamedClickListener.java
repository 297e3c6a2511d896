/*
 * Handles a dialog button press by calling ProductOrderDetailActivity.deleteConfirmed, after
 * VdsAgent.onClick. The call gets the order number fixed at construction, the dialog and the
 * button index, so each dialog needs a listener built for its own order.
 */
package com.garnetro.bt.tab.home;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OrderDialogNamedClickListener implements DialogInterface.OnClickListener {
    private final ProductOrderDetailActivity activity;
    private final String orderNumber;

    OrderDialogNamedClickListener(ProductOrderDetailActivity productOrderDetailActivity, String orderNumber) {
        this.activity = productOrderDetailActivity;
        this.orderNumber = orderNumber;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        VdsAgent.onClick(this, dialogInterface, i);
        this.activity.deleteConfirmed(this.orderNumber, dialogInterface, i);
    }
}
