/*
 * Forwards a click to TodaySupportAdapter.dispatchViewIdClick with only the clicked view. The
 * listener holds no per-item data.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TodaySupportClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;

    TodaySupportClickListener(TodaySupportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no captured data, one instance can be shared by many views.
        this.adapter.dispatchViewIdClick(v);
    }
}
