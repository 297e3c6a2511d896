/*
 * Click handler that passes each click to VdsAgent, then calls onVersionUpClick on the
 * SettingActivity it was built with, giving it the clicked view.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SettingSecondClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    SettingSecondClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onVersionUpClick(v);
    }
}
