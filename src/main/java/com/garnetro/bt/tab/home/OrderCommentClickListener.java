/*
 * Serves the comment button that OrderListAdapter.applyStatus shows for some orders. The order
 * number captured when the row is bound goes, with the clicked view, to the adapter's openComment
 * after VdsAgent.onClick.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OrderCommentClickListener implements View.OnClickListener {
    private final OrderListAdapter adapter;
    private final String orderNumber;

    OrderCommentClickListener(OrderListAdapter orderListAdapter, String orderNumber) {
        this.adapter = orderListAdapter;
        this.orderNumber = orderNumber;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.adapter.openComment(this.orderNumber, view);
    }
}
