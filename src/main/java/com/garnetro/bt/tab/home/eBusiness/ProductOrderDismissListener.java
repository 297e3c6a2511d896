/*
 * Stateless dialog button handler shared as one instance; each press is reported to GrowingIO and
 * forwarded with the dialog and button index to the static ProductOrderListFragment.dismissRefund.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductOrderDismissListener implements DialogInterface.OnClickListener {
    /**
     * Single shared instance; the private constructor means callers cannot make more.
     */
    final static DialogInterface.OnClickListener listener = new ProductOrderDismissListener();

    private ProductOrderDismissListener(){}

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        ProductOrderListFragment.dismissRefund(dialog, which);
    }
}
