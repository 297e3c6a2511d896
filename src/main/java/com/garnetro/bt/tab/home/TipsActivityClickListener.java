/*
 * Forwards a click to TabHomeTipsActivity.onBackClicked on the activity given at construction.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TipsActivityClickListener implements View.OnClickListener {
    private final TabHomeTipsActivity activity;

    TipsActivityClickListener(TabHomeTipsActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the clicked view is passed along.
        this.activity.onBackClicked(v);
    }
}
