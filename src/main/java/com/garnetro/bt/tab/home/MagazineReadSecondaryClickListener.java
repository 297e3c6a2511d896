/*
 * Reports each click to VdsAgent, then forwards the clicked view to the owning
 * MagazineReadActivity's onBackClick.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MagazineReadSecondaryClickListener implements View.OnClickListener {
    private final MagazineReadActivity activity;

    MagazineReadSecondaryClickListener(MagazineReadActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onBackClick(v);
    }
}
