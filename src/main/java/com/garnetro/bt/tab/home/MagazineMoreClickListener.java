/*
 * Forwards a tap to MagazineMoreActivity.onBackClick with the clicked view, after VdsAgent.onClick
 * has recorded the tap for analytics.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MagazineMoreClickListener implements View.OnClickListener {

    private final MagazineMoreActivity activity;

    MagazineMoreClickListener(MagazineMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View notUsed) {
        VdsAgent.onClick(this, notUsed);
        activity.onBackClick(notUsed);
    }

}
