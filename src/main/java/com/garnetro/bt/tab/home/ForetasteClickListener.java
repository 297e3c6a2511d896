/*
 * Row click handler for TryUseAdapter: reports the click to the GrowingIO VdsAgent, then passes
 * its captured item to onForetasteClick, which opens the foretaste page when the item has a
 * foretaste number.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.garnetro.bt.tab.home.bean.TodaySupportBean;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ForetasteClickListener implements View.OnClickListener {
    private final TryUseAdapter adapter;
    private final TodaySupportBean.Content content;

    ForetasteClickListener(TryUseAdapter adapter, TodaySupportBean.Content content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onForetasteClick(content, view);
    }
}
