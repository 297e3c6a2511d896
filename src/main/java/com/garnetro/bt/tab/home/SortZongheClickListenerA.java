/*
 * Forwards a click to SortZongheFragment.onAvatarClick with the key string captured at
 * construction, first handing it to the GrowingIO VdsAgent, so each instance always passes the
 * same key.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SortZongheClickListenerA implements android.view.View.OnClickListener {
    private final SortZongheFragment fragment;
    private final String key;

    SortZongheClickListenerA(SortZongheFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        fragment.onAvatarClick(key, view);
    }
}
