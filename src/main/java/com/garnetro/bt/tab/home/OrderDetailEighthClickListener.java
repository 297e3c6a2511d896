/*
 * Forwards a view click to ProductOrderDetailActivity.onDeleteOrderClick, after VdsAgent.onClick
 * receives it. Only the activity is stored, so the listener carries no per-order data of its own.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OrderDetailEighthClickListener implements View.OnClickListener {
    private final ProductOrderDetailActivity activity;

    OrderDetailEighthClickListener(ProductOrderDetailActivity productOrderDetailActivity) {
        this.activity = productOrderDetailActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.activity.onDeleteOrderClick(view);
    }
}
