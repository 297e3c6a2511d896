/*
 * The BindSubscriber is fixed at construction, and confirmUnbindWeibo gets the clicked view;
 * MyUserAccountSecondClickListener makes the same call.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Forwards clicks to MyUserAccountActivity.BindSubscriber. VdsAgent records each one, then confirmUnbindWeibo runs.
 */
final class MyUserAccountFifthClickListener implements View.OnClickListener {
    private final MyUserAccountActivity.BindSubscriber activity;

    MyUserAccountFifthClickListener(MyUserAccountActivity.BindSubscriber activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent is called first, so it gets the click even if confirmUnbindWeibo throws.
        VdsAgent.onClick(this, v);
        activity.confirmUnbindWeibo(v);
    }
}
