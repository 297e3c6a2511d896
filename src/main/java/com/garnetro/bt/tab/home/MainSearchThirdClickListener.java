/*
 * Forwards each click to the held MainSearchActivity's onInsteadEditClick with the clicked view,
 * after first passing it to VdsAgent.onClick for GrowingIO tracking.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MainSearchThirdClickListener implements View.OnClickListener {
    private final MainSearchActivity activity;

    MainSearchThirdClickListener(MainSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.activity.onInsteadEditClick(view);
    }
}
