package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Forwards clicks to MyUserAccountActivity.BindSubscriber. VdsAgent records each one, then loginWechatClick runs
 * with the view.
 */
final class MyUserAccountEleventhClickListener implements View.OnClickListener {
    private final MyUserAccountActivity.BindSubscriber activity;

    MyUserAccountEleventhClickListener(MyUserAccountActivity.BindSubscriber activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.loginWechatClick(v);
    }
}
