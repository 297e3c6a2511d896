package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Forwards clicks to MyUserAccountActivity$5. VdsAgent records each one, then onFourthClick runs
 * with the view.
 */
final class MyUserAccountFourthClickListener implements View.OnClickListener {
    private final MyUserAccountActivity$5 activity;

    MyUserAccountFourthClickListener(MyUserAccountActivity$5 activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onFourthClick(v);
    }
}
