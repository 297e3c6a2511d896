/*
 * Click listener tied to one ContentDetailActivity: each click is first reported through
 * VdsAgent.onClick, then the clicked view is passed to the activity's onCollectClicked.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class ContentDetailClickListener implements View.OnClickListener {
    private final ContentDetailActivity activity;

    ContentDetailClickListener(ContentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onCollectClicked(v);
    }
}
