/*
 * Forwards a click to BeiTaiTvActivity.onCancelClick, first handing it to the GrowingIO VdsAgent,
 * and keeps the activity it was built with for every later click.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class BeiTaiTvClickListener3 implements android.view.View.OnClickListener {
    private final BeiTaiTvActivity activity;

    BeiTaiTvClickListener3(BeiTaiTvActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onCancelClick(view);
    }
}
