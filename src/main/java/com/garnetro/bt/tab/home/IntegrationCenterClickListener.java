/*
 * Forwards a tap to IntegrationCenterActivity.openInvitation with the clicked view, after
 * VdsAgent.onClick has recorded the tap for analytics.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class IntegrationCenterClickListener implements View.OnClickListener {

    private final IntegrationCenterActivity activity;

    IntegrationCenterClickListener(IntegrationCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.openInvitation(v);
    }

}
