/*
 * Stateless dialog button handler used through one shared instance; each press is reported to
 * GrowingIO and then passed with the dialog and button index to the static
 * ProductOrderListFragment.dismissListener.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.content.DialogInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductOrderCancelListener implements DialogInterface.OnClickListener {
   /**
    * Built once here; the private constructor means callers use this shared instance.
    */
   final static DialogInterface.OnClickListener listener = new ProductOrderCancelListener();

   private ProductOrderCancelListener(){}

    @Override
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        ProductOrderListFragment.dismissListener(dialog, which);
    }
}
