/*
 * Forwards a click to TabHomeAdapter.onCommunityClick, first handing it to the GrowingIO VdsAgent,
 * and keeps the adapter given at construction for every later click.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TabHomeClickListenerF implements android.view.View.OnClickListener {
    private final TabHomeAdapter adapter;

    TabHomeClickListenerF(TabHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.onCommunityClick(view);
    }
}
