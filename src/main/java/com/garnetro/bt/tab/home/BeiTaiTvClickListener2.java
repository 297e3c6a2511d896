/*
 * Forwards a view click to the BeiTaiTvActivity given at construction. VdsAgent.onClick sees the
 * click first, then the activity's onDeleteClick receives the same view.
 */
package com.garnetro.bt.tab.home;

import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class BeiTaiTvClickListener2 implements View.OnClickListener {
    private final BeiTaiTvActivity activity;

    BeiTaiTvClickListener2(BeiTaiTvActivity beiTaiTvActivity) {
        this.activity = beiTaiTvActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        this.activity.onDeleteClick(view);
    }
}
