/*
 * Click handler that keeps one MyCheapCardAllActivity; on each click it first reports the click to
 * the GrowingIO agent and then passes the clicked view to the activity's onBackClicked.
 */
package com.garnetro.bt.tab.home.eBusiness;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class CheapCardClickListener2 implements View.OnClickListener {
    private final MyCheapCardAllActivity activity;

    CheapCardClickListener2(MyCheapCardAllActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The GrowingIO report runs before the activity call, so the click is recorded even if the
        // activity's handler throws.
        VdsAgent.onClick(this, v);
        this.activity.onBackClicked(v);
    }
}
