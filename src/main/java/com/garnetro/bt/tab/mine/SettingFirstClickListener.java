/*
 * Click handler that passes each click to VdsAgent, then calls onClearCacheClick on the
 * SettingActivity it was built with, giving it the clicked view.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class SettingFirstClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    SettingFirstClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onClearCacheClick(v);
    }
}
