/*
 * Forwards a click to BeiTaiTvActivity.onReportClick, first handing it to the GrowingIO VdsAgent,
 * and keeps the activity given at construction for every later click.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class BeiTaiTvSecondaryClickListener implements android.view.View.OnClickListener {
    private final BeiTaiTvActivity activity;

    BeiTaiTvSecondaryClickListener(BeiTaiTvActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onReportClick(view);
    }
}
