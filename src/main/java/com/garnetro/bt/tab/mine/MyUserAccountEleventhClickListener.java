package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Forwards clicks to MyUserAccountActivity$8. VdsAgent records each one, then onEleventhClick runs
 * with the view.
 */
final class MyUserAccountEleventhClickListener implements View.OnClickListener {
    private final MyUserAccountActivity$8 activity;

    MyUserAccountEleventhClickListener(MyUserAccountActivity$8 activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onEleventhClick(v);
    }
}
