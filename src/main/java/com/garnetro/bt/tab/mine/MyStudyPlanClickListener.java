/*
 * Click handler that passes each click to VdsAgent, then calls onBackClicked on the
 * MyStudyPlanActivity given at construction, with the clicked view.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MyStudyPlanClickListener implements View.OnClickListener {
    private final MyStudyPlanActivity activity;

    MyStudyPlanClickListener(MyStudyPlanActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onBackClicked(v);
    }
}
