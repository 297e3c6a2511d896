/*
 * Forwards a tap to MagazineDetailActivity.onBackClicked with the clicked view, after
 * VdsAgent.onClick has recorded the tap for analytics.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MagazineDetailBackClickListener implements View.OnClickListener {

    private final MagazineDetailActivity activity;

    MagazineDetailBackClickListener(MagazineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onBackClicked(v);
    }

}
