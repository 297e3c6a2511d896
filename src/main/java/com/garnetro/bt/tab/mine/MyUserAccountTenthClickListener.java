package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Forwards clicks to MyUserAccountActivity$7. VdsAgent records each one, then onTenthClick runs.
 */
final class MyUserAccountTenthClickListener implements View.OnClickListener {
    private final MyUserAccountActivity$7 activity;

    MyUserAccountTenthClickListener(MyUserAccountActivity$7 activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onTenthClick(v);
    }
}
