/*
 * Dialog button handler that carries a string and two text views from one
 * ProductOrderListFragment; each press is reported to GrowingIO, then onRefundConfirmed gets the
 * stored values plus the dialog and button index.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.DialogInterface;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductOrderMultiListener implements DialogInterface.OnClickListener {
    private final ProductOrderListFragment fragment;
    /**
     * Captured when the dialog is built, so the fragment gets the value and views for the order
     * the dialog was opened for, even if the fragment's own state changes before the press.
     */
    private final String text;
    private final TextView titleView;
    private final TextView subtitleView;

    ProductOrderMultiListener(ProductOrderListFragment fragment, String text, TextView titleView, TextView subtitleView) {
        this.fragment = fragment;
        this.text = text;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        this.fragment.onRefundConfirmed(this.text, this.titleView, this.subtitleView, dialog, which);
    }
}
