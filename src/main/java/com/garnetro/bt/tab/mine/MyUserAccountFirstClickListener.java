package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Forwards clicks to MyUserAccountActivity$2. VdsAgent records each one, then onFirstClick runs.
 */
final class MyUserAccountFirstClickListener implements View.OnClickListener {
    private final MyUserAccountActivity$2 activity;

    MyUserAccountFirstClickListener(MyUserAccountActivity$2 activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onFirstClick(v);
    }
}
