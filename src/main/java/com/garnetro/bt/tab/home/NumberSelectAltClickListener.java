/*
 * Tracking-link handler for TryUseAdapter rows with apply status 4: reports the click to VdsAgent,
 * then calls onNumberSelectAlt, which hands the item's number to the adapter's
 * NumberSelectListener when both exist.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class NumberSelectAltClickListener implements View.OnClickListener {
    private final TryUseAdapter adapter;
    private final TodaySupportBean.Content content;

    NumberSelectAltClickListener(TryUseAdapter adapter, TodaySupportBean.Content content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onNumberSelectAlt(content, view);
    }
}
