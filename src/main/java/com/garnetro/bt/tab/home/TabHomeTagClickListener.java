/*
 * Forwards a click to TabHomeAdapter.openWebView with the tag string captured at construction,
 * first handing it to the GrowingIO VdsAgent, so each instance always opens the same target.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TabHomeTagClickListener implements android.view.View.OnClickListener {
    private final TabHomeAdapter adapter;
    private final String tag;

    TabHomeTagClickListener(TabHomeAdapter adapter, String tag) {
        this.adapter = adapter;
        this.tag = tag;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.openWebView(tag, view);
    }
}
