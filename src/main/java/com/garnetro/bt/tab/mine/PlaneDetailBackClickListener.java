/*
 * Routes a view click to StudyPlaneDetailFragment.ProduceSubscriber.goToMyCookList after VdsAgent
 * records it. The report comes first, so it is made even if the subscriber's handler throws.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class PlaneDetailBackClickListener implements View.OnClickListener {
    private final StudyPlaneDetailFragment.ProduceSubscriber owner;

    PlaneDetailBackClickListener(StudyPlaneDetailFragment.ProduceSubscriber owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        owner.goToMyCookList(view);
    }
}
