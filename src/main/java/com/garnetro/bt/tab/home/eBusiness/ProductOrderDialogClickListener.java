/*
 * Click handler that keeps only a Dialog; each click is reported to GrowingIO and then passed with
 * that dialog to the static ProductOrderListFragment.closeDialog.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductOrderDialogClickListener implements View.OnClickListener {
    /**
     * Final, so every click on this listener closes or handles the same dialog it was built with.
     */
    private final Dialog dialog;

    ProductOrderDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        ProductOrderListFragment.closeDialog(this.dialog, v);
    }
}
