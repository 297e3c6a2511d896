/*
 * Forwards a click on a product row to ProductOrderAdapter.openOrderDetail, first handing it to
 * the GrowingIO VdsAgent; it holds only the adapter, not a product.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ProductOrderDetailClickListener implements android.view.View.OnClickListener {
    private final ProductOrderAdapter adapter;

    ProductOrderDetailClickListener(ProductOrderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.openOrderDetail(view);
    }
}
