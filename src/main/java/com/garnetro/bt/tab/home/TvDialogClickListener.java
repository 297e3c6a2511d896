/*
 * Reports each click to VdsAgent, then calls BeiTaiTvActivity.onCreateMenuClick with the clicked
 * view and the Dialog captured at construction.
 */
package com.garnetro.bt.tab.home;

import android.app.Dialog;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class TvDialogClickListener implements View.OnClickListener {
    private final BeiTaiTvActivity activity;
    private final Dialog dialog;

    TvDialogClickListener(BeiTaiTvActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onCreateMenuClick(dialog, v);
    }
}
