/*
 * Report-button handler for TryUseAdapter rows in apply status 3: after the VdsAgent report it
 * calls onWriteReportClick, which opens WriteTryUseNewsActivity with the item's number, icon and
 * name when the number is set.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class WriteReportClickListener implements View.OnClickListener {
    private final TryUseAdapter adapter;
    private final TodaySupportBean.Content content;

    WriteReportClickListener(TryUseAdapter adapter, TodaySupportBean.Content content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onWriteReportClick(content, view);
    }
}
