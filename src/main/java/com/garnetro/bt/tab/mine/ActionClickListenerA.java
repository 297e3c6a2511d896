/*
 * Forwards a click to CookBookCreateActivity.onCloseDialogClick, after first handing the click and
 * its view to the GrowingIO VdsAgent.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ActionClickListenerA implements View.OnClickListener {
    private final CookBookCreateActivity activity;

    ActionClickListenerA(CookBookCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Runs before the activity call, so the agent sees the click even if the handler throws.
        VdsAgent.onClick(this, view);
        activity.onCloseDialogClick(view);
    }
}
