/*
 * Detail-button handler for TryUseAdapter rows in apply status 4 or 5: after reporting the click
 * to VdsAgent it calls onDetailClick with its item, which opens the foretaste page if a foretaste
 * number is set.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ForetasteDetailClickListener implements View.OnClickListener {
    private final TryUseAdapter adapter;
    private final TodaySupportBean.Content content;

    ForetasteDetailClickListener(TryUseAdapter adapter, TodaySupportBean.Content content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onDetailClick(content, view);
    }
}
