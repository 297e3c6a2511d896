/*
 * Routes a view click to StudyPlaneDetailFragment.ProduceSubscriber.goToMyCookListAll after
 * reporting it to VdsAgent. The listener holds only the subscriber and adds no logic of its own.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PlaneDetailActionClickListener implements View.OnClickListener {
    private final StudyPlaneDetailFragment.ProduceSubscriber owner;

    PlaneDetailActionClickListener(StudyPlaneDetailFragment.ProduceSubscriber owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        owner.goToMyCookListAll(view);
    }
}
