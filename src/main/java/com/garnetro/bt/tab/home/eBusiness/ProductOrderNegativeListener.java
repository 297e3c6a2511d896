/*
 * Stateless dialog button handler with one shared instance; each press is reported to GrowingIO
 * and then passed with the dialog and button index to the static
 * ProductOrderListFragment.dismissDelete.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductOrderNegativeListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance serves every dialog, since the handler keeps no state of its own.
     */
    final static DialogInterface.OnClickListener listener = new ProductOrderNegativeListener();

    private ProductOrderNegativeListener(){}

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        ProductOrderListFragment.dismissDelete(dialog, which);
    }
}
