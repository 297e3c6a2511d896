/*
 * Forwards a click to the onMoreClick method of the onCreateSubjectOneHolder it was created with.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SubjectOneClickListener implements View.OnClickListener {
    private final TabHomeAdapter.onCreateSubjectOneHolder holder;

    SubjectOneClickListener(TabHomeAdapter.onCreateSubjectOneHolder holder) {
        this.holder = holder;
    }

    @Override
    @Instrumented
    public final void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the clicked view is passed; the holder supplies any other context itself.
        this.holder.onMoreClick(v);
    }
}
