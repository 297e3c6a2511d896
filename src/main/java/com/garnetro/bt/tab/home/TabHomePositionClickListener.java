/*
 * Forwards a click to TabHomeAdapter.openFoodDetail with a tag string and a position, both
 * captured at construction, after handing it to the GrowingIO VdsAgent. Each instance is tied to
 * one item, so every click on it reports the same tag and position.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TabHomePositionClickListener implements android.view.View.OnClickListener {
    private final TabHomeAdapter adapter;
    private final int position;
    private final String tag;

    TabHomePositionClickListener(TabHomeAdapter adapter, String tag, int position) {
        this.adapter = adapter;
        this.tag = tag;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        adapter.openFoodDetail(tag, position, view);
    }
}
