/*
 * Dialog button handler that keeps a fragment and one string; each press is reported to GrowingIO
 * and then onDeleteConfirmed receives the string, the dialog and the button index.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductOrderTextListener implements DialogInterface.OnClickListener {
    private final ProductOrderListFragment fragment;
    /**
     * Captured at construction, so a press acts on the value given when this dialog was built.
     */
    private final String text;

    ProductOrderTextListener(ProductOrderListFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        this.fragment.onDeleteConfirmed(this.text, dialog, which);
    }
}
