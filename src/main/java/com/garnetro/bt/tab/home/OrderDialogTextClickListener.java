/*
 * Carries an order number and two TextViews into a dialog button press. After VdsAgent.onClick,
 * refundConfirmed receives the order number, both text views, the dialog and the pressed button
 * index i.
 */
package com.garnetro.bt.tab.home;

import android.content.DialogInterface;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OrderDialogTextClickListener implements DialogInterface.OnClickListener {
    private final TextView textView;
    private final ProductOrderDetailActivity activity;
    private final String orderNumber;
    private final TextView otherTextView;

    /**
     * Parameters arrive in a different order from the field declarations. refundConfirmed gets
     * textView before otherTextView, the same order the constructor takes them.
     */
    OrderDialogTextClickListener(ProductOrderDetailActivity productOrderDetailActivity, String orderNumber, TextView textView, TextView otherTextView) {
        this.activity = productOrderDetailActivity;
        this.orderNumber = orderNumber;
        this.textView = textView;
        this.otherTextView = otherTextView;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialogInterface, int i) {
        VdsAgent.onClick(this, dialogInterface, i);
        this.activity.refundConfirmed(this.orderNumber, this.textView, this.otherTextView, dialogInterface, i);
    }
}
