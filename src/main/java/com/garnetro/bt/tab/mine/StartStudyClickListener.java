/*
 * StudyPlanDirectoryAdapter sets this on its join button once a plan join succeeds. Each click is
 * reported to VdsAgent and then calls onStartClick, which asks the server where study should
 * resume.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class StartStudyClickListener implements View.OnClickListener {
    private final StudyPlanDirectoryAdapter owner;

    StartStudyClickListener(StudyPlanDirectoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    public void onClick(final View view) {
        VdsAgent.onClick(this, view);
        owner.onStartClick(view);
    }
}
