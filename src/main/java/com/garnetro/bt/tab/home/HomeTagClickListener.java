/*
 * Forwards each click, after the VdsAgent hook, to the adapter's onWebClick with the tag string
 * fixed at construction and the clicked view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class HomeTagClickListener implements View.OnClickListener {
    private final TryEatAdapter handler;
    private final String tag;

    HomeTagClickListener(TryEatAdapter handler, String tag) {
        this.handler = handler;
        this.tag = tag;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        handler.onWebClick(tag , view);
    }
}
