/*
 * Forwards a click to TabHomeAdapter.onTvClick, first handing it to the GrowingIO VdsAgent, and
 * keeps the adapter given at construction for every later click.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TabHomeClickListenerE implements android.view.View.OnClickListener {
    private final TabHomeAdapter adapter;

    TabHomeClickListenerE(TabHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onTvClick(view);
    }
}
