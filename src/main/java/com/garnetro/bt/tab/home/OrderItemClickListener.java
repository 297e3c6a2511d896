/*
 * Holds one HomeEbusinessBean.Order and, on a click, passes that order and the view to
 * ProductOrderDetailActivity.onRefundClick after VdsAgent.onClick. The order is kept by reference,
 * so any later change to it is seen at click time.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OrderItemClickListener implements View.OnClickListener {
    private final ProductOrderDetailActivity activity;
    private final HomeEbusinessBean.Order order;

    OrderItemClickListener(ProductOrderDetailActivity productOrderDetailActivity, HomeEbusinessBean.Order order) {
        this.activity = productOrderDetailActivity;
        this.order = order;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.activity.onRefundClick(this.order, view);
    }
}
