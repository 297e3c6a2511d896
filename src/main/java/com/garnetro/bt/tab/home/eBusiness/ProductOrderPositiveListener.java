/*
 * Dialog button handler that keeps a fragment, a string and one text view; each press is reported
 * to GrowingIO, then the fragment's onReceiptConfirmed gets these with the dialog and button
 * index.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.DialogInterface;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductOrderPositiveListener implements DialogInterface.OnClickListener {
    private final ProductOrderListFragment fragment;
    /**
     * Fixed when the dialog is set up, so a later press still acts on the same value and view, not
     * whatever the fragment holds then.
     */
    private final String text;
    private final TextView textView;

    ProductOrderPositiveListener(ProductOrderListFragment fragment, String text, TextView textView) {
        this.fragment = fragment;
        this.text = text;
        this.textView = textView;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        this.fragment.onReceiptConfirmed(this.text, this.textView, dialog, which);
    }
}
