package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Pairs a ProductOrderDetailActivity with one string and hands both, plus the clicked view, to
 * its onItemClick.
 */
final class OrderSecondSubClickListener implements View.OnClickListener {
    private final ProductOrderDetailActivity source;
    private final String value;

    OrderSecondSubClickListener(ProductOrderDetailActivity source, String orderNumber) {
        this.source = source;
        this.value = orderNumber;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.source.onItemClick(this.value, view);
    }
}
