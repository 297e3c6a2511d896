package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Reports the click to VdsAgent, then forwards it to the owner's onFooterClicked.
 */
final class DirectoryFooterClickListener implements View.OnClickListener {
    private final StudyPlaneDirectoryFragment$2 owner;

    DirectoryFooterClickListener(StudyPlaneDirectoryFragment$2 owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        owner.onFooterClicked(view);
    }
}
