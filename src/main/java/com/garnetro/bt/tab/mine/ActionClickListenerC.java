/*
 * Forwards a click to CookBookCreateActivity.onTipsAdjustClick, after first passing the click and
 * its view to the GrowingIO VdsAgent.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ActionClickListenerC implements View.OnClickListener {
    private final CookBookCreateActivity activity;

    ActionClickListenerC(CookBookCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Comes first, so the agent sees the click even when onTipsAdjustClick fails.
        VdsAgent.onClick(this, view);
        activity.onTipsAdjustClick(view);
    }
}
