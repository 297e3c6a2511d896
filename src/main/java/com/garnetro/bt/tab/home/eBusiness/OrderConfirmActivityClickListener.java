/*
 * Click handler bound to one EbusinessOrderConfirmActivity; each click is reported to GrowingIO
 * and then forwarded with the clicked view to the activity's selectExpress.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OrderConfirmActivityClickListener implements View.OnClickListener {
    private final EbusinessOrderConfirmActivity activity;

    OrderConfirmActivityClickListener(EbusinessOrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        this.activity.selectExpress(v);
    }
}
