/*
 * Forwards a click to SortZongheFragment.onChefClick with the key string captured at construction,
 * first handing it to the GrowingIO VdsAgent, so each instance always passes the same key.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SortZongheClickListenerC implements android.view.View.OnClickListener {
    private final SortZongheFragment fragment;
    private final String key;

    SortZongheClickListenerC(SortZongheFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        fragment.onChefClick(key, view);
    }
}
