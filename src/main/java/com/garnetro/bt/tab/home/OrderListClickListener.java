/*
 * Reports a click to the GrowingIO VdsAgent and then hands the clicked view to the activity's
 * onBackClick; the activity reference is kept for the listener's whole life.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class OrderListClickListener implements View.OnClickListener {
    private final MyProductOrderListActivity activity;

    OrderListClickListener(MyProductOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onBackClick(view);
    }
}
