package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Forwards clicks to MyUserAccountActivity$4. VdsAgent records each one, then onSecondClick runs
 * with the view.
 */
final class MyUserAccountSecondClickListener implements View.OnClickListener {
    private final MyUserAccountActivity$4 activity;

    MyUserAccountSecondClickListener(MyUserAccountActivity$4 activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onSecondClick(v);
    }
}
