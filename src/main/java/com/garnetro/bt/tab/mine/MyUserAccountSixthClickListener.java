package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Forwards clicks to MyUserAccountActivity$5. VdsAgent records each one, then onSixthClick runs.
 */
final class MyUserAccountSixthClickListener implements View.OnClickListener {
    private final MyUserAccountActivity$5 activity;

    MyUserAccountSixthClickListener(MyUserAccountActivity$5 activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onSixthClick(v);
    }
}
