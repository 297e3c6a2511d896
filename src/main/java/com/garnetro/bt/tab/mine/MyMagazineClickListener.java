/*
 * Click handler that passes each click to VdsAgent, then calls onBackClick on the
 * MyMagazineActivity it was built with, giving it the clicked view.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class MyMagazineClickListener implements View.OnClickListener {
    private final MyMagazineActivity activity;

    MyMagazineClickListener(MyMagazineActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onBackClick(v);
    }
}
