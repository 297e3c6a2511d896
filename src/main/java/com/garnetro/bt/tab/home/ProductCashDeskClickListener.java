/*
 * Forwards a view click to the ProductCashDeskActivity held at construction. VdsAgent.onClick is
 * called first, then the activity's onSubmitClick gets the same view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductCashDeskClickListener implements View.OnClickListener {
    private final ProductCashDeskActivity activity;

    ProductCashDeskClickListener(ProductCashDeskActivity productCashDeskActivity) {
        this.activity = productCashDeskActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.activity.onSubmitClick(view);
    }
}
