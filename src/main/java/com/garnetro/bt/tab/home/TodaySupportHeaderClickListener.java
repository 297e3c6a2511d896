/*
 * Forwards a click to TodaySupportAdapter.dispatchImageClick with only the clicked view. The
 * listener holds no per-item data.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TodaySupportHeaderClickListener implements View.OnClickListener {
    private final TodaySupportAdapter adapter;

    TodaySupportHeaderClickListener(TodaySupportAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no captured data, one instance can be shared across views.
        this.adapter.dispatchImageClick(v);
    }
}
