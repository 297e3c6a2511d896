/*
 * Forwards a click to TipsListActivity.onBackClicked on the activity given at construction.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TipsListClickListener implements View.OnClickListener {
    private final TipsListActivity activity;

    TipsListClickListener(TipsListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the clicked view is passed along; no other state is kept.
        this.activity.onBackClicked(v);
    }
}
