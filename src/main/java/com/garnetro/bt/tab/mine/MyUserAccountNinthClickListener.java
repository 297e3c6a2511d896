package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Forwards clicks to MyUserAccountActivity$6. VdsAgent records each one, then onNinthClick runs.
 */
final class MyUserAccountNinthClickListener implements View.OnClickListener {
    private final MyUserAccountActivity$6 activity;

    MyUserAccountNinthClickListener(MyUserAccountActivity$6 activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onNinthClick(v);
    }
}
