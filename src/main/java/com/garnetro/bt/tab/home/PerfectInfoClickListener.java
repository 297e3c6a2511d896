/*
 * Button handler for TryUseAdapter rows in apply status 98 or 1: after the VdsAgent report it
 * calls onPerfectInfoClick, which opens TryUsePerfectInfoActivity with the item's details when its
 * number is set.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PerfectInfoClickListener implements View.OnClickListener {
    private final TryUseAdapter adapter;
    private final TodaySupportBean.Content content;

    PerfectInfoClickListener(TryUseAdapter adapter, TodaySupportBean.Content content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onPerfectInfoClick(content, view);
    }
}
