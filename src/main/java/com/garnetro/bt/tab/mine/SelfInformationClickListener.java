/*
 * Click handler that passes each click to VdsAgent, then calls dismissNicknameDialog on the
 * SelfInformationActivity given at construction, with the clicked view.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SelfInformationClickListener implements View.OnClickListener {
    private final SelfInformationActivity activity;

    SelfInformationClickListener(SelfInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.dismissNicknameDialog(v);
    }
}
