/*
 * Serves the row buttons wired by OrderListAdapter.setupClickAction. On a click, after
 * VdsAgent.onClick, it calls notifyItemAction with the partner button, the order number and the
 * clicked view, and the adapter then reads the clicked button's text.
 */
package com.garnetro.bt.tab.home;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OrderLogisticsClickListener implements View.OnClickListener {
    private final OrderListAdapter adapter;
    private final TextView otherButton;
    private final String orderNumber;

    OrderLogisticsClickListener(OrderListAdapter orderListAdapter, TextView otherButton, String orderNumber) {
        this.adapter = orderListAdapter;
        this.otherButton = otherButton;
        this.orderNumber = orderNumber;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.notifyItemAction(this.otherButton, this.orderNumber, view);
    }
}
