/*
 * Click handler tied to one warehouse list item of an EbusinessOrderConfirmActivity; each click is
 * reported to GrowingIO, then selectWarehouse gets the stored item and the clicked view.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.garnetro.bt.tab.home.bean.HomeEbusinessBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OrderConfirmItemClickListener implements View.OnClickListener {
    private final EbusinessOrderConfirmActivity activity;
    /**
     * Captured when the listener is built, so the activity receives the item the view showed at
     * that time, not one looked up from the clicked view.
     */
    private final HomeEbusinessBean.HomeEBusList item;

    OrderConfirmItemClickListener(EbusinessOrderConfirmActivity activity, HomeEbusinessBean.HomeEBusList item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.activity.selectWarehouse(this.item, v);
    }
}
