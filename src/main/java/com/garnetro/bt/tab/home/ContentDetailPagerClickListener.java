/*
 * Forwards a tap to the owning ContentDetailPagerActivity's finishWithAnimation with the clicked
 * view, after VdsAgent.onClick has recorded the tap for analytics.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ContentDetailPagerClickListener implements View.OnClickListener {

    private final ContentDetailPagerActivity activity;

    ContentDetailPagerClickListener(ContentDetailPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.finishWithAnimation(v);
    }

}
