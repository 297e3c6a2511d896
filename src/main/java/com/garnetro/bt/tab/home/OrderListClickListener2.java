/*
 * Hands a raw List captured at construction, plus the clicked view, to
 * ProductOrderDetailActivity.openProductOrderList once VdsAgent.onClick has run. The list is kept
 * by reference, so its contents at click time are used.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

final class OrderListClickListener2 implements View.OnClickListener {
    private final ProductOrderDetailActivity activity;
    private final List list;

    OrderListClickListener2(ProductOrderDetailActivity productOrderDetailActivity, List list) {
        this.activity = productOrderDetailActivity;
        this.list = list;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.activity.openProductOrderList(this.list, view);
    }
}
