/*
 * Lets a StudyPlaneDirectoryFragment.JoinSubscriber receive view clicks. The listener keeps only
 * that reference, so one instance can be set on several views and every click reaches the same
 * subscriber.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Reports the click to VdsAgent, then forwards it to the owner's onStartClicked.
 */
final class DirectoryFooterClickListener implements View.OnClickListener {
    private final StudyPlaneDirectoryFragment.JoinSubscriber owner;

    DirectoryFooterClickListener(StudyPlaneDirectoryFragment.JoinSubscriber owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        owner.onStartClicked(view);
    }
}
