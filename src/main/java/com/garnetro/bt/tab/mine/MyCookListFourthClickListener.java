/*
 * Click handler that passes each click to VdsAgent, then calls onCancelClick on the
 * MyCookListActivity given at construction, with the clicked view.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MyCookListFourthClickListener implements View.OnClickListener {
    private final MyCookListActivity activity;

    MyCookListFourthClickListener(MyCookListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onCancelClick(v);
    }
}
